// Stand-in for Tencent IM's TIMMessageStatus: received messages are always SendSucc.
package com.tencent;

public enum TIMMessageStatus {
    SendSucc,
    SendFail
}
