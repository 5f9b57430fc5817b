/*
 * Shows the pictures of an example composition as swipeable pages, with one page and one indicator
 * radio button per entry in the picture list of the "exampleInfo" extra. A page listener keeps the
 * indicators in step with the visible page. The overall-comment button opens
 * CorrectExampleOverallActivity with the same order info and the mark content held in the shared
 * ExampleMarkUtils.INSTANCE holder. initData fills that holder from saved mark JSON, and onDestroy
 * empties it. initData reads orderInfo and pageAdapter, which initGui creates, and the page
 * listener reads rbList, which initData fills.
 */
package com.galdefen.pigai.activity.mine.cor_example;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.adapter.MyViewPageAdapter;
import com.galdefen.pigai.entity.ExampleInfoVo;
import com.galdefen.pigai.entity.MarkContentVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.utils.ExampleMarkUtils;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.my_ges_img.GestureImageView;

import java.util.ArrayList;
import java.util.List;

public class CorrectExamplePicActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarCorrectPic)
    MyTopActionBar actionBarCorrectPic;
    @BindView(R.id.vpCorrectPic)
    ViewPager vpCorrectPic;
    @BindView(R.id.rgCorrectPic)
    RadioGroup rgCorrectPic;
    @BindView(R.id.rbCorrectPicActionOverall)
    TextView rbCorrectPicActionOverall;

    private MyViewPageAdapter pageAdapter;
    /**
     * Static handle to the live screen. It is set in initGui and cleared in onDestroy only when it
     * still points at this instance, so an older instance being destroyed does not wipe a newer
     * one.
     */
    public static CorrectExamplePicActivity INSTANCE;
    /**
     * Indicator buttons in page order; index i corresponds to page i.
     */
    private List<RadioButton> rbList;
    private ExampleInfoVo.ExampleInfoData orderInfo;


    @Override
    protected void initGui() {
        INSTANCE = this;
        // The cast assumes topView's parent is a LinearLayout. The spacer is sized to the status
        // bar height so the content starts below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);

        actionBarCorrectPic.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "批改图片", 3, null);
        // If this extra is missing, orderInfo is null and the getPic_list() call in initData
        // throws.
        orderInfo = (ExampleInfoVo.ExampleInfoData) getIntent().getSerializableExtra("exampleInfo");
        pageAdapter = new MyViewPageAdapter();
        // Keeps one page on each side of the current one attached, so neighbouring pictures are
        // already loaded when swiping.
        vpCorrectPic.setOffscreenPageLimit(1);
        vpCorrectPic.setAdapter(pageAdapter);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initEvent() {
        vpCorrectPic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checks only the button whose index equals the selected position. rbList is
                // filled in initData in page order.
                for (int i = 0; i < rbList.size(); i++) {
                    if (position == i) {
                        rbList.get(i).setChecked(true);
                    } else {
                        rbList.get(i).setChecked(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        rbCorrectPicActionOverall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Falls back to an empty MarkContentVo, so the next screen always receives a
                // non-null "markTag" extra even when no marks have been made yet.
                MarkContentVo markContentVo = ExampleMarkUtils.INSTANCE.getMarkContentVo();
                if (markContentVo == null) {
                    markContentVo = new MarkContentVo();
                }
                Intent intent = new Intent(rActivity, CorrectExampleOverallActivity.class);
                intent.putExtra("exampleInfo", orderInfo);   //设置订单信息
                intent.putExtra("markTag", markContentVo);     //设置标记对象
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        rbList = new ArrayList<>();

        LayoutInflater layoutInflater = LayoutInflater.from(rActivity);
        // An empty picture list produces no pages and no indicator buttons.
        for (int i = 0; i < orderInfo.getPic_list().size(); i++) {
            View view = layoutInflater.inflate(R.layout.layout_correct_pic_vp_item, null);
            GestureImageView imageView = view.findViewById(R.id.gimgCorrectPic);
            // Each picture's resource address is turned into a full URL by AppVariables and loaded
            // asynchronously by Glide into the zoomable image view.
            Glide.with(rActivity).load(AppVariables.INSTANCE.getImgUrl(orderInfo.getPic_list().get(i).getResource_adress())).into(imageView);
            pageAdapter.addView(view);

            //添加rb
            View rbLayout = layoutInflater.inflate(R.layout.layout_correct_pic_rb, null);
            RadioButton rb = rbLayout.findViewById(R.id.rbCorPicVpItem);
            // RadioGroup.LayoutParams margins are in pixels, so the 10 px gap between indicators
            // is not density-scaled.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(rActivity, null);
            params.rightMargin = 10;
            // Only the first button starts checked, which matches the pager's initial page 0.
            rb.setChecked(i == 0);
            rbList.add(rb);
            rbLayout.setLayoutParams(params);
            rgCorrectPic.addView(rbLayout);
        }
        // Notified once, after all pages have been added, rather than once per page.
        pageAdapter.notifyDataSetChanged();

        // With no saved mark info or content, the shared holder is left as it is. The overall
        // button then falls back to an empty MarkContentVo if the holder is null.
        if (orderInfo.getMarkInfo() == null) return;
        if (orderInfo.getMarkInfo().getCor_content() == null) return;
        // The stored cor_content string is parsed as JSON into a MarkContentVo, which replaces
        // whatever the shared holder held before.
        MarkContentVo markContentVo = new Gson().fromJson(orderInfo.getMarkInfo().getCor_content(), MarkContentVo.class);
        ExampleMarkUtils.INSTANCE.setMarkContentVo(markContentVo);
    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_correct_pic;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (INSTANCE == this) {
            INSTANCE = null;
        }
        // The shared mark holder is cleared on every destroy, even when INSTANCE was already
        // pointing at another instance.
        ExampleMarkUtils.INSTANCE.setMarkContentVo(null);
    }
}
