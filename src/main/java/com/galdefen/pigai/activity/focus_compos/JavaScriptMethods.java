/*
 * Object meant to be added to a WebView as a JavaScript interface, so page scripts can call
 * showToast and show a string as a short toast.
 */
package com.galdefen.pigai.activity.focus_compos;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

public class JavaScriptMethods {

    /**
     * The Handler is bound to the looper of the thread that builds this object, and showToast
     * posts its toast there.
     */
    private Handler mHandler = new Handler();
    private Context context;
    private WebView mWebView;

    public JavaScriptMethods(Context context, WebView mWebView) {
        this.context = context;
        this.mWebView = mWebView;
    }

    @JavascriptInterface
    public void showToast(final String json) {
        // 弹出Toast
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, json, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
