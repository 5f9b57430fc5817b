/*
 * Shows an agreement page in a WebView. The caller's title becomes the action-bar title and
 * selects the agreement type, and a fixed HTML template is loaded. Once the template finishes
 * loading, the agreement content is fetched from the server and pushed into the page through a
 * JavaScript call. Page alerts become native dialogs, and a JavaScriptMethods object is exposed to
 * the page as injectedObject. The loading indicator is shown on each page start and dismissed when
 * the content request ends.
 */
package com.galdefen.pigai.activity.start;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.StringUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.focus_compos.JavaScriptMethods;
import com.galdefen.pigai.callback.AboutUsCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AboutUsVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterDealActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarRegisterDeal)
    MyTopActionBar actionBarRegisterDeal;
    @BindView(R.id.wvRegisterDeal)
    WebView wvRegisterDeal;

    /**
     * Agreement type sent to the server. It stays empty when the title matches neither known
     * agreement.
     */
    private String type = "";

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_register_deal;
    }

    @Override
    protected void initGui() {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);

        // 充值协议和注册协议都使用该页面，用type来区分
        String title = getIntent().getStringExtra("title");

        // The action bar's left click finishes this screen.
        actionBarRegisterDeal.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, title, 3, null);

        // Requires the "title" extra. RegisterActivity passes the registration title, which gives
        // type "2", and the recharge-agreement title gives "3".
        if (title.equals("注册协议")) type = "2";
        else if (title.equals("充值协议")) type = "3";
    }


    @Override
    protected void initEvent() {
        WebSettings webSettings = wvRegisterDeal.getSettings();
        // JavaScript must be on for the setArticleData call and the injectedObject bridge to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        wvRegisterDeal.loadUrl("https://app-portal.example/share_h5/article_h5.html");
        wvRegisterDeal.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(rActivity);
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                b.setCancelable(false);
                b.create().show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        wvRegisterDeal.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the indicator each time a page starts loading; aboutUsInfo's callbacks
                // dismiss it.
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Content is requested only after the template has finished loading, so the page's
                // setArticleData function is present when it is called.
                aboutUsInfo();
            }
        });
        wvRegisterDeal.addJavascriptInterface(new JavaScriptMethods(this, wvRegisterDeal), "injectedObject");
    }

    private void aboutUsInfo() {

        PostFormBuilder post = OkHttpUtils.post();
        post.url(ServerUrl.ABOUT_US);
        Map<String, String> map = new HashMap<>();
        // Requires the logged-in user info in AppVariables, because getUserInfo() is dereferenced
        // directly.
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        map.put("type", type);
        post.params(map);
        post.build().execute(new AboutUsCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("ABOUT_US", e.toString());
                LoadingProgress.INSTANCE.loadingRemindDismiss();
            }

            @Override
            public void onResponse(AboutUsVo response, int id) {
                Log.e("ABOUT_US", response.toString());
                if (response.getFlag().equals("1")) {
                    // The content is passed through StringUtil.Repex and wrapped in a JSONObject,
                    // so its text is escaped as a JavaScript literal when concatenated into the
                    // call, e.g. setArticleData({"content":"..."}).
                    JSONObject json = new JSONObject();
                    try {
                        json.put("content", StringUtil.Repex(response.getData().getContent()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    wvRegisterDeal.loadUrl("javascript:setArticleData(" + json.toString() + ")");
                }
                // Dismissed on every response, whatever the flag; only flag "0" also toasts the
                // server message.
                LoadingProgress.INSTANCE.loadingRemindDismiss();
                if (response.getFlag().equals("0")) ToastUtil.showShort(rActivity, response.getMsg());
            }
        });
    }
}
