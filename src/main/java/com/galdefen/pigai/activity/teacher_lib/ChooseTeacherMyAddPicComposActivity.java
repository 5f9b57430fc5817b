/*
 * Lets a user prepare a picture essay for a chosen teacher. It collects a title, a proposition
 * requirement (typed text or one extra picture), a category, a study section and up to six essay
 * photos. It then either forwards the filled AddComposModel to ChooseTeacherEnsureOrderActivity or
 * uploads the pictures and saves a temporary essay on the server. The photo grid is driven by
 * picList, where an empty string stands for the add tile; the picker result, the delete handler
 * and the done button strip that marker and re-append it so it stays last. Category comes from
 * AddComposTypeActivity (request 97) and study section from a bottom popup, and the done and save
 * paths apply the same checks. initData must run before initEvent, because initEvent registers a
 * listener on the grid adapter that initData creates.
 */
package com.galdefen.pigai.activity.teacher_lib;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galdefen.basic.activity.GaldefenBaseActivity;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.mine.my_compos.MyComposActivity;
import com.galdefen.pigai.activity.sub_compos.AddComposTypeActivity;
import com.galdefen.pigai.adapter.AddComposPopListAdapter;
import com.galdefen.pigai.adapter.AddPicGvAdapter;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AddComposModel;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.TeacherListVo;
import com.galdefen.pigai.entity.UploadPicModel;
import com.galdefen.pigai.utils.AnimUtil;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.utils.QiNiuUploadUtils;
import com.galdefen.pigai.widget.ChangeColorTextView;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

public class ChooseTeacherMyAddPicComposActivity extends GaldefenBaseActivity {

    /**
     * Spacer whose height is set to the status bar height in initGui; it is also the anchor view
     * handed to the loading indicator.
     */
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarAddPicCompos)
    MyTopActionBar actionBarAddPicCompos;
    @BindView(R.id.etAddPicComposTitle)
    EditText etAddPicComposTitle;
    @BindView(R.id.etAddPicComposTitleRequest)
    EditText etAddPicComposTitleRequest;
    @BindView(R.id.tvAddPicComTitleReq)
    TextView tvAddPicComTitleReq;
    @BindView(R.id.tvAddPicComposTitleRequestAddExtraPic)
    TextView tvAddPicComposTitleRequestAddExtraPic;
    @BindView(R.id.imgAddPicComposTitleRequestExtraPic)
    ImageView imgAddPicComposTitleRequestExtraPic;
    @BindView(R.id.tvAddPicComposType)
    TextView tvAddPicComposType;
    @BindView(R.id.tvAddPicComposStudySection)
    TextView tvAddPicComposStudySection;
    @BindView(R.id.gvAddPicCompos)
    GridView gvAddPicCompos;
    @BindView(R.id.tvAddPicComSave)
    TextView tvAddPicComSave;
    @BindView(R.id.tvAddPicComDone)
    TextView tvAddPicComDone;
    /**
     * Upper bound on essay photos; the picker is asked for picCount minus the photos already held,
     * while the other size checks compare against a literal 6.
     */
    private int picCount = 6;
    private AddPicGvAdapter addPicGvAdapter;
    /**
     * Local photo paths shown in the grid; an empty string entry is the add tile and sits at the
     * end whenever fewer than six photos are held.
     */
    private List<String> picList;
    /**
     * Last category choices, sent back to AddComposTypeActivity so it can show the current
     * selection when reopened.
     */
    private String gradeStr = "";
    private String genreStr = "";
    private String matchStr = "";
    /**
     * bgAlpha is the window alpha last applied by the dimming animation; bright flips after each
     * run so successive toggleBright calls alternate between dimming and restoring.
     */
    private float bgAlpha = 1f;
    private boolean bright = false;
    private AnimUtil animUtil = new AnimUtil();
    /**
     * Accumulates the choices made here; the validation, the next screen and the save request all
     * read the grade number, section number and extra picture stored in it.
     */
    AddComposModel addComposModel;
    /**
     * Built once in initData with the "compos" extra set to "pic"; the done button adds the model
     * and teacher before starting it.
     */
    private Intent intent2Next;

    @Override
    protected void initGui() {
        // The cast assumes topView's parent in the layout is a LinearLayout.
        LinearLayout.LayoutParams topViewLp = (LinearLayout.LayoutParams) topView.getLayoutParams();
        topViewLp.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(topViewLp);
        // Left action-bar button just finishes this screen without saving anything.
        actionBarAddPicCompos.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                ChooseTeacherMyAddPicComposActivity.this.finish();
            }
        }, "新增图片作文", 3, null);
    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_add_pic_compos;
    }

    @Override
    protected void initEvent() {
        tvAddPicComSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure with a toast, so only
                // one problem is reported per tap.
                if (TextUtils.isEmpty(etAddPicComposTitle.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请输入作文标题");
                    return;
                }
                // Either typed requirement text or a chosen extra picture satisfies this check;
                // until upload, the picture field holds a local path.
                if (TextUtils.isEmpty(etAddPicComposTitleRequest.getText().toString()) && TextUtils.isEmpty(addComposModel.getComTitleReqExtraPic())) {
                    ToastUtil.showShort(rActivity, "命题要求填写文字或上传配图");
                    return;
                }
                if (TextUtils.isEmpty(tvAddPicComposType.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请选择作文类别");
                    return;
                }
                if (TextUtils.isEmpty(tvAddPicComposStudySection.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请选择所属学段");
                    return;
                }
                // Counts real photos only, skipping the add-tile marker, so a list holding just ""
                // counts as empty.
                List<String> tempAddPicList = new ArrayList<>();
                for (String item : picList) {
                    if (!TextUtils.isEmpty(item))
                        tempAddPicList.add(item);
                }
                if (tempAddPicList.size() == 0) {
                    ToastUtil.showShort(rActivity, "请选择作文图片");
                    return;
                }
                // Integer.valueOf parses the grade number stored by the category result and the
                // section number stored by initData or the section popup, then asks AppConstants
                // whether the two agree.
                if (!AppConstants.isGradeSectionMatched(Integer.valueOf(addComposModel.getComStudySectionNum()), Integer.valueOf(addComposModel.getComStudyRankNum()))) {
                    ToastUtil.showShort(rActivity, "学段年级不匹配");
                    return;
                }

                // The loading indicator shown here is dismissed only in the callbacks of
                // tempSaveCompos.
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                // The extra picture is uploaded first and its remote address written back into the
                // model, so that tempSaveCompos sends that address instead of the local path; only
                // then are the essay photos uploaded.
                if (!TextUtils.isEmpty(addComposModel.getComTitleReqExtraPic())) {
                    //有命题要求配图
                    List<String> picExtraList = new ArrayList<>();
                    picExtraList.add(addComposModel.getComTitleReqExtraPic());
                    QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, picExtraList, new QiNiuUploadUtils.OnUploadListener() {
                        @Override
                        public void uploadDone(List<UploadPicModel> uploadPicModels) {
                            //拿到了命题要求配图的AdressURL，给addComposModel赋值
                            addComposModel.setComTitleReqExtraPic(uploadPicModels.get(0).getResource_adress());
                            QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, picList, new QiNiuUploadUtils.OnUploadListener() {
                                @Override
                                public void uploadDone(List<UploadPicModel> uploadPicModelList) {
                                    // The upload results are serialised to JSON and sent as the
                                    // pic_list form field.
                                    tempSaveCompos(new Gson().toJson(uploadPicModelList));
                                }
                            });
                        }
                    });
                } else {
                    //没有命题要求配图
                    QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, picList, new QiNiuUploadUtils.OnUploadListener() {
                        @Override
                        public void uploadDone(List<UploadPicModel> uploadPicModelList) {
                            tempSaveCompos(new Gson().toJson(uploadPicModelList));
                        }
                    });
                }
            }
        });
        // Grid child clicks: the delete icon removes a photo and the image opens the picker when
        // it is the add tile; the item container click does nothing.
        addPicGvAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                switch (childView.getId()) {
                    case R.id.imgAddComposGvItemDel:
                        // Example: six photos and no marker, delete one, leaving five; all empty
                        // entries are stripped and one "" is appended, giving five photos plus the
                        // add tile. With three photos plus "", deleting a photo leaves two photos
                        // and one trailing "".
                        picList.remove(position);
                        if (picList.size() < 6) {
                            //在末尾补一个""作为添加按钮
                            for (Iterator<String> iterator = picList.iterator(); iterator.hasNext(); ) {
                                if (TextUtils.isEmpty(iterator.next())) {
                                    iterator.remove();
                                }
                            }
                            picList.add("");
                        }
                        addPicGvAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rlAddComposGvItem:
                        break;
                    case R.id.imgAddComposGvItem:
                        // Only the add tile, an empty entry, opens the picker; tapping a real
                        // photo does nothing.
                        if (TextUtils.isEmpty(picList.get(position))) {
                            picList.remove("");
                            // The marker is removed first so the count excludes it: with two
                            // photos plus "", size becomes 2 and the picker allows 6 - 2 = 4 more.
                            // The result arrives in onActivityResult under request 233.
                            PhotoPicker.builder()
                                    .setPhotoCount(picCount - picList.size())
                                    .setShowCamera(true)
                                    .setShowGif(false)
                                    .setPreviewEnabled(true)
                                    .start(rActivity, 233);
                            // Puts the add tile back at once because the picker result is
                            // delivered later, in onActivityResult.
                            picList.add("");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The category row and the tvAddPicComposType click in onViewClicked both open the same
        // selection screen under request 97, passing the previous choices.
        findViewById(R.id.llAddPicComposType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(rActivity, AddComposTypeActivity.class);
                intent.putExtra("title", "作文类别");
                intent.putExtra("genreStr", genreStr);
                intent.putExtra("matchStr", matchStr);
                intent.putExtra("gradeStr", gradeStr);
                startActivityForResult(intent, 97);
            }
        });
        findViewById(R.id.llAddPicComposStudySection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 is the study section popup.
                showChoosePop(0);
            }
        });
    }

    @Override
    protected void initData() {
        intent2Next = new Intent(rActivity, ChooseTeacherEnsureOrderActivity.class);
        intent2Next.putExtra("compos", "pic");
        addComposModel = new AddComposModel();
        picList = new ArrayList<>();
        // Grid starts with only the add tile.
        picList.add("");
        addPicGvAdapter = new AddPicGvAdapter(rActivity, R.layout.layout_add_pic_compos_gv_item);
        gvAddPicCompos.setAdapter(addPicGvAdapter);
        addPicGvAdapter.setData(picList);
        //获取传过来的老师信息实体类 自动带出学段
        TeacherListVo.TeacherListData teacherData = (TeacherListVo.TeacherListData) getIntent().getSerializableExtra("chooseTeacher");
        tvAddPicComposStudySection.setText(AppConstants.getStudySectionStr(teacherData.getStudy_section()));
        // Stores the teacher's study section number in the same field that the section popup later
        // overwrites with position + 1.
        addComposModel.setComStudyRankNum(String.valueOf(teacherData.getStudy_section()));
    }

    /**
     * Shows a bottom popup list: type 0 picks the study section, type 1 fills the requirement text
     * from preset phrases. The choice is applied in the item click handler, and showing or
     * dismissing the popup toggles the dimmed background.
     */
    private void showChoosePop(final int type) {
        View view = View.inflate(this, R.layout.layout_add_compos_study_section_pop, null);
        float popupHeight = 0;
        // Both known types use 175 dp; any other type would leave the height at 0.
        switch (type) {
            case 0:
            case 1:
                popupHeight = 175f;
                break;
        }
        // The last argument makes the popup focusable; the height is converted from dp to pixels.
        final PopupWindow sharePop = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(rActivity, popupHeight), true);
        sharePop.setTouchable(true);
        sharePop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePop.setOutsideTouchable(false);
        sharePop.setAnimationStyle(R.style.shareAnim);
        // Anchored at the bottom of the window through the done button's window token.
        sharePop.showAtLocation(tvAddPicComDone, Gravity.BOTTOM, 0, 0);
        sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        // Called once on show to dim, and again from the dismiss listener to restore, relying on
        // toggleBright alternating.
        toggleBright();
        final ListView lvChoice = (ListView) view.findViewById(R.id.lvAddComposChoosePop);
        ChangeColorTextView tvTitle = (ChangeColorTextView) view.findViewById(R.id.tvAddComposChoosePopTitle);
        final AddComposPopListAdapter addSchoolTeacherListAdapter = new AddComposPopListAdapter(rActivity, R.layout.layout_add_compos_study_section_pop_item);
        lvChoice.setAdapter(addSchoolTeacherListAdapter);
        addSchoolTeacherListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
                if (view.getId() == R.id.tvAddComposChoosePopListItemContent) {
                    // Marks the tapped row as chosen so the adapter can highlight it.
                    addSchoolTeacherListAdapter.setChoosePosition(position);
                    addSchoolTeacherListAdapter.notifyDataSetChanged();
                    switch (type) {
                        case 0:
                            tvAddPicComposStudySection.setText(addSchoolTeacherListAdapter.getItem(position));
                            //学段赋值
                            addComposModel.setComStudyRankNum(String.valueOf(position + 1));
                            break;
                        case 1:
                            String tempTitleReq = addSchoolTeacherListAdapter.getItem(position);
                            //这里替掉前面的序号 直接把命题要求填进去
                            etAddPicComposTitleRequest.setText(tempTitleReq.substring(3));
                            break;
                        default:
                            break;
                    }
                }
                // Any child click closes the popup, which also restores the brightness through the
                // dismiss listener.
                sharePop.dismiss();
            }
        });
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
                // Preset requirement phrases come from a string array resource.
                String[] titleReqTag = getResources().getStringArray(R.array.titleReqTagArr);
                for (String item : titleReqTag)
                    list.add(item);
                break;
            default:
                break;
        }
        addSchoolTeacherListAdapter.setData(list);
        view.findViewById(R.id.tvAddComposChoosePopCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePop.dismiss();
            }
        });
    }

    /**
     * Handles three requests: 233 adds essay photos, 96 sets the requirement picture and 97
     * applies the category choice; results without RESULT_OK or without data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 233) {
            //添加的照片到图片list里面
            if (data != null) {
                // Example: four photos plus "", three returned; the marker is removed, two are
                // added to reach six, the third triggers a toast, and no marker is re-added
                // because the list is full.
                picList.remove("");
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (String pic : photos) {
                    if (picList.size() < 6) {
                        picList.add(pic);
                    } else {
                        // The toast is shown once for each photo that does not fit.
                        ToastUtil.showShort(rActivity, "最多上传6张图片");
                    }
                }
                if (picList.size() < 6) {
                    picList.add("");
                }
                addPicGvAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == RESULT_OK && requestCode == 96) {
            //命题要求配图
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Only the first returned path is used, matching the picker limit of 1 set for
                // request 96; it is previewed and kept as a local path until the save path uploads
                // it.
                Glide.with(rActivity).load(photos.get(0)).into(imgAddPicComposTitleRequestExtraPic);
                addComposModel.setComTitleReqExtraPic(photos.get(0));
            }
        } else if (resultCode == RESULT_OK && requestCode == 97) {
            if (data != null) {
                //作文类别选择 后的赋值操作
                String composTypeStr = data.getStringExtra("grade") + " | " + data.getStringExtra("genre");
                if (!TextUtils.isEmpty(data.getStringExtra("match")))
                    composTypeStr += " | " + data.getStringExtra("match");
                tvAddPicComposType.setText(composTypeStr);
                Log.e("onActivityResult", data.getStringExtra("gradeResultList"));
                Log.e("onActivityResult", data.getStringExtra("genreResultList"));
                Log.e("onActivityResult", data.getStringExtra("matchResultList"));
                //作文的作文类别 id赋值
                addComposModel.setComGenreId(data.getStringExtra("genreResultList"));
                addComposModel.setComGenreName(data.getStringExtra("genre"));
                // The grade name is converted to its number through AppConstants; appending ""
                // turns it into the string the model stores.
                addComposModel.setComStudySectionNum(AppConstants.getUserGradeNum(data.getStringExtra("grade")) + "");
                addComposModel.setComMatchComposId(data.getStringExtra("matchResultList"));
                addComposModel.setComMatchComposName(data.getStringExtra("match"));
                //下次打开类别选择时显示已选类型
                genreStr = data.getStringExtra("genre");
                matchStr = data.getStringExtra("match");
                gradeStr = data.getStringExtra("grade");
            }
        }
    }

    /**
     * Handles the done button, the preset requirement popup, the requirement picture picker and
     * the category screen.
     */
    @OnClick({R.id.tvAddPicComDone, R.id.tvAddPicComTitleReq, R.id.tvAddPicComposTitleRequestAddExtraPic, R.id.tvAddPicComSave, R.id.tvAddPicComposType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAddPicComDone:
                //把图片少了+的下标""移除掉
                for (Iterator<String> iterator = picList.iterator(); iterator.hasNext(); ) {
                    if (TextUtils.isEmpty(iterator.next())) {
                        iterator.remove();
                    }
                }
                addComposModel.setComTitle(etAddPicComposTitle.getText().toString());
                addComposModel.setComTitleReq(etAddPicComposTitleRequest.getText().toString());
                // A copy is stored, so re-adding the marker to picList below does not leak "" into
                // the model.
                addComposModel.setComPicContent(new ArrayList<String>(picList));
                addComposModel.setComPicType("1");
                addComposModel.setComContentType("pic");
                // The add tile is restored before validation, so the grid keeps it even when a
                // check returns early.
                if (picList.size() < 6) {
                    picList.add("");
                }
                if (TextUtils.isEmpty(etAddPicComposTitle.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请输入作文标题");
                    return;
                }
                if (TextUtils.isEmpty(etAddPicComposTitleRequest.getText().toString()) && TextUtils.isEmpty(addComposModel.getComTitleReqExtraPic())) {
                    ToastUtil.showShort(rActivity, "命题要求填写文字或上传配图");
                    return;
                }
                if (TextUtils.isEmpty(tvAddPicComposType.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请选择作文类别");
                    return;
                }
                if (TextUtils.isEmpty(tvAddPicComposStudySection.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请选择所属学段");
                    return;
                }
                // picList may contain the marker again here, so real photos are counted by
                // filtering out empty entries.
                List<String> tempAddPicList = new ArrayList<>();
                for (String item : picList) {
                    if (!TextUtils.isEmpty(item))
                        tempAddPicList.add(item);
                }
                if (tempAddPicList.size() == 0) {
                    ToastUtil.showShort(rActivity, "请选择作文图片");
                    return;
                }
                if (!AppConstants.isGradeSectionMatched(Integer.valueOf(addComposModel.getComStudySectionNum()), Integer.valueOf(addComposModel.getComStudyRankNum()))) {
                    ToastUtil.showShort(rActivity, "学段年级不匹配");
                    return;
                }
                //下一页中就可以直接不用填这些信息
                intent2Next.putExtra("addComposModel", addComposModel);
                intent2Next.putExtra("chooseTeacher", getIntent().getSerializableExtra("chooseTeacher"));
                startActivity(intent2Next);
                break;
            case R.id.tvAddPicComTitleReq:
                showChoosePop(1);
                break;
            case R.id.tvAddPicComposTitleRequestAddExtraPic:
                // A single picture for the proposition requirement; the result comes back under
                // request 96.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(rActivity, 96);
                break;
            case R.id.tvAddPicComposType:
                Intent intent = new Intent(rActivity, AddComposTypeActivity.class);
                intent.putExtra("title", "作文类别");
                intent.putExtra("genreStr", genreStr);
                intent.putExtra("matchStr", matchStr);
                intent.putExtra("gradeStr", gradeStr);
                startActivityForResult(intent, 97);
                break;
        }
    }

    /**
     * Runs a 300 ms animation from 0.5 to 1 and maps its progress to window alpha according to
     * bright, then flips bright when the animation ends.
     */
    private void toggleBright() {
        //三个参数，开始值，结束值，时间 (0.5--1)
        animUtil.setValueAnimator(0.5f, 1f, 300);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // When not bright, alpha runs 1.5 - 0.5 = 1 down to 1.5 - 1 = 0.5, which dims;
                // when bright, it follows progress from 0.5 up to 1, which restores.
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);//设置屏幕透明度
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * Sets the whole window's alpha; FLAG_DIM_BEHIND is cleared only at exactly 1, which the
     * restore run reaches at its last step.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Builds the form fields for a temporary essay from the edit texts and the model, posts them
     * to CREATE_TEMP_COMPOS, and hides the loading indicator when the request succeeds or fails.
     */
    private void tempSaveCompos(String pic_list) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        requestMap.put("compos_title", etAddPicComposTitle.getText().toString());
        // content_type and compos_type are fixed at "1", and marking_requirement and cor_type are
        // always sent empty.
        requestMap.put("content_type", "1");
        requestMap.put("proposition_requirement", etAddPicComposTitleRequest.getText().toString());
        requestMap.put("marking_requirement", "");
        requestMap.put("compos_type", "1");
        requestMap.put("study_rank", addComposModel.getComStudyRankNum());
        requestMap.put("study_section", addComposModel.getComStudySectionNum());
        requestMap.put("compos_genre", addComposModel.getComGenreId());
        requestMap.put("match_compos", addComposModel.getComMatchComposId());
        requestMap.put("cor_type", "");
        // By this point the field holds the uploaded address when an extra picture was chosen.
        requestMap.put("proposition_requirement_pic", addComposModel.getComTitleReqExtraPic());
        requestMap.put("pic_list", pic_list);

        OkHttpUtils
                .post()
                .url(ServerUrl.CREATE_TEMP_COMPOS)
                .params(requestMap)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged and the loading indicator hidden; the user is
                        // not told.
                        Log.e("CREATE_TEMP_COMPOS", e.toString());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("CREATE_TEMP_COMPOS", response.toString());
                        ToastUtil.showShort(rActivity, response.getMsg());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                        // Only a flag of "1" opens MyComposActivity; any other flag just shows the
                        // server message and stays on this screen.
                        if (response.getFlag().equals("1")) {
                            //创建成功
                            startActivity(new Intent(rActivity, MyComposActivity.class));
                        }
                    }
                });
    }
}
