/*
 * Builds a title bar that inflates its own layout into itself, sizes a top spacer to the status
 * bar height, and lets callers choose whether each side shows an icon, text or nothing.
 * setMyActionBar stores the two click listeners and sets the side visibility and center title,
 * while the separate setters fill in the icon or text content. Taps on either side container reach
 * onViewClicked through the binding made in the two-argument constructor, which passes them to
 * whichever listener is set.
 */
package com.galdefen.pigai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.pigai.R;

public class MyTopActionBar extends RelativeLayout {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.imgActionBarLeft)
    ImageView imgActionBarLeft;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tvActionBarCenter)
    TextView tvActionBarCenter;
    @BindView(R.id.imgActionBarRight)
    ImageView imgActionBarRight;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.rlActionBarLeft)
    RelativeLayout rlActionBarLeft;
    @BindView(R.id.rlActionBarRight)
    RelativeLayout rlActionBarRight;
    private OnActionBarLeftClickListener onActionBarLeftClickListener;
    private OnActionBarRightClickListener onActionBarRightClickListener;
    /**
     * These are display modes for the left and right sides in setMyActionBar. Any other value
     * matches no case and leaves that side's visibility as it was.
     */
    public static final int ICON = 0;
    public static final int TXT = 1;
    public static final int NONE = 3;

    public MyTopActionBar(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and binds the view fields, and every other method
     * depends on those fields.
     */
    public MyTopActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_my_top_acion_bar, this);
        ButterKnife.bind(this,view);

        // The cast requires topView's parent in the layout to be a RelativeLayout. Its height is
        // set to the status bar height, so the bar's visible content sits below the status bar.
        LayoutParams layoutParams = (LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(context);
        topView.setLayoutParams(layoutParams);

    }

    public MyTopActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Both side containers route here, and a side whose listener is null ignores the tap.
     */
    @OnClick({R.id.rlActionBarLeft, R.id.rlActionBarRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlActionBarLeft:
                if (onActionBarLeftClickListener != null) {
                    onActionBarLeftClickListener.onLeftClick();
                }
                break;
            case R.id.rlActionBarRight:
                if (onActionBarRightClickListener != null) {
                    onActionBarRightClickListener.onRightClick();
                }
                break;
        }
    }


    /**
     * Both listeners are replaced on every call, so passing null turns off that side's tap. For
     * example, with actionLeft ICON and actionRight NONE, only the left image shows and both right
     * views are gone. The image itself still comes from setLeftIcon.
     */
    public void setMyActionBar(int actionLeft, OnActionBarLeftClickListener onActionBarLeftClickListener,
                               String actionCenter, int actionRight, OnActionBarRightClickListener onActionBarRightClickListener) {
        this.onActionBarLeftClickListener = onActionBarLeftClickListener;
        this.onActionBarRightClickListener = onActionBarRightClickListener;
        switch (actionLeft) {
            case ICON:
                imgActionBarLeft.setVisibility(VISIBLE);
                tvActionBarLeft.setVisibility(GONE);
                break;
            case TXT:
                imgActionBarLeft.setVisibility(GONE);
                tvActionBarLeft.setVisibility(VISIBLE);
                break;
            case NONE:
                imgActionBarLeft.setVisibility(GONE);
                tvActionBarLeft.setVisibility(GONE);
                break;
        }
        switch (actionRight) {
            case ICON:
                imgActionBarRight.setVisibility(VISIBLE);
                tvActionBarRight.setVisibility(GONE);
                break;
            case TXT:
                imgActionBarRight.setVisibility(GONE);
                tvActionBarRight.setVisibility(VISIBLE);
                break;
            case NONE:
                imgActionBarRight.setVisibility(GONE);
                tvActionBarRight.setVisibility(GONE);
                break;
        }
        tvActionBarCenter.setText(actionCenter);
    }

    public void setLeftIcon(int leftIcon) {
        imgActionBarLeft.setImageResource(leftIcon);
    }

    public void setLeftTxt(String leftTxt) {
        tvActionBarLeft.setText(leftTxt);
    }

    public void setRightIcon(int rightIcon) {
        imgActionBarRight.setImageResource(rightIcon);
    }

    public void setRightTxt(String rightTxt) {
        tvActionBarRight.setText(rightTxt);
    }

    /**
     * Returns the right text view's current text even while that view is hidden.
     */
    public String getRightTxt() {
        return tvActionBarRight.getText().toString();
    }

    /**
     * The left and right callbacks are separate interfaces, so a caller can set one side without
     * implementing the other.
     */
    public interface OnActionBarLeftClickListener {
        void onLeftClick();
    }

    public interface OnActionBarRightClickListener {
        void onRightClick();
    }

}
