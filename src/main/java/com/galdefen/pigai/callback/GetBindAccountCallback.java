/*
 * Parses the reply into a BindAccountVo by reading the body as one string, writing it to the error
 * log and mapping it with fastjson for the subclass.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.BindAccountVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class GetBindAccountCallback extends Callback<BindAccountVo> {
    @Override
    public BindAccountVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("GetBindAccountCallback", str);
        return JSON.parseObject(str, BindAccountVo.class);

    }
}
