package com.galdefen.pigai.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galdefen.pigai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a score of up to three digits as one digit image per view: CouponsNumView's layout and
 * views, with a setScore that takes a score's text.
 */
public class ScoreView extends CouponsNumView {

    public ScoreView(Context context) {
        super(context);
    }

    public ScoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the digits of the score's integer part, at most three (e.g. "85" or "85.5" shows 8 and
     * 5). Characters that are not digits are skipped. A null or empty score hides every digit view,
     * and views past the score's length are hidden.
     */
    @Override
    public void setScore(String score) {
        // Array index equals digit value, so this order must stay 0 to 9.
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

        String digits = "";
        if (score != null) {
            String intPart = score.trim();
            int dot = intPart.indexOf('.');
            if (dot >= 0) intPart = intPart.substring(0, dot);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < intPart.length() && sb.length() < imageViewList.size(); i++) {
                char c = intPart.charAt(i);
                if (c >= '0' && c <= '9') sb.append(c);
            }
            digits = sb.toString();
        }

        for (int i = 0; i < imageViewList.size(); i++) {
            ImageView imageView = imageViewList.get(i);
            if (i < digits.length()) {
                imageView.setVisibility(VISIBLE);
                imageView.setImageResource(imgId[digits.charAt(i) - '0']);
            } else {
                imageView.setVisibility(GONE);
            }
        }
    }
}
