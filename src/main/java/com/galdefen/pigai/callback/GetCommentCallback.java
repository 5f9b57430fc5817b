/*
 * Maps the response into a CommentVo: the body text is read once, logged at error level and parsed
 * with fastjson; subclasses handle the result.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.CommentVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class GetCommentCallback extends Callback<CommentVo> {
    @Override
    public CommentVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("GetCommentCallback", str);
        return JSON.parseObject(str, CommentVo.class);

    }
}
