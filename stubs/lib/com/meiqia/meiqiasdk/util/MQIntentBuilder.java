// Stand-in for Meiqia's MQIntentBuilder: builds the Intent that opens the customer-service chat
// screen (the stand-in MQConversationActivity), optionally with a text to send first.
package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

public class MQIntentBuilder {

    private final Intent intent;

    public MQIntentBuilder(Context context) {
        intent = new Intent(context, MQConversationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    public MQIntentBuilder setPreSendTextMessage(String text) {
        intent.putExtra(MQConversationActivity.EXTRA_PRE_SEND_TEXT, text);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
