/*
 * Guide screen: it shows three full-screen images in a swipeable pager, and its button opens
 * MainActivity. initData builds the adapter, attaches it, adds one ImageView per image, and then
 * notifies the adapter so the pager shows the pages added after attachment.
 */
package com.galdefen.pigai.activity.start;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.adapter.MyViewPageAdapter;

public class LeadActivity extends PiGaiBaseActivity {

    @BindView(R.id.vpLead)
    ViewPager vpLead;
    @BindView(R.id.tvLead)
    TextView tvLead;
    private MyViewPageAdapter pageAdapter;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_lead;
    }

    @Override
    protected void initGui() {
    }

    @Override
    protected void initEvent() {
        tvLead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(rActivity, MainActivity.class));
                // Finishing removes the guide from the back stack, so back from MainActivity does
                // not show it again.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        pageAdapter = new MyViewPageAdapter();
        // The adapter is attached while still empty, so the notifyDataSetChanged after the loop is
        // what makes the three pages appear.
        vpLead.setAdapter(pageAdapter);

        int[] imageIds = new int[]{
                R.mipmap.img_guide_1,
                R.mipmap.img_guide_2,
                R.mipmap.img_guide_3
        };

        for (int imageId : imageIds) {
            ImageView image = new ImageView(this);
            // FIT_XY stretches each image to fill the page without keeping its aspect ratio.
            image.setScaleType(ImageView.ScaleType.FIT_XY ); //平铺
            image.setImageResource(imageId); //设置图片
            pageAdapter.addView(image);

        }
        pageAdapter.notifyDataSetChanged();
    }
}
