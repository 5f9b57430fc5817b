/*
 * Builds the form for a new text composition: title, proposition requirement (text or one
 * picture), category, study section and body. The category comes back from a separate selection
 * screen through onActivityResult. The study section and quick requirement texts come from a
 * bottom popup list, and both write into the shared addComposModel alongside the view texts. Both
 * buttons run the same checks: save uploads the optional picture and then posts a draft, while
 * done copies the texts into the model and hands it to the next screen. A global-layout listener
 * on the decor view tracks the soft keyboard while the body is edited and sizes a panel to the
 * keyboard height.
 */
package com.galdefen.pigai.activity.sub_compos;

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
import com.galdefen.pigai.activity.mine.my_compos.MyComposActivity;
import com.galdefen.pigai.adapter.AddComposPopListAdapter;
import com.galdefen.pigai.callback.AppFilterChildValueCallback;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AddComposModel;
import com.galdefen.pigai.entity.EmptyVo;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

/**
 * The base activity hooks are overridden here: the layout id, initGui, initEvent and initData;
 * rActivity serves as the context throughout.
 */
public class AddTxtComposActivity extends PiGaiBaseActivity {
    @BindView(R.id.actionBarAddTxtCompos)
    MyTopActionBar actionBarAddTxtCompos;
    @BindView(R.id.tvAddTxtComTitleReq)
    TextView tvAddTxtComTitleReq;
    @BindView(R.id.llAddTxtComBottom)
    LinearLayout llAddTxtComBottom;
    /**
     * Bound as a TextView. Its text is the composition body sent by both buttons, and its height
     * is fixed in initGui.
     */
    @BindView(R.id.etAddTxtComposContent)
    TextView etAddTxtComposContent;

    /**
     * Built in initData to target EnsureOrderActivity with compos=txt. Each tap of done puts the
     * model under the same key and starts this same intent again.
     */
    private Intent intent2Next;
    @BindView(R.id.llAddTxtComposTop)
    LinearLayout llAddTxtComposTop;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.tvAddTxtComSave)
    TextView tvAddTxtComSave;
    @BindView(R.id.tvAddTxtComDone)
    TextView tvAddTxtComDone;
    /**
     * Panel shown below the body while the keyboard is up and sized from keyboardHeight; it is
     * GONE otherwise.
     */
    @BindView(R.id.viewAddTxtComposContent)
    LinearLayout viewAddTxtComposContent;
    @BindView(R.id.etAddTxtComposTitle)
    EditText etAddTxtComposTitle;
    @BindView(R.id.etAddTxtComposTitleRequest)
    EditText etAddTxtComposTitleRequest;
    @BindView(R.id.tvAddTxtComposType)
    TextView tvAddTxtComposType;
    @BindView(R.id.tvAddTxtComposStudySec)
    TextView tvAddTxtComposStudySec;
    //临时保存作文类
    AddComposModel addComposModel;

    /**
     * Preview of the picture chosen for the proposition requirement;
     * tvAddTxtComposTitleRequestAddExtraPic opens the picker that fills it.
     */
    @BindView(R.id.imgAddTxtComposTitleRequestExtraPic)
    ImageView imgAddTxtComposTitleRequestExtraPic;
    @BindView(R.id.tvAddTxtComposTitleRequestAddExtraPic)
    TextView tvAddTxtComposTitleRequestAddExtraPic;
    /**
     * Set true by any touch on the body. The keyboard listener does nothing while it is false and
     * clears it once the keyboard is seen hidden, so only keyboard shows that follow a body touch
     * resize the panel.
     */
    private boolean isInputConposContent = false;

    /**
     * These three hold the names last returned by the category screen and are sent back to it as
     * extras; they start empty before any choice.
     */
    private String gradeStr = "";
    private String genreStr = "";
    private String matchStr = "";

    @Override
    protected int getContentViewById() {
        return R.layout.activity_add_txt_compos;
    }

    @Override
    protected void initGui() {
        // The top spacer takes exactly the status bar height; the cast requires topView to sit
        // inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);

        // A left click closes the screen without saving anything.
        actionBarAddTxtCompos.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "新增作文", 3, null);

        // Posted so it runs after layout, when the top, bottom and action bar heights are
        // measured. Body height = screen − status − top − bottom − action bar − 30dp; e.g. 1920 −
        // 72 − 600 − 150 − 144 − 90 (density 3) gives 864 px.
        llAddTxtComposTop.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.getScreenHeight(rActivity) - ScreenUtil.getStatusHeight(rActivity)
                                - llAddTxtComposTop.getHeight() - llAddTxtComBottom.getHeight() - actionBarAddTxtCompos.getHeight()
                                - ScreenUtil.dip2px(rActivity, 30));
                etAddTxtComposContent.setLayoutParams(params);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initEvent() {
        // Returning false leaves the touch to the view's own handling; the listener only records
        // that body input started.
        etAddTxtComposContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isInputConposContent = true;
                return false;
            }
        });

        addOnSoftKeyBoardVisibleListener();

        // The requirement label opens the quick-requirement list (type 1); the study section row
        // and its text open the section list (type 0).
        tvAddTxtComTitleReq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePop(1);
            }
        });
        findViewById(R.id.llAddTxtComposStudySec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePop(0);
            }
        });
        // The category row and tvAddTxtComposType both start the category screen with request code
        // 97, which onActivityResult matches.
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
        tvAddTxtComposStudySec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePop(0);
            }
        });
        tvAddTxtComSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: title, requirement text or picture, category, section,
                // body, then grade/section pairing. The first failure shows a toast and stops.
                if (TextUtils.isEmpty(etAddTxtComposTitle.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请输入作文标题");
                    return;
                }
                if (TextUtils.isEmpty(etAddTxtComposTitleRequest.getText().toString())
                        && TextUtils.isEmpty(addComposModel.getComTitleReqExtraPic())) {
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

                // The section number comes from the category screen's grade through
                // getUserGradeNum, and the rank number comes from the section popup as position +
                // 1. Both are parsed and AppConstants decides whether they pair.
                if (!AppConstants.isGradeSectionMatched(Integer.valueOf(addComposModel.getComStudySectionNum()),
                        Integer.valueOf(addComposModel.getComStudyRankNum()))) {
                    ToastUtil.showShort(rActivity, "学段年级不匹配");
                    return;
                }

                // With a picture chosen, its local path is uploaded first, and the model's value
                // is replaced by the returned resource address before saving. Only models.get(0)
                // is read because one path is sent. Without a picture the draft is saved at once.
                if (!TextUtils.isEmpty(addComposModel.getComTitleReqExtraPic())){
                    List<String> urls=new ArrayList<>();
                    urls.add(addComposModel.getComTitleReqExtraPic());

                    QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, urls, new QiNiuUploadUtils.OnUploadListener() {
                        @Override
                        public void uploadDone(List<UploadPicModel> models) {
                            addComposModel.setComTitleReqExtraPic(models.get(0).getResource_adress());
                            tempSaveCompos();
                        }
                    });
                }else{
                    tempSaveCompos();
                }
            }
        });

        tvAddTxtComDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done repeats the save checks but uploads nothing; the picture value goes forward
                // as the model holds it.
                if (TextUtils.isEmpty(etAddTxtComposTitle.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请输入作文标题");
                    return;
                }
                if (TextUtils.isEmpty(etAddTxtComposTitleRequest.getText().toString())
                        &&TextUtils.isEmpty(addComposModel.getComTitleReqExtraPic()) ) {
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

                if (!AppConstants.isGradeSectionMatched(Integer.valueOf(addComposModel.getComStudySectionNum()),
                        Integer.valueOf(addComposModel.getComStudyRankNum()))) {
                    ToastUtil.showShort(rActivity, "学段年级不匹配");
                    return;
                }

                // View texts are only copied into the model here, right before it is passed on
                // with content type "txt".
                addComposModel.setComTitle(etAddTxtComposTitle.getText().toString());
                addComposModel.setComTitleReq(etAddTxtComposTitleRequest.getText().toString());
                addComposModel.setComContent(etAddTxtComposContent.getText().toString());
                addComposModel.setComContentType("txt");

                intent2Next.putExtra("addComposModel", addComposModel);
                startActivity(intent2Next);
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
                // The picker allows one photo, with camera, without GIFs and with preview; request
                // code 233 is matched in onActivityResult.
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
    protected void initData() {
        // A fresh model on each initData, so earlier selections are not carried over.
        addComposModel = new AddComposModel();

        intent2Next = new Intent(rActivity, EnsureOrderActivity.class);
        intent2Next.putExtra("compos", "txt");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 233: the first selected path is shown with Glide and stored in the model. A
        // result other than RESULT_OK leaves the previous picture in place.
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data!=null){
                ArrayList<String> photos=data.getStringArrayListExtra("SELECTED_PHOTOS");
                Glide.with(rActivity).load(photos.get(0)).into(imgAddTxtComposTitleRequestExtraPic);
                addComposModel.setComTitleReqExtraPic(photos.get(0));
            }
        } else if (resultCode == RESULT_OK && requestCode == 97) {
            if (data != null) {
                // The label is "grade | genre", with " | match" appended only when match is
                // non-empty; e.g. grade G, genre N and empty match give "G | N".
                String text = data.getStringExtra("grade") + " | " + data.getStringExtra("genre");
                if (!TextUtils.isEmpty(data.getStringExtra("match"))) {
                    text += " | " + data.getStringExtra("match");
                }
                tvAddTxtComposType.setText(text);
                Log.e("onActivityResult", data.getStringExtra("gradeResultList"));
                Log.e("onActivityResult", data.getStringExtra("genreResultList"));
                Log.e("onActivityResult", data.getStringExtra("matchResultList"));
                // The *ResultList extras are stored as the genre and match ids, and the grade name
                // is turned into the section number through getUserGradeNum.
                addComposModel.setComGenreId(data.getStringExtra("genreResultList"));
                addComposModel.setComGenreName(data.getStringExtra("genre"));
                addComposModel.setComStudySectionNum("" + AppConstants.getUserGradeNum(data.getStringExtra("grade")));
                addComposModel.setComMatchComposId(data.getStringExtra("matchResultList"));
                addComposModel.setComMatchComposName(data.getStringExtra("match"));
                // Remembered so the next launch of the category screen gets these names.
                genreStr = data.getStringExtra("genre");
                matchStr = data.getStringExtra("match");
                gradeStr = data.getStringExtra("grade");
            }
        }
    }

    /**
     * Type 0 lists the three study sections and type 1 lists the quick requirements from
     * titleReqTagArr. Both get a 175dp popup pinned to the bottom of the screen, and the fourth
     * constructor argument makes it focusable.
     */
    private void showChoosePop(final int type) {

        View contentView = View.inflate(this, R.layout.layout_add_compos_study_section_pop, null);

        float heightdp = 0;
        switch (type) {
            case 0:
                heightdp = 175;
                break;
            case 1:
                heightdp = 175;
                break;
        }
        final PopupWindow sharePop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(rActivity, heightdp), true);
        sharePop.setTouchable(true);
        sharePop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePop.setOutsideTouchable(false);
        sharePop.setAnimationStyle(R.style.shareAnim);
        // The anchor only supplies the window; Gravity.BOTTOM with zero offsets puts the popup at
        // the screen bottom.
        sharePop.showAtLocation(tvAddTxtComTitleReq, Gravity.BOTTOM, 0, 0);
        // toggleBright runs on show and again on dismiss; each run reverses the direction of the
        // last one, so showing dims the window and dismissing restores it.
        sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        toggleBright();

        ListView lvAddComposChoosePop = (ListView) contentView.findViewById(R.id.lvAddComposChoosePop);
        ChangeColorTextView tvAddComposChoosePopTitle = (ChangeColorTextView) contentView.findViewById(R.id.tvAddComposChoosePopTitle);
        final AddComposPopListAdapter adapter = new AddComposPopListAdapter(rActivity, R.layout.layout_add_compos_study_section_pop_item);
        lvAddComposChoosePop.setAdapter(adapter);
        // Any child click dismisses the popup, but only the content text applies a choice after
        // highlighting the row. For type 0 the rank is position + 1, so the first section gives 1
        // and the third gives 3. For type 1 the entry is kept from its fourth character on.
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.tvAddComposChoosePopListItemContent) {
                    adapter.setChoosePosition(position);
                    adapter.notifyDataSetChanged();
                    switch (type) {
                        case 0:
                            tvAddTxtComposStudySec.setText((String) adapter.getItem(position));
                            addComposModel.setComStudyRankNum(String.valueOf(position + 1));
                            break;
                        case 1:
                            String str = (String) adapter.getItem(position);
                            etAddTxtComposTitleRequest.setText(str.substring(3));
                            break;
                    }
                }
                sharePop.dismiss();
            }
        });
        // The list is filled after the listener is attached; setData hands it to the adapter.
        List<String> list = new ArrayList<String>();
        switch (type) {
            case 0:
                tvAddComposChoosePopTitle.setText("所属学段");
                list.add("小学");
                list.add("初中");
                list.add("高中");
                break;
            case 1:
                tvAddComposChoosePopTitle.setText("常用快捷命题要求");
                String[] strings = getResources().getStringArray(R.array.titleReqTagArr);
                for (String str : strings) {
                    list.add(str);
                }
                break;
        }
        adapter.setData(list);
        contentView.findViewById(R.id.tvAddComposChoosePopCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePop.dismiss();
            }
        });
    }

    /**
     * Finds the filter id of the parent filter whose label matches the section label; the last
     * match wins, and the id stays empty if none matches. It then posts it with the user id to
     * APP_FILTER_CHILD_VALUE. A flag of "0" shows the server message.
     */
    private void setStudySection() {
        String filterId = "";
        for (FilterParentValueVo.FilterParentValueData data : AppVariables.INSTANCE.getFilterParentValueVo().getData()) {
            if (data.getLabel().equals("学段")) {
                filterId = data.getFilter_id();
            }
        }
        OkHttpUtils.post().url(ServerUrl.APP_FILTER_CHILD_VALUE)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("filter_id", filterId)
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
                    return;
                }

            }
        });
    }

    /**
     * One animator helper is shared by every popup. bgAlpha holds the current window alpha, and
     * bright says which way the next run goes; it flips when a run ends.
     */
    private AnimUtil animUtil = new AnimUtil();
    private float bgAlpha = 1.0f;
    private boolean bright = false;

    /**
     * 调整屏幕亮度
     */

    private void toggleBright() {

        // 三个参数分别为[原始亮度，将要达到的亮度，时间ms]
        animUtil.setValueAnimator(0.5f, 1f, 300);
        // Progress runs from 0.5 to 1 over 300 ms. When bright is false, alpha is 1.5 − progress
        // and goes from 1.0 to 0.5 (dimming). When true, alpha equals progress and goes from 0.5
        // to 1.0. At progress 0.8 a dimming run gives 0.7.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {

                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha); // 调节亮度
            }

        });
        // The direction flips only when a run ends, so the next call plays the opposite fade.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The window alpha gets the value, and FLAG_DIM_BEHIND is set while it is below 1. The
        // flag is cleared only when the value reaches exactly 1, the end value of a restoring run.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Shows the loading view on topView, then posts the draft form. Titles, requirement and body
     * come from the views; section, rank, genre, match and picture come from the model.
     * content_type is "2" and compos_type is "1". The loading view closes in both callbacks. The
     * server message is toasted, and flag "1" opens MyComposActivity.
     */
    private void tempSaveCompos() {
        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        map.put("compos_title", etAddTxtComposTitle.getText().toString());
        map.put("content_type", "2");
        map.put("compos_content", etAddTxtComposContent.getText().toString());
        map.put("proposition_requirement", etAddTxtComposTitleRequest.getText().toString());
        map.put("marking_requirement", "");
        map.put("compos_type", "1");
        map.put("study_rank", addComposModel.getComStudyRankNum());
        map.put("study_section", addComposModel.getComStudySectionNum());
        map.put("compos_genre", addComposModel.getComGenreId());
        map.put("match_compos", addComposModel.getComMatchComposId());
        map.put("cor_type", "");
        // After an upload this is the returned resource address rather than the local path.
        map.put("proposition_requirement_pic", addComposModel.getComTitleReqExtraPic());
        map.put("pic_list", "");
        OkHttpUtils.post().url(ServerUrl.CREATE_TEMP_COMPOS).params(map).build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("CREATE_TEMP_COMPOS", e.toString());
                LoadingProgress.INSTANCE.loadingRemindDismiss();
            }

            @Override
            public void onResponse(EmptyVo response, int id) {
                Log.e("CREATE_TEMP_COMPOS", response.toString());
                LoadingProgress.INSTANCE.loadingRemindDismiss();
                ToastUtil.showShort(rActivity, response.getMsg());
                if (response.getFlag().equals("1")){
                    startActivity(new Intent(rActivity, MyComposActivity.class));
                }
            }
        });
    }

    /**
     * Default in pixels, used until the first hidden-to-shown keyboard change is measured.
     */
    public int keyboardHeight = 500;

    /**
     * The listener is kept in onGlobalLayoutListener and added to the decor view's tree observer,
     * so it runs on every layout pass of the window.
     */
    public void addOnSoftKeyBoardVisibleListener() {
        final View decorView = getWindow().getDecorView();
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isInputConposContent) return;
                //获取当前界面可视部分
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = decorView.getHeight();
                // 可视部分不足屏幕高度的 80% 时视为键盘已弹出
                boolean isAdd = false;
                // The keyboard counts as shown when the visible frame is under 80% of the decor
                // height; e.g. 1100 of 1920 is 0.57, so it is shown.
                if (((double) (r.bottom - r.top) / (double) screenHeight) < 0.8) {
                    isAdd = true;
                }

                int statusHeight = 0;
                try {
                    // Reads the status bar height from the platform's internal dimen resources by
                    // reflection; if any step throws, statusHeight stays 0.
                    Class<?> localClass = Class.forName("com.android.internal.R$dimen");
                    Object localObject = localClass.newInstance();
                    int statusBarHeightId = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
                    statusHeight = rActivity.getResources().getDimensionPixelSize(statusBarHeightId);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Measured only on a change from hidden to shown, so later layouts while shown
                // keep the value. It is decor height − visible height − status bar − navigation
                // bar; e.g. 1920 − 1100 − 72 − 0 = 748.
                if (isAdd && isAdd != isVisiableForLast) {
                    keyboardHeight = screenHeight - (r.bottom - r.top) - statusHeight - ScreenUtil.getNavigationBarHeight(rActivity);
                    Log.e("keyboardHeight", keyboardHeight + "");
                }
                //  键盘弹出，显示view，并设置高度
                if (isAdd) {
                    // The panel is 66dp shorter than the keyboard; e.g. 748 − 198 at density 3
                    // gives 550 px.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            keyboardHeight - ScreenUtil.dip2px(rActivity, 66));
                    viewAddTxtComposContent.setLayoutParams(params);
                    viewAddTxtComposContent.setVisibility(View.VISIBLE);
                } else {
                    // Hiding also clears isInputConposContent, so later layouts are ignored until
                    // the body is touched again.
                    viewAddTxtComposContent.setVisibility(View.GONE);
                    isInputConposContent = false;
                }
                // Stores this pass's state so the next pass can tell a change from a repeat.
                isVisiableForLast = isAdd;
            }
        };
        //获取视图树， 并添加 OnGlobalLayoutListener 监听事件
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }


    /**
     * Keyboard state from the previous layout pass; it starts false, so the first shown pass
     * measures keyboardHeight.
     */
    boolean isVisiableForLast = false;
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;

}
