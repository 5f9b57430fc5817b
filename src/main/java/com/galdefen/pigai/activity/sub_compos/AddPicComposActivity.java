/*
 * Lets the user build a picture-based composition: a title, a prompt requirement given as text or
 * one extra picture, up to six composition pictures, a category chosen on AddComposTypeActivity
 * and a study section chosen from a bottom popup. picList holds the chosen picture paths and,
 * while fewer than six are chosen, a trailing empty string that the grid adapter shows as the add
 * tile; the grid handlers, the picker result and the done handler each remove and re-append that
 * placeholder. The done action copies the inputs into addComposModel and opens
 * EnsureOrderActivity. The save action uploads the pictures through QiNiuUploadUtils and posts
 * them to the temporary-composition endpoint. onActivityResult tells the picker and category
 * results apart by request codes 0xE9, 0x60 and 0x61, and each popup dims the window through
 * toggleBright when it opens and brightens it again when it closes.
 */
package com.galdefen.pigai.activity.sub_compos;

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
import com.galdefen.pigai.activity.mine.my_compos.MyComposActivity;
import com.galdefen.pigai.adapter.AddComposPopListAdapter;
import com.galdefen.pigai.adapter.AddPicGvAdapter;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AddComposModel;
import com.galdefen.pigai.entity.EmptyVo;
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

public class AddPicComposActivity extends PiGaiBaseActivity {

    @BindView(R.id.actionBarAddPicCompos)
    MyTopActionBar actionBarAddPicCompos;
    @BindView(R.id.etAddPicComposTitle)
    EditText etAddPicComposTitle;
    @BindView(R.id.etAddPicComposTitleRequest)
    EditText etAddPicComposTitleRequest;
    @BindView(R.id.gvAddPicCompos)
    GridView gvAddPicCompos;
    @BindView(R.id.tvAddPicComDone)
    TextView tvAddPicComDone;
    @BindView(R.id.tvAddPicComposType)
    TextView tvAddPicComposType;
    @BindView(R.id.tvAddPicComposStudySection)
    TextView tvAddPicComposStudySection;
    @BindView(R.id.tvAddPicComposTitleRequestAddExtraPic)
    TextView tvAddPicComposTitleRequestAddExtraPic;
    @BindView(R.id.imgAddPicComposTitleRequestExtraPic)
    ImageView imgAddPicComposTitleRequestExtraPic;
    @BindView(R.id.tvAddPicComSave)
    TextView tvAddPicComSave;
    @BindView(R.id.tvAddPicComTitleReq)
    TextView tvAddPicComTitleReq;
    @BindView(R.id.topView)
    View topView;
    /**
     * Grid adapter that shares the picList instance set in initData, so changes to picList show up
     * after notifyDataSetChanged.
     */
    private AddPicGvAdapter addPicGvAdapter;
    /**
     * Built once in initData with the extra "compos" set to "pic"; each valid done click puts the
     * current model on it again before starting.
     */
    private Intent intent2Next;
    /**
     * Real paths first, then one empty placeholder only while there are fewer than six real paths;
     * with six pictures there is no add tile.
     */
    private List<String> picList;
    /**
     * Upper limit used to size the picker request; the other size checks in this class compare
     * against a literal 6 instead.
     */
    private int picCount = 6;
    AddComposModel addComposModel;
    /**
     * Last category choices, sent back to AddComposTypeActivity on each open so it can show the
     * previous selection.
     */
    private String gradeStr = "", genreStr = "", matchStr = "";
    private float bgAlpha = 1f;
    /**
     * Flipped at the end of every toggleBright animation; false means the next toggle dims the
     * window and true means it brightens it.
     */
    private boolean bright = false;
    private AnimUtil animUtil = new AnimUtil();

    @Override
    protected int getContentViewById() {
        return R.layout.activity_add_pic_compos;
    }

    @Override
    protected void initGui() {
        // Sizes the spacer view to the status bar height so the action bar is laid out below it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);
        actionBarAddPicCompos.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "新增图片作文", 3, null);
    }

    @Override
    protected void initEvent() {
        // Save path: the validation order decides which single toast is shown when several fields
        // are missing.
        tvAddPicComSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etAddPicComposTitle.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请输入作文标题");
                } else if (TextUtils.isEmpty(etAddPicComposTitleRequest.getText().toString()) && TextUtils.isEmpty(addComposModel.getComTitleReqExtraPic())) {
                    ToastUtil.showShort(rActivity, "命题要求填写文字或上传配图");
                } else if (TextUtils.isEmpty(tvAddPicComposType.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请选择作文类别");
                } else if (TextUtils.isEmpty(tvAddPicComposStudySection.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请选择所属学段");
                } else {
                    // Copies only non-empty entries so the add-tile placeholder is never uploaded.
                    final List<String> mypicList = new ArrayList<>();
                    for (String s : picList) {
                        if (!TextUtils.isEmpty(s)) {
                            mypicList.add(s);
                        }
                    }
                    if (mypicList.size() == 0) {
                        ToastUtil.showShort(rActivity, "请选择作文图片");
                    } else if (!AppConstants.isGradeSectionMatched(Integer.valueOf(addComposModel.getComStudySectionNum()), Integer.valueOf(addComposModel.getComStudyRankNum()))) {
                        ToastUtil.showShort(rActivity, "学段年级不匹配");
                    } else {
                        // The loading indicator is dismissed only inside tempSaveCompos's response
                        // and error callbacks.
                        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                        // When an extra prompt picture exists it is uploaded first, and its
                        // returned address replaces the local path in the model, so tempSaveCompos
                        // sends the remote address; the composition pictures are uploaded only
                        // after that.
                        if (!TextUtils.isEmpty(addComposModel.getComTitleReqExtraPic())) {
                            List<String> extraList = new ArrayList<>();
                            extraList.add(addComposModel.getComTitleReqExtraPic());
                            QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, extraList, new QiNiuUploadUtils.OnUploadListener() {
                                @Override
                                public void uploadDone(List<UploadPicModel> uploadList) {
                                    addComposModel.setComTitleReqExtraPic(uploadList.get(0).getResource_adress());
                                    QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, mypicList, new QiNiuUploadUtils.OnUploadListener() {
                                        @Override
                                        public void uploadDone(List<UploadPicModel> uploadPicList) {
                                            // The upload results are serialized to JSON with Gson
                                            // and sent as the pic_list parameter.
                                            tempSaveCompos(new Gson().toJson(uploadPicList));

                                        }
                                    });
                                }
                            });
                        } else {

                            QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, mypicList, new QiNiuUploadUtils.OnUploadListener() {
                                @Override
                                public void uploadDone(List<UploadPicModel> uploadPicList) {
                                    tempSaveCompos(new Gson().toJson(uploadPicList));
                                }
                            });
                        }

                    }
                }
            }
        });
        // This handler dereferences addPicGvAdapter, which is created in initData, so initData has
        // to run before initEvent.
        addPicGvAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                switch (childView.getId()) {
                    case R.id.imgAddComposGvItem:
                        // Only the placeholder tile opens the picker; tapping a real picture does
                        // nothing.
                        if (TextUtils.isEmpty(picList.get(position))) {
                            // The placeholder is removed before computing the remaining count;
                            // with two real pictures the picker allows 6 - 2 = 4 more.
                            picList.remove("");
                            PhotoPicker.builder()
                                    .setPhotoCount(picCount - picList.size())
                                    .setShowCamera(true)
                                    .setShowGif(false)
                                    .setPreviewEnabled(true)
                                    .start(rActivity, 0xE9);
                            // Put back right away because the picker answers later in
                            // onActivityResult, which removes the placeholder again before adding
                            // the new paths.
                            picList.add("");
                        }
                        break;
                    case R.id.imgAddComposGvItemDel:
                        // After deleting, any placeholders are stripped and exactly one is
                        // appended, so deleting from a full grid of six leaves five pictures plus
                        // an add tile.
                        picList.remove(position);
                        if (picList.size() < 6) {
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
                }
            }
        });
        // Opens the category screen with the previous choices; the result comes back with request
        // code 0x61.
        findViewById(R.id.llAddPicComposType).setOnClickListener(new View.OnClickListener() {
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
        findViewById(R.id.llAddPicComposStudySection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePop(0);
            }
        });
    }

    @Override
    protected void initData() {
        intent2Next = new Intent(rActivity, EnsureOrderActivity.class);
        intent2Next.putExtra("compos", "pic");
        addComposModel = new AddComposModel();
        picList = new ArrayList<>();
        // Starts the grid with only the add tile.
        picList.add("");
        addPicGvAdapter = new AddPicGvAdapter(rActivity, R.layout.layout_add_pic_compos_gv_item);
        gvAddPicCompos.setAdapter(addPicGvAdapter);
        addPicGvAdapter.setData(picList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0xE9) {
            if (data != null) {
                // Drops the placeholder so the new paths are placed directly after the existing
                // ones.
                picList.remove("");
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Adds paths until there are six and shows a toast for each extra one; for
                // example, with 4 pictures and 3 selected, two are added and one toast appears.
                for (String s : photos) {
                    if (picList.size() < 6) {
                        picList.add(s);
                    } else {
                        ToastUtil.showShort(rActivity, "最多上传6张图片");
                    }
                }
                // The placeholder is re-added only when there is still room, so a full grid shows
                // no add tile.
                if (picList.size() < 6) {
                    picList.add("");
                }
                addPicGvAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == RESULT_OK && requestCode == 0x60) {
            if (data != null) {
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                Glide.with(rActivity).load(photos.get(0)).into(imgAddPicComposTitleRequestExtraPic);
                addComposModel.setComTitleReqExtraPic(photos.get(0));
            }
        } else if (resultCode == RESULT_OK && requestCode == 0x61) {
            if (data != null) {
                // Builds the label "grade | genre" and appends " | match" only when a match was
                // chosen.
                String chooseTypeStr = data.getStringExtra("grade") + " | " +
                        data.getStringExtra("genre");
                if (!TextUtils.isEmpty(data.getStringExtra("match"))) {
                    chooseTypeStr += " | " + data.getStringExtra("match");
                }
                tvAddPicComposType.setText(chooseTypeStr);
                Log.e("onActivityResult", data.getStringExtra("gradeResultList"));
                Log.e("onActivityResult", data.getStringExtra("genreResultList"));
                Log.e("onActivityResult", data.getStringExtra("matchResultList"));
                // The ids come from the result-list extras and the names from the plain extras;
                // the section number is derived from the grade text by
                // AppConstants.getUserGradeNum.
                addComposModel.setComGenreId(data.getStringExtra("genreResultList"));
                addComposModel.setComGenreName(data.getStringExtra("genre"));
                addComposModel.setComStudySectionNum(AppConstants.getUserGradeNum(data.getStringExtra("grade")) + "");
                addComposModel.setComMatchComposId(data.getStringExtra("matchResultList"));
                addComposModel.setComMatchComposName(data.getStringExtra("match"));
                // Kept so the next opening of the category screen can be preselected.
                genreStr = data.getStringExtra("genre");
                matchStr = data.getStringExtra("match");
                gradeStr = data.getStringExtra("grade");
            }
        }
    }

    @OnClick({R.id.tvAddPicComDone, R.id.tvAddPicComposType, R.id.tvAddPicComposTitleRequestAddExtraPic, R.id.tvAddPicComposStudySection, R.id.tvAddPicComTitleReq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAddPicComDone:
                // Done: placeholders are stripped first so the model receives only real paths,
                // copied into a new list so later grid edits do not change it.
                for (Iterator<String> iterator = picList.iterator(); iterator.hasNext(); ) {
                    if (TextUtils.isEmpty(iterator.next())) {
                        iterator.remove();
                    }
                }
                addComposModel.setComTitle(etAddPicComposTitle.getText().toString());
                addComposModel.setComTitleReq(etAddPicComposTitleRequest.getText().toString());
                addComposModel.setComPicContent(new ArrayList<String>(picList));
                addComposModel.setComPicType("1");
                addComposModel.setComContentType("pic");
                // Restores the add tile after the copy when there is still room.
                if (picList.size() < 6) {
                    picList.add("");
                }
                // Same validation as the save path, but it runs after the model has already been
                // filled.
                if (TextUtils.isEmpty(etAddPicComposTitle.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请输入作文标题");
                } else if (TextUtils.isEmpty(etAddPicComposTitleRequest.getText().toString()) && TextUtils.isEmpty(addComposModel.getComTitleReqExtraPic())) {
                    ToastUtil.showShort(rActivity, "命题要求填写文字或上传配图");
                } else if (TextUtils.isEmpty(tvAddPicComposType.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请选择作文类别");
                } else if (TextUtils.isEmpty(tvAddPicComposStudySection.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请选择所属学段");
                } else {
                    List<String> mypicList = new ArrayList<>();
                    for (String s : picList) {
                        if (!TextUtils.isEmpty(s)) {
                            mypicList.add(s);
                        }
                    }
                    if (mypicList.size() == 0) {
                        ToastUtil.showShort(rActivity, "请选择作文图片");
                    } else if (!AppConstants.isGradeSectionMatched(Integer.valueOf(addComposModel.getComStudySectionNum()), Integer.valueOf(addComposModel.getComStudyRankNum()))) {
                        ToastUtil.showShort(rActivity, "学段年级不匹配");
                    } else {
                        // Passes the local picture paths unchanged; only the save path uploads
                        // them.
                        intent2Next.putExtra("addComposModel", addComposModel);
                        startActivity(intent2Next);
                    }
                }
                break;
            // Same as the category row's click listener set in initEvent.
            case R.id.tvAddPicComposType:
                Intent intent = new Intent(rActivity, AddComposTypeActivity.class);
                intent.putExtra("title", "作文类别");
                intent.putExtra("genreStr", genreStr);
                intent.putExtra("matchStr", matchStr);
                intent.putExtra("gradeStr", gradeStr);
                startActivityForResult(intent, 0x61);
                break;
            // Requests one picture for the prompt requirement, handled under 0x60.
            case R.id.tvAddPicComposTitleRequestAddExtraPic:
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(rActivity, 0x60);
                break;
            case R.id.tvAddPicComposStudySection:
                showChoosePop(0);
                break;
            // Opens the popup of ready-made prompt requirements (type 1).
            case R.id.tvAddPicComTitleReq:
                showChoosePop(1);
                break;
        }
    }

    /**
     * Both types use a 175dp popup height; any other type value leaves the height at 0.
     */
    private void showChoosePop(final int type) {//0表示学段，1表示命题要求快捷键
        View sharePopWin = View.inflate(this, R.layout.layout_add_compos_study_section_pop, null);
        float popHeight = 0;
        switch (type) {
            case 0:
                popHeight = 175f;
                break;
            case 1:
                popHeight = 175f;
                break;
        }
        // Full width and focusable, so it takes key and touch input while shown.
        final PopupWindow sharePop = new PopupWindow(sharePopWin, ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dip2px(rActivity, popHeight), true);
        sharePop.setTouchable(true);
        // A transparent background drawable is set together with the touch settings.
        sharePop.setBackgroundDrawable(new ColorDrawable(0));
        sharePop.setOutsideTouchable(false);
        sharePop.setAnimationStyle(R.style.shareAnim);
        // Anchored at the bottom of the window that tvAddPicComDone belongs to.
        sharePop.showAtLocation(tvAddPicComDone, Gravity.BOTTOM,
                0, 0);
        // Dismissing reverses the dimming started right after showing, so each show is paired with
        // one brighten.
        sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        toggleBright();
        ListView lvAddComposChoosePop = (ListView) sharePopWin.findViewById(R.id.lvAddComposChoosePop);
        ChangeColorTextView tvAddComposChoosePopTitle = (ChangeColorTextView) sharePopWin.findViewById(R.id.tvAddComposChoosePopTitle);
        final AddComposPopListAdapter adapter = new AddComposPopListAdapter(rActivity, R.layout.layout_add_compos_study_section_pop_item);
        lvAddComposChoosePop.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only taps on the item text change the selection, but the popup is dismissed
                // after a tap on any child.
                if (childView.getId() == R.id.tvAddComposChoosePopListItemContent) {
                    adapter.setChoosePosition(position);
                    adapter.notifyDataSetChanged();
                    switch (type) {
                        case 0:
                            tvAddPicComposStudySection.setText(adapter.getItem(position));
                            // Rank is the one-based list position, so 小学, 初中 and 高中 map to 1, 2
                            // and 3.
                            addComposModel.setComStudyRankNum(String.valueOf(position + 1));
                            break;
                        case 1:
                            String str = adapter.getItem(position);
                            // Drops the first three characters of the chosen entry before filling
                            // the prompt field, so entries in titleReqTagArr must be at least
                            // three characters long.
                            etAddPicComposTitleRequest.setText(str.substring(3));
                            break;
                    }
                }
                sharePop.dismiss();
            }
        });
        List<String> strList = new ArrayList<>();
        switch (type) {
            case 0:
                tvAddComposChoosePopTitle.setText("所属学段");
                strList.add("小学");
                strList.add("初中");
                strList.add("高中");
                break;
            case 1:
                tvAddComposChoosePopTitle.setText("常用快捷命题要求");
                // Quick prompt texts come from the titleReqTagArr string array resource.
                String[] titleArr = getResources().getStringArray(R.array.titleReqTagArr);
                for (String s : titleArr) {
                    strList.add(s);
                }
                break;
        }
        adapter.setData(strList);
        // Cancel only dismisses, and that still triggers the brighten through the dismiss
        // listener.
        sharePopWin.findViewById(R.id.tvAddComposChoosePopCancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sharePop.dismiss();
            }
        });
    }

    /**
     * Animates a progress value from 0.5 to 1 with 300 as the length argument and maps it to
     * window alpha according to the current bright flag.
     */
    private void toggleBright() {
        animUtil.setValueAnimator(0.5f, 1f, 300);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {

            @Override
            public void progress(float progress) {
                // While dimming, alpha is 1.5 - progress, so it goes from 1.0 down to 0.5; a
                // progress of 0.7 gives 0.8. While brightening, alpha equals progress, from 0.5 up
                // to 1.0.
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {

            @Override
            public void endUpdate(Animator animator) {
                // Flipping only at the end means the next toggle runs in the opposite direction.
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * Changes the whole activity window's alpha to make the popup stand out.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // The dim-behind flag is cleared only when alpha is exactly 1, which is the end value of
        // the brightening run.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Sends the composition as a temporary save; picContent is the JSON of the upload results
     * built by the save path.
     */
    private void tempSaveCompos(String picContent) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        map.put("compos_title", etAddPicComposTitle.getText().toString());
        // Content type and composition type are fixed to "1" for this picture screen, and the
        // marking requirement and correction type are sent empty.
        map.put("content_type", "1");
        map.put("proposition_requirement", etAddPicComposTitleRequest.getText().toString());
        map.put("marking_requirement", "");
        map.put("compos_type", "1");
        map.put("study_rank", addComposModel.getComStudyRankNum());
        map.put("study_section", addComposModel.getComStudySectionNum());
        map.put("compos_genre", addComposModel.getComGenreId());
        map.put("match_compos", addComposModel.getComMatchComposId());
        map.put("cor_type", "");
        // Holds the uploaded address when an extra picture was uploaded first; otherwise the
        // model's current value is sent.
        map.put("proposition_requirement_pic", addComposModel.getComTitleReqExtraPic());
        map.put("pic_list", picContent);
        OkHttpUtils
                .post()
                .url(ServerUrl.CREATE_TEMP_COMPOS)
                .params(map)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("CREATE_TEMP_COMPOS", e.toString());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                        ToastUtil.showShort(rActivity, "保存失败，请检查网络");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("CREATE_TEMP_COMPOS", response.toString());
                        // The server message is shown in every case, and only flag "1" moves on to
                        // the user's composition list.
                        ToastUtil.showShort(rActivity, response.getMsg());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                        if (response.getFlag().equals("1")) {
                            startActivity(new Intent(rActivity, MyComposActivity.class));
                        }
                    }
                });

    }
}
