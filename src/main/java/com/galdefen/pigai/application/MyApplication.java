/*
 * Runs at process startup, storing the application object in a static field and starting the IM
 * business layer only in the main process.
 */
package com.galdefen.pigai.application;

import com.galdefen.basic.application.GaldefenBaseApplication;
import com.galdefen.tim.lib.presentation.business.InitBusiness;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

/**
 * 应用入口：保存全局实例，主进程中初始化即时通讯SDK
 */
public class MyApplication extends GaldefenBaseApplication {

    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        //只在主进程中初始化IM
        if (MsfSdkUtils.isMainProcess(this)) {
            InitBusiness.start(getApplicationContext());
        }
    }
}
