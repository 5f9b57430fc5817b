/*
 * Lets a user view and edit their profile. The form is filled first from the intent and then from
 * the server, with pickers and popups for the header photo, gender, study section, grade and
 * school area. On submit, a picked photo is uploaded first and its address added as head_pic. The
 * form is then validated and compared field by field against userInfo, the profile last shown, so
 * only changed fields are sent. The submit button's label, set from the teacher flags, decides
 * whether the teacher verification screen opens after saving. The isChoosePic flag stops the
 * resume-time reload from overwriting a freshly picked photo, and toggleBright dims and restores
 * the window around each popup.
 */
package com.galdefen.pigai.activity.mine.info;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.bumptech.glide.Glide;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.adapter.AddComposPopListAdapter;
import com.galdefen.pigai.adapter.ChooseAreaListAdapter;
import com.galdefen.pigai.adapter.ChooseAreaSonListAdapter;
import com.galdefen.pigai.callback.AreaListCallback;
import com.galdefen.pigai.callback.CredentialsInfoCallback;
import com.galdefen.pigai.callback.LoginCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AreaListVo;
import com.galdefen.pigai.entity.CredentialsInfoVo;
import com.galdefen.pigai.entity.LoginVo;
import com.galdefen.pigai.entity.UploadPicModel;
import com.galdefen.pigai.utils.AnimUtil;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.utils.PlaceHolderUtils;
import com.galdefen.pigai.utils.QiNiuUploadUtils;
import com.galdefen.pigai.widget.ChangeColorTextView;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

/**
 * Layout comes from activity_personal_info. setUserInfoToUi fills the bound views below, and
 * initUpdateParams reads them back when the user submits.
 */
public class PersonalInfoActivity extends PiGaiBaseActivity {

    /**
     * Spacer whose height initGui sets to the status bar height. It also anchors the loading
     * indicator shown during submit.
     */
    @BindView(R.id.topView)
    View topView;

    @BindView(R.id.actionBarPerInfo)
    MyTopActionBar actionBarPerInfo;

    @BindView(R.id.imgPerInfoHeader)
    CircleImageView imgPerInfoHeader;
    @BindView(R.id.etPerInfoRealName)
    EditText etPerInfoRealName;
    @BindView(R.id.cbPerInfoGender)
    CheckBox cbPerInfoGender;
    @BindView(R.id.llPerInfoGrade)
    LinearLayout llPerInfoGrade;
    @BindView(R.id.llPerInfoSection)
    LinearLayout llPerInfoSection;
    @BindView(R.id.llPerInfoSchoolArea)
    LinearLayout llPerInfoSchoolArea;
    @BindView(R.id.etPerInfoSchoolName)
    EditText etPerInfoSchoolName;
    @BindView(R.id.llPerInfoQQ)
    LinearLayout llPerInfoQQ;
    @BindView(R.id.etPerInfoSign)
    EditText etPerInfoSign;
    @BindView(R.id.tvPerInfoSubmit)
    TextView tvPerInfoSubmit;
    @BindView(R.id.llPerInfoBoundWechat)
    LinearLayout llPerInfoBoundWechat;
    @BindView(R.id.tvPerInfoSection)
    TextView tvPerInfoSection;
    @BindView(R.id.tvPerInfoGrade)
    TextView tvPerInfoGrade;
    @BindView(R.id.tvPerInfoSchoolArea)
    TextView tvPerInfoSchoolArea;
    @BindView(R.id.tvPerInfoGender)
    TextView tvPerInfoGender;
    @BindView(R.id.tvPerInfoBoundPhone)
    TextView tvPerInfoBoundPhone;
    @BindView(R.id.etPerInfoQQ)
    EditText etPerInfoQQ;
    @BindView(R.id.tvPerInfoBoundWechat)
    TextView tvPerInfoBoundWechat;
    @BindView(R.id.imgPerInfoBoundWechatHeader)
    CircleImageView imgPerInfoBoundWechatHeader;
    @BindView(R.id.llPerInfoBoundPhone)
    LinearLayout llPerInfoBoundPhone;
    @BindView(R.id.llPerInfoHeader)
    LinearLayout llPerInfoHeader;

    /**
     * Profile most recently shown in the form. initUpdateParams compares each field with it so
     * that only edited values are sent. It is replaced on every setUserInfoToUi call: after the
     * intent load, after each resume reload and after a successful save.
     */
    private LoginVo.LoginData userInfo;
    /**
     * Verification data handed to TeacherVerifyActivity. It stays null until getTeacherVerifyInfo
     * receives a success flag.
     */
    private CredentialsInfoVo.CredentialsInfoData credentialsInfo;
    /**
     * Local paths returned by the photo picker. When the list is non-empty, submit uploads them
     * before saving the profile.
     */
    private ArrayList<String> photos;//相册选取的图片地址
    /**
     * Uploaded address of the new header picture, taken from the first upload result.
     */
    private String newHeaderPic = "";

    /**
     * Window alpha written on each animation frame. It moves between 0.5 and 1.
     */
    private float bgAlpha = 1f;
    /**
     * When false, the next toggleBright call dims the window; when true, it restores the window.
     * The value flips at the end of each animation.
     */
    private boolean bright = false;
    private AnimUtil animUtil = new AnimUtil();
    /**
     * Set in onActivityResult after a photo is picked, so that onResume skips the server reload
     * that would replace the preview. It is cleared before opening the phone and WeChat binding
     * screens, so that returning from them reloads the profile.
     */
    private boolean isChoosePic;

    /**
     * Province and zone tree for the school area picker. It stays null until getAreaList succeeds,
     * and wheel will not open before then.
     */
    private List<AreaListVo.AreaListData> areaList;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_personal_info;
    }


    @Override
    protected void initGui() {

        // Makes the spacer exactly as tall as the status bar, so the content below starts under
        // it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);

        actionBarPerInfo.setMyActionBar(0,

                new MyTopActionBar.OnActionBarLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        // Closing from the action bar plays the reverse slide, the same one the
                        // save path uses.
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                    }
                }, "个人资料", 3, null);

        //如果是专业老师
        if (AppVariables.INSTANCE.isTeacher()) {
            // This label comes from the teacher flag. getTeacherVerifyInfo may replace it when its
            // response arrives. The label text later decides whether verification opens after a
            // save.
            tvPerInfoSubmit.setText("下一步资质认证");
        } else {//非专业老师
            tvPerInfoSubmit.setText("保存");
        }

        //设置手机号
        tvPerInfoBoundPhone.setText(AppVariables.INSTANCE.getUserInfo().getPhone());

        // The "userInfo" extra is required, because setUserInfoToUi dereferences it at once.
        // onResume then reloads the profile from the server, since isChoosePic starts false.
        userInfo = (LoginVo.LoginData) getIntent().getSerializableExtra("userInfo");
        setUserInfoToUi(userInfo);

    }

    @Override
    protected void initEvent() {
        llPerInfoHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-photo picker with the camera enabled. Request code 96 must match the
                // check in onActivityResult.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(rActivity, 96);
            }
        });
        cbPerInfoGender.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user tap, so setChecked calls from setUserInfoToUi
                // do not rewrite the label. Checked means female and unchecked means male,
                // matching the "F" and "M" handling in setUserInfoToUi.
                if (cbPerInfoGender.isPressed()) {
                    if (isChecked) {
                        tvPerInfoGender.setText("女");
                    } else {
                        tvPerInfoGender.setText("男");
                    }
                }
            }
        });

        llPerInfoSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 opens the study section list.
                showChoosePop(0);
            }
        });

        llPerInfoGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens the grade list, which depends on the section already chosen.
                showChoosePop(1);
            }
        });

        llPerInfoSchoolArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheel();
            }
        });

        llPerInfoBoundPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag makes the profile reload on return, so a changed phone number
                // shows up.
                isChoosePic = false;
                startActivity(new Intent(rActivity, UpdateBoundPhoneActivity.class));
            }
        });


        tvPerInfoSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateUserInfo();
            }
        });

        llPerInfoBoundWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChoosePic = false;
                Intent intent = new Intent(rActivity, LoginBoundActivity.class);
                // The binding screen receives the current WeChat avatar, nickname and binding flag
                // taken from userInfo.
                intent.putExtra("userHeader", userInfo.getBind_head_pic());
                intent.putExtra("nickName", userInfo.getBind_nick_name());
                intent.putExtra("isBindWx", userInfo.getIs_binding_wx());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {

        // Both requests are sent without waiting for each other. The area list must arrive before
        // the school area picker can open.
        getTeacherVerifyInfo();

        getAreaList();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onActivityResult when the user returns from the picker, so a just-picked
        // photo is not overwritten by the server header.
        if (!isChoosePic) {
            getUserInfo();
        }

    }

    //查询教师资质认证信息
    private void getTeacherVerifyInfo() {

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post()
                .url(ServerUrl.GET_TEA_VERIFY_INFO)
                .params(map)
                .build()
                .execute(new CredentialsInfoCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("GET_TEA_VERIFY_INFO", e.toString());
                    }

                    @Override
                    public void onResponse(CredentialsInfoVo response, int id) {
                        Log.e("GET_TEA_VERIFY_INFO", response.toString());

                        // Flag "1" means success and flag "0" carries a message to show; any other
                        // flag is ignored. On success, noIdentity decides the label, overriding
                        // the one set in initGui.
                        if (response.getFlag().equals("1")) {
                            credentialsInfo = response.getData();
                            if (AppVariables.INSTANCE.noIdentity()) {
                                tvPerInfoSubmit.setText("下一步资质认证");
                            } else {
                                tvPerInfoSubmit.setText("保存");
                            }
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });

    }

    private void updateUserInfo() {
        // The indicator is shown before any upload or validation, so every early return further on
        // must dismiss it.
        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
        final HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        // With a picked photo, the upload runs first and the flow continues from its callback, so
        // head_pic is already in params before the change check. Without a photo, the flow goes
        // straight on.
        if (photos != null && photos.size() != 0) {
            QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, photos, new QiNiuUploadUtils.OnUploadListener() {
                @Override
                public void uploadDone(List<UploadPicModel> models) {
                    // Only the first result is used, which matches the picker's one-photo limit.
                    newHeaderPic = models.get(0).getResource_adress();
                    //图片地址
                    params.put("head_pic", newHeaderPic);

                    initUpdateParams(params);
                }
            });
        } else {
            initUpdateParams(params);
        }
    }

    /**
     * Validates the required fields, then adds only the values that differ from userInfo. Example:
     * if only the QQ field was edited, params ends up holding user_id and QQ, and the request
     * sends just those two.
     */
    private void initUpdateParams(HashMap<String, String> params) {

        //判断非空项目
        if (TextUtils.isEmpty(etPerInfoRealName.getText().toString())) {
            ToastUtil.showShort(rActivity, "请填写真实姓名");
            LoadingProgress.INSTANCE.loadingRemindDismiss();
            return;
        }

        if (TextUtils.isEmpty(tvPerInfoGender.getText().toString())) {
            ToastUtil.showShort(rActivity, "请选择性别");
            LoadingProgress.INSTANCE.loadingRemindDismiss();
            return;
        }

        if (TextUtils.isEmpty(tvPerInfoSection.getText().toString())) {
            ToastUtil.showShort(rActivity, "请选择学段");
            LoadingProgress.INSTANCE.loadingRemindDismiss();
            return;
        }

        if (TextUtils.isEmpty(tvPerInfoGrade.getText().toString())) {
            ToastUtil.showShort(rActivity, "请选择年级");
            LoadingProgress.INSTANCE.loadingRemindDismiss();
            return;
        }

        if (TextUtils.isEmpty(tvPerInfoSchoolArea.getText().toString())) {
            ToastUtil.showShort(rActivity, "请选择学校区域");
            LoadingProgress.INSTANCE.loadingRemindDismiss();
            return;
        }

        if (TextUtils.isEmpty(etPerInfoSchoolName.getText().toString())) {
            ToastUtil.showShort(rActivity, "请填写学校名称");
            LoadingProgress.INSTANCE.loadingRemindDismiss();
            return;
        }

        if (!etPerInfoRealName.getText().toString().equals(userInfo.getUser_name())) {
            params.put("user_name", etPerInfoRealName.getText().toString());
        }

        // Gender, section and grade are turned from display text back into codes through
        // AppConstants before comparing. userInfo holds the codes that setUserInfoToUi turned into
        // text.
        if (!AppConstants.getUserGenderNum(tvPerInfoGender.getText().toString()).equals(userInfo.getGender())) {
            params.put("gender", AppConstants.getUserGenderNum(tvPerInfoGender.getText().toString()));
        }

        if (!(String.valueOf(AppConstants.getStudySectionInt(tvPerInfoSection.getText().toString()))).equals(userInfo.getStudy_section())) {
            params.put("study_section", String.valueOf(AppConstants.getStudySectionInt(tvPerInfoSection.getText().toString())));
        }

        if (!(String.valueOf(AppConstants.getUserGradeNum(tvPerInfoGrade.getText().toString()))).equals(userInfo.getGrade())) {
            params.put("grade", String.valueOf(AppConstants.getUserGradeNum(tvPerInfoGrade.getText().toString())));
        }

        if (!tvPerInfoSchoolArea.getText().toString().equals(userInfo.getSchool_area())) {
            params.put("school_area", tvPerInfoSchoolArea.getText().toString());
        }

        if (!etPerInfoSchoolName.getText().toString().equals(userInfo.getSchool_name())) {
            params.put("school_name", etPerInfoSchoolName.getText().toString());
        }

        if (!etPerInfoQQ.getText().toString().equals(userInfo.getQQ())) {
            params.put("QQ", etPerInfoQQ.getText().toString());
        }

        if (!etPerInfoSign.getText().toString().equals(userInfo.getPersonal_profile())) {
            params.put("personal_profile", etPerInfoSign.getText().toString());
        }

        // A map holding only user_id means no field changed and no photo was uploaded, so no
        // request is sent. A label other than save still moves on to teacher verification.
        if (params.size() == 1) {//params中只有user_id
            LoadingProgress.INSTANCE.loadingRemindDismiss();
            if (!"保存".equals(tvPerInfoSubmit.getText().toString())) {
                openTeacherVerify();
            }
            return;
        }

        OkHttpUtils.post()
                .url(ServerUrl.UPDATE_USER_INFO)
                .params(params)
                .build()
                .execute(new LoginCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("USER_INFO", e.toString());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onResponse(LoginVo response, int id) {
                        Log.e("USER_INFO", response.toString());

                        // On success, the global profile's completion flag is refreshed and the
                        // form is redrawn from the returned data before verification may open.
                        if (response.getFlag().equals("1")) {
                            //更新全局用户信息中的资料完成状态
                            AppVariables.INSTANCE.getUserInfo().setInfo_is_fin(response.getData().getInfo_is_fin());
                            setUserInfoToUi(response.getData());
                            if (!"保存".equals(tvPerInfoSubmit.getText().toString())) {
                                openTeacherVerify();
                            }
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                        // The screen closes after any server response, success or not. After a
                        // network error it stays open with the indicator hidden.
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                    }
                });

    }

    private void openTeacherVerify() {
        // credentialsInfo is still null here if the verification query has not yet succeeded.
        Intent intent = new Intent(rActivity, TeacherVerifyActivity.class);
        intent.putExtra("credentialsInfo", credentialsInfo);
        startActivity(intent);
    }

    private void setUserInfoToUi(LoginVo.LoginData data) {

        // This data becomes the baseline for the next change comparison in initUpdateParams.
        this.userInfo = data;

        // With no header address, the view keeps whatever image it already has.
        if (data.getHeader_pic() != null) {
            Glide.with(rActivity)
                    .load(AppVariables.INSTANCE.getImgUrl(data.getHeader_pic()))
                    .override(47, 47)
                    .placeholder(PlaceHolderUtils.INSTANCE.getPlaceHolderId(data))
                    .dontAnimate()
                    .into(imgPerInfoHeader);
        }

        etPerInfoRealName.setText(data.getUser_name());
        tvPerInfoGender.setText(AppConstants.getUserGenderStr(data.getGender()));
        // Only "M" and "F" set the checkbox. An empty gender is shown as male just below. Any
        // other value leaves the checkbox as it was.
        if ("M".equals(data.getGender())) {
            cbPerInfoGender.setChecked(false);
        } else if ("F".equals(data.getGender())) {
            cbPerInfoGender.setChecked(true);
        }

        if (TextUtils.isEmpty(data.getGender())) {
            tvPerInfoGender.setText("男");
            cbPerInfoGender.setChecked(false);
        }

        if (!TextUtils.isEmpty(data.getStudy_section())) {
            // study_section must be a numeric string, because Integer.valueOf parses it. An empty
            // section or grade leaves the previous text in place.
            tvPerInfoSection.setText(AppConstants.getStudySectionStr(Integer.valueOf(data.getStudy_section())));
        }
        if (!TextUtils.isEmpty(data.getGrade())) {
            tvPerInfoGrade.setText(AppConstants.getUserGradeStr(data.getGrade()));
        }
        tvPerInfoSchoolArea.setText(data.getSchool_area());
        etPerInfoSchoolName.setText(data.getSchool_name());
        etPerInfoQQ.setText(data.getQQ());

        // is_binding_wx must not be null. "1" shows the bound WeChat avatar at 35 by 35; any other
        // value hides it and shows the not-bound text.
        if (data.getIs_binding_wx().equals("1")) {
            imgPerInfoBoundWechatHeader.setVisibility(View.VISIBLE);
            tvPerInfoBoundWechat.setVisibility(View.GONE);

            Glide.with(rActivity)
                    .load(data.getBind_head_pic())
                    .override(35, 35)
                    .placeholder(PlaceHolderUtils.INSTANCE.getPlaceHolderId(data))
                    .dontAnimate()
                    .into(imgPerInfoBoundWechatHeader);

        } else {
            imgPerInfoBoundWechatHeader.setVisibility(View.GONE);
            tvPerInfoBoundWechat.setVisibility(View.VISIBLE);
            tvPerInfoBoundWechat.setText("暂无绑定");
        }

        etPerInfoSign.setText(data.getPersonal_profile());
    }

    //年级或者学段
    private void showChoosePop(final int type) {

        // Type 0 edits the study section and type 1 edits the grade. Grade choices depend on the
        // section text, so the grade list is refused while that text is empty.
        if (type == 1 && TextUtils.isEmpty(tvPerInfoSection.getText().toString())) {
            ToastUtil.showShort(rActivity, "请先选择学段");
            return;
        }

        //创建view
        View view = View.inflate(this, R.layout.layout_add_compos_study_section_pop, null);
        //创建popupWindow
        final PopupWindow sharePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dip2px(rActivity, 175), true);
        sharePop.setTouchable(true);
        sharePop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        sharePop.setOutsideTouchable(false);
        // 设置弹出窗体动画效果
        sharePop.setAnimationStyle(R.style.shareAnim);
        //1.要显示的布局，2.显示位置  3.左边偏移距离  4.上边偏移距离
        sharePop.showAtLocation(llPerInfoSection, Gravity.BOTTOM, 0, 0);
        //设置全局屏幕半透明,pop关闭透明度亮度变亮
        sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing calls toggleBright a second time. That call runs the brightening
                // direction and undoes the dim applied when the popup opened.
                toggleBright();
            }
        });

        //屏幕变暗
        toggleBright();

        ListView lvChoosePop = (ListView) view.findViewById(R.id.lvAddComposChoosePop);

        ChangeColorTextView tvChoosePopTitle = (ChangeColorTextView) view.findViewById(R.id.tvAddComposChoosePopTitle);

        final AddComposPopListAdapter adapter = new AddComposPopListAdapter(rActivity, R.layout.layout_add_compos_study_section_pop_item);
        lvChoosePop.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only a tap on an item's content text sets the value, but a click on any item
                // child closes the popup.
                if (childView.getId() == R.id.tvAddComposChoosePopListItemContent) {
                    adapter.setChoosePosition(position);
                    adapter.notifyDataSetChanged();

                    // The type captured from the caller selects which label receives the chosen
                    // text.
                    switch (type) {
                        case 0:
                            tvPerInfoSection.setText(adapter.getItem(position));
                            break;
                        case 1:
                            tvPerInfoGrade.setText(adapter.getItem(position));
                            break;
                    }
                }
                sharePop.dismiss();
            }
        });

        //重置数据
        List<String> list = new ArrayList<>();
        // Example: with section "初中", the grade list holds three entries. A section text matching
        // none of the three branches gives an empty list.
        switch (type) {
            case 0://学段
                tvChoosePopTitle.setText("学段");
                list.add("小学");
                list.add("初中");
                list.add("高中");
                break;
            case 1://年级
                tvChoosePopTitle.setText("年级");
                if (tvPerInfoSection.getText().toString().equals("小学")) {
                    list.add("一年级");
                    list.add("二年级");
                    list.add("三年级");
                    list.add("四年级");
                    list.add("五年级");
                    list.add("六年级");
                } else if (tvPerInfoSection.getText().toString().equals("初中")) {
                    list.add("七年级");
                    list.add("八年级");
                    list.add("九年级");
                } else if (tvPerInfoSection.getText().toString().equals("高中")) {
                    list.add("高一");
                    list.add("高二");
                    list.add("高三");
                }
                break;
        }

        // The list is filled after the popup is already showing; the adapter renders its rows once
        // the data is set.
        adapter.setData(list);

        view.findViewById(R.id.tvAddComposChoosePopCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePop.dismiss();
            }
        });

    }

    /**
     * 切换屏幕明暗
     */
    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.5f--1f的
        animUtil.setValueAnimator(0.5f, 1f, 300);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // When dimming, alpha = 1.5 - progress, which runs from 1.0 down to 0.5. When
                // brightening, alpha follows progress from 0.5 up to 1.0. At progress 0.8 this
                // gives 0.7 while dimming or 0.8 while brightening.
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

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // Only an alpha of exactly 1 clears FLAG_DIM_BEHIND, and any lower value sets it. The last
        // frame of a brightening run is what clears the flag.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    // 选择区域
    private void wheel() {
        // Single-element arrays let the click listeners below change these values. Each one keeps
        // its initial value until a row in its list is tapped.
        final String[] province = {"江苏省"};
        final String[] city = {"南京市"};

        // The area list arrives asynchronously from getAreaList, so a tap before that response
        // only shows a toast.
        if (areaList == null) {
            ToastUtil.showShort(rActivity, "数据异常");
            return;
        }


        final ChooseAreaListAdapter chooseAreaListAdapterP = new ChooseAreaListAdapter(rActivity, R.layout.layout_per_info_area_item);
        final ChooseAreaSonListAdapter chooseAreaListAdapterC = new ChooseAreaSonListAdapter(rActivity, R.layout.layout_per_info_area_item);

        //创建view
        View view = View.inflate(this, R.layout.layout_per_info_choose_area_pop, null);
        final ListView lvPerInfoChooseAreaP = (ListView) view.findViewById(R.id.lvPerInfoChooseAreaP);
        final ListView lvPerInfoChooseAreaC = (ListView) view.findViewById(R.id.lvPerInfoChooseAreaC);

        lvPerInfoChooseAreaP.setAdapter(chooseAreaListAdapterP);
        lvPerInfoChooseAreaC.setAdapter(chooseAreaListAdapterC);

        //创建popupWindow
        final PopupWindow sharePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dip2px(rActivity, 230), true);
        sharePop.setTouchable(true);
        sharePop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        sharePop.setOutsideTouchable(false);
        // 设置弹出窗体动画效果
        sharePop.setAnimationStyle(R.style.shareAnim);
        //1.要显示的布局，2.显示位置  3.左边偏移距离  4.上边偏移距离
        sharePop.showAtLocation(llPerInfoSection, Gravity.BOTTOM, 0, 0);
        //设置全局屏幕半透明,pop关闭透明度亮度变亮
        sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });

        //屏幕变暗
        toggleBright();

        // The first province is preselected and its zones fill the city list. getItem(0) needs
        // areaList to hold at least one entry.
        chooseAreaListAdapterP.setChoosePosition(0);
        chooseAreaListAdapterP.setData(areaList);
        chooseAreaListAdapterP.notifyDataSetChanged();
        chooseAreaListAdapterC.setData(chooseAreaListAdapterP.getItem(0).getZones());
        chooseAreaListAdapterC.notifyDataSetChanged();

        view.findViewById(R.id.tvPerInfoChooseAreaCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePop.dismiss();
            }
        });

        chooseAreaListAdapterP.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.tvAreaTxt) {
                    chooseAreaListAdapterP.setChoosePosition(position);
                    chooseAreaListAdapterP.notifyDataSetChanged();
                    // Choosing a province swaps the city list to its zones and records the
                    // province name, but the popup stays open.
                    chooseAreaListAdapterC.setData(chooseAreaListAdapterP.getItem(position).getZones());
                    chooseAreaListAdapterC.notifyDataSetChanged();
                    // The city list is scrolled back to the top because its contents were just
                    // replaced.
                    lvPerInfoChooseAreaC.setSelection(0);
                    province[0] = chooseAreaListAdapterP.getItem(position).getAreaName();
                }
            }
        });

        chooseAreaListAdapterC.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.tvAreaTxt) {
                    chooseAreaListAdapterC.setChoosePosition(position);
                    chooseAreaListAdapterC.notifyDataSetChanged();
                    city[0] = chooseAreaListAdapterC.getItem(position).getAreaName();

                    String p = province[0];
                    String c = city[0];

                    // The school area text takes the form "province,city". initUpdateParams
                    // compares that text against the stored school_area and sends it when it
                    // differs.
                    tvPerInfoSchoolArea.setText(p + "," + c);

                    // Only a city tap closes the popup. Closing runs the brightening toggle
                    // through the dismiss listener.
                    sharePop.dismiss();
                }
            }
        });
    }

    /**
     * Requested from initData. The result feeds wheel. A failure only logs, so the picker keeps
     * refusing to open.
     */
    private void getAreaList() {

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        OkHttpUtils.post()
                .url(ServerUrl.FILTER_AREA_LIST)
                .params(map)
                .build()
                .execute(new AreaListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("getChildFilterValue", e.toString());
                    }

                    @Override
                    public void onResponse(AreaListVo response, int id) {
                        Log.e("response", response.toString());
                        if (response.getFlag().equals("1")) {
                            areaList = response.getData();
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }

                    }
                });

    }

    /**
     * Called from onResume. On success it replaces userInfo and every form field, so edits that
     * have not been saved are discarded.
     */
    private void getUserInfo() {

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        OkHttpUtils.post()
                .url(ServerUrl.USER_INFO)
                .params(map)
                .build()
                .execute(new LoginCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("USER_INFO", e.toString());
                    }

                    @Override
                    public void onResponse(LoginVo response, int id) {
                        Log.e("USER_INFO", response.toString());

                        if (response.getFlag().equals("1")) {
                            setUserInfoToUi(response.getData());
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 96 is the request code used when the picker is started in initEvent.
        if (resultCode == RESULT_OK && requestCode == 96) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

                // Android calls onActivityResult before onResume on return, so this flag is
                // already set when onResume checks it.
                isChoosePic = true;

                // This is only a local preview. The photo is uploaded when the user submits.
                Glide.with(rActivity)
                        .load(photos.get(0))
                        .override(47, 47)
                        .into(imgPerInfoHeader);
            }
        }
    }

}
