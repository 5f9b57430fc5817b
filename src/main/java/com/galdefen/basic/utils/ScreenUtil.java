/*
 * Reads screen sizes in pixels from the platform. Status and navigation bar heights come from the
 * system dimen resources. Width, height and the navigation bar check come from the default
 * display, reached through getWindowManager. The dp and px conversions scale by the resource
 * display density and round to the nearest integer, and the notch size is looked up by reflection
 * with zeros as the fallback.
 */
package com.galdefen.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 屏幕相关工具类
 */
public class ScreenUtil {

    /**
     * 获取状态栏高度(px)
     */
    public static int getStatusHeight(Context context) {
        int statusHeight = 0;
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the system has no such dimen, so the height stays 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    /**
     * 获取屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * 获取屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds a non-negative result to the nearest pixel: at
        // density 2.0, 10.4 dp gives 20.8 + 0.5 = 21.3, which becomes 21.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取虚拟按键(导航栏)高度，没有显示导航栏时返回0
     */
    public static int getNavigationBarHeight(Context context) {
        if (!hasNavigationBar(context)) {
            return 0;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 获取刘海尺寸：[0]宽度 [1]高度，没有刘海时都为0（华为刘海屏接口）
     */
    public static int[] getNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            // Any failure here, such as the HwNotchSizeUtil class or its method being absent, is
            // caught below and leaves ret as {0, 0}.
            Class<?> hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(hwNotchSizeUtil);
        } catch (Exception e) {
            // 不是华为刘海屏
        }
        return ret;
    }

    private static boolean hasNavigationBar(Context context) {
        WindowManager windowManager = getWindowManager(context);
        if (windowManager == null) {
            return false;
        }
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // getRealMetrics reports the whole display while getMetrics leaves out system decoration,
        // so a gap on either axis counts as a shown navigation bar. A real height of 1920 against
        // 1794 gives 126 and returns true.
        return realMetrics.heightPixels - metrics.heightPixels > 0
                || realMetrics.widthPixels - metrics.widthPixels > 0;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager windowManager = getWindowManager(context);
        if (windowManager == null) {
            // Without a window manager, the resource display metrics are used instead of the
            // display's.
            return context.getResources().getDisplayMetrics();
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    private static WindowManager getWindowManager(Context context) {
        // An Activity's own window manager is preferred. Other contexts fall back to the system
        // window service, and the callers above check that result for null.
        if (context instanceof Activity) {
            return ((Activity) context).getWindowManager();
        }
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
