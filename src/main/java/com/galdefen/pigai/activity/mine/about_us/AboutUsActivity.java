/*
 * Shows the app version and the about-us text for the current user. initGui finds the views, sizes
 * the top spacer and writes the version line. initData then posts user_id with type 1 to the
 * about-us URL, and the callback fills the content view. AppVariables must already hold user info
 * when the request is built.
 */
package com.galdefen.pigai.activity.mine.about_us;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.basic.utils.CommonUtil;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.StringUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.callback.AboutUsCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AboutUsVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 关于我们：应用版本号，以及后台配置的关于我们内容（aboutAsInfo type 1）
 */
public class AboutUsActivity extends PiGaiBaseActivity {

    private View topView;
    private MyTopActionBar actionBarAboutUs;
    private TextView tvAboutUsVersion;
    private TextView tvAboutUsContent;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initGui() {
        topView = findViewById(R.id.topView);
        actionBarAboutUs = (MyTopActionBar) findViewById(R.id.actionBarAboutUs);
        tvAboutUsVersion = (TextView) findViewById(R.id.tvAboutUsVersion);
        tvAboutUsContent = (TextView) findViewById(R.id.tvAboutUsContent);

        // This cast needs the spacer's parent to be a LinearLayout. The spacer's height becomes
        // the status bar height in pixels, or 0 when the system provides none.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);

        actionBarAboutUs.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "关于我们", 3, null);

        // If getAPKVersion returns 1.2.0, the text reads 当前版本 V1.2.0.
        tvAboutUsVersion.setText("当前版本 V" + CommonUtil.getAPKVersion(rActivity));
    }

    @Override
    protected void initData() {
        aboutUsInfo();
    }

    @Override
    protected void initEvent() {

    }

    private void aboutUsInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        map.put("type", "1");
        OkHttpUtils.post()
                .url(ServerUrl.ABOUT_US)
                .params(map)
                .build()
                .execute(new AboutUsCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or parse failure is only logged, and the content view keeps
                        // whatever it held.
                        Log.e("ABOUT_US", e.toString());
                    }

                    @Override
                    public void onResponse(AboutUsVo response, int id) {
                        Log.e("ABOUT_US", response.toString());
                        // Content is set only when flag is 1 and data is present. Flag 0 shows the
                        // server message, and any other flag changes nothing. The server sends the
                        // HTML escaped, so Repex first turns "&lt;p&gt;" back into "<p>", and
                        // Html.fromHtml then renders it.
                        if (response.getFlag().equals("1") && response.getData() != null) {
                            // The content is HTML text.
                            tvAboutUsContent.setText(Html.fromHtml(StringUtil.Repex(response.getData().getContent())));
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }
}
