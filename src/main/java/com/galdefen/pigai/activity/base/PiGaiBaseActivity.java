/*
 * Base screen that logs the user out when the chat SDK reports the account was signed in
 * elsewhere, and adds slide animations to opening and closing screens. On every resume it
 * registers a status listener with the shared TIMManager; a forced-offline event shows a dialog
 * that cannot be dismissed, and either of its buttons calls clear, which closes the activities,
 * exits through ExitUtil and opens the login screen. showNotification slides a 150 px banner down
 * from the top of the window, holds it, slides it back up and removes it.
 */
package com.galdefen.pigai.activity.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdefen.basic.activity.GaldefenBaseActivity;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.start.LoginActivity;
import com.galdefen.pigai.application.MyApplication;
import com.galdefen.pigai.utils.ExitUtil;
import com.galdefen.pigai.widget.ChangeColorTextView;
import com.tencent.TIMManager;
import com.tencent.TIMUserStatusListener;

/**
 * 基类
 */
public abstract class PiGaiBaseActivity extends GaldefenBaseActivity{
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

            // Expired user signatures get no handling; only forced offline leads to the dialog.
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
        // show() comes before setContentView below because the AlertDialog builds its own content
        // while it is first shown, which would replace a view set earlier.
        remindDialog.show();
        View view = View.inflate(this, R.layout.layout_main_remind_dialog, null);
        ChangeColorTextView tvMainRemindDialogTitle = (ChangeColorTextView) view.findViewById(R.id.tvMainRemindDialogTitle);
        TextView tvMainRemindDialogContent = (TextView) view.findViewById(R.id.tvMainRemindDialogContent);
        // The cancel button is also made visible, and it runs the same clear as confirm, so both
        // choices end in logout.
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

        view.findViewById(R.id.tvMainRemindDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear(remindDialog);
            }
        });
    }

    /**
     * Dismisses the dialog first so its window is not left attached to an activity that is
     * finishing.
     */
    private void clear(AlertDialog remindDialog) {
        remindDialog.dismiss();
        ExitUtil.exit(rActivity);
        // Finishes the activity held in MainActivity.INSTANCE, then opens LoginActivity from
        // rActivity before finishing rActivity itself.
        MainActivity.INSTANCE.finish();
        startActivity(new Intent(rActivity, LoginActivity.class));
        rActivity.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called right after finish, so the closing screen slides out to the right, the reverse of
        // the transition set in startActivity.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    @Override
    public void startActivity(Intent intent) {
        // GaldefenBaseActivity drops a repeated start; a second check here would see the first one's
        // time and drop the start whenever the clock ticked in between.
        super.startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }

    public void showNotification() {
        final WindowManager mWindowManager = getWindowManager();
        final View view = getLayoutInflater().inflate(R.layout.layout_my_compos_operate_pop, null);
        // Starting at -150 matches the window height of 150 set below, so the banner begins fully
        // above the window's visible area.
        final ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", -150, 0);
        translationY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Runs once the drop-in ends: after a 1500 ms pause the view slides back up over
                // 1000 ms, and its end listener removes the view from the window manager.
                final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0,-150);
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mWindowManager.removeView(view);
                        objectAnimator.cancel();
                    }
                });
                objectAnimator.setDuration(1000).setStartDelay(1500);
                objectAnimator.start();
                translationY.cancel();
            }
        });

        translationY.setDuration(1000).start();
        // The window is a translucent app window pinned to the top left corner, full width and 150
        // px high; FLAG_NOT_FOCUSABLE lets key input and focus stay with the activity underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // 设置window type

        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;

        // 设置图片格式，效果为背景透明

        params.format = PixelFormat.TRANSLUCENT;

        // 设置Window flag

        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN

                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        params.gravity = Gravity.LEFT | Gravity.TOP;

        // 设置悬浮窗口长宽数据

        params.x = 0;

        params.y = 0;



        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        params.height = 150;

        mWindowManager.addView(view, params);
    }
}
