/*
 * Shows the detail page of an advertisement passed in the serializable "webData" extra. When the
 * ad has its own address, that address is loaded straight into the WebView. When the address is
 * empty, a fixed HTML article page is loaded and the ad's content is pushed into it through
 * JavaScript. initGui picks the mode and records it in isUrl, and initEvent reads isUrl, so
 * initGui has to run first. A loading indicator is shown over the top view and dismissed by the
 * WebView callbacks of whichever mode runs. In article mode the title and creation date are shown
 * as native text above the WebView.
 */
package com.galdefen.pigai.activity.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.StringUtil;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.focus_compos.JavaScriptMethods;
import com.galdefen.pigai.entity.AdListVo;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDetailsActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarAdDetails)
    MyTopActionBar actionBarAdDetails;
    @BindView(R.id.webViewAdDetails)
    WebView webViewAdDetails;
    @BindView(R.id.tvAdTitle)
    TextView tvAdTitle;
    @BindView(R.id.tvAdTime)
    TextView tvAdTime;
    private boolean isUrl; //true 加载广告链接，false 通过h5页面注入内容。
    private AdListVo.AdListData webData; //数据源
    @Override
    protected void initGui() {
        // Sets the placeholder's height to the status bar height; the cast requires topView to sit
        // inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);
        actionBarAdDetails.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "详情", 3, null);
        // Read here because the mode decision just below needs it, and initEvent relies on that
        // decision.
        webData= (AdListVo.AdListData) getIntent().getSerializableExtra("webData");
        //判断是否为链接，若为服务器链接，则加载网页。否则，通过接口的方式动态加载内容。
        if (TextUtils.isEmpty(webData.getAd_adress())){
            isUrl=false;
            tvAdTitle.setVisibility(View.VISIBLE);
            tvAdTime.setVisibility(View.VISIBLE);
            tvAdTitle.setText(StringUtil.Repex(webData.getAd_name()));
            // create_time must be a numeric string, because Long.valueOf throws
            // NumberFormatException otherwise; the value is formatted with the yyyy-MM-dd pattern.
            tvAdTime.setText(TimeTransUtils.getNormalTime(Long.valueOf(webData.getCreate_time()), "yyyy-MM-dd"));
        }else {
            isUrl=true;
        }
    }

    @Override
    protected void initEvent() {
        // Posting defers showing the indicator until topView's message queue runs, after the
        // current setup pass.
        topView.post(new Runnable() {
            @Override
            public void run() {
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
            }
        });
        if (isUrl){
            loadContent();
        }else {
            loadContentByOtherWay();
        }
    }

    /**
     * Article mode: the page is a fixed template, and the ad's content reaches it only after that
     * page finishes loading.
     */
    private void loadContentByOtherWay() {
        WebSettings settings = webViewAdDetails.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true);// 图片自适应
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webViewAdDetails.loadUrl("https://site.example/share_h5/article_h5.html");
        webViewAdDetails.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view,
                                     String url, String message, final JsResult result) {
                // Shows page alerts as a native dialog; the dialog cannot be cancelled, so the
                // page's alert() only returns once OK calls confirm().
                AlertDialog.Builder builder = new AlertDialog.Builder(rActivity);
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create().show();
                // Returning true tells the WebView that the alert has been handled here.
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
        webViewAdDetails.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Wrapping the content in a JSON object escapes its quotes and line breaks before
                // it is spliced into the javascript: URL.
                JSONObject jsonObject=new JSONObject();
                try{
                    jsonObject.put("content", StringUtil.Repex(webData.getAd_content()));
                }catch(JSONException e){
                    e.printStackTrace();
                }
                // Calls the page's setArticleData function with {"content": ...}, so the template
                // must define that function; this runs on every page finish, including reloads.
                webViewAdDetails.loadUrl("javascript:setArticleData("+jsonObject.toString()+")");
                // In this mode the indicator is dismissed only here, because onProgressChanged
                // just defers to the default.
                LoadingProgress.INSTANCE.loadingRemindDismiss();
            }
        });
        // Exposes a JavaScriptMethods instance to the page's scripts under the name
        // injectedObject.
        webViewAdDetails.addJavascriptInterface(new JavaScriptMethods(this, webViewAdDetails), "injectedObject");
    }

    /**
     * Link mode: loads the ad's own address and enables zoom controls.
     */
    private void loadContent() {

        webViewAdDetails.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webViewAdDetails.getSettings();
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        webViewAdDetails.loadUrl(webData.getAd_adress());
        webViewAdDetails.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The indicator is dismissed only at full progress and stays up if the page never
                // reaches 100.
                if (newProgress == 100) {
                    LoadingProgress.INSTANCE.loadingRemindDismiss();
                }
            }
        });
        webViewAdDetails.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link inside this WebView; returning true cancels the
                // default handling after this explicit load.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        // Only link-mode pages are reloaded when the activity pauses; the article page is left as
        // it is.
        if (isUrl){
            webViewAdDetails.reload();
        }
        super.onPause();
    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_ad_details;
    }

    @Override
    protected void initData() {

    }
}
