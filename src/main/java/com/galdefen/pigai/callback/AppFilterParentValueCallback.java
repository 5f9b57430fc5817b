/*
 * Follows the same steps as the child-value callback but maps into a FilterParentValueVo: the body
 * is read as text, logged at error level and parsed with fastjson for subclass handlers.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.FilterParentValueVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AppFilterParentValueCallback extends Callback<FilterParentValueVo> {
    @Override
    public FilterParentValueVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("AppFilterParentValueCallback", str);
        return JSON.parseObject(str, FilterParentValueVo.class);

    }
}
