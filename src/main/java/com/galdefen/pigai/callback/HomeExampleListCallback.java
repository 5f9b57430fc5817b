/*
 * Produces a HomeExampleListVo from the response by reading the body as text, logging it at error
 * level and mapping it with fastjson; subclasses implement the handlers.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.HomeExampleListVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class HomeExampleListCallback extends Callback<HomeExampleListVo> {
    @Override
    public HomeExampleListVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("HomeExampleListCallback", str);
        return JSON.parseObject(str, HomeExampleListVo.class);

    }
}
