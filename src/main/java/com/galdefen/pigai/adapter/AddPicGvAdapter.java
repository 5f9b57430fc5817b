/*
 * Grid adapter for picture paths, where an empty string marks the add slot. Each entry goes to
 * Glide unchanged, with no host prefix.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.galdefen.pigai.R;

public class AddPicGvAdapter extends BGAAdapterViewAdapter<String> {


    public AddPicGvAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String s) {
        // Only the delete icon depends on emptiness, and it is hidden for the add slot.
        if (TextUtils.isEmpty(s)) {
            helper.setVisibility(R.id.imgAddComposGvItemDel, View.GONE);
        } else {
            helper.setVisibility(R.id.imgAddComposGvItemDel, View.VISIBLE);
        }
        // One load serves both cases, with the add-picture image as the placeholder either way.
        Glide.with(mContext).load(s).placeholder(R.mipmap.ic_add_pic).into(helper.getImageView(R.id.imgAddComposGvItem));
        helper.setItemChildClickListener(R.id.rlAddComposGvItem);
        helper.setItemChildClickListener(R.id.imgAddComposGvItem);
        helper.setItemChildClickListener(R.id.imgAddComposGvItemDel);
    }
}
