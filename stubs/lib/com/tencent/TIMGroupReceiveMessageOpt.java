// Stand-in for Tencent IM's TIMGroupReceiveMessageOpt: how a group's messages are received.
package com.tencent;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify
}
