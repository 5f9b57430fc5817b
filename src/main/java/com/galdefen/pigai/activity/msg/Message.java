/*
 * Base wrapper around a TIMMessage; subclasses supply the summary text and the save step. Most
 * getters read straight from the wrapped message, so that field must be set by a subclass or
 * same-package code before they are called. remove skips a null message, and getSender turns a
 * null sender into an empty string. hasTime is worked out by setHasTime from the previous message
 * and read back through getHasTime.
 */
package com.galdefen.pigai.activity.msg;

import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

/**
 * 消息基类
 */
public abstract class Message {

    protected final String TAG = "Message";
    private TIMElemType messageType;
    private String desc;

    TIMMessage message;

    private boolean hasTime;

    public Message() {
    }

    /**
     * 获取消息类型
     *
     * @return 该消息第一个元素的类型
     */
    public TIMElemType getMessageType() {
        return message.getElement(0).getType();
    }

    /**
     * 获取消息
     *
     * @return 消息
     */
    public TIMMessage getMessage() {
        return message;
    }

    /**
     * 是否是自己发送的消息
     *
     * @return 返回true, 消息为自己发送, 否则为他人发送
     */
    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * 删除消息
     */
    public void remove() {
        if (message != null) {
            message.remove();
        }
    }

    public boolean getHasTime() {
        return hasTime;
    }

    /**
     * A null preMessage always gives true; otherwise true only when the gap is over 300 timestamp
     * units, e.g. 1000 then 1250 gives false and 1000 then 1301 gives true.
     */
    public void setHasTime(TIMMessage preMessage) {
        if (preMessage == null) {
            hasTime = true;
        } else if (message.timestamp() - preMessage.timestamp() <= 300) {
            hasTime = false;
        } else hasTime = true;
    }


    /**
     * 消息是否发送失败
     *
     * @return true： 失败 ; false：成功
     */
    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    /**
     * 获取消息发送者
     *
     * @return 消息发送者
     */
    public String getSender() {
        if (message.getSender() == null) {
            return "";
        }
        return message.getSender();
    }

    /**
     * 获取显示摘要
     *
     * @return 摘要信息
     */
    public abstract String getSummary();

    /**
     * 保存消息
     */
    public abstract void save();

    /**
     * 获取消息备注
     *
     * @return 消息备注信息
     */
    public String getDesc() {
        return desc;
    }

    /**
     * 设置消息备注信息
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }


}
