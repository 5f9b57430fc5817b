package com.galdefen.basic.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public abstract class ToastUtil {
    /**
     * Throwing here blocks instances even through reflection, and abstract blocks plain new.
     */
    private ToastUtil() throws IllegalAccessException {
        throw new IllegalAccessException("工具类无法实例化!");
    }

    public static void showLong(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    private static Toast toast;

    /**
     * 定制toast样式 避免toast在短时间内出现多次
     */
    public static void showToast(Context context, String message) {
        // One shared Toast is reused, so rapid calls replace the text instead of queuing new
        // toasts. It keeps the application context taken from the first call.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * 取消Toast
     */
    public static void dismissToast() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
