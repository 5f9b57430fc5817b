package com.galdefen.pigai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit password entry: an EditText that takes up to six digits and draws them as six boxes
 * with a dot for each digit entered. When the sixth digit is entered the listener gets the whole
 * password.
 */
public class PwdInputView extends EditText {

    /** Number of digits in a password. */
    private static final int PWD_LENGTH = 6;

    public interface OnInputFinishListener {
        void onInputFinish(String pwd);
    }

    private OnInputFinishListener onInputFinishListener;
    private Paint borderPaint;
    private Paint dotPaint;
    private final RectF rect = new RectF();

    public PwdInputView(Context context) {
        super(context);
        init();
    }

    public PwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));

        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        setMinHeight((int) (44 * density));
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs from the TextView constructor, before the listener can be set.
        if (onInputFinishListener != null && text != null && text.length() == PWD_LENGTH) {
            onInputFinishListener.onInputFinish(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The digits themselves are never drawn, only the boxes and one dot per digit.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) return;
        float boxWidth = width / PWD_LENGTH;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float half = borderPaint.getStrokeWidth() / 2;
        int length = getText() == null ? 0 : getText().length();
        float dotRadius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < PWD_LENGTH; i++) {
            rect.set(left + i * boxWidth + half, top + half, left + (i + 1) * boxWidth - half, top + height - half);
            canvas.drawRect(rect, borderPaint);
            if (i < length) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), dotRadius, dotPaint);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Keeps the caret at the end, so digits are always appended or deleted from the end.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }
}
