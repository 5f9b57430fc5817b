/*
 * Fragment-activity version of the same base behaviour: each resume registers a TIMManager status
 * listener, and a forced-offline event opens a dialog that cannot be cancelled. Both of its
 * buttons run clear, which dismisses it, exits through ExitUtil, finishes MainActivity.INSTANCE
 * and rActivity, and opens LoginActivity. Pressing back closes the screen with a slide-out
 * animation.
 */
package com.galdefen.pigai.activity.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galdefen.basic.activity.GaldefenBaseFragmentActivity;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.start.LoginActivity;
import com.galdefen.pigai.utils.ExitUtil;
import com.galdefen.pigai.widget.ChangeColorTextView;
import com.tencent.TIMManager;
import com.tencent.TIMUserStatusListener;

/**
 * 基类
 */
public abstract class PiGaiBaseFragmentActivity extends GaldefenBaseFragmentActivity{
    @Override
    protected void onResume() {
        super.onResume();

        // Each activity registers its own listener with the shared TIMManager instance when it
        // resumes. When forced offline, remind() runs on the activity whose listener is set.
        TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                remind();
            }

            // Only forced offline is handled; expired signatures do nothing.
            @Override
            public void onUserSigExpired() {

            }
        });
    }

    /**
     * 账号在其他设备上登录则提示
     */
    private void remind() {
        final android.app.AlertDialog remindDialog = new android.app.AlertDialog.Builder(this).create();
        // Neither outside touches nor the back key can close it, so clear() always runs.
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.setCancelable(false);
        // The dialog is shown before its window content is set, since the AlertDialog installs its
        // own layout on first show and would overwrite a view set earlier.
        remindDialog.show();
        View view = View.inflate(this, R.layout.layout_main_remind_dialog, null);
        ChangeColorTextView tvMainRemindDialogTitle = (ChangeColorTextView) view.findViewById(R.id.tvMainRemindDialogTitle);
        TextView tvMainRemindDialogContent = (TextView) view.findViewById(R.id.tvMainRemindDialogContent);
        TextView tvMainRemindDialogCancel = (TextView) view.findViewById(R.id.tvMainRemindDialogCancel);
        TextView tvMainRemindDialogEnsure = (TextView) view.findViewById(R.id.tvMainRemindDialogEnsure);
        View tvMainRemindDialogLine = view.findViewById(R.id.tvMainRemindDialogLine);
        tvMainRemindDialogLine.setVisibility(View.VISIBLE);
        tvMainRemindDialogCancel.setVisibility(View.VISIBLE);
        tvMainRemindDialogTitle.setText("提示");
        tvMainRemindDialogContent.setText("该账户在其他设备上登录，此设备已注销");
        tvMainRemindDialogEnsure.setText("确认");
        remindDialog.getWindow().setContentView(view);
        view.findViewById(R.id.tvMainRemindDialogEnsure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear(remindDialog);
            }
        });

        // Cancel is shown and leads to the same logout as confirm; with the dialog not cancelable
        // there is no way out that skips clear.
        view.findViewById(R.id.tvMainRemindDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear(remindDialog);
            }
        });
    }

    /**
     * Dismisses the dialog before any activity finishes, so its window does not stay attached to a
     * closing activity, then routes to login.
     */
    private void clear(AlertDialog remindDialog) {
        remindDialog.dismiss();
        ExitUtil.exit(rActivity);
        MainActivity.INSTANCE.finish();
        startActivity(new Intent(rActivity, LoginActivity.class));
        rActivity.finish();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without going through the superclass's back handling, so back always
        // closes this activity, and the slide-out-to-the-right transition applies to that close.
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }
}
