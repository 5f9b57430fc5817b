/*
 * Reads the body as text, logs it under this class's tag and maps it with fastjson into an
 * IntegerInfoVo for the handlers that subclasses supply.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.IntegerInfoVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class IntergerInfoCallback extends Callback<IntegerInfoVo> {
    @Override
    public IntegerInfoVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("IntergerInfoCallback", str);
        return JSON.parseObject(str, IntegerInfoVo.class);

    }
}
