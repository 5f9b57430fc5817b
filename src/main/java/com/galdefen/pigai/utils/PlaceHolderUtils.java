/*
 * Picks a default avatar image from the current user's role and the given data's gender. "F" maps
 * to a female image; "M" and any other value map to a male image, for both teachers and students.
 */
package com.galdefen.pigai.utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.LoginVo;

/**
 * 占位头像
 */

public enum PlaceHolderUtils {

    INSTANCE;

    private int placeHolderId = 0;

    public int getPlaceHolderId(LoginVo.LoginData loginData) {
        // The role comes from the globally stored user, not from loginData, so another person's
        // data is still shown with the current user's role images.
        if (AppVariables.INSTANCE.isTeacher()) {
            // getGender must be non-null here, since equals is called on it.
            if (loginData.getGender().equals("M")) {
                placeHolderId = R.mipmap.ic_m_tea_header;
            } else if (loginData.getGender().equals("F")) {
                placeHolderId = R.mipmap.ic_f_tea_header;
            } else {
                placeHolderId = R.mipmap.ic_m_tea_header;
            }
        } else {
            if (loginData.getGender().equals("M")) {
                placeHolderId = R.mipmap.ic_m_stu_header;
            } else if (loginData.getGender().equals("F")) {
                placeHolderId = R.mipmap.ic_f_stu_header;
            } else {
                placeHolderId = R.mipmap.ic_m_stu_header;
            }
        }

        return placeHolderId;
    }
}
