/*
 * Shows a swipeable full-screen gallery of order pictures passed in the launching Intent, with a
 * "current/total" counter and an exit button. initData decodes the JSON list in the "picList"
 * extra and inflates one page per picture. It starts an image load for each page and then jumps to
 * the page given by the "curPos" extra. The page listener registered in initEvent keeps the
 * counter in step as the user swipes. pagerNum is the state they share: initData sets it from the
 * list size and the listener reads it.
 */
package com.galdefen.pigai.activity.home_cor_example;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.adapter.MyViewPageAdapter;
import com.galdefen.pigai.entity.OrderPicInfo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.my_ges_img.GestureImageView;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 说明：图片预览
 */
public class PicPreviewActivity extends PiGaiBaseActivity {
    @BindView(R.id.vpPicPreview)
    ViewPager vpPicPreview;
    @BindView(R.id.tvPicPreviewPagerNum)
    TextView tvPicPreviewPagerNum;
    @BindView(R.id.tvPicPreviewExit)
    TextView tvPicPreviewExit;
    private MyViewPageAdapter pageAdapter;
    /**
     * Total page count, used as the denominator of the counter; it stays 0 until initData decodes
     * the list.
     */
    private int pagerNum = 0;

    @Override
    protected void initGui() {

    }

    @Override
    protected void initEvent() {
        vpPicPreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting the second page of four shows "2/4".
                tvPicPreviewPagerNum.setText((position + 1) + "/" + pagerNum);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvPicPreviewExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Sets the closing slide animation right after finish(), so it applies to this
                // activity's exit.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        });
    }

    @Override
    protected void initData() {
        pageAdapter = new MyViewPageAdapter();
        vpPicPreview.setOffscreenPageLimit(1);
        vpPicPreview.setAdapter(pageAdapter);

        // Index of the page to open on; without the extra the first page is shown.
        int curPos = getIntent().getIntExtra("curPos", 0);
        LayoutInflater inflate = LayoutInflater.from(rActivity);

        // The anonymous TypeToken subclass keeps the generic List<OrderPicInfo> type, so Gson
        // builds OrderPicInfo elements rather than generic maps.
        Type type = new TypeToken<List<OrderPicInfo>>() {
        }.getType();
        List<OrderPicInfo> picList = new Gson().fromJson(getIntent().getStringExtra("picList"), type);

        pagerNum = picList.size();
        GestureImageView gestureImageView;
        for (int i = 0; i < pagerNum; i++) {
            // The parent is null, so each page view is created detached and handed to the adapter
            // as it is.
            View view = inflate.inflate(R.layout.layout_correct_pic_vp_item, null);

            gestureImageView = (GestureImageView) view.findViewById(R.id.gimgCorrectPic);

            // AppVariables turns the stored resource address into the URL that Glide loads
            // asynchronously into this page's gesture image view.
            Glide.with(rActivity).load(AppVariables.INSTANCE.getImgUrl(picList.get(i).getResource_adress())).into(gestureImageView);

            pageAdapter.addView(view);
        }

        vpPicPreview.setCurrentItem(curPos);
        pageAdapter.notifyDataSetChanged();
        // Writes the counter for the starting page directly; for example, curPos 2 with 5 pictures
        // shows "3/5".
        tvPicPreviewPagerNum.setText((curPos + 1) + "/" + pagerNum);
    }


    @Override
    protected int getContentViewById() {
        return R.layout.activity_pic_preview;
    }

}
