/*
 * Parses the reply into an OrderListVo by reading the body as text, logging it at error level and
 * mapping it with fastjson; any parse failure propagates out of this method.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.OrderListVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class OrderListCallback extends Callback<OrderListVo> {
    @Override
    public OrderListVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("OrderListCallback", str);
        return JSON.parseObject(str, OrderListVo.class);

    }
}
