/*
 * The password-change screen sizes a status-bar spacer and sets a title bar whose left button
 * closes with a slide animation. The confirm button validates the three fields and posts to
 * CHANGE_PASSWORD. Flag "1" updates a stored "pwd" preference only if one already exists, then
 * closes the screen. Flag "0" shows the server message, and network errors show a toast asking the
 * user to retry.
 */
package com.galdefen.pigai.activity.mine.set;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdefen.basic.utils.SPUtil;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

public class UpdateLoginPwdActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarUpdateLoginPwd)
    MyTopActionBar actionBarUpdateLoginPwd;
    @BindView(R.id.etUpdateLoginPwdOld)
    EditText etUpdateLoginPwdOld;
    @BindView(R.id.etUpdateLoginPwdNew)
    EditText etUpdateLoginPwdNew;
    @BindView(R.id.etUpdateLoginPwdNewConfirm)
    EditText etUpdateLoginPwdNewConfirm;
    @BindView(R.id.tvUpdateLoginPwdEnsure)
    TextView tvUpdateLoginPwdEnsure;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_update_login_pwd;
    }

    @Override
    protected void initGui() {
        // Uses the same spacer sizing as the settings screen, so topView's parent must be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);
        actionBarUpdateLoginPwd.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "修改密码", 3, null);
    }

    /**
     * No initial data is loaded; all input comes from the three EditTexts.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        tvUpdateLoginPwdEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoginPwd();
            }
        });
    }

    /**
     * Stops if any field is empty, then if the new and confirm fields differ; "abc" and "abd" stop
     * here without a request. The comparison is exact, so a trailing space counts as a difference.
     */
    private void updateLoginPwd() {
        if (TextUtils.isEmpty(etUpdateLoginPwdOld.getText().toString())
                || TextUtils.isEmpty(etUpdateLoginPwdNew.getText().toString())
                || TextUtils.isEmpty(etUpdateLoginPwdNewConfirm.getText().toString())) {
            ToastUtil.showShort(rActivity, "密码不能为空");
            return;
        }
        if (!etUpdateLoginPwdNew.getText().toString().equals(etUpdateLoginPwdNewConfirm.getText().toString())) {
            ToastUtil.showShort(rActivity, "两次新密码输入请保持一致");
            return;
        }
        // resq_type is always sent as "2". new_password is read from the confirm field, which
        // equals the new field after the check above.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        map.put("resq_type", "2");
        map.put("old_password", etUpdateLoginPwdOld.getText().toString());
        map.put("new_password", etUpdateLoginPwdNewConfirm.getText().toString());
        OkHttpUtils
                .post()
                .url(ServerUrl.CHANGE_PASSWORD)
                .params(map)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("USER_INFO", e.toString());
                        ToastUtil.showShort(rActivity, "修改密码失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("USER_INFO", response.toString());
                        if (response.getFlag().equals("1")) {
                            // Only overwrites a password that is already saved, so nothing is
                            // stored when no "pwd" entry exists.
                            if (SPUtil.contains(rActivity, "pwd"))
                                SPUtil.put(rActivity, "pwd", etUpdateLoginPwdNewConfirm.getText().toString());
                            finish();
                            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                        }
                        // Any flag other than "1" or "0" leaves the screen open with no message.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }
}
