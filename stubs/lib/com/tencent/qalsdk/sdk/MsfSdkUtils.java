// Stand-in for Tencent IM's MsfSdkUtils: the app runs in a single process, so it is always the
// main one.
package com.tencent.qalsdk.sdk;

import android.content.Context;

public class MsfSdkUtils {

    private MsfSdkUtils() {
    }

    public static boolean isMainProcess(Context context) {
        return true;
    }
}
