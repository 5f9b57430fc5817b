/*
 * Lets a marker annotate an example composition shown in a CorrectEditText: a long press followed
 * by a release selects text, a popup offers praise (type 1), edit (type 2), new paragraph (type
 * 4), insert text (type 5), copy and delete, and each annotation is stored as a CorrectInfo in
 * correctInfoList. Types 1 and 2 color their text with a span, types 4 and 5 add a marker image
 * over the text, and setCorDrawSign adds a numbered circle to drawSignList in the same order as
 * the list. Saved annotations are parsed from JSON in initData and redrawn by windowSetType1. The
 * list is attached to the MarkContentVo held by ExampleMarkUtils.INSTANCE, which the temporary
 * save and the final submit post to the server.
 */
package com.galdefen.pigai.activity.mine.cor_example;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.CorrectInfo;
import com.galdefen.pigai.entity.CorrectInfoTextSpan;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.ExampleInfoVo;
import com.galdefen.pigai.entity.MarkContentVo;
import com.galdefen.pigai.utils.ExampleMarkUtils;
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
 * Registers itself as the touch listener of corEtContent, so every touch on the text passes
 * through onTouch before the editor sees it.
 */
public class CorrectExampleTxtActivity extends PiGaiBaseActivity implements View.OnTouchListener {


    @BindView(R.id.actionBarCorrectTxt)
    MyTopActionBar actionBarCorrectTxt;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.llCorrectTxtActionArea)
    LinearLayout llCorrectTxtActionArea;
    @BindView(R.id.rbCorrectTxtActionOverall)
    TextView rbCorrectTxtActionOverall;
    @BindView(R.id.rbCorrectTxtActionSaveTemp)
    TextView rbCorrectTxtActionSaveTemp;
    @BindView(R.id.rbCorrectTxtActionReset)
    TextView rbCorrectTxtActionReset;
    @BindView(R.id.rbCorrectTxtActionExplain)
    TextView rbCorrectTxtActionExplain;
    @BindView(R.id.tbCorrectDone)
    TextView tbCorrectDone;
    @BindView(R.id.rlCorEtContent)
    RelativeLayout rlCorEtContent;

    /**
     * Holds the current selection as two offsets, read through getEditStart and getEditEnd; nearly
     * every method here reads them to find, create or position annotations.
     */
    @BindView(R.id.corEtContent)
    CorrectEditText corEtContent;
    /**
     * Filled in initGui from the "exampleInfo" extra; supplies the composition text, the
     * previously saved marking and the example_no sent with each request.
     */
    private ExampleInfoVo.ExampleInfoData orderInfo;
    /**
     * Set to true by the scroll listener and reset on each ACTION_DOWN; while it is true, onTouch
     * swallows the rest of the gesture so a drag never opens a popup.
     */
    private boolean isScrolling;
    private TextSelectBar selectTextStartBar;
    private TextSelectBar selectTextEndBar;
    /**
     * Set by the long-click listener and cleared by the next ACTION_UP in onTouch, which turns the
     * release point into the first selection.
     */
    private boolean isLongPressed = false; //是否长按
    /**
     * Static handle to the live activity, set in initGui; onDestroy clears it only while it still
     * points here, so destroying an older instance leaves a newer one's reference in place.
     */
    public static CorrectExampleTxtActivity INSTANCE;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_correct_text;
    }


    /**
     * 批改 要封装的数据
     */
    private List<CorrectInfo> correctInfoList = new ArrayList<>();
    /**
     * 圆形的绘图批注
     */
    private List<DrawSign> drawSignList = new ArrayList<>();
    /**
     * 另起段 和 插入文字 的标记
     */
    private List<TextSelectBar> insertAndSectionList = new ArrayList<>();


    @Override
    protected void initGui() {
        INSTANCE = this;
        orderInfo = (ExampleInfoVo.ExampleInfoData) getIntent().getSerializableExtra("exampleInfo");
        // Sizes topView to the status bar height so that the action bar below it is not hidden
        // under the status bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topView.getLayoutParams();
        lp.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(lp);

        actionBarCorrectTxt.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Starts an asynchronous temporary save and then finishes at once; the request
                // keeps running after the screen closes, but a failure toast may no longer be seen
                // on this screen.
                markTempSave();
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "批改范例", 1, new MyTopActionBar.OnActionBarRightClickListener() {
            @Override
            public void onRightClick() {
                // Builds the preview from the stored MarkContentVo, or a new one, with the current
                // correctInfoList attached as its mark_tag.
                MarkContentVo markContentVo = ExampleMarkUtils.INSTANCE.getMarkContentVo();
                if (markContentVo == null) {
                    markContentVo = new MarkContentVo();
                }
                markContentVo.setMark_tag(correctInfoList);
                Intent intent = new Intent(rActivity, CorrectExampleResultPreviewActivity.class);
                intent.putExtra("orderInfo", orderInfo);
                intent.putExtra("markTag", markContentVo);
                startActivity(intent);
            }
        });
        actionBarCorrectTxt.setRightTxt("预览");
    }


    /**
     * Cached height of the mark_2_180 bitmap; 0 means it has not been decoded yet, so
     * initCorrectToolsBar decodes it only on its first call.
     */
    private int textSelectBarHeigh = 0;
    /**
     * Annotation type used by the next windowSetType call. Popup buttons set it, and
     * getOwnCorrectInfoIndex overwrites it with the type of any annotation it finds, so a lookup
     * between choosing and confirming can change it.
     */
    private int corType = 1;

    @Override
    protected void initEvent() {
        // Mode 2 is the resting mode that every dismiss path returns to; a long press switches to
        // mode 1 with editing turned on.
        corEtContent.setCurrentMode(2);
        corEtContent.setOnTouchListener(this);
        corEtContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Enters edit mode only once per gesture and not during a scroll; it clears any
                // old selection, offsets and popups, and returning false leaves the long press
                // unconsumed, so the selection itself is made on ACTION_UP in onTouch.
                if (!isScrolling && !isLongPressed) {
                    Log.e("编辑模式", "编辑模式");
                    corEtContent.setCurrentMode(1);
                    corEtContent.setIsEdit(true);
                    corEtContent.removeSelection();
                    corEtContent.clearOffY();
                    popupWindowClear();
                    ToastUtil.showShort(rActivity,"编辑模式");
                    isLongPressed = true;
                }
                return false;
            }
        });
        // 每当 滚动条 滚动时候的回调
        corEtContent.setScrollViewListener(new CorrectEditText.ScrollViewListener() {
            @Override
            public void onScrollChanged(CorrectEditText scrollView, int x, int y, int oldx, int oldy) {
                // Markers and number circles sit in rlCorEtContent rather than inside the text, so
                // they are moved against each scroll step; scrolling down 30 px (y - oldy = 30)
                // lifts each one 30 px.
                for (ImageView item : insertAndSectionList) {
                    item.setY(item.getY() - (y - oldy));
                }
                for (DrawSign item : drawSignList) {
                    item.setY(item.getY() - (y - oldy));
                }
                // Tells onTouch that the current gesture became a scroll, so its ACTION_UP opens
                // nothing.
                isScrolling = true;
            }
        });
        rbCorrectTxtActionOverall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the preview button, this one also stores the MarkContentVo back into
                // ExampleMarkUtils, which is what markExampleOrder later reads and requires to be
                // non-null.
                MarkContentVo markContentVo = ExampleMarkUtils.INSTANCE.getMarkContentVo();
                if (markContentVo == null) {
                    markContentVo = new MarkContentVo();
                }
                markContentVo.setMark_tag(correctInfoList);
                Intent intent = new Intent(rActivity, CorrectExampleOverallActivity.class);
                intent.putExtra("exampleInfo", orderInfo);
                intent.putExtra("markTag", markContentVo);
                ExampleMarkUtils.INSTANCE.setMarkContentVo(markContentVo);
                startActivity(intent);
            }
        });
        rbCorrectTxtActionSaveTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markTempSave();
            }
        });
        rbCorrectTxtActionReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRemind();
            }
        });
        rbCorrectTxtActionExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                explainRemind();
            }
        });
        tbCorrectDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markExampleOrder();
            }
        });
    }

    @Override
    protected void initData() {
        // The text is set first and the saved annotations are drawn afterwards, because their
        // colors and markers are placed by offsets into this text.
        corEtContent.setTextStr(orderInfo.getCompos_content());
        if (orderInfo.getMarkInfo() == null) {
            return;
        }
        // Posted to rlCorEtContent so it runs after the view has been laid out, when getXforOff
        // and getYforOff can map offsets to screen positions.
        rlCorEtContent.post(new Runnable() {
            @Override
            public void run() {
                if (orderInfo.getMarkInfo().getCor_content() == null) {
                    return;
                }
                Gson gson = new Gson();
                // The parsed MarkContentVo is stored even when it has no mark_tag, so its other
                // saved fields still reach the overall and submit screens.
                MarkContentVo markContentVo = gson.fromJson(orderInfo.getMarkInfo().getCor_content(), MarkContentVo.class);
                ExampleMarkUtils.INSTANCE.setMarkContentVo(markContentVo);
                if (markContentVo.getMark_tag() == null) {
                    return;
                }
                // Replaces the empty list with the saved one; drawing in list order keeps each
                // DrawSign at the same index as its annotation, which clearCorrect depends on.
                correctInfoList = markContentVo.getMark_tag();
                for (int i = 0; i < correctInfoList.size(); i++) {
                    windowSetType1(correctInfoList.get(i), i);
                }
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A new gesture begins, so a scroll flag left over from the previous one is cleared.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            isScrolling = false;
        }
        // Every event is forwarded to the editor and its result is returned, so scrolling and the
        // editor's own selection tracking keep working; the code below only adds popups on top of
        // that.
        Boolean event = corEtContent.onTouchEvent(motionEvent);
        if (corEtContent.getIsEdit() || corEtContent.getCurrentMode() != 1){
            // Once the scroll listener has fired during this gesture, the event is consumed
            // without opening a popup.
            if (isScrolling){
                return true;
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (isLongPressed) {
                    Layout layout = corEtContent.getLayout();
                    // getY is relative to the view, so the scroll offset is added before finding
                    // the line; the horizontal position then gives the character offset under the
                    // finger.
                    int line = layout.getLineForVertical(corEtContent.getScrollY() + (int) motionEvent.getY());
                    int off = layout.getOffsetForHorizontal(line, (int) motionEvent.getX());
                    corEtContent.setStartOffYAndEndOffY(off);
                    // Moves the start back by one character, never below 0; a release on offset 7
                    // puts the start at 6, while a release on offset 0 keeps it at 0.
                    corEtContent.getEditStart().setOff(Math.max(0, corEtContent.getEditStart().getOff() - 1));
                    Selection.setSelection(corEtContent.getEditableText(), corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());
                    // The new popup is numbered size() + 1, the number the annotation will get if
                    // it is created.
                    initNewCorrectToolsPopupWindow(null, correctInfoList.size() + 1);
                    isLongPressed = false;
                } else {
                    if (corEtContent.getEditEnd() == null || corEtContent.getEditStart() == null) {
                        return event;
                    }
                    // For a new valid selection, the popup appears only when no existing
                    // annotation already contains it; a tap inside an annotation instead opens
                    // that annotation's dialog, numbered from its 1-based position.
                    if (corEtContent.getIsValidSelect()) {
                        // Offsets past the end of the text are ignored so that the lookups and
                        // coordinate calls below are not fed out-of-range positions.
                        if (corEtContent.getEditEnd().getOff() > corEtContent.getTextLength()) {
                            return event;
                        }
                        if (getOwnCorrectInfoIndex(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff()) == -1) {
                            initNewCorrectToolsPopupWindow(null, correctInfoList.size() + 1);
                        }
                    } else {
                        corEtContent.getEditStart().getOff();
                        if (corEtContent.getEditEnd().getOff() > corEtContent.getTextLength()) {
                            return event;
                        }
                        int index = getOwnCorrectInfoIndex(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());
                        if (index != -1) {
                            initCorrectToolsDialog(correctInfoList.get(index), index + 1);
                        }
                    }
                }
            } else {
                // Any non-release event while editing, such as ACTION_DOWN or ACTION_MOVE, removes
                // the popup, the dialog and both handles, so they never follow a finger that is
                // still moving.
                popupWindowClear();
            }
        }
        return event;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared MarkContentVo so the next marking screen does not inherit this one's
        // data.
        ExampleMarkUtils.INSTANCE.setMarkContentVo(null);
        if (INSTANCE == this) {
            INSTANCE = null;
        }
    }

    /**
     * 获取 自己所在 的 批改的 编号
     * 多次点击 相同位置的批改
     *
     * @return
     */
    private int getOwnCorrectInfoIndex(int startOff, int endOff) {
        // Returns the annotation whose range contains [startOff, endOff] and is the shortest,
        // meaning the innermost one, or -1 when none contains it. It also sets corType to that
        // annotation's type. With annotations 0 = [2,20] (length 18) and 1 = [5,9] (length 4), the
        // query [6,8] fits both, the smallest length is 4, and the result is 1. With no match the
        // lists stay empty and both later loops do nothing.
        List<Integer> mCorrectInfoLengthList = new ArrayList<>();       //所有可选区域的 长度
        List<Integer> tempCorrectInfoLengthList = new ArrayList<>();    //临时的 存 correctInfo 选区长度所用的
        List<Integer> tempCorrectIndex = new ArrayList<>();
        int index = -1;
        for (int i = 0; i < correctInfoList.size(); i++) {
            if (startOff >= correctInfoList.get(i).getStartOff() && endOff <= correctInfoList.get(i).getEndOff()) {
                mCorrectInfoLengthList.add(correctInfoList.get(i).getEndOff() - correctInfoList.get(i).getStartOff());
                tempCorrectInfoLengthList.add(correctInfoList.get(i).getEndOff() - correctInfoList.get(i).getStartOff());
                tempCorrectIndex.add(i);
            }
        }
        // Only this copy of the lengths is sorted; tempCorrectInfoLengthList stays aligned with
        // tempCorrectIndex, so the smallest length can be mapped back to a list position.
        for (int x = 0; x < mCorrectInfoLengthList.size() - 1; x++) {//外层循环，从小到大依次确定第X小的数
            for (int y = 0; y < mCorrectInfoLengthList.size() - 1 - x; y++) {//内层循环，依次将两个相邻的数比较，比较结果：小数放左边，大数放右边
                if (mCorrectInfoLengthList.get(y) > mCorrectInfoLengthList.get(y + 1)) {//如果左边相邻的数大于右边相邻的数的情况
                    int temp = mCorrectInfoLengthList.get(y);
                    mCorrectInfoLengthList.set(y, mCorrectInfoLengthList.get(y + 1));
                    mCorrectInfoLengthList.set(y + 1, temp);
                }
            }
        }
        // Picks the first candidate, in list order, whose length equals the smallest; when two
        // annotations have equal length the one added earlier wins.
        for (int i = 0; i < tempCorrectInfoLengthList.size(); i++) {
            if (mCorrectInfoLengthList.get(0).intValue() == tempCorrectInfoLengthList.get(i).intValue()) {
                index = tempCorrectIndex.get(i);
                corType = correctInfoList.get(index).getType();
                break;
            }
        }
        return index;
    }

    /**
     * 新版 选区 PopupWindow
     *
     * @param correctInfo
     * @param index
     */
    private PopupWindow correctToolsPopupWindow;

    /**
     * correctInfo is null for a fresh selection and index is the 1-based number to show. In the
     * shown callers correctInfo is always null, so the delete entry only dismisses the popup. The
     * width is 9/10 of the screen, and the x offset of screenWidth/20 leaves equal margins on both
     * sides (1/20 + 9/10 + 1/20 = 1).
     */
    private void initNewCorrectToolsPopupWindow(final CorrectInfo correctInfo, final int index) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_cor_operate_pop, null);
        correctToolsPopupWindow = new PopupWindow(contentView, ScreenUtil.getScreenWidth(rActivity) / 10 * 9, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.findViewById(R.id.llEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Praise, edit and insert text need comment text, so they set the type and open
                // the input dialog; new paragraph goes straight to windowSetType.
                corType = 2;
                initCorrectToolsDialog(correctInfo, index);
                correctToolsPopupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.llPraise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                corType = 1;
                initCorrectToolsDialog(correctInfo, index);
                correctToolsPopupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.llAnotherSection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                corType = 4;
                windowSetType(corType, "另起段");
                correctToolsPopupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.llInsertComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                corType = 5;
                initCorrectToolsDialog(correctInfo, index);
                correctToolsPopupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.llCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying ends the selection: the editor returns to mode 2 with editing off, and
                // the handles are removed.
                copyToClipboard();
                correctToolsPopupWindow.dismiss();
                corEtContent.setCurrentMode(2);
                corEtContent.setIsEdit(false);
                corEtContent.removeSelection();
                corEtContent.clearOffY();
                popupWindowClear();
            }
        });
        contentView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                correctToolsPopupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.llDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                correctToolsPopupWindow.dismiss();
                if (correctInfo != null) {
                    clearCorrect(correctInfo.getType());
                }
            }
        });
        contentView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel ends the selection in the same way as copy, returning the editor to mode
                // 2 and removing the handles.
                correctToolsPopupWindow.dismiss();
                corEtContent.setCurrentMode(2);
                corEtContent.setIsEdit(false);
                corEtContent.removeSelection();
                corEtContent.clearOffY();
                popupWindowClear();
            }
        });
        // The handle images are added before the popup is placed, because both are positioned from
        // the same start and end offsets.
        initCorrectToolsBar();
        int popupY;
        // If the selection starts more than the 200-unit dip2px distance below the top of the
        // editor, the popup is raised above it; otherwise it goes 20 units below the end. When
        // dip2px gives 400 for 200 and 40 for 20, a start at y = 900 gives popupY = 900 - 40 - 400
        // = 460.
        if (corEtContent.getYforOff(corEtContent.getEditStart().getOff()) > ScreenUtil.dip2px(rActivity, 200)) {//选区距离控件顶部大于200dp
            popupY = corEtContent.getYforOff(corEtContent.getEditStart().getOff()) - ScreenUtil.dip2px(rActivity, 20) - ScreenUtil.dip2px(rActivity, 200);
        } else {//小于200dp
            popupY = corEtContent.getYforOff(corEtContent.getEditEnd().getOff()) + ScreenUtil.dip2px(rActivity, 20);
        }
        if (corEtContent.getYforOff(corEtContent.getEditStart().getOff()) < ScreenUtil.dip2px(rActivity, 200)) {//如果小于200，那么假设放上面会拦挡文字，放下面
            // When the space is tight both above the start and below the end, a quarter of the
            // below-end value is used to pull the popup toward the middle.
            if (corEtContent.getHeight() - corEtContent.getYforOff(corEtContent.getEditEnd().getOff()) < ScreenUtil.dip2px(rActivity, 200)) {//下面距离也是小于200，则放中间
                correctToolsPopupWindow.showAsDropDown(llCorrectTxtActionArea, ScreenUtil.getScreenWidth(rActivity) / 20 * 1, popupY / 4);
            } else {
                correctToolsPopupWindow.showAsDropDown(llCorrectTxtActionArea, ScreenUtil.getScreenWidth(rActivity) / 20 * 1, popupY);//下面大于200，则放下面
            }
        } else {
            correctToolsPopupWindow.showAsDropDown(llCorrectTxtActionArea, ScreenUtil.getScreenWidth(rActivity) / 20 * 1, popupY);//上面距离大于200也放下面
        }
        // Dismissing the popup in any way, including by a button, returns the editor to mode 2
        // with editing off.
        correctToolsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                corEtContent.setCurrentMode(2);
                corEtContent.setIsEdit(false);
            }
        });
    }

    /**
     * 批注 内容设置
     *
     * @param correctInfo
     */
    private AlertDialog correctToolsDialog;

    private void initCorrectToolsDialog(final CorrectInfo correctInfo, final int index) {
        // The content view is set after show(), since AlertDialog builds its window contents on
        // show, which would replace a view set earlier; clearing FLAG_ALT_FOCUSABLE_IM lets the
        // EditText bring up the keyboard.
        correctToolsDialog = new AlertDialog.Builder(this).create();
        correctToolsDialog.setCanceledOnTouchOutside(false);
        correctToolsDialog.show();
        View view = View.inflate(this, R.layout.layout_cor_operate_dialog, null);
        correctToolsDialog.getWindow().setContentView(view);
        correctToolsDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final EditText etInputArea = (EditText) view.findViewById(R.id.etInputArea);
        TextView tvInputCancel = (TextView) view.findViewById(R.id.tvInputCancel);
        TextView tvInputEnsure = (TextView) view.findViewById(R.id.tvInputEnsure);
        DrawSign drawSignNum = (DrawSign) view.findViewById(R.id.drawSignNum);
        drawSignNum.setIndex(index);

        if (correctInfo != null) {
            // When editing an existing annotation, its text is preloaded and the cursor is put at
            // the end.
            etInputArea.setText(correctInfo.getContent());
            etInputArea.setSelection(correctInfo.getContent().length());
        }
        KeyBoardUtil.openKeybord(etInputArea, rActivity);

        tvInputEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.closeKeybord(etInputArea, rActivity);
                // A new type 4 annotation needs no text; other new types need non-blank trimmed
                // input, otherwise a toast is shown and the dialog stays open. For an existing
                // annotation only its content is changed, at list position index - 1, because
                // index is 1-based.
                if (correctInfo == null) {
                    if (corType == 4) {   //点击另起段 不需要输入 文字
                        windowSetType(corType, etInputArea.getText().toString());
                        correctToolsDialog.dismiss();
                    } else if (TextUtils.isEmpty(etInputArea.getText().toString().trim())) { //刚选中 内容 点击确定的时候 需要 输入 批注
                        ToastUtil.showShort(rActivity, "请添加相关批注");
                    } else {
                        windowSetType(corType, etInputArea.getText().toString());
                        correctToolsDialog.dismiss();
                    }
                } else {                                   // 点击 已经添加 的批注 修改 批注的 文字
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
                if (correctInfo != null) {
                    // Cancel on an existing annotation deletes it. The position is stored first
                    // because clearCorrect finds types 4 and 5 through insertCommentBarIndex
                    // rather than through the selection.
                    insertCommentBarIndex = index - 1;
                    clearCorrect(correctInfo.getType());
                }
            }
        });
        view.findViewById(R.id.btnCancel1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button closes the dialog without saving or deleting anything.
                KeyBoardUtil.closeKeybord(etInputArea, rActivity);
                correctToolsDialog.dismiss();
            }
        });
        correctToolsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every way of closing the dialog returns the editor to mode 2, clears the
                // selection and offsets, and removes the popup and handles.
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
     * 移除 选区 的 popupWindow
     */
    private void popupWindowClear() {
        // Each piece is dismissed or removed and then set to null, so the method can be called
        // again when nothing is showing and a later touch starts clean.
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
     * 初始化批改选区的 start 坐标 和 end 坐标图片
     */
    private void initCorrectToolsBar() {
        // Adds the two selection handles, each screenWidth/20 wide and screenHeight/20 high, at
        // the start and end offsets. Each is lifted by its own height so it sits above the line,
        // with the start handle 10 px to the left and the end handle 10 px to the right.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The bitmap is decoded only on the first call; after that the cached height is reused.
        if (textSelectBarHeigh == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mark_2_180);
            textSelectBarHeigh = bitmap.getHeight();
        }
        selectTextStartBar = new TextSelectBar(this, "textBarStart");
        selectTextEndBar = new TextSelectBar(this, "textBarEnd");
        selectTextStartBar.setImageResource(R.mipmap.ic_touch_cor_tag_left);
        selectTextEndBar.setImageResource(R.mipmap.ic_touch_cor_tag_right);
        rlCorEtContent.addView(selectTextStartBar, screenWidth / 20, screenHeight / 20);
        rlCorEtContent.addView(selectTextEndBar, screenWidth / 20, screenHeight / 20);
        selectTextStartBar.setX(corEtContent.getXforOff(corEtContent.getEditStart().getOff()) - 10);
        selectTextStartBar.setY(corEtContent.getYforOff(corEtContent.getEditStart().getOff()) - screenHeight / 20);
        selectTextEndBar.setX(corEtContent.getXforOff(corEtContent.getEditEnd().getOff()) + 10);
        selectTextEndBar.setY(corEtContent.getYforOff(corEtContent.getEditEnd().getOff()) - screenHeight / 20);
        selectTextStartBar.setOnTouchListener(movingTextBarListener);
        selectTextEndBar.setOnTouchListener(movingTextBarListener);
    }

    /**
     * 移动开始或者结束的图片坐标的 监听
     */
    private View.OnTouchListener movingTextBarListener = new View.OnTouchListener() {
        // Raw screen coordinates from the previous event; each ACTION_MOVE moves the handle by the
        // difference and then stores the new values.
        private int lastX, lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    int l = v.getLeft() + dx;
                    int b = v.getBottom() + dy;
                    int r = v.getRight() + dx;
                    int t = v.getTop() + dy;
                    // layout() moves the handle by the finger's difference on both axes at once;
                    // on a 1080 px wide screen, a drag of dx = 12, dy = -5 shifts all four edges
                    // by those amounts.
                    v.layout(l, t, r, b);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    int offsetX;
                    int offsetY;
                    // The start handle passes a point one handle width to its right and half a
                    // handle height down (screenHeight/40) with code 3; the end handle passes a
                    // point one width to its left with code 4. The editor moves that boundary of
                    // the selection to the character at the point.
                    if (((TextSelectBar) (v)).getName() == "textBarStart") {
                        offsetX = screenWidth / 20;
                        offsetY = screenHeight / 40;
                        corEtContent.setSelectOffforXY(3, (int) v.getX() + offsetX, (int) v.getY() + offsetY);
                    } else {
                        offsetX = screenWidth / 20;
                        offsetY = screenHeight / 40;
                        corEtContent.setSelectOffforXY(4, (int) v.getX() - offsetX, (int) v.getY() + offsetY);
                    }
                    // While dragging, the popup is placed again using the upper and lower
                    // selection lines. When the handles have crossed (start > end) the roles are
                    // swapped, and the handle images are swapped too so the left-pointing image
                    // stays on the earlier boundary.
                    int popupY = 0;
                    //改变PopupWindow所在的位置
                    if (corEtContent.getEditStart().getOff() <= corEtContent.getEditEnd().getOff()) {
                        int offyStart = corEtContent.getYforOff(corEtContent.getEditStart().getOff());
                        int offyEnd = corEtContent.getYforOff(corEtContent.getEditEnd().getOff());
                        int distance = ScreenUtil.dip2px(rActivity, 200);
                        int maxHeight = corEtContent.getHeight();
                        selectTextStartBar.setImageResource(R.mipmap.ic_touch_cor_tag_left);
                        selectTextEndBar.setImageResource(R.mipmap.ic_touch_cor_tag_right);
                        // With room above the start, the popup goes above at startY - 200 - 40
                        // units; with little room at both ends it goes to endY / 4; with room only
                        // below it goes to endY + 20.
                        if (offyStart > distance && maxHeight - offyEnd > distance) {    //放上面
                            popupY = offyStart - ScreenUtil.dip2px(rActivity, 200) - ScreenUtil.dip2px(rActivity, 40);
                        } else if (offyStart < distance && maxHeight - offyEnd < distance) {      //放中间
                            popupY = offyEnd / 4;
                        } else if (offyStart > distance && (maxHeight - offyEnd) < distance) {    //放上面
                            popupY = offyStart - ScreenUtil.dip2px(rActivity, 200) - ScreenUtil.dip2px(rActivity, 40);
                        } else if (offyStart < distance && (maxHeight - offyEnd) > distance) {    //放下面
                            popupY = offyEnd + ScreenUtil.dip2px(rActivity, 20);
                        }
                    } else {
                        int offyStart = corEtContent.getYforOff(corEtContent.getEditEnd().getOff());
                        int offyEnd = corEtContent.getYforOff(corEtContent.getEditStart().getOff());
                        int distance = ScreenUtil.dip2px(rActivity, 200);
                        int maxHeight = corEtContent.getHeight();
                        selectTextStartBar.setImageResource(R.mipmap.ic_touch_cor_tag_right);
                        selectTextEndBar.setImageResource(R.mipmap.ic_touch_cor_tag_left);
                        if (offyStart > distance && maxHeight - offyEnd > distance) {    //放上面
                            popupY = offyStart - ScreenUtil.dip2px(rActivity, 200) - ScreenUtil.dip2px(rActivity, 40);
                        } else if (offyStart < distance && maxHeight - offyEnd < distance) {      //放中间
                            popupY = offyEnd / 4;
                        } else if (offyStart > distance && (maxHeight - offyEnd) < distance) {    //放上面
                            popupY = offyStart - ScreenUtil.dip2px(rActivity, 200) - ScreenUtil.dip2px(rActivity, 40);
                        } else if (offyStart < distance && (maxHeight - offyEnd) > distance) {    //放下面
                            popupY = offyEnd + ScreenUtil.dip2px(rActivity, 20);
                        }
                    }
                    // update() moves the existing popup relative to the action area and keeps its
                    // current size, so the buttons stay under the user's fingers while they drag.
                    correctToolsPopupWindow.update(llCorrectTxtActionArea, ScreenUtil.getScreenWidth(rActivity) / 20 * 1, popupY, correctToolsPopupWindow.getWidth(), correctToolsPopupWindow.getHeight());
                    break;
                case MotionEvent.ACTION_UP:
                    // On release the handles snap to the exact positions of their characters; when
                    // the handles have crossed, the ±10 px shifts are swapped so each handle stays
                    // outside its boundary.
                    if (corEtContent.getEditStart().getOff() <= corEtContent.getEditEnd().getOff()) {
                        selectTextStartBar.setX(corEtContent.getXforOff(corEtContent.getEditStart().getOff()) - 10);
                        selectTextStartBar.setY(corEtContent.getYforOff(corEtContent.getEditStart().getOff()) - screenHeight / 20);
                        selectTextEndBar.setX(corEtContent.getXforOff(corEtContent.getEditEnd().getOff()) + 10);
                        selectTextEndBar.setY(corEtContent.getYforOff(corEtContent.getEditEnd().getOff()) - screenHeight / 20);
                    } else {
                        selectTextStartBar.setX(corEtContent.getXforOff(corEtContent.getEditStart().getOff()) + 10);
                        selectTextStartBar.setY(corEtContent.getYforOff(corEtContent.getEditStart().getOff()) - screenHeight / 20);
                        selectTextEndBar.setX(corEtContent.getXforOff(corEtContent.getEditEnd().getOff()) - 10);
                        selectTextEndBar.setY(corEtContent.getYforOff(corEtContent.getEditEnd().getOff()) - screenHeight / 20);
                    }
                    break;
                default:
                    break;
            }
            // Consuming every event keeps the ACTION_MOVE and ACTION_UP events of the drag coming
            // to this handle instead of the text below it.
            return true;
        }
    };

    /**
     * 移除 TextSelectBar
     */
    private void removeTextSelectBars() {
        // Removes only the two handles; the popup and dialog stay, unlike in popupWindowClear.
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
     * 有选互相交叉的情况 暂时不考虑  不存在 miss 的 情况
     * 移除 CorrectInfo CorrectInfoTextSpan TextSelectBar
     */
    private int insertCommentBarIndex = -1;

    /**
     * Types 4 and 5 are found through insertCommentBarIndex, which the dialog's Cancel sets to the
     * annotation's position just before clearing. Other types are found from the current selection.
     */
    private void clearCorrect(int type) {
        // For other types the annotation is looked up from the current selection, so that
        // selection must still be inside the annotation when this is called.
        int leftIndex = -1;
        if (type == 5 || type == 4) {   // 这种就是 insert 符号 点击位置 的 index
            leftIndex = insertCommentBarIndex;
        } else {
            leftIndex = getOwnCorrectInfoIndex(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());
        }
        if (leftIndex != -1) {
            if (type == 4 || type == 5) {
                // Removes every type 4 or 5 marker whose range lies inside the annotation; i--
                // makes the loop check the element that moves into slot i after each removal.
                for (int i = 0; i < insertAndSectionList.size(); i++) {
                    if (insertAndSectionList.get(i).getStartOff() >= correctInfoList.get(leftIndex).getStartOff() && insertAndSectionList.get(i).getEndOff() <= correctInfoList.get(leftIndex).getEndOff()) {
                        rlCorEtContent.removeView(insertAndSectionList.get(i));
                        insertAndSectionList.remove(i);
                        i--;
                    }
                }
            } else {
                // Types 1 and 2 only lose the colored span whose range exactly matches the
                // annotation's range.
                removeTextSpan(correctInfoList.get(leftIndex).getStartOff(), correctInfoList.get(leftIndex).getEndOff());
            }
            // The annotation and its circle are removed at the same index, which assumes
            // drawSignList holds one circle per annotation in list order.
            correctInfoList.remove(leftIndex);
            //删除 圆点
            rlCorEtContent.removeView(drawSignList.get(leftIndex));
            drawSignList.remove(leftIndex);
            // Circles after the removed one are renumbered from i + 1; with circles 1 to 4 and
            // index 1 removed, the remaining three read 1, 2, 3.
            for (int i = leftIndex; i < drawSignList.size(); i++) {
                drawSignList.get(i).setIndex(i + 1);
            }
        }
    }


    /**
     * 根据类型 设置相对应颜色
     *
     * @param type
     */
    private void windowSetType(int type, String content) {
        // Turns the current selection into an annotation of the given type. For types 1 and 2, an
        // existing annotation whose range contains the selection, even a larger one, gets its type
        // and text replaced and is recolored. Otherwise a new one is stored with start and end in
        // order, so start 12 and end 5 are saved as (5, 12).
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        switch (type) {
            case 1:             //褒奖
            case 2:             //修改
                int index = getOwnCorrectInfoIndex(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());
                if (index == -1) {  //不存在相同范围的 批注
                    CorrectInfo corrInfo;
                    if (corEtContent.getEditStart().getOff() <= corEtContent.getEditEnd().getOff()) {
                        corrInfo = new CorrectInfo(type, corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff(), content);
                    } else {
                        corrInfo = new CorrectInfo(type, corEtContent.getEditEnd().getOff(), corEtContent.getEditStart().getOff(), content);
                    }
                    correctInfoList.add(corrInfo);
                    // The new annotation is the last in the list, so its color and its circle both
                    // use the last index, and the circle shows size() as its number.
                    setChangeColor(correctInfoList.get(correctInfoList.size() - 1));
                    setCorDrawSign(correctInfoList.size() - 1);
                } else {  // 存在相同范围的 批注  替换之前 的 批注
                    correctInfoList.get(index).setType(type);
                    correctInfoList.get(index).setContent(content);
                    setChangeColor(correctInfoList.get(index));   // 更新颜色
                }
                corEtContent.removeSelection();
                removeTextSelectBars();
                break;
            case 4:            //另起段
                // The new paragraph marker is placed at the start offset, 2 px left, and lifted by
                // its own height (screenWidth/16) plus 25 px. It stores the fixed label as its
                // content instead of the dialog input.
                final TextSelectBar anotherSectionBar = new TextSelectBar(this, "anotherSection");
                anotherSectionBar.setImageResource(R.mipmap.another_section);
                corEtContent.removeSelection();
                removeTextSelectBars();
                anotherSectionBar.setX(corEtContent.getXforOff(corEtContent.getEditStart().getOff()) - 2);
                anotherSectionBar.setY(corEtContent.getYforOff(corEtContent.getEditStart().getOff()) - screenWidth / 16 - 25);
                anotherSectionBar.setEndOff(corEtContent.getEditEnd().getOff());
                anotherSectionBar.setStartOff(corEtContent.getEditStart().getOff());
                //点击同一个位置的 批注
                insertCommentBarIndex = -1;
                // Only when no annotation already contains the selection is the marker added to
                // the layout and to insertAndSectionList, together with its annotation and circle.
                insertCommentBarIndex = getOwnCorrectInfoIndex(anotherSectionBar.getStartOff(), anotherSectionBar.getEndOff());
                if (insertCommentBarIndex == -1) {
                    rlCorEtContent.addView(anotherSectionBar, screenWidth / 16, screenWidth / 16);
                    insertAndSectionList.add(anotherSectionBar);
                    CorrectInfo corrInfo = new CorrectInfo(4, corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff(), "另起段");
                    correctInfoList.add(corrInfo);
                    setCorDrawSign(correctInfoList.size() - 1);
                }
                anotherSectionBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        corEtContent.removeSelection();
                        // The position is looked up again at click time from the marker's own
                        // offsets, because deleting earlier annotations moves later ones down the
                        // list.
                        insertCommentBarIndex = getOwnCorrectInfoIndex(anotherSectionBar.getStartOff(), anotherSectionBar.getEndOff());
                        if (insertCommentBarIndex != -1) {
                            CorrectInfo correctInfo = correctInfoList.get(insertCommentBarIndex);
                            initCorrectToolsDialog(correctInfo, insertCommentBarIndex + 1);
                        }
                    }
                });
                break;
            case 5:             //插入文字
                // The insert text marker is twice as wide (screenWidth/8), set 20 px right of the
                // start offset and lifted by screenWidth/10 plus 25 px. An annotation already
                // covering this range only gets its text replaced.
                final TextSelectBar insertCommentBar = new TextSelectBar(this, "insertComment");
                insertCommentBar.setImageResource(R.mipmap.insert_com_icon);
                corEtContent.removeSelection();
                removeTextSelectBars();
                insertCommentBar.setX(corEtContent.getXforOff(corEtContent.getEditStart().getOff()) + 20);
                insertCommentBar.setY(corEtContent.getYforOff(corEtContent.getEditStart().getOff()) - screenWidth / 10 - 25);
                insertCommentBar.setEndOff(corEtContent.getEditEnd().getOff());
                insertCommentBar.setStartOff(corEtContent.getEditStart().getOff());
                //点击同一个位置的 批注
                insertCommentBarIndex = -1;
                insertCommentBarIndex = getOwnCorrectInfoIndex(insertCommentBar.getStartOff(), insertCommentBar.getEndOff());
                if (insertCommentBarIndex == -1) {
                    rlCorEtContent.addView(insertCommentBar, screenWidth / 8, screenWidth / 16);
                    insertAndSectionList.add(insertCommentBar);
                    CorrectInfo corrInfo = new CorrectInfo(5, corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff(), content);
                    correctInfoList.add(corrInfo);
                    setCorDrawSign(correctInfoList.size() - 1);
                } else {  // 存在相同范围的 插入批注 替换之前 的 文字 批注
                    correctInfoList.get(insertCommentBarIndex).setContent(content);
                }
                insertCommentBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        corEtContent.removeSelection();
                        insertCommentBarIndex = getOwnCorrectInfoIndex(insertCommentBar.getStartOff(), insertCommentBar.getEndOff());
                        if (insertCommentBarIndex != -1) {
                            CorrectInfo correctInfo = correctInfoList.get(insertCommentBarIndex);
                            initCorrectToolsDialog(correctInfo, insertCommentBarIndex + 1);
                        }
                    }
                });
                break;
        }

    }

    /**
     * 文字选区 编号 批注
     *
     * @param index
     */
    private void setCorDrawSign(int index) {
        // Annotations that start past the end of the text get no circle. The circle is appended to
        // drawSignList whatever index is passed, so callers must call in list order to keep both
        // lists aligned.
        if (correctInfoList.get(index).getStartOff() > corEtContent.length()) {
            return;
        }
        DrawSign drawSignNum = new DrawSign(this, index + 1);
        drawSignNum.setX(corEtContent.getXforOff(correctInfoList.get(index).getStartOff()) + 3);
        // Lifts the circle above the annotated line by one line height plus twice 25 px.
        drawSignNum.setY(corEtContent.getYforOff(correctInfoList.get(index).getStartOff()) - 25 - corEtContent.getLineHeight() - 25);
        drawSignNum.setEndOff(correctInfoList.get(index).getStartOff());
        drawSignNum.setStartOff(correctInfoList.get(index).getStartOff());
        rlCorEtContent.addView(drawSignNum);
        drawSignList.add(drawSignNum);
    }

    /**
     * 根据已保存的批改信息 还原 批注
     *
     * @param info
     */
    private void windowSetType1(final CorrectInfo info, final int index) {
        // Draws an annotation that is already in correctInfoList without changing the list; index
        // is its position, used for the circle's number. Types other than 1, 2, 4 and 5 draw
        // nothing and add no circle.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        switch (info.getType()) {
            case 1:             //褒奖
            case 2:             //修改
                // Sets the editor's start and end offsets to the annotation's start before
                // drawing; the two marker cases clear them again with clearOffY afterwards.
                corEtContent.setStartOffYAndEndOffY(info.getStartOff());
                setChangeColor(info);
                setCorDrawSign(index);
                break;
            case 4:            //另起段
                final TextSelectBar anotherSectionBar = new TextSelectBar(this, "anotherSection");
                anotherSectionBar.setImageResource(R.mipmap.another_section);
                rlCorEtContent.addView(anotherSectionBar, screenWidth / 16, screenWidth / 16);
                corEtContent.setStartOffYAndEndOffY(info.getStartOff());
                anotherSectionBar.setX(corEtContent.getXforOff(info.getStartOff()) - 2);
                anotherSectionBar.setY(corEtContent.getYforOff(info.getStartOff()) - screenWidth / 16 - 25);
                anotherSectionBar.setStartOff(info.getStartOff());
                anotherSectionBar.setEndOff(info.getEndOff());
                insertAndSectionList.add(anotherSectionBar);
                setCorDrawSign(index);

                corEtContent.clearOffY();
                anotherSectionBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restored markers find their annotation by their own offsets at click
                        // time, the same way markers created in windowSetType do.
                        insertCommentBarIndex = getOwnCorrectInfoIndex(anotherSectionBar.getStartOff(), anotherSectionBar.getEndOff());
                        if (insertCommentBarIndex != -1) {
                            CorrectInfo correctInfo = correctInfoList.get(insertCommentBarIndex);
                            initCorrectToolsDialog(correctInfo, insertCommentBarIndex + 1);
                        }
                    }
                });
                break;
            case 5:             //插入文字
                final TextSelectBar insertCommentBar = new TextSelectBar(this, "insertComment");
                insertCommentBar.setImageResource(R.mipmap.insert_com_icon);
                rlCorEtContent.addView(insertCommentBar, screenWidth / 8, screenWidth / 16);
                corEtContent.setStartOffYAndEndOffY(info.getStartOff());
                insertCommentBar.setX(corEtContent.getXforOff(info.getStartOff()) + 20);
                insertCommentBar.setY(corEtContent.getYforOff(info.getStartOff()) - screenWidth / 10 - 25);
                insertCommentBar.setStartOff(info.getStartOff());
                insertCommentBar.setEndOff(info.getEndOff());
                insertAndSectionList.add(insertCommentBar);
                setCorDrawSign(index);
                corEtContent.clearOffY();
                insertCommentBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        insertCommentBarIndex = getOwnCorrectInfoIndex(insertCommentBar.getStartOff(), insertCommentBar.getEndOff());
                        if (insertCommentBarIndex != -1) {
                            CorrectInfo correctInfo = correctInfoList.get(insertCommentBarIndex);
                            initCorrectToolsDialog(correctInfo, insertCommentBarIndex + 1);
                        }
                    }
                });
                break;
        }

    }

    /**
     * 增加 修改 设置字体颜色
     *
     * @param info
     */

    private List<CorrectInfoTextSpan> correctTextSpanList;

    private void setChangeColor(CorrectInfo info) {
        // Returns without changes when the range is reversed or goes past the text. An existing
        // span on exactly the same range is removed first, so recoloring does not stack spans;
        // type 2 gets colorAccent and every other type the other color.
        Editable editable = corEtContent.getText();
        if (info.getStartOff() > info.getEndOff() || info.getStartOff() > editable.length() || info.getEndOff() > editable.length()) {
            return;
        }
        if (correctTextSpanList == null) {
            correctTextSpanList = new ArrayList<>();
        }
        removeTextSpan(info.getStartOff(), info.getEndOff());
        int color = info.getType() == 2 ?
                getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.homeExampleBigTitleRightColor);
        CorrectInfoTextSpan correctInfoTextSpan = new CorrectInfoTextSpan(new ForegroundColorSpan(color), info.getStartOff(), info.getEndOff());
        correctTextSpanList.add(correctInfoTextSpan);
        // SPAN_INCLUSIVE_INCLUSIVE extends the color over text typed at either edge of the range.
        editable.setSpan(correctInfoTextSpan.getSpan(), correctInfoTextSpan.getStartOff(), correctInfoTextSpan.getEndOff(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }


    /**
     * 移除相同范围的 CorrectInfoTextSpan
     *
     * @param startOff
     * @param endOff
     */
    private void removeTextSpan(int startOff, int endOff) {
        // Only a span with exactly these bounds is removed, and only the first such span; spans
        // that merely overlap the range are kept. Before the first setChangeColor the list is null
        // and nothing is removed.
        if (correctTextSpanList == null) {
            return;
        }
        Editable editable = corEtContent.getText();
        for (int i = 0; i < correctTextSpanList.size(); i++) {
            if (startOff == correctTextSpanList.get(i).getStartOff()
                    && endOff == correctTextSpanList.get(i).getEndOff()) {
                editable.removeSpan(correctTextSpanList.get(i).getSpan());
                correctTextSpanList.remove(i);
                break;
            }
        }
    }


    /**
     * 临时 保存
     */
    private void markTempSave() {
        // An empty list is not sent. Otherwise the JSON of the MarkContentVo is posted with
        // example_status 1, and the vo is stored back into ExampleMarkUtils only when the response
        // flag is "1".
        if (correctInfoList.size() == 0) {
            ToastUtil.showShort(rActivity, "暂无数据需要保存");
            return;
        }
        MarkContentVo markContentVo = ExampleMarkUtils.INSTANCE.getMarkContentVo();
        if (markContentVo == null) {
            markContentVo = new MarkContentVo();
        }
        markContentVo.setMark_tag(correctInfoList);
        HashMap<String, String> params = new HashMap<>();
        params.put("example_no", orderInfo.getExample_no());
        params.put("example_status", String.valueOf(1));
        params.put("cor_content", new Gson().toJson(markContentVo));
        // The anonymous callback can only capture a final variable, so the vo is copied into one
        // before the request is built.
        final MarkContentVo finalMarkContentVo = markContentVo;
        OkHttpUtils.post()
                .url(ServerUrl.MARKING_EXAMPLE_ORDER)
                .params(params)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("EmptyCallback", e.toString());
                        ToastUtil.showShort(rActivity, "暂存失败，请检查网络");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("ORDER_MARK", response.toString());
                        if (response.getFlag().equals("1")) {
                            ExampleMarkUtils.INSTANCE.setMarkContentVo(finalMarkContentVo);
                        }
                        ToastUtil.showShort(rActivity, response.getMsg());
                    }
                });
    }

    /**
     * 完成批改 提交
     */
    private void markExampleOrder() {
        // Submits only when a MarkContentVo has been stored, its mark_content is not empty, a
        // compose level has been chosen and the fraction is neither above 100 nor exactly 0. Each
        // failed check shows a toast and stops.
        MarkContentVo markContentVo = ExampleMarkUtils.INSTANCE.getMarkContentVo();
        if (markContentVo == null) {
            return;
        }
        if (TextUtils.isEmpty(markContentVo.getMark_content())) {
            ToastUtil.showShort(this, "请输入总评");
            return;
        }
        if (ExampleMarkUtils.INSTANCE.getComposeLevel() == 0) {
            ToastUtil.showShort(this, "请选择标签");
            return;
        }
        if (ExampleMarkUtils.INSTANCE.getFraction() > 100 || ExampleMarkUtils.INSTANCE.getFraction() == 0) {
            ToastUtil.showShort(this, "请输入正确的分数");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("example_no", orderInfo.getExample_no());
        // Unlike the temporary save, the status is taken from AppConstants by name, and the level
        // and fraction are sent along with the marking JSON.
        params.put("example_status", String.valueOf(AppConstants.getExampleOrderStatusNum("审核中")));
        params.put("cor_content", new Gson().toJson(markContentVo));
        params.put("compos_level", String.valueOf(ExampleMarkUtils.INSTANCE.getComposeLevel()));
        params.put("fraction", String.valueOf(ExampleMarkUtils.INSTANCE.getFraction()));
        OkHttpUtils.post()
                .url(ServerUrl.MARKING_EXAMPLE_ORDER)
                .params(params)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("EmptyCallback", e.toString());
                        ToastUtil.showShort(rActivity, "网络异常，请重试");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("MARKING_EXAMPLE_ORDER", response.toString());
                        // The screen is closed only when the server reports flag "1"; the server's
                        // message is shown in every case.
                        if (response.getFlag().equals("1")) {
                            finish();
                            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                        }
                        ToastUtil.showShort(rActivity, response.getMsg());
                    }
                });
    }

    /**
     * 复制到剪切板
     */
    private void copyToClipboard() {
        /* 获取剪切板，设置 label 以及内容 */
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // A selection inside an annotation copies that annotation's whole range; otherwise the
        // selection is copied with its ends put in order, so start 10 and end 4 give substring(4,
        // 10). The text comes from orderInfo, not from the editor.
        int index = getOwnCorrectInfoIndex(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());
        if (index != -1) {
            ClipData mClipData = ClipData.newPlainText("text", orderInfo.getCompos_content().substring(correctInfoList.get(index).getStartOff(), correctInfoList.get(index).getEndOff()));
            /* 把数据集设置到剪切板 */
            cm.setPrimaryClip(mClipData);
        } else {
            ClipData mClipData = ClipData.newPlainText("text", orderInfo.getCompos_content().substring(Math.min(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff()), Math.max(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff())));
            cm.setPrimaryClip(mClipData);
        }
        ToastUtil.showShort(rActivity, "已复制到剪切板");
    }

    /**
     * 重新批改
     */
    private void correctReset() {
        // Removes the colored spans, markers and circles from the view first and then clears the
        // three lists, since the loops read those lists.
        for (CorrectInfo item : correctInfoList) {
            removeTextSpan(item.getStartOff(), item.getEndOff());
        }
        for (ImageView item : insertAndSectionList) {
            rlCorEtContent.removeView(item);
        }
        for (DrawSign item : drawSignList) {
            rlCorEtContent.removeView(item);
        }
        correctInfoList.clear();
        insertAndSectionList.clear();
        drawSignList.clear();
    }

    /**
     * Asks for confirmation; only the confirm button calls correctReset, and both buttons close
     * the dialog.
     */
    private void resetRemind() {
        final AlertDialog remindDialog = new AlertDialog.Builder(this).create();
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.show();
        final View view = View.inflate(this, R.layout.layout_main_remind_dialog, null);
        remindDialog.getWindow().setContentView(view);
        TextView ensureTv = (TextView) view.findViewById(R.id.tvMainRemindDialogEnsure);
        View dialogLine = view.findViewById(R.id.tvMainRemindDialogLine);
        TextView cancelTv = (TextView) view.findViewById(R.id.tvMainRemindDialogCancel);
        TextView titleTv = (TextView) view.findViewById(R.id.tvMainRemindDialogTitle);
        TextView contentTv = (TextView) view.findViewById(R.id.tvMainRemindDialogContent);
        cancelTv.setVisibility(View.VISIBLE);
        dialogLine.setVisibility(View.VISIBLE);
        cancelTv.setText("取消");
        ensureTv.setText("确认");
        titleTv.setText("提示");
        contentTv.setText("是否确认重置批改？");
        view.findViewById(R.id.tvMainRemindDialogEnsure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * 说明提醒
     */
    private void explainRemind() {
        // Help dialog with one button: cancel and its divider are hidden, so only the confirm
        // button, which just dismisses, is shown.
        final AlertDialog remindDialog = new AlertDialog.Builder(this).create();
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.show();
        final View view = View.inflate(this, R.layout.layout_correct_remind_dialog, null);
        remindDialog.getWindow().setContentView(view);
        TextView ensureTv = (TextView) view.findViewById(R.id.tvMainRemindDialogEnsure);
        View dialogLine = view.findViewById(R.id.tvMainRemindDialogLine);
        TextView cancelTv = (TextView) view.findViewById(R.id.tvMainRemindDialogCancel);
        TextView titleTv = (TextView) view.findViewById(R.id.tvMainRemindDialogTitle);
        TextView contentTv = (TextView) view.findViewById(R.id.tvMainRemindDialogContent);
        cancelTv.setVisibility(View.GONE);
        dialogLine.setVisibility(View.GONE);
        cancelTv.setText("取消");
        ensureTv.setText("知道了");
        titleTv.setText("提示");
        // The numbered lines list the actions in the same order as the popup and the action bar
        // buttons above.
        contentTv.setText("长按文字后抬起，进入编辑模式，选中文字进行批注\n" +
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
