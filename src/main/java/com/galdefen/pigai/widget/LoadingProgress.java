/*
 * Shows one full-screen loading overlay at a time through the single enum instance, which holds
 * the current popup. Each show dismisses the previous popup first, and dismiss clears the field,
 * so getLoadingPop returns null until the next show.
 */
package com.galdefen.pigai.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galdefen.pigai.R;

public enum LoadingProgress {
    INSTANCE;
    private PopupWindow loadingPop;

    public PopupWindow getLoadingPop() {
        return loadingPop;
    }

    public void loadingRemindShow(Context context, View parent) {
        // Without this, a second show would replace the field and leave the earlier popup on
        // screen with nothing left to dismiss it.
        loadingRemindDismiss();
        View contentView = View.inflate(context, R.layout.layout_loading_dialog, null);
        loadingPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        loadingPop.setTouchable(true);
        // Color 0 is fully transparent ARGB, so only the inflated layout is visible over the
        // screen.
        ColorDrawable dw = new ColorDrawable(0);
        loadingPop.setBackgroundDrawable(dw);
        loadingPop.setOutsideTouchable(false);
        loadingPop.showAtLocation(parent, Gravity.CENTER, 0, 0);
        contentView.findViewById(R.id.rlLoadingBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consume clicks so they don't reach the views underneath
            }
        });
    }

    public void loadingRemindDismiss() {
        if (loadingPop != null) {
            loadingPop.dismiss();
            loadingPop = null;
        }
    }
}
