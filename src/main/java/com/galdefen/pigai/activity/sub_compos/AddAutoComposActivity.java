/*
 * Collects an essay title, genre, grade and content, then opens EnsureAutoOrderActivity with them.
 * Genre and grade are chosen in AddComposTypeActivity through startActivityForResult with request
 * codes 97 and 96. The results fill the labels and are also written into intent2Next, which is
 * created once in initData and reused on each submit. While the content box is being edited, a
 * global layout listener on the window measures the keyboard and sizes viewAddTxtComposContent to
 * match it. INSTANCE exposes the live activity to other code.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.widget.MyTopActionBar;

import java.lang.reflect.Field;

public class AddAutoComposActivity extends PiGaiBaseActivity {

    @BindView(R.id.actionBarAddAutoCompos)
    MyTopActionBar actionBarAddAutoCompos;
    @BindView(R.id.etAddAutoComposTitle)
    EditText etAddAutoComposTitle;
    @BindView(R.id.llAddAutoComposGenre)
    LinearLayout llAddAutoComposGenre;
    @BindView(R.id.tvAddAutoComposGenre)
    TextView tvAddAutoComposGenre;
    @BindView(R.id.llAddAutoComposGrade)
    LinearLayout llAddAutoComposGrade;
    @BindView(R.id.tvAddAutoComposGrade)
    TextView tvAddAutoComposGrade;
    @BindView(R.id.etAddAutoComposContent)
    EditText etAddAutoComposContent;
    @BindView(R.id.tvAddAutoComposDone)
    TextView tvAddAutoComposDone;
    @BindView(R.id.topView)
    View topView;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_add_auto_compos;
    }

    private boolean isInputConposContent = false;
    @BindView(R.id.llAddTxtComposTop)
    LinearLayout llAddTxtComposTop;
    private String gradeStr = "";
    private String genreStr = "";
    private String matchStr = "";


    @Override
    protected void initGui() {
        INSTANCE = this;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        // Makes topView exactly as tall as the status bar.
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);

        actionBarAddAutoCompos.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {

                finish();
                // Called after finish to play the slide-back animation.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);


            }
        }, "AI测评", 3, null);
        // Posted so that the views have been laid out; before layout, getHeight returns 0. The
        // content height is the screen height minus the status bar, the top area, the done button,
        // the action bar and 110 dp.
        llAddTxtComposTop.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.getScreenHeight(rActivity) - ScreenUtil.getStatusHeight(rActivity) -
                                llAddTxtComposTop.getHeight() - tvAddAutoComposDone.getHeight()
                                - actionBarAddAutoCompos.getHeight() - ScreenUtil.dip2px(rActivity, 110));
                etAddAutoComposContent.setLayoutParams(params);
            }
        });


    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initEvent() {
        etAddAutoComposContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch; the flag makes the
                // keyboard listener react only to the content box.
                isInputConposContent = true;
                return false;
            }
        });
        addOnSoftKeyBoardVisibleListener();


    }

    @Override
    protected void initData() {
        // Must exist before any picker result arrives, because onActivityResult writes extras into
        // it.
        intent2Next = new Intent(rActivity, EnsureAutoOrderActivity.class);
    }

    @OnClick({R.id.llAddAutoComposGenre, R.id.llAddAutoComposGrade, R.id.tvAddAutoComposDone})
    public void onViewClicked(View view) {
        // Both pickers use AddComposTypeActivity, told apart by the "title" extra; the current
        // selections are passed in.
        Intent intent = new Intent(rActivity, AddComposTypeActivity.class);

        switch (view.getId()) {
            case R.id.llAddAutoComposGenre:
                intent.putExtra("title", "作文体裁");
                intent.putExtra("genreStr", genreStr);
                intent.putExtra("matchStr", matchStr);
                intent.putExtra("gradeStr", gradeStr);
                startActivityForResult(intent, 97);

                break;
            case R.id.llAddAutoComposGrade:
                intent.putExtra("title", "所属年级");
                intent.putExtra("genreStr", genreStr);
                intent.putExtra("matchStr", matchStr);
                intent.putExtra("gradeStr", gradeStr);
                startActivityForResult(intent, 96);

                break;
            case R.id.tvAddAutoComposDone:
                // All four fields must be non-empty; the genre label holds the genre and match
                // joined by a space.
                if (TextUtils.isEmpty(etAddAutoComposTitle.getText().toString()) ||
                        TextUtils.isEmpty(etAddAutoComposContent.getText().toString()) ||
                        TextUtils.isEmpty(tvAddAutoComposGenre.getText().toString()) ||
                        TextUtils.isEmpty(tvAddAutoComposGrade.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请完整填写");
                } else {
                    intent2Next.putExtra("composTitle", etAddAutoComposTitle.getText().toString());
                    intent2Next.putExtra("composContent", etAddAutoComposContent.getText().toString());
                    // Overwrites the genreStr extra with the label text, so with genre "X" and
                    // match "Y" the next screen receives "X Y".
                    intent2Next.putExtra("genreStr", tvAddAutoComposGenre.getText().toString());
                    intent2Next.putExtra("gradeStr", tvAddAutoComposGrade.getText().toString());
                    startActivity(intent2Next);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK.
        if (resultCode == -1 && requestCode == 97) {
            if (data != null) {
                tvAddAutoComposGenre.setText(data.getStringExtra("genre") + " " + data.getStringExtra("match"));
                Log.e("onActivityResult", data.getStringExtra("genreResultList"));
                Log.e("onActivityResult", data.getStringExtra("matchResultList"));
                intent2Next.putExtra("genreStr", data.getStringExtra("genre"));
                intent2Next.putExtra("genreId", data.getStringExtra("genreResultList"));
                intent2Next.putExtra("matchId", data.getStringExtra("matchResultList"));
                // Remembered so that reopening a picker starts from the current choice.
                genreStr = data.getStringExtra("genre");
                matchStr = data.getStringExtra("match");
            }

        } else if (resultCode == -1 && requestCode == 96) {
            if (data != null) {
                tvAddAutoComposGrade.setText(data.getStringExtra("grade"));
                Log.e("onActivityResult", data.getStringExtra("gradeResultList"));
                intent2Next.putExtra("gradeStr", data.getStringExtra("grade"));
                gradeStr = data.getStringExtra("grade");
            }
        }
    }

    @BindView(R.id.viewAddTxtComposContent)
    LinearLayout viewAddTxtComposContent;


    public void addOnSoftKeyBoardVisibleListener() {
        final View decorView = getWindow().getDecorView();
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Layout passes are ignored until the content box has been touched.
                if (!isInputConposContent) {
                    return;
                }
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                //计算出可见屏幕的高度
                int displayHight = rect.bottom - rect.top;
                //获得屏幕整体的高度
                int hight = decorView.getHeight();
                //可见高度不足整体高度的 80% 时视为键盘弹出
                boolean keyboardShown = false;
                // The keyboard counts as shown when the visible frame is under 80% of the decor
                // height; with a decor of 2000 and a visible frame of 1400, the ratio is 0.7, so
                // it is shown.
                if ((double) displayHight / hight < 0.8) {
                    keyboardShown = true;
                }

                int statusBarHeight = 0;


                // 获取状态栏高度的
                try {
                    // Reads the status bar height from the internal dimen resource through
                    // reflection; any exception falls back to ScreenUtil.getStatusHeight.
                    @SuppressLint("PrivateApi")
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    @SuppressLint("DiscouragedPrivateApi")
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = rActivity.getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                    statusBarHeight = ScreenUtil.getStatusHeight(rActivity);

                }

                if (keyboardShown) {
                    // The height is recomputed only on a hidden-to-shown change; for example, 2000
                    // − 1400 − 60 status − 120 navigation = 420.
                    if (keyboardShown != isVisiableForLast) {
                        keyboardHeight = hight - displayHight - statusBarHeight - ScreenUtil.getNavigationBarHeight(rActivity);
                        Log.e("keyboardHeight", keyboardHeight + "");
                    }
                    //软键盘弹起

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                            keyboardHeight - ScreenUtil.dip2px(rActivity, 61));
                    // The placeholder is the keyboard height minus 61 dp.
                    viewAddTxtComposContent.setLayoutParams(params);
                    viewAddTxtComposContent.setVisibility(View.VISIBLE);

                } else {
                    // 键盘收起
                    viewAddTxtComposContent.setVisibility(View.GONE);
                    // Cleared so that later layout passes are ignored until the box is touched
                    // again.
                    isInputConposContent = false;
                }
                // Kept to detect the next hidden-to-shown change.
                isVisiableForLast = keyboardShown;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Replaced on each hidden-to-shown change before it is used for layout.
     */
    public int keyboardHeight = 500;
    boolean isVisiableForLast = false;
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;
    private Intent intent2Next;

    public static AddAutoComposActivity INSTANCE = null;

    @Override
    protected void onDestroy() {
        // INSTANCE is cleared only if it still points at this instance, so an older instance being
        // destroyed does not clear a newer one.
        if (INSTANCE == this) {
            INSTANCE = null;
        }
        super.onDestroy();
    }


}
