/*
 * Maps the response body onto a CouponsListVo: the body is read as one string, logged under this
 * class's tag and parsed with fastjson for the subclass handlers.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.CouponsListVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class CouponsListCallback extends Callback<CouponsListVo> {
    @Override
    public CouponsListVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("CouponsListCallback", str);
        return JSON.parseObject(str, CouponsListVo.class);

    }
}
