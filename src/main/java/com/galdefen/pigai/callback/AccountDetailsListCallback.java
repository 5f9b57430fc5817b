/*
 * Turns the response body into an AccountDetailsListVo by reading it as one string, logging it
 * under this class's tag and parsing it with fastjson; a parse failure propagates out of this
 * method.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.AccountDetailsListVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AccountDetailsListCallback extends Callback<AccountDetailsListVo> {
    @Override
    public AccountDetailsListVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("AccountDetailsListCallback", str);
        return JSON.parseObject(str, AccountDetailsListVo.class);

    }
}
