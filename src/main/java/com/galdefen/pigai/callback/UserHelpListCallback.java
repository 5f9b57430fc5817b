/*
 * Converts a response into a UserHelpListVo: the body text is logged, then parsed by fastjson.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.UserHelpListVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class UserHelpListCallback extends Callback<UserHelpListVo> {
    @Override
    public UserHelpListVo parseNetworkResponse(Response response, int id) throws Exception {
        // Read once into a string because the body stream cannot be replayed.
        String str = response.body().string();
        Log.e("UserHelpListCallback", str);
        return JSON.parseObject(str, UserHelpListVo.class);

    }
}
