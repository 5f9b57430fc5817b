// Stand-in for Tencent IM's TIMElemType: the kind of a message element.
package com.tencent;

public enum TIMElemType {
    Invalid,
    Custom
}
