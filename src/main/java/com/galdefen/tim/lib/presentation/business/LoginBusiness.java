/*
 * Signs a user in to and out of the IM SDK. The account type, app id and identifier are packed
 * into a TIMUser, and the result is handed to the caller's callback.
 */
package com.galdefen.tim.lib.presentation.business;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;

public class LoginBusiness {


    private static final String TAG = "LoginBusiness";

    // IM service account type and app id; set to the values issued for the app
    private static final int ACCOUNT_TYPE = 0;
    private static final int SDK_APPID = 0;

    private LoginBusiness() {}

    public static void loginIm(String id, String sign, TIMCallBack timCallBack) {
        // With a null id or sign the method returns without calling the callback, so the caller
        // gets neither success nor error.
        if (id == null || sign == null) {
            return;
        }
        TIMUser user = new TIMUser();
        // The user object takes these numeric constants as strings, while login() takes the app id
        // as an int.
        user.setAccountType(String.valueOf(ACCOUNT_TYPE));
        user.setAppIdAt3rd(String.valueOf(SDK_APPID));
        user.setIdentifier(id);

        TIMManager.getInstance().login(SDK_APPID, user, sign, timCallBack);
    }

    public static void logout(TIMCallBack timCallBack) {
        TIMManager.getInstance().logout(timCallBack);
    }

}
