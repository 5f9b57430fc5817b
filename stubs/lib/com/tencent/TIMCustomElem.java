// Stand-in for Tencent IM's TIMCustomElem: an element carrying application bytes (here the UTF-8
// bytes of the PushMsgVo JSON of a system notice).
package com.tencent;

public class TIMCustomElem extends TIMElem {

    private byte[] data;

    public TIMCustomElem() {
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
