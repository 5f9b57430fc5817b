/*
 * Lets the user type a payment password twice and sends it to the server once both entries match.
 * Each PwdInputView reports its finished entry through a listener that stores it in pwd1 or pwd2.
 * The done button compares the two and posts to the update endpoint or the create endpoint,
 * depending on whether the current user already has a payment password. The verification code
 * comes in as an intent extra, is read in initGui, and is sent along with the password. On a
 * success flag the cached user info is marked and the screen closes.
 */
package com.galdefen.pigai.activity.mine.wallet;

import android.util.Log;
import android.view.View;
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
import com.galdefen.pigai.widget.PwdInputView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * @describe: 设置支付密码（第二次）
 */

public class SetPayPwdSecondActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarSetRechargePwdSecond)
    MyTopActionBar actionBarSetRechargePwdSecond;
    @BindView(R.id.pvSetRechargePwdSecond1)
    PwdInputView pvSetRechargePwdSecond1;
    @BindView(R.id.pvSetRechargePwdSecond2)
    PwdInputView pvSetRechargePwdSecond2;
    @BindView(R.id.tvSetRechargePwdSecondDone)
    TextView tvSetRechargePwdSecondDone;

    /**
     * Both passwords start empty, so the match check fails until each input view has reported a
     * finished entry. The code value is replaced by the intent extra in initGui.
     */
    private String code = "", pwd1 = "", pwd2 = "";
    private String title = "";

    @Override
    protected void initGui() {
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        // Sizes the placeholder view to the status bar height so the action bar sits below the
        // status bar.
        topParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(topParams);

        // The same flag picks the endpoint when the user submits, so the title and the request
        // agree.
        if (AppVariables.INSTANCE.isSetPayPwd()) {
            title = "修改支付密码";
        } else {
            title = "创建支付密码";
        }

        actionBarSetRechargePwdSecond.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                // Closes the screen with the slide-back animation; the same pair is used after a
                // successful request.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, title, 3, null);
        // Read once here and sent unchanged as the code parameter with every submit.
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void initEvent() {
        tvSetRechargePwdSecondDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires a non-empty first entry equal to the second. For example, 123456 twice
                // submits, while 123456 against 123450, or an untouched second field, shows the
                // mismatch toast.
                if (!pwd1.isEmpty() && pwd1.equals(pwd2)) {
                    if (AppVariables.INSTANCE.isSetPayPwd()) {
                        setPayPwd(ServerUrl.UPDATE_PAY_PWD, pwd1);
                    } else {
                        setPayPwd(ServerUrl.CREATE_PAY_PWD, pwd1);
                    }
                } else {
                    ToastUtil.showShort(rActivity, "请输入相同的密码");
                }
            }
        });

        pvSetRechargePwdSecond1.setOnInputFinishListener(new PwdInputView.OnInputFinishListener() {
            @Override
            public void onInputFinish(String pwd) {
                // Overwritten each time this view reports a finished entry; the click handler
                // reads whatever value was stored last.
                pwd1 = pwd;
            }
        });

        pvSetRechargePwdSecond2.setOnInputFinishListener(new PwdInputView.OnInputFinishListener() {
            @Override
            public void onInputFinish(String pwd) {
                pwd2 = pwd;
            }
        });
    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_set_pay_pwd_second;
    }

    @Override
    protected void initData() {

    }

    /**
     * Posts the user id, password and verification code to the given url. Only flag "1" counts as
     * success: it sets the cached user's is_pay_password to "1" and closes the screen. The server
     * message is toasted for every response, success or not. Network failures show a generic retry
     * toast instead.
     */
    private void setPayPwd(String url, String pwd) {
        OkHttpUtils.post()
                .url(url)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("pay_password", pwd)
                .addParams("code", code)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("EmptyCallback", e.toString());
                        ToastUtil.showShort(rActivity, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int i) {
                        Log.e("GET_SMS_CODE", response.toString());
                        if (response.getFlag().equals("1")) {
                            AppVariables.INSTANCE.getUserInfo().setIs_pay_password("1");
                            finish();
                            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                        }

                        ToastUtil.showShort(rActivity, response.getMsg());
                    }
                });
    }
}
