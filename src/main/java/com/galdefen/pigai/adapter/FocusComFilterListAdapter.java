/*
 * Renders a list of filter groups, each row a title plus a LabelsView of its children's grandson
 * names, and restores up to three remembered choices: grade, genre and match, each stored as a row
 * position and label text. On each bind the labels are rebuilt and cleared, then any remembered
 * choice for that row is reselected by matching text, and finally everything is cleared again if
 * reset is set. Label changes are forwarded to ChooseLabelResultListener with the child model and
 * the row index.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.FilterFocusComModel;
import com.galdefen.pigai.widget.LabelsView;

import java.util.ArrayList;
import java.util.List;

public class FocusComFilterListAdapter extends BGAAdapterViewAdapter<FilterFocusComModel> {

    public interface ChooseLabelResultListener {

        /**
         * The first argument receives the label's isSelect value from LabelsView, not a reset
         * flag.
         */
        public void onResultListener(boolean isReset, FilterFocusComModel.FilterFocusComChildModel filterFocusComChildModel, int chooePosition);
    }

    private ChooseLabelResultListener chooseLabelResultListener;

    /**
     * Once true, every row rebinds with no selection, until it is set back to false.
     */
    private boolean reset = false;

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    /**
     * Row position and label text of the remembered grade choice; -1 matches no row, so nothing is
     * restored. The genre and match pairs below work the same way.
     */
    private int gradePos = -1;
    private String gradeStr = "";
    private int genrePos = -1;
    private String genreStr = "";
    private int matchPos = -1;
    private String matchStr = "";

    public void setChoosedGradeLabelStr(int gradePos, String gradeStr) {
        this.gradePos = gradePos;
        this.gradeStr = gradeStr;
    }

    public void setChoosedGenreLabelStr(int genrePos, String genreStr) {
        this.genrePos = genrePos;
        this.genreStr = genreStr;
    }

    public void setChoosedMatchLabelStr(int matchPos, String matchStr) {
        this.matchPos = matchPos;
        this.matchStr = matchStr;
    }

    public FocusComFilterListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, final int i, final FilterFocusComModel data) {

        LabelsView labFocusComposFilterListItemContent = (LabelsView) bgaViewHolderHelper.getConvertView().findViewById(R.id.labFocusComposFilterListItemContent);
        bgaViewHolderHelper.setText(R.id.tvFocusComposFilterListItemTitle, data.getName());
        ArrayList<String> labs = new ArrayList<>();
        for (FilterFocusComModel.FilterFocusComChildModel item : data.getData()) {
            labs.add(item.getGrandson_name());
        }
        labFocusComposFilterListItemContent.setLabels(labs);
        // Clears any selection left on a recycled LabelsView before remembered choices are
        // reapplied.
        labFocusComposFilterListItemContent.clearAllSelect();
        labFocusComposFilterListItemContent.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object labelData, boolean isSelect, int position) {
                if (chooseLabelResultListener != null) {
                    // position indexes data.getData() directly, which lines up because labs was
                    // built from that list in the same order.
                    chooseLabelResultListener.onResultListener(isSelect, data.getData().get(position), i);
                }
            }
        });
        // The text is compared against every label, so if two labels share it, setSelects is
        // called once for each in order. For example, gradePos 1 with gradeStr equal to label 2 of
        // row 1 selects index 2 in that row.
        if (gradePos == i) {
            for (int j = 0; j < labs.size(); j++) {
                if (gradeStr.equals(labs.get(j))) {
                    List<Integer> items = new ArrayList<>();
                    items.add(j);
                    labFocusComposFilterListItemContent.setSelects(items);
                }
            }
        }
        if (genrePos == i) {
            for (int j = 0; j < labs.size(); j++) {
                if (genreStr.equals(labs.get(j))) {
                    List<Integer> items = new ArrayList<>();
                    items.add(j);
                    labFocusComposFilterListItemContent.setSelects(items);
                }
            }
        }
        if (matchPos == i) {
            for (int j = 0; j < labs.size(); j++) {
                if (matchStr.equals(labs.get(j))) {
                    List<Integer> items = new ArrayList<>();
                    items.add(j);
                    labFocusComposFilterListItemContent.setSelects(items);
                }
            }
        }
        // Runs after the restores so that reset overrides any remembered choice.
        if (reset)
            labFocusComposFilterListItemContent.clearAllSelect();
    }

    public void setChooseLabelResultListener(ChooseLabelResultListener chooseLabelResultListener) {
        this.chooseLabelResultListener = chooseLabelResultListener;
    }
}
