/*
 * Lets the user edit an already created picture composition order and save it back to the server.
 * initGui fills the form from the order passed in the intent and builds picList, which holds saved
 * addresses, local paths and an empty string used as the grid's add slot. initData hands that same
 * list to the grid adapter, and initEvent wires the grid and pickers. Picker results come back
 * through onActivityResult, keyed by request codes 233, 96 and 97. Saving checks the form, may
 * replace the requirement picture, uploads local pictures in initFixComposData, then posts
 * everything in fixCompos.
 */
package com.galdefen.pigai.activity.mine.my_compos;

import android.animation.Animator;
import android.content.Intent;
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
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.sub_compos.AddComposTypeActivity;
import com.galdefen.pigai.adapter.AddComposPopListAdapter;
import com.galdefen.pigai.adapter.AddNetPicGvAdapter;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.OrderListVo;
import com.galdefen.pigai.entity.OrderPicInfo;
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

public class MyAddPicComposActivity extends PiGaiBaseActivity {

    @BindView(R.id.imgAddPicComposTitleRequestExtraPic)
    ImageView imgAddPicComposTitleRequestExtraPic;
    @BindView(R.id.tvAddPicComposTitleRequestAddExtraPic)
    TextView tvAddPicComposTitleRequestAddExtraPic;
    @BindView(R.id.etAddPicComposTitle)
    EditText etAddPicComposTitle;
    @BindView(R.id.etAddPicComposTitleRequest)
    EditText etAddPicComposTitleRequest;

    @BindView(R.id.tvAddPicComposType)
    TextView tvAddPicComposType;
    @BindView(R.id.tvAddPicComposStudySection)
    TextView tvAddPicComposStudySection;
    @BindView(R.id.tvAddPicComTitleReq)
    TextView tvAddPicComTitleReq;
    @BindView(R.id.tvAddPicComDone)
    TextView tvAddPicComDone;

    @BindView(R.id.gvAddPicCompos)
    GridView gvAddPicCompos;
    private AddNetPicGvAdapter addPicGvAdapter;
    /**
     * Entries are either saved remote addresses or local paths containing "/storage/", plus an
     * empty-string placeholder kept at the end as the "add picture" cell; the adapter shares this
     * exact list object, so every change here must be followed by notifyDataSetChanged to show up.
     */
    private List<String> picList;
    @BindView(R.id.actionBarAddPicCompos)
    MyTopActionBar actionBarAddPicCompos;
    @BindView(R.id.tvAddPicComSave)
    TextView tvAddPicComSave;

    @BindView(R.id.llAddPicComBottom)
    LinearLayout llAddPicComBottom;
    @BindView(R.id.topView)
    View topView;

    //限制只能上传6张图片
    private int picCount = 6;

    /**
     * Deserialized from the "orderInfo" extra in initGui; the category, section and
     * requirement-picture fields are overwritten by pickers and uploads before fixCompos sends
     * them.
     */
    private OrderListVo.OrderListData orderInfo;

    //修改过的命题要求配图
    private String newPropositionRequirementPic = "";

    //作文类别的3个参数
    private String gradeStr = "";
    /**
     * Display strings for the category picker; they are sent to AddComposTypeActivity to preselect
     * the current choice and replaced from its result.
     */
    private String genreStr = "";
    private String matchStr = "";

    @Override
    protected int getContentViewById() {
        return R.layout.activity_add_pic_compos;
    }

    @Override
    protected void initGui() {
        // Sizes the spacer view to the status bar height so the action bar sits below the status
        // bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);
        // The left button just closes the screen; the right button (labelled as save below) runs
        // the validation and upload chain.
        actionBarAddPicCompos.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "修改图片作文", 1, new MyTopActionBar.OnActionBarRightClickListener() {
            @Override
            public void onRightClick() {
                // Checks run in a fixed order: title, then requirement text or a requirement
                // picture (either a newly picked one or the order's existing one), then category,
                // then section; only the first failure is toasted.
                if (TextUtils.isEmpty(etAddPicComposTitle.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请输入作文标题");
                } else if (TextUtils.isEmpty(etAddPicComposTitleRequest.getText().toString()) && TextUtils.isEmpty(newPropositionRequirementPic)
                        && TextUtils.isEmpty(orderInfo.getProposition_requirement_pic())) {
                    ToastUtil.showShort(rActivity, "命题要求填写文字或上传配图");
                } else if (TextUtils.isEmpty(tvAddPicComposType.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请选择作文类别");
                } else if (TextUtils.isEmpty(tvAddPicComposStudySection.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请选择所属学段");
                } else {
                    // Drops the add-slot placeholder, so [a, b, ""] becomes [a, b]; an empty
                    // result means no picture was chosen.
                    List<String> cleanList = new ArrayList<>();
                    for (String s : picList)
                        if (!TextUtils.isEmpty(s))
                            cleanList.add(s);
                    if (cleanList.size() == 0) {
                        ToastUtil.showShort(rActivity, "请选择作文图片");
                    } else if (!AppConstants.isGradeSectionMatched(Integer.valueOf(orderInfo.getStudy_section()), Integer.valueOf(orderInfo.getStudy_rank()))) {
                        ToastUtil.showShort(rActivity, "学段年级不匹配");
                    } else {
                        // The loading indicator stays up until an error callback or the fixCompos
                        // response dismisses it.
                        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                        // With no new requirement picture the existing address in orderInfo is
                        // reused and only the composition pictures are handled.
                        if (TextUtils.isEmpty(newPropositionRequirementPic)) {
                            initFixComposData();
                        } else {
                            //有新的命题要求配图时，先删除旧配图，再上传新配图
                            OkHttpUtils.post()
                                    .url(ServerUrl.DEL_PIC)
                                    .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                                    .addParams("pic_address", orderInfo.getProposition_requirement_pic())
                                    .addParams("type", "7")
                                    .addParams("type_id", orderInfo.getCompos_id())
                                    .build()
                                    .execute(new EmptyCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int code) {
                                            Log.e("DEL_PIC", e.toString());
                                            LoadingProgress.INSTANCE.loadingRemindDismiss();
                                            ToastUtil.showShort(rActivity, "保存失败");
                                        }

                                        @Override
                                        public void onResponse(EmptyVo emptyVo, int id) {
                                            Log.e("DEL_PIC", emptyVo.toString());
                                            // A flag of "0" only produces a toast; the new picture
                                            // is uploaded whether or not the old one was deleted.
                                            if (emptyVo.getFlag().equals("0"))
                                                ToastUtil.showShort(rActivity, emptyVo.getMsg());
                                            List<String> delPic = new ArrayList<>();
                                            delPic.add(newPropositionRequirementPic);
                                            QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, delPic, new QiNiuUploadUtils.OnUploadListener() {
                                                @Override
                                                public void uploadDone(List<UploadPicModel> uploadModel) {
                                                    // A single path was uploaded, so the first result's
                                                    // address replaces the requirement picture in
                                                    // orderInfo; fixCompos then sends that address.
                                                    orderInfo.setProposition_requirement_pic(uploadModel.get(0).getResource_adress());
                                                    initFixComposData();
                                                }
                                            });
                                        }
                                    });
                        }
                    }
                }
            }
        });
        // Created here so the list exists before the order's pictures are copied into it below and
        // before initData binds it.
        picList = new ArrayList<>();
        actionBarAddPicCompos.setRightTxt("保存");

        llAddPicComBottom.setVisibility(View.GONE);

        // Every following line dereferences orderInfo, so the launching screen must supply this
        // extra.
        orderInfo = (OrderListVo.OrderListData) getIntent().getSerializableExtra("orderInfo");
        etAddPicComposTitle.setText(orderInfo.getCompos_title());
        etAddPicComposTitleRequest.setText(orderInfo.getProposition_requirement());
        // Builds the category label as "grade | genre", adding " | match" only when a match name
        // is present.
        String str = AppConstants.getUserGradeStr(orderInfo.getStudy_section()) + " | " + orderInfo.getCompos_genre_name();
        if (!TextUtils.isEmpty(orderInfo.getMatch_compos_name())) str = str + " | " + orderInfo.getMatch_compos_name();
        tvAddPicComposType.setText(str);
        tvAddPicComposStudySection.setText(AppConstants.getStudySectionStr(Integer.valueOf(orderInfo.getStudy_rank())));
        Glide.with(rActivity).load(AppVariables.INSTANCE.getImgUrl(orderInfo.getProposition_requirement_pic())).into(imgAddPicComposTitleRequestExtraPic);

        // Copies each saved picture address in server order, then appends the empty add-slot
        // entry.
        for (OrderPicInfo opi : orderInfo.getPic_list())
            picList.add(opi.getResource_adress());
        picList.add("");

        // Seeds the picker strings from the order so the category picker opens with the current
        // choice.
        gradeStr = AppConstants.getUserGradeStr(orderInfo.getStudy_section());
        genreStr = orderInfo.getCompos_genre_name();
        matchStr = orderInfo.getMatch_compos_name();
    }

    /**
     * Splits picList into local files to upload and already saved addresses, then numbers them
     * from 1. For example, [remoteA, /storage/x.jpg, ""] gives waitForUpload [/storage/x.jpg] and
     * unSavePicList [remoteA]; after upload the list is [remoteA, remoteX] with orders "1" and
     * "2". Newly uploaded pictures therefore always follow the saved ones, whatever their grid
     * position.
     */
    private void initFixComposData() {
        List<String> waitForUpload = new ArrayList<>();
        List<String> unSavePicList = new ArrayList<>();
        // This local list shadows the field, which is why the loop reads this.picList.
        List<OrderPicInfo> picList = new ArrayList<>();
        for (String s : this.picList) {
            if (!TextUtils.isEmpty(s)) {
                // A "/storage/" path marks a file still on the device that has not been uploaded.
                if (s.contains("/storage/")) {
                    waitForUpload.add(s);
                } else {
                    unSavePicList.add(s);
                }
            }
        }
        if (waitForUpload.size() == 0) {
            for (int i = 0; i < unSavePicList.size(); i++) {
                OrderPicInfo opi = new OrderPicInfo();
                opi.setResource_order(String.valueOf(i + 1));
                opi.setResource_adress(unSavePicList.get(i));
                picList.add(opi);
            }
            fixCompos(picList);
        } else {
            QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, waitForUpload, new QiNiuUploadUtils.OnUploadListener() {
                @Override
                public void uploadDone(List<UploadPicModel> uploadModel) {
                    for (UploadPicModel upm : uploadModel) unSavePicList.add(upm.getResource_adress());
                    for (int i = 0; i < unSavePicList.size(); i++) {
                        OrderPicInfo opi = new OrderPicInfo();
                        opi.setResource_order(String.valueOf(i + 1));
                        opi.setResource_adress(unSavePicList.get(i));
                        picList.add(opi);
                    }
                    fixCompos(picList);
                }
            });
        }
    }

    @Override
    protected void initEvent() {
        // Relies on initData having already created addPicGvAdapter.
        addPicGvAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int i) {
                switch (view.getId()) {
                    case R.id.imgAddComposGvItem:
                        // Only the empty add cell opens the picker. The placeholder is removed
                        // first so picCount minus the size gives the free slots, e.g. 6 - 4 = 2.
                        // It is put back at once because the picked photos only arrive later, in
                        // onActivityResult.
                        if (TextUtils.isEmpty(picList.get(i))) {
                            picList.remove("");
                            PhotoPicker.builder()
                                    .setPhotoCount(picCount - picList.size())
                                    .setShowCamera(true)
                                    .setShowGif(false)
                                    .setPreviewEnabled(true)
                                    .start(rActivity, 233);
                            picList.add("");
                        }
                        break;
                    case R.id.imgAddComposGvItemDel:
                        // Local pictures are removed in memory only; saved pictures go through
                        // delPic, which updates the list when the server answers.
                        if (picList.get(i).contains("/storage/")) { //未保存过的图片
                            picList.remove(i);
                            // After a removal, any placeholder is stripped and one is appended, so
                            // exactly one add cell sits at the end.
                            if (picList.size() < 6) {
                                for (Iterator<String> iterator = picList.iterator(); iterator.hasNext(); )
                                    if (TextUtils.isEmpty(iterator.next()))
                                        iterator.remove();
                                picList.add("");
                            }
                            addPicGvAdapter.notifyDataSetChanged();
                        } else { //已保存过的图片
                            delPic(picList.get(i));
                        }
                    case R.id.rlAddComposGvItem:
                        break;
                }
            }
        });

        //组的选择
        findViewById(R.id.llAddPicComposType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same launch as the tvAddPicComposType click; the choice comes back under request
                // code 97.
                Intent i = new Intent(rActivity, AddComposTypeActivity.class);
                i.putExtra("title", "作文类别");
                i.putExtra("genreStr", genreStr);
                i.putExtra("matchStr", matchStr);
                i.putExtra("gradeStr", gradeStr);
                startActivityForResult(i, 97);
            }
        });
        //学段选择
        findViewById(R.id.llAddPicComposStudySection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePop(0);
            }
        });

    }

    @Override
    protected void initData() {
        // The adapter receives picList itself rather than a copy, so later in-place edits only
        // need notifyDataSetChanged.
        addPicGvAdapter = new AddNetPicGvAdapter(rActivity, R.layout.layout_add_pic_compos_gv_item);
        gvAddPicCompos.setAdapter(addPicGvAdapter);
        addPicGvAdapter.setData(picList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233 is the request code of the grid picker started in initEvent.
        if (resultCode == RESULT_OK && requestCode == 233) { //上传作文图片
            if (data != null) {
                // The placeholder is removed before adding. Photos are appended until six are
                // present; each extra one only triggers a toast. With 4 pictures and 3 selected, 2
                // are added, 1 toast shows, and no add cell is re-added because the size is now 6.
                picList.remove("");
                ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (String s : list) {
                    if (picList.size() < 6)
                        picList.add(s);
                    else
                        ToastUtil.showShort(rActivity, "最多上传6张图片");
                }
                if (picList.size() < 6)
                    picList.add("");
                addPicGvAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == RESULT_OK && requestCode == 96) { //上传特殊命题要求配图
            if (data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                Glide.with(rActivity).load(list.get(0)).into(imgAddPicComposTitleRequestExtraPic);
                this.newPropositionRequirementPic = list.get(0);
            }
        } else if (resultCode == RESULT_OK && requestCode == 97) {
            if (data != null) {
                // The label repeats the initGui format from the returned display names.
                String str = data.getStringExtra("grade") + " | " + data.getStringExtra("genre");
                if (!TextUtils.isEmpty(data.getStringExtra("match"))) str = str + " | " + data.getStringExtra("match");
                tvAddPicComposType.setText(str);

                Log.e("onActivityResult", data.getStringExtra("gradeResultList"));
                Log.e("onActivityResult", data.getStringExtra("genreResultList"));
                Log.e("onActivityResult", data.getStringExtra("matchResultList"));

                // The *ResultList extras are what fixCompos sends for genre and match, while the
                // plain names are kept only for display and the next picker launch.
                orderInfo.setCompos_genre(data.getStringExtra("genreResultList"));
                // study_section is rebuilt as a number string from the returned grade name, which
                // the save check later parses.
                orderInfo.setStudy_section("" + AppConstants.getUserGradeNum(data.getStringExtra("grade")));
                orderInfo.setMatch_compos(data.getStringExtra("matchResultList"));

                genreStr = data.getStringExtra("genre");
                matchStr = data.getStringExtra("match");
                gradeStr = data.getStringExtra("grade");
            }
        }
    }

    @OnClick({R.id.tvAddPicComDone, R.id.tvAddPicComposTitleRequestAddExtraPic, R.id.tvAddPicComposStudySection,
            R.id.tvAddPicComTitleReq, R.id.tvAddPicComposType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAddPicComDone:
                // Strips placeholders from picList without refreshing the grid.
                for (Iterator<String> iterator = picList.iterator(); iterator.hasNext(); )
                    if (TextUtils.isEmpty(iterator.next()))
                        iterator.remove();
                break;
            case R.id.tvAddPicComposTitleRequestAddExtraPic:
                // Starts the requirement picture picker limited to one photo; its result is
                // handled under code 96.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(rActivity, 96);
                break;
            case R.id.tvAddPicComposType:
                //作文组类别选择
                Intent ii = new Intent(rActivity, AddComposTypeActivity.class);
                ii.putExtra("title", "作文类别");
                ii.putExtra("genreStr", genreStr);
                ii.putExtra("matchStr", matchStr);
                ii.putExtra("gradeStr", gradeStr);
                startActivityForResult(ii, 97);
                break;
            case R.id.tvAddPicComposStudySection:
                //所属学段选择
                showChoosePop(0);
                break;
            case R.id.tvAddPicComTitleReq:
                //命题要求
                showChoosePop(1);
                break;
        }
    }

    /**
     * Shows a bottom popup list: type 0 lists the three study sections and writes the choice into
     * orderInfo.study_rank, while type 1 lists quick requirement phrases from resources and writes
     * the choice into the requirement field. Both types use a height of 175dp.
     */
    private void showChoosePop(final int type) {
        View v = View.inflate(this, R.layout.layout_add_compos_study_section_pop, null);
        float size = 0;
        switch (type) {
            case 0:
                size = 175;
                break;
            case 1:
                size = 175;
                break;
        }
        // A focusable popup spanning the full width; outside touches do not dismiss it, so the
        // cancel button or back key closes it.
        final PopupWindow sharePop = new PopupWindow(v,
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(rActivity, size), true);
        sharePop.setTouchable(true);
        sharePop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        sharePop.setOutsideTouchable(false);
        sharePop.setAnimationStyle(R.style.shareAnim);
        sharePop.showAtLocation(tvAddPicComDone, Gravity.BOTTOM, 0, 0);
        // toggleBright runs once on show and once on dismiss; each call flips between dimming and
        // restoring the window.
        sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        toggleBright();
        ListView lv = v.findViewById(R.id.lvAddComposChoosePop);
        ChangeColorTextView titleTv = v.findViewById(R.id.tvAddComposChoosePopTitle);
        final AddComposPopListAdapter adapter = new AddComposPopListAdapter(rActivity, R.layout.layout_add_compos_study_section_pop_item);
        lv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int i) {
                if (view.getId() == R.id.tvAddComposChoosePopListItemContent) {
                    adapter.setChoosePosition(i);
                    adapter.notifyDataSetChanged();
                    switch (type) {
                        case 0:
                            tvAddPicComposStudySection.setText(adapter.getItem(i));
                            // study_rank is the 1-based list position, so the first entry stores
                            // "1".
                            orderInfo.setStudy_rank(String.valueOf(i + 1));
                            break;
                        case 1:
                            String s = adapter.getItem(i);
                            // The first three characters of the chosen entry are dropped before it
                            // fills the requirement field.
                            etAddPicComposTitleRequest.setText(s.substring(3));
                            break;
                    }
                }
            }
        });
        // The list content depends on type and is set after the click listener, so the listener's
        // type switch always matches the data shown.
        List<String> data = new ArrayList<>();
        switch (type) {
            case 0:
                titleTv.setText("所属学段");
                data.add("小学");
                data.add("初中");
                data.add("高中");
                break;
            case 1:
                titleTv.setText("常用快捷命题要求");
                String[] commonTitleRequestArr = getResources().getStringArray(R.array.titleReqTagArr);
                for (String s : commonTitleRequestArr)
                    data.add(s);
                break;
        }
        adapter.setData(data);
        v.findViewById(R.id.tvAddComposChoosePopCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePop.dismiss();
            }
        });
    }

    /**
     * One animator helper and one bright flag are shared by every toggleBright call, so the
     * dimming direction depends on how many calls came before.
     */
    private AnimUtil animUtil = new AnimUtil();
    private float bgAlpha = 1f;
    private boolean bright = false;

    /**
     * Animates a value from 0.5 to 1 over 300 ms. When bright is false, alpha is 1.5 - p, going
     * from 1 down to 0.5 (dimming). When true, alpha is p, going from 0.5 up to 1. The end
     * listener flips bright so the next call reverses the direction.
     */
    private void toggleBright() {
        //三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是0.5f--1f
        animUtil.setValueAnimator(0.5f, 1f, 300);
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

    /**
     * Sets the whole window's alpha. Dim-behind is cleared only when the value is exactly 1, which
     * the animation reaches on its final restore frame.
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
     * Posts the edited order to FIX_TEMP_COMPOS. It combines the current field texts with the
     * category, section and picture values held in orderInfo, and pic_list is the numbered
     * OrderPicInfo list serialized with Gson. On any response it dismisses the loading indicator,
     * toasts the server message and closes the screen; on error it stays open so the user can
     * retry.
     */
    private void fixCompos(List<OrderPicInfo> opiList) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("compos_title", etAddPicComposTitle.getText().toString());
        params.put("content_type", "1");
        params.put("proposition_requirement", etAddPicComposTitleRequest.getText().toString());
        params.put("marking_requirement", "");
        params.put("compos_type", "1");
        params.put("study_rank", orderInfo.getStudy_rank());
        params.put("study_section", orderInfo.getStudy_section());
        params.put("compos_genre", orderInfo.getCompos_genre());
        params.put("match_compos", orderInfo.getMatch_compos());
        params.put("cor_type", "");
        params.put("compos_id", orderInfo.getCompos_id());
        params.put("proposition_requirement_pic", orderInfo.getProposition_requirement_pic());
        params.put("pic_list", new Gson().toJson(opiList));
        OkHttpUtils.post()
                .url(ServerUrl.FIX_TEMP_COMPOS)
                .params(params)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int code) {
                        Log.e("CREATE_TEMP_COMPOS", e.toString());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                        ToastUtil.showShort(rActivity, "保存失败");
                    }

                    @Override
                    public void onResponse(EmptyVo emptyVo, int id) {
                        Log.e("CREATE_TEMP_COMPOS", emptyVo.toString());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                        ToastUtil.showShort(rActivity, emptyVo.getMsg());
                        finish();
                    }
                });
    }

    /**
     * Asks the server to delete one saved picture of this composition. On a response the entry is
     * removed locally even when the flag is "0" (after a toast); on error only a log is written
     * and the list is left unchanged.
     */
    private void delPic(final String picStr) {
        OkHttpUtils.post()
                .url(ServerUrl.DEL_PIC)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("pic_address", picStr)
                .addParams("type", "1")
                .addParams("type_id", orderInfo.getCompos_id())
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int code) {
                        Log.e("FIX_TEMP_COMPOS", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo emptyVo, int id) {
                        Log.e("FIX_TEMP_COMPOS", emptyVo.toString());
                        if (emptyVo.getFlag().equals("0"))
                            ToastUtil.showShort(rActivity, emptyVo.getMsg());
                        // remove(Object) removes only the first matching entry, then the add slot
                        // is rebuilt as in initEvent.
                        picList.remove(picStr);
                        if (picList.size() < 6) {
                            for (Iterator<String> iterator = picList.iterator(); iterator.hasNext(); )
                                if (TextUtils.isEmpty(iterator.next()))
                                    iterator.remove();
                            picList.add("");
                        }
                        addPicGvAdapter.notifyDataSetChanged();
                    }
                });
    }

}
