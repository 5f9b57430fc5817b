// Stand-in for Tencent IM's TIMOfflinePushNotification: an offline push as handed to
// TIMOfflinePushListener. The stand-in never creates one (no offline push channel); doNotify shows
// nothing.
package com.tencent;

import android.content.Context;

public class TIMOfflinePushNotification {

    TIMOfflinePushNotification() {
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    public void doNotify(Context context, int iconResId) {
    }
}
