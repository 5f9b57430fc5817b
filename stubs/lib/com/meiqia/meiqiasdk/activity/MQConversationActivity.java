// Stand-in for Meiqia's MQConversationActivity: a plain screen built in code (no resources) with
// the title "客服" and the text to send first, if any. No network.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike Meiqia's chat screen, this stub starts no conversation: it only shows a title and the
 * text to send first, without sending it.
 */
public class MQConversationActivity extends Activity {

    public static final String EXTRA_PRE_SEND_TEXT = "preSendText";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("客服");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        String text = getIntent().getStringExtra(EXTRA_PRE_SEND_TEXT);
        if (!TextUtils.isEmpty(text)) {
            TextView message = new TextView(this);
            message.setText(text);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = pad;
            root.addView(message, lp);
        }
        setContentView(root);
    }
}
