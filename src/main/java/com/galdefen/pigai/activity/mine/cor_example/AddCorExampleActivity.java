/*
 * Collects a model essay, as typed text or as up to six photos, together with a title, a
 * proposition requirement (text and/or one picture), a category chosen in AddComposTypeActivity
 * and a school section chosen from a bottom popup. It then creates the essay on the server and
 * opens the matching correction screen. The "compos" extra ("txt" or "pic"), read in initGui,
 * decides which layout is shown, which checks run and which activity intent2Next targets. On
 * submit, local checks run first, then pictures go through QiNiuUploadUtils, and only the upload
 * callback calls createExampleOrder, which posts the form and forwards the returned data. Picker
 * and chooser results arrive in onActivityResult under request codes 233, 96 and 97 and fill the
 * fields that the submit path reads, while a global layout listener on the decor view sizes a
 * spacer under the content field when the soft keyboard is open.
 */
package com.galdefen.pigai.activity.mine.cor_example;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.sub_compos.AddComposTypeActivity;
import com.galdefen.pigai.adapter.AddComposPopListAdapter;
import com.galdefen.pigai.adapter.AddPicGvAdapter;
import com.galdefen.pigai.callback.AppFilterChildValueCallback;
import com.galdefen.pigai.callback.CreateExampleInfoCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.ExampleInfoVo;
import com.galdefen.pigai.entity.FilterChildValueVo;
import com.galdefen.pigai.entity.FilterParentValueVo;
import com.galdefen.pigai.entity.UploadPicModel;
import com.galdefen.pigai.utils.AnimUtil;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.utils.QiNiuUploadUtils;
import com.galdefen.pigai.widget.ChangeColorTextView;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

/**
 * 创建范例作文的页面
 */

public class AddCorExampleActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarAddTxtCompos)
    MyTopActionBar actionBarAddTxtCompos;
    @BindView(R.id.tvAddTxtComTitleReq)
    TextView tvAddTxtComTitleReq;
    @BindView(R.id.gvAddPicCompos) GridView gvAddPicCompos;
    @BindView(R.id.llAddTxtComposTop) LinearLayout llAddTxtComposTop;
    @BindView(R.id.tvAddExampleComCorNow) TextView tvAddExampleComCorNow;
    @BindView(R.id.etAddTxtComposContent) EditText etAddTxtComposContent;
    @BindView(R.id.etAddTxtComposTitle) EditText etAddTxtComposTitle;
    @BindView(R.id.etAddTxtComposTitleRequest) EditText etAddTxtComposTitleRequest;
    @BindView(R.id.tvAddTxtComposStudySec) TextView tvAddTxtComposStudySec;
    @BindView(R.id.tvAddTxtComposType) TextView tvAddTxtComposType;
    @BindView(R.id.llAddExampleComPic)
    LinearLayout llAddExampleComPic;
    @BindView(R.id.rlAddExampleComTxt)
    LinearLayout rlAddExampleComTxt;
    @BindView(R.id.imgAddTxtComposTitleRequestExtraPic)
    ImageView imgAddTxtComposTitleRequestExtraPic;
    @BindView(R.id.tvAddTxtComposTitleRequestAddExtraPic)
    TextView tvAddTxtComposTitleRequestAddExtraPic;
    @BindView(R.id.viewAddTxtComposContent)
    LinearLayout viewAddTxtComposContent;

    /**
     * Created in initData and bound to picList, so the grid shows whatever that list holds after
     * notifyDataSetChanged.
     */
    private AddPicGvAdapter addPicGvAdapter;
    /**
     * Upper limit of essay photos; the photo picker is asked for this number minus the photos
     * already chosen.
     */
    private int picCount = 6;
    /**
     * Chosen photo paths followed by one empty-string placeholder that renders the add tile; the
     * placeholder is present only while fewer than six photos are held, e.g. two photos give
     * ["a","b",""].
     */
    private List<String> picList;
    /**
     * Mode passed by the caller as the "compos" extra; "txt" and "pic" are the only values the
     * class acts on.
     */
    private String compos = "";
    /**
     * Null until a proposition picture is picked under request code 96; once set it satisfies the
     * requirement check on its own and makes submit upload it, posting the first uploaded address
     * as proposition_requirement_pic.
     */
    private ArrayList<String> titlePicList;
    /**
     * Target of the success navigation, built in initData; it gains studySectionNum when a section
     * is picked and exampleInfo when the server accepts the essay.
     */
    private Intent intent2Next;
    /**
     * genreNum and matchNum hold the raw result-list strings from the category chooser and are
     * posted as compos_genre and match_compos.
     */
    private String genreNum = "";
    private String matchNum = "";
    private String studyRank = "";  //学段：1小学，2初中，3高中
    /**
     * Numeric grade as text, derived from the chooser's grade label through
     * AppConstants.getUserGradeNum and posted as study_section.
     */
    private String grade     = "";  //年级
    /**
     * Gate for the keyboard listener: set when the content field is touched, cleared once the
     * keyboard is seen hidden.
     */
    private boolean isInputConposContent = false;
    /**
     * Labels last returned by the category chooser, sent back to it as extras each time it is
     * reopened.
     */
    private String gradeStr = "", genreStr = "", matchStr = "";
    /**
     * bgAlpha is the current window alpha and bright is the direction of the next fade: false
     * means the next toggleBright dims, true means it restores.
     */
    private float bgAlpha = 1f;
    private boolean bright = false;
    private AnimUtil animUtil = new AnimUtil();

    @Override
    protected int getContentViewById() {
        return R.layout.activity_add_example_compos;
    }

    /**
     * Points to the most recently created instance. It is set in initGui and cleared in onDestroy.
     */
    public static AddCorExampleActivity INSTANCE;

    @Override
    protected void initGui() {
        INSTANCE = this;
        // Precondition: the caller supplies this extra as "txt" or "pic"; the layout, validation
        // and initData branches all compare against these two values.
        compos = getIntent().getStringExtra("compos");
        // Stretches the placeholder view to the status bar height so the page content starts below
        // it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);
        actionBarAddTxtCompos.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "新增范例", 3, null);
        // Shows only the text layout or only the picture layout; any other value leaves both as
        // inflated.
        if(compos.equals("txt")){
            rlAddExampleComTxt.setVisibility(View.VISIBLE);
            llAddExampleComPic.setVisibility(View.GONE);
        }else if(compos.equals("pic")){
            rlAddExampleComTxt.setVisibility(View.GONE);
            llAddExampleComPic.setVisibility(View.VISIBLE);
        }
        // Posted so it runs after layout, when the measured heights read inside are non-zero.
        llAddTxtComposTop.post(new Runnable() {
            @Override
            public void run() {
                // The content field fills what is left of the screen: e.g. a 1920 px screen minus
                // 60 status bar, 600 top block, 120 button, 150 action bar and 75 px for 25dp at
                // density 3 leaves 915 px.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.getScreenHeight(rActivity)-
                        ScreenUtil.getStatusHeight(rActivity)-
                        llAddTxtComposTop.getHeight()-
                        tvAddExampleComCorNow.getHeight()-
                        actionBarAddTxtCompos.getHeight()-
                        ScreenUtil.dip2px(rActivity, 25));
                etAddTxtComposContent.setLayoutParams(layoutParams);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initEvent() {
        etAddTxtComposContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returns false so the field still handles the touch normally; setting the flag
                // only arms the keyboard listener.
                isInputConposContent = true;
                return false;
            }
        });

        addOnSoftKeyBoardVisibleListener();

        // addPicGvAdapter is assigned only in initData, so this registration needs initData to
        // have run before initEvent.
        addPicGvAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                switch (childView.getId()){
                    case R.id.rlAddComposGvItem:
                        break;
                    case R.id.imgAddComposGvItem:
                        // Only the empty placeholder tile opens the picker; tapping a real photo
                        // does nothing.
                        if(TextUtils.isEmpty((picList.get(position)))){
                            // The placeholder is removed first so size counts only real photos:
                            // with two photos, setPhotoCount gets 6 - 2 = 4. It is added back
                            // straight away because the picker returns later, through
                            // onActivityResult with code 233.
                            picList.remove("");
                            PhotoPicker.builder()
                                    .setPhotoCount(picCount-picList.size())
                                    .setShowCamera(true)
                                    .setShowGif(false)
                                    .setPreviewEnabled(true)
                                    .start(rActivity, 233);
                            picList.add("");
                        }
                        break;
                    case R.id.imgAddComposGvItemDel:
                        // After removal the list is renormalised to exactly one trailing
                        // placeholder: deleting one of six photos (no placeholder) leaves five
                        // photos plus the add tile, and deleting from five photos plus a
                        // placeholder leaves four plus one placeholder.
                        picList.remove(position);
                        if(picList.size()<6){
                            picList.remove("");
                            picList.add("");
                        }
                        addPicGvAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });

        // The section row and its text view both open the section popup; likewise the type row and
        // its text view both open the chooser under code 97.
        findViewById(R.id.llAddTxtComposStudySec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePop(0);
            }
        });

        findViewById(R.id.llAddTxtComposType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current labels go back to the chooser; its answer is read in
                // onActivityResult under request code 97.
                Intent intent = new Intent(rActivity, AddComposTypeActivity.class);
                intent.putExtra("title", "作文类别");
                intent.putExtra("genreStr", genreStr);
                intent.putExtra("matchStr", matchStr);
                intent.putExtra("gradeStr", gradeStr);
                startActivityForResult(intent, 97);
            }
        });

        tvAddTxtComTitleReq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChoosePop(1);
            }
        });

        tvAddTxtComposStudySec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChoosePop(0);
            }
        });

        tvAddTxtComposType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(rActivity, AddComposTypeActivity.class);
                intent.putExtra("title", "作文类别");
                intent.putExtra("genreStr", genreStr);
                intent.putExtra("matchStr", matchStr);
                intent.putExtra("gradeStr", gradeStr);
                startActivityForResult(intent, 97);
            }
        });

        tvAddTxtComposTitleRequestAddExtraPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One picture for the proposition requirement, returned under request code 96.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(rActivity, 96);
            }
        });

        tvAddExampleComCorNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked up front only when both values are set, so a mismatch is reported before
                // any missing-field message; Integer.valueOf receives the numeric strings produced
                // by the section popup and by getUserGradeNum.
                if(!TextUtils.isEmpty(grade)&&!TextUtils.isEmpty(studyRank)){
                    if(!AppConstants.isGradeSectionMatched(Integer.valueOf(grade),Integer.valueOf(studyRank))){
                        ToastUtil.showShort(rActivity, "学段年级不匹配");
                        return;
                    }
                }
                // Checks stop at the first failure, in this order: title, requirement text or
                // picture, category, section, then at least one real photo.
                if(compos.equals("pic")){    //图片作文
                    if(TextUtils.isEmpty(etAddTxtComposTitle.getText().toString())){
                        ToastUtil.showShort(rActivity, "请输入作文标题");
                        return;
                    }else if(TextUtils.isEmpty(etAddTxtComposTitleRequest.getText().toString())&&titlePicList==null){
                        ToastUtil.showShort(rActivity, "命题要求填写文字或上传配图");
                        return;
                    }else if(TextUtils.isEmpty(tvAddTxtComposType.getText().toString())){
                        ToastUtil.showShort(rActivity, "请选择作文类别");
                        return;
                    }else if(TextUtils.isEmpty(tvAddTxtComposStudySec.getText().toString())){
                        ToastUtil.showShort(rActivity, "请选择所属学段");
                        return;
                    }else{
                        // Skips the add-tile placeholder so only real photo paths are counted.
                        List<String> list = new ArrayList<>();
                        for(String str: picList){
                            if(!TextUtils.isEmpty(str)){
                                list.add(str);
                            }
                        }
                        if(list.size()==0){
                            ToastUtil.showShort(rActivity, "请选择作文图片");
                            return;
                        }
                        // Within this class the category and section texts checked above are set
                        // only together with grade and studyRank, so both values are present here.
                        if(!AppConstants.isGradeSectionMatched(Integer.valueOf(grade),Integer.valueOf(studyRank))){
                            ToastUtil.showShort(rActivity, "学段年级不匹配");
                            return;
                        }
                        // The loading overlay is dismissed only in createExampleOrder's request
                        // callbacks.
                        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                        // Essay photos upload first; the proposition picture, if one was picked,
                        // uploads inside that callback, so createExampleOrder runs once after both
                        // have finished, with the first uploaded address.
                        QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, picList, new QiNiuUploadUtils.OnUploadListener() {
                            @Override
                            public void uploadDone(final List<UploadPicModel> list) {
                                //如果有配图
                                if(titlePicList!=null){
                                    QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, titlePicList, new QiNiuUploadUtils.OnUploadListener() {
                                        @Override
                                        public void uploadDone(List<UploadPicModel> titlePicModel) {
                                            createExampleOrder(list, titlePicModel.get(0).getResource_adress());
                                       }
                                    });
                                }else {
                                    createExampleOrder(list, "");
                                }
                            }
                        });
                    }
                }else if(compos.equals("txt")){   //文字作文
                    // Same check order as the picture branch, with the essay body required instead
                    // of photos.
                    if(TextUtils.isEmpty(etAddTxtComposTitle.getText().toString())){
                        ToastUtil.showShort(rActivity, "请输入作文标题");
                        return;
                    }else if(TextUtils.isEmpty(etAddTxtComposTitleRequest.getText().toString())&&titlePicList==null){
                        ToastUtil.showShort(rActivity, "命题要求填写文字或上传配图");
                        return;
                    }else if(TextUtils.isEmpty(tvAddTxtComposType.getText().toString())){
                        ToastUtil.showShort(rActivity, "请选择作文类别");
                        return;
                    }else if(TextUtils.isEmpty(tvAddTxtComposStudySec.getText().toString())){
                        ToastUtil.showShort(rActivity, "请选择所属学段");
                        return;
                    }else if(TextUtils.isEmpty(etAddTxtComposContent.getText().toString())){
                        ToastUtil.showShort(rActivity, "请输入作文正文");
                        return;
                    }else{
                        if(!AppConstants.isGradeSectionMatched(Integer.valueOf(grade),Integer.valueOf(studyRank))){
                            ToastUtil.showShort(rActivity, "学段年级不匹配");
                            return;
                        }
                        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                        if(titlePicList!=null){
                            QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, titlePicList, new QiNiuUploadUtils.OnUploadListener() {
                                @Override
                                public void uploadDone(List<UploadPicModel> titlePicModel) {
                                    // Text essays pass null as the photo list; createExampleOrder
                                    // reads the body from the content field instead.
                                    createExampleOrder(null, titlePicModel.get(0).getResource_adress());
                                }
                            });
                        }else {
                            createExampleOrder(null, "");
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Chooses the correction screen opened after a successful create; any other compos value
        // leaves intent2Next unassigned.
        if(compos.equals("pic")){
            intent2Next = new Intent(rActivity, CorrectExamplePicActivity.class);
        }else if(compos.equals("txt")){
            intent2Next = new Intent(rActivity, CorrectExampleTxtActivity.class);
        }
        // Starts with only the placeholder, so the grid first shows just the add tile.
        picList = new ArrayList<>();
        picList.add("");
        addPicGvAdapter = new AddPicGvAdapter(rActivity, R.layout.layout_add_pic_compos_gv_item);
        gvAddPicCompos.setAdapter(addPicGvAdapter);
        addPicGvAdapter.setData(picList);
    }

    /****************************************************************************
    * @des 创建范例作文订单
    * @parameters                                                      [list：图片作文]
    ****************************************************************************/
    private void createExampleOrder(List<UploadPicModel> list, String titlePicUrl){
        // Field values are read when the uploads finish, not when submit was tapped, so edits made
        // during the upload are included.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        map.put("compos_title", etAddTxtComposTitle.getText().toString());
        map.put("proposition_requirement", etAddTxtComposTitleRequest.getText().toString());
        map.put("proposition_requirement_pic", titlePicUrl);
        map.put("study_rank", studyRank);   //学段：1小学，2初中，3高中
        map.put("study_section", grade);    //年级
        map.put("compos_genre", genreNum);
        map.put("match_compos", matchNum);
        // content_type is "1" for photo essays, which carry pic_list, and "2" for text essays,
        // which carry compos_content.
        if(compos.equals("pic")){           //图片作文
            map.put("content_type", "1");
            // Gson serialises the upload models, so the field names of UploadPicModel become the
            // JSON keys.
            map.put("pic_list", new Gson().toJson(list));
        }else if(compos.equals("txt")){     //文字作文
            map.put("content_type", "2");
            map.put("compos_content", etAddTxtComposContent.getText().toString());
        }
        OkHttpUtils.post().url(ServerUrl.CREATE_EXAMPLE_ORDER)
                .params(map)
                .build()
                .execute(new CreateExampleInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request only the log and the overlay change; the page stays
                        // open so submit can be tapped again.
                        Log.e("ExampleInfoCallback", e.toString());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onResponse(ExampleInfoVo response, int id) {
                        Log.e("CREATE_EXAMPLE_ORDER", response.toString());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                        // Flag "1" forwards the returned data to the correction screen and closes
                        // this page; "0" shows the server message; any other flag only dismisses
                        // the overlay.
                        if(response.getFlag().equals("1")){
                            intent2Next.putExtra("exampleInfo", response.getData());
                            startActivity(intent2Next);
                            finish();
                        }
                        if(response.getFlag().equals("0")){
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /****************************************************************************
    * @des 选择学段pop
    ****************************************************************************/
    private void showChoosePop(int type){
        View view = View.inflate(this, R.layout.layout_add_compos_study_section_pop, null);
        //这里的175是指pop显示的实际高度，单位要转换为dp
        float popHeight = 0;
        // Both known types use 175dp; any other type leaves the height at 0.
        switch (type){
            case 0:
            case 1:
                popHeight = 175;
        }
        // Full-width popup whose last argument makes it focusable, shown against the bottom of the
        // window.
        final PopupWindow sharePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(rActivity,popHeight),true);
        sharePop.setTouchable(true);
        sharePop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        sharePop.setOutsideTouchable(false);
        sharePop.setAnimationStyle(R.style.shareAnim);
        sharePop.showAtLocation(tvAddTxtComTitleReq, Gravity.BOTTOM, 0, 0);
        // toggleBright runs once on show and once on dismiss, so each popup dims the window and
        // then restores it.
        sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        toggleBright();
        ListView lvAddComposChoosePop = (ListView) view.findViewById(R.id.lvAddComposChoosePop);
        ChangeColorTextView tvAddComposChoosePopTitle = (ChangeColorTextView) view.findViewById(R.id.tvAddComposChoosePopTitle);
        final AddComposPopListAdapter adapter = new AddComposPopListAdapter(rActivity, R.layout.layout_add_compos_study_section_pop_item);
        lvAddComposChoosePop.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Any child click closes the popup after this switch, whether or not it changed a
                // value.
                switch (childView.getId()){
                    case R.id.tvAddComposChoosePopListItemContent:
                        adapter.setChoosePosition(position);
                        adapter.notifyDataSetChanged();
                        switch (type){
                            case 0:
                                // Position maps to the section number: 小学 0→"1", 初中 1→"2", 高中
                                // 2→"3", matching the list built below and the study_rank values.
                                intent2Next.putExtra("studySectionNum", ""+(position+1));
                                tvAddTxtComposStudySec.setText(adapter.getItem(position));
                                studyRank = String.valueOf(position+1);
                                break;
                            case 1:
                                String title = adapter.getItem(position);
                                // Drops the first three characters of the chosen resource entry
                                // before placing the rest in the requirement field.
                                etAddTxtComposTitleRequest.setText(title.substring(3));
                                break;
                            default:
                                break;
                        }
                        break;
                }
                sharePop.dismiss();
            }
        });
        // The list is filled after the click listener is set, which works because the listener
        // reads adapter items only at click time.
        List<String> list = new ArrayList<>();
        switch (type){
            case 0:
                tvAddComposChoosePopTitle.setText("所属学段");
                list.add("小学");
                list.add("初中");
                list.add("高中");
                break;
            case 1:
                tvAddComposChoosePopTitle.setText("常用快捷命题要求");
                String[] array = getResources().getStringArray(R.array.titleReqTagArr);
                for(String str :array){
                    list.add(str);
                }
                break;
            default:
                break;
        }
        adapter.setData(list);
        view.findViewById(R.id.tvAddComposChoosePopCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePop.dismiss();
            }
        });
    }

    /****************************************************************************
    * @des 获取学段的筛选值
    ****************************************************************************/
    private void setStudySection(){
        // Looks up the filter_id of the parent filter labelled 学段; if several match the last wins,
        // and if none match an empty id is posted.
        String filter_id = "";
        List<FilterParentValueVo.FilterParentValueData> list = AppVariables.INSTANCE.getFilterParentValueVo().getData();
        for(FilterParentValueVo.FilterParentValueData data : list){
            if(data.getLabel().equals("学段")){
                filter_id = data.getFilter_id();
            }
        }
        OkHttpUtils.post().url(ServerUrl.APP_FILTER_CHILD_VALUE)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("filter_id", filter_id)
                .build()
                .execute(new AppFilterChildValueCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("getChildFilterValue", e.toString());
                    }

                    @Override
                    public void onResponse(FilterChildValueVo response, int id) {
                        // The child values are only logged; nothing on the page is updated.
                        Log.e("response", response.toString());
                    }
                });
    }

    /****************************************************************************
    * @des 背景变亮变暗
    ****************************************************************************/
    private void toggleBright(){
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.5f--1f的
        animUtil.setValueAnimator(0.5f, 1f, 300);
        // The animator sweeps 0.5→1 over 300 ms. With bright false the alpha is 1.5 - progress,
        // going 1.0→0.5 (dim); with bright true it follows progress, going 0.5→1.0 (restore).
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        // Flipping at the end rather than at the start keeps one formula in force for the whole
        // run.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exact comparison: the dim flag is cleared only at exactly 1.0, which the formula gives
        // when brightening reaches progress 1 or when dimming starts at progress 0.5.
        if (bgAlpha == 1.0f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 233 returns picker results for the essay photos.
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            if (data != null) {
                // The placeholder is taken out, new paths are appended until six are held with a
                // toast for each extra path, and the placeholder returns only if room remains.
                // E.g. four photos plus three picked keeps two new ones, shows one toast, and
                // leaves six tiles with no add tile.
                picList.remove("");
                for(String str : data.getStringArrayListExtra("SELECTED_PHOTOS")){
                    if(picList.size()<6){
                        picList.add(str);
                    }else {
                        ToastUtil.showShort(rActivity, "最多上传6张图片");
                    }
                }
                if(picList.size()<6){
                    picList.add("");
                }
                addPicGvAdapter.notifyDataSetChanged();
            }
        }else if (resultCode == Activity.RESULT_OK && requestCode == 96) {
            if (data != null) {
                // Replaces any earlier pick; only the first path is previewed, and on submit its
                // upload address is posted.
                titlePicList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                Glide.with(rActivity).load(titlePicList.get(0)).into(imgAddTxtComposTitleRequestExtraPic);
            }
        }else if(resultCode == Activity.RESULT_OK && requestCode == 97){
            if(data!=null){
                // The category label is grade, genre and match joined by spaces; the submit check
                // only tests that this text is non-empty.
                tvAddTxtComposType.setText(data.getStringExtra("grade") + " " +
                                data.getStringExtra("genre") + " " +
                                data.getStringExtra("match"));
                Log.e("onActivityResult", data.getStringExtra("gradeResultList"));
                Log.e("onActivityResult", data.getStringExtra("genreResultList"));
                Log.e("onActivityResult", data.getStringExtra("matchResultList"));
                genreNum = data.getStringExtra("genreResultList");
                matchNum = data.getStringExtra("matchResultList");
                // The grade label is turned into its number here; its range check against
                // studyRank happens on submit.
                grade = String.valueOf(AppConstants.getUserGradeNum(data.getStringExtra("grade")));
                genreStr = data.getStringExtra("genre");
                matchStr = data.getStringExtra("match");
                gradeStr = data.getStringExtra("grade");
            }
        }
    }

    /**
     * Keyboard state seen on the previous handled layout, used to detect the change from hidden to
     * visible.
     */
    boolean isVisiableForLast = false;
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;

    /****************************************************************************
    * @des 添加软键盘可见性监听函数
    ****************************************************************************/
    public void addOnSoftKeyBoardVisibleListener() {
        final View decorView = getWindow().getDecorView();
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Layouts before the content field is touched are ignored, so keyboards opened for
                // other fields leave the spacer alone.
                if(!isInputConposContent){
                    return;
                }
                Rect rect = new Rect();
                // 获取当前页面窗口的显示范围
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.bottom - rect.top;
                int screenHeight = decorView.getHeight();
                // A visible area below 80% of the decor height counts as the keyboard being open:
                // e.g. 1100 of 2000 gives 0.55.
                double ratio = (double) displayHeight / screenHeight;
                boolean isVisible;
                if (ratio < 0.8) {
                    // 可见区域明显小于窗口高度，说明软键盘弹出
                    isVisible = true;
                } else {
                    isVisible = false;
                }

                int resourceId = 0;
                try {
                    // Reads the status bar height through the internal dimen class by reflection;
                    // on any exception resourceId stays 0 and the status bar is not subtracted.
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    resourceId = rActivity.getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Measured only on a change from hidden to visible: e.g. 2000 - 1100 - 60 status
                // bar - 120 navigation bar = 720. The initial 500 is always replaced before it is
                // read, because the first visible layout is always such a change.
                if (isVisible && isVisible != isVisiableForLast) {
                    keyboardHeight = screenHeight - displayHeight - resourceId - ScreenUtil.getNavigationBarHeight(rActivity);
                    Log.e("keyboardHeight", ""+keyboardHeight);
                }

                if (isVisible) {
                    // The spacer below the content is the keyboard height minus 61dp, e.g. 720 -
                    // 183 = 537 px at density 3.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            keyboardHeight - ScreenUtil.dip2px(rActivity, 61));
                    viewAddTxtComposContent.setLayoutParams(layoutParams);
                    viewAddTxtComposContent.setVisibility(View.VISIBLE);
                } else {
                    viewAddTxtComposContent.setVisibility(View.GONE);
                    // Resetting the gate stops further processing until the content field is
                    // touched again.
                    isInputConposContent = false;
                }

                isVisiableForLast = isVisible;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Last measured keyboard height in pixels, used to size the spacer.
     */
    public int keyboardHeight = 500;

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so a newer instance's reference survives when this
        // one is destroyed.
        if (INSTANCE == this) {
            INSTANCE = null;
        }
        super.onDestroy();
    }
}
