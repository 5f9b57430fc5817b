/*
 * Extracts the JSON embedded in the auto-correction reply and parses it into an
 * AutoCorrectResultVo for subclass handlers, after logging the raw body.
 */
package com.galdefen.pigai.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galdefen.pigai.entity.AutoCorrectResultVo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 智能批改接口返回XML包裹的JSON：<string xmlns="...">{json}</string>，取第一个'{'到最后一个'}'之间的内容（还原XML转义）解析；
 * 没有JSON时返回null
 */
public abstract class AutoCorrectCallback extends Callback<AutoCorrectResultVo> {
    @Override
    public AutoCorrectResultVo parseNetworkResponse(Response response, int id) throws Exception {
        String str = response.body().string();
        Log.e("AutoCorrectCallback", str);
        int start = str.indexOf('{');
        int end = str.lastIndexOf('}');
        // A body without '{', or whose last '}' comes before its first '{', has no JSON, so
        // handlers must expect null.
        if (start < 0 || end < start) {
            return null;
        }
        //XML文本中的转义字符还原
        String json = str.substring(start, end + 1)
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&apos;", "'")
                .replace("&amp;", "&");
        // The &amp; entity was undone last, so "&amp;lt;" ends as "&lt;" rather than "<".
        return JSON.parseObject(json, AutoCorrectResultVo.class);

    }
}
