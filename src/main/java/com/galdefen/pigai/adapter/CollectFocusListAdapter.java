/*
 * Binds collected article rows. Each row shows a title and abstract passed through
 * StringUtil.Repex, the author id followed by a formatted date, a Glide-loaded thumbnail, an
 * optional study-section label and up to two tag labels. A position-keyed map shared with the host
 * ticks each row's delete checkbox, and a delete-mode flag shows or hides that checkbox. Both are
 * read only in fillData, so the host must refresh the list after changing either.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.galdefen.basic.utils.StringUtil;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.ArticleInfoVo;
import com.galdefen.pigai.utils.AppVariables;

import java.util.HashMap;
import java.util.Map;

public class CollectFocusListAdapter extends BGAAdapterViewAdapter<ArticleInfoVo.ArticleInfoData> {

    // 选中集合
    private Map<Integer, Integer> selected = new HashMap<>();
    private boolean isDel = false;

    /**
     * Date pattern applied to create_time after it is parsed as a long.
     */
    public static String time_format = "yyyy-MM-dd";

    public CollectFocusListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ArticleInfoVo.ArticleInfoData model) {
        CheckBox cbHomeCouponsListItemDel = helper.getConvertView().findViewById(R.id.cbHomeCouponsListItemDel);
        // A null model binds nothing and registers no checkbox listener.
        if (model == null) {
            return;
        }
        // 设置图标
        if (selected.containsKey(position)) {
            cbHomeCouponsListItemDel.setChecked(true);
        } else {
            cbHomeCouponsListItemDel.setChecked(false);
        }
        // 是否显示删除控
        if (isDel) {
            helper.setVisibility(R.id.cbHomeCouponsListItemDel, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.cbHomeCouponsListItemDel, View.GONE);
        }
        // Checkbox changes go to the host through the base adapter's item-child listener.
        helper.setItemChildCheckedChangeListener(R.id.cbHomeCouponsListItemDel);
        // 正文
        helper.setText(R.id.tvFocusComModelListItemTitle, StringUtil.Repex(model.getArticle_title()))
                .setText(R.id.tvFocusComModelListItemAbs, StringUtil.Repex(model.getArticle_abs()))
                .setText(R.id.tvFocusComModelListItemCreate, model.getAuthor_id() + " " + TimeTransUtils.getNormalTime(Long.valueOf(model.getCreate_time()), time_format));
        ImageView imgFocusComModelListItemHeader = helper.getConvertView().findViewById(R.id.imgFocusComModelListItemHeader);
        // 图片url
        Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(model.getArticle_thumbnail())).placeholder(R.mipmap.ic_focus_place_holder).into(imgFocusComModelListItemHeader);
        // 适用范围
        if (TextUtils.isEmpty(model.getStudy_section_name())) {
            helper.setVisibility(R.id.tvFocusComModelListItemSection, View.GONE);
        } else {
            helper.setText(R.id.tvFocusComModelListItemSection, model.getStudy_section_name());
            helper.setVisibility(R.id.tvFocusComModelListItemSection, View.VISIBLE);
        }
        // 两个标签控件先隐藏
        helper.setVisibility(R.id.tvFocusComModelListItemGenre, View.GONE);
        helper.setVisibility(R.id.tvFocusComModelListItemMatch, View.GONE);
        // 文章类型
        for (int i = 0; i < model.getArticle_tag().size(); i++) {
            switch (i) {
                case 0:
                    helper.setText(R.id.tvFocusComModelListItemGenre, model.getArticle_tag().get(i).getName());
                    helper.setVisibility(R.id.tvFocusComModelListItemGenre, View.VISIBLE);
                    break;
                case 1:
                    helper.setText(R.id.tvFocusComModelListItemMatch, model.getArticle_tag().get(i).getName());
                    helper.setVisibility(R.id.tvFocusComModelListItemMatch, View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Returns the live map, so the host's edits take effect on the next bind.
     */
    public Map<Integer, Integer> getSelected() {
        return selected;
    }

    /**
     * Replaces the map reference used by later binds.
     */
    public void setSelected(Map<Integer, Integer> selected) {
        this.selected = selected;
    }
}
