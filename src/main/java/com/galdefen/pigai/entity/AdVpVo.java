/*
 * Sets up the home banner as statics: a shared list of ad rows, a holder that inflates each page
 * and loads its picture with Glide, and colour and indicator arrays. Every member is static, so
 * every banner that uses them reads the same list and holder.
 */
package com.galdefen.pigai.entity;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.galdefen.pigai.R;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.RoundAngleImageView;
import com.wenld.wenldbanner.helper.Holder;
import com.wenld.wenldbanner.helper.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdVpVo {
    /**
     * One list for the whole process, so whatever fills it changes what every reader sees.
     */
    public static List<AdListVo.AdListData> datas=new ArrayList<>();
    public static int[] bgColors = new int[]{0xFF66CCCC, 0xFFCCFF66, 0xFFFF99CC};
    public static int[] indicatorColors = new int[]{0xFF993366, 0xFFFFFF66, 0xFF666633};
    public static Holder<AdListVo.AdListData> holder=new Holder<AdListVo.AdListData>() {
        @Override
        public ViewHolder createView(Context context, ViewGroup parent, int layoutResource, int viewType) {
            // Ignores the layoutResource it is given and always inflates layout_home_ad_vp_item.
            return ViewHolder.createViewHolder(context, parent, R.layout.layout_home_ad_vp_item, getViewType(layoutResource));
        }

        @Override
        public void UpdateUI(Context context, ViewHolder contentHolder, int position, AdListVo.AdListData data) {
            RoundAngleImageView imageView=(RoundAngleImageView)contentHolder.getView(R.id.imgHomeAdVp);
            // Converts ad_pic through getImgUrl before handing it to Glide for the image view.
            Glide.with(context).load(AppVariables.INSTANCE.getImgUrl(data.getAd_pic())).into(imageView);
        }

        @Override
        public int getViewType(int dataPosition) {
            return 0;
        }
    };
    /**
     * Two drawables, the unselected one first and the focused one second.
     */
    public static int[] indicatorGrouop = new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused};
}
