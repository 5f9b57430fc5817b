/*
 * Starts the IM SDK singleton with an application context and turns off its automatic reporting.
 * One overload first sets the SDK log level.
 */
package com.galdefen.tim.lib.presentation.business;

import android.content.Context;
import android.util.Log;

import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;

public class InitBusiness {

  private static final String TAG = "InitBusiness";

  private InitBusiness() {}

  public static void start(Context appContext){
    initImsdk(appContext);
  }

  public static void start(Context appContext, int logLevel) {
    // logLevel is used as an index into the enum's values(), so it must lie between 0 and
    // values().length - 1.
    TIMManager.getInstance().setLogLevel(TIMLogLevel.values()[logLevel]);
    initImsdk(appContext);
  }

  private static void initImsdk(Context appContext) {
    TIMManager.getInstance().init(appContext);
    TIMManager.getInstance().disableAutoReport();
    Log.d(TAG, "initIMsdk");
  }

}
