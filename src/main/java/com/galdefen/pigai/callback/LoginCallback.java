/*
 * Maps the response into a LoginVo by reading the body as a string, logging it at error level and
 * parsing it with fastjson for subclass handlers.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.LoginVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class LoginCallback extends Callback<LoginVo> {
    @Override
    public LoginVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("LoginCallback", str);
        return JSON.parseObject(str, LoginVo.class);

    }
}
