/*
 * Binds order pictures into a grid. Each cell is sized as a square, one third of the screen width
 * left after subtracting 60dp. Images load through Glide with a placeholder, and cell taps go to
 * the host through the base adapter's item-child click listener.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.OrderPicInfo;
import com.galdefen.pigai.utils.AppVariables;

public class CorResultPicGvAdapter extends BGAAdapterViewAdapter<OrderPicInfo> {
    public CorResultPicGvAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, OrderPicInfo model) {
        // 控件宽度为屏幕宽度减去60dp后三等分
        int screenWidth = ScreenUtil.getScreenWidth(mContext);
        // Example: a 1080px screen at density 3 turns 60dp into 180px, so each cell is (1080 -
        // 180) / 3 = 300px. Integer division drops any remainder.
        int width = (screenWidth - ScreenUtil.dip2px(mContext, 60)) / 3;

        Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(model.getResource_adress())).placeholder(R.mipmap.ic_add_pic_holder).into(helper.getImageView
                (R.id.imgAddComposGvItem));
        RelativeLayout rlAddComposGvItem = (RelativeLayout) helper.getView(R.id.rlAddComposGvItem);
        // New LinearLayout params replace the cell's existing layout params, forcing a
        // width-by-width square.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
        rlAddComposGvItem.setLayoutParams(lp);
        helper.setItemChildClickListener(R.id.rlAddComposGvItem);

    }


}
