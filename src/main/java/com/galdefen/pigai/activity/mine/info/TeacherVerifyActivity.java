/*
 * Lets a teacher edit and submit qualification details: a chosen title, years of teaching,
 * specialty, honours, and two grids of proof pictures. initGui fills the text fields from the
 * "credentialsInfo" intent extra. initData splits that record's pictures into a proof list (type
 * "1") and an extra list (type "2") and creates the grid adapters, which initEvent then wires, so
 * the three must run in the order initGui, initData, initEvent. Each picture list keeps an empty
 * string that the grid shows as the add slot, and picker results, local deletes and server deletes
 * all rebuild that slot. Submitting uploads local files and posts one picture group per request,
 * chaining the extra group after the proof group when both have pictures, then closes or opens
 * CorrectSetActivity.
 */
package com.galdefen.pigai.activity.mine.info;

import android.animation.Animator;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.google.gson.Gson;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.adapter.AddComposPopListAdapter;
import com.galdefen.pigai.adapter.AddNetPicGvAdapter;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.TeaCorSetCallback;
import com.galdefen.pigai.callback.TeaLevelListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.CredentialsInfoVo;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.OrderPicInfo;
import com.galdefen.pigai.entity.TeacherCorSetVo;
import com.galdefen.pigai.entity.TeacherLevelListVo;
import com.galdefen.pigai.entity.UploadPicModel;
import com.galdefen.pigai.utils.AnimUtil;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.utils.QiNiuUploadUtils;
import com.galdefen.pigai.widget.ChangeColorTextView;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

/**
 * Holds the form state shared by the submit chain: both picture lists, the launch record used as
 * the comparison baseline, the chaining flags, and the popup dimming state.
 */
public class TeacherVerifyActivity extends PiGaiBaseActivity {

    @BindView(R.id.actionBarTeacherVerify)
    MyTopActionBar actionBarTeacherVerify;
    @BindView(R.id.tvTeacherVerifySubmit)
    TextView tvTeacherVerifySubmit;
    @BindView(R.id.llTeacherVerifyTeacherLevel)
    LinearLayout llTeacherVerifyTeacherLevel;
    @BindView(R.id.etTeacherVerifyWorkYear)
    EditText etTeacherVerifyWorkYear;
    @BindView(R.id.etTeacherVerifySkill)
    EditText etTeacherVerifySkill;
    @BindView(R.id.etTeacherVerifyHonour)
    EditText etTeacherVerifyHonour;
    @BindView(R.id.tvTeacherVerifyTeacherLevel)
    TextView tvTeacherVerifyTeacherLevel;
    @BindView(R.id.gvTeacherVerifyProve)
    GridView gvTeacherVerifyProve;
    @BindView(R.id.gvTeacherVerifyOtherProve)
    GridView gvTeacherVerifyOtherProve;
    @BindView(R.id.topView)
    View topView;
    /**
     * Grid adapters for the proof and extra groups; they are created in initData and must exist
     * before initEvent attaches their child-click listeners.
     */
    private AddNetPicGvAdapter addProvePicGvAdapter;
    private AddNetPicGvAdapter addExtraPicGvAdapter;
    /**
     * Maximum pictures per group: onActivityResult stops adding at this size, and the picker is
     * asked for picCount minus the pictures already present.
     */
    private int picCount = 3;
    /**
     * Proof entries: server addresses, local paths containing "/storage/", and a trailing "" add
     * slot while there is room; submitted as type "1".
     */
    private List<String> provePicList;
    /**
     * Extra entries, same layout as provePicList; submitted as type "2".
     */
    private List<String> extraPicList;
    /**
     * Record from the launching intent; its text values are what initParams compares against to
     * send only changed fields, and its first data entry supplies the id that delPic sends.
     */
    private CredentialsInfoVo.CredentialsInfoData credentialsInfo;
    /**
     * Set by the submit click: true when the button shows the next-step label, so a successful
     * final save also opens CorrectSetActivity.
     */
    private boolean isNext = false;
    // 证明图片已保存，再提交时只保存其他证明图片
    private boolean proveSaved = false;
    /**
     * Correction settings stored by getTeacherCorInfo and forwarded to CorrectSetActivity; stays
     * null until that request answers with flag "1".
     */
    private TeacherCorSetVo.TeacherCorSetData teacherCorSetInfo;
    /**
     * Last window alpha applied by toggleBright.
     */
    private float bgAlpha = 1.0f;
    /**
     * Direction of the next toggleBright run: false dims from 1 to 0.5, true brightens from 0.5 to
     * 1; the end listener flips it after each run.
     */
    private boolean bright = false;
    private AnimUtil animUtil = new AnimUtil();


    @Override
    protected void initGui() {
        // Sizes the top spacer to the status bar height so the action bar sits below it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);
        actionBarTeacherVerify.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                TeacherVerifyActivity.this.finish();
            }
        }, "资质认证", 3, null);
        // The launching screen must put a CredentialsInfoData under "credentialsInfo"; initData
        // and delPic read this field later.
        credentialsInfo = (CredentialsInfoVo.CredentialsInfoData) getIntent().getSerializableExtra("credentialsInfo");
        tvTeacherVerifyTeacherLevel.setText(credentialsInfo.getAcquired_title());
        etTeacherVerifyWorkYear.setText(credentialsInfo.getWorking_year());
        etTeacherVerifySkill.setText(credentialsInfo.getSpecialty_teache());
        etTeacherVerifyHonour.setText(credentialsInfo.getAchievement_honor());
    }

    @Override
    protected void initEvent() {
        // The button label, set by getTeacherCorInfo, chooses the mode: the save label submits and
        // closes, the next-step label submits and then opens correction settings; any other label
        // does nothing.
        tvTeacherVerifySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvTeacherVerifySubmit.getText().toString().equals("保存")) {
                    isNext = false;
                    updateTeacherVerify();
                } else if (tvTeacherVerifySubmit.getText().toString().equals("下一步，批改设置")) {
                    isNext = true;
                    updateTeacherVerify();
                }

            }
        });

        llTeacherVerifyTeacherLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePop();
            }
        });

        // Only the image and delete icon act; a tap on the cell container itself is ignored.
        addProvePicGvAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
                switch (view.getId()) {
                    case R.id.rlAddComposGvItem:
                        break;
                    case R.id.imgAddComposGvItem:
                        // Only the add slot opens the picker. The slot is removed first so the
                        // requested count covers real pictures only, e.g. two pictures plus the
                        // slot asks for 3 - 2 = 1. It is put back at once because the result
                        // arrives later in onActivityResult under request code 233.
                        if (TextUtils.isEmpty(provePicList.get(position))) {
                            provePicList.remove("");
                            PhotoPicker.builder()
                                    .setPhotoCount(picCount - provePicList.size())
                                    .setShowCamera(true)
                                    .setShowGif(false)
                                    .setPreviewEnabled(true)
                                    .start(rActivity, 233);
                            provePicList.add("");
                        }
                        break;
                    case R.id.imgAddComposGvItemDel:
                        // Local files (path containing "/storage/") are not on the server, so they
                        // are dropped here; any other entry is a server address and is removed
                        // only after delPic's request succeeds.
                        if (provePicList.get(position).contains("/storage/")) {
                            provePicList.remove(position);
                            // Rebuilds the add slot: every blank is removed and one "" is
                            // appended, so deleting from a full list of three, which had no slot,
                            // brings the slot back.
                            if (provePicList.size() < 6) {
                                for (Iterator<String> iterator = provePicList.iterator(); iterator.hasNext(); ) {
                                    if (TextUtils.isEmpty(iterator.next())) {
                                        iterator.remove();
                                    }
                                }
                                provePicList.add("");
                            }
                            addProvePicGvAdapter.notifyDataSetChanged();
                        } else {
                            delPic(provePicList.get(position), "prove");
                        }
                        break;
                }
            }
        });

        // Same handling as the proof grid, for extraPicList.
        addExtraPicGvAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
                switch (view.getId()) {
                    case R.id.rlAddComposGvItem:
                        break;
                    case R.id.imgAddComposGvItem:
                        // Uses request code 94 so onActivityResult routes the picked paths to
                        // extraPicList.
                        if (TextUtils.isEmpty(extraPicList.get(position))) {
                            extraPicList.remove("");
                            PhotoPicker.builder()
                                    .setPhotoCount(picCount - extraPicList.size())
                                    .setShowCamera(true)
                                    .setShowGif(false)
                                    .setPreviewEnabled(true)
                                    .start(rActivity, 94);
                            extraPicList.add("");
                        }
                        break;
                    case R.id.imgAddComposGvItemDel:
                        if (extraPicList.get(position).contains("/storage/")) {
                            extraPicList.remove(position);
                            if (extraPicList.size() < 6) {
                                for (Iterator<String> iterator = extraPicList.iterator(); iterator.hasNext(); ) {
                                    if (TextUtils.isEmpty(iterator.next())) {
                                        iterator.remove();
                                    }
                                }
                                extraPicList.add("");
                            }
                            addExtraPicGvAdapter.notifyDataSetChanged();
                        } else {
                            // The "extra" group name makes delPic's success branch update
                            // extraPicList instead of provePicList.
                            delPic(extraPicList.get(position), "extra");
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Fresh lists each time; the stored pictures are split by type, "1" to proof and "2" to
        // extra, and entries with an empty address or any other type are skipped.
        provePicList = new ArrayList<>();
        extraPicList = new ArrayList<>();
        if (credentialsInfo.getData() != null) {
            for (CredentialsInfoVo.CredentialsInfoData.CredentialsInfoListData listData : credentialsInfo.getData()) {
                if (!TextUtils.isEmpty(listData.getResource_adress())) {
                    if (listData.getType().equals("1")) {
                        provePicList.add(listData.getResource_adress());
                    } else if (listData.getType().equals("2")) {
                        extraPicList.add(listData.getResource_adress());
                    }
                }
            }
        }
        // The add slot goes after the stored pictures; the handlers rely on it staying last.
        provePicList.add("");
        extraPicList.add("");
        addProvePicGvAdapter = new AddNetPicGvAdapter(rActivity, R.layout.layout_add_pic_compos_gv_item);
        gvTeacherVerifyProve.setAdapter(addProvePicGvAdapter);
        addProvePicGvAdapter.setData(provePicList);
        addExtraPicGvAdapter = new AddNetPicGvAdapter(rActivity, R.layout.layout_add_pic_compos_gv_item);
        gvTeacherVerifyOtherProve.setAdapter(addExtraPicGvAdapter);
        addExtraPicGvAdapter.setData(extraPicList);
        // Loads the correction settings, whose response also sets the submit button's label.
        getTeacherCorInfo();
    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_teacher_verify;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: the slot is removed, paths are appended until the list holds picCount,
        // each path past the limit shows a toast, and the slot returns only if room is left.
        // Example: one stored picture and three picked paths adds two, shows one toast and leaves
        // no slot.
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            if (data != null) {
                provePicList.remove("");
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (String path : photos) {
                    if (provePicList.size() < picCount) {
                        provePicList.add(path);
                    } else {
                        ToastUtil.showShort(rActivity, "最多上传" + picCount + "张图片");
                    }
                }
                if (provePicList.size() < picCount)
                    provePicList.add("");
                addProvePicGvAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 94) {
            if (data != null) {
                extraPicList.remove("");
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (String path : photos) {
                    if (extraPicList.size() < picCount) {
                        extraPicList.add(path);
                    } else {
                        ToastUtil.showShort(rActivity, "最多上传" + picCount + "张图片");
                    }
                }
                if (extraPicList.size() < picCount)
                    extraPicList.add("");
                addExtraPicGvAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Submits one picture group per call. Blank slots are stripped from copies, so the grids keep
     * their add slots. The proof group is sent unless it is empty or proveSaved is set; otherwise
     * the extra group is sent. Local "/storage/" paths are uploaded through QiNiuUploadUtils, and
     * the returned addresses are appended after the existing server addresses before initParams
     * builds the request.
     */
    private void updateTeacherVerify() {
        List<String> provePics = new ArrayList<>(provePicList);
        List<String> extraPics = new ArrayList<>(extraPicList);
        for (Iterator<String> iterator = provePics.iterator(); iterator.hasNext(); ) {
            if (TextUtils.isEmpty(iterator.next())) {
                iterator.remove();
            }
        }
        for (Iterator<String> iterator = extraPics.iterator(); iterator.hasNext(); ) {
            if (TextUtils.isEmpty(iterator.next())) {
                iterator.remove();
            }
        }
        // Example: proof entries [A, L, ""], where A is a server address and L a local path. After
        // blanks are removed this is [A, L], so uploadList is [A] and qiNiuList is [L]. After
        // upload uploadList is [A, L's new address], which initParams numbers 1 and 2.
        if (provePics.size() > 0 && !proveSaved) {
            final List<String> qiNiuList = new ArrayList<>();
            final List<String> uploadList = new ArrayList<>();
            for (String s : provePics) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.contains("/storage/")) {
                        qiNiuList.add(s);
                    } else {
                        uploadList.add(s);
                    }
                }
            }
            // With local files, initParams runs from the upload callback using the combined list;
            // with none it runs directly.
            if (qiNiuList.size() > 0) {
                QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, qiNiuList, new QiNiuUploadUtils.OnUploadListener() {
                    @Override
                    public void uploadDone(List<UploadPicModel> uploadPicModelList) {
                        for (UploadPicModel picModel : uploadPicModelList) {
                            uploadList.add(picModel.getResource_adress());
                        }
                        initParams(uploadList, "1");
                    }
                });
            } else {
                initParams(uploadList, "1");
            }
        } else {
            // Reached when the proof group is empty or already saved; if the extra group is also
            // empty, initParams stops at its missing-picture toast.
            final List<String> qiNiuList = new ArrayList<>();
            final List<String> uploadList = new ArrayList<>();
            for (String s : extraPics) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.contains("/storage/")) {
                        qiNiuList.add(s);
                    } else {
                        uploadList.add(s);
                    }
                }
            }
            if (qiNiuList.size() > 0) {
                QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, qiNiuList, new QiNiuUploadUtils.OnUploadListener() {
                    @Override
                    public void uploadDone(List<UploadPicModel> uploadPicModelList) {
                        for (UploadPicModel picModel : uploadPicModelList) {
                            uploadList.add(picModel.getResource_adress());
                        }
                        initParams(uploadList, "2");
                    }
                });
            } else {
                initParams(uploadList, "2");
            }
        }
    }

    /**
     * Builds and sends the save for one group. Pictures get 1-based order numbers in list order.
     * Checks run before any request, each returning with a toast: pictures, title, teaching years,
     * specialty, honours. Text fields are added only when they differ from credentialsInfo's
     * values.
     */
    private void initParams(List<String> uploadList, String type) {
        List<OrderPicInfo> orderPicInfoList = new ArrayList<>();
        for (int i = 0; i < uploadList.size(); i++) {
            OrderPicInfo orderPicInfo = new OrderPicInfo();
            orderPicInfo.setResource_order(String.valueOf(i + 1));
            orderPicInfo.setResource_adress(uploadList.get(i));
            orderPicInfoList.add(orderPicInfo);
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        if (orderPicInfoList.size() == 0) {
            ToastUtil.showShort(rActivity, "请选择证明图片");
            return;
        }
        if (TextUtils.isEmpty(tvTeacherVerifyTeacherLevel.getText().toString())) {
            ToastUtil.showShort(rActivity, "请选择所获职称");
            return;
        }
        if (TextUtils.isEmpty(etTeacherVerifyWorkYear.getText().toString())) {
            ToastUtil.showShort(rActivity, "请填写从教时长");
            return;
        }
        if (TextUtils.isEmpty(etTeacherVerifySkill.getText().toString())) {
            ToastUtil.showShort(rActivity, "请填写教学特长");
            return;
        }
        if (TextUtils.isEmpty(etTeacherVerifyHonour.getText().toString())) {
            ToastUtil.showShort(rActivity, "请填写荣誉成就");
            return;
        }
        if (orderPicInfoList != null && orderPicInfoList.size() > 0) {
            // Pictures go as a JSON array of OrderPicInfo together with the group type.
            params.put("teacher_qualicertif_pic", new Gson().toJson(orderPicInfoList));
            params.put("type", type);
        }
        // The comparison is against the values loaded at launch, which are not updated after a
        // save, so a changed field is also included in the chained extra-group request.
        if (!tvTeacherVerifyTeacherLevel.getText().toString().equals(credentialsInfo.getAcquired_title()))
            params.put("acquired_title", tvTeacherVerifyTeacherLevel.getText().toString());
        if (!etTeacherVerifyWorkYear.getText().toString().equals(credentialsInfo.getWorking_year()))
            params.put("working_year", etTeacherVerifyWorkYear.getText().toString());
        if (!etTeacherVerifySkill.getText().toString().equals(credentialsInfo.getSpecialty_teache()))
            params.put("specialty_teache", etTeacherVerifySkill.getText().toString());
        if (!etTeacherVerifyHonour.getText().toString().equals(credentialsInfo.getAchievement_honor()))
            params.put("achievement_honor", etTeacherVerifyHonour.getText().toString());
        OkHttpUtils.post().url(ServerUrl.UPDATE_TEA_VERIFY_INFO).params(params).build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("UPDATE_TEA_VERIFY_INFO", e.toString());
                ToastUtil.showShort(rActivity, "保存失败，请重试");
            }

            @Override
            public void onResponse(EmptyVo response, int id) {
                Log.e("UPDATE_TEA_VERIFY_INFO", response.toString());
                // On flag "1" the cached user's audit status is set to "0". The server message is
                // toasted for any flag, except when the proof save chains into the extra save
                // below.
                if (response.getFlag().equals("1")) {
                    AppVariables.INSTANCE.getUserInfo().setAudit_status("0");
                    // 每次只能提交一组图片：证明图片保存后接着保存其他证明图片（空位总在列表末尾）
                    if (type.equals("1") && !TextUtils.isEmpty(extraPicList.get(0))) {
                        // With proveSaved set, the recursive updateTeacherVerify takes the extra
                        // branch; that save has type "2", so its success goes on to finish.
                        proveSaved = true;
                        updateTeacherVerify();
                        return;
                    }
                    // The activity finishes before the intent is started; the intent carries
                    // teacherCorSetInfo, which is still null if the settings request never
                    // answered with flag "1".
                    finish();
                    if (isNext) {
                        Intent intent = new Intent(rActivity, CorrectSetActivity.class);
                        intent.putExtra("corSetInfo", teacherCorSetInfo);
                        startActivity(intent);
                    }
                }
                ToastUtil.showShort(rActivity, response.getMsg());
            }
        });
    }

    /**
     * Removes a server picture by posting its address with type "4" and the first stored
     * credential's certification number. Server addresses in either list come only from
     * credentialsInfo's data in initData, so get(0) has an entry whenever this runs. A "0" flag
     * only shows a toast, and errors are only logged, so the grid stays unchanged in both cases.
     */
    private void delPic(final String path, final String picGroup) {
        OkHttpUtils.post().url(ServerUrl.DEL_PIC)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("pic_address", path)
                .addParams("type", "4")
                .addParams("type_id", credentialsInfo.getData().get(0).getTeacher_certification_no())
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FIX_TEMP_COMPOS", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("FIX_TEMP_COMPOS", response.toString());
                        String msg = response.getMsg();
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, msg);
                            return;
                        }
                        if (picGroup.equals("prove")) {
                            // Removal is by value, so if an address appears twice only the first
                            // copy goes; the slot is then rebuilt as in the local delete path.
                            provePicList.remove(path);
                            if (provePicList.size() < 6) {
                                for (Iterator<String> iterator = provePicList.iterator(); iterator.hasNext(); ) {
                                    if (TextUtils.isEmpty(iterator.next())) {
                                        iterator.remove();
                                    }
                                }
                                provePicList.add("");
                            }
                            addProvePicGvAdapter.notifyDataSetChanged();
                        } else {
                            extraPicList.remove(path);
                            if (extraPicList.size() < 6) {
                                for (Iterator<String> iterator = extraPicList.iterator(); iterator.hasNext(); ) {
                                    if (TextUtils.isEmpty(iterator.next())) {
                                        iterator.remove();
                                    }
                                }
                                extraPicList.add("");
                            }
                            addExtraPicGvAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Fetches the teacher's correction settings. On flag "1" it stores them and labels the submit
     * button by AppVariables.noCorrectSet(): the next-step label when none are set, the save label
     * otherwise. Errors are only logged and leave the label as the layout set it.
     */
    private void getTeacherCorInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post().url(ServerUrl.GET_USER_CORRECT_INFO).params(params).build().execute(new TeaCorSetCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("GET_USER_CORRECT_INFO", e.toString());
            }

            @Override
            public void onResponse(TeacherCorSetVo response, int id) {
                Log.e("GET_USER_CORRECT_INFO", response.toString());
                if (response.getFlag().equals("1")) {
                    teacherCorSetInfo = response.getData();
                    if (AppVariables.INSTANCE.noCorrectSet()) {
                        tvTeacherVerifySubmit.setText("下一步，批改设置");
                    } else {
                        tvTeacherVerifySubmit.setText("保存");
                    }
                }
                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }
        });
    }

    /**
     * Shows a bottom popup for choosing a title. It is focusable (last constructor argument) and
     * 175dp tall. Showing it dims the window through toggleBright and dismissing it runs
     * toggleBright again to brighten, so the two calls must stay paired for bright to flip back
     * correctly.
     */
    private void showChoosePop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_add_compos_study_section_pop, null);
        final PopupWindow sharePop = new PopupWindow(contentView,
                ActionBar.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(rActivity, 175), true);
        sharePop.setTouchable(true);
        sharePop.setBackgroundDrawable(new ColorDrawable(0));
        sharePop.setOutsideTouchable(false);
        sharePop.setAnimationStyle(R.style.shareAnim);
        sharePop.showAtLocation(llTeacherVerifyTeacherLevel, Gravity.BOTTOM, 0, 0);
        sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        toggleBright();
        ListView lvPop = (ListView) contentView.findViewById(R.id.lvAddComposChoosePop);
        ChangeColorTextView tv = (ChangeColorTextView) contentView.findViewById(R.id.tvAddComposChoosePopTitle);
        final AddComposPopListAdapter adapter = new AddComposPopListAdapter(rActivity, R.layout.layout_add_compos_study_section_pop_item);
        lvPop.setAdapter(adapter);

        // Any child click dismisses the popup; only the content text view also copies the item
        // into the title field.
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvAddComposChoosePopListItemContent:
                        tvTeacherVerifyTeacherLevel.setText(adapter.getItem(position));
                        break;
                }
                sharePop.dismiss();
            }
        });
        tv.setText("选择职称");

        // The list is filled only when the levels request answers, so the popup can first appear
        // empty.
        getTeacherLevel(adapter);

        contentView.findViewById(R.id.tvAddComposChoosePopCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePop.dismiss();
            }
        });
    }

    /**
     * Fills the popup adapter with title names on flag "1"; flag "0" shows the server message, and
     * errors are only logged.
     */
    private void getTeacherLevel(final AddComposPopListAdapter adapter) {
        OkHttpUtils.post().url(ServerUrl.TEACHER_LEVEL).addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id()).build().execute(new TeaLevelListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TEACHER_LEVEL", e.toString());
            }

            @Override
            public void onResponse(TeacherLevelListVo response, int id) {
                Log.e("TEACHER_LEVEL", response.toString());
                if (response.getFlag().equals("1")) {
                    List<String> temp = new ArrayList<>();
                    for (TeacherLevelListVo.TeacherLevelListData levelListData : response.getData()) {
                        temp.add(levelListData.getTeacher_acquired());
                    }
                    adapter.setData(temp);
                }
                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }
        });
    }

    /**
     * Runs one 300ms animation whose direction depends on bright. When dimming, progress runs 0.5
     * to 1, so alpha = 1.5 - progress goes 1 to 0.5; when brightening, alpha equals progress and
     * goes 0.5 to 1. Example at progress 0.6: dimming gives 0.9, brightening gives 0.6.
     */
    private void toggleBright() {
        //三个参数分别为：起始值 结束值  时长，那么整个动画回调过来的值就是从0.5f--1f的
        animUtil.setValueAnimator(0.5f, 1f, 300L);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);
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

    // 设置屏幕背景透明效果
    public void backgroundAlpha(float bgAlpha) {
        // Applies the alpha to the whole window. A value of exactly 1 clears FLAG_DIM_BEHIND, and
        // any other value sets it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }
}
