/*
 * Single shared Observable that registers itself with TIMManager as a message listener when first
 * created. It then hands every incoming TIMMessage, one at a time, to its observers as the notify
 * argument.
 */
package com.galdefen.tim.lib.presentation.event;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * 消息通知事件，上层界面可以订阅此事件
 */
public class MessageEvent extends Observable implements TIMMessageListener {

    private volatile static MessageEvent instance;

    private MessageEvent() {
        //注册消息监听器
        TIMManager.getInstance().addMessageListener(this);
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage item : list) {
            // Observable notifies only after setChanged, so it is set again for each message.
            setChanged();
            notifyObservers(item);
        }
        return false;
    }
}
