/*
 * Reports whether this app's own process is in the background. It asks ActivityManager for the
 * running processes and checks the importance of the one whose name equals the application package
 * name. It reads the static MyApplication.instance, so it can only run once that instance exists.
 * The singleton instance holds no state, and isBackground is static, so callers need not go
 * through getInstance.
 */
package com.galdefen.pigai.activity.msg;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.util.Log;

import com.galdefen.pigai.application.MyApplication;

import java.util.List;

/**
 * 判断app是不是在前台的利用activityManager
 */
public class ForegroundUtil
{
    private static ForegroundUtil singleTon = new ForegroundUtil();
    
    /**
     * 获得实例对象
     * 
     * @return 单例对象
     */
    public static ForegroundUtil getInstance()
    {
        return singleTon;
    }
    
    /**
     * @return true 为在后台 ，false为在前台
     */
    public static boolean isBackground()
    {
        ActivityManager am = (ActivityManager)MyApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        // Only the first process named after the package decides the answer; if none matches, the
        // loop ends and false (foreground) is returned.
        for (RunningAppProcessInfo appProcess : appProcesses)
        {
            if (appProcess.processName.equals(MyApplication.instance.getPackageName()))
            {
                Log.i(MyApplication.instance.getPackageName(), "此appimportace ="
                    + appProcess.importance + ",context.getClass().getName()=" + MyApplication.instance.getClass().getName());
                if (appProcess.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                {
                    Log.i(MyApplication.instance.getPackageName(), "处于后台" + appProcess.processName);
                    return true;
                }
                else
                {
                    Log.i(MyApplication.instance.getPackageName(), "处于前台" + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }
}
