/*
 * Parses each reply into an AdListVo: the body is consumed as a string, logged at error level and
 * passed to fastjson, leaving response handling to subclasses.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.AdListVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AdListCallback extends Callback<AdListVo> {
    @Override
    public AdListVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("AdListCallback", str);
        return JSON.parseObject(str, AdListVo.class);

    }
}
