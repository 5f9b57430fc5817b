/*
 * Wraps a TIM message whose first element carries a JSON push payload, and decodes it once in the
 * constructor into a PushMsgVo. The constructor casts element 0 to TIMCustomElem, so an instance
 * must only be built for custom messages.
 */
package com.galdefen.pigai.activity.msg;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import java.nio.charset.Charset;

/**
 * 自定义消息：data为系统推送消息PushMsgVo的JSON
 */
public class CustomMessage extends Message {

    private PushMsgVo pushMsgVo;

    public CustomMessage(TIMMessage message) {
        this.message = message;
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        parse(elem.getData());
    }

    private void parse(byte[] data) {
        try {
            String str = new String(data, Charset.forName("UTF-8"));
            pushMsgVo = new Gson().fromJson(str, PushMsgVo.class);
        } catch (Exception e) {
            Log.e(TAG, "parse json error " + e.toString());
        }
        // Invalid JSON, or an empty payload that Gson turns into null, leaves an empty PushMsgVo,
        // so getPushMsgVo never returns null.
        if (pushMsgVo == null) {
            pushMsgVo = new PushMsgVo();
        }
    }

    public PushMsgVo getPushMsgVo() {
        return pushMsgVo;
    }

    /**
     * 获取消息摘要
     */
    @Override
    public String getSummary() {
        return pushMsgVo.getMsg_title();
    }

    /**
     * 自定义消息无需保存
     */
    @Override
    public void save() {

    }
}
