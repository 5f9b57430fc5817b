/*
 * Shows the finished marking of one example essay, read-only, from the ExampleInfoData passed in
 * the launching intent. initGui fills the header, counters, score and tag labels, and picks the
 * picture layout or the text layout by content type. initData then fills either the picture grid,
 * whose tapped cells open a full-screen preview, or the CorrectEditText, whose stored marks are
 * decoded from JSON into correctInfoList and drawn as coloured spans, numbered DrawSign badges and
 * icon views laid over rlCorEtContent. A tap on the text looks up the shortest mark covering it
 * and shows its passage and comment in a bottom popup that dims the window. A valid selection
 * shows two draggable handles instead. The overlay views sit in drawSignList and
 * insertAndSectionList so scrolling can move them with the text, and a mark's position in
 * correctInfoList is the number shown on its badge and popup.
 */
package com.galdefen.pigai.activity.mine.cor_example;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.StringUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.home_cor_example.PicPreviewActivity;
import com.galdefen.pigai.adapter.CorResultPicGvAdapter;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.entity.CorrectInfo;
import com.galdefen.pigai.entity.CorrectInfoTextSpan;
import com.galdefen.pigai.entity.ExampleInfoVo;
import com.galdefen.pigai.entity.MarkContentVo;
import com.galdefen.pigai.utils.AnimUtil;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.CorrectEditText;
import com.galdefen.pigai.widget.DrawSign;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.ScoreView;
import com.galdefen.pigai.widget.TextSelectBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CheckExampleCorrectResultActivity extends PiGaiBaseActivity implements View.OnTouchListener {

    @BindView(R.id.actionBarCorrectTxt)
    MyTopActionBar actionBarCorrectTxt;
    @BindView(R.id.tvCheckCorResultOverall)
    TextView tvCheckCorResultOverall;
    @BindView(R.id.tvCheckCorResultTitle)
    TextView tvCheckCorResultTitle;
    @BindView(R.id.tvCheckExampleCorResultName)
    TextView tvCheckExampleCorResultName;
    @BindView(R.id.imgCheckExampleCorResultHeader)
    CircleImageView imgCheckExampleCorResultHeader;
    @BindView(R.id.tvCheckExampleCorResultTeacher)
    TextView tvCheckExampleCorResultTeacher;
    @BindView(R.id.tvCheckExampleCorResultUrgent)
    TextView tvCheckExampleCorResultUrgent;
    @BindView(R.id.tvCheckExampleCorResultViewNum)
    TextView tvCheckExampleCorResultViewNum;
    @BindView(R.id.tvCheckExampleCorResultCommentNum)
    TextView tvCheckExampleCorResultCommentNum;
    @BindView(R.id.tvCheckExampleCorResultPraiseNum)
    TextView tvCheckExampleCorResultPraiseNum;
    @BindView(R.id.scoreViewCheckExampleCorResultScore)
    ScoreView scoreViewCheckExampleCorResultScore;
    @BindView(R.id.tvCheckExampleCorResultSign)
    TextView tvCheckExampleCorResultSign;
    @BindView(R.id.tvCheckCorResultExampleTagSign)
    TextView tvCheckCorResultExampleTagSign;
    @BindView(R.id.corEtContent)
    CorrectEditText corEtContent;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.tvCheckCorResultExampleTagContentType)
    TextView tvCheckCorResultExampleTagContentType;
    @BindView(R.id.tvCheckCorResultExampleTagCorWay)
    TextView tvCheckCorResultExampleTagCorWay;
    @BindView(R.id.tvCheckExampleCorResultComContentType)
    TextView tvCheckExampleCorResultComContentType;
    @BindView(R.id.tvCheckExampleCorResultCorWay)
    TextView tvCheckExampleCorResultCorWay;
    @BindView(R.id.svCheckCorResult)
    ScrollView svCheckCorResult;
    @BindView(R.id.rlCorEtContent)
    RelativeLayout rlCorEtContent;
    @BindView(R.id.gvExamplePicCompos)
    GridView gvExamplePicCompos;
    @BindView(R.id.tvCheckCorResultLevel)
    TextView tvCheckCorResultLevel;
    @BindView(R.id.llCheckCorResultExampleTag)
    LinearLayout llCheckCorResultExampleTag;
    @BindView(R.id.llCheckCorResultComposTag)
    LinearLayout llCheckCorResultComposTag;
    /**
     * Set once in initGui from the intent extra "exampleInfo" and read by every later step, so
     * initGui must run before initEvent, initData and any touch handling.
     */
    private ExampleInfoVo.ExampleInfoData exampleInfo;

    //批改信息
    private List<CorrectInfo> correctInfoList = new ArrayList<>();
    //文字批改bar
    private TextSelectBar selectTextStartBar, selectTextEndBar;
    //批注序号标记
    private List<DrawSign> drawSignList = new ArrayList<>();
    //插入评论 另起一段
    private List<TextSelectBar> insertAndSectionList = new ArrayList<>();

    /**
     * Cached pixel height of the mark_2_180 bitmap; 0 means it has not been decoded yet.
     */
    private int textSelectBarHeigh = 0;
    private AlertDialog correctToolsPopupWindow;
    /**
     * Type of the innermost mark found by the last successful getOwnCorrectInfoIndex call; it
     * starts at 1 and is otherwise changed only there.
     */
    private int corType = 1;
    //修改点击调用
    private int insertCommentBarIndex = -1;
    //CorrectInfoTextSpan
    private List<CorrectInfoTextSpan> correctTextSpanList;

    /**
     * Cleared at the end of each scroll callback from the editor.
     */
    private boolean isScrolling;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_check_example_correct_text_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field above to its view in the layout named by getContentViewById,
        // so the fields stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initGui() {

        // The extra must hold an ExampleInfoVo.ExampleInfoData, because the cast fails on any
        // other type and every later method dereferences exampleInfo without a null check.
        exampleInfo = (ExampleInfoVo.ExampleInfoData) getIntent().getSerializableExtra("exampleInfo");

        // Makes the spacer view exactly as tall as the status bar, so the custom action bar starts
        // just below it.
        LinearLayout.LayoutParams topTrans = (LinearLayout.LayoutParams) topView.getLayoutParams();
        topTrans.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(topTrans);
        // The left button of the action bar simply closes the activity.
        actionBarCorrectTxt.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "查看批改", 3, null);

        llCheckCorResultExampleTag.setVisibility(View.VISIBLE);

        tvCheckCorResultTitle.setText(exampleInfo.getCompos_title());
        // The overall remark is shown only when mark info exists; its cor_content is a JSON string
        // parsed into MarkContentVo, and the same JSON is parsed again in initData for the
        // individual marks.
        if (exampleInfo.getMarkInfo() != null) {
            MarkContentVo markContentVo = new Gson().fromJson(exampleInfo.getMarkInfo().getCor_content(), MarkContentVo.class);
            tvCheckCorResultOverall.setText(StringUtil.formatText(markContentVo.getMark_content()));
        }
        tvCheckExampleCorResultName.setText(exampleInfo.getTeacher_name());
        Glide.with(rActivity).load(AppVariables.INSTANCE.getImgUrl(exampleInfo.getTaacher_pic())).placeholder(R.mipmap.ic_m_tea_header).dontAnimate().into(imgCheckExampleCorResultHeader);
        tvCheckExampleCorResultViewNum.setText(exampleInfo.getView_num());
        tvCheckExampleCorResultCommentNum.setText(exampleInfo.getComment_num());
        tvCheckExampleCorResultPraiseNum.setText(exampleInfo.getThumb_up_num());

        // Content type "1" is the picture essay: it shows the image grid and hides the text
        // editor; any other value is treated as a text essay and does the reverse.
        if (exampleInfo.getContent_type().equals("1")) {
            tvCheckCorResultExampleTagContentType.setText("作文类型：图片作文");
            tvCheckCorResultExampleTagCorWay.setText("评改方式：简批");
            // Cell width is the screen width minus 60dp of margins, divided over three columns;
            // for example, on a 1080px screen at density 3 this is (1080 - 180) / 3 = 300px.
            int mGVWidth = (ScreenUtil.getScreenWidth(rActivity) - ScreenUtil.dip2px(rActivity, 60)) / 3;
            // More than three pictures need two rows: two cell heights plus a 15dp gap, so the
            // example above gives 300 * 2 + 45 = 645px; with one to three pictures the grid is one
            // cell high. The division runs before the multiplication, so the row height is
            // truncated first.
            int mGvHeight = exampleInfo.getPic_list().size() > 3 ? (ScreenUtil.getScreenWidth(rActivity) - ScreenUtil.dip2px(rActivity, 60)) / 3 * 2 + ScreenUtil.dip2px(rActivity, 15) : mGVWidth;
            RelativeLayout.LayoutParams gvLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mGvHeight);
            gvExamplePicCompos.setLayoutParams(gvLp);

            gvExamplePicCompos.setVisibility(View.VISIBLE);
            corEtContent.setVisibility(View.GONE);
        } else {
            tvCheckCorResultExampleTagContentType.setText("作文类型：文字作文");
            tvCheckCorResultExampleTagCorWay.setText("评改方式：精批");

            gvExamplePicCompos.setVisibility(View.GONE);
            corEtContent.setVisibility(View.VISIBLE);
        }

        scoreViewCheckExampleCorResultScore.setScore(String.valueOf(exampleInfo.getFraction()));
        tvCheckCorResultExampleTagSign.setText("标签：" + AppConstants.getStudySectionStr(Integer.valueOf(exampleInfo.getStudy_rank())) + " " + exampleInfo.getCompos_genre_name() + " " + exampleInfo.getMatch_compos_name());
        tvCheckCorResultLevel.setText(AppConstants.getComposeLevelStr(Integer.valueOf(exampleInfo.getCompos_level())));

    }


    @Override
    protected void initEvent() {

        // Mode 2 and this activity's touch listener make the editor report selections and taps to
        // onTouch instead of acting on its own.
        corEtContent.setCurrentMode(2);
        corEtContent.setOnTouchListener(this);
        // The badges and icons are separate children of rlCorEtContent, not part of the text, so
        // they have to be moved by hand each time the editor scrolls.
        corEtContent.setScrollViewListener(new CorrectEditText.ScrollViewListener() {
            @Override
            public void onScrollChanged(CorrectEditText view, int l, int t, int oldl, int oldt) {
                //移动时调整批注的位置
                for (ImageView img : insertAndSectionList) {
                    // Shifts each icon by the scroll delta; for example, scrolling from t = 100 to
                    // t = 120 moves every icon 20px up so it stays over the same word.
                    img.setY(img.getY() - (t - oldt));
                }
                //批注标记
                for (DrawSign drawSign : drawSignList) {
                    // The numbered badges are shifted by the same delta as the icons.
                    drawSign.setY(drawSign.getY() - (t - oldt));
                }
                isScrolling = false;//滑动结束标记
            }
        });
    }

    @Override
    protected void initData() {

        // Posting to the editor defers the work until after the views have been attached, so
        // offset-to-pixel conversions done for the marks have a layout to measure against.
        corEtContent.post(new Runnable() {
            @Override
            public void run() {
                // The same content-type test as in initGui decides which of the two views gets
                // filled.
                if (exampleInfo.getContent_type().equals("1")) {
                    CorResultPicGvAdapter adapter = new CorResultPicGvAdapter(rActivity, R.layout.layout_pic_compos_gv_item);
                    gvExamplePicCompos.setAdapter(adapter);
                    adapter.setData(exampleInfo.getPic_list());
                    adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(ViewGroup parent, View childView, int position) {
                            switch (childView.getId()) {
                                case R.id.rlAddComposGvItem:
                                    // The preview gets the whole picture list as JSON plus the
                                    // tapped position, so it can open on that picture and page
                                    // through the others.
                                    Intent intent = new Intent(rActivity, PicPreviewActivity.class);
                                    intent.putExtra("picList", new Gson().toJson(exampleInfo.getPic_list()));
                                    intent.putExtra("curPos", position);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    });
                } else {
                    corEtContent.setTextStr(exampleInfo.getCompos_content());
                    // Queuing this behind setTextStr lets the new text be handled by the editor
                    // before any mark offset is turned into a pixel position.
                    rlCorEtContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (exampleInfo.getMarkInfo() != null) {
                                MarkContentVo markContentVo = new Gson().fromJson(exampleInfo.getMarkInfo().getCor_content(), MarkContentVo.class);
                                // An essay with mark info but no mark_tag list keeps the empty
                                // correctInfoList, so no marks are drawn and no tap ever finds a
                                // mark.
                                if (markContentVo.getMark_tag() != null) {
                                    correctInfoList = markContentVo.getMark_tag();
                                    for (int i = 0; i < correctInfoList.size(); i++) {
                                        // The loop index is passed along because the badge drawn
                                        // for each mark is numbered index + 1.
                                        windowSetType(correctInfoList.get(i), i);
                                    }
                                }
                            }
                        }
                    }, 0);
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The editor processes every event first, so its selection state (getIsValidSelect,
        // getEditStart, getEditEnd) is current before it is read below, and its return value is
        // what this listener reports.
        Boolean result = corEtContent.onTouchEvent(event);
        // Only finger-up acts on the selection; every other action removes the handles and the
        // dialog, so they never stay visible during a new press or drag.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (corEtContent.getIsValidSelect()) {//新增点评
                // An end offset past the text length means the selection is outside the text, so
                // nothing is shown.
                if (corEtContent.getEditEnd().getOff() > corEtContent.getTextLength())
                    return result;
                int index = getOwnCorrectInfoIndex(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());
                showCorrectToolsPopupWindow(false, null, 0);
            } else {//点击事件弹窗修改点评或删除点评
                int off = corEtContent.getEditStart().getOff();
                if (corEtContent.getEditEnd().getOff() > corEtContent.getTextLength())
                    return result;
                // A plain tap gives a zero-length range at the tapped offset, which matches every
                // mark whose range contains it; -1 means the tap hit no mark and nothing opens.
                int index = getOwnCorrectInfoIndex(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());
                if (index != -1) {//修改点评和删除点评
                    showCorrectToolsPopupWindow(true, correctInfoList.get(index), index);
                }
            }
        } else popupWindowClear();

        // Whatever the branch, the editor's own answer decides whether the event counts as
        // consumed.
        return result;
    }

    /**
     * Returns the index of the shortest mark in correctInfoList whose range contains the whole
     * selection, or -1 when none does; ties go to the mark that comes first in the list. As a side
     * effect it stores that mark's type in corType.
     */
    private int getOwnCorrectInfoIndex(int selectStartOff, int selectEndOff) {
        List<Integer> childList = new ArrayList();
        List<Integer> fatherList = new ArrayList();
        List<Integer> indexList = new ArrayList();
        int insertCorIndex = -1;

        // childList and fatherList both get the length of each containing mark, and indexList gets
        // its position; only childList is sorted, so fatherList and indexList stay aligned and map
        // a length back to its mark.
        for (int i = 0; i < correctInfoList.size(); i++) {
            if (selectStartOff >= correctInfoList.get(i).getStartOff() && selectEndOff <= correctInfoList.get(i).getEndOff()) {//如果点评覆盖区域包含选择区域
                childList.add(correctInfoList.get(i).getEndOff() - correctInfoList.get(i).getStartOff());
                fatherList.add(correctInfoList.get(i).getEndOff() - correctInfoList.get(i).getStartOff());
                indexList.add(i);
            }
        }
        //冒泡排序 升序 短 -> 长
        for (int i = 0; i < childList.size() - 1; i++)
            for (int j = 0; j < childList.size() - 1 - i; j++)
                if (childList.get(j) > childList.get(j + 1)) {
                    int temp = childList.get(j);
                    childList.set(j, childList.get(j + 1));
                    childList.set(j + 1, temp);
                }

        // childList.get(0) is the shortest length after sorting; for example, marks 0..40, 10..20
        // and 5..25 around offset 12 give lengths 40, 10, 20, and the first fatherList entry equal
        // to 10 points to index 1. When no mark matched, fatherList is empty, so this loop never
        // reads childList.
        for (int i = 0; i < fatherList.size(); i++)
            if (childList.get(0).intValue() == fatherList.get(i).intValue()) {
                insertCorIndex = indexList.get(i);
                corType = correctInfoList.get(insertCorIndex).getType();
                break;
            }

        // The caller uses this index both to fetch the mark and to number it in the popup.
        return insertCorIndex;
    }

    //批改弹框
    private void showCorrectToolsPopupWindow(boolean isUpdate, CorrectInfo correctInfo, int corInfoIndex) {

        //初始化弹窗
        if (correctInfo != null)
            initCorrectToolsPopupWindow(correctInfo, corInfoIndex);

        //初始化选区工具
        if (!isUpdate)
            initCorrectToolsBar();

        // Only the default branch exists, so for any type this block does nothing.
        if (correctInfo != null) {//修改状态的批注
            switch (correctInfo.getType()) {
                default:
                    break;
            }
        }

    }

    private void initCorrectToolsPopupWindow(CorrectInfo correctInfo, int corInfoIndex) {
        // The marked passage is cut from the essay text, so the mark's start and end offsets must
        // lie within it with start no greater than end, or substring throws.
        String markTxtContentStr = exampleInfo.getCompos_content().substring(correctInfo.getStartOff(), correctInfo.getEndOff());
        String markContentStr = correctInfo.getContent();

        // 一个自定义的布局，作为显示的内容
        View contentView = View.inflate( this,R.layout.layout_check_cor_result_tag_pop, null);

        int popHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Long content gets a fixed height of half the screen instead of wrapping; for example, a
        // 120-character passage with a 200-character comment totals 320, which is over 300, so on
        // a 1920px screen the popup is 960px tall.
        if (markTxtContentStr != null && markContentStr != null && markTxtContentStr.length() + markContentStr.length() > 300)
            popHeight = ScreenUtil.getScreenHeight(rActivity) / 2;
        // 创建一个PopupWindow
        // 参数1：contentView 指定弹窗的布局文件
        // 参数2：宽度是全屏
        // 参数3：高度
        // 参数4：是否可以获取焦点

        PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, popHeight, true);
        mPopupWindow.setTouchable(true);
        // A background drawable, even a transparent one, is set together with the
        // outside-touchable flag so that a tap outside the popup closes it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);// 点击外部关闭
        mPopupWindow.setAnimationStyle(R.style.shareAnim);

        // 设置PopupWindow显示的位置
        // 参数1：参照物
        // 参数2：相对与参照物的重力位置
        // 偏移的X坐标
        // 偏移的Y坐标
        mPopupWindow.showAtLocation(topView, Gravity.BOTTOM, 0, 0);
        // 监听窗口消失
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 窗口消失的时候执行
                toggleBright();
            }
        });
        // Starts the dimming animation as the popup opens; the dismiss listener above calls
        // toggleBright again to restore full brightness. The popup is kept only in this local
        // variable, so it closes through its own dismiss and not through popupWindowClear.
        toggleBright();

        TextView tvCorPopCheckTagIndex = (TextView) contentView.findViewById(R.id.tvCheckCorResultTagIndex);
        TextView tvCorPopCheckTagMarkTxtContent = (TextView) contentView.findViewById(R.id.tvCheckCorResultTagMarkTxtContent);
        TextView tvCorPopCheckTagMarkContent = (TextView) contentView.findViewById(R.id.tvCheckCorResultTagMarkContent);

        // The shown number is the list index plus one, matching the badge drawn for the same mark
        // by setCorDrawSign.
        tvCorPopCheckTagIndex.setText(String.valueOf(corInfoIndex + 1));
        tvCorPopCheckTagMarkTxtContent.setText(markTxtContentStr);
        tvCorPopCheckTagMarkContent.setText("批注为：" + markContentStr);

    }

    //清理
    private void popupWindowClear() {
        // Dismisses the dialog if one is set and drops the reference, so a second call does
        // nothing.
        if (correctToolsPopupWindow != null) {
            correctToolsPopupWindow.dismiss();
            correctToolsPopupWindow = null;
        }

        // The handles are removed from the layout and their references cleared, so the next valid
        // selection builds a fresh pair in initCorrectToolsBar rather than adding the same views
        // twice.
        if (selectTextStartBar != null) {
            rlCorEtContent.removeView(selectTextStartBar);
            selectTextStartBar = null;
        }
        if (selectTextEndBar != null) {
            rlCorEtContent.removeView(selectTextEndBar);
            selectTextEndBar = null;
        }

    }

    //初始化选区bar
    private void initCorrectToolsBar() {
        // Screen metrics in pixels size the two handles at one sixteenth of the screen width by
        // one sixteenth of the screen height.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;
        // The bitmap is decoded only on the first call; later calls reuse the cached height.
        if (textSelectBarHeigh == 0)
            textSelectBarHeigh = BitmapFactory.decodeResource(getResources(), R.mipmap.mark_2_180).getHeight();

        // The names passed here are what movingTextBarListener compares to tell the start handle
        // from the end handle.
        selectTextStartBar = new TextSelectBar(this, "textBarStart");
        selectTextEndBar = new TextSelectBar(this, "textBarEnd");
        selectTextStartBar.setImageResource(R.mipmap.mark_2);
        selectTextEndBar.setImageResource(R.mipmap.mark_2);
        // Each handle is added to the same RelativeLayout that holds the editor, so setX and setY
        // below are in that layout's pixel coordinates.
        rlCorEtContent.addView(selectTextStartBar, mScreenWidth / 16, mScreenHeight / 16);
        rlCorEtContent.addView(selectTextEndBar, mScreenWidth / 16, mScreenHeight / 16);

        //设置显示位置
        selectTextStartBar.setX(corEtContent.getXforOff(corEtContent.getEditStart().getOff()));
        // Both handles are placed at the pixel position the editor reports for their selection
        // offsets.
        selectTextStartBar.setY(corEtContent.getYforOff(corEtContent.getEditStart().getOff()));
        selectTextEndBar.setX(corEtContent.getXforOff(corEtContent.getEditEnd().getOff()));
        selectTextEndBar.setY(corEtContent.getYforOff(corEtContent.getEditEnd().getOff()));

        // One shared listener serves both handles; it tells them apart by their names.
        selectTextStartBar.setOnTouchListener(movingTextBarListener);
        selectTextEndBar.setOnTouchListener(movingTextBarListener);
    }

    /**
     * Drags a selection handle and, while it moves, asks the editor to move the matching end of
     * the selection to the handle's new position.
     */
    private View.OnTouchListener movingTextBarListener = new View.OnTouchListener() {

        int lastX, lastY; // 记录移动的最后的位置

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: // 按下

                    // Raw screen coordinates are used so the movement is measured independently of
                    // the handle's own position, which changes during the drag.
                    lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:

                    // The step since the last event; for example, a down at rawX 500 followed by a
                    // move to 520 gives dx = 20, so the handle moves 20px right.
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;

                    int left = v.getLeft() + dx;
                    int top = v.getTop() + dy;
                    int right = left + v.getWidth();
                    int bottom = top + v.getHeight();

                    // Moves the view by re-laying it out with the same width and height at the
                    // shifted position.
                    v.layout(left, top, right, bottom);

                    //移动时更新点评内容信息
                    corEtContent.setSelectOffforXY(((TextSelectBar) v).getName() == "textBarStart" ? 3 : 4, (int) v.getX(), (int) v.getY());
                    // Saving the latest position makes each move add only its own step, not the
                    // total distance since the press.
                    lastX = (int) event.getRawX();// 重新获取最后的位置
                    lastY = (int) event.getRawY();

                    break;
                case MotionEvent.ACTION_UP:
                    // On release the handle snaps from the raw finger position to the exact pixel
                    // spot of the offset the editor settled on.
                    if (((TextSelectBar) v).getName() == "textBarStart") {
                        selectTextStartBar.setX(corEtContent.getXforOff(corEtContent.getEditStart().getOff()));
                        selectTextStartBar.setY(corEtContent.getYforOff(corEtContent.getEditStart().getOff()));
                    } else {
                        selectTextEndBar.setX(corEtContent.getXforOff(corEtContent.getEditEnd().getOff()));
                        selectTextEndBar.setY(corEtContent.getYforOff(corEtContent.getEditEnd().getOff()));
                    }
                    break;
                default:
                    break;
            }
            // Returning true consumes every handle event, so none of them reach the editor
            // underneath.
            return true;
        }
    };


    /**
     * Draws one stored mark over the text according to its type: types 1 and 2 get a coloured span
     * and a numbered badge, type 5 gets an insert-comment icon and type 4 a new-section icon, each
     * with a badge; any other type draws nothing.
     */
    private void windowSetType(CorrectInfo correctInfo, int corInfoIndex) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;

        // Types 1 and 2 share one branch; setChangeColor is what gives them different colours.
        switch (correctInfo.getType()) {
            case 1:
            case 2:
                // The start offset goes to the editor before setChangeColor and setCorDrawSign
                // convert offsets to positions; unlike the icon branches below, this branch does
                // not call clearOffY afterwards.
                corEtContent.setStartOffYAndEndOffY(correctInfo.getStartOff());
                setChangeColor(correctInfo);//设置颜色
                setCorDrawSign(corInfoIndex);//设置批注标记
                break;
            // The insert-comment icon is twice as wide as it is tall, both sizes taken from the
            // screen width.
            case 5:
                TextSelectBar insertCommentBar = new TextSelectBar(this, "insertComment");
                insertCommentBar.setImageResource(R.mipmap.insert_com_icon);
                rlCorEtContent.addView(insertCommentBar, mScreenWidth / 8, mScreenWidth / 16);

                corEtContent.setStartOffYAndEndOffY(correctInfo.getStartOff());
                // The icon sits 20px right of the mark's start and one line height above it, so it
                // floats over the insertion point.
                insertCommentBar.setX(corEtContent.getXforOff(correctInfo.getStartOff()) + 20);
                insertCommentBar.setY(corEtContent.getYforOff(correctInfo.getStartOff()) - corEtContent.getLineHeight());
                insertCommentBar.setStartOff(correctInfo.getStartOff());
                insertCommentBar.setEndOff(correctInfo.getEndOff());
                insertAndSectionList.add(insertCommentBar);
                setCorDrawSign(corInfoIndex);//设置批注标记
                // clearOffY is called only after the icon and badge positions for this mark have
                // been computed.
                corEtContent.clearOffY();

                insertCommentBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon's stored range is used to find its mark again on every click,
                        // so the popup shows the innermost mark containing that range rather than
                        // a fixed index.
                        insertCommentBarIndex = getOwnCorrectInfoIndex(insertCommentBar.getStartOff(), insertCommentBar.getEndOff());
                        if (insertCommentBarIndex != -1) {//修改点评和删除点评
                            CorrectInfo correctInfo = correctInfoList.get(insertCommentBarIndex);
                            initCorrectToolsPopupWindow(correctInfo, insertCommentBarIndex);
                        }
                    }
                });

                break;

            // The new-section icon is a square, one sixteenth of the screen width on each side.
            case 4:
                TextSelectBar anotherSectionBar = new TextSelectBar(this, "anotherSection");
                anotherSectionBar.setImageResource(R.mipmap.another_section);
                rlCorEtContent.addView(anotherSectionBar, mScreenWidth / 16, mScreenWidth / 16);

                corEtContent.setStartOffYAndEndOffY(correctInfo.getStartOff());
                // It sits 2px left of the start offset and half a line height above it.
                anotherSectionBar.setX(corEtContent.getXforOff(correctInfo.getStartOff()) - 2);
                anotherSectionBar.setY(corEtContent.getYforOff(correctInfo.getStartOff()) - corEtContent.getLineHeight() / 2);
                anotherSectionBar.setStartOff(correctInfo.getStartOff());
                anotherSectionBar.setEndOff(correctInfo.getEndOff());
                insertAndSectionList.add(anotherSectionBar);
                setCorDrawSign(corInfoIndex);//设置批注标记
                corEtContent.clearOffY();

                anotherSectionBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As with the insert-comment icon, the mark is looked up by range when
                        // clicked and nothing opens if the lookup returns -1.
                        insertCommentBarIndex = getOwnCorrectInfoIndex(anotherSectionBar.getStartOff(), anotherSectionBar.getEndOff());
                        if (insertCommentBarIndex != -1) {//修改点评和删除点评
                            CorrectInfo correctInfo = correctInfoList.get(insertCommentBarIndex);
                            initCorrectToolsPopupWindow(correctInfo, insertCommentBarIndex);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    //初始化 批注标记
    private void setCorDrawSign(int corInfoIndex) {
        // A mark starting beyond the text gets no badge, though the caller may already have added
        // an icon for it.
        if (correctInfoList.get(corInfoIndex).getStartOff() > corEtContent.length())
            return;

        // The badge number is the list index plus one, the same number the popup shows for that
        // mark.
        DrawSign drawSign = new DrawSign(this, corInfoIndex + 1);
        // The badge sits 3px right of the mark's start and one line height above it; both its
        // start and end offsets are set to that start.
        drawSign.setX(corEtContent.getXforOff(correctInfoList.get(corInfoIndex).getStartOff()) + 3);
        drawSign.setY(corEtContent.getYforOff(correctInfoList.get(corInfoIndex).getStartOff()) - corEtContent.getLineHeight());
        drawSign.setEndOff(correctInfoList.get(corInfoIndex).getStartOff());
        drawSign.setStartOff(correctInfoList.get(corInfoIndex).getStartOff());
        rlCorEtContent.addView(drawSign);
        drawSignList.add(drawSign);
    }


    //设置编辑框内容 选中颜色
    private void setChangeColor(CorrectInfo correctInfo) {
        // Skips marks whose offsets are reversed or run past the text, so setSpan is never called
        // with an invalid range.
        Editable et = corEtContent.getText();
        if (correctInfo.getStartOff() > correctInfo.getEndOff() || correctInfo.getStartOff() > et.length() || correctInfo.getEndOff() > et.length())
            return;

        // The span list is created on first use, which must happen before removeTextSpan reads it.
        if (correctTextSpanList == null)
            correctTextSpanList = new ArrayList<>();

        // Any earlier span with exactly the same range is removed first, so a re-applied mark
        // replaces its colour instead of stacking a second one.
        removeTextSpan(correctInfo.getStartOff(), correctInfo.getEndOff());

        // Type 2 marks use colorAccent; type 1 marks, the other type that reaches here, use
        // homeExampleBigTitleRightColor.
        int showColor = correctInfo.getType() == 2 ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.homeExampleBigTitleRightColor);
        CorrectInfoTextSpan correctInfoTextSpan = new CorrectInfoTextSpan(new ForegroundColorSpan(showColor), correctInfo.getStartOff(), correctInfo.getEndOff());
        correctTextSpanList.add(correctInfoTextSpan);
        // 设置颜色和样式 CorrectInfoTextSpan
        et.setSpan(correctInfoTextSpan.getSpan(), correctInfoTextSpan.getStartOff(), correctInfoTextSpan.getEndOff(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    //清除判断 有选颜色则清除
    private void removeTextSpan(int startOff, int endOff) {
        // Matches only spans whose start and end are both equal to the given range; overlapping or
        // nested spans are left alone.
        Editable et = corEtContent.getText();
        for (int i = 0; i < correctTextSpanList.size(); i++)
            if (startOff == correctTextSpanList.get(i).getStartOff() && endOff == correctTextSpanList.get(i).getEndOff()) {
                // The span is removed from the text and from the list together, so the list keeps
                // matching what the text shows.
                et.removeSpan(correctTextSpanList.get(i).getSpan());
                correctTextSpanList.remove(i);
                break;
            }
    }

    //popupwindow的背景淡入淡出实现
    private float bgAlpha = 1f;
    /**
     * False means the next toggleBright call dims the window, true means it restores brightness;
     * the end listener flips it after each run.
     */
    private boolean bright = false;
    private AnimUtil animUtil = new AnimUtil();

    /**
     * Runs one 300ms animation whose direction depends on bright, so calls must alternate to stay
     * in step: one when the popup opens and one when it is dismissed.
     */
    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.5f--1f的
        animUtil.setValueAnimator(0.5f, 1f, 300);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 此处系统会根据上面三个值，计算每次回调的值是多少，我们根据这个值来更新背景透明度bgAlpha
                bgAlpha = bright == false ? 1.5f - progress : progress;
                // With bright false, progress running from 0.5 to 1 gives 1.5 - progress, fading
                // from 1.0 down to 0.5; with bright true the alpha follows progress itself, from
                // 0.5 back up to 1.0.
                backgroundAlpha(bgAlpha);
            }
        });
        // The state is flipped only when the animation ends, so a second call made before then
        // runs in the same direction as the first.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        // The animation is started only after its update and end listeners have been added.
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    public void backgroundAlpha(float bgAlpha) {
        // Applies the given alpha to the activity window's own attributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // The dim-behind flag is set for any alpha below 1 and cleared once the animation reaches
        // exactly 1, the last value of the brightening run.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The changed attributes take effect only when they are written back to the window.
        getWindow().setAttributes(lp);
    }
}
