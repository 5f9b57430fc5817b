/*
 * Shows a student's rating and comment on an order to the teacher and posts the teacher's reply.
 * initData reads an OrderCommentVo from the "orderComment" extra to fill the rating bar and the
 * comment line, and the submit view sends the reply with the "orderNo" extra and the current
 * user's id. Whatever the server answers is shown as a toast, and the screen stays open for every
 * outcome.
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
import com.galdefen.pigai.entity.OrderCommentVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class TeacherReplyCommentActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarTeaReplyComment)
    MyTopActionBar actionBarTeaReplyComment;
    @BindView(R.id.ratingBarTeaReplyComment)
    ScaleRatingBar ratingBarTeaReplyComment;
    @BindView(R.id.tvTeaReplyCommentStudentCom)
    TextView tvTeaReplyCommentStudentCom;
    @BindView(R.id.etTeaReplyCommentContent)
    EditText etTeaReplyCommentContent;
    @BindView(R.id.tvTeaReplyContent)
    TextView tvTeaReplyContent;

    @Override
    protected void initGui() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);
        actionBarTeaReplyComment.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        },"回复评价",3,null);
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        // A missing "orderComment" extra gives null here, and the next line then throws
        // NullPointerException, so callers must always supply it.
        OrderCommentVo orderComment= (OrderCommentVo) intent.getSerializableExtra("orderComment");
        // The score arrives as text and is parsed: "4.5" becomes 4.5f, while a non-numeric string
        // throws NumberFormatException.
        ratingBarTeaReplyComment.setRating(Float.valueOf(orderComment.getData().getStar_level_score()));
        // Prefixes the student's text with 学生评价： before showing it.
        tvTeaReplyCommentStudentCom.setText("学生评价："+orderComment.getData().getEvaluation_content());
    }

    @Override
    protected void initEvent() {
        tvTeaReplyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the reply as entered, empty text included; each tap posts again.
                subReply();
            }
        });
    }

    private void subReply() {
        String TAG = "ORDER_COMMENT_INFO";
        // pg and pgs appear only in the log line and are not sent.
        String pg="1",pgs="10";
        String postUrl = ServerUrl.ORDER_COMMENT_REPLY;
        Log.e(TAG, String.valueOf(pg) + ":" + String.valueOf(pgs) + ":" + getIntent().getStringExtra("orderNo"));
        Map<String, String> params = new HashMap<>();
        params.put("type_id", getIntent().getStringExtra("orderNo"));
        params.put("type", String.valueOf("0"));
        //老师id
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        //老师回复
        params.put("reply_content", etTeaReplyCommentContent.getText().toString());
        // Posts params as form fields without blocking; one of the callbacks below handles the
        // result.
        OkHttpUtils.post().url(postUrl)
                .params(params)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, e.toString());
                        // A failed request keeps the typed reply, so the user can resend.
                        ToastUtil.showShort(rActivity, "网络错误，回复未提交");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e(TAG, response.toString());
                        if (response.getFlag().equals("1")) {

                        }
                        // Runs for every response whatever the flag, so both success and rejection
                        // are reported only through the server's message text.
                        ToastUtil.showShort(rActivity, response.getMsg());
                    }
                });
    }
    @Override
    protected int getContentViewById() {
        return R.layout.activity_teacher_reply_comment;
    }
}
