/*
 * Parses each reply into a JudgeListVo: the body is read as one string, logged at error level and
 * passed to fastjson, leaving result handling to subclasses.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.JudgeListVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class JudgeListCallback extends Callback<JudgeListVo> {
    @Override
    public JudgeListVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("JudgeListCallback", str);
        return JSON.parseObject(str, JudgeListVo.class);

    }
}
