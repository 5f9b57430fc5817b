// Stand-in for Tencent IM's TIMMessage: a received system notice with one TIMCustomElem. Read marks
// and removal are kept by the stand-in in this process (TIMConversation.setReadMessage, remove()).
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final TIMManager.UserMessages owner;
    private final long seq;
    private final long time;
    private final String sender;
    private final List<TIMElem> elems = new ArrayList<>();

    TIMMessage(TIMManager.UserMessages owner, long seq, long time, String sender, TIMElem elem) {
        this.owner = owner;
        this.seq = seq;
        this.time = time;
        this.sender = sender;
        elems.add(elem);
    }

    long seq() {
        return seq;
    }

    TIMManager.UserMessages owner() {
        return owner;
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public long getElementCount() {
        return elems.size();
    }

    public boolean isSelf() {
        return false;
    }

    /** Hides this message from later fetches in this process. */
    public boolean remove() {
        owner.remove(seq);
        return true;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return time;
    }

    public TIMMessageStatus status() {
        return TIMMessageStatus.SendSucc;
    }

    public String getSender() {
        return sender;
    }

    /** The C2C conversation with the sender, where the stand-in keeps every notice. */
    public TIMConversation getConversation() {
        return new TIMConversation(TIMConversationType.C2C, sender);
    }

    public boolean isRead() {
        return owner.isRead(seq);
    }
}
