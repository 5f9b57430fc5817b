/*
 * Reads the body text, logs it under this class's tag, and parses it with fastjson into a
 * TeacherLevelListVo.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.TeacherLevelListVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Left abstract so each caller supplies its own success and error handling.
 */
public abstract class TeaLevelListCallback extends Callback<TeacherLevelListVo> {
    @Override
    public TeacherLevelListVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("TeaLevelListCallback", str);
        return JSON.parseObject(str, TeacherLevelListVo.class);

    }
}
