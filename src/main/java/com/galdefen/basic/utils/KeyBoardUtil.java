/*
 * Wraps the platform InputMethodManager to show or hide the soft keyboard for a given view, to
 * guess whether it is showing, and to watch layouts for the height the keyboard covers. Each
 * method looks up the manager from the Context it is passed, so no state is kept between calls and
 * the methods can be called in any order. The hide methods identify the window by the view's
 * window token, so the view must already be attached to a window.
 */
package com.galdefen.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘处理器
 */
public class KeyBoardUtil {

    /**
     * 隐藏虚拟键盘
     *
     * @param v 当前获得焦点的View
     */
    public static void hiddenSoftKey(View v, Context context){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was first shown with SHOW_FORCED;
        // hiddenSoftKey1 passes 0 and sets neither hide flag.
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏虚拟键盘
     *
     * @param v 当前获得焦点的View
     */
    public static void hiddenSoftKey1(View v, Context context){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 显示虚拟键盘
     *
     * @param v 当前获得焦点的View
     */
    public static void showSoftKey(View v, Context context){
        // A view that is not focusable, or not focusable in touch mode while the user is touching
        // the screen, ignores requestFocus, and showSoftInput acts only on the focused view.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        v.requestFocus();
        // SHOW_IMPLICIT marks the request as not coming straight from the user, so the system may
        // decline to open the keyboard.
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 显示虚拟键盘
     *
     * @param v 当前获得焦点的View
     */
    public static void showSoftKey1(View v, Context context){
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        // toggleSoftInput flips the keyboard's current state, so what the user ends up seeing
        // depends on whether the showSoftInput call above already opened it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 获取虚拟键盘的高度
     *
     * @param v 当前获得焦点的View
     */
    public static void getKeyBoardHeight(View v,final Activity context){
        // Each call adds one more listener, which then runs after every layout pass of v's view
        // tree.
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override

            public void onGlobalLayout() {
                Rect r = new Rect();
                // The visible display frame leaves out the area the keyboard covers, so r.bottom
                // is the lowest pixel row still visible.
                context.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = context.getWindow().getDecorView().getRootView().getHeight();
                // Example: a root view 1920 px high with r.bottom at 1200 gives 720 px covered by
                // the keyboard.
                int heightDifference = screenHeight - r.bottom;
            }

        });
    }

    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     *
     * @param mContext  上下文
     */

    public static void openKeybord(EditText mEditText, Context mContext) {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.RESULT_SHOWN);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     *
     * @param mContext  上下文
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Same call as hiddenSoftKey1, with the parameter typed as an EditText.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 判断键盘是否弹出
     *
     * @param activity  activity
     *
     * @return boolean
     */
    public static boolean isSoftInputShow(Activity activity) {
        // peekDecorView returns null while the window has no decor view yet, so the method answers
        // false before any content is set and never queries the manager.
        View content = activity.getWindow().peekDecorView();
        if (null != content) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // True only when the input method has an active view and the window holds a focused
            // view; the keyboard's height is not checked.
            return imm.isActive() && activity.getWindow().getCurrentFocus() != null;
        }
        return false;
    }
}
