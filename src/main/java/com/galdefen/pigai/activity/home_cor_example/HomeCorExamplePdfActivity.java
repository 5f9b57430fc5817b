/*
 * Shows a PDF in a WebView by loading a bundled HTML viewer from the app's assets and passing it a
 * local file path. initData reads the URL from the intent and derives a file name from it. If a
 * copy already exists in storage it opens that; otherwise it calls getFile. getFile downloads the
 * PDF to the same path with OkHttpUtils while a spinner dialog shows, then opens the viewer.
 * fileName links the two methods, so initData must set it before getFile runs, and getSDPath
 * supplies the directory for both the existence check and the download.
 */
package com.galdefen.pigai.activity.home_cor_example;

import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class HomeCorExamplePdfActivity extends PiGaiBaseActivity {

    // 顶部View
    @BindView(R.id.topView)
    View topView;

    // ActionBar
    @BindView(R.id.actionBarAdDetails)
    MyTopActionBar actionBarAdDetails;
    // PDF详情
    @BindView(R.id.webViewAdDetails)
    WebView webViewAdDetails;

    /**
     * Last segment of the PDF URL, set in initData; it is an empty string until then.
     */
    private String fileName = "";

    @Override
    protected int getContentViewById() {
        return R.layout.activity_pdf_details;
    }

    @Override
    protected void initGui() {
        // Sizes the spacer to the status bar height. The cast assumes topView's parent is a
        // LinearLayout; otherwise it throws ClassCastException.
        LinearLayout.LayoutParams topViewParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        topViewParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(topViewParams);
        actionBarAdDetails.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Closing the screen plays a slide-in-from-left transition instead of the default
                // one.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "详情", 3, null);

    }

    // 初始化事件
    @Override
    protected void initEvent() {

    }


    @Override
    protected void initData() {

        String pdfUrl = getIntent().getStringExtra("pdfUrl");
        // Keeps everything from the last slash on, including the slash: a URL ending in docs/a.pdf
        // gives "/a.pdf".
        fileName = pdfUrl.substring(pdfUrl.lastIndexOf("/"));
        WebSettings settings = webViewAdDetails.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccessFromFileURLs(true);
        try {
            File sFile = new File(getSDPath() + "/" + fileName);
            // A copy saved by an earlier download is reused instead of being fetched again.
            if (sFile.exists()) {
                webViewAdDetails.loadUrl("file:///android_asset/pdf-website/index.html?pdf=" + getSDPath() + "/" + fileName);
            } else {
                getFile(pdfUrl);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getFile(String url) {
        // The dialog is dismissed in onResponse or onError.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("加载进度");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(getSDPath(), fileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Converts the 0..1 fraction to a whole percent, truncating: 0.374 becomes
                        // 37.
                        final int p = (int) (progress * 100);
                        progressDialog.setProgress(p);
                        // The message text is set on the UI thread; at exactly 100 it switches to
                        // the please-wait text.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setMessage("加载中...");
                                if (p == 100) {
                                    progressDialog.setMessage("加载中，请稍后...");
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        Toast.makeText(HomeCorExamplePdfActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        progressDialog.dismiss();
                        // Loads the viewer with the same path that initData checks, so the next
                        // visit takes the cached branch.
                        webViewAdDetails.loadUrl("file:///android_asset/pdf-website/index.html?pdf=" + getSDPath() + "/" + fileName);
                    }
                });
    }


    /**
     * Returns the external storage root when it is mounted, and the download cache directory
     * otherwise. Both branches end the path with a separator.
     */
    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
            return sdDir.getPath() + File.separator;
        } else {
            sdDir = Environment.getDownloadCacheDirectory();
            return sdDir.getPath() + File.separator;
        }
    }
}
