/*
 * Builds its own children in setLabels, one TextView per string, and every other method casts
 * children to TextView, so they must all be labels. A label's selection lives only in its selected
 * flag, which setLabelSelect sets together with the matching colors and a fresh rounded
 * background. onMeasure and onLayout apply the same wrap rule with one spacing gap, so a change to
 * one must be made in both.
 */
package com.galdefen.pigai.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Flow of label TextViews that wrap onto new lines. At most one label is selected at a time: a tap
 * on a label selects it (and deselects the one selected before), a tap on the selected label
 * deselects it. The listener hears about these taps only; setSelects and clearAllSelect change the
 * selection quietly.
 */
public class LabelsView extends ViewGroup {

    /**
     * Fired once per label a tap changes; when a tap moves the selection, the old label is
     * reported with false before the new one with true.
     */
    public interface OnLabelSelectChangeListener {
        /**
         * @param label    the label view
         * @param data     the label's text as given to setLabels
         * @param isSelect whether the label is now selected
         * @param position the label's index in the list given to setLabels
         */
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    /**
     * Colors for the two states; setLabelSelect picks text and background by the selected flag.
     */
    private static final int COLOR_NORMAL_TEXT = Color.parseColor("#666666");
    private static final int COLOR_NORMAL_BG = Color.parseColor("#F2F2F2");
    private static final int COLOR_SELECT_TEXT = Color.parseColor("#FFFFFF");
    private static final int COLOR_SELECT_BG = Color.parseColor("#FF8A3D");

    private OnLabelSelectChangeListener onLabelSelectChangeListener;
    /**
     * Gap in pixels used both between labels on a line and between lines, set from 8dp in init.
     */
    private int spacing;

    public LabelsView(Context context) {
        super(context);
        init();
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        spacing = dp(8);
    }

    /**
     * Rounds to the nearest pixel: 5dp at density 1.5 is 7.5 + 0.5 = 8.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Replaces all labels with one TextView per text, none selected.
     */
    public void setLabels(List<String> labels) {
        // Drops earlier labels and their selection first; a null list leaves the view empty.
        removeAllViews();
        if (labels == null) return;
        for (int i = 0; i < labels.size(); i++) {
            final TextView label = new TextView(getContext());
            // Captured for the click listener; position is fixed at build time and equals the
            // child index because labels are added in list order.
            final int position = i;
            final String data = labels.get(i);
            label.setText(data);
            // The tag carries the text back to the listener as its data argument.
            label.setTag(data);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setPadding(dp(12), dp(5), dp(12), dp(5));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLabelClick(label, position);
                }
            });
            setLabelSelect(label, false);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onLabelClick(TextView label, int position) {
        if (label.isSelected()) {
            setLabelSelect(label, false);
            notifyChange(label, position, false);
            return;
        }
        // Clears any other selected label, reporting it with its child index i, before selecting
        // the tapped one; with none selected, only one callback fires.
        for (int i = 0; i < getChildCount(); i++) {
            TextView other = (TextView) getChildAt(i);
            if (other != label && other.isSelected()) {
                setLabelSelect(other, false);
                notifyChange(other, i, false);
            }
        }
        setLabelSelect(label, true);
        notifyChange(label, position, true);
    }

    private void notifyChange(TextView label, int position, boolean isSelect) {
        if (onLabelSelectChangeListener != null) {
            onLabelSelectChangeListener.onLabelSelectChange(label, label.getTag(), isSelect, position);
        }
    }

    private void setLabelSelect(TextView label, boolean select) {
        label.setSelected(select);
        label.setTextColor(select ? COLOR_SELECT_TEXT : COLOR_NORMAL_TEXT);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(4));
        bg.setColor(select ? COLOR_SELECT_BG : COLOR_NORMAL_BG);
        label.setBackground(bg);
    }

    /**
     * Deselects every label.
     */
    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            setLabelSelect((TextView) getChildAt(i), false);
        }
    }

    /**
     * Selects the label at the first valid position of the list (single select) and deselects the
     * others. Positions out of range are ignored.
     */
    public void setSelects(List<Integer> positions) {
        if (positions == null) return;
        // Example: [7, 2, 0] with 5 labels skips 7, selects 2 and returns, so 0 is never applied;
        // an empty or all-invalid list changes nothing.
        for (Integer position : positions) {
            if (position != null && position >= 0 && position < getChildCount()) {
                for (int i = 0; i < getChildCount(); i++) {
                    setLabelSelect((TextView) getChildAt(i), i == position);
                }
                return;
            }
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener onLabelSelectChangeListener) {
        this.onLabelSelectChangeListener = onLabelSelectChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxLineWidth = unbounded ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + spacing + cw > maxLineWidth) {
                // Wraps onto a new line.
                usedWidth = Math.max(usedWidth, lineWidth);
                // Adds the finished line's height plus the gap below it; the last line's height is
                // added after the loop with no gap.
                totalHeight += lineHeight + spacing;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Mirrors the onMeasure test: x already includes the previous gap, so x + cw >
            // maxRight is lineWidth + spacing + cw > maxLineWidth whenever the view got the width
            // it measured for.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            // lineHeight keeps the tallest label of the line, so the next line starts below it.
            x += cw + spacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
