/*
 * Shows an order's pictures as swipeable pages, with one radio button per picture acting as a page
 * indicator, and opens the overall-comment screen. initGui reads the order from the "orderInfo"
 * extra and attaches an empty pager adapter. initData adds one page and one button for each
 * picture, then parses any saved mark content from JSON into the shared MarkUtils.INSTANCE holder.
 * The overall button reads that holder and forwards its object to CorrectOverallActivity, and
 * onDestroy empties it. The page listener needs list to have been filled by initData before any
 * page scroll.
 */
package com.galdefen.pigai.activity.correct_order;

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
import com.galdefen.pigai.entity.MarkContentVo;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.utils.MarkUtils;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.my_ges_img.GestureImageView;

import java.util.ArrayList;
import java.util.List;

public class CorrectPicActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;

    @BindView(R.id.actionBarCorrectPic)
    MyTopActionBar actionBarCorrectPic;

    @BindView(R.id.vpCorrectPic)
    ViewPager vpCorrectPic;

    @BindView(R.id.rgCorrectPic)
    RadioGroup rgCorrectPic;

    /**
     * Radio buttons in picture order: entry i belongs to pager page i, and the page listener
     * depends on that to check the matching button.
     */
    private List<RadioButton> list;

    /**
     * Order received through the "orderInfo" extra; it supplies the picture list and saved marks
     * here and is passed on unchanged to CorrectOverallActivity.
     */
    private OrderInfoVo.OrderInfoData orderInfo;

    /**
     * Assigned in initGui and cleared in onDestroy, so it refers to the most recently created
     * instance of this screen while that instance is alive.
     */
    public static CorrectPicActivity INSTANCE;

    private MyViewPageAdapter pageAdapter;

    @BindView(R.id.rbCorrectPicActionOverall)
    TextView rbCorrectPicActionOverall;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_correct_pic;
    }


    @Override
    protected void initGui() {

        INSTANCE = this;

        // Sizes the spacer view to the status bar height so the content starts below it; the cast
        // requires the spacer to sit in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);

        actionBarCorrectPic.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                // The slide animations replace the default exit transition for this close, which
                // is why they follow finish().
                overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_from_right);
            }
        }, "批改图片", 3, null);

        orderInfo = (OrderInfoVo.OrderInfoData) getIntent().getSerializableExtra("orderInfo");

        pageAdapter = new MyViewPageAdapter();
        // Keeps one page on each side of the current one alive, so neighbouring pictures stay
        // loaded while swiping.
        vpCorrectPic.setOffscreenPageLimit(1);
        vpCorrectPic.setAdapter(pageAdapter);
    }

    @Override
    @SuppressLint("ResourceType")
    protected void initEvent() {


        vpCorrectPic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly during a swipe with the index of the leftmost visible page, so
                // the checked button follows it: swiping from page 0 to 1 keeps button 0 checked
                // until page 1 fills the screen, then checks button 1.
                for (int i = 0; i < list.size(); i++) {
                    if (position == i) {
                        list.get(i).setChecked(true);
                    } else {
                        list.get(i).setChecked(false);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rbCorrectPicActionOverall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses mark content loaded in initData or on an earlier visit, or else starts an
                // empty one, and stores it back so the holder has it even when it was just
                // created.
                MarkContentVo markContentVo = MarkUtils.INSTANCE.getMarkContentVo();
                if (markContentVo == null)
                    markContentVo = new MarkContentVo();
                Intent intent = new Intent(rActivity, CorrectOverallActivity.class);
                intent.putExtra("orderInfo", orderInfo);
                intent.putExtra("markTag", markContentVo);
                MarkUtils.INSTANCE.setMarkContentVo(markContentVo);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

        list = new ArrayList<>();

        LayoutInflater layoutInflater = LayoutInflater.from(rActivity);


        // One page and one indicator button per picture; an empty picture list leaves both the
        // pager and the group empty.
        for (int i = 0; i < orderInfo.getPic_list().size(); i++) {

            View picView = layoutInflater.inflate(R.layout.layout_correct_pic_vp_item, null);

            GestureImageView gimgCorrectPic = (GestureImageView) picView.findViewById(R.id.gimgCorrectPic);
            // AppVariables turns the stored resource address into a loadable URL before Glide
            // loads it asynchronously into the page's image view.
            Glide.with(rActivity).load(AppVariables.INSTANCE.getImgUrl(orderInfo.getPic_list().get(i).getResource_adress())).into(gimgCorrectPic);

            pageAdapter.addView(picView);

            View rbView = layoutInflater.inflate(R.layout.layout_correct_pic_rb, null);
            RadioButton rbCorPicVpItem = (RadioButton) rbView.findViewById(R.id.rbCorPicVpItem);
            // The right margin of 10 pixels spaces the indicator buttons apart.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(rActivity, null);
            layoutParams.rightMargin = 10;
            list.add(rbCorPicVpItem);
            rbView.setLayoutParams(layoutParams);
            rgCorrectPic.addView(rbView);
        }

        // Tells the pager that its page count changed once all pages are added.
        pageAdapter.notifyDataSetChanged();

        // Without saved marks the holder keeps whatever it already held.
        if (orderInfo.getMarkInfo() == null)
            return;
        if (orderInfo.getMarkInfo().getMark_content() == null)
            return;

        // Saved marks arrive as a JSON string and are parsed into a MarkContentVo, which the
        // overall screen then starts from.
        MarkContentVo markContentVo = new Gson().fromJson(orderInfo.getMarkInfo().getMark_content(), com.galdefen.pigai.entity.MarkContentVo.class);
        MarkUtils.INSTANCE.setMarkContentVo(markContentVo);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so destroying an older
        // instance does not wipe a newer one's reference.
        if (INSTANCE == this)
            INSTANCE = null;
        // Drops the shared mark content so the next order does not start from this one's marks.
        MarkUtils.INSTANCE.setMarkContentVo(null);
    }
}
