/*
 * Parses the response body with fastjson into a WxAuthorizationVo; unlike the other callbacks
 * here, it does not log the raw text.
 */
package com.galdefen.pigai.callback;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.WxAuthorizationVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class WxAuthorizationCallback extends Callback<WxAuthorizationVo> {
    @Override
    public WxAuthorizationVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        return JSON.parseObject(str, WxAuthorizationVo.class);

    }
}
