/*
 * Logs the user out. It wipes stored preferences, puts back two keys, replaces the in-memory user
 * data with an empty object, and logs out of the Tencent IM manager.
 */
package com.galdefen.pigai.utils;

import android.content.Context;

import com.galdefen.basic.utils.CommonUtil;
import com.galdefen.basic.utils.SPUtil;
import com.galdefen.pigai.entity.LoginVo;
import com.tencent.TIMManager;

/**
 * 退出，清除sp,清空所有变量数据
 */
public class ExitUtil {

    public static void exit(Context context) {
        //退出登录，清除全部SP
        SPUtil.remove(context, "phone");
        SPUtil.remove(context, "pwd");
        SPUtil.remove(context, "type");
        SPUtil.remove(context, "type_id");
        // clear removes every key, so the two puts below must come after it or they would be wiped
        // too.
        SPUtil.clear(context);
        SPUtil.put(context, "isFirstL", true);
        SPUtil.put(context, "version", CommonUtil.getAPKVersion(context));
        //退出登录，清除用户全部信息
        AppVariables.INSTANCE.setUserInfo(new LoginVo.LoginData());
        TIMManager.getInstance().logout();
    }

}
