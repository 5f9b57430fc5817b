/*
 * Parses the reply into an ExampleInfoVo, the same result type ExampleInfoCallback produces, by
 * reading the body as text, logging it and mapping it with fastjson.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.ExampleInfoVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class CreateExampleInfoCallback extends Callback<ExampleInfoVo> {
    @Override
    public ExampleInfoVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("CreateExampleInfoCallback", str);
        return JSON.parseObject(str, ExampleInfoVo.class);

    }
}
