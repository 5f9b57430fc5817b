/*
 * Stores and reads app settings in one private SharedPreferences file named share_data. The typed
 * putter or getter is chosen from the runtime class of the value passed in. Every write opens a
 * fresh editor and commits it at once, so several keys are never batched into one write here. A
 * read must pass a default of the same type the value was stored with.
 */
package com.galdefen.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类，所有数据保存在同一个文件中
 */
public class SPUtil {

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，根据数据的类型调用不同的保存方法
     */
    public static void put(Context context, String key, Object object) {
        // The checks run from String down to Long. Any other value, null included, is stored as
        // its String.valueOf text, so a null object is saved as the string "null" and a Double 1.5
        // as "1.5".
        SharedPreferences.Editor editor = getSp(context).edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    /**
     * 获取数据，根据默认值的类型调用不同的获取方法
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);

        // A null default, or one of another type such as a Double, matches no branch and gives
        // null. A default whose type differs from the stored value's makes SharedPreferences throw
        // ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    /**
     * 移除某个key值对应的数据
     */
    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).commit();
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        getSp(context).edit().clear().commit();
    }

    /**
     * 查询某个key是否已经存在
     */
    public static boolean contains(Context context, String key) {
        return getSp(context).contains(key);
    }
}
