/*
 * Drives an essay-marking screen that shows the order's essay in a CorrectEditText and lets the
 * user attach numbered annotations of types 1, 2, 4 and 5 to ranges of that text. onTouch decides
 * whether a touch starts a new annotation (tool popup, then input dialog) or opens an existing
 * one. windowSetType turns the chosen type into a CorrectInfo plus its on-screen marks, and
 * windowSetType1 rebuilds those marks from saved JSON. correctInfoList, drawSignList,
 * insertAndSectionList and correctTextSpanList are changed together by these methods, and a list
 * index plus one is the number drawn for each annotation. A MarkContentVo held in
 * MarkUtils.INSTANCE is shared with the overall-comment and preview screens, and getCorrectRule
 * and submitCorResult check it and send it.
 */
package com.galdefen.pigai.activity.correct_order;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galdefen.basic.utils.KeyBoardUtil;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.callback.CorrectRuleCallback;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.CorrectInfo;
import com.galdefen.pigai.entity.CorrectInfoTextSpan;
import com.galdefen.pigai.entity.CorrectRuleVo;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.MarkContentVo;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.utils.MarkUtils;
import com.galdefen.pigai.widget.CorrectEditText;
import com.galdefen.pigai.widget.DrawSign;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.TextSelectBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Implements OnTouchListener so that onTouch receives every event on corEtContent, forwards it to
 * the view itself, and then runs the annotation logic on ACTION_UP.
 */
public class CorrectTxtActivity extends PiGaiBaseActivity implements View.OnTouchListener {

    /**
     * Static handle to the live screen, set in initGui and cleared in onDestroy only when it still
     * points at this instance.
     */
    public static CorrectTxtActivity INSTANCE;


    @BindView(R.id.actionBarCorrectTxt)
    MyTopActionBar actionBarCorrectTxt;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.corEtContent)
    CorrectEditText corEtContent;
    @BindView(R.id.rlCorEtContent)
    RelativeLayout rlCorEtContent;
    @BindView(R.id.rbCorrectTxtActionOverall)
    TextView rbCorrectTxtActionOverall;
    @BindView(R.id.rbCorrectTxtActionSaveTemp)
    TextView rbCorrectTxtActionSaveTemp;
    @BindView(R.id.rbCorrectTxtActionReset)
    TextView rbCorrectTxtActionReset;
    @BindView(R.id.rbCorrectTxtActionExplain)
    TextView rbCorrectTxtActionExplain;
    @BindView(R.id.llCorrectTxtActionArea)
    LinearLayout llCorrectTxtActionArea;
    @BindView(R.id.tbCorrectDone)
    TextView tbCorrectDone;

    /**
     * Read from the "orderInfo" intent extra in initGui; initEvent, initData and both network
     * calls dereference it without a null check, so the extra must be present.
     */
    private OrderInfoVo.OrderInfoData orderInfo;//订单数据
    /**
     * Stays 0, meaning no minimum, until getCorrectRule loads a matching rule tier;
     * submitCorResult compares the tag count against it.
     */
    private int correctTagRuleCount = 0;//最小批注数
    /**
     * Minimum length of the overall comment, filled by getCorrectRule; at 0, any length passes the
     * check in submitCorResult.
     */
    private int correctOverallWordCount = 0;//总评最少字数
    private AlertDialog correctToolsDialog;
    private PopupWindow correctToolsPopupWindow;
    /**
     * Set by the long-click listener and consumed by the next ACTION_UP in onTouch, which then
     * builds a selection and shows the new-annotation popup.
     */
    private boolean isLongPressed = false; //用于记录长按状态
    /**
     * Position i holds annotation number i + 1, and drawSignList position i holds that
     * annotation's number badge; clearCorrect removes and renumbers both at the same index.
     * initData replaces this list with the one parsed from saved JSON.
     */
    private List<CorrectInfo> correctInfoList = new ArrayList<>();//批注信息表
    /**
     * Created lazily by setChangeColor; it pairs each applied ForegroundColorSpan with its offsets
     * so removeTextSpan can find the span again by exact range.
     */
    private List<CorrectInfoTextSpan> correctTextSpanList; //批注颜色表
    private List<DrawSign> drawSignList = new ArrayList<>(); //序号标记表
    /**
     * Icon views for type 4 and type 5 annotations; they are children of rlCorEtContent and are
     * moved by hand when the text scrolls.
     */
    private List<TextSelectBar> insertAndSectionList = new ArrayList<>(); //插入另起段标识列表
    /**
     * Reset to false on ACTION_DOWN and set to true by the scroll listener, so a gesture that
     * scrolled the text does not open any popup on release.
     */
    private boolean isScrolling;//是否滑动
    /**
     * Draggable selection handles, created by initCorrectToolsBar and removed by popupWindowClear
     * or removeTextSelectBars; both are null while no new-annotation popup is up.
     */
    private TextSelectBar selectTextStartBar;
    private TextSelectBar selectTextEndBar;
    /**
     * Cached height of the mark_2_180 bitmap, decoded only on the first call to
     * initCorrectToolsBar.
     */
    private int textSelectBarHeigh = 0;
    /**
     * Type of the annotation being created or last looked up. The popup buttons set it (llPraise
     * 1, llEdit 2, llAnotherSection 4, llInsertComment 5), and getOwnCorrectInfoIndex overwrites
     * it with the type of any annotation it finds.
     */
    private int corType = 1;
    /**
     * Index into correctInfoList of the type 4/5 annotation whose icon was last handled, or -1;
     * clearCorrect uses it instead of the text selection for those two types.
     */
    private int insertCommentBarIndex = -1;

    /**
     * Runs before initEvent and initData, which depend on orderInfo being loaded here.
     */
    @Override
    protected void initGui() {
        INSTANCE = CorrectTxtActivity.this;
        //获取本页面需要用到的内容数据
        orderInfo = (OrderInfoVo.OrderInfoData) getIntent().getSerializableExtra("orderInfo");
        //适配顶部通知栏高度
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        // Gives the spacer view the height of the status bar so the action bar starts below it.
        topParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(topParams);
        //设置标题
        actionBarCorrectTxt.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Leaving the screen first posts a temporary save; with no annotations this only
                // shows a toast, then the screen finishes with a slide-out animation.
                markTempSave();
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "批改作文", 1, new MyTopActionBar.OnActionBarRightClickListener() {
            @Override
            public void onRightClick() {
                // Preview reuses the shared MarkContentVo when one exists so its overall comment
                // is kept, and points its tag list at the current annotations before passing it
                // on.
                MarkContentVo markContentVo = MarkUtils.INSTANCE.getMarkContentVo();
                if (markContentVo == null)
                    markContentVo = new MarkContentVo();
                markContentVo.setMark_tag(correctInfoList);
                Intent intent = new Intent(rActivity, CorrectResultPreviewActivity.class);
                intent.putExtra("orderInfo", orderInfo);
                intent.putExtra("markTag", markContentVo);
                startActivity(intent);
            }
        });
        actionBarCorrectTxt.setRightTxt("预览");
    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_correct_text;
    }

    @Override
    protected void initEvent() {

        // Starts the text view in mode 2; the long-click listener switches it to 1, and the popup
        // and dialog dismiss handlers switch it back to 2.
        corEtContent.setCurrentMode(2);
        corEtContent.setOnTouchListener(this);

        // Only cor_type "2" and "4" show the action bar and get the long press that enters edit
        // mode; other orders can still open existing annotations by tapping them.
        if (orderInfo.getCor_type().equals(String.valueOf(2)) || orderInfo.getCor_type().equals(String.valueOf(4))) {
            llCorrectTxtActionArea.setVisibility(View.VISIBLE);
            // 编辑模式
            corEtContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Ignores long presses that come after a scroll in the same gesture, or while
                    // an earlier long press is still waiting for its ACTION_UP.
                    if (!isScrolling && !isLongPressed) {
                        Log.e("编辑模式", "编辑模式");
                        corEtContent.setCurrentMode(1);
                        corEtContent.setIsEdit(true);
                        corEtContent.removeSelection();
                        corEtContent.clearOffY();
                        popupWindowClear();
                        ToastUtil.showShort(rActivity, "编辑模式");
                        isLongPressed = true;

                    }
                    // Returning false leaves the long click unconsumed, so the gesture keeps
                    // reaching onTouch, where ACTION_UP finishes the selection.
                    return false;
                }
            });
        } else {
            llCorrectTxtActionArea.setVisibility(View.GONE);
        }

        corEtContent.setScrollViewListener(new CorrectEditText.ScrollViewListener() {
            @Override
            public void onScrollChanged(CorrectEditText scrollView, int x, int y, int oldx, int oldy) {
                // Overlays are moved by the scroll delta. For example, a scroll from y 100 to y
                // 160 moves every icon and number badge up by 60 pixels, so they stay over their
                // text.
                for (ImageView image : insertAndSectionList) {
                    image.setY(image.getY() - (y - oldy));
                }
                for (DrawSign sign : drawSignList) {
                    sign.setY(sign.getY() - (y - oldy));
                }
                // Marks the current gesture as a scroll; onTouch then consumes the events until
                // the next ACTION_DOWN.
                isScrolling = true;
            }
        });


        rbCorrectTxtActionOverall.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the preview button, this also stores the object back into
                        // MarkUtils, so the overall screen and submitCorResult work on the same
                        // instance.
                        MarkContentVo markContentVo = MarkUtils.INSTANCE.getMarkContentVo();
                        if (markContentVo == null)
                            markContentVo = new MarkContentVo();
                        markContentVo.setMark_tag(correctInfoList);
                        Intent intent = new Intent(rActivity, CorrectOverallActivity.class);
                        intent.putExtra("orderInfo", orderInfo);
                        intent.putExtra("markTag", markContentVo);
                        // Stored even when it was newly created here, so later calls to
                        // getMarkContentVo no longer return null.
                        MarkUtils.INSTANCE.setMarkContentVo(markContentVo);
                        startActivity(intent);
                    }
                }
        );
        rbCorrectTxtActionSaveTemp.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //临时保存
                        markTempSave();
                    }
                }
        );
        tbCorrectDone.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //完成批改
                        getCorrectRule();

                    }
                }
        );
        rbCorrectTxtActionReset.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重置批改
                        resetRemind();

                    }
                }
        );
        rbCorrectTxtActionExplain.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //批改说明
                        explainRemind();
                    }
                }
        );

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a newer instance having already replaced INSTANCE.
        if (INSTANCE == this)
            INSTANCE = null;
        // Clears the shared marking data so the next opened order does not inherit it.
        MarkUtils.INSTANCE.setMarkContentVo(null);
    }

    /**
     * Loads the essay text first; saved annotations can only be placed once their offsets exist in
     * the view.
     */
    @Override
    protected void initData() {
        //设置编辑文本框的text
        corEtContent.setTextStr(orderInfo.getCompos_content());

        // With no mark info, nothing is restored. Otherwise the restore is posted to
        // rlCorEtContent with zero delay, so it runs on the UI thread after initData returns.
        if (orderInfo.getMarkInfo() == null)
            return;

        //延时加载标签
        rlCorEtContent.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (orderInfo.getMarkInfo().getMark_content() == null)
                    return;

                // Parses the saved annotation JSON and makes it the shared marking data for this
                // screen and the screens it opens.
                MarkContentVo markContentVo = new Gson().fromJson(orderInfo.getMarkInfo().getMark_content(), MarkContentVo.class);
                MarkUtils.INSTANCE.setMarkContentVo(markContentVo);
                // Integer.valueOf throws NumberFormatException if the level or fraction string is
                // not a plain integer; empty strings are skipped.
                if (!TextUtils.isEmpty(orderInfo.getCompos_level()))
                    MarkUtils.INSTANCE.setComposeLevel(Integer.valueOf(orderInfo.getCompos_level()));
                if (!TextUtils.isEmpty(orderInfo.getFraction()))
                    MarkUtils.INSTANCE.setFraction(Integer.valueOf(orderInfo.getFraction()));
                // Passes the saved after-marking text through unchanged; submitCorResult later
                // sends it as mark_compos_after.
                MarkUtils.INSTANCE.setMarkComposAfter(orderInfo.getMarkInfo().getMark_compos_after());

                if (markContentVo != null) {
                    // correctInfoList now refers to the parsed object's tag list, so later edits
                    // also change the shared MarkContentVo. Each entry is redrawn with its own
                    // index, which keeps badge numbers equal to list position + 1.
                    correctInfoList = markContentVo.getMark_tag();
                    //把各个批注加到EditText上
                    for (int i = 0; i < correctInfoList.size(); i++) {
                        //按每条批注的类型还原标记
                        windowSetType1(correctInfoList.get(i), i);

                    }
                }
            }
        }, 0);

    }


    /**
     * 触摸滑动监听
     **/

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e("onTouch", "onTouch");
        // A new touch clears the scroll flag; only the scroll listener sets it again during this
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isScrolling = false;
        }
        // The view handles the event first, updating its own selection offsets; its return value
        // is what this listener returns on most paths.
        Boolean touchEvent = corEtContent.onTouchEvent(event);

        //不是编辑状态并且是popupWindow选择操作状态
        if (!corEtContent.getIsEdit() && corEtContent.getCurrentMode() == 1) {
            // In mode 1 with isEdit false the view is in popup selection mode, so the event is
            // passed through without opening anything.
            return touchEvent;
        }

        //判断是否是滚轮操作
        if (isScrolling) {
            // Consumes the events of a gesture that scrolled, so the release does not create or
            // open an annotation.
            return true;
        }


        //触屏结束时展示操作popupWindow
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //判断是否是长按操作
            if (isLongPressed == true) {

                //配置编辑文本
                Layout layout = corEtContent.getLayout();
                // Converts the release point to a text offset by finding the line at scrollY + y
                // and then the character at x on that line.
                int line = layout.getLineForVertical(corEtContent.getScrollY() + (int) event.getY());
                int offset = layout.getOffsetForHorizontal(line, (int) event.getX());
                // Seeds the view's start and end edit positions from the release offset.
                corEtContent.setStartOffYAndEndOffY(offset);

                //文字弹起时以上一个字符为选中文字
                int start = Math.max(0, corEtContent.getEditStart().getOff() - 1);
                // Moves the start one character back so the character under the finger is
                // selected. For example, offset 5 gives start 4 and offset 0 stays 0 because of
                // Math.max.
                corEtContent.getEditStart().setOff(start);
                //保持所选内容
                Selection.setSelection(corEtContent.getEditableText(), corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());

                //popupWindow
                initNewCorrectToolsPopupWindow(null, (correctInfoList.size()) + 1);

                //重置长按状态
                isLongPressed = false;
            } else {
                //修改或者查看状态
                if (corEtContent.getEditEnd() == null || corEtContent.getEditStart() == null)
                    return touchEvent;
                //判断用户操作是选择还是光标点击
                if (corEtContent.getIsValidSelect()) {


                    // An end offset past the text length means a stale or invalid selection, so no
                    // popup is shown.
                    if (corEtContent.getEditEnd().getOff() > corEtContent.getTextLength())
                        return touchEvent;

                    // A new-annotation popup opens only when the selected range is not already
                    // inside an annotation; a selection inside one opens nothing here.
                    int correctInfoIndex = getOwnCorrectInfoIndex(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());
                    if (correctInfoIndex == -1) {
                        //新建批注
                        initNewCorrectToolsPopupWindow(null, (correctInfoList.size()) + 1);
                    }
                } else {
                    int cursorOffset = corEtContent.getEditStart().getOff();

                    // A plain tap leaves start and end as the cursor position; a tap inside an
                    // annotation opens its edit dialog, numbered by its index + 1.
                    if (corEtContent.getEditEnd().getOff() > corEtContent.getTextLength())
                        return touchEvent;

                    int correctInfoIndex = getOwnCorrectInfoIndex(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());
                    if (correctInfoIndex != -1) {
                        initCorrectToolsDialog(correctInfoList.get(correctInfoIndex), correctInfoIndex + 1);
                    }
                }
            }

        } else {
            // Any action other than ACTION_UP, such as a new ACTION_DOWN, closes open popups and
            // dialogs and removes the selection handles.
            popupWindowClear();
        }

        return touchEvent;
    }

    /**
     * Returns the index of the shortest annotation whose range contains startOff to endOff, and
     * sets corType to that annotation's type. For example, with [0,10] at index 0 and [3,6] at
     * index 1, range 4 to 5 matches both with lengths 10 and 3; the sorted minimum is 3, so it
     * returns 1. When two annotations have the same shortest length, the earlier index wins.
     */
    private int getOwnCorrectInfoIndex(int startOff, int endOff) {
        List<Integer> correctLengthFirst = new ArrayList<>();
        List<Integer> correctLength = new ArrayList<>();
        List<Integer> correctLengthIndex = new ArrayList<>();
        for (int i = 0; i < correctInfoList.size(); i++) {
            // Containment is inclusive at both ends, so a range equal to an annotation's own range
            // matches it.
            if (startOff >= correctInfoList.get(i).getStartOff() && endOff <= correctInfoList.get(i).getEndOff()) {
                correctLengthFirst.add(correctInfoList.get(i).getEndOff() - correctInfoList.get(i).getStartOff());
                correctLength.add(correctInfoList.get(i).getEndOff() - correctInfoList.get(i).getStartOff());
                correctLengthIndex.add(i);
            }
        }

        //冒泡排序
        for (int i = 0; i < correctLengthFirst.size() - 1; i++) {
            // Bubble sort in ascending order on one copy of the lengths; correctLength keeps the
            // unsorted order so that its positions still line up with correctLengthIndex.
            for (int j = 0; j < correctLengthFirst.size() - 1 - i; j++) {
                if (correctLengthFirst.get(j) > correctLengthFirst.get(j + 1)) {
                    int n = correctLengthFirst.get(j);
                    correctLengthFirst.set(j, correctLengthFirst.get(j + 1));
                    correctLengthFirst.set(j + 1, n);
                }
            }
        }
        //找出最小值的下标
        for (int i = 0; i < correctLength.size(); i++) {
            // The first unsorted entry equal to the minimum gives the list index of the shortest
            // match.
            if (correctLengthFirst.get(0).intValue() == correctLength.get(i).intValue()) {
                int correctIndex = correctLengthIndex.get(i);
                corType = correctInfoList.get(correctIndex).getType();
                return correctIndex;
            }
        }
        // Reached when nothing contains the range: correctLength is empty, so the loop above never
        // reads correctLengthFirst.get(0).
        return -1;
    }

    /**
     * 新建批注弹出框
     */
    private void initNewCorrectToolsPopupWindow(final CorrectInfo correctInfo, final int index) {

        // Builds a new tool popup on every call; popupWindowClear dismisses the old one first when
        // called through onTouch.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cor_operate_pop, null);
        // 9/10 of the screen wide. Together with the 1/20 x offset used below, this leaves equal
        // margins, for example 54 + 972 + 54 pixels on a 1080-pixel screen.
        correctToolsPopupWindow = new PopupWindow(view, ScreenUtil.getScreenWidth(rActivity) / 10 * 9, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The edit, praise and insert-comment buttons set corType and then open the input dialog;
        // windowSetType reads corType when the dialog is confirmed.
        view.findViewById(R.id.llEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                corType = 2;
                initCorrectToolsDialog(correctInfo, index);
                correctToolsPopupWindow.dismiss();
            }
        });
        view.findViewById(R.id.llPraise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                corType = 1;
                initCorrectToolsDialog(correctInfo, index);
                correctToolsPopupWindow.dismiss();
            }
        });
        // Another-section needs no text, so it creates its annotation at once instead of opening
        // the dialog.
        view.findViewById(R.id.llAnotherSection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                corType = 4;
                windowSetType(corType, "另起段");
                correctToolsPopupWindow.dismiss();
            }
        });
        view.findViewById(R.id.llInsertComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                corType = 5;
                initCorrectToolsDialog(correctInfo, index);
                correctToolsPopupWindow.dismiss();
            }
        });
        view.findViewById(R.id.llCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After copying, the view is put back into browse mode (mode 2, not editing) and
                // the selection and handles are cleared.
                copyToClipboard();
                correctToolsPopupWindow.dismiss();
                corEtContent.setCurrentMode(2);
                corEtContent.setIsEdit(false);
                corEtContent.removeSelection();
                corEtContent.clearOffY();
                popupWindowClear();
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                correctToolsPopupWindow.dismiss();
            }
        });
        // With a null correctInfo, as when called from onTouch, delete only closes the popup.
        view.findViewById(R.id.llDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                correctToolsPopupWindow.dismiss();
                if (correctInfo != null) {
                    clearCorrect(correctInfo.getType());
                }
            }
        });
        // This is the last listener set on btnCancel, so it is the one that runs: it closes the
        // popup and also resets the view's mode, selection and handles.
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                correctToolsPopupWindow.dismiss();
                corEtContent.setCurrentMode(2);
                corEtContent.setIsEdit(false);
                corEtContent.removeSelection();
                corEtContent.clearOffY();
                popupWindowClear();
            }
        });

        // Adds the two drag handles at the current selection ends; movingTextBarListener moves
        // them and the popup later.
        initCorrectToolsBar();

        int correctToolsPopupWindowY;
        // If the selection starts more than 200dp down, the popup sits 220dp above it; otherwise
        // it sits 20dp below the selection end. For example, a start y of 900px with 200dp equal
        // to 600px gives a y of 900 - 660 = 240.
        if (corEtContent.getYforOff(corEtContent.getEditStart().getOff()) > ScreenUtil.dip2px(rActivity, 200)) {
            correctToolsPopupWindowY = corEtContent.getYforOff(corEtContent.getEditStart().getOff()) - ScreenUtil.dip2px(rActivity, 200 + 20);
        } else {
            correctToolsPopupWindowY = corEtContent.getYforOff(corEtContent.getEditEnd().getOff()) + ScreenUtil.dip2px(rActivity, 20);
        }
        // When the text has less than 200dp of room both above the start and below the end, the
        // computed y is cut to a quarter so the popup stays near the top.
        if (corEtContent.getYforOff(corEtContent.getEditStart().getOff()) < ScreenUtil.dip2px(rActivity, 200)
                && (corEtContent.getHeight() - corEtContent.getYforOff(corEtContent.getEditEnd().getOff())) < ScreenUtil.dip2px(rActivity, 200)) {
            // Anchored below llCorrectTxtActionArea with an x offset of 1/20 of the screen width.
            correctToolsPopupWindow.showAsDropDown(llCorrectTxtActionArea, ScreenUtil.getScreenWidth(rActivity) / 20 * 1, correctToolsPopupWindowY / 4);
        } else {
            correctToolsPopupWindow.showAsDropDown(llCorrectTxtActionArea, ScreenUtil.getScreenWidth(rActivity) / 20 * 1, correctToolsPopupWindowY);

        }
        //popupWindow解散事件
        correctToolsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Closing the popup in any way returns the view to browse mode; the selection is
            // cleared separately by the button handlers or popupWindowClear.
            @Override
            public void onDismiss() {
                corEtContent.setCurrentMode(2);
                corEtContent.setIsEdit(false);
            }
        });
    }

    /**
     * 批注弹出框
     */
    private void initCorrectToolsDialog(final CorrectInfo correctInfo, final int index) {

        // The dialog is shown before its content is set, because the window's content view is
        // replaced right after show().
        correctToolsDialog = new AlertDialog.Builder(CorrectTxtActivity.this).create();
        correctToolsDialog.setCanceledOnTouchOutside(false);
        correctToolsDialog.show();
        View view = View.inflate(this, R.layout.layout_cor_operate_dialog, null);
        correctToolsDialog.getWindow().setContentView(view);
        // 清除FLAG_ALT_FOCUSABLE_IM，使弹窗中的输入框能弹出软键盘
        correctToolsDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        final EditText etInputArea = (EditText) view.findViewById(R.id.etInputArea);
        TextView tvInputCancel = (TextView) view.findViewById(R.id.tvInputCancel);
        TextView tvInputEnsure = (TextView) view.findViewById(R.id.tvInputEnsure);
        DrawSign drawSignNum = (DrawSign) view.findViewById(R.id.drawSignNum);
        // index is the 1-based number the annotation has or will have, shown in the dialog's
        // badge.
        drawSignNum.setIndex(index);


        // An existing annotation's text is prefilled with the cursor at its end.
        if (correctInfo != null) {
            etInputArea.setText(correctInfo.getContent());
            etInputArea.setSelection(correctInfo.getContent().length());
        }

        KeyBoardUtil.openKeybord(etInputArea, rActivity);

        tvInputEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                KeyBoardUtil.closeKeybord(etInputArea, rActivity);
                // A new annotation is created through windowSetType with the current corType. Type
                // 4 accepts any text, including empty; the other types need non-blank text, and a
                // blank entry leaves the dialog open with a toast.
                if (correctInfo == null) {
                    if (corType == 4) {
                        windowSetType(corType, etInputArea.getText().toString());
                        correctToolsDialog.dismiss();
                    } else {
                        if (TextUtils.isEmpty(etInputArea.getText().toString().trim())) {
                            ToastUtil.showShort(rActivity, "请添加相关批注");
                        } else {
                            windowSetType(corType, etInputArea.getText().toString());
                            correctToolsDialog.dismiss();
                        }
                    }

                } else {
                    // index is 1-based here, so index - 1 is the list position of the annotation
                    // being edited.
                    correctInfoList.get(index - 1).setContent(etInputArea.getText().toString());
                    correctToolsDialog.dismiss();
                }

            }
        });

        tvInputCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                KeyBoardUtil.closeKeybord(etInputArea, rActivity);
                correctToolsDialog.dismiss();
                // Cancelling an existing annotation deletes it. clearCorrect finds it from the
                // current selection, or from insertCommentBarIndex for types 4 and 5.
                if (correctInfo != null)
                    clearCorrect(correctInfo.getType());
            }
        });
        // btnCancel1 closes the dialog without changing or deleting anything.
        view.findViewById(R.id.btnCancel1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.closeKeybord(etInputArea, rActivity);
                correctToolsDialog.dismiss();
            }
        });

        // Every way of closing the dialog hides the keyboard and returns the text view to browse
        // mode with no selection, popup or handles.
        correctToolsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyBoardUtil.closeKeybord(etInputArea, rActivity);
                corEtContent.setCurrentMode(2);
                corEtContent.setIsEdit(false);
                corEtContent.removeSelection();
                corEtContent.clearOffY();
                popupWindowClear();
            }
        });

    }

    /**
     * 清空悬浮窗
     */
    private void popupWindowClear() {
        // Dismisses and drops every transient tool UI; each step checks for null, so calling it
        // repeatedly is harmless.
        if (correctToolsPopupWindow != null) {
            correctToolsPopupWindow.dismiss();
            correctToolsPopupWindow = null;
        }
        if (correctToolsDialog != null) {
            correctToolsDialog.dismiss();
            correctToolsDialog = null;
        }
        if (selectTextStartBar != null) {
            rlCorEtContent.removeView(selectTextStartBar);
            selectTextStartBar = null;
        }
        if (selectTextEndBar != null) {
            rlCorEtContent.removeView(selectTextEndBar);
            selectTextEndBar = null;
        }
    }

    /**
     * 初始化更改选中范围的图标栏
     */
    private void initCorrectToolsBar() {
        // Handles are sized 1/20 of the screen width by 1/20 of the screen height, and their y is
        // the text y minus that height, so a handle's bottom edge sits on the selection line.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取分辨率
        int screenWidth = dm.widthPixels;// 获取宽度与高度
        int screenHeigh = dm.heightPixels;
        // Decoded at most once per screen; later calls reuse the cached value.
        if (textSelectBarHeigh == 0) {
            textSelectBarHeigh = BitmapFactory.decodeResource(getResources(), R.mipmap.mark_2_180).getHeight();
        }
        selectTextStartBar = new TextSelectBar(CorrectTxtActivity.this, "textBarStart");
        selectTextEndBar = new TextSelectBar(CorrectTxtActivity.this, "textBarEnd");
        selectTextStartBar.setImageResource(R.mipmap.ic_touch_cor_tag_left);
        selectTextEndBar.setImageResource(R.mipmap.ic_touch_cor_tag_right);
        // Added as children of rlCorEtContent, the same parent as the text view, so their x and y
        // use the same coordinates as getXforOff and getYforOff.
        rlCorEtContent.addView(selectTextStartBar, screenWidth / 20, screenHeigh / 20);
        rlCorEtContent.addView(selectTextEndBar, screenWidth / 20, screenHeigh / 20);

        //调整位置
        selectTextStartBar.setX(corEtContent.getXforOff(corEtContent.getEditStart().getOff()) - 10);
        // The start handle sits 10px left of the start offset and the end handle 10px right of the
        // end offset.
        selectTextStartBar.setY(corEtContent.getYforOff(corEtContent.getEditStart().getOff()) - (screenHeigh / 20));
        selectTextEndBar.setX(corEtContent.getXforOff(corEtContent.getEditEnd().getOff()) + 10);
        selectTextEndBar.setY(corEtContent.getYforOff(corEtContent.getEditEnd().getOff()) - (screenHeigh / 20));

        // One listener instance serves both handles, so they share its lastX and lastY.
        selectTextStartBar.setOnTouchListener(movingTextBarListener);
        selectTextEndBar.setOnTouchListener(movingTextBarListener);

    }

    /**
     * 删除选中范围更改栏
     */
    private void removeTextSelectBars() {
        // Removes only the handles, leaving the popup and dialog alone; used once an annotation
        // has been created.
        if (selectTextStartBar != null) {
            rlCorEtContent.removeView(selectTextStartBar);
            selectTextStartBar = null;
        }
        if (selectTextEndBar != null) {
            rlCorEtContent.removeView(selectTextEndBar);
            selectTextEndBar = null;
        }
    }

    /**
     * 清除当前范围的批注
     */
    private void clearCorrect(int corType) {
        // Types 4 and 5 are found through the last handled icon index, while types 1 and 2 are
        // found through the text selection; -1 from either means there is nothing to remove.
        int index = -1;
        if (corType == 5 || corType == 4) {
            index = insertCommentBarIndex;
        } else {
            index = getOwnCorrectInfoIndex(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());
        }

        if (index != -1) {
            if (corType != 4 && corType != 5) {
                // For text-range types, the colour span whose range exactly matches the annotation
                // is removed.
                removeTextSpan(correctInfoList.get(index).getStartOff(), correctInfoList.get(index).getEndOff());
            } else {
                for (int i = 0; i < insertAndSectionList.size(); i++) {
                    // Removes every icon whose range falls inside the annotation; i-- re-checks
                    // the position that the next icon shifted into after removal.
                    if (insertAndSectionList.get(i).getStartOff() >= correctInfoList.get(index).getStartOff()
                            && insertAndSectionList.get(i).getEndOff() <= correctInfoList.get(index).getEndOff()) {
                        rlCorEtContent.removeView(insertAndSectionList.get(i));
                        insertAndSectionList.remove(i);
                        i--;
                    }
                }
            }
            // The annotation and the badge at the same index are removed together so the two lists
            // stay aligned.
            correctInfoList.remove(index);
            rlCorEtContent.removeView(drawSignList.get(index));
            drawSignList.remove(index);
            // Badges after the removed one are renumbered; for example, deleting index 1 of 4
            // makes the old numbers 3 and 4 read 2 and 3.
            for (int i = index; i < drawSignList.size(); i++) {
                drawSignList.get(i).setIndex(i + 1);
            }
        }
    }

    /**
     * 根据批注类型设置展示样式
     */
    private void windowSetType(int type, String str) {
        // Called when the input dialog is confirmed or another-section is tapped, and reads the
        // view's current edit start and end offsets.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取分辨率
        int screenWidth = dm.widthPixels;// 获取宽度与高度
        int screenHeigh = dm.heightPixels;

        switch (type) {
            case 1:
            case 2:
                // For types 1 and 2, a selection that is already inside an annotation updates that
                // annotation instead of adding a new one.
                int correctIndex = getOwnCorrectInfoIndex(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());
                if (correctIndex == -1) {
                    CorrectInfo correctInfo;
                    // Stores the range with its smaller offset first, so a selection dragged
                    // backwards still gives start <= end; setChangeColor ignores reversed ranges.
                    if (corEtContent.getEditStart().getOff() <= corEtContent.getEditEnd().getOff())
                        correctInfo = new CorrectInfo(type, corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff(), str);
                    else
                        correctInfo = new CorrectInfo(type, corEtContent.getEditEnd().getOff(), corEtContent.getEditStart().getOff(), str);

                    correctInfoList.add(correctInfo);


                    // A new annotation is coloured and then gets badge number size, which is its
                    // index + 1.
                    setChangeColor(correctInfoList.get(correctInfoList.size() - 1));

                    //画上序号标签
                    setCorDrawSign(correctInfoList.size() - 1);

                } else {

                    // Changing the type here also changes the colour, because setChangeColor
                    // replaces the span with the same range.
                    correctInfoList.get(correctIndex).setType(type);
                    correctInfoList.get(correctIndex).setContent(str);

                    setChangeColor(correctInfoList.get(correctIndex));
                }
                // Creating or updating clears the selection and the drag handles.
                corEtContent.removeSelection();
                removeTextSelectBars();
                break;
            case 4:
                // The another-section icon is built before the lookup but is only added to the
                // layout, listed and paired with a new annotation when no existing annotation
                // contains the range.
                TextSelectBar textSelectBar = new TextSelectBar(CorrectTxtActivity.this, "anotherSection");
                textSelectBar.setImageResource(R.mipmap.another_section);
                corEtContent.removeSelection();
                removeTextSelectBars();
                textSelectBar.setX(corEtContent.getXforOff(corEtContent.getEditStart().getOff()) - 2);
                // The icon is screenWidth/16 square and placed that far plus 25px above the start
                // line; on a 1080-pixel screen that is 67px square and 92px up.
                textSelectBar.setY(corEtContent.getYforOff(corEtContent.getEditStart().getOff()) - (screenWidth / 16) - 25);
                textSelectBar.setEndOff(corEtContent.getEditEnd().getOff());
                textSelectBar.setStartOff(corEtContent.getEditStart().getOff());
                insertCommentBarIndex = -1;
                // Records the lookup result so clearCorrect can use it for type 4; -1 means a new
                // annotation follows.
                insertCommentBarIndex = getOwnCorrectInfoIndex(textSelectBar.getStartOff(), textSelectBar.getEndOff());
                if (insertCommentBarIndex == -1) {
                    rlCorEtContent.addView(textSelectBar, screenWidth / 16, screenWidth / 16);
                    insertAndSectionList.add((TextSelectBar) textSelectBar);
                    // Type 4 annotations always store the fixed text "另起段"; str is ignored in this
                    // branch.
                    final CorrectInfo correctInfo1 = new CorrectInfo(4, corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff(), "另起段");

                    correctInfoList.add(correctInfo1);

                    //画上序号标签
                    setCorDrawSign(correctInfoList.size() - 1);
                }
                // Tapping the icon looks up its annotation again, because indexes shift when
                // earlier annotations are deleted, and opens that annotation's dialog.
                textSelectBar.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                corEtContent.removeSelection();
                                insertCommentBarIndex = getOwnCorrectInfoIndex(textSelectBar.getStartOff(), textSelectBar.getEndOff());
                                if (insertCommentBarIndex != -1) {
                                    final CorrectInfo correctInfo = correctInfoList.get(insertCommentBarIndex);
                                    initCorrectToolsDialog(correctInfo, insertCommentBarIndex + 1);
                                }
                            }
                        }
                );
                break;
            case 5:
                // Same flow as type 4, except the user's text is stored, and an existing
                // annotation at this range has its text replaced.
                final TextSelectBar textSelectBar1 = new TextSelectBar(CorrectTxtActivity.this, "insertComment");
                textSelectBar1.setImageResource(R.mipmap.insert_com_icon);
                corEtContent.removeSelection();
                removeTextSelectBars();
                textSelectBar1.setX(corEtContent.getXforOff(corEtContent.getEditStart().getOff()) + 20);
                // This icon is screenWidth/8 wide by screenWidth/16 high, 20px right of the start,
                // and screenWidth/10 + 25px above the line; on a 1080-pixel screen that is 135 by
                // 67 and 133px up.
                textSelectBar1.setY(corEtContent.getYforOff(corEtContent.getEditStart().getOff()) - (screenWidth / 10) - 25);
                textSelectBar1.setEndOff(corEtContent.getEditEnd().getOff());
                textSelectBar1.setStartOff(corEtContent.getEditStart().getOff());
                insertCommentBarIndex = -1;
                insertCommentBarIndex = getOwnCorrectInfoIndex(textSelectBar1.getStartOff(), textSelectBar1.getEndOff());
                if (insertCommentBarIndex == -1) {
                    rlCorEtContent.addView(textSelectBar1, screenWidth / 8, screenWidth / 16);
                    insertAndSectionList.add((TextSelectBar) textSelectBar1);
                    CorrectInfo correctInfo2 = new CorrectInfo(5, corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff(), str);

                    correctInfoList.add(correctInfo2);

                    //画上序号标签
                    setCorDrawSign(correctInfoList.size() - 1);
                } else {
                    // The other branch updates the existing annotation's text; its icon is already
                    // on screen from when it was created.
                    correctInfoList.get(insertCommentBarIndex).setContent(str);
                }
                textSelectBar1.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                corEtContent.removeSelection();
                                insertCommentBarIndex = getOwnCorrectInfoIndex(textSelectBar1.getStartOff(), textSelectBar1.getEndOff());
                                if (insertCommentBarIndex != -1) {
                                    final CorrectInfo correctInfo = correctInfoList.get(insertCommentBarIndex);
                                    initCorrectToolsDialog(correctInfo, insertCommentBarIndex + 1);
                                }
                            }
                        }
                );
                break;
            default:
                break;
        }
    }

    /**
     * 设置序号标记
     */
    private void setCorDrawSign(int index) {
        // A start offset past the text length gets no badge and nothing is added to drawSignList.
        if (correctInfoList.get(index).getStartOff() > corEtContent.length())
            return;
        DrawSign drawSign = new DrawSign(this, index + 1);
        drawSign.setX(corEtContent.getXforOff(correctInfoList.get(index).getStartOff()) + 3);
        // The badge sits 3px right of the start and one line height plus 50px above the start
        // offset's y.
        drawSign.setY(corEtContent.getYforOff(correctInfoList.get(index).getStartOff()) - 25 - corEtContent.getLineHeight() - 25);

        // Both offsets are set to the annotation start, since a badge marks a single point.
        drawSign.setEndOff(correctInfoList.get(index).getStartOff());
        drawSign.setStartOff(correctInfoList.get(index).getStartOff());

        rlCorEtContent.addView(drawSign);
        drawSignList.add(drawSign);
    }

    /**
     * 加载批注时设置展示样式
     */
    private void windowSetType1(CorrectInfo correctInfo, final int index) {
        // Rebuilds the marks for one saved annotation without creating a CorrectInfo; index is its
        // position in correctInfoList, which becomes its badge number minus one.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeigh = dm.heightPixels;
        switch (correctInfo.getType()) {
            case 1:
            case 2:
                // Sets the view's start and end edit positions to the annotation start before
                // colouring and placing the badge.
                corEtContent.setStartOffYAndEndOffY(correctInfo.getStartOff());

                setChangeColor(correctInfo);

                //画上序号标签
                setCorDrawSign(index);
                break;
            case 4:
                final TextSelectBar textSelectBar = new TextSelectBar(CorrectTxtActivity.this, "anotherSection");
                textSelectBar.setImageResource(R.mipmap.another_section);
                rlCorEtContent.addView(textSelectBar, screenWidth / 16, screenWidth / 16);

                // The view's edit positions are set before the icon is positioned and cleared by
                // clearOffY afterwards, so the restore does not leave a selection behind.
                corEtContent.setStartOffYAndEndOffY(correctInfo.getStartOff());

                textSelectBar.setX(corEtContent.getXforOff(correctInfo.getStartOff()) - 2);
                textSelectBar.setY(corEtContent.getYforOff(correctInfo.getStartOff()) - (screenWidth / 16) - 25);

                textSelectBar.setStartOff(correctInfo.getStartOff());
                textSelectBar.setEndOff(correctInfo.getEndOff());
                insertAndSectionList.add((TextSelectBar) textSelectBar);

                setCorDrawSign(index);

                corEtContent.clearOffY();


                textSelectBar.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                insertCommentBarIndex = getOwnCorrectInfoIndex(textSelectBar.getStartOff(), textSelectBar.getEndOff());
                                if (insertCommentBarIndex != -1) {
                                    final CorrectInfo correctInfo = correctInfoList.get(insertCommentBarIndex);
                                    initCorrectToolsDialog(correctInfo, insertCommentBarIndex + 1);
                                }
                            }
                        }
                );
                break;
            case 5:
                final TextSelectBar textSelectBar1 = new TextSelectBar(CorrectTxtActivity.this, "insertComment");
                textSelectBar1.setImageResource(R.mipmap.insert_com_icon);
                // Uses the same icon size and offsets as windowSetType case 5, so restored icons
                // match newly created ones.
                rlCorEtContent.addView(textSelectBar1, screenWidth / 8, screenWidth / 16);

                corEtContent.setStartOffYAndEndOffY(correctInfo.getStartOff());

                textSelectBar1.setX(corEtContent.getXforOff(correctInfo.getStartOff()) + 20);
                textSelectBar1.setY(corEtContent.getYforOff(correctInfo.getStartOff()) - (screenWidth / 10) - 25);

                textSelectBar1.setStartOff(correctInfo.getStartOff());
                textSelectBar1.setEndOff(correctInfo.getEndOff());
                insertAndSectionList.add((TextSelectBar) textSelectBar1);

                setCorDrawSign(index);

                corEtContent.clearOffY();


                textSelectBar1.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                insertCommentBarIndex = getOwnCorrectInfoIndex(textSelectBar1.getStartOff(), textSelectBar1.getEndOff());
                                if (insertCommentBarIndex != -1) {
                                    final CorrectInfo correctInfo = correctInfoList.get(insertCommentBarIndex);
                                    initCorrectToolsDialog(correctInfo, insertCommentBarIndex + 1);
                                }
                            }
                        }
                );
                break;
        }
    }

    /**
     * 编辑框字体变色
     */
    private void setChangeColor(CorrectInfo correctInfo) {


        Editable editable = corEtContent.getText();

        // Ranges that are reversed or that end beyond the current text length are ignored and get
        // no colour.
        if (correctInfo.getStartOff() <= correctInfo.getEndOff()) {
            if (correctInfo.getStartOff() > editable.length() || correctInfo.getEndOff() > editable.length()) {
                return;
            }
        } else {
            return;
        }

        if (correctTextSpanList == null)
            correctTextSpanList = new ArrayList<CorrectInfoTextSpan>();
        // Any span with exactly this range is removed first, so re-colouring an annotation
        // replaces its colour instead of stacking a second one.
        removeTextSpan(correctInfo.getStartOff(), correctInfo.getEndOff());


        int color;
        // Type 2 uses colorAccent; every other type uses homeExampleBigTitleRightColor.
        if (correctInfo.getType() == 2) {
            color = getResources().getColor(R.color.colorAccent); //设置颜色
        } else {
            color = getResources().getColor(R.color.homeExampleBigTitleRightColor); //设置颜色
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);//创建一个ForegroundColorSpan对象
        CorrectInfoTextSpan correctInfoTextSpan = new CorrectInfoTextSpan(foregroundColorSpan, correctInfo.getStartOff(), correctInfo.getEndOff());
        correctTextSpanList.add(correctInfoTextSpan);
        // SPAN_INCLUSIVE_INCLUSIVE makes text typed at either edge of the range take the colour
        // too.
        editable.setSpan(correctInfoTextSpan.getSpan(), correctInfoTextSpan.getStartOff(), correctInfoTextSpan.getEndOff(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    }

    /**
     * 编辑框取消变色
     */
    private void removeTextSpan(int start, int end) {
        // Removes only the first recorded span whose start and end both match exactly; overlapping
        // spans with other bounds are left as they are.
        Editable editable = corEtContent.getText();

        if (correctTextSpanList == null)
            return;

        for (int i = 0; i < correctTextSpanList.size(); i++) {
            if (start == correctTextSpanList.get(i).getStartOff() && end == correctTextSpanList.get(i).getEndOff()) {
                editable.removeSpan(correctTextSpanList.get(i).getSpan());
                correctTextSpanList.remove(i);
                return;
            }
        }
    }

    /**
     * 使用移动控件的触屏事件监听
     **/
    private View.OnTouchListener movingTextBarListener = new View.OnTouchListener() {

        // Raw screen coordinates of the previous event, so each ACTION_MOVE shifts the handle by
        // the finger's movement since the last event.
        int lastX, lastY; // 记录移动的最后的位置

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 获取Touch事件发生的位置
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取分辨率
            int screenWidth = dm.widthPixels;// 获取宽度与高度
            int screenHeigh = dm.heightPixels;
            // Every event is consumed by the return true at the end, so the text view underneath
            // never sees drags on a handle.
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN://点击图标
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE: //点击后移动

                    // Moves the handle by re-laying it out at its old bounds plus the delta,
                    // without changing its size.
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;

                    int left = v.getLeft() + dx;
                    int top = v.getTop() + dy;
                    int right = v.getRight() + dx;
                    int bottom = v.getBottom() + dy;

                    v.layout(left, top, right, bottom);

                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();

                    //设置编辑文本中的位置
                    TextSelectBar textSelectBar = (TextSelectBar) v;
                    // The handle is told apart by the name given in initCorrectToolsBar. The start
                    // handle passes 3 with its x moved right by its width, the other passes 4 with
                    // its x moved left, and both pass y moved down by half the handle height
                    // (screenHeigh/40).
                    if (textSelectBar.getName() == "textBarStart") {
                        corEtContent.setSelectOffforXY(3, (int) v.getX() + (screenWidth / 20), (int) v.getY() + (screenHeigh / 40));
                    } else {
                        corEtContent.setSelectOffforXY(4, (int) v.getX() - (screenWidth / 20), (int) v.getY() + (screenHeigh / 40));
                    }

                    int correctToolsPopupWindowY = 0;
                    // Start at or before end is a forward drag; otherwise the two y values are
                    // swapped and the handle images are swapped so the left image stays on the
                    // upper end.
                    if (corEtContent.getEditStart().getOff() <= corEtContent.getEditEnd().getOff()) {//正向拖拽
                        int startOffY = corEtContent.getYforOff(corEtContent.getEditStart().getOff());
                        int endOffY = corEtContent.getYforOff(corEtContent.getEditEnd().getOff());

                        int controlHeight = ScreenUtil.dip2px(rActivity, 200);
                        int screenHeight = corEtContent.getHeight();
                        selectTextStartBar.setImageResource(R.mipmap.ic_touch_cor_tag_left);
                        selectTextEndBar.setImageResource(R.mipmap.ic_touch_cor_tag_right);
                        // Places the popup 240dp above the upper end when there is room above it,
                        // otherwise 20dp below the lower end. When neither side has 200dp of room,
                        // it uses a quarter of the lower end's y, and if either gap equals 200dp
                        // exactly, no branch matches and y stays 0.
                        if (startOffY > controlHeight && (screenHeight - endOffY) > controlHeight) {
                            correctToolsPopupWindowY = startOffY - ScreenUtil.dip2px(rActivity, 200) - ScreenUtil.dip2px(rActivity, 40);
                        } else if (startOffY < controlHeight && (screenHeight - endOffY) < controlHeight) {
                            correctToolsPopupWindowY = endOffY / 4;
                        } else if (startOffY > controlHeight && (screenHeight - endOffY) < controlHeight) {
                            correctToolsPopupWindowY = startOffY - ScreenUtil.dip2px(rActivity, 200) - ScreenUtil.dip2px(rActivity, 40);
                        } else if (startOffY < controlHeight && (screenHeight - endOffY) > controlHeight) {
                            correctToolsPopupWindowY = endOffY + ScreenUtil.dip2px(rActivity, 20);
                        }

                    } else {//反向拖拽
                        // In a reverse drag the end offset is the upper point, so it is used as
                        // startOffY.
                        int startOffY = corEtContent.getYforOff(corEtContent.getEditEnd().getOff());
                        int endOffY = corEtContent.getYforOff(corEtContent.getEditStart().getOff());

                        int controlHeight = ScreenUtil.dip2px(rActivity, 200);
                        int screenHeight = corEtContent.getHeight();
                        selectTextStartBar.setImageResource(R.mipmap.ic_touch_cor_tag_right);
                        selectTextEndBar.setImageResource(R.mipmap.ic_touch_cor_tag_left);
                        if (startOffY > controlHeight && (screenHeight - endOffY) > controlHeight) {
                            correctToolsPopupWindowY = startOffY - ScreenUtil.dip2px(rActivity, 200) - ScreenUtil.dip2px(rActivity, 40);
                        } else if (startOffY < controlHeight && (screenHeight - endOffY) < controlHeight) {
                            correctToolsPopupWindowY = endOffY / 4;
                        } else if (startOffY > controlHeight && (screenHeight - endOffY) < controlHeight) {
                            correctToolsPopupWindowY = startOffY - ScreenUtil.dip2px(rActivity, 200) - ScreenUtil.dip2px(rActivity, 40);
                        } else if (startOffY < controlHeight && (screenHeight - endOffY) > controlHeight) {
                            correctToolsPopupWindowY = endOffY + ScreenUtil.dip2px(rActivity, 20);
                        }
                    }

                    // Moves the open popup to the new y while keeping its size.
                    correctToolsPopupWindow.update(llCorrectTxtActionArea, ScreenUtil.getScreenWidth(rActivity) / 20 * 1, correctToolsPopupWindowY,
                            correctToolsPopupWindow.getWidth(), correctToolsPopupWindow.getHeight());

                    break;
                case MotionEvent.ACTION_UP://点击后弹起
                    // On release, both handles snap to the exact positions of their offsets; in a
                    // reverse selection their ±10px sides are swapped to match the swapped images.
                    if (corEtContent.getEditStart().getOff() <= corEtContent.getEditEnd().getOff()) {//正向选择
                        selectTextStartBar.setX(corEtContent.getXforOff(corEtContent.getEditStart().getOff()) - 10);
                        selectTextStartBar.setY(corEtContent.getYforOff(corEtContent.getEditStart().getOff()) - (screenHeigh / 20));
                        selectTextEndBar.setX(corEtContent.getXforOff(corEtContent.getEditEnd().getOff()) + 10);
                        selectTextEndBar.setY(corEtContent.getYforOff(corEtContent.getEditEnd().getOff()) - (screenHeigh / 20));

                    } else {//反向选择
                        selectTextStartBar.setX(corEtContent.getXforOff(corEtContent.getEditStart().getOff()) + 10);
                        selectTextStartBar.setY(corEtContent.getYforOff(corEtContent.getEditStart().getOff()) - (screenHeigh / 20));
                        selectTextEndBar.setX(corEtContent.getXforOff(corEtContent.getEditEnd().getOff()) - 10);
                        selectTextEndBar.setY(corEtContent.getYforOff(corEtContent.getEditEnd().getOff()) - (screenHeigh / 20));
                    }
                    break;
                default:
                    break;
            }

            return true;
        }
    };

    /**
     * 临时保存
     */
    private void markTempSave() {
        // Nothing is sent when there are no annotations, including after a reset.
        if (correctInfoList.size() == 0) {
            ToastUtil.showShort(rActivity, "暂无数据需要保存");
            return;
        }

        // The shared object may be reassigned just above, so it is copied into a final variable
        // for use inside the callback.
        final MarkContentVo markContentVo1;
        MarkContentVo markContentVo = MarkUtils.INSTANCE.getMarkContentVo();
        if (markContentVo == null)
            markContentVo = new MarkContentVo();
        markContentVo.setMark_tag(correctInfoList);
        markContentVo1 = markContentVo;
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderInfo.getOrder_no());
        // Saves with order_status 4 and an empty mark_compos_after, while submitCorResult sends 5
        // and the stored text.
        params.put("order_status", String.valueOf(4));
        params.put("mark_content", new Gson().toJson(markContentVo));
        params.put("mark_compos_after", "");
        params.put("mark_type", "0");
        OkHttpUtils.post().url(ServerUrl.ORDER_MARK)
                .params(params)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("EmptyCallback", e.toString());
                        ToastUtil.showShort(rActivity, "暂存失败");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("ORDER_MARK", response.toString());
                        // The shared MarkContentVo is stored only when the server flag is "1"; the
                        // server message is shown as a toast either way.
                        if (response.getFlag().equals("1")) {
                            MarkUtils.INSTANCE.setMarkContentVo(markContentVo1);
                        }
                        ToastUtil.showShort(rActivity, response.getMsg());
                    }
                });
    }

    /**
     * 复制
     */
    private void copyToClipboard() {
        // Copies the whole innermost annotation when the selection lies inside one, otherwise only
        // the selected range.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        int correctInfoIndex = getOwnCorrectInfoIndex(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());
        if (correctInfoIndex != -1) {
            int startOff = correctInfoList.get(correctInfoIndex).getStartOff();
            int endOff = correctInfoList.get(correctInfoIndex).getEndOff();
            // Math.min and Math.max let a backwards selection work; the text comes from
            // orderInfo's essay, not from the view.
            cmb.setPrimaryClip(ClipData.newPlainText("text", orderInfo.getCompos_content().substring(Math.min(startOff, endOff), Math.max(startOff, endOff))));
        } else {
            int selStart = corEtContent.getEditStart().getOff();
            int selEnd = corEtContent.getEditEnd().getOff();
            cmb.setPrimaryClip(ClipData.newPlainText("text", orderInfo.getCompos_content().substring(Math.min(selStart, selEnd), Math.max(selStart, selEnd))));

        }
        ToastUtil.showShort(rActivity, "已复制到剪切板");
    }

    /**
     * 提交批改结果
     */
    private void submitCorResult() {
        // Validates the shared MarkContentVo, so annotations reach it only once the overall
        // screen, preview or a temp save has attached correctInfoList to it.
        MarkContentVo markContentVo = MarkUtils.INSTANCE.getMarkContentVo();
        if (markContentVo == null) {
            ToastUtil.showShort(this, "数据异常");
            return;
        }

        // Checked in order: overall comment length, annotation count, level, then fraction; the
        // first failure shows its toast and stops the submit.
        if (markContentVo.getMark_content().length() < correctOverallWordCount) {
            ToastUtil.showShort(rActivity, "总评不少于" + correctOverallWordCount + "字");
            return;
        }
        // With getCorrectRule's example of 3 required annotations, a list of 2 fails here with the
        // message "批注不少于3处".
        if (markContentVo.getMark_tag().size() < correctTagRuleCount) {
            ToastUtil.showShort(rActivity, "批注不少于" + correctTagRuleCount + "处");
            return;
        }
        if (MarkUtils.INSTANCE.getComposeLevel() == 0) {
            ToastUtil.showShort(this, "请选择标签");
            return;
        }
        // A fraction of 0 or above 100 is rejected; 100 itself passes.
        if (MarkUtils.INSTANCE.getFraction() > 100 || MarkUtils.INSTANCE.getFraction() == 0) {
            ToastUtil.showShort(this, "请输入正确的分数");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderInfo.getOrder_no());
        // order_status 5 together with level, fraction and after-marking text marks the order as
        // finished.
        params.put("order_status", String.valueOf(5));
        params.put("mark_content", new Gson().toJson(markContentVo));
        params.put("compos_level", String.valueOf(MarkUtils.INSTANCE.getComposeLevel()));
        params.put("fraction", String.valueOf(MarkUtils.INSTANCE.getFraction()));
        params.put("mark_compos_after", MarkUtils.INSTANCE.getMarkComposAfter());
        params.put("mark_type", "0");
        OkHttpUtils.post().url(ServerUrl.ORDER_MARK)
                .params(params)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("EmptyCallback", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("ORDER_MARK", response.toString());
                        // The screen closes only on flag "1"; an error response just shows the
                        // server message.
                        if (response.getFlag().equals("1")) {
                            finish();
                        }
                        ToastUtil.showShort(rActivity, response.getMsg());
                    }
                });
    }

    /**
     * 获取批改规则
     */
    private void getCorrectRule() {
        // Loads the marking rules for the user, sets the two minimums from them, and on flag "1"
        // goes straight to submitCorResult.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post().url(ServerUrl.CORRECT_RULE)
                .params(params)
                .build()
                .execute(new CorrectRuleCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("CORRECT_RULE", e.toString());
                    }

                    @Override
                    public void onResponse(CorrectRuleVo response, int id) {
                        Log.e("CORRECT_RULE", response.toString());
                        if (response.getFlag().equals("1")) {
                            for (CorrectRuleVo.CorrectRuleData correctRuleData : response.getData()) {
                                // Only rules whose cor_type string equals the order's are used.
                                if (correctRuleData.getCor_type().equals(orderInfo.getCor_type())) {
                                    for (CorrectRuleVo.CorrectRuleData.CorrectRuleChildData correctRuleChildData : correctRuleData.getCorrect_list()) {
                                        // Every tier whose price is at or below the order fee
                                        // overwrites the minimums, so the last qualifying tier in
                                        // the list wins. For example, with tiers at 10, 20 and 30
                                        // and a fee of 25, the tier at 20 is applied last.
                                        if (Float.valueOf(orderInfo.getCompos_fee()) >= Float.valueOf(correctRuleChildData.getOrder_price())) {
                                            if (correctRuleChildData.getPostil_num() != null)
                                                correctTagRuleCount = Integer.valueOf(correctRuleChildData.getPostil_num());
                                            correctOverallWordCount = Integer.valueOf(correctRuleChildData.getTotal_comment_word_num());
                                        }
                                    }
                                }
                            }
                            // Submits even when no rule matched, using the minimums already held,
                            // which start at 0.
                            submitCorResult();
                        }
                        // Only flag "0" shows the server message; other flags than "1" and "0" do
                        // nothing.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                            return;
                        }
                    }
                });
    }

    /**
     * 重置批改
     */
    private void correctReset() {
        // Removes every colour span, icon and badge from the view, then empties the three lists;
        // the shared MarkContentVo is not changed here.
        for (CorrectInfo info : correctInfoList) {
            removeTextSpan(info.getStartOff(), info.getEndOff());
        }
        for (ImageView image : insertAndSectionList) {
            rlCorEtContent.removeView(image);
        }
        for (DrawSign sign : drawSignList) {
            rlCorEtContent.removeView(sign);
        }
        // correctInfoList may be the shared object's tag list after initData or a temp save, so
        // clearing it also empties that object's tags.
        correctInfoList.clear();
        insertAndSectionList.clear();
        drawSignList.clear();
    }

    /**
     * 重置批改Dialog
     */
    private void resetRemind() {
        // Asks for confirmation; only the confirm button calls correctReset.
        final AlertDialog remindDialog = new AlertDialog.Builder(CorrectTxtActivity.this).create();
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.show();
        View view = View.inflate(this, R.layout.layout_main_remind_dialog, null);
        remindDialog.getWindow().setContentView(view);

        TextView tvMainRemindDialogEnsure = (TextView) view.findViewById(R.id.tvMainRemindDialogEnsure);
        View tvMainRemindDialogLine = (View) view.findViewById(R.id.tvMainRemindDialogLine);
        TextView tvMainRemindDialogCancel = (TextView) view.findViewById(R.id.tvMainRemindDialogCancel);
        TextView tvMainRemindDialogTitle = (TextView) view.findViewById(R.id.tvMainRemindDialogTitle);
        TextView tvMainRemindDialogContent = (TextView) view.findViewById(R.id.tvMainRemindDialogContent);

        tvMainRemindDialogCancel.setVisibility(View.VISIBLE);
        tvMainRemindDialogLine.setVisibility(View.VISIBLE);

        tvMainRemindDialogCancel.setText("取消");
        tvMainRemindDialogEnsure.setText("确认");
        tvMainRemindDialogTitle.setText("提示");
        tvMainRemindDialogContent.setText("是否确认重置批改？");

        view.findViewById(R.id.tvMainRemindDialogEnsure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets first, then closes the dialog.
                correctReset();
                remindDialog.dismiss();
            }
        });
        view.findViewById(R.id.tvMainRemindDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
            }
        });

    }

    /**
     * 批改说明
     */
    private void explainRemind() {
        // One-button help dialog; hiding the cancel button and divider leaves only the acknowledge
        // action.
        final AlertDialog remindDialog = new AlertDialog.Builder(CorrectTxtActivity.this).create();
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.show();
        View view = View.inflate(this, R.layout.layout_correct_remind_dialog, null);
        remindDialog.getWindow().setContentView(view);

        TextView tvMainRemindDialogEnsure = (TextView) view.findViewById(R.id.tvMainRemindDialogEnsure);
        View tvMainRemindDialogLine = (View) view.findViewById(R.id.tvMainRemindDialogLine);
        TextView tvMainRemindDialogCancel = (TextView) view.findViewById(R.id.tvMainRemindDialogCancel);
        TextView tvMainRemindDialogTitle = (TextView) view.findViewById(R.id.tvMainRemindDialogTitle);
        TextView tvMainRemindDialogContent = (TextView) view.findViewById(R.id.tvMainRemindDialogContent);

        // The cancel text is still set, but the view is hidden and has no listener in this dialog.
        tvMainRemindDialogCancel.setVisibility(View.GONE);
        tvMainRemindDialogLine.setVisibility(View.GONE);

        tvMainRemindDialogCancel.setText("取消");
        tvMainRemindDialogEnsure.setText("知道了");
        tvMainRemindDialogTitle.setText("提示");
        tvMainRemindDialogContent.setText("长按文字后抬起，进入编辑模式，选中文字进行批注\n" +
                "1. 褒奖批注：对选中文字进行肯定说明\n" +
                "2. 修改批注：对选中文字进行修改说明\n" +
                "3. 另起段：另起段的标注位置在选中文字之前\n" +
                "4. 插入文字：插入文字的位置在选中文字之前\n" +
                "5. 复制：复制需要的文字\n" +
                "6. 清除：取消已做的批注\n" +
                "7. 重置批改：取消所有已做的批注\n" +
                "8. 临时保存：对已做批注进行临时保存，建议边批改边临时保存\n" +
                "9. 完成批改：确认全部批改无误后完成批改\n" +
                "10. 预览：预览批改时，批注内容在作文底端显示");


        view.findViewById(R.id.tvMainRemindDialogEnsure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
            }
        });
    }

}
