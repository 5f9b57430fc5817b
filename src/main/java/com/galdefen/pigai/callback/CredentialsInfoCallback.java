/*
 * Parses each response into a CredentialsInfoVo by reading the body as a string, logging it at
 * error level and mapping it with fastjson for subclass handlers.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.CredentialsInfoVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class CredentialsInfoCallback extends Callback<CredentialsInfoVo> {
    @Override
    public CredentialsInfoVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("CredentialsInfoCallback", str);
        return JSON.parseObject(str, CredentialsInfoVo.class);

    }
}
