/*
 * Shows picture entries in a grid. An empty string is the add-picture slot, and any other string
 * is a picture with a delete icon.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.galdefen.pigai.R;
import com.galdefen.pigai.utils.AppVariables;

public class AddNetPicGvAdapter extends BGAAdapterViewAdapter<String> {


    public AddNetPicGvAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String s) {
        // For an empty or null entry, the delete icon is hidden and the add-picture placeholder is
        // used.
        if (TextUtils.isEmpty(s)) {
            helper.setVisibility(R.id.imgAddComposGvItemDel, View.GONE);
            Glide.with(mContext).load(s).placeholder(R.mipmap.ic_add_pic).into(helper.getImageView(R.id.imgAddComposGvItem));
        } else {
            helper.setVisibility(R.id.imgAddComposGvItemDel, View.VISIBLE);
            // Local files load directly; server names get the new or old picture host prefix
            if (s.contains("/storage/")) {
                Glide.with(mContext).load(s).placeholder(R.mipmap.ic_add_pic_holder).into(helper.getImageView(R.id.imgAddComposGvItem));
            } else if (s.contains("img_")) {
                Glide.with(mContext).load(AppVariables.INSTANCE.getNewPicHeader() + s).placeholder(R.mipmap.ic_add_pic_holder).into(helper.getImageView(R.id.imgAddComposGvItem));
            } else {
                Glide.with(mContext).load(AppVariables.INSTANCE.getOldPicHeader() + s).placeholder(R.mipmap.ic_add_pic_holder).into(helper.getImageView(R.id.imgAddComposGvItem));
            }
        }
        // The three click targets are registered on every cell, the add slot included, so the
        // handler must tell cells apart by position and view id.
        helper.setItemChildClickListener(R.id.rlAddComposGvItem);
        helper.setItemChildClickListener(R.id.imgAddComposGvItem);
        helper.setItemChildClickListener(R.id.imgAddComposGvItemDel);
    }
}
