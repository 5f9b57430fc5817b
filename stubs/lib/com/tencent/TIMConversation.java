// Stand-in for Tencent IM's TIMConversation: the app uses the IM only for system notices, so every
// C2C conversation holds the logged-in user's messages.
package com.tencent;

import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Fetches the messages (on a background thread) and answers on the main thread with at most
     * count of them, newest first, older than lastMsg when it is given.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        TIMManager.getInstance().fetchMessages(count, lastMsg, callback);
    }

    /** Marks lastRead and every earlier message of its user read. */
    public void setReadMessage(TIMMessage lastRead) {
        if (lastRead != null) {
            lastRead.owner().markReadUpTo(lastRead.seq());
        }
    }
}
