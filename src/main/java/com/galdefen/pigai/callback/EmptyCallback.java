/*
 * Parses replies into an EmptyVo by reading the body text, logging it and mapping it with
 * fastjson; any parse failure propagates out of this method.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.EmptyVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class EmptyCallback extends Callback<EmptyVo> {
    @Override
    public EmptyVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("EmptyCallback", str);
        return JSON.parseObject(str, EmptyVo.class);

    }
}
