/*
 * Static helpers for the base classes and screens: phone number matching, a click throttle, a
 * storage path, decimal rounding, live formatting of money and rate input in an EditText, a device
 * identifier with a stored fallback, version lookup and array shuffling. The EditText formatters
 * strip commas, split at the first '.', cut the integer and fraction parts to length, regroup with
 * moneyCommaEdit where needed, and write back only when the text changed, moving the cursor to the
 * end. isRepeatedClicks keeps one static timestamp that every caller in the process shares.
 */
package com.galdefen.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.EditText;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
    /**
     * Eleven digits: 13, 14, 15, 17 or 18, any third digit, then eight more.
     */
    public static final String REGEX_MOBILE = "^((17[0-9])|(14[0-9])|(13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$";

    public static final String MOBILE_SETTING = "MOBILE_SETTING";
    public static final String MOBILE_UUID = "MOBILE_UUID";

    static DecimalFormat fmt = new DecimalFormat("##,###,###,##0.00");

    public static boolean isMobile(String icon) {
        Pattern p;

        // The pattern is compiled on every call, and a null argument throws NullPointerException
        // from matcher.
        p = Pattern.compile(REGEX_MOBILE);

        Matcher m = p.matcher(icon);

        return m.matches();
    }

    private static long lastClickTime;

    /*
     * 防止两次点击速度过快
     */
    public static boolean isRepeatedClicks(long milliSeconds) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A gap of zero or less, such as after the clock moves back, counts as a new click. With a
        // 1000 ms window, calls at 1000 and 1600 make the second a repeat, but one at 2100 passes,
        // because the window counts from 1000.
        if (0 < timeD && timeD < milliSeconds) {
            return true;
        }
        // Only accepted calls move the timestamp, so rejected clicks don't extend the window.
        lastClickTime = time;
        return false;
    }

    /**
     * Uses the same 1000 ms throttle and timestamp as GaldefenBaseActivity.startActivity.
     */
    public static void startGaldefenActivity(Activity activity, Intent intent) {
        if (isRepeatedClicks(1000)) {
            Logger.d("startGaldefenActivity() 重复调用");
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * 获取SD卡的路径
     *
     * @return
     */
    public static String getSDPath() {
        // When external storage is not mounted, falls back to the download cache directory; both
        // results end with a separator.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);

        String sdPath = "";
        if (sdCardExist) {
            sdPath = Environment.getExternalStorageDirectory().getPath()
                    + File.separator;
        } else {
            sdPath = Environment.getDownloadCacheDirectory().getPath()
                    + File.separator;
        }
        return sdPath;
    }

    public static boolean isStringNotEmpty(String str) {
        // Only null and "" count as empty; a whitespace-only string counts as not empty.
        if ((str != null) && (!"".equals(str))) {
            return true;
        }
        return false;
    }

    public static boolean isStringEmpty(String str) {
        return isStringNotEmpty(str) ? false : true;
    }

    public static String RoundOf(String valueStr, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }

        // Dividing by 1 at the given scale with HALF_UP rounds to scale places: "2.345" at scale 2
        // gives "2.35" and "2" gives "2.00"; text that isn't a number throws
        // NumberFormatException.
        BigDecimal b1 = new BigDecimal(valueStr);
        BigDecimal b2 = new BigDecimal("1");
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String RoundOf(double valueStr, int scale, boolean isFill) {
        String numberStr = RoundOf(valueStr + "", scale);

        // Takes everything after the first '.'; at scale 0 there is no '.', indexOf gives -1 and
        // the whole string is taken.
        String points = numberStr.substring(numberStr.indexOf(".") + 1, numberStr.length());
        if (points.length() < scale && isFill) {
            for (int i = 0; i < scale - points.length(); i++) {
                numberStr += "0";
            }
        }

        return numberStr;
    }

    public static void formatMoneyEditText(EditText editText, int integerBit) {
        String editStr = editText.getText().toString().replace(",", "");

        // A leading '.' becomes "0." so the split below finds a non-empty integer part.
        if (editStr.indexOf(".") == 0) editStr = "0" + editStr;

        String integerPart = editStr;
        String pointlPart = "";

        if (editStr.indexOf(".") > 0) {
            integerPart = editStr.substring(0, editStr.indexOf("."));
            pointlPart = editStr.substring(editStr.indexOf("."), editStr.length());

            // pointlPart includes the dot, so at most two decimals are kept, cut rather than
            // rounded: ".456" becomes ".45".
            if (pointlPart.length() > 3) {
                pointlPart = pointlPart.substring(0, 3);
            }
        }

        // Parts longer than integerBit are cut to integerBit digits; shorter ones with two or more
        // digits go through Long.parseLong to drop leading zeros ("007" becomes "7"), and text
        // that isn't a number throws NumberFormatException.
        if (integerPart.length() > integerBit) {
            integerPart = integerPart.substring(0, integerBit);
        } else if (integerPart.length() > 1) {
            integerPart = Long.parseLong(integerPart) + "";
        }

        // A trailing dot survives ("12." stays "12.") so typing can go on. Example: "1234567.891"
        // with integerBit 9 becomes "1234567.89", then "1,234,567.89".
        if (editStr.indexOf(".") > 0)
            editStr = integerPart + pointlPart;
        else
            editStr = integerPart;

        String withCommaEdit = CommonUtil.moneyCommaEdit(editStr);
        Logger.t("txtSaveAmt").i(withCommaEdit + " " + editText.getText().toString().trim());

        // Text that is already formatted is left alone, so calling the method again changes
        // nothing.
        if (!withCommaEdit.equals(editText.getText().toString().trim())) {
            editText.setText(withCommaEdit);
            editText.requestFocus();
            editText.setSelection(editText.getText().toString().length());
        }
    }

    /**
     * 逗号分隔
     *
     * @param number
     * @return
     */
    public static String moneyCommaEdit(String number) {
        number = number.replaceAll(",", "");

        int baseBit = 3;
        String basePoint = ".";

        String integerPart = number;
        String pointlPart = "";

        if (number.indexOf(basePoint) > 0) {
            integerPart = number.substring(0, number.indexOf("."));
            pointlPart = number.substring(number.indexOf("."), number.length());
        }

        String editStr = "";
        int strLength = integerPart.length();
        int commaCount = 0;
        if (strLength > baseBit) {
            int index = 1;
            // (length - 1) / 3 groups are split off from the right, so no comma lands in front:
            // "1234567" takes "567" then "234", giving "1,234,567", while "123456" takes one
            // group, giving "123,456".
            while (index <= (strLength - 1) / baseBit) {
                editStr = "," + integerPart.substring(strLength - baseBit * index, strLength - baseBit * index + baseBit) + editStr;
                index++;
                commaCount++;
            }
            integerPart = integerPart.substring(0, strLength - commaCount * baseBit) + editStr;
        }

        if (number.indexOf(basePoint) > 0) {
            return integerPart + pointlPart;
        } else
            return integerPart;
    }

    /**
     * 获取MoneyEditText 值
     *
     * @param editText
     * @return
     */
    public static String getMoneyByEditText(EditText editText) {
        String result = editText.getText().toString().replace(",", "").trim();

        // An empty field reads as "0" rather than an empty string.
        if (result.length() == 0)
            result = "0";

        return result;
    }

    public static void formatRateEditText(EditText editText) {
        String editStr = editText.getText().toString().replace(",", "");

        if (editStr.indexOf(".") == 0) editStr = "0" + editStr;

        String integerPart = editStr;
        String pointlPart = "";

        if (editStr.indexOf(".") > 0) {
            integerPart = editStr.substring(0, editStr.indexOf("."));
            pointlPart = editStr.substring(editStr.indexOf("."), editStr.length());
        }

        // The integer part is cut to three digits; shorter parts with two or more digits lose
        // leading zeros through Long.parseLong.
        if (integerPart.length() > 3) {
            integerPart = integerPart.substring(0, 3);
        } else if (integerPart.length() > 1) {
            integerPart = Long.parseLong(integerPart) + "";
        }

        // The fraction is rounded to five decimals and padded, so "5.1" becomes "5.10000"; if
        // rounding carries to 1, the integer part goes up by one: "2.999996" becomes "3.00000".
        if (pointlPart.length() > 1) {
            double value = Double.parseDouble(pointlPart);
            String ret = CommonUtil.RoundOf(value, 5, true);
            if (ret.startsWith("1")) integerPart = (Long.parseLong(integerPart) + 1) + "";
            pointlPart = ret.substring(ret.indexOf("."), ret.length());
        }

        if (editStr.indexOf(".") > 0) {
            integerPart += pointlPart;
        }

        // Written back only when it differs from the field and parses below 100; a result of 100
        // or more leaves the field as typed.
        if (!integerPart.equals(editText.getText().toString().trim())) {
            double newRate = Double.parseDouble(integerPart);
            if (newRate < 100) {
                editText.setText(integerPart);
                editText.requestFocus();
                editText.setSelection(editText.getText().toString().length());
            }
        }
    }

    public static void fmtRateEditText(EditText editText, int integerBit, int decimalBit) {
        String editStr = editText.getText().toString().replace(",", "");

        if (editStr.indexOf(".") == 0) editStr = "0" + editStr;

        String integerPart = editStr;
        String pointlPart = "";

        if (editStr.indexOf(".") > 0) {
            integerPart = editStr.substring(0, editStr.indexOf("."));
            pointlPart = editStr.substring(editStr.indexOf("."), editStr.length());
        }

        if (integerPart.length() > integerBit) {
            integerPart = integerPart.substring(0, integerBit);
        } else if (integerPart.length() > 1) {
            integerPart = Long.parseLong(integerPart) + "";
        }

        // pointlPart includes the dot, so decimalBit + 1 characters keep decimalBit decimals: with
        // decimalBit 4, ".123456" becomes ".1234".
        if (pointlPart.length() > (decimalBit + 1)) {
            pointlPart = pointlPart.substring(0, decimalBit + 1);
        }

        if (editStr.indexOf(".") > 0)
            editStr = integerPart + pointlPart;
        else
            editStr = integerPart;

        String withCommaEdit = CommonUtil.moneyCommaEdit(editStr);
        Logger.t("txtSaveAmt").i(withCommaEdit + " " + editText.getText().toString().trim());

        if (!withCommaEdit.equals(editText.getText().toString().trim())) {
            editText.setText(withCommaEdit);
            editText.requestFocus();
            editText.setSelection(editText.getText().toString().length());
        }
    }

    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        try {
            // getDeviceId needs the READ_PHONE_STATE permission; if the call throws
            // SecurityException or returns null, the UUID stored by getUUID is used instead.
            deviceId = tm.getDeviceId();
        } catch (SecurityException e) {
            Logger.d("getDeviceId() not permitted");
        }
        return deviceId != null ? deviceId : getUUID(context);
    }

    public static String getUUID(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MOBILE_SETTING, Context.MODE_PRIVATE);
        String uuidData = "";
        if (sharedPreferences != null
                && !TextUtils.isEmpty(sharedPreferences.getString(MOBILE_UUID,
                ""))) {
            uuidData = sharedPreferences.getString(MOBILE_UUID, "");
        }
        // The first call generates a random UUID and commits it to the MOBILE_SETTING preferences
        // under MOBILE_UUID; later calls read the same value back until app data is cleared.
        if (TextUtils.isEmpty(uuidData)) {
            uuidData = UUID.randomUUID().toString();
            sharedPreferences.edit().putString(MOBILE_UUID, uuidData).commit();
        }
        return uuidData;
    }

    public static String getAPKVersion(Context context) {
        //包管理器
        PackageManager packageManager = context.getPackageManager();
        try {
            //按当前应用包名获取基本信息（flags 为 0）
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            //返回版本号
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取随机数组
     *
     * @param sequence
     * @return
     */
    public static String[] getSequence(String[] sequence) {
        Random r = new Random();
        String temp;
        // Shuffles in place and returns the same array: each position swaps with a random index,
        // which may be itself.
        for (int i = 0; i < sequence.length; i++) {
            int num = r.nextInt(sequence.length);
            temp = sequence[i];
            sequence[i] = sequence[num];
            sequence[num] = temp;
        }

        return sequence;
    }

}
