/*
 * Shows a number of up to three digits as images. The layout is inflated into this LinearLayout,
 * ButterKnife binds three ImageViews, and setScore maps each character to one of ten digit
 * drawables.
 */
package com.galdefen.pigai.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdefen.pigai.R;

import java.util.ArrayList;
import java.util.List;

public class CouponsNumView extends LinearLayout {

    @BindView(R.id.imgScoreView1)
    ImageView imgScoreView1;
    @BindView(R.id.imgScoreView2)
    ImageView imgScoreView2;
    @BindView(R.id.imgScoreView3)
    ImageView imgScoreView3;

    public CouponsNumView(Context context) {
        super(context);
        // Inflating with this view as root attaches the layout's children here, so bind can find
        // them by id.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_coupons_num_view, this);
        ButterKnife.bind(this, view);
    }

    public CouponsNumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_coupons_num_view, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Each character must be a decimal digit; it is parsed and used as an index into imgId, so '7'
     * picks ic_home_coupons_num_7. The string may hold at most three characters, because position
     * i goes to the i-th ImageView. Views are only made visible here; those past the string's
     * length keep their current visibility.
     */
    public void setScore(String score) {
        int[] imgId = {
                R.mipmap.ic_home_coupons_num_0,
                R.mipmap.ic_home_coupons_num_1,
                R.mipmap.ic_home_coupons_num_2,
                R.mipmap.ic_home_coupons_num_3,
                R.mipmap.ic_home_coupons_num_4,
                R.mipmap.ic_home_coupons_num_5,
                R.mipmap.ic_home_coupons_num_6,
                R.mipmap.ic_home_coupons_num_7,
                R.mipmap.ic_home_coupons_num_8,
                R.mipmap.ic_home_coupons_num_9
        };
        List<ImageView> imageViewList = new ArrayList<>();
        imageViewList.add(imgScoreView1);
        imageViewList.add(imgScoreView2);
        imageViewList.add(imgScoreView3);

        for (int i = 0; i < score.length(); i++) {
            imageViewList.get(i).setVisibility(VISIBLE);
            imageViewList.get(i).setImageResource(imgId[Integer.valueOf(String.valueOf(score.charAt(i)))]);
        }

    }
}
