/*
 * Reads the body as text, logs it and parses it with fastjson into a CreatePayVo, the same type
 * EnsurePayCallback returns; subclasses handle success and failure.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.CreatePayVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class CreatePayCallback extends Callback<CreatePayVo> {
    @Override
    public CreatePayVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("CreatePayCallback", str);
        return JSON.parseObject(str, CreatePayVo.class);

    }
}
