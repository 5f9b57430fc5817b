/*
 * Shows the signed-in user's points balance and the rules for earning points, using one server
 * request made when the screen's data is loaded. The overridden PiGaiBaseActivity hooks supply the
 * layout, size the status-bar spacer and set up the action bar, attach the click listeners, and
 * then start the request. The @BindView fields are assigned by MyIntegerActivity_ViewBinding. The
 * response callback writes the balance and up to four rule rows straight into those views.
 */
package com.galdefen.pigai.activity.mine.integer;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.callback.IntergerInfoCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.IntegerInfoVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

public class MyIntegerActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarMyInteger)
    MyTopActionBar actionBarMyInteger;
    @BindView(R.id.tvMyIntegerNum)
    TextView tvMyIntegerNum;
    @BindView(R.id.tvMyIntegerDetails)
    TextView tvMyIntegerDetails;
    @BindView(R.id.tbMyIntegerSign)
    ToggleButton tbMyIntegerSign;
    @BindView(R.id.tbMyIntegerInvite)
    ToggleButton tbMyIntegerInvite;
    @BindView(R.id.tbMyIntegerAd)
    ToggleButton tbMyIntegerAd;
    @BindView(R.id.tvMyInteger1)
    TextView tvMyInteger1;
    @BindView(R.id.tvMyInteger2)
    TextView tvMyInteger2;
    @BindView(R.id.tvMyInteger3)
    TextView tvMyInteger3;
    @BindView(R.id.tvMyInteger4)
    TextView tvMyInteger4;
    @BindView(R.id.tvMyIntegerPublic)
    TextView tvMyIntegerPublic;
    @BindView(R.id.tvMyIntegerSignInteger)
    TextView tvMyIntegerSignInteger;
    @BindView(R.id.tvMyIntegerInviteInteger)
    TextView tvMyIntegerInviteInteger;
    @BindView(R.id.tvMyIntegerAdInteger)
    TextView tvMyIntegerAdInteger;
    @BindView(R.id.rlMyInteger2)
    RelativeLayout rlMyInteger2;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_my_integer;
    }

    @Override
    protected void initGui() {
        // The spacer is given the status bar's height so the content below it starts under the
        // status bar. The cast requires the spacer's parent to be a RelativeLayout; any other
        // parent throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);
        // The left button closes this screen. The right button opens IntegerExplainActivity
        // without closing this one.
        actionBarMyInteger.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                // This runs right after finish() so the exit uses the in-from-left and
                // out-from-right slide instead of the default transition.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "我的积分", 1, new MyTopActionBar.OnActionBarRightClickListener() {
            @Override
            public void onRightClick() {
                startActivity(new Intent(rActivity, IntegerExplainActivity.class));
            }
        });
        actionBarMyInteger.setRightTxt("说明");
    }

    @Override
    protected void initEvent() {
        tvMyIntegerDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(rActivity, IntegerDetailsActivity.class));
            }
        });
        // This row only shows a "coming later" toast and opens no screen.
        rlMyInteger2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShort(rActivity, "该功能稍后开放");
            }
        });
    }

    @Override
    protected void initData() {
        // The points data is requested once, from this hook; nothing here refreshes it later.
        getIntegerInfo();
    }

    /**
     * 获取我的积分信息
     */
    private void getIntegerInfo() {
        HashMap<String, String> map = new HashMap<>();
        // The request depends on AppVariables already holding the logged-in user's info.
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post().url(ServerUrl.INTEGER_INFO).params(map).build().execute(new IntergerInfoCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, so every view keeps the text it has in the layout.
                Log.e("INTEGER_INFO", e.toString());
            }

            @Override
            public void onResponse(IntegerInfoVo response, int id) {
                Log.e("INTEGER_INFO", response.toString());
                // A flag of "1" fills the views and "0" shows the server's message. Any other flag
                // changes nothing on screen.
                if (response.getFlag().equals("1")) {
                    String score = response.getData().getScore();
                    // The fraction is cut off rather than rounded. For example, "120.50" becomes
                    // "120" and "99.9" becomes "99"; "80" stays as it is.
                    if (score.contains(".")) {
                        score = score.substring(0, score.indexOf("."));
                    }
                    tvMyIntegerNum.setText(score);
                    // Rules are matched to rows by position in the list: index 0 fills the sign
                    // row, 1 the invite row, 2 the ad row and 3 the fourth row. Entries after
                    // index 3 match no case and are skipped. If fewer than four come back, the
                    // remaining rows keep their previous text.
                    for (int i = 0; i < response.getData().getIntegralRuleList().size(); i++) {
                        IntegerInfoVo.IntegerInfoData.IntegralRuleListData data = response.getData().getIntegralRuleList().get(i);
                        switch (i) {
                            case 0:
                                tvMyInteger1.setText(data.getRule_name());
                                // The points are shown with a leading plus sign, so an integral of
                                // 5 reads "+5".
                                tvMyIntegerSignInteger.setText("+" + data.getIntegral());
                                // The toggle is checked only when rule_status is exactly "1"; any
                                // other value unchecks it.
                                tbMyIntegerSign.setChecked(data.getRule_status().equals("1"));
                                break;
                            case 1:
                                tvMyInteger2.setText(data.getRule_name());
                                tvMyIntegerInviteInteger.setText("+" + data.getIntegral());
                                break;
                            case 2:
                                tvMyInteger3.setText(data.getRule_name());
                                tvMyIntegerAdInteger.setText("+" + data.getIntegral());
                                tbMyIntegerAd.setChecked(data.getRule_status().equals("1"));
                                break;
                            case 3:
                                tvMyInteger4.setText(data.getRule_name());
                                // Unlike the other rows, this text combines a score from the
                                // top-level data with the rule's reward_time. For example, 2 and 5
                                // are shown as "2/5".
                                tvMyIntegerPublic.setText(response.getData().getTask_sunburn_score() + "/" + data.getReward_time());
                                break;
                        }
                    }
                }
                // This is checked separately from the success branch, but the two flag values
                // cannot both match, so at most one branch runs.
                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }
        });
    }
}
