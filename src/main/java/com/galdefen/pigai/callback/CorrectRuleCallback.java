/*
 * Parses the response into a CorrectRuleVo by reading the body as a string, logging it at error
 * level and passing it to fastjson; subclasses supply the handlers.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.CorrectRuleVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class CorrectRuleCallback extends Callback<CorrectRuleVo> {
    @Override
    public CorrectRuleVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("CorrectRuleCallback", str);
        return JSON.parseObject(str, CorrectRuleVo.class);

    }
}
