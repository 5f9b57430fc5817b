/*
 * Converts the response into an AppFeeListVo by reading the body text, logging it and mapping it
 * with fastjson; the body can be read only once, so nothing else may consume it.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.AppFeeListVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AppFeeListCallback extends Callback<AppFeeListVo> {
    @Override
    public AppFeeListVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("AppFeeListCallback", str);
        return JSON.parseObject(str, AppFeeListVo.class);

    }
}
