/*
 * Parses each response body into a TeacherCorSetVo with fastjson after logging the raw text; the
 * class stays abstract so callers write the handlers.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.TeacherCorSetVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class TeaCorSetCallback extends Callback<TeacherCorSetVo> {
    @Override
    public TeacherCorSetVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("TeaCorSetCallback", str);
        return JSON.parseObject(str, TeacherCorSetVo.class);

    }
}
