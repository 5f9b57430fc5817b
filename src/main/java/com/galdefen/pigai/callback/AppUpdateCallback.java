/*
 * Parses the reply into an AppUpdateVo by reading the body as one string, logging it and handing
 * it to fastjson; subclasses decide what to do with the result.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.AppUpdateVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AppUpdateCallback extends Callback<AppUpdateVo> {
    @Override
    public AppUpdateVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("AppUpdateCallback", str);
        return JSON.parseObject(str, AppUpdateVo.class);

    }
}
