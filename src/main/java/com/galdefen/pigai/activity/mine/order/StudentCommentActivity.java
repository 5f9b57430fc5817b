/*
 * Lets a student rate an order and write a comment, then posts both to the order comment endpoint.
 * initGui sizes the status-bar spacer and sets up the title bar, and initEvent keeps
 * star_level_score in step with the rating bar and sends on the submit button. The order number
 * comes from the "orderNo" intent extra and the student id from the stored user info. On flag "1"
 * it closes this screen and any registered order info screen and opens the order list; on flag "0"
 * it shows the server's message.
 */
package com.galdefen.pigai.activity.mine.order;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class StudentCommentActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarStudentComment)
    MyTopActionBar actionBarStudentComment;
    @BindView(R.id.ratingBarStudentComment)
    ScaleRatingBar ratingBarStudentComment;
    @BindView(R.id.etStudentComment)
    EditText etStudentComment;
    @BindView(R.id.tvSubStudentComment)
    TextView tvSubStudentComment;

    /**
     * Rating as text, overwritten on every rating change; stays "0" if the bar is never touched.
     * String.valueOf(float) turns 4.5 into "4.5" and 4 into "4.0".
     */
    private String star_level_score = "0";

    @Override
    protected void initGui() {
        // The cast requires topView's parent to be a LinearLayout; any other parent makes it throw
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        // Makes the spacer exactly as tall as the status bar height reported by ScreenUtil.
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);
        // The left button only closes this screen; the title shown is 评价.
        actionBarStudentComment.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        },"评价",3,null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        ratingBarStudentComment.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // The last value before submit is the one sent.
                star_level_score = String.valueOf(rating);
            }
        });
        tvSubStudentComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever is entered, including empty text and a score of "0"; each tap
                // sends another request.
                subComment();
            }
        });
    }

    private void subComment() {
        String TAG = "ORDER_COMMENT_INFO";
        // pg and pgs only feed the log line below and are never sent.
        String pg="1",pgs="10";
        String postUrl = ServerUrl.ORDER_COMMENT;
        Log.e(TAG, String.valueOf(pg) + ":" + String.valueOf(pgs) + ":" + getIntent().getStringExtra("orderNo"));
        Map<String, String> params = new HashMap<>();
        // If the "orderNo" extra is absent, getStringExtra returns null and that null is what goes
        // into the map.
        params.put("type_id", getIntent().getStringExtra("orderNo"));
        params.put("type", String.valueOf("0"));
        //学生的id
        params.put("from_uid", AppVariables.INSTANCE.getUserInfo().getUser_id());
        //评分
        params.put("star_level_score", star_level_score);
        //学生的评价
        params.put("evaluation_content", etStudentComment.getText().toString());
        // Posts params as form fields without blocking; the outcome arrives in one of the two
        // callbacks below.
        OkHttpUtils.post().url(postUrl)
                .params(params)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, e.toString());
                        // On failure the screen stays open, so the user can tap submit again.
                        ToastUtil.showShort(rActivity, "提交失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e(TAG, response.toString());
                        // Flag "1" is success; a flag other than "1" or "0" gives the user no
                        // feedback at all.
                        if (response.getFlag().equals("1")) {
                            finish();
                            // Also closes the order info screen through its static INSTANCE,
                            // checked for null since that screen may not be open.
                            if (MyOrderInfoActivity.INSTANCE != null) {
                                MyOrderInfoActivity.INSTANCE.finish();
                            }
                            Intent intent = new Intent(rActivity, MyOrderListActivity.class);
                            // Passes 5 under the "pager" extra for MyOrderListActivity to read
                            // when it starts.
                            intent.putExtra("pager", 5);
                            startActivity(intent);
                        }
                        // A separate check rather than else-if; flag "0" keeps this screen open
                        // and shows the server's message.
                        if (response.getFlag().equals("0"))
                            ToastUtil.showShort(rActivity, response.getMsg());
                    }
                });
    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_student_comment;
    }
}
