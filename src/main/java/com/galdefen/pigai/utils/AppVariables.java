/*
 * Holds app-wide session state in one enum constant: the logged-in user's data, filter values, two
 * image URL prefixes, any pending update, and a few flags. Most boolean queries compare a string
 * field of the current user data with a fixed code such as "1", "0" or "9". getImgUrl chooses a
 * URL prefix by looking for substrings in a resource address.
 */
package com.galdefen.pigai.utils;

import android.text.TextUtils;

import com.galdefen.pigai.entity.AppUpdateVo;
import com.galdefen.pigai.entity.FilterParentValueVo;
import com.galdefen.pigai.entity.LoginVo;

/**
 * 全局变量
 */
public enum AppVariables {

    /**
     * Only one constant exists, so every caller reads and writes the same state for the life of
     * the process.
     */
    INSTANCE;

    /**
     * 用户基本信息
     */
    private LoginVo.LoginData userInfo = new LoginVo.LoginData();
    private FilterParentValueVo filterParentValueVo = new FilterParentValueVo();
    private String newPicHeader = "";
    private String oldPicHeader = "";
    /**
     * Stays null until an update is set; isUpdate treats any non-null value as an update being
     * available.
     */
    private AppUpdateVo.AppUpdateData appUpdateData = null;
    private boolean haveUnread = false;
    private boolean isLoginBound = false;
    private boolean isOnPerson = false;
    private String unionid = "";

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public boolean isOnPerson() {
        return isOnPerson;
    }

    public void setOnPerson(boolean onPerson) {
        isOnPerson = onPerson;
    }

    public boolean isLoginBound() {
        return isLoginBound;
    }

    public void setLoginBound(boolean loginBound) {
        isLoginBound = loginBound;
    }

    public boolean isHaveUnread() {
        return haveUnread;
    }

    public void setHaveUnread(boolean haveUnread) {
        this.haveUnread = haveUnread;
    }

    public void setAppUpdateData(AppUpdateVo.AppUpdateData appUpdateData) {
        this.appUpdateData = appUpdateData;
    }

    public AppUpdateVo.AppUpdateData getAppUpdateData() {
        return appUpdateData;
    }

    public boolean isUpdate() {
        if (appUpdateData == null) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isPush() {
        // equals is called on the field itself, so the field must be non-null. Only the exact
        // string "1" gives true.
        return userInfo.getIs_push().equals("1");
    }

    public boolean infoIsFin() {
        return userInfo.getInfo_is_fin().equals("1");
    }

    public boolean isNotLogin() {
        // TextUtils.isEmpty treats both a null and an empty user id as not logged in.
        if (TextUtils.isEmpty(userInfo.getUser_id())) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isFirstLogin() {
        return userInfo.getIs_frist_login().equals("1");
    }

    public boolean noIdentity() {
        // Only the status code "9" counts; any other value, including an empty string, returns
        // false.
        return userInfo.getAudit_status().equals("9");
    }

    public boolean noCorrectSet() {
        return userInfo.getIs_correct_fin().equals("0");
    }

    /**
     * 图片地址前缀
     */
    public String getNewPicHeader() {
        return newPicHeader;
    }

    public String getOldPicHeader() {
        return oldPicHeader;
    }

    public void setNewPicHeader(String picHeader) {
        this.newPicHeader = picHeader;
    }

    public void setOldPicHeader(String picHeader) {
        this.oldPicHeader = picHeader;
    }

    public LoginVo.LoginData getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LoginVo.LoginData userInfo) {
        // Replaces the whole object, and every user query reads from the current one. A null
        // argument would make those queries throw.
        this.userInfo = userInfo;
    }

    public FilterParentValueVo getFilterParentValueVo() {
        return filterParentValueVo;
    }

    public void setFilterParentValueVo(FilterParentValueVo filterParentValueVo) {
        this.filterParentValueVo = filterParentValueVo;
    }

    public boolean isTeacher() {
        return userInfo.getUser_type().equals("1");
    }

    public boolean isSetPayPwd() {
        if (userInfo.getIs_pay_password().equals("1")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Checks run in order. Example: "img_42.png" gives newPicHeader + "img_42.png"; an address
     * containing "thirdwx" is returned unchanged; one containing "apk_admin" also gets the new
     * prefix; anything else gets oldPicHeader. An address containing both "img_" and "thirdwx"
     * gets the new prefix. A null address throws.
     */
    public String getImgUrl(String resAdress) {
        if (resAdress.contains("img_")) {
            return newPicHeader + resAdress;
        }else if (resAdress.contains("thirdwx")) {
            return resAdress;
        }else if(resAdress.contains("apk_admin")){
            return newPicHeader + resAdress;
        }else {
            return oldPicHeader + resAdress;
        }
    }
}
