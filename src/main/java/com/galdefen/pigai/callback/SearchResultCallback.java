/*
 * Reads the response body as text, logs it, and lets fastjson map it onto a SearchResultVo for the
 * subclass.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.SearchResultVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class SearchResultCallback extends Callback<SearchResultVo> {
    @Override
    public SearchResultVo parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Log.e("SearchResultCallback", string);
        // A parse failure propagates as an exception through the declared throws clause.
        return JSON.parseObject(string, SearchResultVo.class);

    }
}
