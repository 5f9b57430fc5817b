package com.galdefen.pigai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.TeacherListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Teacher rows with a choose box, for picking one teacher (single choice). A tap on a row's box
 * reports the new box state and the row to the ChooseListener; the caller then moves the choice
 * with setChoosePosition and redraws.
 */
public class TeacherListAdapter extends BGAAdapterViewAdapter<TeacherListVo.TeacherListData> {

    public interface ChooseListener {
        void onChooseListener(boolean isChoose, int currentChoosePosition);
    }

    private ChooseListener chooseListener;
    /** The chosen row, or -1 when none is chosen. */
    private int choosePosition = -1;

    public TeacherListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    public void setChooseListener(ChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    /**
     * Chooses the row at position, or clears the choice when isChoose is false.
     */
    public void setChoosePosition(boolean isChoose, int position) {
        choosePosition = isChoose ? position : -1;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, final int position, TeacherListVo.TeacherListData info) {
        helper.setItemChildClickListener(R.id.llTeacherListItem);

        final CheckBox cbChoose = helper.getView(R.id.cbChooseCorTeacherListItem);
        cbChoose.setChecked(position == choosePosition);
        cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseListener != null) {
                    chooseListener.onChooseListener(cbChoose.isChecked(), position);
                }
            }
        });

        ScaleRatingBar ratingBar = helper.getView(R.id.ratingBarTeacherLibListItemStar);
        // A zero or unreadable score still shows one star.
        float score = 0;
        try {
            score = Float.valueOf(info.getStar_level_score());
        } catch (Exception e) {
            score = 0;
        }
        ratingBar.setRating(score == 0 ? 1F : score);

        String spec = TextUtils.isEmpty(info.getSpecialty_teache()) ? "暂无" : info.getSpecialty_teache();
        helper.setText(R.id.tvTeacherLibListItemTitle, info.getUser_name())
                .setText(R.id.tvTeacherLibListItemExplain, spec)
                .setText(R.id.tvTeacherLibListItemSchoolArea, info.getSchool_name())
                .setText(R.id.tvTeacherLibListItemCorNum, String.valueOf(info.getOrder_count()))
                .setText(R.id.tvTeacherLibListItemLevel, info.getAcquired_title())
                .setText(R.id.tvTeacherLibListItemSimplePrice, String.valueOf(info.getSimple_price()))
                .setText(R.id.tvTeacherLibListItemComplexPrice, String.valueOf(info.getComplex_price()))
                .setText(R.id.tvTeacherLibListItemMatchPrice, String.valueOf(info.getMatch_price()));
        // The contest price shows only for teachers who take contest essays.
        helper.setVisibility(R.id.llTeacherLibListItemMatchPrice,
                "1".equals(info.getMatch_price_switch()) ? View.VISIBLE : View.GONE);

        int defaultAvatar = "M".equals(info.getGender()) ? R.mipmap.ic_m_tea_header : R.mipmap.ic_f_tea_header;
        Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(info.getHeader_pic())).placeholder(defaultAvatar).dontAnimate().into(helper.getImageView(R.id.imgTeacherLibListItemHeader));
    }
}
