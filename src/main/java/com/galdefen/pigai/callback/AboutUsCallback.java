/*
 * Reads the whole response body as a string, logs it at error level and parses it into an
 * AboutUsVo with fastjson; subclasses supply the result handlers.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.AboutUsVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AboutUsCallback extends Callback<AboutUsVo> {
    @Override
    public AboutUsVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("AboutUsCallback", str);
        return JSON.parseObject(str, AboutUsVo.class);

    }
}
