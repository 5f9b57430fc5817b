/*
 * Reads the response body as a string, logs it under this class's tag and parses it with fastjson
 * into an OrderInfoVo, which subclass handlers then receive.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class OrderInfoCallback extends Callback<OrderInfoVo> {
    @Override
    public OrderInfoVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("OrderInfoCallback", str);
        return JSON.parseObject(str, OrderInfoVo.class);

    }
}
