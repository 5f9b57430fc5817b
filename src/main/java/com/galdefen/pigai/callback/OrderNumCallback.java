/*
 * Turns a response body into an OrderNumListVo: the body is read as text, logged at error level,
 * then parsed by fastjson.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.OrderNumListVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class OrderNumCallback extends Callback<OrderNumListVo> {
    @Override
    public OrderNumListVo parseNetworkResponse(Response response, int id) throws Exception {
        // The body can be read only once, so the saved text serves both the log and the parse.
        String str = response.body().string();
        Log.e("OrderNumCallback", str);
        return JSON.parseObject(str, OrderNumListVo.class);

    }
}
