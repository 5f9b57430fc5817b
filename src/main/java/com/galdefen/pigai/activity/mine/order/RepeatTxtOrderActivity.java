/*
 * Lets the user edit and resubmit an existing composition order, passed in as the serializable
 * extra "orderInfo", whose title, requirement, content, category, study rank and requirement
 * picture fill the form. The category picker activity (request 0x61), the photo picker (request
 * 233) and the quick-requirement popup all write their choices back into orderInfo or the edit
 * texts. On submit, the grade and section are checked first. If a new picture was picked, the old
 * one is deleted on the server, the new one is uploaded through QiNiuUploadUtils, and its address
 * is stored in orderInfo before repeatOrder posts the form. A global layout listener, armed by
 * touching the content editor, shows a panel sized to the measured soft keyboard height.
 */
package com.galdefen.pigai.activity.mine.order;

import android.animation.Animator;
import android.annotation.SuppressLint;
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
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.sub_compos.AddComposTypeActivity;
import com.galdefen.pigai.adapter.AddComposPopListAdapter;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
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

/**
 * Overrides the base activity's layout and init hooks; rActivity, used as the context throughout,
 * is inherited from the base class.
 */
public class RepeatTxtOrderActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarAddTxtCompos)
    MyTopActionBar actionBarAddTxtCompos;
    @BindView(R.id.tvAddTxtComSave)
    TextView tvAddTxtComSave;
    @BindView(R.id.tvAddTxtComDone)
    TextView tvAddTxtComDone;
    @BindView(R.id.etAddTxtComposTitle)
    EditText etAddTxtComposTitle;
    @BindView(R.id.tvAddTxtComTitleReq)
    TextView tvAddTxtComTitleReq;
    @BindView(R.id.etAddTxtComposTitleRequest)
    EditText etAddTxtComposTitleRequest;
    @BindView(R.id.tvAddTxtComposTitleRequestAddExtraPic)
    TextView tvAddTxtComposTitleRequestAddExtraPic;
    @BindView(R.id.imgAddTxtComposTitleRequestExtraPic)
    ImageView imgAddTxtComposTitleRequestExtraPic;
    @BindView(R.id.etAddTxtComposContent)
    EditText etAddTxtComposContent;
    @BindView(R.id.llAddTxtComposTop)
    LinearLayout llAddTxtComposTop;
    @BindView(R.id.llAddTxtComBottom)
    LinearLayout llAddTxtComBottom;
    @BindView(R.id.viewAddTxtComposContent)
    LinearLayout viewAddTxtComposContent;
    /**
     * Local path of a newly picked requirement picture; empty means none was picked, and the
     * submit handler checks this to choose between a direct resubmit and the delete-then-upload
     * chain.
     */
    private String newPropositionRequirementPic = "";
    /**
     * Arms the keyboard listener: set true when the content editor is touched, reset to false when
     * the keyboard is found hidden, so layout passes in between are ignored.
     */
    private boolean isInputConposContent = false;
    /**
     * Mutable copy of the order; repeatOrder reads the picture, study section, genre and match
     * fields from here rather than from views, so every picker result must be written into it.
     */
    private OrderListVo.OrderListData orderInfo;
    @BindView(R.id.tvAddTxtComposStudySec)
    TextView tvAddTxtComposStudySec;
    @BindView(R.id.tvAddTxtComposType)
    TextView tvAddTxtComposType;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_add_txt_compos;
    }

    /**
     * Nothing is loaded here; all order data comes from the intent in initGui.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initGui() {
        // Sizes the spacer view to the status bar height; the cast requires its parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams1.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams1);

        // The left action bar button closes the screen without sending anything.
        actionBarAddTxtCompos.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "提交作文", 3, null);

        // Only the done button is shown, relabelled for resubmitting.
        tvAddTxtComSave.setVisibility(View.GONE);
        tvAddTxtComDone.setVisibility(View.VISIBLE);
        tvAddTxtComDone.setText("重新提交");

        // Every later step dereferences orderInfo, so callers must always supply this extra.
        orderInfo = (OrderListVo.OrderListData) getIntent().getSerializableExtra("orderInfo");

        etAddTxtComposTitle.setText(orderInfo.getCompos_title());
        etAddTxtComposTitleRequest.setText(orderInfo.getProposition_requirement());
        etAddTxtComposContent.setText(orderInfo.getCompos_content());

        String genreName;

        // The label has the form "grade | genre", plus " | match" only when a match name exists;
        // onActivityResult rebuilds it in the same format from the picker's result.
        genreName = AppConstants.getUserGradeStr(orderInfo.getStudy_section()) + " | " + orderInfo.getCompos_genre_name();
        if (!TextUtils.isEmpty(orderInfo.getMatch_compos_name())) {
            genreName += " | " + orderInfo.getMatch_compos_name();
        }
        tvAddTxtComposType.setText(genreName);


        // study_rank is stored as a string and must parse as an integer for the lookup.
        tvAddTxtComposStudySec.setText(AppConstants.getStudySectionStr(Integer.valueOf(orderInfo.getStudy_rank())));


        // Shows the order's existing requirement picture through the app's URL builder, with the
        // placeholder shown until it loads.
        Glide.with(rActivity).load(AppVariables.INSTANCE.getImgUrl(orderInfo.getProposition_requirement_pic())).placeholder(R.mipmap.ic_add_pic_holder).
                dontAnimate().into(imgAddTxtComposTitleRequestExtraPic);

        //设置EditText的高度占满屏幕
        llAddTxtComposTop.post(new Runnable() {
            @Override
            public void run() {
                // Runs inside post() so the other views have been measured. Example: screen 1920,
                // status 60, top block 400, bottom bar 120, action bar 150 and 30dp at density 3
                // (90px) leave 1920-60-400-120-150-90 = 1100px for the editor.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.getScreenHeight(rActivity) - ScreenUtil.getStatusHeight(rActivity) - llAddTxtComposTop.getHeight() -
                                llAddTxtComBottom.getHeight() - actionBarAddTxtCompos.getHeight() - ScreenUtil.dip2px(rActivity, 30));

                etAddTxtComposContent.setLayoutParams(layoutParams);
            }
        });

        // These three strings seed the category picker with the current selection and are replaced
        // by each picker result.
        gradeStr = AppConstants.getUserGradeStr(orderInfo.getStudy_section());
        genreStr = orderInfo.getCompos_genre_name();
        matchStr = orderInfo.getMatch_compos_name();
    }


    /**
     * The lint warning is suppressed because the touch listener never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initEvent() {
        etAddTxtComposContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch (focus, cursor); the
                // flag only enables the keyboard listener.
                isInputConposContent = true;
                return false;
            }
        });
        addOnSoftKeyBoardVisibleListener();

        tvAddTxtComTitleReq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePop(1);
            }
        });

        tvAddTxtComDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation happens before the loading indicator or any request; both fields are
                // strings that must parse as integers.
                if (!AppConstants.isGradeSectionMatched(Integer.valueOf(orderInfo.getStudy_section()), Integer.valueOf(orderInfo.getStudy_rank()))) {
                    ToastUtil.showShort(rActivity, "学段年级不匹配");
                    return;
                }

                // The indicator is dismissed in the delete request's error callback or in
                // repeatOrder's callbacks.
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);

                // With no new picture, the order is resubmitted with its current picture address
                // unchanged.
                if (TextUtils.isEmpty(newPropositionRequirementPic)) {
                    repeatOrder();
                } else {
                    // Removes the old requirement picture on the server, identified by its current
                    // address and the order number, before uploading the replacement.
                    PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ServerUrl.DEL_PIC)
                            .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                            .addParams("pic_address", orderInfo.getProposition_requirement_pic())
                            .addParams("type", "7")
                            .addParams("type_id", orderInfo.getOrder_no());

                    postFormBuilder.build().execute(new EmptyCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure the chain stops before any upload and orderInfo is
                            // unchanged, so a retry repeats the deletion.
                            Log.e("DEL_PIC", e.toString());
                            LoadingProgress.INSTANCE.loadingRemindDismiss();
                            ToastUtil.showShort(rActivity, "提交失败，请重试");
                        }

                        @Override
                        public void onResponse(EmptyVo response, int id) {
                            Log.e("DEL_PIC", response.toString());

                            // A one-element list, since the photo picker is limited to one photo.
                            List<String> picList = new ArrayList<>();

                            picList.add(newPropositionRequirementPic);

                            QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, picList, new QiNiuUploadUtils.OnUploadListener() {
                                @Override
                                public void uploadDone(List<UploadPicModel> list) {
                                    // The first uploaded address must replace the picture field
                                    // before repeatOrder runs, because repeatOrder sends the value
                                    // held in orderInfo.
                                    orderInfo.setProposition_requirement_pic(list.get(0).getResource_adress());
                                    repeatOrder();
                                }
                            });
                        }
                    });
                }
            }
        });

        // Tapping the label and tapping its row (below) start the same picker with the same
        // extras; both results arrive in onActivityResult under 0x61.
        tvAddTxtComposType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(rActivity, AddComposTypeActivity.class);
                intent.putExtra("title", "作文类别");
                intent.putExtra("genreStr", genreStr);
                intent.putExtra("matchStr", matchStr);
                intent.putExtra("gradeStr", gradeStr);
                startActivityForResult(intent, 0x61);
            }
        });

        // Same picker launch as the label's click handler, attached to the enclosing row.
        findViewById(R.id.llAddTxtComposType).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(rActivity, AddComposTypeActivity.class);
                intent.putExtra("title", "作文类别");
                intent.putExtra("genreStr", genreStr);
                intent.putExtra("matchStr", matchStr);
                intent.putExtra("gradeStr", gradeStr);
                startActivityForResult(intent, 0x61);
            }

        });


        tvAddTxtComposTitleRequestAddExtraPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen photo is returned under request code 233; nothing is uploaded until
                // submit.
                PhotoPicker.builder()
                        .setPhotoCount(1) //可以添加的图片数量
                        .setShowCamera(true) //显示拍照按钮
                        .setShowGif(false) //是否展示gif
                        .setPreviewEnabled(true) //是否可以预览
                        .start(rActivity, 233);
            }
        });
    }

    /**
     * Animation state for toggleBright: bright starts false, so the first run dims the window and
     * the next run restores it.
     */
    private float bgAlpha = 1f;
    private boolean bright = false;
    /**
     * A single animator helper, reused by every toggleBright call.
     */
    private AnimUtil animUtil = new AnimUtil();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first selected path is shown at once and remembered for the upload chain on submit.
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                Glide.with(rActivity).load(photos.get(0)).into(imgAddTxtComposTitleRequestExtraPic);
                newPropositionRequirementPic = photos.get(0);
            }
        } else if (resultCode == RESULT_OK && requestCode == 0x61) {
            if (data != null) {

                // Rebuilds the category label in the same "grade | genre [| match]" format as
                // initGui.
                String genreStr_show = data.getStringExtra("grade")
                        + " | " + data.getStringExtra("genre");
                if (!TextUtils.isEmpty(data.getStringExtra("match"))) {
                    genreStr_show += " | " + data.getStringExtra("match");
                }
                tvAddTxtComposType.setText(genreStr_show);
                Log.e("onActivityResult", data.getStringExtra("gradeResultList"));
                Log.e("onActivityResult", data.getStringExtra("genreResultList"));
                Log.e("onActivityResult", data.getStringExtra("matchResultList"));

                // The picker's result lists go into orderInfo for the request; the grade name is
                // turned back into its number string via getUserGradeNum.
                orderInfo.setCompos_genre(data.getStringExtra("genreResultList"));
                orderInfo.setStudy_section(AppConstants.getUserGradeNum(data.getStringExtra("grade")) + "");
                orderInfo.setMatch_compos(data.getStringExtra("matchResultList"));

                // Kept so that reopening the picker preselects the current choice.
                genreStr = data.getStringExtra("genre");
                matchStr = data.getStringExtra("match");
                gradeStr = data.getStringExtra("grade");
            }
        }
    }

    /**
     * type 0 lists study sections and type 1 lists quick requirement phrases; any other type gets
     * a zero-height popup with no items. Here it is only called with 1.
     */
    private void showChoosePop(int type) {
        View popView = View.inflate(this, R.layout.layout_add_compos_study_section_pop, null);

        // Popup height in dp for types 0 and 1, converted to px below.
        float mHeight = 175;

        switch (type) {
            case 0:
            case 1:
                break;
            default:
                mHeight = 0;
                break;
        }

        // The last argument makes the popup focusable, so it takes key and touch input while
        // shown.
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(rActivity, mHeight), true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.shareAnim);

        popupWindow.showAtLocation(tvAddTxtComTitleReq, Gravity.BOTTOM, 0, 0);

        // Dismissing runs toggleBright again, which reverses the dimming started just below.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });

        toggleBright();

        ListView listView = popView.findViewById(R.id.lvAddComposChoosePop);
        ChangeColorTextView tvAddComposChoosePopTitle = popView.findViewById(R.id.tvAddComposChoosePopTitle);

        AddComposPopListAdapter addComposPopListAdapter = new AddComposPopListAdapter(rActivity, R.layout.layout_add_compos_study_section_pop_item);
        listView.setAdapter(addComposPopListAdapter);
        addComposPopListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.tvAddComposChoosePopListItemContent) {
                    // Marks the tapped row as chosen and redraws the list.
                    addComposPopListAdapter.setChoosePosition(position);
                    addComposPopListAdapter.notifyDataSetChanged();

                    switch (type) {
                        case 0:
                            tvAddTxtComposStudySec.setText(addComposPopListAdapter.getItem(position));
                            // The rank is stored 1-based: the first row (position 0) becomes "1".
                            orderInfo.setStudy_rank((position + 1) + "");
                            break;
                        case 1:
                            String s = addComposPopListAdapter.getItem(position);
                            // The first three characters of the chosen entry are dropped before it
                            // goes into the requirement field; a 10-character entry yields its
                            // last 7.
                            etAddTxtComposTitleRequest.setText(s.substring(3));
                            break;
                    }
                }
            }
        });

        List<String> contentList = new ArrayList<>();
        switch (type) {
            case 0:
                tvAddComposChoosePopTitle.setText("所属学段");
                contentList.add("小学");
                contentList.add("初中");
                contentList.add("高中");
                break;

            case 1:
                tvAddComposChoosePopTitle.setText("常用快捷命题要求");
                // Quick requirement entries come from a string array resource, in resource order.
                String[] titleReqTagArr = getResources().getStringArray(R.array.titleReqTagArr);
                for (String s : titleReqTagArr) {
                    contentList.add(s);
                }
                break;
        }

        addComposPopListAdapter.setData(contentList);
    }


    /**
     * The animator runs 0.5 to 1.0 over 300ms. While bright is false the alpha is 1.5 - progress,
     * dimming from 1.0 to 0.5 (progress 0.7 gives 0.8). While bright is true the alpha is progress
     * itself, restoring from 0.5 to 1.0. The end listener flips bright after each run.
     */
    private void toggleBright() {
        //三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.5f--1f的
        animUtil.setValueAnimator(0.5f, 1.0f, 300);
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
     * Sets the whole window's alpha; the blur-behind flag is cleared only when alpha is exactly 1,
     * which the restoring animation reaches at its end value.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        if (alpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        }
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Title, content and requirement text are read from the edit texts, while picture, section,
     * genre and match come from orderInfo, so they reflect the pickers, popup and upload.
     */
    private void repeatOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("order_no", orderInfo.getOrder_no());
        params.put("compos_title", etAddTxtComposTitle.getText().toString());
        params.put("compos_content", etAddTxtComposContent.getText().toString());
        params.put("proposition_requirement", etAddTxtComposTitleRequest.getText().toString());
        params.put("proposition_requirement_pic", orderInfo.getProposition_requirement_pic());
        params.put("study_section", orderInfo.getStudy_section());
        params.put("compos_genre", orderInfo.getCompos_genre());
        params.put("match_compos", orderInfo.getMatch_compos());

        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(ServerUrl.REPEAT_SUBMIT_ORDER)
                .params(params);

        builder.build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("CREATE_TEMP_COMPOS", e.toString());
                LoadingProgress.INSTANCE.loadingRemindDismiss();
                ToastUtil.showShort(rActivity, "提交失败，请重试");
            }

            @Override
            public void onResponse(EmptyVo response, int id) {
                Log.e("CREATE_TEMP_COMPOS", response.toString());
                LoadingProgress.INSTANCE.loadingRemindDismiss();
                // Shows the server's message and closes the screen; no result is set for the
                // caller.
                ToastUtil.showShort(rActivity, response.getMsg());
                finish();
            }
        });

    }

    /**
     * Declared here but set in initGui and replaced in onActivityResult.
     */
    private String gradeStr = "";
    private String genreStr = "";
    private String matchStr = "";

    /**
     * 监听软键盘显示状态的布局监听器
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;

    /**
     * Keyboard height in px, defaulting to 500 until a hidden-to-shown change is measured.
     */
    public int keyboardHeight = 500;

    /**
     * Previous keyboard state, so the height is measured only on the change from hidden to shown.
     */
    boolean isVisiableForLast = false;

    /**
     * Registers one global layout listener on the decor view, called from initEvent.
     */
    public void addOnSoftKeyBoardVisibleListener() {
        final View decorView = getWindow().getDecorView();
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Layout changes are ignored unless the content editor was touched since the
                // keyboard last hid.
                if (!isInputConposContent) return;
                //判断窗口可见区域大小
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                //如果Window可见区域高度小于整个窗口高度的80%，则表示软键盘显示中，否则软键盘为隐藏状态。
                int heightDifference = rect.bottom - rect.top;
                int height = decorView.getHeight();
                // The keyboard counts as showing when the visible frame is under 80% of the decor
                // height: 1000px visible of 1920px is about 0.52, so it counts as showing.
                boolean isKeyboardShowing = (double) heightDifference / height < 0.8;

                //获取状态栏的高度
                int statusBarHeight1 = 0; //状态栏的高度
                int i = 0;
                try {
                    // Reads the status bar height through reflection on an internal resource
                    // class; if any step throws, statusBarHeight1 stays 0.
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object o = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    i = Integer.parseInt(field.get(o).toString());
                    statusBarHeight1 = rActivity.getResources().getDimensionPixelSize(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (isKeyboardShowing && isKeyboardShowing != isVisiableForLast) {
                    // Example: decor 1920, visible 1000, status bar 60, navigation bar 120 give
                    // 1920-1000-60-120 = 740px.
                    keyboardHeight = (height - heightDifference - statusBarHeight1) - ScreenUtil.getNavigationBarHeight(rActivity);

                    Log.e("keyboardHeight", keyboardHeight + "");
                }

                if (isKeyboardShowing) {
                    //显示内容区域
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            keyboardHeight - ScreenUtil.dip2px(rActivity, 66));

                    viewAddTxtComposContent.setLayoutParams(layoutParams);

                    viewAddTxtComposContent.setVisibility(View.VISIBLE);
                } else {
                    //隐藏内容区域
                    viewAddTxtComposContent.setVisibility(View.GONE);

                    // Disarms the listener until the content editor is touched again.
                    isInputConposContent = false;
                }

                //记录本次的可视状态
                isVisiableForLast = isKeyboardShowing;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

}
