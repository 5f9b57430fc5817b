/*
 * Reads the body as a string, logs it under this class's tag and parses it with fastjson into a
 * PicHeaderVo that subclass handlers then receive.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.PicHeaderVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class GetPicHeaderCallback extends Callback<PicHeaderVo> {
    @Override
    public PicHeaderVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("GetPicHeaderCallback", str);
        return JSON.parseObject(str, PicHeaderVo.class);

    }
}
