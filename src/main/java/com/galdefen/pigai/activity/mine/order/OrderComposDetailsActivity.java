/*
 * Shows one order's composition details, passed in through the intent extra "orderInfo". initGui
 * sizes the status-bar spacer, sets the back action, and fills the title, tag line, date and
 * requirement text and picture. initData then shows either a picture grid or plain text, depending
 * on content_type. orderInfo is the state shared between the two methods, so initData relies on
 * initGui having run first. Tapping a picture cell opens a preview screen with the whole picture
 * list and the tapped position.
 */
package com.galdefen.pigai.activity.mine.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.home_cor_example.PicPreviewActivity;
import com.galdefen.pigai.adapter.CorResultPicGvAdapter;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;

public class OrderComposDetailsActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarOrderComDetails)
    MyTopActionBar actionBarOrderComDetails;
    @BindView(R.id.tvOrderComDetailsTitle)
    TextView tvOrderComDetailsTitle;
    @BindView(R.id.tvOrderComDetailsTag)
    TextView tvOrderComDetailsTag;
    @BindView(R.id.tvOrderComDetailsTime)
    TextView tvOrderComDetailsTime;
    @BindView(R.id.tvOrderComDetailsTitleReqTxt)
    TextView tvOrderComDetailsTitleReqTxt;
    @BindView(R.id.imgOrderComDetailsTitleReqPic)
    ImageView imgOrderComDetailsTitleReqPic;
    @BindView(R.id.etOrderComDetails)
    TextView etOrderComDetails;
    @BindView(R.id.gvOrderComDetails)
    GridView gvOrderComDetails;

    /**
     * Set once from the intent in initGui and then read by initData and the grid click listener;
     * it is never null-checked, so the extra must be present.
     */
    private OrderInfoVo.OrderInfoData orderInfo;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_order_com_details;
    }

    @Override
    protected void initGui() {
        //顶部占位视图高度设为状态栏高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        // The cast above requires topView's parent to be a LinearLayout; the spacer gets the
        // status bar's height.
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);
        //topbar设置
        actionBarOrderComDetails.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                // Runs right after finish() so this slide animation replaces the default exit
                // transition.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "作文详情", 3, null);
        //作文信息
        orderInfo = (OrderInfoVo.OrderInfoData) getIntent().getSerializableExtra("orderInfo");
        tvOrderComDetailsTitle.setText(orderInfo.getCompos_title());
        // study_rank must be an integer string, since Integer.valueOf throws NumberFormatException
        // otherwise; AppConstants maps that number to a label.
        tvOrderComDetailsTag.setText("标签：" + AppConstants.getStudySectionStr(Integer.valueOf(orderInfo.getStudy_rank())) + "   " + orderInfo.getCompos_genre_name() + "   " + orderInfo.getMatch_compos_name());
        tvOrderComDetailsTitleReqTxt.setText(orderInfo.getProposition_requirement());
        // create_time must parse as a long, and only its date part is shown.
        tvOrderComDetailsTime.setText(TimeTransUtils.getNormalTime(Long.valueOf(orderInfo.getCreate_time()), "yyyy-MM-dd"));
        //显示作文相关要求
        if (TextUtils.isEmpty(orderInfo.getProposition_requirement_pic())) {
            // INVISIBLE keeps the image's space in the layout, and the Glide load below still runs
            // with the empty path.
            imgOrderComDetailsTitleReqPic.setVisibility(View.INVISIBLE);
        }
        Glide.with(rActivity).load(AppVariables.INSTANCE.getImgUrl(orderInfo.getProposition_requirement_pic()))
                .placeholder(R.mipmap.ic_add_pic_holder).dontAnimate().into(imgOrderComDetailsTitleReqPic);
    }

    @Override
    protected void initData() {
        //作文内容
        if (orderInfo.getContent_type().equals("1")) {  //图片
            // Cell width is the screen width minus 60dp, split three ways; for example, a 1080px
            // screen where 60dp is 180px gives (1080 - 180) / 3 = 300px.
            int itemWidth = (ScreenUtil.getScreenWidth(rActivity) - ScreenUtil.dip2px(rActivity, 60)) / 3;
            int height = itemWidth;
            // Up to three pictures get one cell's height; more get two cells plus 15dp, for
            // example 300 * 2 + 45 = 645px at that density.
            if (orderInfo.getPic_list().size() > 3) {
                height = itemWidth * 2 + ScreenUtil.dip2px(rActivity, 15);
            }
            // These new RelativeLayout params replace the grid's own, dropping any margins or
            // rules from the layout file, so the grid's parent must be a RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            gvOrderComDetails.setLayoutParams(params);

            etOrderComDetails.setVisibility(View.GONE);
            gvOrderComDetails.setVisibility(View.VISIBLE);
            CorResultPicGvAdapter adapter = new CorResultPicGvAdapter(rActivity, R.layout.layout_pic_compos_gv_item);
            gvOrderComDetails.setAdapter(adapter);
            adapter.setData(orderInfo.getPic_list());

            adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                @Override
                public void onItemChildClick(ViewGroup parent, View childView, int position) {
                    // Only taps on the cell container open the preview, which receives the whole
                    // list as JSON along with the tapped index.
                    if (childView.getId() == R.id.rlAddComposGvItem) {
                        Intent previewIntent = new Intent(rActivity, PicPreviewActivity.class);
                        previewIntent.putExtra("picList", new Gson().toJson(orderInfo.getPic_list()));
                        previewIntent.putExtra("curPos", position);
                        startActivity(previewIntent);
                    }
                }
            });
        } else if (orderInfo.getContent_type().equals("2")) {
            etOrderComDetails.setVisibility(View.VISIBLE);
            gvOrderComDetails.setVisibility(View.GONE);
            etOrderComDetails.setText(orderInfo.getCompos_content());
        }
    }

    /**
     * No listeners are needed beyond those set in initGui and initData.
     */
    @Override
    protected void initEvent() {

    }
}
