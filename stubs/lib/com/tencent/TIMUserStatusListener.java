// Stand-in for Tencent IM's TIMUserStatusListener: onForceOffline is called (main thread) when the
// account has logged in elsewhere. onUserSigExpired is never called by the stand-in.
package com.tencent;

public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
