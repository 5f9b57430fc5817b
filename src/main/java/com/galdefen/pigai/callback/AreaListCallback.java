/*
 * Reads the body as a string, logs it at error level and maps it with fastjson into an AreaListVo,
 * which the subclass's response handler then receives.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.AreaListVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AreaListCallback extends Callback<AreaListVo> {
    @Override
    public AreaListVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("AreaListCallback", str);
        return JSON.parseObject(str, AreaListVo.class);

    }
}
