/*
 * Turns the response into a CreateOrderInfoVo: the body is read once as a string, logged at error
 * level, then parsed by fastjson; subclasses receive the parsed object.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.CreateOrderInfoVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class CreateOrderCallback extends Callback<CreateOrderInfoVo> {
    @Override
    public CreateOrderInfoVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("CreateOrderCallback", str);
        return JSON.parseObject(str, CreateOrderInfoVo.class);

    }
}
