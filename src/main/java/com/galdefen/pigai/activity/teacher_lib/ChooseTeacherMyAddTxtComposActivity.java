/*
 * Collects a new text composition for a teacher chosen on an earlier screen: title, proposition
 * requirement (text and/or one picture), category, study section and body. initData builds the
 * AddComposModel and the intent for the order confirmation screen from the "chooseTeacher" extra.
 * initEvent wires the buttons, the pickers and the soft-keyboard listener. onActivityResult writes
 * the photo picker's and category screen's results into the model and the views. Save validates,
 * uploads any picture, then posts a temporary composition. Done validates, copies the fields into
 * the model and moves on to ChooseTeacherEnsureOrderActivity.
 */
package com.galdefen.pigai.activity.teacher_lib;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.bumptech.glide.Glide;
import com.galdefen.basic.activity.GaldefenBaseActivity;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.mine.my_compos.MyComposActivity;
import com.galdefen.pigai.activity.sub_compos.AddComposTypeActivity;
import com.galdefen.pigai.adapter.AddComposPopListAdapter;
import com.galdefen.pigai.callback.AppFilterChildValueCallback;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AddComposModel;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.FilterChildValueVo;
import com.galdefen.pigai.entity.FilterParentValueVo;
import com.galdefen.pigai.entity.TeacherListVo;
import com.galdefen.pigai.entity.UploadPicModel;
import com.galdefen.pigai.utils.AnimUtil;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.utils.QiNiuUploadUtils;
import com.galdefen.pigai.widget.ChangeColorTextView;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

public class ChooseTeacherMyAddTxtComposActivity extends GaldefenBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarAddTxtCompos)
    MyTopActionBar actionBarAddTxtCompos;

    @BindView(R.id.etAddTxtComposTitle)
    EditText etAddTxtComposTitle;
    @BindView(R.id.etAddTxtComposTitleRequest)
    EditText etAddTxtComposTitleRequest;
    @BindView(R.id.tvAddTxtComposTitleRequestAddExtraPic)
    TextView tvAddTxtComposTitleRequestAddExtraPic;
    @BindView(R.id.imgAddTxtComposTitleRequestExtraPic)
    ImageView imgAddTxtComposTitleRequestExtraPic;
    @BindView(R.id.tvAddTxtComposType)
    TextView tvAddTxtComposType;
    @BindView(R.id.tvAddTxtComposStudySec)
    TextView tvAddTxtComposStudySec;
    @BindView(R.id.etAddTxtComposContent)
    EditText etAddTxtComposContent;
    @BindView(R.id.viewAddTxtComposContent)
    LinearLayout viewAddTxtComposContent;

    //底部
    @BindView(R.id.tvAddTxtComSave)
    TextView tvAddTxtComSave;
    @BindView(R.id.tvAddTxtComDone)
    TextView tvAddTxtComDone;
    //常用命题要求快捷选择
    @BindView(R.id.tvAddTxtComTitleReq)
    TextView tvAddTxtComTitleReq;

    @BindView(R.id.llAddTxtComposTop)
    LinearLayout llAddTxtComposTop;
    @BindView(R.id.llAddTxtComBottom)
    LinearLayout llAddTxtComBottom;

    /**
     * Shared model filled in piece by piece; created in initData, so initEvent's click handlers
     * read it only after initData has run.
     */
    AddComposModel addComposModel;
    /**
     * Set when the body editor is touched and cleared when the keyboard hides; the global layout
     * listener ignores layout passes while it is false.
     */
    private boolean isInputConposContent = false;
    //作文类别页返回的学段年级等信息
    private String gradeStr = "", genreStr = "", matchStr = "";

    /**
     * Current window alpha while the popup dim animation runs; 1.0 means undimmed.
     */
    private float bgAlpha = 1.0f;
    /**
     * Which way the next toggleBright runs; false dims from 1.0 to 0.5, true brightens back, and
     * it flips when each animation ends.
     */
    private boolean bright = false;
    private AnimUtil animUtil = new AnimUtil();
    /**
     * Keyboard height in pixels; the 500 default is replaced the first time the keyboard is seen
     * opening while the body is being edited.
     */
    public int keyboardHeight = 500;

    /**
     * Keyboard visibility from the previous layout pass, so keyboardHeight is measured only on a
     * hidden-to-shown change.
     */
    boolean isVisiableForLast = false;

    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;
    /**
     * Built once in initData and reused; each Done tap overwrites the same extra keys before
     * starting it again.
     */
    private Intent intent2Next;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_add_txt_compos;
    }

    @Override
    protected void initGui() {
        // Gives the placeholder view exactly the status bar height so the content starts below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);

        actionBarAddTxtCompos.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "新增作文", 3, null);

        // Posted so it runs after the first layout, when the header, footer and action bar report
        // real heights instead of 0.
        llAddTxtComposTop.post(new Runnable() {
            @Override
            public void run() {
                // Body height is the screen minus the status bar, top block, bottom bar, action
                // bar and 30dp; e.g. 1920 - 72 - 600 - 150 - 144 - 90 (30dp at density 3) = 864
                // pixels.
                LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.getScreenHeight(rActivity) - ScreenUtil.getStatusHeight(rActivity) - llAddTxtComposTop.getHeight() - llAddTxtComBottom.getHeight() - actionBarAddTxtCompos.getHeight() - ScreenUtil.dip2px(rActivity, 30));
                etAddTxtComposContent.setLayoutParams(lps);
            }
        });
    }

    @Override
    protected void initEvent() {
        // Returning false lets the EditText still handle the touch (focus, cursor); the listener
        // only marks that the body is being edited.
        etAddTxtComposContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isInputConposContent = true;
                return false;
            }
        });

        // Registered once here; it stays attached to the decor view's tree observer for the life
        // of the window.
        addOnSoftKeyBoardVisibleListener();


        tvAddTxtComTitleReq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePop(1);
            }
        });
        tvAddTxtComSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first empty field, so only one toast is
                // shown per tap.
                if (TextUtils.isEmpty(etAddTxtComposTitle.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请输入作文标题");
                } else if (TextUtils.isEmpty(etAddTxtComposTitleRequest.getText().toString()) && TextUtils.isEmpty(addComposModel.getComTitleReqExtraPic())) {
                    ToastUtil.showShort(rActivity, "命题要求填写文字或上传配图");
                } else if (TextUtils.isEmpty(tvAddTxtComposType.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请选择作文类别");
                } else if (TextUtils.isEmpty(tvAddTxtComposStudySec.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请选择所属学段");
                } else if (TextUtils.isEmpty(etAddTxtComposContent.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请输入作文正文");
                } else {
                    // The section number comes from the category screen and the rank number from
                    // the teacher; in this class both the category text and the section number are
                    // set together in onActivityResult, so the category check above ensures a
                    // section number is present before Integer.valueOf.
                    if (AppConstants.isGradeSectionMatched(Integer.valueOf(addComposModel.getComStudySectionNum()), Integer.valueOf(addComposModel.getComStudyRankNum()))) {
                        // The model holds a local file path at this point; it has to be uploaded
                        // before the save request can refer to it.
                        if (!TextUtils.isEmpty(addComposModel.getComTitleReqExtraPic())) {
                            List<String> list = new ArrayList<>();
                            list.add(addComposModel.getComTitleReqExtraPic());
                            // Saving waits for the upload callback, so tempSaveCompos sees the
                            // remote address rather than the local path.
                            QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, list, new QiNiuUploadUtils.OnUploadListener() {
                                @Override
                                public void uploadDone(List<UploadPicModel> uploadDoneModels) {
                                    // Exactly one path was sent, so the first result replaces the
                                    // stored path with the uploaded resource address.
                                    addComposModel.setComTitleReqExtraPic(uploadDoneModels.get(0).getResource_adress());
                                    tempSaveCompos();
                                }
                            });
                        } else {
                            tempSaveCompos();
                        }
                    } else {
                        ToastUtil.showShort(rActivity, "学段年级不匹配");
                    }
                }
            }
        });

        tvAddTxtComDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etAddTxtComposTitle.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请输入作文标题");
                } else if (TextUtils.isEmpty(etAddTxtComposTitleRequest.getText().toString()) && TextUtils.isEmpty(addComposModel.getComTitleReqExtraPic())) {
                    ToastUtil.showShort(rActivity, "命题要求填写文字或上传配图");
                } else if (TextUtils.isEmpty(tvAddTxtComposType.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请选择作文类别");
                } else if (TextUtils.isEmpty(tvAddTxtComposStudySec.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请选择所属学段");
                } else if (TextUtils.isEmpty(etAddTxtComposContent.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请输入作文正文");
                } else {
                    // Same checks as Save; Done differs only in what happens once they pass.
                    if (AppConstants.isGradeSectionMatched(Integer.valueOf(addComposModel.getComStudySectionNum()), Integer.valueOf(addComposModel.getComStudyRankNum()))) {
                        addComposModel.setComTitle(etAddTxtComposTitle.getText().toString());
                        addComposModel.setComTitleReq(etAddTxtComposTitleRequest.getText().toString());
                        addComposModel.setComContent(etAddTxtComposContent.getText().toString());
                        // Marks this composition as text content for the next screen.
                        addComposModel.setComContentType("txt");
                        intent2Next.putExtra("addComposModel", addComposModel);
                        // The teacher chosen earlier is forwarded unchanged so the order screen
                        // receives it alongside the composition.
                        intent2Next.putExtra("chooseTeacher", getIntent().getSerializableExtra("chooseTeacher"));
                        startActivity(intent2Next);
                    } else {
                        ToastUtil.showShort(rActivity, "学段年级不匹配");
                    }
                }
            }
        });


        // The whole category row and its text view both open the same category screen with request
        // code 0x61, which onActivityResult matches.
        findViewById(R.id.llAddTxtComposType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(rActivity, AddComposTypeActivity.class);
                intent.putExtra("title", "作文类别");
                intent.putExtra("genreStr", genreStr);
                intent.putExtra("matchStr", matchStr);
                intent.putExtra("gradeStr",gradeStr);
                // Earlier selections are passed back so a repeat visit starts from the last
                // choice.
                startActivityForResult(intent, 0x61);

            }
        });

        tvAddTxtComposType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(rActivity, AddComposTypeActivity.class);
                intent.putExtra("title", "作文类别");
                intent.putExtra("genreStr", genreStr);
                intent.putExtra("matchStr", matchStr);
                intent.putExtra("gradeStr",gradeStr);
                startActivityForResult(intent, 0x61);
            }
        });
        //去选择数据作为配图
        tvAddTxtComposTitleRequestAddExtraPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One photo at most, camera allowed, GIFs excluded; the result returns under
                // PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(rActivity, PhotoPicker.REQUEST_CODE);
            }
        });
    }

    @Override
    protected void initData() {
        addComposModel = new AddComposModel();
        // The "compos" extra tells the order screen this is a text composition.
        intent2Next = new Intent(rActivity, ChooseTeacherEnsureOrderActivity.class);
        intent2Next.putExtra("compos", "txt");

        // The teacher object supplies the study section, which fixes the rank number used later by
        // the grade/section match check.
        TeacherListVo.TeacherListData teacherListData = (TeacherListVo.TeacherListData) getIntent().getSerializableExtra("chooseTeacher");

        // Shows the teacher's study section as text while the model keeps its numeric value as a
        // string.
        tvAddTxtComposStudySec.setText(AppConstants.getStudySectionStr(teacherListData.getStudy_section()));
        addComposModel.setComStudyRankNum(String.valueOf(teacherListData.getStudy_section()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /* 选择了图片 */
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            // A cancelled or empty result leaves the model and views unchanged.
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // Only the first selected path is used, matching the picker limit of one photo.
                Glide.with(rActivity)
                        .load(photos.get(0))
                        .into(imgAddTxtComposTitleRequestExtraPic);

                // Stores the local path; Save later swaps it for the uploaded address.
                addComposModel.setComTitleReqExtraPic(photos.get(0));
            }
            /* 选择了作文类别 */
        } else if (resultCode == RESULT_OK && requestCode == 0x61) {
            if (data != null) {
                // Builds the category label "grade | genre" and appends " | match" only when a
                // match is given, e.g. grades A, genre B, no match gives "A | B".
                StringBuilder tv = new StringBuilder(data.getStringExtra("grade") + " | " + data.getStringExtra("genre"));
                if (!TextUtils.isEmpty(data.getStringExtra("match"))) {
                    tv.append(" | ").append(data.getStringExtra("match"));
                }
                tvAddTxtComposType.setText(tv.toString());
                Log.e("onActivityResult", data.getStringExtra("gradeResultList"));
                Log.e("onActivityResult", data.getStringExtra("genreResultList"));
                Log.e("onActivityResult", data.getStringExtra("matchResultList"));

                //填写addComposModel
                addComposModel.setComGenreId(data.getStringExtra("genreResultList"));
                // The model keeps both the ids (the result-list extras) for the server and the
                // display names.
                addComposModel.setComGenreName(data.getStringExtra("genre"));
                // The grade name is turned into a number here; this is the section number later
                // compared against the teacher's rank.
                addComposModel.setComStudySectionNum("" + AppConstants.getUserGradeNum(data.getStringExtra("grade")));
                addComposModel.setComMatchComposId(data.getStringExtra("matchResultList"));
                addComposModel.setComMatchComposName(data.getStringExtra("match"));

                // Remembered so the next trip to the category screen can be given the current
                // selection.
                genreStr = data.getStringExtra("genre");
                matchStr = data.getStringExtra("match");
                gradeStr = data.getStringExtra("grade");

            }
        }
    }


    /**
     * Shows a bottom popup list: type 0 picks the study section, type 1 picks a quick proposition
     * requirement; both use a 175dp height. In the shown code it is only opened with type 1.
     */
    private void showChoosePop(int type) {
        View popView = View.inflate(this, R.layout.layout_add_compos_study_section_pop, null);
        float popHeight = 0;
        switch (type) {
            case 0:
                popHeight = 175;
                break;
            case 1:
                popHeight = 175;
                break;
        }
        // Focusable popup spanning the full width; the transparent background drawable is set
        // before showing it.
        PopupWindow sharePop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(rActivity, popHeight), true);
        sharePop.setTouchable(true);
        sharePop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePop.setOutsideTouchable(false);
        sharePop.setAnimationStyle(R.style.shareAnim);
        // Anchored to the window bottom with no offset, so it slides up under the shareAnim style.
        sharePop.showAtLocation(tvAddTxtComTitleReq, Gravity.BOTTOM, 0, 0);

        // Dismissing runs toggleBright a second time, reversing the dim started below when the
        // popup opened.
        sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        toggleBright();


        ListView lvChooses = popView.findViewById(R.id.lvAddComposChoosePop);
        ChangeColorTextView tvTitle = popView.findViewById(R.id.tvAddComposChoosePopTitle);

        AddComposPopListAdapter adapter = new AddComposPopListAdapter(rActivity, R.layout.layout_add_compos_study_section_pop_item);
        lvChooses.setAdapter(adapter);
        // Any child click ends by dismissing the popup, whatever its id.
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                switch (childView.getId()) {
                    case R.id.tvAddComposChoosePopListItemContent:
                        // Highlights the chosen row before the popup closes.
                        adapter.setChoosePosition(position);
                        adapter.notifyDataSetChanged();
                        switch (type) {
                            case 0:
                                tvAddTxtComposStudySec.setText(adapter.getItem(position));

                                // Position is zero-based, so the three rows map to 1, 2 and 3.
                                addComposModel.setComStudyRankNum(String.valueOf(position + 1));
                                break;
                            case 1:
                                // Drops the first three characters of the chosen entry before
                                // filling the requirement field; an entry of 10 characters leaves
                                // its last 7.
                                etAddTxtComposTitleRequest.setText(adapter.getItem(position).substring(3));
                                break;
                        }
                        break;
                }
                sharePop.dismiss();
            }
        });

        // The list is filled after the listener is attached; setData hands the rows to the adapter
        // last.
        List<String> list = new ArrayList<>();
        switch (type) {
            case 0:
                tvTitle.setText("所属学段");
                list.add("小学");
                list.add("初中");
                list.add("高中");
                break;
            case 1:
                tvTitle.setText("常用快捷命题要求");
                // Quick requirements come from a string array resource, one row per element in
                // resource order.
                String[] titleReqArr = getResources().getStringArray(R.array.titleReqTagArr);
                for (String titleReq : titleReqArr) {
                    list.add(titleReq);
                }
                break;
        }

        adapter.setData(list);
    }

    private void setStudySection() {
        // 获取学段的筛选项
        String filterId = "";
        List<FilterParentValueVo.FilterParentValueData> dataList = AppVariables.INSTANCE.getFilterParentValueVo().getData();
        for (FilterParentValueVo.FilterParentValueData data : dataList) {
            if (data.getLabel().equals("学段")) {
                filterId = data.getFilter_id();
            }
        }
        OkHttpUtils.post().url(ServerUrl.APP_FILTER_CHILD_VALUE)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("filter_id", filterId)
                .build()
                .execute(new AppFilterChildValueCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("getChildFilterValue", e.toString());
                    }

                    @Override
                    public void onResponse(FilterChildValueVo response, int id) {
                        Log.e("response", response.toString());
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * 设置背景阴影
     */
    private void toggleBright() {
        // Animates 0.5 to 1.0 over 300 ms; the update listener below turns that into dimming or
        // brightening depending on bright.
        animUtil.setValueAnimator(0.5f, 1.0f, 300);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // When dimming, 1.5 - progress maps 0.5..1.0 onto 1.0..0.5; when brightening,
                // progress is used directly, so alpha rises from 0.5 to 1.0.
                bgAlpha = bright ? progress : 1.5f - progress;
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // Flipping only at the end means a toggle started mid-animation still uses the old
                // direction.
                bright = !bright;

            }
        });
        // Listeners are added on each call before starting, so each popup open and close runs one
        // animation.
        animUtil.startAnimator();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // Exactly 1 clears the dim-behind flag so a fully bright window is not dimmed; any other
        // value keeps it set.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * 暂存作文
     */
    private void tempSaveCompos() {
        // Builds the form for the temporary composition from the current views and the model
        // filled by the pickers.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("compos_title", etAddTxtComposTitle.getText().toString());
        params.put("content_type", "2");
        params.put("compos_content", etAddTxtComposContent.getText().toString());
        params.put("proposition_requirement", etAddTxtComposTitleRequest.getText().toString());
        params.put("marking_requirement", "");//评分要求
        params.put("compos_type", "1");
        params.put("study_rank", addComposModel.getComStudyRankNum());
        params.put("study_section", addComposModel.getComStudySectionNum());
        params.put("compos_genre", addComposModel.getComGenreId());
        params.put("match_compos", addComposModel.getComMatchComposId());
        params.put("cor_type", "");
        // After an upload this is the remote resource address; without a picture it is whatever
        // the model holds.
        params.put("proposition_requirement_pic", addComposModel.getComTitleReqExtraPic());
        params.put("pic_list", "");

        // The server message is toasted on every response; only flag "1" moves on to the user's
        // composition list.
        OkHttpUtils.post()
                .url(ServerUrl.CREATE_TEMP_COMPOS)
                .params(params)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("CREATE_TEMP_COMPOS", e.toString());
                        ToastUtil.showShort(rActivity, "保存失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("CREATE_TEMP_COMPOS", response.toString());
                        ToastUtil.showShort(rActivity, response.getMsg());
                        if (response.getFlag().equals("1")) {
                            //保存至我的作文
                            startActivity(new Intent(rActivity, MyComposActivity.class));
                        }
                    }
                });
    }

    /**
     * 添加软键盘监听
     */
    public void addOnSoftKeyBoardVisibleListener() {
        // 找到主界面的根布局
        final View decorView = getWindow().getDecorView();
        // Measures the visible window area on each layout pass to tell whether the soft keyboard
        // is up and resizes the spacer under the body editor.
        this.onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes are ignored until the body editor has been touched, so typing in
                // the title fields does not open the spacer.
                if (!isInputConposContent) {
                    return;
                }

                // 保存了UI可视界面的位置和尺寸的数据
                Rect rect = new Rect();
                // 获取界面可视区域的位置和尺寸信息，最终都放在Rect空间中
                decorView.getWindowVisibleDisplayFrame(rect);
                /*rootViewVisibleHeight就是主界面可见区域的高度：root view “应该”
                呈现的高度。*/
                int rootViewVisibleHeight = rect.bottom - rect.top;
                /*rootViewHeight是整个content层的高度，包含不可见区域的高度。*/
                int rootViewHeight = decorView.getHeight();
                /*如果不可见区域大于content层高度的20%，就认为键盘弹出了。*/
                boolean isShowing = ((rootViewVisibleHeight / (double) rootViewHeight) < 0.80);
                // Stays 0 if the reflective lookup below fails, which makes the computed keyboard
                // height larger by the status bar height.
                int statusBarHeight = 0;
                // Reads the status bar height through the platform's internal dimen class by
                // reflection.
                try {
                    // 获取系统状态栏高度的类
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = rActivity.getResources().getDimensionPixelSize(x);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Measured only when the keyboard changes from hidden to shown; e.g. decor height
                // 2000, visible 1200 (ratio 0.6, under 0.80), status bar 72, navigation bar 144
                // gives 2000 - 1200 - 72 - 144 = 584.
                if ((isShowing && isShowing != isVisiableForLast)) {
                    keyboardHeight = rootViewHeight - rootViewVisibleHeight - statusBarHeight
                            - ScreenUtil.getNavigationBarHeight(rActivity);
                    Log.e("keyboardHeight", "" + keyboardHeight);
                }
                // The spacer fills the keyboard height minus 66dp so the body text can scroll
                // above the keyboard.
                if (isShowing) {// 键盘弹出
                    LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight - ScreenUtil.dip2px(rActivity, 66));
                    viewAddTxtComposContent.setLayoutParams(lps);
                    viewAddTxtComposContent.setVisibility(View.VISIBLE);
                } else {
                    // On hiding, the spacer is removed and the flag is reset, so the next layout
                    // passes are ignored until the body is touched again.
                    viewAddTxtComposContent.setVisibility(View.GONE);
                    isInputConposContent = false;
                }
                // save current visible state.
                isVisiableForLast = isShowing;
            }
        };
        // Added to the decor view's observer so it sees every layout change of the whole window,
        // including keyboard resizes.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this.onGlobalLayoutListener);
    }
}
