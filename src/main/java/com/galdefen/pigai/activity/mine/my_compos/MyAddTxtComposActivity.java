/*
 * Edits an existing text composition that arrives as the "orderInfo" intent extra: initGui fills
 * the form from it, and the pickers and popups write any changes back into that same object. When
 * the action bar's right button is pressed, the form is checked, an optional replacement
 * requirement picture is swapped in (old one deleted, new one uploaded), and fixCompos posts
 * everything to the server. A global-layout listener watches the soft keyboard while the content
 * field is in use and shows a spacer roughly the keyboard's height. A bottom popup offers
 * study-section and quick-requirement lists, and the window is dimmed and restored around it by
 * toggleBright.
 */
package com.galdefen.pigai.activity.mine.my_compos;

import android.animation.Animator;
import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.bumptech.glide.Glide;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.sub_compos.AddComposTypeActivity;
import com.galdefen.pigai.adapter.AddComposPopListAdapter;
import com.galdefen.pigai.callback.AppFilterChildValueCallback;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.FilterChildValueVo;
import com.galdefen.pigai.entity.FilterParentValueVo;
import com.galdefen.pigai.entity.OrderListVo;
import com.galdefen.pigai.entity.UploadPicModel;
import com.galdefen.pigai.utils.AnimUtil;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.utils.QiNiuUploadUtils;
import com.galdefen.pigai.widget.ChangeColorTextView;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

public class MyAddTxtComposActivity extends PiGaiBaseActivity {

    @BindView(R.id.etAddTxtComposTitle)
    EditText etAddTxtComposTitle;
    @BindView(R.id.etAddTxtComposTitleRequest)
    EditText etAddTxtComposTitleRequest;
    @BindView(R.id.actionBarAddTxtCompos)
    MyTopActionBar actionBarAddTxtCompos;
    @BindView(R.id.tvAddTxtComDone)
    TextView tvAddTxtComDone;
    @BindView(R.id.tvAddTxtComSave)
    TextView tvAddTxtComSave;
    @BindView(R.id.llAddTxtComBottom)
    LinearLayout llAddTxtComBottom;
    @BindView(R.id.etAddTxtComposContent)
    EditText etAddTxtComposContent;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.llAddTxtComposTop)
    LinearLayout llAddTxtComposTop;
    @BindView(R.id.imgAddTxtComposTitleRequestExtraPic)
    ImageView imgAddTxtComposTitleRequestExtraPic;
    @BindView(R.id.tvAddTxtComposTitleRequestAddExtraPic)
    TextView tvAddTxtComposTitleRequestAddExtraPic;
    @BindView(R.id.tvAddTxtComposStudySec)
    TextView tvAddTxtComposStudySec;
    @BindView(R.id.tvAddTxtComposType)
    TextView tvAddTxtComposType;
    @BindView(R.id.tvAddTxtComTitleReq)
    TextView tvAddTxtComTitleReq;


    /**
     * Local path of a newly picked requirement picture. It stays empty until the user picks one,
     * and empty means the picture address already in orderInfo is sent unchanged.
     */
    private String newPropositionRequirementPic = "";

    @Override
    protected int getContentViewById() {
        return R.layout.activity_add_txt_compos;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initGui() {
        // Sizes the spacer view to the status bar height so the action bar sits below it.
        LinearLayout.LayoutParams topViewParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        topViewParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(topViewParams);
        actionBarAddTxtCompos.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "修改作文", 1, new MyTopActionBar.OnActionBarRightClickListener() {
            @Override
            public void onRightClick() {
                // Checks run in order and the first one that fails shows its toast and returns, so
                // the loading overlay is only shown once every check has passed.
                if (TextUtils.isEmpty(etAddTxtComposTitle.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请输入作文标题");
                    return;
                }
                // The requirement needs text or a newly picked picture. A picture already stored
                // in orderInfo does not count here, because only newPropositionRequirementPic is
                // checked.
                if (TextUtils.isEmpty(etAddTxtComposTitleRequest.getText().toString()) && TextUtils.isEmpty(newPropositionRequirementPic)) {
                    ToastUtil.showShort(rActivity, "命题要求填写文字或上传配图");
                    return;
                }
                if (TextUtils.isEmpty(tvAddTxtComposType.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请选择作文类别");
                    return;
                }
                if (TextUtils.isEmpty(tvAddTxtComposStudySec.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请选择所属学段");
                    return;
                }
                if (TextUtils.isEmpty(etAddTxtComposContent.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请输入作文正文");
                    return;
                }

                // Both values are parsed with Integer.valueOf, so study_section and study_rank
                // must hold numeric strings by this point. The pickers keep them numeric.
                if (!AppConstants.isGradeSectionMatched(Integer.valueOf(orderInfo.getStudy_section()), Integer.valueOf(orderInfo.getStudy_rank()))) {
                    ToastUtil.showShort(rActivity, "学段年级不匹配");
                    return;
                }
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                // With no new picture the save goes straight out. Otherwise the old picture is
                // deleted on the server, the new file is uploaded, and only then is the save sent.
                if (TextUtils.isEmpty(newPropositionRequirementPic)) {
                    fixCompos();
                } else {
                    // The address sent for deletion is the one still held in orderInfo, which is
                    // the old picture. It is only overwritten after the upload succeeds.
                    OkHttpUtils.post().url(ServerUrl.DEL_PIC)
                            .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                            .addParams("pic_address", orderInfo.getProposition_requirement_pic())
                            .addParams("type", "7")
                            .addParams("type_id", orderInfo.getCompos_id())
                            .build()
                            .execute(new EmptyCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e("DEL_PIC", e.toString());
                                    LoadingProgress.INSTANCE.loadingRemindDismiss();
                                    ToastUtil.showShort(rActivity, "保存失败，请检查网络");
                                }

                                @Override
                                public void onResponse(EmptyVo response, int id) {
                                    Log.e("DEL_PIC", response.toString());
                                    List<String> piclist = new ArrayList<String>();
                                    piclist.add(newPropositionRequirementPic);
                                    QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, piclist, new QiNiuUploadUtils.OnUploadListener() {
                                        @Override
                                        public void uploadDone(List<UploadPicModel> list) {
                                            // Exactly one path was put in piclist, so the first
                                            // result is the uploaded picture. Its address replaces
                                            // the old one in orderInfo before fixCompos reads it.
                                            orderInfo.setProposition_requirement_pic(list.get(0).getResource_adress());
                                            fixCompos();
                                        }
                                    });
                                }
                            });
                }
            }
        });
        actionBarAddTxtCompos.setRightTxt("保存");
        // INVISIBLE keeps the bar's height in the layout. The content-height calculation posted
        // below subtracts llAddTxtComBottom.getHeight(), which would be 0 if the bar were GONE.
        llAddTxtComBottom.setVisibility(View.INVISIBLE);
        // Every later line in this method, as well as the save path, dereferences orderInfo, so
        // the starting intent must carry this Serializable extra.
        orderInfo = (OrderListVo.OrderListData) getIntent().getSerializableExtra("orderInfo");
        etAddTxtComposTitle.setText(orderInfo.getCompos_title());
        etAddTxtComposTitleRequest.setText(orderInfo.getProposition_requirement());
        etAddTxtComposContent.setText(orderInfo.getCompos_content());
        // Built as "grade | genre", and " | match" is appended only when a match name exists.
        // onActivityResult rebuilds the label the same way.
        String composType = AppConstants.getUserGradeStr(orderInfo.getStudy_section()) + " | " + orderInfo.getCompos_genre_name();
        if (!TextUtils.isEmpty(orderInfo.getMatch_compos_name())) {
            composType += " | " + orderInfo.getMatch_compos_name();
        }
        tvAddTxtComposType.setText(composType);
        // study_rank is parsed to an int here, so the extra must carry a numeric rank.
        tvAddTxtComposStudySec.setText(AppConstants.getStudySectionStr(Integer.valueOf(orderInfo.getStudy_rank())));
        Glide.with(rActivity).load(AppVariables.INSTANCE.getImgUrl(orderInfo.getProposition_requirement_pic())).into(imgAddTxtComposTitleRequestExtraPic);


        // Posting defers the sizing until after the first layout pass. Before that, getHeight()
        // returns 0 for the measured views.
        llAddTxtComposTop.post(new Runnable() {
            @Override
            public void run() {
                // The content editor gets the screen height left after the status bar, top block,
                // bottom bar, action bar and a 30 dp margin. For example, a 2000 px screen with
                // 60, 600, 120 and 150 px for those parts and a 90 px margin gives 980 px.
                LinearLayout.LayoutParams etAddTxtComposContentParams = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(rActivity) - ScreenUtil.getStatusHeight(rActivity) - llAddTxtComposTop.getHeight() - llAddTxtComBottom.getHeight() - actionBarAddTxtCompos.getHeight() - ScreenUtil.dip2px(rActivity, 30));
                etAddTxtComposContent.setLayoutParams(etAddTxtComposContentParams);
            }
        });
        // These three labels are sent to AddComposTypeActivity each time it opens, and request 97
        // replaces them with whatever it returns.
        gradeStr = AppConstants.getUserGradeStr(orderInfo.getStudy_section());
        genreStr = orderInfo.getCompos_genre_name();
        matchStr = orderInfo.getMatch_compos_name();
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initEvent() {
        // Marks that the user is working in the content field, which arms the keyboard listener.
        // Returning false lets the EditText still handle the touch normally.
        etAddTxtComposContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isInputConposContent = true;
                return false;
            }
        });


        addOnSoftKeyBoardVisibleListener();
        // The study-section row and its label both open the same popup in mode 0.
        findViewById(R.id.llAddTxtComposStudySec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePop(0);
            }
        });
        // The type row and the type label launch the same picker with request code 97, and the
        // result is handled in onActivityResult.
        findViewById(R.id.llAddTxtComposType).setOnClickListener(new View.OnClickListener() {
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
        tvAddTxtComTitleReq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePop(1);
            }
        });
        tvAddTxtComposStudySec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePop(0);
            }
        });
        tvAddTxtComposType.setOnClickListener(new View.OnClickListener() {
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

        tvAddTxtComposTitleRequestAddExtraPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks a single photo with request code 233. The upload is deferred until save.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(rActivity, 233);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 233 comes from the photo picker and request 97 from the composition-type picker.
        // Other results only reach the superclass.
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Shows the first selected photo at once and keeps its local path for the save
                // step.
                Glide.with(rActivity).load(photos.get(0)).into(imgAddTxtComposTitleRequestExtraPic);
                newPropositionRequirementPic = photos.get(0);
            }
        }else if(resultCode == RESULT_OK && requestCode == 97){
            if(data != null) {
                String composType = data.getStringExtra("grade") + " | " + data.getStringExtra("genre");
                if(!TextUtils.isEmpty(data.getStringExtra("match"))){
                    composType += " | " + data.getStringExtra("match");
                }
                tvAddTxtComposType.setText(composType);
                Log.e("onActivityResult",data.getStringExtra("gradeResultList"));
                Log.e("onActivityResult",data.getStringExtra("genreResultList"));
                Log.e("onActivityResult",data.getStringExtra("matchResultList"));
                // The list results go into orderInfo so fixCompos sends them. The display labels
                // go into the string fields for the next picker launch.
                orderInfo.setCompos_genre(data.getStringExtra("genreResultList"));
                // The grade label is turned back into its number and stored as a string, which
                // keeps study_section numeric for the parse in the save check.
                orderInfo.setStudy_section("" + AppConstants.getUserGradeNum(data.getStringExtra("grade")));
                orderInfo.setMatch_compos(data.getStringExtra("matchResultList"));
                genreStr = data.getStringExtra("genre");
                matchStr = data.getStringExtra("match");
                gradeStr = data.getStringExtra("grade");
            }
        }
    }

    /**
     * Shows a bottom popup list. Mode 0 lists three study sections and fills the study-section
     * label and rank. Mode 1 lists quick requirement texts and fills the requirement field. Any
     * other mode gives a 0 dp popup with no items.
     */
    private void showChoosePop(final int type) {
        int height = 0;
        View view = View.inflate(this, R.layout.layout_add_compos_study_section_pop, null);

        switch (type) {
            case 0:
                height = 175;
                break;
            case 1:
                height = 175;
                break;
        }

        // The height is given in dp and converted to pixels. The last argument makes the popup
        // focusable.
        final PopupWindow sharePop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(rActivity, height), true);
        sharePop.setTouchable(true);
        sharePop.setBackgroundDrawable(new ColorDrawable(0));
        sharePop.setOutsideTouchable(false);
        sharePop.setAnimationStyle(R.style.shareAnim);
        sharePop.showAtLocation(tvAddTxtComTitleReq, Gravity.BOTTOM, 0, 0);
        // toggleBright runs once when the popup is shown and again when it is dismissed, so the
        // dim and the restore come in pairs.
        sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        toggleBright();
        ListView choosePopInfo = (ListView) view.findViewById(R.id.lvAddComposChoosePop);
        ChangeColorTextView choosePopTitle = (ChangeColorTextView) view.findViewById(R.id.tvAddComposChoosePopTitle);
        final AddComposPopListAdapter adapter = new AddComposPopListAdapter(rActivity, R.layout.layout_add_compos_study_section_pop_item);
        choosePopInfo.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.tvAddComposChoosePopListItemContent) {
                    // Highlights the chosen row but keeps the popup open. Only the cancel button
                    // dismisses it.
                    adapter.setChoosePosition(position);
                    adapter.notifyDataSetChanged();
                    switch (type) {
                        case 0:
                            tvAddTxtComposStudySec.setText((String) adapter.getItem(position));
                            // The rank is the one-based row index, so the first entry ("小学",
                            // position 0) stores "1".
                            orderInfo.setStudy_rank((position + 1) + "");
                            break;
                        case 1:
                            String content = (String) adapter.getItem(position);
                            // Drops the first three characters of the chosen entry, so every item
                            // in titleReqTagArr needs at least three characters.
                            etAddTxtComposTitleRequest.setText(content.substring(3));
                            break;
                    }
                }
            }
        });
        List<String> datas = new ArrayList<>();
        switch (type) {
            case 0:
                choosePopTitle.setText("所属学段");
                datas.add("小学");
                datas.add("初中");
                datas.add("高中");
                break;
            case 1:
                choosePopTitle.setText("常用快捷命题要求");
                for (String item : getResources().getStringArray(R.array.titleReqTagArr)) {
                    datas.add(item);
                }
                break;
        }
        // The items are set only after the click listener is attached. Their order fixes the rank
        // mapping used in mode 0.
        adapter.setData(datas);
        view.findViewById(R.id.tvAddComposChoosePopCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePop.dismiss();
            }
        });
    }

    /**
     * Finds the filter id whose label is "学段" (if several match, the last one wins; if none match,
     * an empty id is sent) and requests that filter's child values. A flag of "0" shows the server
     * message, and other responses are only logged.
     */
    private void setStudySection() {
        String filter_id = "";
        for (FilterParentValueVo.FilterParentValueData item : AppVariables.INSTANCE.getFilterParentValueVo().getData()) {
            if (item.getLabel().equals("学段")) {
                filter_id = item.getFilter_id();
            }
        }
        OkHttpUtils.post().url(ServerUrl.APP_FILTER_CHILD_VALUE)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("filter_id", filter_id)
                .build().execute(new AppFilterChildValueCallback() {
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
     * Dimming state shared by toggleBright and its listeners. bright flips at the end of each
     * animation and sets the direction of the next one.
     */
    private float bgAlpha = 1f;
    private boolean bright = false;
    private AnimUtil animUtil = new AnimUtil();

    /**
     * Starts an animation from 0.5 to 1.0 over 300 ms and maps each step to a window alpha whose
     * direction depends on bright.
     */
    private void toggleBright() {
        animUtil.setValueAnimator(0.5f, 1.0f, 300);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // When bright is false, 1.5 - progress maps 0.5 to 1.0 and 1.0 to 0.5, which dims
                // the window. When bright is true, progress itself goes from 0.5 back to 1.0.
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // Flipped only when the animation ends, so the next call runs in the opposite
                // direction.
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // The dim flag is cleared only at exactly 1. Every intermediate alpha keeps it set.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Holds the composition being edited. The pickers update it and fixCompos reads rank, section,
     * genre, match, id and picture from it.
     */
    private OrderListVo.OrderListData orderInfo;
    private String gradeStr = "";
    private String genreStr = "";
    private String matchStr = "";

    /**
     * Sends the edited composition as a form POST. Title, content and requirement text are read
     * from the fields at call time, and the classification and picture come from orderInfo.
     */
    private void fixCompos() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        map.put("compos_title", etAddTxtComposTitle.getText().toString());
        map.put("content_type", "2");
        map.put("compos_content", etAddTxtComposContent.getText().toString());
        map.put("proposition_requirement", etAddTxtComposTitleRequest.getText().toString());

        // marking_requirement and cor_type are sent as empty strings, and content_type and
        // compos_type as fixed values.
        map.put("marking_requirement", "");
        map.put("compos_type", "1");

        map.put("study_rank", orderInfo.getStudy_rank());
        map.put("study_section", orderInfo.getStudy_section());
        map.put("compos_genre", orderInfo.getCompos_genre());
        map.put("match_compos", orderInfo.getMatch_compos());
        map.put("compos_id", orderInfo.getCompos_id());
        map.put("cor_type", "");

        // This is the original address, or the new uploaded address when the upload path ran
        // first.
        map.put("proposition_requirement_pic", orderInfo.getProposition_requirement_pic());

        ((PostFormBuilder) OkHttpUtils.post().url(ServerUrl.FIX_TEMP_COMPOS)).params(map).build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("CREATE_TEMP_COMPOS", e.toString());
                LoadingProgress.INSTANCE.loadingRemindDismiss();
                ToastUtil.showShort(rActivity, "保存失败，请检查网络");
            }

            @Override
            public void onResponse(EmptyVo response, int id) {
                Log.e("CREATE_TEMP_COMPOS", response.toString());
                LoadingProgress.INSTANCE.loadingRemindDismiss();
                ToastUtil.showShort(rActivity, response.getMsg());
                finish();
            }
        });
    }


    /**
     * Set by a touch on the content field and cleared when the keyboard is seen hidden. While it
     * is false, the layout listener does nothing.
     */
    private boolean isInputConposContent = false;


    /**
     * Watches every global layout of the decor view and compares the visible frame with the decor
     * height to tell whether the keyboard is up. It then shows or hides the content spacer.
     */
    public void addOnSoftKeyBoardVisibleListener() {
        final View decorView = getWindow().getDecorView();
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Layout passes are ignored until the content field has been touched, so keyboards
                // opened for other fields do not show the spacer.
                if (!isInputConposContent) {
                    return;
                }
                //1、获取main在窗体的可视区域
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                //2、可视区域的高度
                int visibleHeight = rect.bottom - rect.top;
                //3、获取decorView的高度
                int decorHeight = decorView.getHeight();


                // The keyboard counts as shown when under 80 percent of the decor is visible. For
                // example, 1200 visible out of 2000 gives 0.6, which counts as shown.
                double tempRate = (double) visibleHeight / decorHeight;
                boolean isShow = false;
                if (tempRate < 0.8) {
                    isShow = true;
                }
                //4、获取状态栏高度
                int statusBarHeight = 0;
                // Reads the platform's internal status_bar_height dimension by reflection. If any
                // step throws, the height stays 0.
                try {
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = rActivity.getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //真实键盘高度
                if (isShow && isShow != isVisiableForLast) {
                    keyboardHeight = decorHeight - visibleHeight - statusBarHeight - ScreenUtil.getNavigationBarHeight(rActivity);
                    Log.e("keyboardHeight", keyboardHeight + "");
                }
                if (isShow) {
                    // The spacer is 66 dp shorter than the measured keyboard, and it is re-sized
                    // on every layout pass while the keyboard stays up.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, keyboardHeight - ScreenUtil.dip2px(rActivity, 66));
                    viewAddTxtComposContent.setLayoutParams(lp);
                    viewAddTxtComposContent.setVisibility(View.VISIBLE);
                } else {
                    // A hidden keyboard also disarms the listener until the content field is
                    // touched again.
                    viewAddTxtComposContent.setVisibility(View.GONE);
                    isInputConposContent = false;
                }
                // Remembers this pass's result, so the keyboard height is recomputed only on the
                // next hidden-to-shown change.
                isVisiableForLast = isShow;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    @BindView(R.id.viewAddTxtComposContent)
    LinearLayout viewAddTxtComposContent;
    /**
     * This default is used only until the first measured keyboard height replaces it.
     */
    public int keyboardHeight = 500;
    boolean isVisiableForLast = false;
    /**
     * Holds the listener registered on the decor view's tree observer.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;

}
