/*
 * Converts the response into an ExampleListVo: the body is consumed as a string, logged and parsed
 * by fastjson, leaving success and error handling to subclasses.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.ExampleListVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ExampleListCallback extends Callback<ExampleListVo> {
    @Override
    public ExampleListVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("ExampleListCallback", str);
        return JSON.parseObject(str, ExampleListVo.class);

    }
}
