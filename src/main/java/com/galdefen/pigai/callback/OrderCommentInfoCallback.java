/*
 * Converts the response into an OrderCommentVo: the body text is consumed once, written to the
 * error log and parsed by fastjson; subclasses then handle the parsed object.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.OrderCommentVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class OrderCommentInfoCallback extends Callback<OrderCommentVo> {
    @Override
    public OrderCommentVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("OrderCommentInfoCallback", str);
        return JSON.parseObject(str, OrderCommentVo.class);

    }
}
