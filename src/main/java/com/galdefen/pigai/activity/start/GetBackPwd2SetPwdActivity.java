/*
 * Second step of password recovery: it reads the new password twice and sends it to the
 * change-password endpoint together with the phone number and SMS code that the previous screen
 * put in the launching Intent as "phone" and "verCode". initGui sizes the top spacer to the status
 * bar, and initEvent connects the done button to changePwd. The screen closes itself only when the
 * server answers with flag "1". In every other case the user stays here and can retry.
 */
package com.galdefen.pigai.activity.start;

import android.text.TextUtils;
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
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class GetBackPwd2SetPwdActivity extends PiGaiBaseActivity {


    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.etGetBackPwd2SetPwdFirst)
    EditText etGetBackPwd2SetPwdFirst;
    @BindView(R.id.etGetBackPwd2SetPwdSecond)
    EditText etGetBackPwd2SetPwdSecond;
    @BindView(R.id.etGetBackPwd2SetPwdDone)
    TextView etGetBackPwd2SetPwdDone;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_get_back_pwd_2_set_pwd;
    }

    @Override
    protected void initGui() {

        // The spacer is made exactly as tall as the status bar so the layout starts below it. The
        // cast requires topView's parent to be a LinearLayout.
        LinearLayout.LayoutParams topViewLayoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        topViewLayoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(topViewLayoutParams);


    }
    @Override
    protected void initEvent() {
        etGetBackPwd2SetPwdDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePwd();
            }
        });

    }

    private void changePwd() {
        // Both fields are checked after trimming, so input made only of spaces counts as empty and
        // gets the "密码为空" toast.
        if (!TextUtils.isEmpty(etGetBackPwd2SetPwdFirst.getText().toString().trim()) && !TextUtils.isEmpty(etGetBackPwd2SetPwdSecond.getText().toString().trim())){

            // The match compares the untrimmed text, so "abc " and "abc" are rejected as different
            // even though both passed the blank check.
            if (!etGetBackPwd2SetPwdFirst.getText().toString().equals(etGetBackPwd2SetPwdSecond.getText().toString())){
                ToastUtil.showShort(rActivity,"两次请输入相同的密码");
                return;
            }

            // user_id comes from the stored user info, resq_type is fixed at "1", and new_password
            // is the untrimmed first field.
            OkHttpUtils.post()
                    .url(ServerUrl.CHANGE_PASSWORD)
                    .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                    .addParams("phone", getIntent().getStringExtra("phone")) //获取验证码的手机号
                    .addParams("resq_type", "1")
                    .addParams("new_password", etGetBackPwd2SetPwdFirst.getText().toString())
                    .addParams("code", getIntent().getStringExtra("verCode"))
                    .build()
                    .execute(new EmptyCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("EmptyCallback", e.toString());
                            ToastUtil.showShort(rActivity, "修改密码失败，请稍后重试");
                        }

                        @Override
                        public void onResponse(EmptyVo response, int id) {
                            Log.e("CHANGE_PASSWORD", response.toString());
                            // Only flag "1" finishes the screen, with the backward slide
                            // animation. The server's message is shown in every response, so a
                            // rejected code or phone still reaches the user as text.
                            if (response.getFlag().equals("1")) {
                                finish();
                                overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
                            }
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }


                    });
        }else {
            ToastUtil.showShort(rActivity,"密码为空");
        }

    }

    @Override
    protected void initData() {

    }
}
