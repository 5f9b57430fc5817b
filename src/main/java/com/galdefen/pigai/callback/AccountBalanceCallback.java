/*
 * Parses the reply into an AccountBalanceVo: the body is read once as a string, logged at error
 * level, then handed to fastjson; subclasses handle the result.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.AccountBalanceVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AccountBalanceCallback extends Callback<AccountBalanceVo> {
    @Override
    public AccountBalanceVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("AccountBalanceCallback", str);
        return JSON.parseObject(str, AccountBalanceVo.class);

    }
}
