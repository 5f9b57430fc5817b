/*
 * Reads the raw body, writes it to the log, and decodes it with fastjson into a TeacherListVo that
 * the library hands on.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.TeacherListVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class TeacherListCallback extends Callback<TeacherListVo> {
    @Override
    public TeacherListVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("TeacherListCallback", str);
        return JSON.parseObject(str, TeacherListVo.class);

    }
}
