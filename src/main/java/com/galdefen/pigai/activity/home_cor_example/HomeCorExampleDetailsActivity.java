/*
 * Shows one graded essay or model essay, chosen by the "exampleType" intent extra, and lets the
 * reader like, collect, comment on and share it. Header fields come from a serialized "info"
 * extra. The body is either a picture grid or a read-only annotated text: marks parsed from JSON
 * are drawn as numbered signs, icons and colour spans over the text, and tapping a mark opens a
 * popup with its note. The first page of comments is fetched from the server and rebuilt as rows,
 * and replies reuse the bottom input bar. A global layout listener detects the soft keyboard and
 * sizes that input bar.
 */
package com.galdefen.pigai.activity.home_cor_example;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galdefen.basic.utils.KeyBoardUtil;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.StringUtil;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.start.LoginActivity;
import com.galdefen.pigai.adapter.CorResultPicGvAdapter;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.GetCommentCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.CommentVo;
import com.galdefen.pigai.entity.CorrectInfo;
import com.galdefen.pigai.entity.CorrectInfoTextSpan;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.ExampleInfoVo;
import com.galdefen.pigai.entity.MarkContentVo;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.utils.AnimUtil;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.CorrectEditText;
import com.galdefen.pigai.widget.DrawSign;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.ScoreView;
import com.galdefen.pigai.widget.TextSelectBar;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements View.OnTouchListener so touches on corEtContent reach onTouch in this activity, which
 * turns taps into mark popups or selection handles. Type "0" fills exampleInfo (model essay).
 * Types "1" and "2" fill orderInfo (student order). Exactly one of those fields is non-null after
 * initData, and later methods pick their branch by testing which one is set.
 */
public class HomeCorExampleDetailsActivity extends PiGaiBaseActivity implements View.OnTouchListener {

    /**
     * Date pattern that setViewActon passes to TimeTransUtils to format each comment's
     * create_time.
     */
    public static String time_format = "yyyy-MM-dd";

    /**
     * Spacer whose height initGui sets to the status bar height. It is also the anchor for the
     * share popup and the loading indicator.
     */
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.tvActionBarCenter)
    TextView tvActionBarCenter;
    @BindView(R.id.rlActionBarLeft)
    RelativeLayout rlActionBarLeft;

    /**
     * Author avatar. It shows the teacher for type "0" and the student for types "1"/"2", with a
     * gender-specific placeholder while Glide loads.
     */
    @BindView(R.id.imgCheckExampleCorResultHeader)
    CircleImageView imgCheckExampleCorResultHeader;
    @BindView(R.id.tvCheckExampleCorResultName)
    TextView tvCheckExampleCorResultName;
    @BindView(R.id.tvCheckExampleCorResultViewNum)
    TextView tvCheckExampleCorResultViewNum;
    @BindView(R.id.tvCheckExampleCorResultCommentNum)
    TextView tvCheckExampleCorResultCommentNum;
    @BindView(R.id.tvCheckExampleCorResultPraiseNum)
    TextView tvCheckExampleCorResultPraiseNum;
    @BindView(R.id.tvCheckExampleCorResultComContentType)
    TextView tvCheckExampleCorResultComContentType;
    @BindView(R.id.tvCheckExampleCorResultCorWay)
    TextView tvCheckExampleCorResultCorWay;
    /**
     * Score widget. initGui hides it for type "0" and fills it from the fraction field in both
     * branches.
     */
    @BindView(R.id.scoreViewCheckExampleCorResultScore)
    ScoreView scoreViewCheckExampleCorResultScore;
    @BindView(R.id.tvCheckExampleCorResultTeacher)
    TextView tvCheckExampleCorResultTeacher;
    @BindView(R.id.tvCheckExampleCorResultUrgent)
    TextView tvCheckExampleCorResultUrgent;
    /**
     * First tag line for orders. It is hidden when the order has no teacher, and the copy below is
     * shown in its place.
     */
    @BindView(R.id.tvCheckExampleCorResultSign)
    TextView tvCheckExampleCorResultSign;
    @BindView(R.id.tvCheckExampleCorResultSignCopy)
    TextView tvCheckExampleCorResultSignCopy;
    /**
     * Tag block shown only for order types "1" and "2".
     */
    @BindView(R.id.llCheckCorResultComposTag)
    LinearLayout llCheckCorResultComposTag;

    @BindView(R.id.tvCheckCorResultLevel)
    TextView tvCheckCorResultLevel;
    @BindView(R.id.tvCheckCorResultOverall)
    TextView tvCheckCorResultOverall;
    @BindView(R.id.tvCheckCorResultTitle)
    TextView tvCheckCorResultTitle;
    @BindView(R.id.gvExamplePicCompos)
    GridView gvExamplePicCompos;
    /**
     * Custom text view for text essays. Every mark offset (startOff/endOff) is a character index
     * into its text, and getXforOff/getYforOff turn such an offset into overlay coordinates.
     */
    @BindView(R.id.corEtContent)
    CorrectEditText corEtContent;

    /**
     * Tag block shown only for model essays (type "0").
     */
    @BindView(R.id.llCheckCorResultExampleTag)
    LinearLayout llCheckCorResultExampleTag;
    @BindView(R.id.tvCheckCorResultExampleTagCorWay)
    TextView tvCheckCorResultExampleTagCorWay;
    @BindView(R.id.tvCheckCorResultExampleTagContentType)
    TextView tvCheckCorResultExampleTagContentType;
    @BindView(R.id.tvCheckCorResultExampleTagSign)
    TextView tvCheckCorResultExampleTagSign;
    /**
     * Download link. It becomes visible when a mark of type 6 is found, and its click opens the
     * PDF screen only when pdfUrl is non-empty.
     */
    @BindView(R.id.tvCheckCorResultDownloadPdf)
    TextView tvCheckCorResultDownloadPdf;

    /**
     * Collect checkbox. Its checked state changes only after the server confirms, in collect().
     */
    @BindView(R.id.cbArticleDetailsCollect)
    CheckBox cbArticleDetailsCollect;
    @BindView(R.id.imgArticleDetailsComment)
    ImageView imgArticleDetailsComment;
    /**
     * Like checkbox. The click goes to the surrounding RelativeLayout, and the check state is set
     * from the server reply in thumbUp().
     */
    @BindView(R.id.cbArticleDetailsPraise)
    CheckBox cbArticleDetailsPraise;
    @BindView(R.id.rlArticleDetailsPraise)
    RelativeLayout rlArticleDetailsPraise;
    /**
     * Shared input for both new comments and replies. tvArticleDetailsPublishComment's label
     * decides which request it feeds.
     */
    @BindView(R.id.etArticleDetailsInputComment)
    EditText etArticleDetailsInputComment;
    /**
     * Input bar. Its visibility is driven by the keyboard listener, not by click handlers.
     */
    @BindView(R.id.llArticleDetailsInputComment)
    LinearLayout llArticleDetailsInputComment;
    @BindView(R.id.tvArticleDetailsPublishComment)
    TextView tvArticleDetailsPublishComment;
    @BindView(R.id.rlArticleDetailsCollect)
    RelativeLayout rlArticleDetailsCollect;
    @BindView(R.id.imgArticleDetailsShare)
    ImageView imgArticleDetailsShare;
    @BindView(R.id.svCheckCorResult)
    ScrollView svCheckCorResult;

    /**
     * Spacer under the input bar, sized to the measured keyboard height so the bar sits above the
     * keyboard.
     */
    @BindView(R.id.llPublishCommentExpand)
    LinearLayout llPublishCommentExpand;
    @BindView(R.id.imgArticleDetailsInputCommentTop)
    ImageView imgArticleDetailsInputCommentTop;
    /**
     * Container for comment rows. getCommentList clears and refills it on each successful
     * non-empty fetch.
     */
    @BindView(R.id.llExampleDetailsUserJudge)
    LinearLayout llExampleDetailsUserJudge;

    /**
     * Parent of corEtContent. Draw signs, insert/section icons and the two selection handles are
     * added here as siblings, so they do not scroll with the text by themselves.
     */
    @BindView(R.id.rlCorEtContent)
    RelativeLayout rlCorEtContent;

    /**
     * Author's user id, taken from the info extra in initData. setViewActon compares it with the
     * logged-in user to decide whether the reply button shows, and it is passed to the full
     * comment list.
     */
    private String ownerId = "";
    /**
     * Last non-empty comment page. curPosition indexes into it when a reply is published.
     */
    private List<CommentVo.CommentData> commentList;
    /**
     * Index of the comment whose reply button was tapped last, set in setViewActon's reply
     * handler.
     */
    private int curPosition = 0;
    private String title = "";
    /**
     * Seeded from thumb_up_num in initGui and moved by exactly one on each successful thumbUp. The
     * praise counter shows this local value, not a refetched count.
     */
    private int num = 0;  //获赞量
    /**
     * Empty until initData finds a type-6 mark, and the download click returns early while it is
     * empty.
     */
    private String pdfUrl = "";
    /**
     * Set only for type "0", or for an order that has a teacher. Otherwise they stay empty and the
     * share texts are built with blank parts.
     */
    private String teacherName = "", grade = "", composTitle = "";  //用来分享

    @Override
    protected int getContentViewById() {
        return R.layout.activity_home_example_details;
    }

    /**
     * Fills the action bar and the header from intent extras. Parsing and view setup happen in one
     * pass per type.
     */
    @Override
    protected void initGui() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);
        // Only whether the "title" extra exists matters, not its value. Absent gives "example
        // details", present gives "composition details".
        if (getIntent().getStringExtra("title") == null) {
            title = "范例详情";
        } else {
            title = "作文详情";
        }

        tvActionBarCenter.setText(title);
        // The "exampleType" extra must be set, because switching on a null String throws
        // NullPointerException. A value other than "0", "1" or "2" leaves the header unfilled.
        switch (getIntent().getStringExtra("exampleType")) {
            case "0":
                llCheckCorResultExampleTag.setVisibility(View.VISIBLE);
                scoreViewCheckExampleCorResultScore.setVisibility(View.GONE);
                // For type "0" the "info" extra must hold an ExampleInfoData, or this cast throws
                // ClassCastException.
                exampleInfo = (ExampleInfoVo.ExampleInfoData) getIntent().getSerializableExtra("info");
                // Gender "M" picks the male teacher placeholder; any other value picks the female
                // one.
                int placeImgId = exampleInfo.getGender().equals("M") ? R.mipmap.ic_m_tea_header : R.mipmap.ic_f_tea_header;
                tvCheckExampleCorResultName.setText(exampleInfo.getTeacher_name());
                teacherName = exampleInfo.getTeacher_name();
                grade = AppConstants.getUserGradeStr(exampleInfo.getStudy_section());
                composTitle = exampleInfo.getCompos_title();
                Glide.with(rActivity).load(AppVariables.INSTANCE.getImgUrl(exampleInfo.getTaacher_pic())).placeholder(placeImgId).dontAnimate().into(imgCheckExampleCorResultHeader);
                tvCheckExampleCorResultViewNum.setText(exampleInfo.getView_num());
                tvCheckExampleCorResultCommentNum.setText(exampleInfo.getComment_num());
                tvCheckExampleCorResultPraiseNum.setText(exampleInfo.getThumb_up_num());//获赞量
                // thumb_up_num must be a decimal integer string, because Integer.valueOf throws
                // NumberFormatException otherwise. The parsed value becomes the base for later
                // like and unlike updates.
                num = Integer.valueOf(exampleInfo.getThumb_up_num());
                // content_type "1" means a picture essay and is labelled brief grading. Any other
                // value is treated as a text essay with detailed grading.
                if (exampleInfo.getContent_type().equals("1")) {
                    tvCheckCorResultExampleTagContentType.setText("作文类型：图片作文");
                    tvCheckCorResultExampleTagCorWay.setText("评改方式：简批");
                } else {
                    tvCheckCorResultExampleTagContentType.setText("作文类型：文字作文");
                    tvCheckCorResultExampleTagCorWay.setText("评改方式：精批");
                }

                // The server sends "1" for liked and collected; any other string leaves the box
                // unchecked.
                cbArticleDetailsPraise.setChecked(exampleInfo.getIs_thumb_up().equals("1") ? true : false);//评赞
                cbArticleDetailsCollect.setChecked(exampleInfo.getIs_collect().equals("1") ? true : false);//收藏
                scoreViewCheckExampleCorResultScore.setScore(String.valueOf(exampleInfo.getFraction()));//评分
                // The tag line joins the study-section label for study_rank, the genre name and
                // the match name with single spaces. study_rank must parse as an integer.
                tvCheckCorResultExampleTagSign.setText("标签：" + AppConstants.getStudySectionStr(Integer.valueOf(exampleInfo.getStudy_rank())) + " " + exampleInfo.getCompos_genre_name() + " " + exampleInfo.getMatch_compos_name());
                tvCheckCorResultLevel.setText(AppConstants.getComposeLevelStr(Integer.valueOf(exampleInfo.getCompos_level())));
                break;
            case "1":
            case "2":
                // Types "1" and "2" share this branch. Both read an OrderInfoData from the same
                // "info" extra.
                llCheckCorResultComposTag.setVisibility(View.VISIBLE);
                orderInfo = (OrderInfoVo.OrderInfoData) getIntent().getSerializableExtra("info");
                // placeImgId was declared in case "0". Java gives it the whole switch block as its
                // scope, so it is assigned again here before use.
                placeImgId = orderInfo.getGender().equals("M") ? R.mipmap.ic_m_stu_header : R.mipmap.ic_f_stu_header;
                tvCheckExampleCorResultName.setText(orderInfo.getStudent_name());
                Glide.with(rActivity).load(AppVariables.INSTANCE.getImgUrl(orderInfo.getStudent_pic())).placeholder(placeImgId).dontAnimate().into(imgCheckExampleCorResultHeader);
                tvCheckExampleCorResultViewNum.setText(orderInfo.getView_num());
                tvCheckExampleCorResultCommentNum.setText(orderInfo.getComment_num());
                tvCheckExampleCorResultPraiseNum.setText(orderInfo.getThumb_up_num());//获赞量
                num = Integer.valueOf(orderInfo.getThumb_up_num());
                if (orderInfo.getContent_type().equals("1")) {
                    tvCheckExampleCorResultComContentType.setText("内容类型：图片作文");
                } else {
                    tvCheckExampleCorResultComContentType.setText("内容类型：文字作文");
                }
                String corStr = "";
                // cor_type 1 to 4 map to brief, detailed, smart and contest grading. Any other
                // number leaves the label empty after the colon.
                switch (Integer.valueOf(orderInfo.getCor_type())) {
                    case 1:
                        corStr = "简批";
                        break;
                    case 2:
                        corStr = "精批";
                        break;
                    case 3:
                        corStr = "智能批改";
                        break;
                    case 4:
                        corStr = "参赛作文";
                        break;
                }
                tvCheckExampleCorResultCorWay.setText("评改方式：" + corStr);
                // An order without a teacher hides the teacher line and the first tag line and
                // shows the copy instead. In that case teacherName, grade and composTitle keep
                // their empty defaults for sharing.
                if (orderInfo.getTeacher_name() == null) {
                    tvCheckExampleCorResultTeacher.setVisibility(View.GONE);
                    tvCheckExampleCorResultSign.setVisibility(View.GONE);
                    tvCheckExampleCorResultSignCopy.setVisibility(View.VISIBLE);
                } else {
                    teacherName = orderInfo.getTeacher_name();
                    grade = AppConstants.getUserGradeStr(orderInfo.getStudy_section());
                    composTitle = orderInfo.getCompos_title();
                    tvCheckExampleCorResultTeacher.setText("批改老师：" + orderInfo.getTeacher_name());
                }
                // is_urgent "1" shows yes; any other value shows no. The trailing spaces pad the
                // label.
                if (orderInfo.getIs_urgent().equals("1")) {
                    tvCheckExampleCorResultUrgent.setText("是否加急：是    ");
                } else {
                    tvCheckExampleCorResultUrgent.setText("是否加急：否    ");
                }
                cbArticleDetailsPraise.setChecked(orderInfo.getIs_thumb_up().equals("1") ? true : false);//评赞
                cbArticleDetailsCollect.setChecked(orderInfo.getIs_collect().equals("1") ? true : false);//收藏
                scoreViewCheckExampleCorResultScore.setScore(orderInfo.getFraction());//评分
                // Both tag views get the same text, so whichever one the teacher check left
                // visible shows the tags.
                tvCheckExampleCorResultSign.setText("标签：" + AppConstants.getStudySectionStr(Integer.valueOf(orderInfo.getStudy_rank())) + " " + orderInfo.getCompos_genre_name() + " " + orderInfo.getMatch_compos_name());
                tvCheckExampleCorResultSignCopy.setText("标签：" + AppConstants.getStudySectionStr(Integer.valueOf(orderInfo.getStudy_rank())) + " " + orderInfo.getCompos_genre_name() + " " + orderInfo.getMatch_compos_name());
                tvCheckCorResultLevel.setText(AppConstants.getComposeLevelStr(Integer.valueOf(orderInfo.getCompos_level())));
                break;
        }
    }

    /**
     * Wires the keyboard listener, the text-view touch and scroll handling, and all click handlers
     * of the bottom bar and header.
     */
    @Override
    protected void initEvent() {
        addOnSoftKeyBoardVisibleListener();
        // onTouch returns the text view's result early only in mode 1 with editing off. Mode 2
        // lets taps go on to the mark lookup.
        corEtContent.setCurrentMode(2);
        corEtContent.setOnTouchListener(this);
        // Overlays live in rlCorEtContent, not inside the text, so each scroll moves them by the
        // negative delta. For example, a scroll from y=100 to y=130 moves every icon and sign up
        // by 30 px. Setting isScrolling stops the ACTION_UP that ends this gesture from opening a
        // popup.
        corEtContent.setScrollViewListener(new CorrectEditText.ScrollViewListener() {
            @Override
            public void onScrollChanged(CorrectEditText scrollView, int x, int y, int oldx, int oldy) {
                for (ImageView temp : insertAndSectionList) {
                    temp.setY(temp.getY() - (y - oldy));
                }
                for (DrawSign temp : drawSignList) {
                    temp.setY(temp.getY() - (y - oldy));
                }
                isScrolling = true;
            }
        });

        // Asks for login first when no user is signed in. Otherwise it requests the opposite of
        // the current check state; the box flips only after the server answers with flag "1".
        rlArticleDetailsPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                } else {
                    thumbUp(!cbArticleDetailsPraise.isChecked(), getIntent().getStringExtra("exampleId"));
                }
            }
        });

        // Same pattern as the like button: log in first, then request the inverse state, and
        // update the box only on success.
        rlArticleDetailsCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                } else {
                    collect(!cbArticleDetailsCollect.isChecked(), getIntent().getStringExtra("exampleId"));
                }
            }
        });

        // Puts the input back into "publish" mode before the keyboard opens. The keyboard listener
        // then reveals the input bar.
        imgArticleDetailsComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvArticleDetailsPublishComment.setText("发布");
                etArticleDetailsInputComment.setHint("写评论");
                KeyBoardUtil.openKeybord(etArticleDetailsInputComment, rActivity);
            }
        });

        rlActionBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() comes first, and overridePendingTransition then replaces the exit
                // animation with a slide to the right.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        });

        imgArticleDetailsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSharePop();
            }
        });

        // The button label selects the action. "发布" posts a new comment on the item. Any other
        // label, which is "回复" after a reply tap, sends a reply to commentList[curPosition].
        tvArticleDetailsPublishComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                } else {
                    if (tvArticleDetailsPublishComment.getText().toString().equals("发布")) {
                        publishComment(etArticleDetailsInputComment.getText().toString(), getIntent().getStringExtra("exampleId"));
                    } else {
                        commentReply(commentList.get(curPosition), etArticleDetailsInputComment.getText().toString());
                    }
                }

            }
        });

        tvCheckCorResultDownloadPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pdfUrl stays empty when the marks contain no type-6 entry, so the click does
                // nothing.
                if (TextUtils.isEmpty(pdfUrl)) {
                    return;
                } else {
                    Intent intent = new Intent(rActivity, HomeCorExamplePdfActivity.class);
                    intent.putExtra("pdfUrl", pdfUrl);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Filled only for types "1"/"2", and checked for null elsewhere to choose the order branch.
     */
    private OrderInfoVo.OrderInfoData orderInfo;
    private ExampleInfoVo.ExampleInfoData exampleInfo;
    /**
     * Marks parsed from the mark JSON. A mark's position in this list is its display number minus
     * one, and getOwnCorrectInfoIndex returns indices into it.
     */
    private List<CorrectInfo> correctInfoList = new ArrayList<CorrectInfo>();
    /**
     * Numbered markers, one per mark placed. They are kept so the scroll listener can shift them.
     */
    private List<DrawSign> drawSignList = new ArrayList<DrawSign>();
    /**
     * Icons for insert-comment (type 5) and new-section (type 4) marks. They are shifted on
     * scroll, and clearCorrect removes them by range.
     */
    private List<TextSelectBar> insertAndSectionList = new ArrayList<TextSelectBar>();
    /**
     * Colour spans for type 1/2 marks. setChangeColor creates the list on first use, and each
     * entry records the exact range so removeTextSpan can find it.
     */
    private List<CorrectInfoTextSpan> correctTextSpanList;

    /**
     * Makes the text view read-only, starts the comment fetch, resolves the owner id, and then
     * lays out the essay body after the view is measured.
     */
    @Override
    protected void initData() {
        corEtContent.setIsEdit(false);
        corEtContent.removeSelection();
        corEtContent.clearOffY();
        getCommentList(getIntent().getStringExtra("exampleId"));
        // Maps the type string to an int; an unknown string leaves -1. In that case neither info
        // field is set and the posted block below draws nothing.
        int type = -1;
        switch (getIntent().getStringExtra("exampleType")) {
            case "0":
                type = 0;
                break;
            case "1":
                type = 1;
                break;
            case "2":
                type = 2;
                break;
        }
        switch (type) {
            case 0:
                exampleInfo = (ExampleInfoVo.ExampleInfoData) getIntent().getSerializableExtra("info");
                ownerId = exampleInfo.getUser_id();
                break;
            case 1:
            case 2:
                orderInfo = (OrderInfoVo.OrderInfoData) getIntent().getSerializableExtra("info");
                ownerId = orderInfo.getUser_id();
                break;
        }

        // Posting delays the work until corEtContent has been laid out. Screen-width maths and
        // offset-to-coordinate calls need a measured view.
        corEtContent.post(new Runnable() {
            @Override
            public void run() {
                if (exampleInfo != null) {
                    // Final copy so the anonymous listeners and the delayed runnable can capture
                    // it.
                    final ExampleInfoVo.ExampleInfoData tempExampleInfo = exampleInfo;
                    if (tempExampleInfo.getMarkInfo() != null) {
                        // The model-essay branch reads its marks from getCor_content, while the
                        // order branch reads getMark_content. Each is a JSON string parsed into
                        // MarkContentVo.
                        MarkContentVo markContentVo = new Gson().fromJson(tempExampleInfo.getMarkInfo().getCor_content(), MarkContentVo.class);
                        tvCheckCorResultOverall.setText(markContentVo.getMark_content());
                    }
                    tvCheckCorResultTitle.setText(tempExampleInfo.getCompos_title());
                    if (tempExampleInfo.getContent_type().equals("1")) {
                        // One grid cell is the screen width minus 60dp, split three ways. More
                        // than three pictures gives two rows plus a 15dp gap. For example, on a
                        // 1080 px wide screen where 60dp is 180 px and 15dp is 45 px, a cell is
                        // 300 px, and five pictures give 645 px.
                        int length = (ScreenUtil.getScreenWidth(rActivity) - ScreenUtil.dip2px(rActivity, 60)) / 3;
                        if (exampleInfo.getPic_list().size() > 3) {
                            length = ((ScreenUtil.getScreenWidth(rActivity) - ScreenUtil.dip2px(rActivity, 60)) / 3) * 2 + ScreenUtil.dip2px(rActivity, 15);
                        } else {
                            length = ((ScreenUtil.getScreenWidth(rActivity) - ScreenUtil.dip2px(rActivity, 60)) / 3);
                        }
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, length);
                        gvExamplePicCompos.setLayoutParams(layoutParams);
                        gvExamplePicCompos.setVisibility(View.VISIBLE);
                        corEtContent.setVisibility(View.GONE);
                    } else {
                        gvExamplePicCompos.setVisibility(View.GONE);
                        corEtContent.setVisibility(View.VISIBLE);
                    }
                    // Picture essay. A tap on an item opens the preview with the whole picture
                    // list as JSON and the tapped position, so the preview can page from there.
                    if (tempExampleInfo.getContent_type().equals("1")) { //图片作文
                        CorResultPicGvAdapter picAdapter = new CorResultPicGvAdapter(rActivity, R.layout.layout_pic_compos_gv_item);
                        gvExamplePicCompos.setAdapter(picAdapter);
                        picAdapter.setData(tempExampleInfo.getPic_list());
                        picAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                                switch (childView.getId()) {
                                    case R.id.rlAddComposGvItem:
                                        Intent intent = new Intent(rActivity, PicPreviewActivity.class);
                                        intent.putExtra("picList", new Gson().toJson(tempExampleInfo.getPic_list()));
                                        intent.putExtra("curPos", position);
                                        startActivity(intent);
                                        break;
                                }
                            }
                        });
                    } else { //文字作文
                        // Text essay. The text is set first, and marks are placed in a later
                        // posted runnable so that offsets map to coordinates of the laid-out text.
                        corEtContent.setTextStr(tempExampleInfo.getCompos_content());
                        rlCorEtContent.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (tempExampleInfo.getMarkInfo() != null) {
                                    MarkContentVo markContentVo = new Gson().fromJson(tempExampleInfo.getMarkInfo().getCor_content(), MarkContentVo.class);
                                    tvCheckCorResultOverall.setText(markContentVo.getMark_content());
                                    if (markContentVo.getMark_tag() != null) {
                                        correctInfoList = markContentVo.getMark_tag();
                                        // Each mark is placed with its list index, which
                                        // windowSetType and setCorDrawSign turn into the visible
                                        // number index+1.
                                        for (int i = 0; i < correctInfoList.size(); i++) {
                                            windowSetType(correctInfoList.get(i), i);
                                        }
                                        // A type-6 mark holds a PDF link. If the link contains
                                        // "pdf_" and its part before the last '/' differs from the
                                        // current picture host, that prefix is swapped. For
                                        // example, with prefix "a/b" and host H, "a/b/pdf_1.pdf"
                                        // becomes "H/pdf_1.pdf". When several type-6 marks exist,
                                        // the last one sets pdfUrl.
                                        for (CorrectInfo temp : correctInfoList) {
                                            if (temp.getType() == 6) {
                                                tvCheckCorResultDownloadPdf.setVisibility(View.VISIBLE);
                                                String content = temp.getContent();
                                                if (content.contains("pdf_")) {
                                                    if (!content.substring(0, content.lastIndexOf("/")).equals(AppVariables.INSTANCE.getNewPicHeader())) {
                                                        content = content.replace(content.substring(0, content.lastIndexOf("/")), AppVariables.INSTANCE.getNewPicHeader());
                                                    }
                                                }
                                                pdfUrl = content;
                                            }
                                        }
                                    }

                                }
                            }
                        }, 0);
                    }

                } else if (orderInfo != null) {
                    // Order branch. It follows the same steps as the model-essay branch but reads
                    // its marks from getMark_content.
                    final OrderInfoVo.OrderInfoData tempInfo = orderInfo;
                    if (tempInfo.getMarkInfo() != null) {
                        MarkContentVo markContentVo = new Gson().fromJson(tempInfo.getMarkInfo().getMark_content(), MarkContentVo.class);
                        tvCheckCorResultOverall.setText(markContentVo.getMark_content());
                    }

                    tvCheckCorResultTitle.setText(tempInfo.getCompos_title());
                    if (tempInfo.getContent_type().equals("1")) {
                        int length = (ScreenUtil.getScreenWidth(rActivity) - ScreenUtil.dip2px(rActivity, 60)) / 3;
                        if (orderInfo.getPic_list().size() > 3) {
                            length = ((ScreenUtil.getScreenWidth(rActivity) - ScreenUtil.dip2px(rActivity, 60)) / 3) * 2 + ScreenUtil.dip2px(rActivity, 15);
                        } else {
                            length = ((ScreenUtil.getScreenWidth(rActivity) - ScreenUtil.dip2px(rActivity, 60)) / 3);
                        }
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, length);
                        gvExamplePicCompos.setLayoutParams(layoutParams);
                        gvExamplePicCompos.setVisibility(View.VISIBLE);
                        corEtContent.setVisibility(View.GONE);
                    } else {
                        gvExamplePicCompos.setVisibility(View.GONE);
                        corEtContent.setVisibility(View.VISIBLE);
                    }
                    if (tempInfo.getContent_type().equals("1")) { //图片作文
                        CorResultPicGvAdapter picAdapter = new CorResultPicGvAdapter(rActivity, R.layout.layout_pic_compos_gv_item);
                        gvExamplePicCompos.setAdapter(picAdapter);
                        picAdapter.setData(tempInfo.getPic_list());
                        picAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                                switch (childView.getId()) {
                                    case R.id.rlAddComposGvItem:
                                        Intent intent = new Intent(rActivity, PicPreviewActivity.class);
                                        intent.putExtra("picList", new Gson().toJson(tempInfo.getPic_list()));
                                        intent.putExtra("curPos", position);
                                        startActivity(intent);
                                        break;
                                }
                            }
                        });
                    } else { //文字作文
                        corEtContent.setTextStr(tempInfo.getCompos_content());
                        rlCorEtContent.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (tempInfo.getMarkInfo() != null) {
                                    MarkContentVo markContentVo = new Gson().fromJson(tempInfo.getMarkInfo().getMark_content(), MarkContentVo.class);
                                    // In the delayed pass the overall comment is written again,
                                    // this time through StringUtil.formatText. It replaces the
                                    // unformatted text set right after posting.
                                    tvCheckCorResultOverall.setText(StringUtil.formatText(markContentVo.getMark_content()));
                                    if (markContentVo.getMark_tag() != null) {
                                        correctInfoList = markContentVo.getMark_tag();
                                        for (int i = 0; i < correctInfoList.size(); i++) {
                                            windowSetType(correctInfoList.get(i), i);
                                        }
                                        for (CorrectInfo temp : correctInfoList) {
                                            if (temp.getType() == 6) {
                                                tvCheckCorResultDownloadPdf.setVisibility(View.VISIBLE);
                                                String content = temp.getContent();
                                                if (content.contains("pdf_")) {
                                                    if (!content.substring(0, content.lastIndexOf("/")).equals(AppVariables.INSTANCE.getNewPicHeader())) {
                                                        content = content.replace(content.substring(0, content.lastIndexOf("/")), AppVariables.INSTANCE.getNewPicHeader());
                                                    }
                                                }
                                                pdfUrl = content;
                                            }
                                        }
                                    }

                                }
                            }
                        }, 0);
                    }

                }
            }
        });
    }

    /**
     * Set by the scroll listener and cleared on ACTION_DOWN, so it marks whether the current
     * gesture has scrolled.
     */
    private boolean isScrolling;

    /**
     * Passes every event to corEtContent first so its own selection tracking runs, then decides
     * from the resulting selection whether to show handles or a mark popup. The text view's result
     * is returned unless a scroll is in progress.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isScrolling = false;
        }
        Boolean isActive = corEtContent.onTouchEvent(event);

        if (!corEtContent.getIsEdit() && corEtContent.getCurrentMode() == 1) {
            return isActive;
        }
        if (isScrolling) {
            return true;
        }

        // On ACTION_UP there are two cases. A valid range selection gets draggable handles;
        // otherwise the tapped offset opens the smallest mark that contains it. Offsets past the
        // text end are ignored.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (corEtContent.getIsValidSelect()) {
                if (corEtContent.getEditEnd().getOff() > corEtContent.getTextLength()) {
                    return isActive;
                }
                // The lookup is also run for a range selection. Besides returning an index it
                // stores the matched mark's type in corType.
                int index = getOwnCorrectInfoIndex(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());
                showCorrectToolsPopupWindow(false, null, 0);
            } else {
                int startOff = corEtContent.getEditStart().getOff();
                int endOff = corEtContent.getEditEnd().getOff();
                if (endOff > corEtContent.getTextLength()) {
                    return isActive;
                }
                int correctIndex = getOwnCorrectInfoIndex(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());
                // -1 means no mark contains the tap, so no popup opens.
                if (correctIndex != -1) {
                    showCorrectToolsPopupWindow(true, correctInfoList.get(correctIndex), correctIndex);
                }
            }
        } else {
            // Every non-UP event, including ACTION_DOWN, clears the popup and handles. This keeps
            // the next ACTION_UP from adding a second pair of handles.
            popupWindowClear();
        }
        return isActive;
    }

    /**
     * The two draggable selection handles. They are created by initCorrectToolsBar and removed by
     * popupWindowClear or removeTextSelectBars.
     */
    private TextSelectBar selectTextStartBar, selectTextEndBar;

    /**
     * 返回包含该选区的最短批注的下标，没有则返回-1
     */
    private int getOwnCorrectInfoIndex(int startOff, int endOff) {
        // Collects every mark whose range contains [startOff, endOff], keeping its length twice
        // plus its index. One length list is bubble-sorted so its first entry is the minimum, and
        // the first mark in list order with that length wins. For example, marks [0,10], [2,5] and
        // [3,4] with selection 3..4 give lengths 10, 3 and 1, so index 2 is returned. With no
        // match the lists are empty, the loop never reads options.get(0), and -1 is returned.
        int result = -1;
        List<Integer> options = new ArrayList<>();
        List<Integer> options2 = new ArrayList<>();
        List<Integer> options3 = new ArrayList<>();
        for (int i = 0; i < correctInfoList.size(); i++) {
            if ((startOff >= correctInfoList.get(i).getStartOff() && endOff <= (correctInfoList.get(i).getEndOff()))) {
                options.add((correctInfoList.get(i).getEndOff() - correctInfoList.get(i).getStartOff()));
                options2.add((correctInfoList.get(i).getEndOff() - correctInfoList.get(i).getStartOff()));
                options3.add(i);
            }
        }
        for (int i = 0; i < options.size() - 1; i++) {
            for (int j = 0; j < options.size() - 1 - i; j++) {
                if (options.get(j) > options.get(j + 1)) {
                    int temp;
                    temp = options.get(j);
                    options.set(j, options.get(j + 1));
                    options.set(j + 1, temp);
                }
            }
        }
        for (int j = 0; j < options2.size(); j++) {
            if (options.get(0).intValue() == options2.get(j).intValue()) {
                result = options3.get(j);
                // Side effect: corType keeps the type of the mark that was found.
                corType = correctInfoList.get(result).getType();
                return result;
            }
        }
        return result;
    }

    /**
     * Dialog reference that popupWindowClear dismisses and clears when it is non-null.
     */
    private AlertDialog correctToolsPopupWindow;

    /**
     * Called with (false, null, 0) for a range selection, which shows handles only, and with
     * (true, mark, index) for a tap on a mark, which opens the detail popup only.
     */
    private void showCorrectToolsPopupWindow(boolean userTag, CorrectInfo correctInfo, int position) {
        if (correctInfo != null) {
            initCorrectToolsPopupWindow(correctInfo, position);
        }
        if (!userTag) {
            initCorrectToolsBar();
        }

        if (correctInfo != null) {
            switch (correctInfo.getType()) {
                default:
                    break;
            }
        }
    }

    /**
     * Type of the last mark found by getOwnCorrectInfoIndex, with a default of 1.
     */
    private int corType = 1;

    /**
     * Builds the bottom popup for one mark. The marked excerpt is cut from the essay content by
     * the mark's offsets, so those offsets must lie within that string or substring throws.
     */
    private void initCorrectToolsPopupWindow(CorrectInfo info, int id) {
        String markTxtStr = "";
        if (exampleInfo != null) {
            markTxtStr = exampleInfo.getCompos_content().substring(info.getStartOff(), info.getEndOff());
        } else if (orderInfo != null) {
            markTxtStr = orderInfo.getCompos_content().substring(info.getStartOff(), info.getEndOff());
        }
        String markStr = info.getContent();
        View contentView = View.inflate(HomeCorExampleDetailsActivity.this, R.layout.layout_check_cor_result_tag_pop, null);
        // -2 equals WRAP_CONTENT. When excerpt and note together exceed 300 characters, the height
        // is capped at half the screen; for example, 120 plus 200 characters gives 320, so the cap
        // applies.
        int height = -2;
        if (markTxtStr != null && markStr != null) {
            if (markTxtStr.length() + markStr.length() > 300) {
                height = ScreenUtil.getScreenHeight(rActivity) / 2;
            }
        }
        // Focusable, with a transparent background drawable, so the popup gets the touches and can
        // be dismissed. Outside touches are not used to close it.
        final PopupWindow correctToolsPopupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.MATCH_PARENT, height, true);
        correctToolsPopupWindow.setTouchable(true);
        correctToolsPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        correctToolsPopupWindow.setOutsideTouchable(false);
        correctToolsPopupWindow.setAnimationStyle(R.style.shareAnim);
        correctToolsPopupWindow.showAtLocation(rlCorEtContent, Gravity.BOTTOM, 0, 0);
        // Dismissing calls toggleBright a second time, which undoes the dimming started right
        // after showAtLocation. The two calls must stay paired.
        correctToolsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        toggleBright();

        ((TextView) contentView.findViewById(R.id.tvCheckCorResultTagIndex)).setText(String.valueOf(id + 1));
        ((TextView) contentView.findViewById(R.id.tvCheckCorResultTagMarkTxtContent)).setText(markTxtStr);
        ((TextView) contentView.findViewById(R.id.tvCheckCorResultTagMarkContent)).setText("批注为：" + markStr);
    }

    /**
     * Dismisses the dialog if one is held and removes both selection handles from the overlay
     * parent. The fields are nulled so later checks see nothing shown.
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
     * Height of the mark_2_180 bitmap, decoded once and cached here. A value of 0 means it has not
     * been read yet.
     */
    private int textSelectBarHeigh = 0;

    /**
     * Adds two draggable handles to the overlay parent, each 1/16 of the screen width by 1/16 of
     * its height; a 1080x2340 display gives 67x146 px. They are placed at the coordinates of the
     * current selection's start and end offsets.
     */
    private void initCorrectToolsBar() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int containerHeight = dm.heightPixels;
        if (textSelectBarHeigh == 0) {
            textSelectBarHeigh = BitmapFactory.decodeResource(getResources(), R.mipmap.mark_2_180).getHeight();
        }
        selectTextStartBar = new TextSelectBar(this, "textBarStart");
        selectTextEndBar = new TextSelectBar(this, "textBarEnd");
        selectTextStartBar.setImageResource(R.mipmap.mark_2);
        selectTextEndBar.setImageResource(R.mipmap.mark_2);
        rlCorEtContent.addView(selectTextStartBar, screenWidth / 16, containerHeight / 16);
        rlCorEtContent.addView(selectTextEndBar, screenWidth / 16, containerHeight / 16);
        selectTextStartBar.setX(corEtContent.getXforOff(corEtContent.getEditStart().getOff()));
        selectTextStartBar.setY(corEtContent.getYforOff(corEtContent.getEditStart().getOff()));
        selectTextEndBar.setX(corEtContent.getXforOff(corEtContent.getEditEnd().getOff()));
        selectTextEndBar.setY(corEtContent.getYforOff(corEtContent.getEditEnd().getOff()));
        selectTextStartBar.setOnTouchListener(movingTextBarListener);
        selectTextEndBar.setOnTouchListener(movingTextBarListener);
    }

    /**
     * Removes both handles when present and nulls the fields, the same handle cleanup that
     * popupWindowClear does without touching the dialog.
     */
    private void removeTextSelectBars() {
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
     * Drags a handle by the raw finger movement since the last event, then asks the text view to
     * move the matching selection end to the handle's new position. lastX/lastY are updated after
     * each move so the deltas add up; moving from rawX 200 to 215 shifts the handle 15 px right.
     */
    private View.OnTouchListener movingTextBarListener = new View.OnTouchListener() {
        int lastX, lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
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
                    v.layout(l, t, r, b);
                    // The handle name chooses the selection end: "textBarStart" passes 3 and the
                    // other handle passes 4.
                    corEtContent.setSelectOffforXY(((TextSelectBar) v).getName() == "textBarStart" ? 3 : 4, (int) v.getX(), (int) v.getY());
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                // On release the handle snaps to the exact coordinates of the offset the text view
                // settled on, instead of staying at the raw finger position.
                case MotionEvent.ACTION_UP:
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
            // Always consumes the event so the text view underneath does not also react to handle
            // drags.
            return true;
        }
    };

    /**
     * Removes one mark. userTag 4 or 5 targets the mark of the last tapped icon
     * (insertCommentBarIndex) and deletes icons inside its range; other tags target the mark
     * around the current selection and drop its colour span. The mark is then removed from
     * correctInfoList, and nothing happens when no mark is found.
     */
    private void clearCorrect(int userTag) {
        int index = -1;
        if (userTag == 4 || userTag == 5) {
            index = insertCommentBarIndex;
        } else {
            index = getOwnCorrectInfoIndex(corEtContent.getEditStart().getOff(), corEtContent.getEditEnd().getOff());
        }
        if (index != -1) {
            if (userTag == 4 || userTag == 5) {
                for (int i = 0; i < insertAndSectionList.size(); i++) {
                    if (insertAndSectionList.get(i).getStartOff() >= correctInfoList.get(index).getStartOff()
                            && insertAndSectionList.get(i).getEndOff() <= correctInfoList.get(index).getEndOff()) {
                        rlCorEtContent.removeView(insertAndSectionList.get(i));
                        insertAndSectionList.remove(i);
                    }
                }
            } else {
                removeTextSpan(correctInfoList.get(index).getStartOff(), correctInfoList.get(index).getEndOff());
            }
            correctInfoList.remove(index);
        }
    }

    /**
     * Draws one mark. It primes the text view's Y tracking for the mark's start and stops if that
     * start lies past the text end. Otherwise it adds the numbered sign and then a type-specific
     * overlay: an insert icon for 5, colour for 1 and 2, a section icon for 4. Other types,
     * including 6, get only the sign.
     */
    private void windowSetType(CorrectInfo correctInfo, int id) {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int containerHeight = dm.heightPixels;
        corEtContent.setStartOffYAndEndOffY(correctInfo.getStartOff());
        if (correctInfoList.get(id).getStartOff() > corEtContent.length()) {
            return;
        }
        setCorDrawSign(id);
        switch (correctInfo.getType()) {
            case 5:
                final TextSelectBar insertCommentBar = new TextSelectBar(this, "insertComment");
                insertCommentBar.setImageResource(R.mipmap.insert_com_icon);
                int insertOff = correctInfo.getStartOff();
                // The insert icon is 1/8 by 1/16 of the screen width, placed 20 px right of the
                // offset and one line above it. clearOffY afterwards resets the Y state that
                // setStartOffYAndEndOffY primed.
                rlCorEtContent.addView(insertCommentBar, screenWidth / 8, screenWidth / 16);
                insertCommentBar.setX(corEtContent.getXforOff(insertOff) + 20);
                insertCommentBar.setY(corEtContent.getYforOff(insertOff) - corEtContent.getLineHeight());
                insertCommentBar.setStartOff(correctInfo.getStartOff());
                insertCommentBar.setEndOff(insertOff);
                insertAndSectionList.add(insertCommentBar);
                corEtContent.clearOffY();
                insertCommentBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon stores a zero-length range at its offset, so the smallest
                        // containing mark is normally its own. For example, with [10,20] of type 1
                        // and [12,12] of type 5, the lengths are 10 and 0, so the type-5 mark
                        // opens. The index is kept for clearCorrect.
                        insertCommentBarIndex = getOwnCorrectInfoIndex(insertCommentBar.getStartOff(), insertCommentBar.getEndOff());
                        if (insertCommentBarIndex != -1) {
                            CorrectInfo correctInfo = correctInfoList.get(insertCommentBarIndex);
                            initCorrectToolsPopupWindow(correctInfo, insertCommentBarIndex);
                        }
                    }
                });
                break;
            case 1:
            case 2:
                setChangeColor(correctInfo);
                break;
            // The section icon is a square 1/16 of the screen width, nudged 2 px left and half a
            // line up from the offset.
            case 4:
                final TextSelectBar anotherSection = new TextSelectBar(this, "anotherSection");
                anotherSection.setImageResource(R.mipmap.another_section);
                int sectionOff = correctInfo.getStartOff();
                rlCorEtContent.addView(anotherSection, screenWidth / 16, screenWidth / 16);
                anotherSection.setX(corEtContent.getXforOff(sectionOff) - 2);
                anotherSection.setY(corEtContent.getYforOff(sectionOff) - corEtContent.getLineHeight() / 2);
                anotherSection.setStartOff(correctInfo.getStartOff());
                anotherSection.setEndOff(sectionOff);
                insertAndSectionList.add(anotherSection);
                corEtContent.clearOffY();
                anotherSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        insertCommentBarIndex = getOwnCorrectInfoIndex(anotherSection.getStartOff(), anotherSection.getEndOff());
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
     * Places the marker numbered id+1 3 px right of and one line above the mark's start, and
     * stores that start as both its offsets. It is kept in drawSignList so scrolling moves it.
     */
    private void setCorDrawSign(int id) {
        DrawSign corDrawSign = new DrawSign(this, id + 1);
        corDrawSign.setX(corEtContent.getXforOff(correctInfoList.get(id).getStartOff()) + 3);
        corDrawSign.setY(corEtContent.getYforOff(correctInfoList.get(id).getStartOff()) - corEtContent.getLineHeight());
        corDrawSign.setEndOff(correctInfoList.get(id).getStartOff());
        corDrawSign.setStartOff(correctInfoList.get(id).getStartOff());
        rlCorEtContent.addView(corDrawSign);
        drawSignList.add(corDrawSign);
    }

    /**
     * Index of the mark whose insert or section icon was tapped last, or -1. clearCorrect reads it
     * for tags 4 and 5.
     */
    private int insertCommentBarIndex = -1;

    /**
     * Colours a type 1 or 2 mark only when its range is ordered and within the text. Type 2 uses
     * the accent colour and type 1 the other title colour. For example, mark [5,9] of type 2
     * colours characters 5 to 8.
     */
    private void setChangeColor(CorrectInfo correctInfo) {
        Editable edit = corEtContent.getText();
        if (correctInfo.getStartOff() <= correctInfo.getEndOff()
                && correctInfo.getStartOff() <= edit.length()
                && correctInfo.getEndOff() <= edit.length()) {
            if (correctTextSpanList == null) {
                correctTextSpanList = new ArrayList<CorrectInfoTextSpan>();
            }
            // Any earlier span with the exact same range is removed first, so colouring one range
            // twice does not stack spans.
            removeTextSpan(correctInfo.getStartOff(), correctInfo.getEndOff());
            CorrectInfoTextSpan textSpan = new CorrectInfoTextSpan(
                    new ForegroundColorSpan(correctInfo.getType() == 2 ? getResources().
                            getColor(R.color.colorAccent) : getResources().getColor(R.color.
                            homeExampleBigTitleRightColor)),
                    correctInfo.getStartOff(), correctInfo.getEndOff());
            correctTextSpanList.add(textSpan);
            edit.setSpan(textSpan.getSpan(), textSpan.getStartOff(), textSpan.getEndOff(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Finds the first recorded span whose start and end both match exactly, removes it from the
     * text and the list, and stops. A range that overlaps but does not match exactly is left
     * alone.
     */
    private void removeTextSpan(int startOff, int endOff) {
        Editable edit = corEtContent.getText();
        for (int i = 0; i < correctTextSpanList.size(); i++) {
            if (startOff == correctTextSpanList.get(i).getStartOff()
                    && endOff == correctTextSpanList.get(i).getEndOff()) {
                edit.removeSpan(correctTextSpanList.get(i).getSpan());
                correctTextSpanList.remove(i);
                return;
            }
        }
    }

    /**
     * 发表评论
     *
     * @param content 评论内容
     */
    private void publishComment(String content, String id) {
        // Whitespace-only text is rejected by the trimmed check. The request posts type "1", the
        // item id and the current user as author, so callers must have checked login first.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtil.showShort(this, "评论内容不能为空");
            return;
        }

        OkHttpUtils.post()
                .url(ServerUrl.PUBLISH_COMMENT)
                .addParams("type", "1")
                .addParams("type_id", id)
                .addParams("from_uid", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("comment_content", content)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("EmptyCallback", e.toString());
                    }

                    // Only flag "1" clears the input, hides the keyboard and refetches the first
                    // comment page. Network errors are only logged.
                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("response", response.toString());
                        if (response.getFlag().equals("1")) {
                            etArticleDetailsInputComment.setText("");
                            KeyBoardUtil.closeKeybord(etArticleDetailsInputComment, rActivity);
                            getCommentList(getIntent().getStringExtra("exampleId"));
                        }
                    }
                });
    }

    /**
     * 回复评论
     */

    private void commentReply(CommentVo.CommentData data, String replyContent) {

        // This check does not trim, so a reply made only of spaces passes it. The reply is tied to
        // the chosen comment's id.
        if (TextUtils.isEmpty(replyContent)) {
            ToastUtil.showShort(this, "回复内容不能为空");
            return;
        }

        OkHttpUtils.post()
                .url(ServerUrl.COMMENT_REPLY)
                .addParams("comment_id", data.getId())
                .addParams("from_uid", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("reply_content", replyContent)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("COMMENT_REPLY", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("COMMENT_REPLY", response.toString());
                        // On success the bar returns to publish mode and the list is refetched,
                        // which rebuilds every row and its reply button. Flag "0" shows the server
                        // message.
                        if (response.getFlag().equals("1")) {
                            etArticleDetailsInputComment.setText("");
                            tvArticleDetailsPublishComment.setText("发布");
                            etArticleDetailsInputComment.setHint("写评论");
                            KeyBoardUtil.closeKeybord(etArticleDetailsInputComment, rActivity);
                            getCommentList(getIntent().getStringExtra("exampleId"));
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取评论列表
     *
     * @param id 范例id
     */

    private void getCommentList(String id) {

        // Only the first page of 10 comments is requested. The "more" row at the end opens the
        // full list screen.
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("type_id", id);
        params.put("page_no", String.valueOf(1));
        params.put("page_size", String.valueOf(10));

        OkHttpUtils.post()
                .url(ServerUrl.COMMENT_LIST)
                .params(params)
                .build()
                .execute(new GetCommentCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("GetCommentCallback", e.toString());
                    }

                    @Override
                    public void onResponse(CommentVo response, int id) {
                        Log.e("GetCommentCallback", response.toString());
                        if (response.getFlag().equals("1")) {
                            // An empty page appends the empty-state view and returns before the
                            // container is cleared, and commentList keeps its previous value.
                            if (response.getData().size() == 0) {
                                View v = LayoutInflater.from(rActivity).inflate(R.layout.layout_comment_empty, null);
                                llExampleDetailsUserJudge.addView(v);
                                return;
                            }

                            // Old rows are cleared before rebuilding, so refetching after a
                            // publish or reply does not duplicate comments.
                            if (llExampleDetailsUserJudge.getChildCount() != 0) {
                                llExampleDetailsUserJudge.removeAllViews();
                            }

                            // Replaced before the rows are bound so curPosition from a reply tap
                            // indexes the comments now on screen.
                            commentList = response.getData();

                            for (int i = 0; i < response.getData().size(); i++) {
                                View child = LayoutInflater.from(rActivity).inflate(R.layout.layout_example_comment_list_item, null);
                                llExampleDetailsUserJudge.addView(child);
                                setViewActon(child, i, response.getData().get(i), response);
                            }
                            // The trailing "more" row passes the item type, id and author id to
                            // the full comment list.
                            View more = LayoutInflater.from(rActivity).inflate(R.layout.layout_example_comment_list_item_more, null);
                            llExampleDetailsUserJudge.addView(more);
                            more.findViewById(R.id.llExampleCommentListItemMore).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(rActivity, CommentListActivity.class);
                                    intent.putExtra("type", "1");
                                    intent.putExtra("type_id", getIntent().getStringExtra("exampleId"));
                                    intent.putExtra("author_id", ownerId);
                                    startActivity(intent);
                                }
                            });
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * Collecting sends status "1" with correct_example_type "2" for model essays and "1" for
     * orders; an unknown type sends "". Uncollecting sends status "0" with an empty type. The
     * checkbox follows the request only when flag "1" comes back.
     */
    private void collect(final boolean isCollect, String collectId) {
        String corType;
        String collectStatus;
        if (isCollect) {
            collectStatus = "1";
            switch (getIntent().getStringExtra("exampleType")) {
                case "0":
                    corType = "2";
                    break;
                case "1":
                case "2":
                    corType = "1";
                    break;
                default:
                    corType = "";
                    break;
            }
        } else {
            collectStatus = "0";
            corType = "";
        }

        OkHttpUtils.post()
                .url(ServerUrl.COLLECT)
                .addParams("collect_user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("collect_type", "1")
                .addParams("correct_example_type", corType)
                .addParams("collect_id", collectId)
                .addParams("collect_status", collectStatus)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("response", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("response", response.toString());
                        if (response.getFlag().equals("1")) {
                            cbArticleDetailsCollect.setChecked(isCollect);
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });


    }

    /**
     * Sends "1" to like or "0" to unlike. On flag "1" the box is set and num moves by one, so 7
     * becomes 8 on a like and returns to 7 on an unlike. Flag "0" shows the server message.
     */
    private void thumbUp(final boolean isThumb, String thumbUpId) {

        String thumbUpStatus = isThumb ? String.valueOf(1) : String.valueOf(0);

        OkHttpUtils.post()
                .url(ServerUrl.THUMB_UP)
                .addParams("thumb_up_type", "1")
                .addParams("thumb_up_id", thumbUpId)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("thumb_up_status", thumbUpStatus)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("response", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("response", response.toString());
                        if (response.getFlag().equals("1")) {
                            cbArticleDetailsPraise.setChecked(isThumb);
                            if (isThumb) {
                                num = num + 1;
                            } else {
                                num = num - 1;
                            }
                            tvCheckExampleCorResultPraiseNum.setText(String.valueOf(num));
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });

    }

    /**
     * Points at the reply button last bound or last tapped. The keyboard listener resets its label
     * to "回复" when the keyboard closes, ending reply mode.
     */
    private TextView tvExampleCommentListItemReply;

    /**
     * Fills one comment row: avatar, name, date, expandable content and reply controls. position
     * is the row's index in the page, so the reply handler can set curPosition.
     */
    private void setViewActon(final View view, final int position, final CommentVo.CommentData data, final CommentVo response) {
        //判断性别和老师学生
        int commentHeaderImg;
        // Four placeholders: gender "M" or other, crossed with user_type "1" (teacher) or other
        // (student).
        if (data.getGender().equals("M")) {
            if (data.getUser_type().equals("1")) {
                commentHeaderImg = R.mipmap.ic_m_tea_header;
            } else {
                commentHeaderImg = R.mipmap.ic_m_stu_header;
            }
        } else {
            if (data.getUser_type().equals("1")) {
                commentHeaderImg = R.mipmap.ic_f_tea_header;
            } else {
                commentHeaderImg = R.mipmap.ic_f_stu_header;
            }
        }

        TextView tvExampleCommentListItemName = (TextView) view.findViewById(R.id.tvExampleCommentListItemName);
        ImageView imgExampleCommentListItemHeader = (ImageView) view.findViewById(R.id.imgJudgeListItemHeader);
        TextView tvExampleCommentListItemTime = (TextView) view.findViewById(R.id.tvExampleCommentListItemTime);
        tvExampleCommentListItemReply = (TextView) view.findViewById(R.id.tvExampleCommentListItemReply);
        // Glide decodes the avatar at 30x30 and shows the placeholder while loading.
        Glide.with(getApplicationContext()).load(AppVariables.INSTANCE.getImgUrl(data.getFrom_header())).override(30, 30).placeholder(commentHeaderImg).dontAnimate().into(imgExampleCommentListItemHeader);
        tvExampleCommentListItemName.setText(data.getFrom_nick_name());
        // create_time must be a decimal long string, because Long.valueOf throws otherwise. It is
        // formatted as year-month-day.
        tvExampleCommentListItemTime.setText(TimeTransUtils.getNormalTime(Long.valueOf(data.getCreate_time()), time_format));
        final ExpandableTextView etvExampleCommentListItemExampleCommentContent = (ExpandableTextView) view.findViewById(R.id.etvExampleCommentListItemExampleCommentContent);
        TextView tvExampleCommentListItemExampleCommentOpeExp = (TextView) view.findViewById(R.id.tvExampleCommentListItemExampleCommentOpeExp);
        etvExampleCommentListItemExampleCommentContent.setText(data.getComment_content());
        TextView tvExampleCommentListItemExampleCommentOpeCollapse = (TextView) view.findViewById(R.id.tvExampleCommentListItemExampleCommentOpeCollapse);
        etvExampleCommentListItemExampleCommentContent.setAnimationDuration(200L);
        etvExampleCommentListItemExampleCommentContent.setInterpolator(new OvershootInterpolator());
        etvExampleCommentListItemExampleCommentContent.setExpandInterpolator(new OvershootInterpolator());
        etvExampleCommentListItemExampleCommentContent.setCollapseInterpolator(new OvershootInterpolator());
        // Line count is known only after layout, so it is read in a posted runnable. The expand
        // and collapse controls appear only when the text is longer than two lines.
        etvExampleCommentListItemExampleCommentContent.post(new Runnable() {
            @Override
            public void run() {
                if (etvExampleCommentListItemExampleCommentContent.getLineCount() > 2) {
                    view.findViewById(R.id.llExampleCommentListItemExampleCommentOpeArea).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.llExampleCommentListItemExampleCommentOpeArea).setVisibility(View.GONE);
                }
            }
        });

        tvExampleCommentListItemExampleCommentOpeExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etvExampleCommentListItemExampleCommentContent.isExpanded()) {
                    etvExampleCommentListItemExampleCommentContent.expand();
                }
            }
        });

        tvExampleCommentListItemExampleCommentOpeCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etvExampleCommentListItemExampleCommentContent.isExpanded()) {
                    etvExampleCommentListItemExampleCommentContent.collapse();
                }
            }
        });

        // Toggles reply mode. "回复" records the row, opens the keyboard, switches the send button
        // to reply and relabels this button "取消". Tapping again restores publish mode without
        // sending anything.
        tvExampleCommentListItemReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPosition = position;
                TextView tvReply = (TextView) v;
                tvExampleCommentListItemReply = tvReply;

                if (tvReply.getText().toString().equals("回复")) {
                    KeyBoardUtil.openKeybord(etArticleDetailsInputComment, rActivity);
                    tvArticleDetailsPublishComment.setText("回复");
                    etArticleDetailsInputComment.setHint("请输入回复内容");
                    tvReply.setText("取消");
                } else {
                    tvArticleDetailsPublishComment.setText("发布");
                    etArticleDetailsInputComment.setHint("写评论");
                    tvReply.setText("回复");
                }

            }
        });

        LinearLayout llExampleCommentListItemReply = (LinearLayout) view.findViewById(R.id.llExampleCommentListItemReply);
        //判断是否有回复
        if (TextUtils.isEmpty(data.getReply().getReply_content())) {
            llExampleCommentListItemReply.setVisibility(View.GONE);
            if (AppVariables.INSTANCE.getUserInfo().getUser_id().equals(ownerId)) {
                tvExampleCommentListItemReply.setVisibility(View.VISIBLE);
            }
        } else {
            tvExampleCommentListItemReply.setVisibility(View.GONE);
            final ExpandableTextView etvExampleCommentListItemReplyContent = (ExpandableTextView) view.findViewById(R.id.etvExampleCommentListItemReplyContent);
            TextView tvExampleCommentListItemReplyOpeExp = (TextView) view.findViewById(R.id.tvExampleCommentListItemReplyOpeExp);
            etvExampleCommentListItemReplyContent.setText(data.getReply().getReply_nick_name() + "： " + data.getReply().getReply_content());
            TextView tvExampleCommentListItemReplyOpeCollapse = (TextView) view.findViewById(R.id.tvExampleCommentListItemReplyOpeCollapse);
            etvExampleCommentListItemReplyContent.setAnimationDuration(200L);
            etvExampleCommentListItemReplyContent.setInterpolator(new OvershootInterpolator());
            etvExampleCommentListItemReplyContent.setExpandInterpolator(new OvershootInterpolator());
            etvExampleCommentListItemReplyContent.setCollapseInterpolator(new OvershootInterpolator());
            etvExampleCommentListItemReplyContent.post(new Runnable() {
                @Override
                public void run() {
                    if (etvExampleCommentListItemReplyContent.getLineCount() > 2) {
                        view.findViewById(R.id.llExampleCommentListItemReplyOpeArea).setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.llExampleCommentListItemReplyOpeArea).setVisibility(View.GONE);
                    }
                }
            });

            tvExampleCommentListItemReplyOpeExp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!etvExampleCommentListItemReplyContent.isExpanded()) {
                        etvExampleCommentListItemReplyContent.expand();
                    }
                }
            });

            tvExampleCommentListItemReplyOpeCollapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (etvExampleCommentListItemReplyContent.isExpanded()) {
                        etvExampleCommentListItemReplyContent.collapse();
                    }
                }
            });

        }
    }

    /**
     * Default spacer height in pixels, used until the keyboard's height is first measured.
     */
    public int keyboardHeight = 500;
    /**
     * Keyboard visibility seen on the previous layout pass, so the height is measured only on a
     * hidden-to-shown change.
     */
    boolean isVisiableForLast = false;
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;

    /**
     * Watches every global layout of the decor view and treats a visible frame under 80% of the
     * decor height as an open keyboard. For example, 1500 px visible of 2340 is 0.64, so the
     * keyboard counts as open. The input bar and its spacer are shown or hidden to match.
     */
    public void addOnSoftKeyBoardVisibleListener() {
        final View decorView = getWindow().getDecorView();
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(rect);
                //获取屏幕可用高度
                int displayHeight = rect.bottom - rect.top;
                int screenHeight = decorView.getHeight();
                //可视区域的高度小于界面高度的80%时，视为键盘弹出
                boolean isVisiable = (double) displayHeight / screenHeight < 0.8;
                //获取状态栏高度
                int statusBarHeight = 0;
                // Reads the status bar height through reflection on the platform's internal
                // dimension class. Any failure prints the trace and leaves 0, which makes the
                // measured keyboard taller.
                try {
                    @SuppressWarnings("rawtypes")
                    Class c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = rActivity.getResources().getDimensionPixelSize(x);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                //只有在切换的时候才触发
                if (isVisiable && isVisiable != isVisiableForLast) {
                    //遮住的高度 - 状态栏高度 - 虚拟按键高度 + 刘海高度
                    keyboardHeight = screenHeight - displayHeight - statusBarHeight - ScreenUtil.getNavigationBarHeight(rActivity) + ScreenUtil.getNotchSize(rActivity)[1];
                    Log.e("keyboardHeight", "" + keyboardHeight);
                }
                if (isVisiable) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, keyboardHeight);
                    llPublishCommentExpand.setLayoutParams(params);
                    llPublishCommentExpand.setVisibility(View.VISIBLE);
                    llArticleDetailsInputComment.setVisibility(View.VISIBLE);
                    imgArticleDetailsInputCommentTop.setVisibility(View.VISIBLE);
                } else {
                    llPublishCommentExpand.setVisibility(View.GONE);
                    llArticleDetailsInputComment.setVisibility(View.GONE);
                    imgArticleDetailsInputCommentTop.setVisibility(View.GONE);

                    // When the keyboard closes, a reply button still reading "取消" is set back to
                    // "回复". The send button's label is not changed here.
                    if (tvExampleCommentListItemReply != null) {
                        if (tvExampleCommentListItemReply.getText().toString().equals("取消")) {
                            tvExampleCommentListItemReply.setText("回复");
                        }
                    }
                }

                // Stored last so the next pass compares against this pass's result.
                isVisiableForLast = isVisiable;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Login prompt used by the like, collect and comment actions. The dialog is shown before its
     * window content is replaced, since the dialog builds its window layout when it is first
     * shown.
     */
    private void loginRemind() {

        //登录提醒弹窗
        final AlertDialog trainDialog = new AlertDialog.Builder(rActivity).create();
        trainDialog.setCanceledOnTouchOutside(false);
        trainDialog.show();
        View v = View.inflate(rActivity, R.layout.layout_main_remind_dialog, null);
        trainDialog.getWindow().setContentView(v);
        TextView tvMainRemindTrainDialogEnsure = (TextView) v.findViewById(R.id.tvMainRemindDialogEnsure);
        View tvMainRemindTrainDialogLine = v.findViewById(R.id.tvMainRemindDialogLine);
        TextView tvMainRemindTrainDialogCancel = (TextView) v.findViewById(R.id.tvMainRemindDialogCancel);
        TextView tvMainRemindTrainTitle = (TextView) v.findViewById(R.id.tvMainRemindDialogTitle);
        TextView tvMainRemindTrainContent = (TextView) v.findViewById(R.id.tvMainRemindDialogContent);
        tvMainRemindTrainDialogEnsure.setText("登录");
        tvMainRemindTrainDialogCancel.setText("取消");
        tvMainRemindTrainTitle.setText("登录提示");
        tvMainRemindTrainDialogLine.setVisibility(View.VISIBLE);
        tvMainRemindTrainDialogCancel.setVisibility(View.VISIBLE);
        tvMainRemindTrainContent.setText("您尚未登录，请先登录！");

        tvMainRemindTrainDialogEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen before opening login, so the user does not return to this
                // page afterwards.
                finish();
                startActivity(new Intent(rActivity, LoginActivity.class));
                trainDialog.dismiss();
            }
        });

        tvMainRemindTrainDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trainDialog.dismiss();
            }
        });

    }

    /**
     * Share sheet for WeChat chat, WeChat Moments and QQ. Title and text come from teacherName,
     * grade and composTitle; for grade X and title Y the text is "X《Y》". Each target links to
     * EXAMPLE_SHARE_URL followed by the item id and "&type=" plus the type.
     */
    private void initSharePop() {
        final String title = "名师推荐：" + teacherName + "这样改作文...";
        final String content = grade + "《" + composTitle + "》";
        View v = View.inflate(this, R.layout.layout_article_share_pop_view, null);
        final PopupWindow pWindow = new PopupWindow(v, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        pWindow.setTouchable(true);
        pWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pWindow.setOutsideTouchable(false);
        pWindow.setAnimationStyle(R.style.shareAnim);
        pWindow.showAtLocation(topView, Gravity.BOTTOM, 0, 0);
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        toggleBright();

        v.findViewById(R.id.tvShareWechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A loading indicator is shown before handing off to ShareSDK. Each of the three
                // callbacks dismisses it, and onPause dismisses it too.
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                pWindow.dismiss();
                Platform.ShareParams sp = new Platform.ShareParams();
                Bitmap imageData = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                sp.setImageData(imageData);
                sp.setTitle(title);
                sp.setText(content);
                // WeChat targets take the link through setUrl with the webpage share type, and the
                // launcher icon is the thumbnail.
                sp.setUrl(ServerUrl.EXAMPLE_SHARE_URL + getIntent().getStringExtra("exampleId") + "&" + "type=" + getIntent().getStringExtra("exampleType"));
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtil.showShort(rActivity, "分享成功");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtil.showShort(rActivity, "分享失败");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ToastUtil.showShort(rActivity, "取消分享");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }
                });
                weChat.share(sp);
            }
        });

        v.findViewById(R.id.tvShareWechatFriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                pWindow.dismiss();
                Platform.ShareParams sp = new Platform.ShareParams();
                Bitmap imageData = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                sp.setImageData(imageData);
                sp.setTitle(title);
                sp.setText(content);
                sp.setUrl(ServerUrl.EXAMPLE_SHARE_URL + getIntent().getStringExtra("exampleId") + "&" + "type=" + getIntent().getStringExtra("exampleType"));
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtil.showShort(rActivity, "分享成功");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtil.showShort(rActivity, "分享失败");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ToastUtil.showShort(rActivity, "取消分享");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }
                });
                weChat.share(sp);
            }
        });

        v.findViewById(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                pWindow.dismiss();
                Platform.ShareParams sp = new Platform.ShareParams();
                // QQ takes the link through setTitleUrl and a site label instead of setUrl and a
                // share type.
                sp.setSite("范例分享");
                Bitmap imageData = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                sp.setImageData(imageData);
                sp.setTitle(title);
                sp.setText(content);
                sp.setTitleUrl(ServerUrl.EXAMPLE_SHARE_URL + getIntent().getStringExtra("exampleId") + "&" + "type=" + getIntent().getStringExtra("exampleType"));
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtil.showShort(rActivity, "分享成功");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtil.showShort(rActivity, "分享失败");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ToastUtil.showShort(rActivity, "取消分享");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }
                });
                qq.share(sp);
            }
        });

        v.findViewById(R.id.tvShareCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
            }
        });

    }

    /**
     * Current window alpha, written on every animation frame.
     */
    private float bgAlpha = 1f;
    /**
     * false means the next toggle dims and true means it restores. The value flips when each
     * animation ends.
     */
    private boolean bright = false;
    private AnimUtil animUtil = new AnimUtil();

    /**
     * Runs a 300 ms animation whose progress goes from 0.5 to 1. When dimming, alpha is 1.5 minus
     * progress, so it falls from 1.0 to 0.5; when restoring, alpha equals progress and climbs back
     * to 1.0. Every popup calls this once on show and once on dismiss so the state stays in step.
     */
    private void toggleBright() {
        // 两种状态的透明度值
        animUtil.setValueAnimator(.5f, 1f, 300L);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 产生背景变化动画
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    public void backgroundAlpha(float bgAlpha) {
        // 0.0-1.0
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Exactly 1 clears FLAG_DIM_BEHIND and any other value sets it. The attributes must be
        // written back with setAttributes to take effect.
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the loading indicator when the activity pauses, for example when a share client
        // comes to the front.
        LoadingProgress.INSTANCE.loadingRemindDismiss();
    }


    /**
     * The override is empty, so focus changes run no code in this activity.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
