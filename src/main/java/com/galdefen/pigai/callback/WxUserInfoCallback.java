/*
 * Logs the response body text and parses it with fastjson into a WxUserInfoVo for the subclass's
 * handlers.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.WxUserInfoVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class WxUserInfoCallback extends Callback<WxUserInfoVo> {
    @Override
    public WxUserInfoVo parseNetworkResponse(Response response, int id) throws Exception {
        // string() loads the whole body into memory and consumes it.
        String str = response.body().string();
        Log.e("WxUserInfoCallback", str);
        return JSON.parseObject(str, WxUserInfoVo.class);

    }
}
