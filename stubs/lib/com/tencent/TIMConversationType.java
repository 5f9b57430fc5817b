// Stand-in for Tencent IM's TIMConversationType: only one-to-one (C2C) conversations are used.
package com.tencent;

public enum TIMConversationType {
    C2C
}
