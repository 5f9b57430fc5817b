/*
 * A TextView that is not editable by default and keeps a selection as two EditTextOffY markers,
 * each holding a character offset and the bottom y of its line in view coordinates. When isEdit is
 * true, touches build the selection: down puts both markers on the touched offset, move drags the
 * end, and up orders them and records whether the range is non-empty. Otherwise the superclass
 * handles the touch, and in MODE_LOOK both fields share one marker at the tapped offset. Callers
 * move handles through setSelectOffforXY and place them with getXforOff and getYforOff.
 */
package com.galdefen.pigai.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.widget.TextView;

public class CorrectText extends AppCompatTextView {
    private Boolean isEdit = false;
    private Boolean isValidSelect = false;
    /**
     * Markers start null; setSelectOffforXY, getXforOff and the move and up touch steps expect
     * them to exist.
     */
    private EditTextOffY startOffY;
    private EditTextOffY endOffY;

    /**
     * Updated only in setTextStr and used as the upper bound for offsets before a selection is
     * applied.
     */
    private int textLength;

    /**
     * In setSelectOffforXY only SELECT_ID_START moves the start marker; every other id moves the
     * end.
     */
    public static final int SELECT_ID_START = 0x003;
    public static final int SELECT_ID_END = 0x004;
    public static final int MODE_CORRECT = 0x01;
    public static final int MODE_LOOK = 0x02;

    /**
     * Starts as 0, which is neither mode, so non-edit touches record nothing until a mode is set.
     */
    private int current_mode = 0;


    public CorrectText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public CorrectText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CorrectText(Context context) {
        super(context);
    }

    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
    public interface ScrollViewListener {

        void onScrollChanged(CorrectText scrollView, int x, int y, int oldx, int oldy);

    }
    /**
     * Non-static so setOff can reach getYforOff on the enclosing view. Every setOff needs a layout
     * and takes y from the current scroll position.
     */
    public class EditTextOffY
    {
        private int off;
        private int y;

        public void clear()
        {
            this.off = 0;
            this.y = 0;
        }

        public int getOff() {
            return off;
        }

        public void setOff(int off) {
            this.off = off;
            this.setY(getYforOff(off));
        }

        public int getY() {
            return y;
        }

        private void setY(int y) {
            this.y = y;
        }
    }
    public class LetterSpacing {
        public final static float NORMAL = 6f;
    }

    @Override
    public boolean getDefaultEditable() {
        return false;
    }
    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
    }
    // 词之间的间距
    private float letterSpacing = LetterSpacing.NORMAL;
    /**
     * Returns the fixed 6f field regardless of any setLetterSpacing call.
     */
    @Override
    public float getLetterSpacing() {
        return this.letterSpacing;
    }

    private CharSequence originalText = "";

    public int getTextLength() {
        return textLength;
    }

    /**
     * Logs the new length at error level; text set by plain setText does not update textLength.
     */
    public void setTextStr(CharSequence text) {
        super.setText(text);
        textLength = text.length();
        Log.e("EditText", textLength + " ============================================");
    }

    /**
     * Builds the original text with a non-breaking space between characters and scales each space
     * to (6 + 1) / 10 = 0.7 of its width. For example, "ab" becomes a, space, b, with one span on
     * index 1.
     */
    private void applyLetterSpacing() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++)
        {
            builder.append(originalText.charAt(i));
            if (i + 1 < originalText.length()) {
                builder.append("\u00A0");// 不换行的空格
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            for (int i = 1; i < builder.toString().length(); i += 2) {
                finalText.setSpan(new ScaleXSpan((letterSpacing + 1) / 10), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, TextView.BufferType.SPANNABLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isEdit) {
            super.onTouchEvent(event);
            // 滑动校对
            if (current_mode == MODE_LOOK) {
                Layout layout = getLayout();

                // Touch y is relative to the visible area, so scrollY is added before looking up
                // the line in the full layout.
                int line = layout.getLineForVertical(getScrollY() + (int) event.getY());
                startOffY = new EditTextOffY();
                startOffY.setOff(layout.getOffsetForHorizontal(line, (int) event.getX()));
                startOffY.setY(getYforOff(startOffY.getOff()));

                // Both fields point to one marker, so the validity check finds equal offsets and
                // stores false.
                endOffY = startOffY;
                judgeIsValidSelect(this.startOffY, this.endOffY);

            }
            return true;// 取消文字选择
        }

        int action = event.getAction();
        Layout layout = getLayout();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 落点位置
                isValidSelect = false;
                //获取触摸位置的行数
                int currentLine = layout.getLineForVertical(getScrollY() + (int) event.getY());
                startOffY = new EditTextOffY();
                this.startOffY.setOff(layout.getOffsetForHorizontal(currentLine, (int) event.getX()));
                // Reuses an existing end marker, collapsing it onto the start so that a plain tap
                // gives an empty range.
                if (endOffY == null) {
                    endOffY = new EditTextOffY();
                }
                endOffY.setOff(startOffY.getOff());
                if (endOffY.getOff() <= textLength) {
                    Selection.setSelection(getEditableText(), startOffY.getOff());

                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (endOffY == null) {
                    endOffY = new EditTextOffY();
                }
                int currentLine1 = layout.getLineForVertical(getScrollY() + (int) event.getY());
                // Queries one pixel right of the touch. Expects a start marker from an earlier
                // ACTION_DOWN or setStartOffYAndEndOffY; while dragging left the range runs
                // backwards.
                endOffY.setOff(layout.getOffsetForHorizontal(currentLine1, 1 + (int) event.getX()));
                if (endOffY.getOff() <= textLength) {
                    Selection.setSelection(getEditableText(), startOffY.getOff(), endOffY.getOff());

                }
                return true;
            case MotionEvent.ACTION_UP:
                // Both markers must exist here. The swap through a copy leaves start <= end, with
                // each y recomputed by setOff: a drag from offset 20 back to 9 ends as start 9,
                // end 20.
                if (startOffY.getOff() > endOffY.getOff()) {
                    EditTextOffY sy = new EditTextOffY();
                    sy.setOff(startOffY.getOff());
                    sy.setY(startOffY.getY());
                    startOffY.setOff(endOffY.getOff());
                    startOffY.setY(endOffY.getY());
                    endOffY.setOff(sy.getOff());
                    endOffY.setY(sy.getY());
                }
                setCursorVisible(true);
                judgeIsValidSelect(this.startOffY, this.endOffY);
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * Converts a view-relative point to an offset. The end marker takes off + 1 to include the
     * character under the point, so a point over offset 3 sets end 4. Needs both markers and a
     * layout.
     */
    public void setSelectOffforXY(int id, int x, int y)
    {
        //获取触摸位置的行数
        Layout layout = getLayout();
        int currentLine = layout.getLineForVertical(y + getScrollY());
        int off = layout.getOffsetForHorizontal(currentLine, x);
        if (id == SELECT_ID_START)
        {
            startOffY.setOff(off);
        }
        else
        {
            endOffY.setOff(off + 1);
        }
        if (endOffY.getOff() <= textLength) {
            Selection.setSelection(getEditableText(), startOffY.getOff(), endOffY.getOff());

        }

    }

    /**
     * Gives the line's bottom edge minus scrollY, so the result follows scrolling: bottom 300 with
     * scrollY 100 yields 200.
     */
    public int getYforOff(int off)
    {
        Layout layout = getLayout();
        final int line = layout.getLineForOffset(off);
        Rect lineBounds = new Rect();
        layout.getLineBounds(line, lineBounds);
        return lineBounds.bottom - getScrollY();
    }

    /**
     * When start <= end, the start marker's offset uses the primary horizontal and other offsets
     * use the secondary; the choice is reversed otherwise. The two values differ only at
     * text-direction boundaries.
     */
    public int getXforOff(int off)
    {
        Layout layout = getLayout();
        if (off == this.getEditStart().getOff()) {
            if (this.getEditStart().getOff() <= this.getEditEnd().getOff()) {
                return (int)layout.getPrimaryHorizontal(off);
            } else {
                return (int)layout.getSecondaryHorizontal(off);
            }
        } else {
            if (this.getEditStart().getOff() <= this.getEditEnd().getOff()) {
                return (int)layout.getSecondaryHorizontal(off);
            } else {
                return (int)layout.getPrimaryHorizontal(off);
            }
        }
    }

    private void judgeIsValidSelect(EditTextOffY start, EditTextOffY end)
    {
        if (start.getOff() != end.getOff()) {
            isValidSelect = true;
        }
        else {
            isValidSelect = false;
        }
    }


    /**
     * Ties the mode to the flag: true selects MODE_CORRECT, false selects MODE_LOOK.
     */
    public void setIsEdit(Boolean edit) {
        isEdit = edit;
        setCurrentMode(isEdit ?  MODE_CORRECT : MODE_LOOK);
    }

    public Boolean getIsEdit() {
        return isEdit;
    }

    public Boolean getIsValidSelect() { return isValidSelect; }

    public void setIsValidSelect(Boolean validSelect) { isValidSelect = validSelect; }

    public EditTextOffY getEditStart() {
        return startOffY;
    }

    public EditTextOffY getEditEnd() {
        return endOffY;
    }


    public int getCurrentMode() {
        return current_mode;
    }

    public void setCurrentMode(int current_mode) {
        this.current_mode = current_mode;
    }

    /**
     * Creates any missing marker and puts both on one offset, which readies them for
     * setSelectOffforXY.
     */
    public void setStartOffYAndEndOffY(int off) {
        if (null == startOffY) {
            startOffY = new EditTextOffY();
        }
        startOffY.setOff(off);

        if (null == endOffY) {
            endOffY = new EditTextOffY();
        }
        endOffY.setOff(off);
    }

    /**
     * After this, the move and up touch steps and getXforOff have no markers until ACTION_DOWN or
     * setStartOffYAndEndOffY recreates them.
     */
    public void clearOffY() {
        if (null != startOffY) {
            startOffY = null;
        }
        if (null != endOffY) {
            endOffY = null;
        }
    }

}
