/*
 * Shows one correction order, passed in as the "orderInfo" intent extra, and lets the student
 * confirm it, share it, open its PDF or save the corrected essay as a .doc file. initGui fills the
 * header, tags, score and overall comment from that order, and initEvent wires the text view's
 * touch and scroll handling and the action buttons. initData then fills either the picture grid or
 * the essay text, and in a deferred step parses the annotation JSON into correctInfoList, drawing
 * a numbered marker, a colour span or an icon for each entry. Later taps and selections in the
 * text are matched back to the smallest annotation covering them, and its details open in a bottom
 * popup that dims the window while shown. The markers are separate views layered over the text, so
 * the scroll listener shifts them by hand to keep them aligned with their characters.
 */
package com.galdefen.pigai.activity.mine.order;

import android.animation.Animator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.StringUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.home_cor_example.HomeCorExamplePdfActivity;
import com.galdefen.pigai.activity.home_cor_example.PicPreviewActivity;
import com.galdefen.pigai.adapter.CorResultPicGvAdapter;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.CorrectInfo;
import com.galdefen.pigai.entity.CorrectInfoTextSpan;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.MarkContentVo;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.utils.AnimUtil;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.CorrectEditText;
import com.galdefen.pigai.widget.DrawSign;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.ScoreView;
import com.galdefen.pigai.widget.TextSelectBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.request.RequestCall;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Range;

/**
 * Implements View.OnTouchListener so that touches on the essay text view come to this activity's
 * onTouch, which maps selections and taps to annotations.
 */
public class CheckCorrectResultActivity extends PiGaiBaseActivity implements View.OnTouchListener {
    @BindView(R.id.actionBarCorrectTxt)
    MyTopActionBar actionBarCorrectTxt;

    @BindView(R.id.imgCheckExampleCorResultHeader)
    CircleImageView imgCheckExampleCorResultHeader;
    @BindView(R.id.tvCheckCorResultTitle)
    TextView tvCheckCorResultTitle;
    @BindView(R.id.tvCheckExampleCorResultViewNum)
    TextView tvCheckExampleCorResultViewNum;
    @BindView(R.id.tvCheckExampleCorResultCommentNum)
    TextView tvCheckExampleCorResultCommentNum;
    @BindView(R.id.tvCheckExampleCorResultPraiseNum)
    TextView tvCheckExampleCorResultPraiseNum;
    @BindView(R.id.tvCheckExampleCorResultComContentType)
    TextView tvCheckExampleCorResultComContentType;

    @BindView(R.id.svCheckCorResult)
    ScrollView svCheckCorResult;

    @BindView(R.id.gvPicCompos)
    GridView gvPicCompos;

    @BindView(R.id.rlCorEtContent)
    RelativeLayout rlCorEtContent;
    @BindView(R.id.corEtContent)
    CorrectEditText corEtContent;

    @BindView(R.id.llCheckCorResultCorrectedCom)
    LinearLayout llCheckCorResultCorrectedCom;
    @BindView(R.id.tvCheckCorResultCorrectedCom)
    TextView tvCheckCorResultCorrectedCom;
    @BindView(R.id.tvCheckCorResultDownloadPdf)
    TextView tvCheckCorResultDownloadPdf;

    @BindView(R.id.tvCheckExampleCorResultCorWay)
    TextView tvCheckExampleCorResultCorWay;
    @BindView(R.id.tvCheckExampleCorResultName)
    TextView tvCheckExampleCorResultName;
    @BindView(R.id.tvCheckExampleCorResultTeacher)
    TextView tvCheckExampleCorResultTeacher;
    @BindView(R.id.tvCheckExampleCorResultUrgent)
    TextView tvCheckExampleCorResultUrgent;
    @BindView(R.id.tvCheckExampleCorResultSign)
    TextView tvCheckExampleCorResultSign;
    @BindView(R.id.scoreViewCheckExampleCorResultScore)
    ScoreView scoreViewCheckExampleCorResultScore;
    @BindView(R.id.tvCheckCorResultLevel)
    TextView tvCheckCorResultLevel;
    @BindView(R.id.tvCheckCorResultOverall)
    TextView tvCheckCorResultOverall;
    @BindView(R.id.tvCheckCorResultPublic)
    TextView tvCheckCorResultPublic;
    @BindView(R.id.tvCheckCorResultConfirm)
    TextView tvCheckCorResultConfirm;
    @BindView(R.id.tvCheckCorResultPublicExplain)
    TextView tvCheckCorResultPublicExplain;

    @BindView(R.id.topView)
    View topView;

    /**
     * Read once from the intent in initGui; every later method dereferences it without a null
     * check, so the starting intent must carry an OrderInfoData under the key "orderInfo".
     */
    private OrderInfoVo.OrderInfoData orderInfo;
    /**
     * Only cleared here, by the text view's scroll callback in initEvent.
     */
    private boolean isScrolling;

    @Override
    protected int getContentViewById() {
        // Layout whose ids are bound by the @BindView fields above; each of those ids must exist
        // in it.
        return R.layout.activity_check_correct_text_result;
    }

    @Override
    protected void initGui() {
        // The extra is cast straight to OrderInfoData, so a different Serializable under this key
        // fails with a ClassCastException right here.
        orderInfo = (OrderInfoVo.OrderInfoData) getIntent().getSerializableExtra("orderInfo");

        // Sets the spacer's height to the status bar height so the action bar below it is not
        // drawn under the status bar; the cast requires topView's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);

        // Left button closes the screen; right button saves the corrected essay as a .doc. A null
        // corrected text shows "数据异常", an empty one shows "无批改后文章", and only non-empty text
        // reaches save().
        actionBarCorrectTxt.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "查看批改", 0, new MyTopActionBar.OnActionBarRightClickListener() {
            @Override
            public void onRightClick() {
                if (orderInfo.getMarkInfo().getMark_compos_after() == null) {
                    ToastUtil.showShort(rActivity, "数据异常");
                    return;
                }
                if (!TextUtils.isEmpty(orderInfo.getMarkInfo().getMark_compos_after())) {
                    save();
                } else {
                    ToastUtil.showShort(rActivity, "无批改后文章");
                }
            }
        });
        actionBarCorrectTxt.setRightIcon(R.mipmap.ic_download);

        tvCheckCorResultTitle.setText(orderInfo.getCompos_title());// 文章标题
        // Students see the teacher's name and avatar, while teachers see the submitting student's
        // name and avatar.
        if (!AppVariables.INSTANCE.isTeacher()) {
            tvCheckExampleCorResultName.setText(orderInfo.getTeacher_name());// 批改老师

            int tHead;
            // Gender "M" picks the male placeholder and any other value the female one; the equals
            // call needs a non-null gender string.
            if (orderInfo.getTeacher_gender().equals("M")) {
                tHead = R.mipmap.ic_m_tea_header;
            } else {
                tHead = R.mipmap.ic_f_tea_header;
            }
            // Both branches apply the same 58×58 size and gender placeholder, and differ only in
            // the source loaded; a null picture path never reaches getImgUrl.
            if (orderInfo.getTeacher_pic() != null) {
                Glide.with(rActivity)
                        .load(AppVariables.INSTANCE.getImgUrl(orderInfo.getTeacher_pic()))
                        .override(58, 58)
                        .placeholder(tHead)
                        .dontAnimate()
                        .into(imgCheckExampleCorResultHeader);
            } else {
                Glide.with(rActivity)
                        .load("")
                        .override(58, 58)
                        .placeholder(tHead)
                        .dontAnimate()
                        .into(imgCheckExampleCorResultHeader);
            }
        } else {
            tvCheckExampleCorResultName.setText(orderInfo.getStudent_name());// 投稿学生

            int tHead;
            if (orderInfo.getGender().equals("M")) {
                tHead = R.mipmap.ic_m_stu_header;
            } else {
                tHead = R.mipmap.ic_f_stu_header;
            }
            if (orderInfo.getStudent_pic() != null) {
                Glide.with(rActivity)
                        .load(AppVariables.INSTANCE.getImgUrl(orderInfo.getStudent_pic()))
                        .override(58, 58)
                        .placeholder(tHead)
                        .dontAnimate()
                        .into(imgCheckExampleCorResultHeader);
            } else {
                Glide.with(rActivity)
                        .load("")
                        .override(58, 58)
                        .placeholder(tHead)
                        .dontAnimate()
                        .into(imgCheckExampleCorResultHeader);
            }
        }

        tvCheckExampleCorResultViewNum.setText(orderInfo.getView_num());// 浏览
        tvCheckExampleCorResultCommentNum.setText(orderInfo.getComment_num());// 评论
        tvCheckExampleCorResultPraiseNum.setText(orderInfo.getThumb_up_num());// 赞
        scoreViewCheckExampleCorResultScore.setScore(orderInfo.getFraction());// 分数

        // Content type "1" is a picture essay, shown in the grid with the text view and
        // corrected-essay section hidden; every other value is treated as a text essay.
        if (orderInfo.getContent_type().equals("1")) {
            tvCheckExampleCorResultComContentType.setText("内容类型：图片作文");

            // Each grid cell is one third of the screen width minus 60dp. For example, a 1080px
            // screen at density 3 gives (1080 − 180) / 3 = 300px.
            int width = (ScreenUtil.getScreenWidth(rActivity) - ScreenUtil.dip2px(rActivity, 60)) / 3;
            int height;
            // More than three pictures reserve two rows plus a 15dp gap, so 300 × 2 + 45 = 645px
            // in the example; three or fewer reserve one 300px row. Seven or more pictures still
            // get only two rows of height.
            if (orderInfo.getPic_list().size() > 3) {
                height = ((ScreenUtil.getScreenWidth(rActivity) - ScreenUtil.dip2px(rActivity, 60)) / 3) * 2 + ScreenUtil.dip2px(rActivity, 15);
            } else {
                height = width;
            }
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            gvPicCompos.setLayoutParams(params1);

            gvPicCompos.setVisibility(View.VISIBLE);
            corEtContent.setVisibility(View.GONE);
            llCheckCorResultCorrectedCom.setVisibility(View.GONE);
        } else {
            tvCheckExampleCorResultComContentType.setText("内容类型：文字作文");

            gvPicCompos.setVisibility(View.GONE);
            corEtContent.setVisibility(View.VISIBLE);
            llCheckCorResultCorrectedCom.setVisibility(View.VISIBLE);
        }
        // 评改方式
        String corWay = "";
        // Integer.valueOf throws NumberFormatException on a non-numeric cor_type. Values other
        // than 1, 2 and 4 leave corWay empty, so the label then shows only its prefix.
        switch (Integer.valueOf(orderInfo.getCor_type())) {
            case 1:
                corWay = "简批";
                break;
            case 2:
                corWay = "精批";
                break;
            case 4:
                corWay = "参赛作文";
                break;
        }
        tvCheckExampleCorResultCorWay.setText("评改方式：" + corWay);// 评改方式
        tvCheckExampleCorResultTeacher.setText("批改老师：" + orderInfo.getTeacher_name());// 老师
        // Only "1" counts as urgent; any other value shows the "no" text.
        if (orderInfo.getIs_urgent().equals("1")) {
            tvCheckExampleCorResultUrgent.setText("是否加急：是    ");// 加急
        } else {
            tvCheckExampleCorResultUrgent.setText("是否加急：否    ");// 加急
        }
        // study_rank and compos_level must be numeric strings, because both go through
        // Integer.valueOf before AppConstants maps them to display text.
        tvCheckExampleCorResultSign.setText("标签：" + AppConstants.getStudySectionStr(Integer.valueOf(orderInfo.getStudy_rank())) + " "// 标签
                + orderInfo.getCompos_genre_name() + " " + orderInfo.getMatch_compos_name());
        tvCheckCorResultLevel.setText(AppConstants.getComposeLevelStr(Integer.valueOf(orderInfo.getCompos_level())));// 文章水平
        // 总批
        String markStr = orderInfo.getMarkInfo().getMark_content();
        // mark_content is itself a JSON string; it holds the overall comment and the list of
        // annotation tags parsed below and again in initEvent and initData.
        Gson gson = new Gson();
        MarkContentVo markInfo = gson.fromJson(markStr, MarkContentVo.class);
        tvCheckCorResultOverall.setText(StringUtil.formatText(markInfo.getMark_content()));
        // The PDF link appears only when the order status is 5 or higher and at least one tag has
        // type 6. For example, status "6" with tags of types 1 and 6 shows it, while status "4"
        // hides it whatever the tags are.
        if (Integer.valueOf(orderInfo.getOrder_status()) >= 5 && markInfo.getMark_tag() != null) {
            List<CorrectInfo> list = markInfo.getMark_tag();
            for (CorrectInfo baseCorrectInfoView1 : list) {
                if (baseCorrectInfoView1.getType() == 6) {
                    tvCheckCorResultDownloadPdf.setVisibility(View.VISIBLE);
                }
            }
        }
        // Filled for both content types, although the section holding it is only visible for text
        // essays.
        tvCheckCorResultCorrectedCom.setText(orderInfo.getMarkInfo().getMark_compos_after());// 修改后文章

        // 确认订单
        if (!AppVariables.INSTANCE.isTeacher()) {
            // Status 5 shows the confirm button, switched to the confirmed look when is_comfirm is
            // "1". Status 6 forces the confirmed look and also shows the share button and its
            // explanation, labelled as already shared when is_open is "1". The click handlers in
            // initEvent compare these labels, so changing a label here also turns its action off.
            if (orderInfo.getOrder_status().equals(String.valueOf(5))) {
                tvCheckCorResultConfirm.setVisibility(View.VISIBLE);
                if (orderInfo.getIs_comfirm().equals("1")) {
                    tvCheckCorResultConfirm.setBackgroundResource(R.drawable.confirmed_btn_bg_shape);
                    tvCheckCorResultConfirm.setText("已确认");
                }
            } else if (orderInfo.getOrder_status().equals(String.valueOf(6))) {
                // 分享作文
                tvCheckCorResultConfirm.setBackgroundResource(R.drawable.confirmed_btn_bg_shape);
                tvCheckCorResultConfirm.setText("已确认");
                tvCheckCorResultConfirm.setVisibility(View.VISIBLE);

                if (orderInfo.getIs_open().equals("1")) {
                    tvCheckCorResultPublic.setText("已晒单");
                }

                tvCheckCorResultPublic.setVisibility(View.VISIBLE);
                tvCheckCorResultPublicExplain.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initEvent() {
        // Touches on the text view are routed to onTouch below, which forwards them to the view
        // itself before matching annotations.
        corEtContent.setCurrentMode(2);//分析模式
        corEtContent.setOnTouchListener(this);

        // Markers are siblings of the text view inside rlCorEtContent, not part of its text, so
        // each is moved by the scroll delta. For example, scrolling from y = 100 to y = 140 moves
        // every marker up 40px. The two selection handles are not in these lists and do not
        // follow.
        corEtContent.setScrollViewListener(new CorrectEditText.ScrollViewListener() {
            @Override
            public void onScrollChanged(CorrectEditText scrollView, int x, int y, int oldx, int oldy) {
                for (ImageView imageView : insertAndSectionList) {
                    imageView.setY(imageView.getY() - (y - oldy));
                }
                for (DrawSign drawSign1 : drawSignList) {
                    drawSign1.setY(drawSign1.getY() - (y - oldy));
                }
                isScrolling = false;
            }
        });

        tvCheckCorResultConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the label still reads "确认批改"; once it reads "已确认", further taps
                // do nothing.
                if (tvCheckCorResultConfirm.getText().toString().equals("确认批改")) {
                    confirmOrder();
                }
            }
        });

        tvCheckCorResultPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the label reads "晒单分享"; the "已晒单" label set in initGui stops a
                // repeat request.
                if (tvCheckCorResultPublic.getText().toString().equals("晒单分享")) {
                    gotoShare();
                }
            }
        });

        tvCheckCorResultDownloadPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans every tag, and the last type-6 tag wins. Its URL's directory part,
                // everything before the final '/', is swapped for getNewPicHeader() when the URL
                // contains "pdf_" and the parts differ. For example, "a/old/pdf_1.pdf" with header
                // "b/new" becomes "b/new/pdf_1.pdf".
                String pdfUrl = "";
                Gson gson = new Gson();
                MarkContentVo markInfo = gson.fromJson(orderInfo.getMarkInfo().getMark_content(), MarkContentVo.class);
                List<CorrectInfo> list = markInfo.getMark_tag();
                for (CorrectInfo corrInfo : list) {
                    if (corrInfo.getType() == 6) {
                        pdfUrl = corrInfo.getContent();
                        if (corrInfo.getContent().contains("pdf_")) {
                            if (!corrInfo.getContent().substring(0, corrInfo.getContent().lastIndexOf("/")).equals(AppVariables.INSTANCE.getNewPicHeader())) {
                                pdfUrl = corrInfo.getContent().replace(corrInfo.getContent().substring(0, corrInfo.getContent().lastIndexOf("/")), AppVariables.INSTANCE.getNewPicHeader());
                            }
                        }
                    }
                }
                // Reached with an empty URL when no type-6 tag exists or its content is empty; the
                // PDF screen is not opened then.
                if (TextUtils.isEmpty(pdfUrl)) {
                    ToastUtil.showShort(rActivity, "数据异常");
                    return;
                }

                Intent intent = new Intent(rActivity, HomeCorExamplePdfActivity.class);
                intent.putExtra("pdfUrl", pdfUrl);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Deferred with post so it runs after the current layout pass; the marker placement below
        // reads pixel positions of characters from the text view.
        corEtContent.post(new Runnable() {
            @Override
            public void run() {
                // 文章内容
                if (orderInfo.getContent_type().equals("1")) {// 图片作文
                    // Picture essays: tapping an item's rlAddComposGvItem child opens the
                    // previewer with the whole picture list as JSON and the tapped position.
                    CorResultPicGvAdapter adapter = new CorResultPicGvAdapter(rActivity, R.layout.layout_pic_compos_gv_item);
                    gvPicCompos.setAdapter(adapter);
                    adapter.setData(orderInfo.getPic_list());

                    adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(ViewGroup parent, View childView, int position) {
                            if (childView.getId() == R.id.rlAddComposGvItem) {
                                Intent intent = new Intent(rActivity, PicPreviewActivity.class);
                                intent.putExtra("picList", new Gson().toJson(orderInfo.getPic_list()));
                                intent.putExtra("curPos", position);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    // The text must be set before annotations are placed, because each marker's
                    // position and each colour span is computed from this text; the second post
                    // lets the view lay out the new text first.
                    corEtContent.setTextStr(orderInfo.getCompos_content());

                    rlCorEtContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 批注
                            if (orderInfo.getMarkInfo() != null) {
                                // Only mark type "0" has its tags drawn. correctInfoList is
                                // replaced by the parsed tags, and each tag's list index becomes
                                // the number shown on its marker (index + 1) and the index used by
                                // later lookups.
                                if (orderInfo.getMarkInfo().getMark_type().equals(String.valueOf("0"))) {
                                    Gson gson = new Gson();
                                    MarkContentVo markInfo = gson.fromJson(orderInfo.getMarkInfo().getMark_content(), MarkContentVo.class);
                                    if (markInfo.getMark_tag() != null) {
                                        correctInfoList = markInfo.getMark_tag();
                                        for (int b = 0; b < correctInfoList.size(); b++) {
                                            windowSetType(correctInfoList.get(b), b);
                                        }
                                    }
                                }
                            }
                        }
                    }, 0);
                }
            }
        });
    }

    /**
     * Annotations of the essay in server order. It stays empty until initData's deferred step
     * runs, so touches before then match nothing.
     */
    private List<CorrectInfo> correctInfoList = new ArrayList<>();
    /**
     * Created lazily in setChangeColor; records each applied colour span with its range so
     * removeTextSpan can find and remove an earlier span for the same range.
     */
    private List<CorrectInfoTextSpan> correctTextSpanList;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The event goes to the text view first so its selection state is current before it is
        // read below; its result is what this listener returns.
        Boolean consumed = corEtContent.onTouchEvent(event);
        // On finger lift a drag selection shows selection handles, and a plain tap opens the popup
        // for the smallest annotation covering the tapped point. Any other action, such as down or
        // move, clears the popup and handles.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (corEtContent.getIsValidSelect()) {
                // An end offset past the text length means the touch landed beyond the text, so
                // nothing is shown.
                if (corEtContent.getEditEnd().getOff() > corEtContent.getTextLength()) {
                    return consumed;
                }
                // Run here only for its effect on corType; the popup call with a null annotation
                // adds just the two selection handles.
                getOwnCorrectInfoIndex(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());
                showCorrectToolsPopupWindow(false, null, 0);

            } else {
                corEtContent.getEditStart().getOff();

                if (corEtContent.getEditEnd().getOff() > corEtContent.getTextLength()) {
                    return consumed;
                }
                // -1 means no annotation covers the tapped offset, and then no popup opens.
                int i = getOwnCorrectInfoIndex(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());
                if (i != -1) {// 选择区域包含批注
                    showCorrectToolsPopupWindow(true, correctInfoList.get(i), i);
                }
            }
        } else {
            popupWindowClear();
        }
        return consumed;
    }

    /**
     * Type of the annotation last matched by getOwnCorrectInfoIndex; it starts at 1 before any
     * match.
     */
    private int corType = 1;

    /**
     * 返回包含选择区域的最短批注在 correctInfoList 中的位置，没有则返回 -1
     */
    private int getOwnCorrectInfoIndex(int editStart, int editEnd) {// 选择区域包含批注
        // lengthList gets sorted, while compareList keeps the unsorted lengths in step with
        // indexList, which holds the matching positions in correctInfoList.
        List<Integer> lengthList = new ArrayList<>();
        List<Integer> compareList = new ArrayList<>();
        List<Integer> indexList = new ArrayList<>();

        // An annotation qualifies when it contains the whole selection, with both bounds
        // inclusive. For example, selection [10, 12] is covered by [5, 20] and [8, 14] but not by
        // [0, 9].
        for (int a = 0; a < correctInfoList.size(); a++) {
            if ((editStart >= correctInfoList.get(a).getStartOff() && editEnd <= correctInfoList.get(a).getEndOff())) {
                lengthList.add(correctInfoList.get(a).getEndOff() - correctInfoList.get(a).getStartOff());
                compareList.add(correctInfoList.get(a).getEndOff() - correctInfoList.get(a).getStartOff());
                indexList.add(a);
            }
        }

        // Bubble sort puts the shortest length first. Only lengthList is reordered, so compareList
        // and indexList still line up.
        for (int j = 0; j < lengthList.size() - 1; j++) { //最多做R.length-1趟排序
            for (int i = 0; i < lengthList.size() - 1 - j; i++) { //对当前无序区间R[0......length-i]进行排序(j的范围很关键，这个范围是在逐步缩小的)
                if (lengthList.get(i) > lengthList.get(i + 1)) {
                    int temp = lengthList.get(i);
                    lengthList.set(i, lengthList.get(i + 1));
                    lengthList.set(i + 1, temp);
                }
            }
        }

        // The first unsorted entry equal to the minimum wins, so among equal-length annotations
        // the earliest in correctInfoList is returned. In the example, lengths [15, 6] sort to [6,
        // 15], and the match at a = 1 returns the index of [8, 14]. With no candidates this loop
        // never runs and -1 is returned without reading lengthList.
        int i = -1;
        for (int a = 0; a < compareList.size(); a++) {
            if (lengthList.get(0).intValue() == compareList.get(a).intValue()) {
                i = indexList.get(a);
                // Only a successful match updates corType; a -1 result leaves the previous value.
                corType = correctInfoList.get(i).getType();
                break;
            }
        }
        return i;
    }

    /**
     * A tap (isTouch true) shows only the popup for the given annotation. A selection adds the two
     * handles, plus the popup when an annotation is supplied.
     */
    private void showCorrectToolsPopupWindow(boolean isTouch, CorrectInfo correctInfo, int position) {
        if (isTouch) {//获取触点内容
            initCorrectToolsPopupWindow(correctInfo, position);
        } else {//获取选取内容
            if (correctInfo != null)
                initCorrectToolsPopupWindow(correctInfo, position);
            initCorrectToolsBar();
        }
        if (correctInfo != null) {
            switch (correctInfo.getType()) {
                default:
                    break;
            }
        }
    }

    private AlertDialog correctToolsPopupWindow;

    /**
     * The annotation's offsets index the original essay text, so they must satisfy 0 ≤ start ≤ end
     * ≤ length or substring throws. Point annotations (types 4 and 5) give an empty excerpt.
     */
    private void initCorrectToolsPopupWindow(CorrectInfo corInfo, int position) {
        String contentTxt = orderInfo.getCompos_content().substring(corInfo.getStartOff(), corInfo.getEndOff());
        String remarkTxt = corInfo.getContent();

        View correctToolsContentView = View.inflate(this, R.layout.layout_check_cor_result_tag_pop, null);

        int popHeight;
        // A combined excerpt and remark longer than 300 characters caps the popup at half the
        // screen height, so 250 + 60 = 310 characters gets half height; anything shorter wraps its
        // content.
        if (contentTxt != null && remarkTxt != null && (contentTxt.length() + remarkTxt.length() > 300)) {
            popHeight = ScreenUtil.getScreenHeight(rActivity) / 2;
        } else {
            popHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The fourth argument makes the popup focusable, so it takes touch and key input while it
        // is shown.
        PopupWindow correctToolsPop = new PopupWindow(correctToolsContentView,
                ViewGroup.LayoutParams.MATCH_PARENT, popHeight, true);

        correctToolsPop.setTouchable(true);
        // The colour has a zero alpha, so the popup's background is fully transparent.
        correctToolsPop.setBackgroundDrawable(new ColorDrawable(0x0000000));
        correctToolsPop.setOutsideTouchable(false);
        correctToolsPop.setAnimationStyle(R.style.shareAnim);
        // Anchored to rlCorEtContent's window and aligned to the bottom edge, where the shareAnim
        // style animates it.
        correctToolsPop.showAtLocation(rlCorEtContent, Gravity.BOTTOM, 0, 0);
        // Showing and dismissing each call toggleBright, once to dim and once to restore. The
        // pairing depends on the bright flag flipping at the end of each animation.
        correctToolsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });

        toggleBright();

        TextView tvCheckCorResultTagIndex = (TextView) correctToolsContentView.findViewById(R.id.tvCheckCorResultTagIndex);
        TextView tvCheckCorResultTagMarkTxtContent = (TextView) correctToolsContentView.findViewById(R.id.tvCheckCorResultTagMarkTxtContent);
        TextView tvCheckCorResultTagMarkContent = (TextView) correctToolsContentView.findViewById(R.id.tvCheckCorResultTagMarkContent);

        // position + 1 matches the number drawn on the annotation's DrawSign marker.
        tvCheckCorResultTagIndex.setText(String.valueOf(position + 1));
        tvCheckCorResultTagMarkTxtContent.setText(contentTxt);
        tvCheckCorResultTagMarkContent.setText("批注为：" + remarkTxt);
    }

    /**
     * Removes the handles from the layout and nulls them, so the next selection creates fresh
     * handles instead of reusing detached ones.
     */
    private void popupWindowClear() {
        if (correctToolsPopupWindow != null) {
            correctToolsPopupWindow.dismiss();
            correctToolsPopupWindow = null;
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
     * The handles live only between a selection's finger lift and the next non-lift touch, when
     * popupWindowClear removes them.
     */
    private TextSelectBar selectTextStartBar;
    private TextSelectBar selectTextEndBar;
    /**
     * Cached height of the mark_2_180 bitmap; 0 means it has not been decoded yet, so decoding
     * happens at most once per activity.
     */
    private int textSelectBarHeigh = 0;

    /**
     * Each handle is sized one sixteenth of the screen width by one sixteenth of its height, so
     * 1080×1920 gives 67×120px. The handles are placed at the pixel positions of the selection's
     * start and end characters.
     */
    private void initCorrectToolsBar() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHigh = dm.heightPixels;

        if (textSelectBarHeigh == 0) {
            textSelectBarHeigh = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.mark_2_180).getHeight();
        }

        selectTextStartBar = new TextSelectBar(this, "textBarStart");
        selectTextEndBar = new TextSelectBar(this, "textBarEnd");
        selectTextStartBar.setImageResource(R.mipmap.mark_2);
        selectTextEndBar.setImageResource(R.mipmap.mark_2);

        // Handles are added to rlCorEtContent, the same parent as the markers, so their
        // coordinates share the text view's frame.
        rlCorEtContent.addView(selectTextStartBar, screenWidth / 16, screenHigh / 16);
        rlCorEtContent.addView(selectTextEndBar, screenWidth / 16, screenHigh / 16);

        selectTextStartBar.setX(corEtContent.getXforOff(corEtContent.getEditStart().getOff()));
        selectTextStartBar.setY(corEtContent.getYforOff(corEtContent.getEditStart().getOff()));

        selectTextEndBar.setX(corEtContent.getXforOff(corEtContent.getEditEnd().getOff()));
        selectTextEndBar.setY(corEtContent.getYforOff(corEtContent.getEditEnd().getOff()));

        selectTextStartBar.setOnTouchListener(movingTextBarListener);
        selectTextEndBar.setOnTouchListener(movingTextBarListener);
    }

    /**
     * One listener serves both handles and tells them apart by their name. Down records the raw
     * pointer position. Move shifts the handle by the raw delta and moves the selection's start
     * (3) or end (4) to the handle's new position. Lift snaps the handle back onto its character.
     */
    private View.OnTouchListener movingTextBarListener = new View.OnTouchListener() {
        // Shared by both handles because there is a single listener instance; each drag begins
        // with a down event that resets them.
        int lastX, lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (((TextSelectBar) v).getName() == "textBarStart") {
                        selectTextStartBar.setX(corEtContent.getXforOff(corEtContent.getEditStart().getOff()));
                        selectTextStartBar.setY(corEtContent.getYforOff(corEtContent.getEditStart().getOff()));
                    } else {
                        selectTextEndBar.setX(corEtContent.getXforOff(corEtContent.getEditEnd().getOff()));
                        selectTextEndBar.setY(corEtContent.getYforOff(corEtContent.getEditEnd().getOff()));
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;

                    int left = v.getLeft() + dx;
                    int top = v.getTop() + dy;
                    int right = v.getRight() + dx;
                    int bottom = v.getBottom() + dy;

                    // layout() moves the view directly by the raw delta. For example, a pointer
                    // moving from (200, 500) to (215, 490) shifts the handle 15px right and 10px
                    // up.
                    v.layout(left, top, right, bottom);
                    corEtContent.setSelectOffforXY(((TextSelectBar) v).getName() == "textBarStart" ? 3 : 4, (int) v.getX(), (int) v.getY());
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();

                    break;
                default:
                    break;
            }
            // Returning true consumes every event on the handle, so drags never reach the text
            // view below.
            return true;
        }
    };

    /**
     * Numbered markers, one per drawn annotation, shifted by the scroll listener.
     */
    private List<DrawSign> drawSignList = new ArrayList<>();
    /**
     * Section and insert-comment icons, also shifted by the scroll listener.
     */
    private List<TextSelectBar> insertAndSectionList = new ArrayList<>();

    /**
     * 标签添加模具
     *
     * @param corInfo
     * @param position
     */
    private void windowSetType(CorrectInfo corInfo, int position) {
        // Screen metrics size the type-4 and type-5 icons as fractions of the screen width.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHigh = dm.heightPixels;

        // Called with the annotation's start offset before any position for it is read; the type-4
        // and type-5 branches call clearOffY once their icon is placed.
        corEtContent.setStartOffYAndEndOffY(corInfo.getStartOff());
        Log.e("windowSetType" + position, correctInfoList.get(position).getStartOff() + ":::" + corEtContent.length());
        // An annotation starting past the current text length is skipped entirely, with no marker,
        // span or icon. The caller always passes correctInfoList.get(position) as corInfo, so both
        // refer to the same entry.
        if (correctInfoList.get(position).getStartOff() > corEtContent.length()) {
            return;
        }
        // Every annotation that passes the length check gets a numbered marker, whatever its type;
        // types other than 1, 2, 4 and 5 get only this marker.
        setCorDrawSign(position);
        // Types 1 and 2 colour the annotated text, type 4 marks a new paragraph and type 5 marks
        // an inserted comment.
        switch (corInfo.getType()) {
            case 1:
            case 2:
                setChangeColor(corInfo);
                break;
            case 4://另起段落
                final TextSelectBar textSelectBar2 = new TextSelectBar(this, "anotherSection");
                textSelectBar2.setImageResource(R.mipmap.another_section);

                final int aStartOff = corInfo.getStartOff();
                // A square icon one sixteenth of the screen width, so 67px on a 1080px screen,
                // placed 2px left of the character and raised by half a line.
                rlCorEtContent.addView(textSelectBar2, screenWidth / 16, screenWidth / 16);

                textSelectBar2.setX(corEtContent.getXforOff(aStartOff) - 2);
                textSelectBar2.setY(corEtContent.getYforOff(aStartOff) - (corEtContent.getLineHeight() / 2));

                // Start and end are both the start offset, so the click lookup treats the icon as
                // a point and matches the smallest annotation containing that offset, which may be
                // a shorter annotation than this one.
                textSelectBar2.setStartOff(corInfo.getStartOff());
                textSelectBar2.setEndOff(aStartOff);

                insertAndSectionList.add(textSelectBar2);
                corEtContent.clearOffY();

                textSelectBar2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        insertCommentBarIndex = getOwnCorrectInfoIndex(textSelectBar2.getStartOff(), textSelectBar2.getEndOff());
                        if (insertCommentBarIndex != -1) {
                            CorrectInfo correctInfo = correctInfoList.get(insertCommentBarIndex);
                            initCorrectToolsPopupWindow(correctInfo, insertCommentBarIndex);
                        }
                    }
                });
                break;
            case 5://插入批注
                final TextSelectBar textSelectBar3 = new TextSelectBar(this, "insertComment");
                textSelectBar3.setImageResource(R.mipmap.insert_com_icon);

                final int iStartOff = corInfo.getStartOff();
                // The insert-comment icon is one eighth by one sixteenth of the screen width, so
                // 135×67px on a 1080px screen, placed 20px right of the character and one line up.
                rlCorEtContent.addView(textSelectBar3, screenWidth / 8, screenWidth / 16);

                textSelectBar3.setX(corEtContent.getXforOff(iStartOff) + 20);
                textSelectBar3.setY(corEtContent.getYforOff(iStartOff) - corEtContent.getLineHeight());

                textSelectBar3.setStartOff(corInfo.getStartOff());
                textSelectBar3.setEndOff(iStartOff);

                insertAndSectionList.add(textSelectBar3);
                corEtContent.clearOffY();

                textSelectBar3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        insertCommentBarIndex = getOwnCorrectInfoIndex(textSelectBar3.getStartOff(), textSelectBar3.getEndOff());
                        if (insertCommentBarIndex != -1) {
                            CorrectInfo correctInfo = correctInfoList.get(insertCommentBarIndex);
                            initCorrectToolsPopupWindow(correctInfo, insertCommentBarIndex);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 标签绘制框设置
     *
     * @param position
     */
    private void setCorDrawSign(int position) {
        // The marker shows position + 1, matching the popup index, and sits 3px right of the
        // annotation's first character, one line above it.
        DrawSign drawSign = new DrawSign(this, position + 1);
        drawSign.setX(corEtContent.getXforOff(correctInfoList.get(position).getStartOff()) + 3);
        drawSign.setY(corEtContent.getYforOff(correctInfoList.get(position).getStartOff()) - corEtContent.getLineHeight());

        // Both offsets are the annotation's start, so the marker records a single text position.
        drawSign.setEndOff(correctInfoList.get(position).getStartOff());
        drawSign.setStartOff(correctInfoList.get(position).getStartOff());
        rlCorEtContent.addView(drawSign);

        drawSignList.add(drawSign);
    }

    /**
     * Result of the last icon-click lookup; -1 means no annotation covered the icon's offset.
     */
    private int insertCommentBarIndex = -1;

    /**
     * 颜色修改
     */
    private void setChangeColor(CorrectInfo correctInfo) {
        // Edits the text view's own Editable, so spans show up without resetting the text.
        Editable editableCorrectEt = corEtContent.getText();

        // Either offset past the text length skips colouring, which keeps setSpan from throwing.
        if (correctInfo.getStartOff() > editableCorrectEt.length() || correctInfo.getEndOff() > editableCorrectEt.length()) {
            return;
        }
        if (correctTextSpanList == null) {
            correctTextSpanList = new ArrayList<>();
        }

        // Type 2 uses colorAccent and every other type that reaches here, which is type 1, uses
        // the other colour.
        int colorValue = correctInfo.getType() == 2 ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.homeExampleBigTitleRightColor);
        // Reversed ranges are normalized, so start 30 and end 12 colour [12, 30). Any span already
        // recorded for exactly that range is removed first, so re-applying one does not stack
        // spans.
        if (correctInfo.getStartOff() < correctInfo.getEndOff()) {
            removeTextSpan(correctInfo.getStartOff(), correctInfo.getEndOff());
            CorrectInfoTextSpan correctTextSpan = new CorrectInfoTextSpan(new ForegroundColorSpan(colorValue), correctInfo.getStartOff(), correctInfo.getEndOff());
            // SPAN_INCLUSIVE_INCLUSIVE makes the colour cover text inserted at either edge of the
            // range.
            editableCorrectEt.setSpan(correctTextSpan.getSpan(), correctTextSpan.getStartOff(), correctTextSpan.getEndOff(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            correctTextSpanList.add(correctTextSpan);
        } else {
            removeTextSpan(correctInfo.getEndOff(), correctInfo.getStartOff());
            CorrectInfoTextSpan correctTextSpan = new CorrectInfoTextSpan(new ForegroundColorSpan(colorValue), correctInfo.getEndOff(), correctInfo.getStartOff());
            editableCorrectEt.setSpan(correctTextSpan.getSpan(), correctTextSpan.getStartOff(), correctTextSpan.getEndOff(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            correctTextSpanList.add(correctTextSpan);
        }
    }

    /**
     * 清除TextSpan
     *
     * @param editStart
     * @param editEnd
     */
    private void removeTextSpan(int editStart, int editEnd) {
        // Only a span recorded with exactly these bounds is removed, and only the first such one;
        // overlapping spans with other bounds stay. The list must already exist, which
        // setChangeColor ensures before calling.
        Editable editableCorrectEt1 = corEtContent.getText();
        for (int a = 0; a < correctTextSpanList.size(); a++) {
            if (editStart == correctTextSpanList.get(a).getStartOff() && editEnd == correctTextSpanList.get(a).getEndOff()) {
                editableCorrectEt1.removeSpan(correctTextSpanList.get(a).getSpan());
                correctTextSpanList.remove(a);
                break;
            }
        }
    }

    /**
     * false means the window is currently at full brightness, so the next toggle dims it. The flag
     * flips when each animation ends.
     */
    private boolean bright = false;
    /**
     * Current window alpha, updated on each animation frame.
     */
    private float bgAlpha = 1f;
    private AnimUtil animUtil = new AnimUtil();

    /**
     * Animates from 0.5 to 1.0 over 300ms. While dimming, alpha is 1.5 minus the progress, falling
     * from 1.0 to 0.5; while brightening, alpha equals the progress, rising from 0.5 to 1.0. For
     * example, progress 0.7 gives 0.8 when dimming and 0.7 when brightening.
     */
    private void toggleBright() {
        animUtil.setValueAnimator(0.5f, 1.0f, 300);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                float tempBright = bright ? progress : (1.5f - progress);
                bgAlpha = tempBright;
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //慢慢边亮，再慢慢变暗
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * 添加黑色半透明背景
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole activity window's alpha. A value of exactly 1 clears the dim flag, and
        // any other value sets it, so the dim stays until the brightening animation lands on 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    // 确认文章
    private void confirmOrder() {
        // The custom layout is installed on the dialog's window after show(), replacing the
        // dialog's default content.
        final AlertDialog remindDialog = new AlertDialog.Builder(rActivity).create();
        remindDialog.setCanceledOnTouchOutside(true);
        remindDialog.show();

        View mainRemindDialogView = View.inflate(rActivity, R.layout.layout_main_remind_dialog, null);
        Window win = remindDialog.getWindow();
        win.setContentView(mainRemindDialogView);

        TextView tvMainRemindDialogEnsure = (TextView) mainRemindDialogView.findViewById(R.id.tvMainRemindDialogEnsure);
        View tvMainRemindDialogLine = mainRemindDialogView.findViewById(R.id.tvMainRemindDialogLine);
        TextView tvMainRemindDialogCancel = (TextView) mainRemindDialogView.findViewById(R.id.tvMainRemindDialogCancel);
        TextView tvMainRemindDialogTitle = (TextView) mainRemindDialogView.findViewById(R.id.tvMainRemindDialogTitle);
        TextView tvMainRemindDialogContent = (TextView) mainRemindDialogView.findViewById(R.id.tvMainRemindDialogContent);

        tvMainRemindDialogTitle.setText("提示");
        tvMainRemindDialogContent.setText("是否确认此次批改？");
        tvMainRemindDialogEnsure.setText("确认");
        tvMainRemindDialogCancel.setText("取消");

        tvMainRemindDialogCancel.setVisibility(View.VISIBLE);
        tvMainRemindDialogEnsure.setVisibility(View.VISIBLE);
        tvMainRemindDialogLine.setVisibility(View.VISIBLE);

        tvMainRemindDialogEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();

                // Posts the order number and current user id; the loading indicator stays up until
                // either callback dismisses it.
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                Map<String, String> params = new HashMap<>();
                params.put("order_no", orderInfo.getOrder_no());
                params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

                OkHttpUtils
                        .post()
                        .url(ServerUrl.CONFIRM_ORDER)
                        .params(params)
                        .build()
                        .execute(new EmptyCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("CONFIRM_ORDER", e.toString());
                                LoadingProgress.INSTANCE.loadingRemindDismiss();
                            }

                            @Override
                            public void onResponse(EmptyVo response, int id) {
                                Log.e("CONFIRM_ORDER", response.toString());
                                // Flag "1" closes the order detail screen if its static instance
                                // is still set, marks the button as confirmed and leaves with a
                                // slide transition. Any other flag only dismisses the loading
                                // indicator, and "0" also shows the server's message.
                                if (response.getFlag().equals("1")) {
                                    if (MyOrderInfoActivity.INSTANCE != null) {
                                        MyOrderInfoActivity.INSTANCE.finish();
                                    }

                                    LoadingProgress.INSTANCE.loadingRemindDismiss();
                                    tvCheckCorResultConfirm.setBackgroundResource(R.drawable.confirmed_btn_bg_shape);
                                    tvCheckCorResultConfirm.setText("已确认");

                                    finish();
                                    overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                                } else {
                                    LoadingProgress.INSTANCE.loadingRemindDismiss();
                                }
                                if (response.getFlag().equals("0")) {
                                    ToastUtil.showShort(rActivity, response.getMsg());
                                }
                            }
                        });
            }
        });

        tvMainRemindDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
            }
        });
    }

    // 晒单分享
    private void gotoShare() {
        // Same dialog layout as confirmOrder, with text asking whether to share the essay for
        // points.
        final AlertDialog remindDialog = new AlertDialog.Builder(rActivity).create();
        remindDialog.setCanceledOnTouchOutside(true);
        remindDialog.show();

        View mainRemindDialogView = View.inflate(rActivity, R.layout.layout_main_remind_dialog, null);
        Window win = remindDialog.getWindow();
        win.setContentView(mainRemindDialogView);

        TextView tvMainRemindDialogEnsure = (TextView) mainRemindDialogView.findViewById(R.id.tvMainRemindDialogEnsure);
        View tvMainRemindDialogLine = mainRemindDialogView.findViewById(R.id.tvMainRemindDialogLine);
        TextView tvMainRemindDialogCancel = (TextView) mainRemindDialogView.findViewById(R.id.tvMainRemindDialogCancel);
        TextView tvMainRemindDialogTitle = (TextView) mainRemindDialogView.findViewById(R.id.tvMainRemindDialogTitle);
        TextView tvMainRemindDialogContent = (TextView) mainRemindDialogView.findViewById(R.id.tvMainRemindDialogContent);

        tvMainRemindDialogTitle.setText("提示");
        tvMainRemindDialogContent.setText("分享作文将获得积分，您是否同意将该作文分享给大家？");
        tvMainRemindDialogEnsure.setText("确认");
        tvMainRemindDialogCancel.setText("取消");

        tvMainRemindDialogCancel.setVisibility(View.VISIBLE);
        tvMainRemindDialogEnsure.setVisibility(View.VISIBLE);
        tvMainRemindDialogLine.setVisibility(View.VISIBLE);

        tvMainRemindDialogEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();

                Map<String, String> params = new HashMap<>();
                params.put("order_no", orderInfo.getOrder_no());
                params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
                // is_open "1" asks the server to make the order public; the response message is
                // shown, and an error is only logged.
                params.put("is_open", "1");

                OkHttpUtils
                        .post()
                        .url(ServerUrl.ORDER_PUBLIC)
                        .params(params)
                        .build()
                        .execute(new EmptyCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("ORDER_PUBLIC", e.toString());
                            }

                            @Override
                            public void onResponse(EmptyVo response, int id) {
                                Log.e("ORDER_PUBLIC", response.toString());
                                ToastUtil.showShort(rActivity, response.getMsg());
                            }
                        });
            }
        });

        tvMainRemindDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
            }
        });
    }

    // 取消分享
    private void cancelShare(String order_no) {
        // Posts the given order number with is_open "1" to the same endpoint gotoShare uses,
        // without a confirmation dialog, then shows the server's message.
        Map<String, String> params = new HashMap<>();
        params.put("order_no", order_no);
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("is_open", "1");

        OkHttpUtils
                .post()
                .url(ServerUrl.ORDER_PUBLIC)
                .params(params)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ORDER_PUBLIC", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("ORDER_PUBLIC", response.toString());
                        ToastUtil.showShort(rActivity, response.getMsg());
                    }
                });
    }

    private void downloadPdf(String pdfUrl) {
        // The file name is the part after the last '/', so "x/y/pdf_1.pdf" is saved as "pdf_1.pdf"
        // directly in the external storage root.
        String saveName = pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1);
        // An existing file with that name stops the download before any request is built.
        if (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + saveName).exists()) {
            ToastUtil.showShort(rActivity, "该文件已存在");
            return;
        }
        final RequestCall downloadApkCall = OkHttpUtils.get()
                .url(pdfUrl)
                .build();

        // With the spinner style the percentage is shown through the message text set in
        // inProgress.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("下载进度");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        downloadApkCall
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), saveName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Progress arrives as a fraction from 0 to 1 and is truncated to a whole
                        // percent, so 0.456 shows 45%.
                        final int percent = (int) (100 * progress);
                        Log.e("inProgress", percent + "");
                        progressDialog.setProgress(percent);

                        // Dialog updates are posted to the UI thread, and the dialog closes when
                        // the count reaches 100.
                        rActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setMessage(percent + "% 下载中...");
                                if (percent == 100) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the title changes; the dialog stays open until the user
                        // dismisses it.
                        progressDialog.setTitle("下载失败");
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        progressDialog.dismiss();
                        ToastUtil.showShort(rActivity, response.getName() + "下载成功");
                    }
                });

        // Any dismissal of the dialog, including those at 100% and in onResponse, cancels the
        // request call.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                downloadApkCall.cancel();
            }
        });
    }

    /**
     * Folder path with a trailing separator, used to build the .doc file names in save().
     */
    private static final String newPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pigaidoc/";

    /**
     * The same folder without the trailing separator, created by writeDoc and used as the base of
     * the containment check.
     */
    private static final String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pigaidoc";

    /**
     * 通过IO流操作 Word文档（.doc），用变量值替换模板中的变量后写入新文件
     *
     * @param inputStream    模板文件
     * @param targetFile     生成新的文件
     * @param variableRegion 自定义变量的值
     */
    public void writeDoc(InputStream inputStream, File targetFile, Map<String, String> variableRegion) {
        // Recorded before writing so that a failure deletes only a file this call created and
        // never one that was already there.
        boolean existed = targetFile.exists();
        FileOutputStream out = null;
        try {
            // Creates the output folder if needed, since the target file is expected to live in
            // it.
            File mFile = new File(filePath);
            if (!mFile.exists()) {
                mFile.mkdirs();
            }
            // HWPFDocument reads the binary Word .doc format, so the template must be a .doc file
            // and not .docx.
            HWPFDocument doc = new HWPFDocument(inputStream);
            // 读取word文档内容
            Range range = doc.getRange();
            Iterator<Map.Entry<String, String>> iterator = variableRegion.entrySet().iterator();
            // Each key is replaced everywhere in the document range. HashMap gives no fixed order,
            // so a value that itself contains another key's placeholder may or may not be replaced
            // again.
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                range.replaceText(entry.getKey(), entry.getValue());
            }
            // 保存文档
            ByteArrayOutputStream ostream = new ByteArrayOutputStream();
            // The stream opens in append mode, so bytes would follow any existing content; save()
            // returns before this when the file exists, and the document is serialized to memory
            // first.
            out = new FileOutputStream(targetFile, true);
            // Writing to memory first means a serialization failure throws before any bytes reach
            // the file.
            doc.write(ostream);
            // 输出字节流
            out.write(ostream.toByteArray());
            out.close();
            ostream.close();
            // Shown only after the write completes. On an exception, a failure message is shown
            // instead.
            ToastUtil.showShort(rActivity, "下载完成");
        } catch (Exception e) {
            e.printStackTrace();
            // The file is deleted on failure only when this call created it; the template stream
            // is left open for the caller to close.
            if (!existed) {
                targetFile.delete();
            }
            ToastUtil.showShort(rActivity, "下载失败");
        } finally {
            // Closing again here covers exceptions thrown before the close in the try block; a
            // second close on an already closed stream is harmless.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取asset中的模板文件，替换变量后写入SD卡
     */
    public void save() {
        // The file name comes from the essay title plus ".doc" inside the Pigaidoc folder.
        File mFile1 = new File(newPath + orderInfo.getCompos_title() + ".doc");
        // Titles whose path resolves outside the folder are refused with "数据异常". For example, a
        // title starting with "../" would otherwise place the file in the storage root.
        if (!isInDocFolder(mFile1)) {
            ToastUtil.showShort(rActivity, "数据异常");
            return;
        }
        // An existing file of the same name is kept and never overwritten or appended to.
        if (mFile1.exists()) {
            ToastUtil.showShort(rActivity, "该文件已存在");
            return;
        }
        try {
            InputStream inputStream;
            // The template is read from the app's assets and must contain the $Title$ and
            // $Content$ placeholders for the substitutions below to have an effect.
            inputStream = getAssets().open("model.doc");
            // 选择上面需要指定的模板文件，得到文件输入源
            File mFile = new File(newPath + orderInfo.getCompos_title() + ".doc");
            // 指定生成到新的目录的文件yyy.doc
            Map<String, String> mapVar = new HashMap<String, String>();
            // The title and the corrected essay text replace their placeholders; the right-button
            // handler only calls save() when the corrected text is non-empty.
            mapVar.put("$Title$", orderInfo.getCompos_title());
            mapVar.put("$Content$", orderInfo.getMarkInfo().getMark_compos_after());
            // 准备文档数据
            writeDoc(inputStream, mFile, mapVar);
            // Closed here because writeDoc does not close its input. An IOException while opening
            // the asset is printed, and the user then sees no message.
            inputStream.close();
            // 调用word文档生成的方法
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the canonical path of the file lies inside the canonical Pigaidoc folder.
     */
    private boolean isInDocFolder(File file) {
        try {
            // Canonical paths resolve ".." and symbolic links, and the appended separator stops a
            // sibling folder such as "Pigaidoc2" from matching the prefix.
            String base = new File(filePath).getCanonicalPath() + File.separator;
            // For example, ".../Pigaidoc/a.doc" starts with ".../Pigaidoc/" and passes, while
            // ".../Pigaidoc2/a.doc" and ".../a.doc" do not.
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // Failure to resolve either path counts as outside the folder, so save() refuses the
            // file.
            return false;
        }
    }
}
