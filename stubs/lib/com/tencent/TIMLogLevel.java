// Stand-in for Tencent IM's TIMLogLevel: the SDK log level (kept, no effect in the stand-in).
package com.tencent;

public enum TIMLogLevel {
    OFF,
    ERROR,
    WARN,
    INFO,
    DEBUG
}
