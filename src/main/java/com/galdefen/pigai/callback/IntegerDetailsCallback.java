/*
 * Turns the response into an IntegerDetailsListVo by reading the body as a string, logging it at
 * error level and parsing it with fastjson; subclasses receive the parsed list object.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.IntegerDetailsListVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class IntegerDetailsCallback extends Callback<IntegerDetailsListVo> {
    @Override
    public IntegerDetailsListVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("IntegerDetailsCallback", str);
        return JSON.parseObject(str, IntegerDetailsListVo.class);

    }
}
