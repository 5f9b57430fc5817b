/*
 * Parses the response body into a HomeFocusComposListVo: the text is read once, written to the
 * error log and mapped by fastjson, and parse failures propagate out of this method.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.HomeFocusComposListVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class HomeFocusComposListCallback extends Callback<HomeFocusComposListVo> {
    @Override
    public HomeFocusComposListVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("HomeFocusComposListCallback", str);
        return JSON.parseObject(str, HomeFocusComposListVo.class);

    }
}
