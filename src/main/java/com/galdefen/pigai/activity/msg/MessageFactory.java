/*
 * Turns a raw TIMMessage into a Message by the type of its first element: Custom becomes a
 * CustomMessage, and every other type gives null, which callers must check.
 */
package com.galdefen.pigai.activity.msg;

import com.tencent.TIMMessage;

/**
 * 消息工厂类
 */
public class MessageFactory {
    private MessageFactory() {
    }

    /**
     * 根据消息建立消息实体
     *
     * @param message 原始消息
     * @return 消息实体，不支持的类型返回null
     */
    public static Message getMessage(TIMMessage message) {
        switch (message.getElement(0).getType()) {
            case Custom:
                return new CustomMessage(message);
            default:
                return null;
        }
    }
}
