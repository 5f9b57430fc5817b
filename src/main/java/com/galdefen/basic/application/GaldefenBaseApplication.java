/*
 * Configures process-wide services when the application starts: the Logger tag and output format,
 * then a shared OkHttpClient handed to OkHttpUtils. The client logs requests under "OkHttp", uses
 * 30-second connect and read timeouts and keeps cookies in a PersistentCookieStore built on this
 * context.
 */
package com.galdefen.basic.application;

import android.app.Application;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class GaldefenBaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        initLogger();
        initOkHttpClient();
    }

    private void initOkHttpClient() {

        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(this));
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("OkHttp"))
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar)
                .build();

        // Code using OkHttpUtils gets this client only after this call, which is why it sits in
        // Application.onCreate.
        OkHttpUtils.initClient(okHttpClient);

    }

    /**
     * 日志配置初始化
     */
    private void initLogger() {
        // methodCount(1) prints one stack frame per entry, thread info is hidden and FULL leaves
        // all levels enabled.
        Logger.init("EDUBD")
                .methodCount(1)
                .hideThreadInfo()
                .logLevel(LogLevel.FULL);
    }
}
