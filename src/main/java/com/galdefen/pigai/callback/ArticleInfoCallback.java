/*
 * Produces an ArticleInfoVo from the response: the body text is read once, written to the error
 * log and parsed by fastjson, and any parse failure propagates out.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.ArticleInfoVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ArticleInfoCallback extends Callback<ArticleInfoVo> {
    @Override
    public ArticleInfoVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("ArticleInfoCallback", str);
        return JSON.parseObject(str, ArticleInfoVo.class);

    }
}
