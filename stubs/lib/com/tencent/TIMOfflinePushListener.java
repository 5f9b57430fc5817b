// Stand-in for Tencent IM's TIMOfflinePushListener: kept by TIMManager; the stand-in has no offline
// push channel, so it is never called.
package com.tencent;

public interface TIMOfflinePushListener {

    void handleNotification(TIMOfflinePushNotification notification);
}
