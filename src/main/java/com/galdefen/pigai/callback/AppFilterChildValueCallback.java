/*
 * Reads the response body as text, logs it at error level and parses it with fastjson into a
 * FilterChildValueVo; subclasses implement the success and error handlers that receive it.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.FilterChildValueVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AppFilterChildValueCallback extends Callback<FilterChildValueVo> {
    @Override
    public FilterChildValueVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("AppFilterChildValueCallback", str);
        return JSON.parseObject(str, FilterChildValueVo.class);

    }
}
