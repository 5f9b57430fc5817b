/*
 * Inflates a layout into this RelativeLayout and shows an integer index in its bound TextView. It
 * also carries a start and end offset that callers store and read back.
 */
package com.galdefen.pigai.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdefen.pigai.R;

public class DrawSign extends RelativeLayout {

    private int index = 0;
    private int h = 0;

    @BindView(R.id.tvDrawSignIndex)
    TextView tvDrawSignIndex;
    private int startOff, endOff;

    /**
     * Shows signIndex but does not store it in index; only setIndex updates that field.
     */
    public DrawSign(Context context, int signIndex) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_draw_sign_view, this);
        ButterKnife.bind(this, view);
        tvDrawSignIndex.setText(String.valueOf(signIndex));
    }

    public DrawSign(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_draw_sign_view, this);
        ButterKnife.bind(this, view);
    }

    public void setIndex(int index) {
        this.index = index;
        tvDrawSignIndex.setText(String.valueOf(index));
    }

    public int getStartOff() {
        return this.startOff;
    }

    public void setStartOff(int off) {
        this.startOff = off;
    }

    public int getEndOff() {
        return this.endOff;
    }

    public void setEndOff(int off) {
        this.endOff = off;
    }

    /**
     * Reads the TextView's RelativeLayout.LayoutParams height, which may be a pixel size or one of
     * the negative MATCH_PARENT and WRAP_CONTENT constants. The cast requires the TextView's
     * parent to be a RelativeLayout.
     */
    public int getH() {
        LayoutParams params = (LayoutParams) tvDrawSignIndex.getLayoutParams();
        return params.height;
    }
}
