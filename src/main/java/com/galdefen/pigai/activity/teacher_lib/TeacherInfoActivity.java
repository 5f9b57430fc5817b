/*
 * Shows one teacher's profile from the TeacherListVo.TeacherListData passed in the "teacherInfo"
 * intent extra, across two checkbox tabs: profile details and correction records. initGui fills
 * the header from that extra, and initData creates both list adapters and fires four POST requests
 * whose callbacks fill verification details, examples, user reviews and orders. initEvent wires
 * the tabs, list taps, "more" links, choose, collect and share. Call order matters: teacherInfo is
 * read in initGui before initData's requests use it, and the adapters must exist before initEvent
 * attaches listeners to them. Every request treats flag "1" as success and shows the server
 * message as a toast on flag "0".
 */
package com.galdefen.pigai.activity.teacher_lib;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.galdefen.basic.activity.GaldefenBaseActivity;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.home_cor_example.HomeCorExampleDetailsActivity;
import com.galdefen.pigai.activity.mine.cor_example.CheckExampleCorrectResultActivity;
import com.galdefen.pigai.activity.mine.cor_example.CorrectExamplePicActivity;
import com.galdefen.pigai.activity.mine.cor_example.CorrectExampleTxtActivity;
import com.galdefen.pigai.activity.mine.cor_example.ExampleListActivity;
import com.galdefen.pigai.activity.start.LoginActivity;
import com.galdefen.pigai.adapter.HomeCorrectExampleListAdapter;
import com.galdefen.pigai.adapter.TeacherInfoCorRecordListAdapter;
import com.galdefen.pigai.callback.CredentialsInfoCallback;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.ExampleInfoCallback;
import com.galdefen.pigai.callback.HomeExampleListCallback;
import com.galdefen.pigai.callback.JudgeListCallback;
import com.galdefen.pigai.callback.OrderInfoCallback;
import com.galdefen.pigai.callback.OrderListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.CredentialsInfoVo;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.ExampleInfoVo;
import com.galdefen.pigai.entity.HomeExampleListVo;
import com.galdefen.pigai.entity.JudgeListVo;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.entity.OrderListVo;
import com.galdefen.pigai.entity.TeacherListVo;
import com.galdefen.pigai.utils.AnimUtil;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.ListViewForScrollView;
import com.galdefen.pigai.widget.LoadingProgress;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class TeacherInfoActivity extends GaldefenBaseActivity {
    /**
     * Date pattern passed to TimeTransUtils when formatting each review's create_time.
     */
    public static String time_format = "yyyy-MM-dd";
    @BindView(R.id.imgTeacherInfoHeader)
    CircleImageView imgTeacherInfoHeader;
    @BindView(R.id.tvTeacherInfoName)
    TextView tvTeacherInfoName;
    @BindView(R.id.tvTeacherInfoLevel)
    TextView tvTeacherInfoLevel;
    @BindView(R.id.tvTeacherInfoSchool)
    TextView tvTeacherInfoSchool;
    @BindView(R.id.tvTeacherInfoSimplePrice)
    TextView tvTeacherInfoSimplePrice;
    @BindView(R.id.tvTeacherInfoComplexPrice)
    TextView tvTeacherInfoComplexPrice;
    @BindView(R.id.tvTeacherInfoMatchPrice)
    TextView tvTeacherInfoMatchPrice;
    @BindView(R.id.imgTeacherInfoCorChoose)
    ImageView imgTeacherInfoCorChoose;
    @BindView(R.id.rlTeacherInfoCollect)
    RelativeLayout rlTeacherInfoCollect;
    @BindView(R.id.imgTeacherInfoShare)
    ImageView imgTeacherInfoShare;
    @BindView(R.id.imgTeacherInfoFileTab)
    ImageView imgTeacherInfoFileTab;
    @BindView(R.id.imgTeacherInfoCorRecordTab)
    ImageView imgTeacherInfoCorRecordTab;
    @BindView(R.id.tvTeacherInfoGetLevel)
    TextView tvTeacherInfoGetLevel;
    @BindView(R.id.tvTeacherInfoSkill)
    TextView tvTeacherInfoSkill;
    @BindView(R.id.tvTeacherInfoHonour)
    TextView tvTeacherInfoHonour;
    @BindView(R.id.lvTeacherInfoExampleList)
    ListViewForScrollView lvTeacherInfoExampleList;
    @BindView(R.id.lvTeacherInfoCorRecord)
    ListViewForScrollView lvTeacherInfoCorRecord;
    @BindView(R.id.tvTeacherInfoMoreExample)
    TextView tvTeacherInfoMoreExample;
    @BindView(R.id.rlTeacherInfoMoreExample)
    RelativeLayout rlTeacherInfoMoreExample;
    @BindView(R.id.cbTeacherInfoFile)
    CheckBox cbTeacherInfoFile;
    @BindView(R.id.cbTeacherInfoCorRecord)
    CheckBox cbTeacherInfoCorRecord;
    @BindView(R.id.imgTeacherInfoExampleListEmpty)
    ImageView imgTeacherInfoExampleListEmpty;
    @BindView(R.id.tvTeacherInfoWorkYear)
    TextView tvTeacherInfoWorkYear;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.includeEmpty)
    View includeEmpty;
    @BindView(R.id.llTeacherInfoUserJudge)
    LinearLayout llTeacherInfoUserJudge;
    @BindView(R.id.tvTeacherInfoMoreJudge)
    TextView tvTeacherInfoMoreJudge;
    @BindView(R.id.rlTeacherInfoMoreJudge)
    RelativeLayout rlTeacherInfoMoreJudge;
    @BindView(R.id.llTeacherInfoMatchPrice)
    LinearLayout llTeacherInfoMatchPrice;
    @BindView(R.id.tvTeacherInfoMatchPriceEmpty)
    TextView tvTeacherInfoMatchPriceEmpty;
    @BindView(R.id.cbTeacherInfoCollect)
    CheckBox cbTeacherInfoCollect;

    private HomeCorrectExampleListAdapter homeCorrectExampleListAdapter;
    private TeacherInfoCorRecordListAdapter orderListAdapter;
    /**
     * Tab indicator images, kept index-aligned with checkBoxList: index 0 is the profile tab and
     * index 1 is the correction-record tab.
     */
    private List<ImageView> imageViewList = new ArrayList<>();
    /**
     * Tab checkboxes, aligned by index with imageViewList. The listeners in initEvent rely on both
     * lists having the same size and order.
     */
    private List<CheckBox> checkBoxList = new ArrayList<>();

    //老师信息内容布局、批改记录内容布局
    private View includeTeacherInfo, includeTeacherCorRecord;
    //老师信息实体类
    private TeacherListVo.TeacherListData teacherInfo;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_teacher_info;
    }

    @Override
    protected void initGui() {
        // Sizes the top spacer to the status bar height so the content starts below it. topView is
        // also the anchor for the share popup and the loading indicator.
        RelativeLayout.LayoutParams topLp = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        topLp.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(topLp);

        includeTeacherInfo = findViewById(R.id.includeTeacherInfo);
        includeTeacherCorRecord = findViewById(R.id.includeTeacherCorRecord);
        imageViewList.add(imgTeacherInfoFileTab);
        imageViewList.add(imgTeacherInfoCorRecordTab);

        checkBoxList.add(cbTeacherInfoFile);
        checkBoxList.add(cbTeacherInfoCorRecord);

        // Starts on the profile tab: its indicator is shown and its checkbox is checked. This
        // matches index 0 in initContentView.
        imageViewList.get(0).setVisibility(View.VISIBLE);
        checkBoxList.get(0).setChecked(true);

        // The extra must be present. Every later method reads teacherInfo without a null check,
        // including all four requests built in initData.
        teacherInfo = (TeacherListVo.TeacherListData) getIntent().getSerializableExtra("teacherInfo");

        tvTeacherInfoName.setText(teacherInfo.getUser_name());
        tvTeacherInfoLevel.setText(teacherInfo.getAcquired_title());
        // Shows the location as "area,name", for example "District,School", joined with a plain
        // comma.
        tvTeacherInfoSchool.setText(teacherInfo.getSchool_area() + "," + teacherInfo.getSchool_name());
        tvTeacherInfoSimplePrice.setText(String.valueOf(teacherInfo.getSimple_price()));
        tvTeacherInfoComplexPrice.setText(String.valueOf(teacherInfo.getComplex_price()));
        tvTeacherInfoMatchPrice.setText(String.valueOf(teacherInfo.getMatch_price()));

        // Only the exact string "1" shows the match price row; any other value shows the empty
        // placeholder instead.
        if (teacherInfo.getMatch_price_switch().equals("1")) {
            llTeacherInfoMatchPrice.setVisibility(View.VISIBLE);
            tvTeacherInfoMatchPriceEmpty.setVisibility(View.GONE);
        } else {
            llTeacherInfoMatchPrice.setVisibility(View.GONE);
            tvTeacherInfoMatchPriceEmpty.setVisibility(View.VISIBLE);
        }

        // Gender "M" picks the male default avatar and any other value picks the female one. Glide
        // shows it while the remote image loads and keeps it if the load fails.
        int defaultHeaderId = teacherInfo.getGender().equals("M") ?
                R.mipmap.ic_m_tea_header : R.mipmap.ic_f_tea_header;
        Glide.with(rActivity)
                .load(AppVariables.INSTANCE.getImgUrl(teacherInfo.getHeader_pic()))
                .placeholder(defaultHeaderId)
                .dontAnimate()
                .into(imgTeacherInfoHeader);

        // Students see the choose button only when the teacher's is_accept equals 1; otherwise its
        // visibility stays as the layout sets it. Teacher accounts always have it hidden.
        if (!AppVariables.INSTANCE.isTeacher()) {
            if (teacherInfo.getIs_accept() == Integer.valueOf("1").intValue()) {
                imgTeacherInfoCorChoose.setVisibility(View.VISIBLE);
            }
        } else {
            imgTeacherInfoCorChoose.setVisibility(View.GONE);
        }

        // Starts the collect checkbox from the list data. The value is compared as a string so it
        // works whatever numeric type getIs_collect returns.
        cbTeacherInfoCollect.setChecked(String.valueOf(teacherInfo.getIs_collect()).equals("1"));

    }

    /**
     * Needs initData to have run first, because it attaches listeners to
     * homeCorrectExampleListAdapter and orderListAdapter, which initData creates.
     */
    @Override
    protected void initEvent() {

        for (int i = 0; i < checkBoxList.size(); i++) {
            final CheckBox cb = checkBoxList.get(i);
            final int position = i;
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Acts only on changes the user makes by pressing. The loop below calls
                    // setChecked(false) on the other box, and that box is not pressed, so its own
                    // listener ignores the change instead of switching tabs again.
                    if (cb.isPressed()) {
                        if (isChecked) {
                            // Makes the pressed tab exclusive. With tab 1 pressed, index 1 shows
                            // its indicator, and index 0 loses its indicator and is unchecked.
                            for (int a = 0; a < imageViewList.size(); a++) {
                                if (position == a) {
                                    imageViewList.get(a).setVisibility(View.VISIBLE);
                                } else {
                                    imageViewList.get(a).setVisibility(View.GONE);
                                    checkBoxList.get(a).setChecked(!isChecked);
                                }
                            }
                            // Switches the content panes only when a tab becomes checked.
                            initContentView(position);
                        } else {
                            // Unchecking the active tab hides its indicator but leaves the current
                            // content pane showing.
                            imageViewList.get(position).setVisibility(View.GONE);
                        }

                    }
                }
            });
        }

        // Tapping an example row first fetches that example's current details by example_no.
        // getExampleInfo then picks the screen to open from the returned status.
        homeCorrectExampleListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                switch (childView.getId()) {
                    case R.id.llHomeExampleListItem:
                        HomeExampleListVo.HomeExampleListData homeExampleListData =
                                (HomeExampleListVo.HomeExampleListData) homeCorrectExampleListAdapter.getItem(position);
                        getExampleInfo(homeExampleListData.getExample_no());
                        break;
                }
            }
        });

        // Opens the full example list filtered to this teacher, passing a title and the teacher's
        // user_id.
        tvTeacherInfoMoreExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(rActivity, ExampleListActivity.class);
                intent.putExtra("title", "范例列表");
                intent.putExtra("teacherId", teacherInfo.getUser_id());
                startActivity(intent);
            }
        });

        // Opens the full review list for this teacher by user_id.
        tvTeacherInfoMoreJudge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(rActivity, JudgeListActivity.class);
                intent.putExtra("teacherId", teacherInfo.getUser_id());
                startActivity(intent);
            }
        });

        // Correction-record rows reuse the example item layout, so the tap is matched on the same
        // child id. The order's is_open flag decides whether details can be viewed.
        orderListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                switch (childView.getId()) {
                    case R.id.llHomeExampleListItem:
                        OrderListVo.OrderListData orderListData = (OrderListVo.OrderListData) orderListAdapter.getItem(position);
                        judgeIsOpen(orderListData);
                        break;
                }
            }
        });

        // Choosing this teacher needs a logged-in user; guests get the login prompt. Otherwise the
        // whole teacher object is forwarded as "chooseTeacher".
        imgTeacherInfoCorChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                } else {
                    Intent intent = new Intent(rActivity, ChooseTeaMyComposActivity.class);
                    intent.putExtra("chooseTeacher", teacherInfo);
                    startActivity(intent);
                }
            }
        });

        //收藏
        rlTeacherInfoCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests get the login prompt instead of a collect request.
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                } else {
                    // Requests the opposite of the checkbox's current state. The checkbox changes
                    // only after the server confirms, in collect's callback.
                    collect(!cbTeacherInfoCollect.isChecked(), teacherInfo);
                }

            }
        });

        //分享
        imgTeacherInfoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSharePop();
            }
        });

    }

    /**
     * Only orders whose is_open is "1" can be opened, by fetching their details. Any other value
     * shows a one-button notice that the user has not shared the essay.
     */
    private void judgeIsOpen(OrderListVo.OrderListData orderListData) {
        if (orderListData.getIs_open().equals("1")) {
            getOrderInfo(orderListData.getOrder_no());
        } else {
            // Tapping outside closes this notice, unlike the login prompt, which must be answered.
            AlertDialog remindDialog = new AlertDialog.Builder(this).create();
            remindDialog.setCanceledOnTouchOutside(true);
            remindDialog.show();

            // The custom view is installed after show() because AlertDialog builds its own content
            // on first show, which would replace a view set earlier.
            View remindView = View.inflate(this, R.layout.layout_main_remind_dialog, null);
            remindDialog.getWindow().setContentView(remindView);
            TextView ensureView = (TextView) remindView.findViewById(R.id.tvMainRemindDialogEnsure);
            View lineView = remindView.findViewById(R.id.tvMainRemindDialogLine);
            TextView cancleView = (TextView) remindView.findViewById(R.id.tvMainRemindDialogCancel);
            TextView titleView = (TextView) remindView.findViewById(R.id.tvMainRemindDialogTitle);
            TextView contentView = (TextView) remindView.findViewById(R.id.tvMainRemindDialogContent);

            titleView.setText("提示");
            contentView.setText("用户尚未分享作文");
            ensureView.setText("知道了");
            // The shared dialog layout has two buttons. Hiding cancel and the divider leaves a
            // single acknowledge button.
            cancleView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);

            ensureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remindDialog.dismiss();
                }
            });
        }
    }

    /**
     * Each adapter is created and attached before its request is sent, so the response callbacks
     * can hand it data. The example, review and verification requests fill the profile tab, and
     * the order request fills the correction-record tab.
     */
    @Override
    protected void initData() {
        /*----------老师信息界面----------*/
        //范例列表初始化
        homeCorrectExampleListAdapter = new HomeCorrectExampleListAdapter(rActivity, R.layout.layout_home_example_list_item);
        lvTeacherInfoExampleList.setAdapter(homeCorrectExampleListAdapter);

        getTeacherVerifyInfo();
        getExampleList();   //范例列表
        getJudgeList();     //获取老师的用户评价

        //订单列表初始化
        orderListAdapter = new TeacherInfoCorRecordListAdapter(rActivity, R.layout.layout_home_example_list_item);
        lvTeacherInfoCorRecord.setAdapter(orderListAdapter);
        getOrderList();
    }

    /**
     * Dismisses any loading indicator started by a share. When another app takes the foreground,
     * the indicator does not stay over this screen while the share listener has not yet answered.
     */
    @Override
    public void onPause() {
        super.onPause();
        LoadingProgress.INSTANCE.loadingRemindDismiss();
    }

    /**
     * Maps a tab index to its content pane: even shows the profile, odd shows the correction
     * records. There are two tabs, so 0 is profile and 1 is records.
     */
    private void initContentView(int position) {
        switch (position % 2) {
            case 0:
                includeTeacherInfo.setVisibility(View.VISIBLE);
                includeTeacherCorRecord.setVisibility(View.GONE);
                break;
            case 1:
                includeTeacherInfo.setVisibility(View.GONE);
                includeTeacherCorRecord.setVisibility(View.VISIBLE);
                break;
        }
    }

    //用户评价列表填充数据
    private void setViewActon(final View view, int position, JudgeListVo.JudgeListData data) {
        TextView tvJudgeListItemName = (TextView) view.findViewById(R.id.tvJudgeListItemName);
        TextView tvJudgeListItemTime = (TextView) view.findViewById(R.id.tvJudgeListItemTime);

        LinearLayout llJudgeListItemReplyContent = (LinearLayout) view.findViewById(R.id.llJudgeListItemReplyContent);

        ScaleRatingBar ratingBarJudgeListItemStar = (ScaleRatingBar) view.findViewById(R.id.ratingBarJudgeListItemStar);
        ImageView imgJudgeListItemHeader = (ImageView) view.findViewById(R.id.imgJudgeListItemHeader);

        String header = data.getUser_pic();
        final ExpandableTextView etvJudgeListItemJudgeContent;
        final TextView tvJudgeListItemJudgeOpeExp;
        final TextView tvJudgeListItemJudgeOpeCollapse;

        // Loads the reviewer avatar scaled to 30x30 with the student placeholder. It uses the
        // application context rather than the activity.
        Glide.with(getApplicationContext())
                .load(AppVariables.INSTANCE.getImgUrl(header))
                .override(30, 30)
                .placeholder(R.mipmap.ic_m_stu_header)
                .dontAnimate()
                .into(imgJudgeListItemHeader);

        tvJudgeListItemName.setText(data.getUser_name());
        // create_time must be numeric text: Long.valueOf throws on empty or non-numeric values,
        // and the same holds for the star score parsed as a float below.
        tvJudgeListItemTime.setText(TimeTransUtils.getNormalTime(Long.valueOf(data.getCreate_time()), time_format));
        ratingBarJudgeListItemStar.setRating(Float.valueOf(data.getStar_level_score()));

        etvJudgeListItemJudgeContent = (ExpandableTextView) view.findViewById(R.id.etvJudgeListItemJudgeContent);
        tvJudgeListItemJudgeOpeExp = (TextView) view.findViewById(R.id.tvJudgeListItemJudgeOpeExp);
        etvJudgeListItemJudgeContent.setText(data.getEvaluation_content());

        tvJudgeListItemJudgeOpeCollapse = (TextView) view.findViewById(R.id.tvJudgeListItemJudgeOpeCollapse);
        // Expand and collapse animate over 200 ms with an overshoot curve in both directions.
        etvJudgeListItemJudgeContent.setAnimationDuration(200L);
        etvJudgeListItemJudgeContent.setInterpolator(new OvershootInterpolator());
        etvJudgeListItemJudgeContent.setExpandInterpolator(new OvershootInterpolator());
        etvJudgeListItemJudgeContent.setCollapseInterpolator(new OvershootInterpolator());

        // Line count is known only after layout, so the check is posted to run later. Text longer
        // than two lines shows the expand/collapse controls; with two lines or fewer they are
        // hidden.
        etvJudgeListItemJudgeContent.post(new Runnable() {
            @Override
            public void run() {
                if (etvJudgeListItemJudgeContent.getLineCount() > 2) {
                    view.findViewById(R.id.llJudgeListItemJudgeOpeArea).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.llJudgeListItemJudgeOpeArea).setVisibility(View.GONE);
                }
            }
        });

        // Expand and collapse are separate buttons. Each acts only if the text is in the opposite
        // state, so repeated taps do nothing.
        tvJudgeListItemJudgeOpeExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etvJudgeListItemJudgeContent.isExpanded()) {
                    etvJudgeListItemJudgeContent.expand();
                }
            }
        });

        tvJudgeListItemJudgeOpeCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etvJudgeListItemJudgeContent.isExpanded()) {
                    etvJudgeListItemJudgeContent.collapse();
                }
            }
        });

        final TextView tvJudgeListItemReplyOpeExp;
        final TextView tvJudgeListItemReplyOpeCollapse;

        final ExpandableTextView etvJudgeListItemReplyContent;

        // An empty or null reply hides the whole reply block. Otherwise the reply gets the same
        // expandable setup as the review, with the same two-line threshold, and is prefixed with a
        // teacher-reply label.
        if (TextUtils.isEmpty(data.getReply_content())) {
            llJudgeListItemReplyContent.setVisibility(View.GONE);
        } else {
            llJudgeListItemReplyContent.setVisibility(View.VISIBLE);
            etvJudgeListItemReplyContent = (ExpandableTextView) view.findViewById(R.id.etvJudgeListItemReplyContent);
            tvJudgeListItemReplyOpeExp = (TextView) view.findViewById(R.id.tvJudgeListItemReplyOpeExp);
            etvJudgeListItemReplyContent.setText("老师回复： " + data.getReply_content());

            tvJudgeListItemReplyOpeCollapse = (TextView) view.findViewById(R.id.tvJudgeListItemReplyOpeCollapse);
            etvJudgeListItemReplyContent.setAnimationDuration(200L);
            etvJudgeListItemReplyContent.setInterpolator(new OvershootInterpolator());
            etvJudgeListItemReplyContent.setExpandInterpolator(new OvershootInterpolator());
            etvJudgeListItemReplyContent.setCollapseInterpolator(new OvershootInterpolator());

            etvJudgeListItemReplyContent.post(new Runnable() {
                @Override
                public void run() {
                    if (etvJudgeListItemReplyContent.getLineCount() > 2) {
                        view.findViewById(R.id.llJudgeListItemReplyOpeArea).setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.llJudgeListItemReplyOpeArea).setVisibility(View.GONE);
                    }
                }
            });

            tvJudgeListItemReplyOpeExp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!etvJudgeListItemReplyContent.isExpanded()) {
                        etvJudgeListItemReplyContent.expand();
                    }
                }
            });

            tvJudgeListItemReplyOpeCollapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (etvJudgeListItemReplyContent.isExpanded()) {
                        etvJudgeListItemReplyContent.collapse();
                    }
                }
            });
        }

    }

    /***************************
     * 老师 》》认证信息
     ************************/
    private void getTeacherVerifyInfo() {
        // Fetches the teacher's verification record by user_id. On success it fills title, working
        // years (number plus a year suffix), specialty and honours. An empty specialty shows a
        // placeholder. Network errors are only logged, so these fields keep their layout defaults.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", teacherInfo.getUser_id());
        OkHttpUtils
                .post()
                .url(ServerUrl.GET_TEA_VERIFY_INFO)
                .params(hashMap)
                .build()
                .execute(new CredentialsInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("USER_INFO", e.toString());
                    }

                    @Override
                    public void onResponse(CredentialsInfoVo response, int id) {
                        Log.e("USER_INFO", response.toString());
                        if (response.getFlag().equals("1")) {
                            tvTeacherInfoGetLevel.setText(response.getData().getAcquired_title());
                            tvTeacherInfoWorkYear.setText(response.getData().getWorking_year() + "年");
                            String skill = TextUtils.isEmpty(response.getData().getSpecialty_teache()) ? "暂无" : response.getData().getSpecialty_teache();
                            tvTeacherInfoSkill.setText(skill);
                            tvTeacherInfoHonour.setText(response.getData().getAchievement_honor());
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }

                    }
                });
    }

    /***************************
     * 老师 》》范例列表
     ************************/
    private void getExampleList() {
        // Requests the first page of ten of this teacher's examples with example_status 4. An
        // empty result hides the list and the "more" link and shows the empty image; otherwise the
        // adapter receives the page.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", teacherInfo.getUser_id());
        hashMap.put("page_no", String.valueOf(1));
        hashMap.put("page_size", String.valueOf(10));
        hashMap.put("example_status", String.valueOf(4));
        OkHttpUtils.post()
                .url(ServerUrl.EXAMPLE_LIST)
                .params(hashMap)
                .build()
                .execute(new HomeExampleListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ExampleListCallback", e.toString());
                    }

                    @Override
                    public void onResponse(HomeExampleListVo response, int id) {
                        Log.e("EXAMPLE_LIST", response.toString());
                        if (response.getFlag().equals("1")) {
                            if (response.getData().size() == 0) {
                                lvTeacherInfoExampleList.setVisibility(View.GONE);
                                imgTeacherInfoExampleListEmpty.setVisibility(View.VISIBLE);
                                tvTeacherInfoMoreExample.setVisibility(View.GONE);
                            } else {
                                homeCorrectExampleListAdapter.setData(response.getData());
                            }
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }


    /***************************
     * 老师 》》用户评价列表
     ************************/
    private void getJudgeList() {
        Log.e("EXAMPLE_LIST", AppVariables.INSTANCE.getUserInfo().getUser_id());
        // Requests the first ten reviews of this teacher. An empty result appends the empty-state
        // layout and hides "more". Otherwise the container is cleared and one row per review is
        // inflated, added and filled by setViewActon.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", teacherInfo.getUser_id());
        hashMap.put("page_no", String.valueOf(1));
        hashMap.put("page_size", String.valueOf(10));
        OkHttpUtils.post()
                .url(ServerUrl.TEACHER_INFO_JUDGE_LIST)
                .params(hashMap)
                .build()
                .execute(new JudgeListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TEACHER_INFO_JUDGE_LIST", e.toString());
                    }

                    @Override
                    public void onResponse(JudgeListVo response, int id) {
                        Log.e("TEACHER_INFO_JUDGE_LIST", response.toString());
                        if (response.getFlag().equals("1")) {
                            if (response.getData().size() == 0) {
                                View commentEmpty = LayoutInflater.from(rActivity).inflate(R.layout.layout_comment_empty, null);
                                llTeacherInfoUserJudge.addView(commentEmpty);
                                tvTeacherInfoMoreJudge.setVisibility(View.GONE);
                            } else {
                                if (llTeacherInfoUserJudge.getChildCount() != 0) {
                                    llTeacherInfoUserJudge.removeAllViews();
                                }
                                for (int i = 0; i < response.getData().size(); i++) {
                                    View judgeView = LayoutInflater.from(rActivity).inflate(R.layout.layout_judge_list_item, null);
                                    llTeacherInfoUserJudge.addView(judgeView);
                                    setViewActon(judgeView, i, response.getData().get(i));
                                }
                            }
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    //根据范例编号获取范例信息
    private void getExampleInfo(final String exampleId) {
        // Looks up an example by example_no together with the logged-in user's id, so a user must
        // be logged in.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("example_no", exampleId);
        hashMap.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils
                .post()
                .url(ServerUrl.QUERY_EXAMPLE_ORDER)
                .params(hashMap)
                .build()
                .execute(new ExampleInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ExampleInfoCallback", e.toString());
                    }

                    @Override
                    public void onResponse(ExampleInfoVo response, int id) {
                        Log.e("QUERY_EXAMPLE_ORDER", response.toString());
                        if (response.getFlag().equals("1")) {
                            Intent intent = null;
                            // Status 0 or 1 opens an editing screen, using the picture editor when
                            // content_type is "1" and the text editor otherwise. Statuses 2 to 4
                            // open the result viewer. example_status must be numeric text or
                            // Integer.valueOf throws.
                            switch (Integer.valueOf(response.getData().getExample_status())) {
                                case 0:
                                case 1:
                                    if (response.getData().getContent_type().equals("1")) {
                                        intent = new Intent(rActivity, CorrectExamplePicActivity.class);
                                    } else {
                                        intent = new Intent(rActivity, CorrectExampleTxtActivity.class);
                                    }
                                    break;
                                case 2:
                                case 3:
                                case 4:
                                    intent = new Intent(rActivity, CheckExampleCorrectResultActivity.class);
                                    break;
                                default:
                                    break;
                            }
                            // Any other status leaves intent null, so nothing is opened and no
                            // toast is shown.
                            if (intent == null) {
                                return;
                            }
                            intent.putExtra("exampleInfo", response.getData());
                            startActivity(intent);
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /***************************
     * 老师 》》订单列表
     ************************/

    private void getOrderList() {
        // Requests the first ten of this teacher's orders with order_status 6 for the
        // correction-record tab. An empty result shows the empty view instead.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", teacherInfo.getUser_id());
        hashMap.put("page_no", String.valueOf(1));
        hashMap.put("page_size", String.valueOf(10));
        hashMap.put("order_status", String.valueOf(6));
        OkHttpUtils.post()
                .url(ServerUrl.ORDER_LIST)
                .params(hashMap)
                .build()
                .execute(new OrderListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OrderListCallback", e.toString());
                    }

                    @Override
                    public void onResponse(OrderListVo response, int id) {
                        Log.e("ORDER_LIST", response.toString());
                        if (response.getFlag().equals("1")) {
                            if (response.getData().size() != 0) {
                                orderListAdapter.setData(response.getData());
                                includeEmpty.setVisibility(View.GONE);
                            } else {
                                includeEmpty.setVisibility(View.VISIBLE);
                                // Divides before multiplying, so the empty view is two thirds of
                                // the screen height rounded down per third. For example, 1920 px
                                // gives 640 * 2 = 1280 px, and 1000 px gives 333 * 2 = 666.
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        (ScreenUtil.getScreenHeight(rActivity) / 3) * 2);
                                includeEmpty.setLayoutParams(lp);
                            }
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    //根据当前orderInfo里面的orderNo获取当前的order详情
    private void getOrderInfo(final String orderId) {
        // Fetches one order by order_no as the logged-in user. On success it opens the detail
        // screen with the order data, a title, exampleType "1" and the order number as exampleId.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("order_no", orderId);
        hashMap.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        OkHttpUtils.post()
                .url(ServerUrl.ORDER_INFO)
                .params(hashMap)
                .build()
                .execute(new OrderInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ORDER_INFO", e.toString());
                    }

                    @Override
                    public void onResponse(OrderInfoVo response, int id) {
                        Log.e("ORDER_INFO", response.toString());
                        if (response.getFlag().equals("1")) {
                            Intent intent = new Intent(rActivity, HomeCorExampleDetailsActivity.class);
                            intent.putExtra("title", "作文详情");
                            intent.putExtra("info", response.getData());
                            intent.putExtra("exampleType", "1");
                            intent.putExtra("exampleId", orderId);
                            startActivity(intent);
                        }

                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the desired collect state for this teacher: "1" to collect, "0" to remove. The
     * checkbox changes only on flag "1". The server message is toasted for every response, whether
     * or not the change succeeded.
     */
    private void collect(final boolean isChecked,TeacherListVo.TeacherListData data) {
        String cs = isChecked ? "1" : "0";

        OkHttpUtils.post()
                .url(ServerUrl.COLLECT)
                .addParams("collect_user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("collect_type", "2")     //收藏类型为老师
                .addParams("collect_id", data.getUser_id())
                .addParams("collect_status", cs)    //收藏状态为选择的状态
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
                            cbTeacherInfoCollect.setChecked(isChecked);
                        }
                        ToastUtil.showShort(rActivity, response.getMsg());
                    }
                });
    }

    /**
     * Blocking login prompt that cannot be dismissed by tapping outside. Login closes this screen
     * and opens LoginActivity; cancel just closes the dialog.
     */
    private void loginRemind() {
        AlertDialog remindDialog = new AlertDialog.Builder(rActivity).create();
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.show();

        View remindView = View.inflate(rActivity, R.layout.layout_main_remind_dialog, null);
        remindDialog.getWindow().setContentView(remindView);
        TextView ensureView = (TextView) remindView.findViewById(R.id.tvMainRemindDialogEnsure);
        View lineView = remindView.findViewById(R.id.tvMainRemindDialogLine);
        TextView cancleView = (TextView) remindView.findViewById(R.id.tvMainRemindDialogCancel);
        TextView titleView = (TextView) remindView.findViewById(R.id.tvMainRemindDialogTitle);
        TextView contentView = (TextView) remindView.findViewById(R.id.tvMainRemindDialogContent);

        ensureView.setText("登录");
        cancleView.setText("取消");
        titleView.setText("登录提示");
        // The shared dialog layout may have had cancel and the divider hidden elsewhere, so both
        // are made visible again here.
        lineView.setVisibility(View.VISIBLE);
        cancleView.setVisibility(View.VISIBLE);
        contentView.setText("您尚未登录，请先登录！");

        ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(rActivity, LoginActivity.class));
                remindDialog.dismiss();
            }
        });
        cancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
            }
        });
    }

    //分享弹窗背景明暗动画的状态
    private float bgAlpha = 1f;
    /**
     * Whether the window is currently dimmed. It starts false, the end listener in toggleBright
     * flips it, and it decides which direction the next call animates.
     */
    private boolean bright = false;
    /**
     * One animator helper is reused for both the dimming and the restoring animation.
     */
    private AnimUtil animUtil = new AnimUtil();

    /**
     * Shows a bottom share sheet with three targets and a cancel button. The title is a fixed
     * prefix plus the teacher's name; the text is whatever the specialty view currently shows,
     * which depends on whether the verification response has arrived.
     */
    private void initSharePop() {
        final String spTitle = "好作文是他们改出来的：" + teacherInfo.getUser_name();
        final String spContent = String.valueOf(tvTeacherInfoSkill.getText());

        View popView = View.inflate(this, R.layout.layout_article_share_pop_view, null);
        // Passing true makes the popup focusable, so it takes key and touch focus while it is
        // open.
        final PopupWindow sharePop = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        sharePop.setTouchable(true);
        // A transparent background, so only the inflated sheet's own layout is visible.
        sharePop.setBackgroundDrawable(new ColorDrawable(0));
        sharePop.setOutsideTouchable(false);
        sharePop.setAnimationStyle(R.style.shareAnim);
        sharePop.showAtLocation(topView, Gravity.BOTTOM, 0, 0);

        // Each dismissal, from a share target, cancel or back, runs toggleBright once more to
        // restore the brightness dimmed when the sheet opened.
        sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();

            }
        });
        // Dims the window as the sheet opens. Because bright starts false, this first call
        // animates alpha from 1.0 down to 0.5.
        toggleBright();
        popView.findViewById(R.id.tvShareWechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading indicator before closing the sheet. Each share listener
                // callback (complete, error or cancel) dismisses it again, and so does onPause.
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                sharePop.dismiss();
                //调用分享接口
                cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();

                // Shares the app's launcher icon as a local bitmap rather than a remote image URL.
                sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));//非网络图片

                sp.setTitle(spTitle);
                sp.setText(spContent);

                // Both WeChat targets share a webpage whose link is the teacher share URL with the
                // teacher's user_id appended.
                sp.setUrl(ServerUrl.TEACHER_SHARE_URL + teacherInfo.getUser_id());

                sp.setShareType(Platform.SHARE_WEBPAGE);
                //获取所选平台
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                platform.setPlatformActionListener(new PlatformActionListener() {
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
                platform.share(sp);
            }
        });
        popView.findViewById(R.id.tvShareWechatFriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                sharePop.dismiss();
                //调用分享接口
                cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
                sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));//非网络图片

                sp.setTitle(spTitle);
                sp.setText(spContent);
                String myUrl = ServerUrl.TEACHER_SHARE_URL + teacherInfo.getUser_id();
                sp.setUrl(myUrl);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                //获取所选平台
                Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                platform.setPlatformActionListener(new PlatformActionListener() {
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
                platform.share(sp);

            }
        });
        popView.findViewById(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                sharePop.dismiss();
                //调用分享接口
                cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
                sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));//非网络图片

                sp.setTitle(spTitle);
                // QQ gets the link through the title URL plus a site label rather than a webpage
                // share type.
                sp.setTitleUrl(ServerUrl.TEACHER_SHARE_URL + teacherInfo.getUser_id());
                sp.setText(spContent);
                sp.setSite("名师分享");
                //获取所选平台
                Platform platform = ShareSDK.getPlatform(QQ.NAME);
                platform.setPlatformActionListener(new PlatformActionListener() {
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
                platform.share(sp);

            }
        });
        popView.findViewById(R.id.tvShareCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePop.dismiss();
            }
        });
    }

    /**
     * Animates the progress value from 0.5 to 1 over 300 ms. When dimming (bright false), alpha is
     * 1.5 minus progress, going from 1.0 to 0.5; when restoring, alpha equals progress, going from
     * 0.5 to 1.0. The end listener flips bright so the next call runs the other way.
     */
    private void toggleBright() {
        animUtil.setValueAnimator(0.5f, 1f, 300);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * Sets the window alpha. Exactly 1 clears the dim-behind flag and any other value sets it.
     * Both animation directions start or end at exactly 1.0, so at full brightness the flag is
     * cleared.
     */
    public void backgroundAlpha(float bgAlpha) {
        final WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        this.getWindow().setAttributes(lp);
    }

}
