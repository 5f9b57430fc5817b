// Stand-in for Tencent IM's TIMElem: one element of a message.
package com.tencent;

public class TIMElem {

    public TIMElemType getType() {
        return TIMElemType.Invalid;
    }
}
