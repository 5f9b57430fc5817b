/*
 * Shows the user's saved compositions in a paged pull-to-refresh list and lets them delete several
 * at once. For a single row it can start an edit, a teacher-review order or an automatic
 * assessment. Pages flow from getMyComposList through initDataToAdapter into MyComposListAdapter.
 * The delete selection is kept twice: in the adapter's position map and in delList, which holds
 * composition ids. The edit toggle, the select-all box, the row checkboxes and the delete request
 * all have to update both together. The automatic assessment chains four requests:
 * createAutoOrder, then initCreateParams, then submitCorResult, then getOrderInfo, which opens the
 * result screen.
 */
package com.galdefen.pigai.activity.mine.my_compos;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildCheckedChangeListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.google.gson.Gson;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.mine.auto_correct.AutoCorrectOrderResultActivity;
import com.galdefen.pigai.activity.mine.order.CheckCorrectResultActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderInfoActivity;
import com.galdefen.pigai.activity.sub_compos.AddPicComposActivity;
import com.galdefen.pigai.activity.sub_compos.AddTxtComposActivity;
import com.galdefen.pigai.activity.sub_compos.EnsureOrderActivity;
import com.galdefen.pigai.adapter.MyComposListAdapter;
import com.galdefen.pigai.callback.AutoCorrectCallback;
import com.galdefen.pigai.callback.CreateOrderCallback;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.OrderInfoCallback;
import com.galdefen.pigai.callback.OrderListCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AddComposModel;
import com.galdefen.pigai.entity.AutoCorrectResultVo;
import com.galdefen.pigai.entity.CreateOrderInfoVo;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.MarkContentVo;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.entity.OrderListVo;
import com.galdefen.pigai.entity.OrderPicInfo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.RefreshNormalHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MyComposActivity extends PiGaiBaseActivity {
    @BindView(R.id.rlActionBarLeft)
    RelativeLayout rlActionBarLeft;
    @BindView(R.id.tvActionBarCenter)
    TextView tvActionBarCenter;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.imgActionBarRight)
    ImageView imgActionBarRight;
    @BindView(R.id.topView)
    View topView;
    /**
     * One-based page index sent as page_no. A refresh resets it to 1, and a load-more raises it
     * before its request and lowers it again if that request fails, so it tracks the last page
     * loaded after a load-more.
     */
    private int pagerNum = 1;
    /**
     * Rows requested per page. Together with pagerNum it sets which slice the server returns, so
     * page 3 covers rows 21 to 30.
     */
    private int pagerSize = 10;
    @BindView(R.id.lvMyCompos)
    ListView lvMyCompos;
    @BindView(R.id.tvMyComposNext)
    TextView tvMyComposNext;
    /**
     * Holds the loaded rows, the delete-mode flag and the map of selected positions that the
     * listeners in initEvent read and replace.
     */
    private MyComposListAdapter myComposListAdapter;
    @BindView(R.id.refreshMyCompos)
    SmartRefreshLayout refreshMyCompos;
    @BindView(R.id.llMyComposBottomDelArea)
    LinearLayout llMyComposBottomDelArea;
    @BindView(R.id.tvMyComposBottomDel)
    TextView tvMyComposBottomDel;
    @BindView(R.id.cbMyComposBottomDelAll)
    CheckBox cbMyComposBottomDelAll;
    /**
     * Ids of the compositions ticked for deletion, kept in step with the adapter's selected map.
     * delComposList sends this list as a JSON array.
     */
    private List<String> delList;
    /**
     * Rebuilt from scratch on each automatic assessment in initCreateParams, so values from an
     * earlier row never carry over.
     */
    private HashMap<String, String> createOrderParams;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.includeEmpty)
    View includeEmpty;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_my_compos;
    }

    @Override
    protected void initGui() {
        // Sizes the spacer view to the status bar height so the custom action bar sits below the
        // status bar. The cast assumes the spacer's parent is a LinearLayout; any other parent
        // throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);

        tvActionBarCenter.setText("我的作文");
        tvActionBarRight.setText("编辑");

        // Leaves the screen with a slide-out animation, which must be set right after finish() to
        // take effect for this transition.
        rlActionBarLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        });
    }

    @Override
    protected void initEvent() {
        // This image is shown only when the first page comes back empty (see initDataToAdapter),
        // and it offers the add-composition popup.
        imgActionBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOperatePop();
            }
        });

        // Toggles delete mode, using the visibility of the bottom delete bar as the mode flag.
        // Leaving the mode resets the selected map, the adapter flag, the select-all box and
        // delList together, so ids ticked earlier cannot be deleted later by mistake.
        tvActionBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llMyComposBottomDelArea.isShown()) {
                    myComposListAdapter.setSelected(new HashMap<Integer, Integer>());
                    llMyComposBottomDelArea.setVisibility(View.GONE);
                    myComposListAdapter.setDel(false);
                    myComposListAdapter.notifyDataSetChanged();
                    cbMyComposBottomDelAll.setChecked(false);
                    delList.clear();
                } else {
                    llMyComposBottomDelArea.setVisibility(View.VISIBLE);
                    myComposListAdapter.setDel(true);
                    myComposListAdapter.notifyDataSetChanged();
                }
            }
        });

        tvMyComposBottomDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delComposList();
            }
        });

        // The isPressed check limits this listener to real taps. The code calls setChecked(false)
        // on this box in several places, and without the check those calls would also clear the
        // whole selection.
        cbMyComposBottomDelAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        delList.clear();
                        // 全选
                        myComposListAdapter.setSelected(new HashMap<Integer, Integer>());
                        // Select-all covers only the rows loaded so far. With 23 rows loaded over
                        // three pages, delList receives 23 ids and the map receives keys 0 to 22;
                        // rows on pages not yet fetched are not included.
                        for (int i = 0; i < myComposListAdapter.getData().size(); i++) {
                            delList.add(myComposListAdapter.getData().get(i).getCompos_id());
                            myComposListAdapter.getSelected().put(i, i);
                        }

                    } else {
                        //全不选中
                        delList.clear();
                        myComposListAdapter.setSelected(new HashMap<Integer, Integer>());
                    }
                    myComposListAdapter.notifyDataSetChanged();
                }
            }
        });

        // Routes taps on a row's three action labels by the text the adapter put on each label.
        // Changing those label texts in the adapter changes or disables the action picked here.
        myComposListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                OrderListVo.OrderListData itemData = myComposListAdapter.getItem(position);
                switch (childView.getId()) {
                    case R.id.tvMyComposListItemFix:
                        String fixText = ((TextView) childView).getText().toString();
                        switch (fixText) {
                            case "修改":
                                Intent fixEssayIntent;
                                // A content_type of "2" marks a text composition and opens the
                                // text editor; any other value opens the picture editor. The same
                                // rule decides the content type at 230.
                                if (myComposListAdapter.getItem(position).getContent_type().equals("2")) {
                                    fixEssayIntent = new Intent(rActivity, MyAddTxtComposActivity.class);
                                } else {
                                    fixEssayIntent = new Intent(rActivity, MyAddPicComposActivity.class);
                                }

                                fixEssayIntent.putExtra("orderInfo", myComposListAdapter.getItem(position));
                                startActivity(fixEssayIntent);
                                break;
                        }

                        break;
                    case R.id.tvMyComposListItemAutoCor:
                        String autoText = ((TextView) childView).getText().toString();
                        switch (autoText) {
                            // "AI测评" starts the four-request automatic chain for this row.
                            // "查看测评结果" skips that chain and opens the existing automatic order
                            // through its auto_order_no.
                            case "AI测评":
                                createAutoOrder(itemData);
                                break;
                            case "查看测评结果":
                                getOrderInfo(itemData.getAuto_order_no());
                                break;
                        }
                        break;
                    case R.id.tvMyComposListItemTeacherCor:
                        String teacherText = ((TextView) childView).getText().toString();
                        switch (teacherText) {
                            case "名师批改":
                                // Copies the row's fields into an AddComposModel that
                                // EnsureOrderActivity receives to confirm a paid teacher-review
                                // order.
                                AddComposModel addComposModel = new AddComposModel();
                                addComposModel.setComTitle(itemData.getCompos_title());
                                addComposModel.setComId(itemData.getCompos_id());
                                addComposModel.setComGenreId(itemData.getCompos_genre());
                                addComposModel.setComGenreName(itemData.getCompos_genre_name());
                                addComposModel.setComStudySectionNum(itemData.getStudy_section());
                                addComposModel.setComStudyRankNum(itemData.getStudy_rank());
                                addComposModel.setComTitleReq(itemData.getProposition_requirement());
                                addComposModel.setComMatchComposId(itemData.getMatch_compos());
                                addComposModel.setComMatchComposName(itemData.getMatch_compos_name());
                                addComposModel.setComTitleReq(itemData.getProposition_requirement());

                                if (itemData.getContent_type().equals("2")) {
                                    addComposModel.setComContent(itemData.getCompos_content());
                                    addComposModel.setComContentType("txt");
                                } else {
                                    // A picture composition passes the address of each picture in
                                    // pic_list order and sets picture type "0"; a text composition
                                    // passes its body instead.
                                    List<String> imgPathList = new ArrayList<>();
                                    for (OrderPicInfo OrderPicInfo : itemData.getPic_list()) {
                                        imgPathList.add(OrderPicInfo.getResource_adress());
                                    }
                                    addComposModel.setComPicContent(imgPathList);
                                    addComposModel.setComPicType("0");
                                    addComposModel.setComContentType("pic");
                                }

                                Intent createOrderIntent = new Intent(rActivity, EnsureOrderActivity.class);
                                createOrderIntent.putExtra("addComposModel", addComposModel);
                                startActivity(createOrderIntent);
                                break;
                            // "查看批改" goes through getOrderInfo, which picks the result screen from
                            // the order's cor_type. "查看订单" opens the order details by order number
                            // without a request.
                            case "查看批改":
                                getOrderInfo(itemData.getOrder_no());
                                break;
                            case "查看订单":
                                Intent seeOrderIntent = new Intent(rActivity, MyOrderInfoActivity.class);
                                seeOrderIntent.putExtra("orderNo", itemData.getOrder_no());
                                startActivity(seeOrderIntent);
                                break;
                        }

                        break;
                }
            }
        });

        myComposListAdapter.setOnItemChildCheckedChangeListener(new BGAOnItemChildCheckedChangeListener() {
            @Override
            public void onItemChildCheckedChanged(ViewGroup parent, CompoundButton childView, int position, boolean isChecked) {
                // Handles a single row's checkbox. Unticking a row also unticks select-all,
                // because the whole list is no longer chosen. delList.remove(Object) drops the
                // first id equal to this row's id.
                if (childView.isPressed()) {
                    int viewId = childView.getId();
                    if (viewId == R.id.cbMyComposListItemDel) {
                        if (isChecked) {
                            myComposListAdapter.getSelected().put(position, position);
                            delList.add(myComposListAdapter.getItem(position).getCompos_id());
                        } else {
                            cbMyComposBottomDelAll.setChecked(false);
                            myComposListAdapter.getSelected().remove(position);
                            delList.remove(myComposListAdapter.getItem(position).getCompos_id());
                        }
                    }
                }
            }
        });

        // Custom pull-down header with its own progress icon and sizes; load-more uses the
        // library's classic footer.
        RefreshNormalHeader smsHeader = new RefreshNormalHeader(rActivity);
        smsHeader.setProgressResource(R.drawable.ic_refresh);
        smsHeader.setDrawableArrowSize(15);
        smsHeader.setDrawableProgressSize(27);
        smsHeader.setDrawableMarginRight(10);

        refreshMyCompos.setRefreshHeader(smsHeader);
        refreshMyCompos.setRefreshFooter(new ClassicsFooter(rActivity));
        // Pull-down reloads page 1 and replaces the list.
        refreshMyCompos.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMyComposList(true);
            }
        });

        // Asks for the next page. pagerNum is raised first, and getMyComposList lowers it again if
        // the request or the server flag fails.
        refreshMyCompos.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pagerNum++;
                getMyComposList(false);
            }
        });
    }

    @Override
    protected void initData() {
        // The list and adapter are created here because the listeners in initEvent use them
        // directly.
        delList = new ArrayList<>();
        // 作文列表
        myComposListAdapter = new MyComposListAdapter(rActivity, R.layout.layout_my_compos_list_item);
        lvMyCompos.setAdapter(myComposListAdapter);
    }

    @Override
    protected void onResume() {
        // Reloads page 1 every time the screen comes back to the foreground. This covers the first
        // load and shows changes made on the editor, order or add screens opened from here.
        super.onResume();
        getMyComposList(true);
    }

    /**
     * Posts user_id, page_no and page_size. On success it hands the page to initDataToAdapter, and
     * on failure it ends the matching refresh or load-more animation with a failed state.
     */
    private void getMyComposList(final boolean isRefresh) {
        if (isRefresh) {
            pagerNum = 1;
        }
        OkHttpUtils.post().url(ServerUrl.TEMP_COMPOS_LIST)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("page_no", String.valueOf(pagerNum))
                .addParams("page_size", String.valueOf(pagerSize))
                .build().execute(new OrderListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TEMP_COMPOS_LIST", e.toString());
                // A failed load-more rolls pagerNum back so the next pull asks for the same page
                // again. For example, with two pages loaded, pagerNum goes from 2 to 3, the error
                // returns it to 2, and the next load-more requests page 3 again.
                if (isRefresh) {
                    refreshMyCompos.finishRefresh(false);
                } else {
                    pagerNum--;
                    refreshMyCompos.finishLoadMore(false);
                }
            }

            @Override
            public void onResponse(OrderListVo response, int id) {
                Log.e("TEMP_COMPOS_LIST", response.toString());
                // Only flag "1" counts as success. Any other flag ends the animation as a failure,
                // and flag "0" also shows the server's message.
                if (response.getFlag().equals("1")) {
                    initDataToAdapter(response, isRefresh);
                } else {
                    if (isRefresh) {
                        refreshMyCompos.finishRefresh(false);
                    } else {
                        pagerNum--;
                        refreshMyCompos.finishLoadMore(false);
                    }
                }

                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }
        });
    }

    /**
     * A refresh replaces all rows and resets the empty-state views. An empty first page shows the
     * empty view and the add image in place of the edit text. A load-more only appends rows and
     * leaves the empty state unchanged.
     */
    private void initDataToAdapter(OrderListVo response, boolean isRefresh) {
        if (isRefresh) {
            if (response.getData().size() == 0) {
                includeEmpty.setVisibility(View.VISIBLE);
                imgActionBarRight.setVisibility(View.VISIBLE);
                tvActionBarRight.setVisibility(View.GONE);
            } else {
                includeEmpty.setVisibility(View.GONE);
                tvActionBarRight.setVisibility(View.VISIBLE);
                imgActionBarRight.setVisibility(View.GONE);
            }

            refreshMyCompos.finishRefresh(true);
            myComposListAdapter.clear();
            myComposListAdapter.setData(response.getData());
        } else {
            refreshMyCompos.finishLoadMore(true);
            myComposListAdapter.addMoreData(response.getData());
        }
    }

    private void delComposList() {
        // An empty selection is reported locally and sends no request.
        if (delList.size() == 0) {
            ToastUtil.showShort(rActivity, "尚未选择作文");
            return;
        }

        // The ids go as one form field holding a JSON array, so a selection of "12" and "15" is
        // sent as ["12","15"].
        OkHttpUtils.post().url(ServerUrl.DEL_TEMP_COMPOS)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("compos_id", new Gson().toJson(delList))
                .build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("DEL_TEMP_COMPOS", e.toString());
                ToastUtil.showShort(rActivity, "服务器异常");
            }

            @Override
            public void onResponse(EmptyVo response, int id) {
                Log.e("DEL_TEMP_COMPOS", response.toString());
                // After a successful delete, the screen leaves delete mode and clears both
                // selection structures before reloading page 1. Positions in the old map would not
                // match the rows of the new list.
                if (response.getFlag().equals("1")) {
                    // 成功
                    myComposListAdapter.setSelected(new HashMap<Integer, Integer>());
                    llMyComposBottomDelArea.setVisibility(View.GONE);
                    myComposListAdapter.setDel(false);
                    cbMyComposBottomDelAll.setChecked(false);
                    delList.clear();
                    getMyComposList(true);
                }

                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }
        });
    }

    /**
     * Builds a new 70dp-wide focusable popup on each tap, with a transparent background. It is
     * anchored below the right action area and shifted 20dp to the left. Its two entries open the
     * text or picture add screen.
     */
    private void showOperatePop() {
        View popView = View.inflate(this, R.layout.layout_my_compos_operate_pop, null);
        PopupWindow mPopupWindow = new PopupWindow(popView, ScreenUtil.dip2px(rActivity, 70), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.showAsDropDown(findViewById(R.id.rlActionBarRight), -ScreenUtil.dip2px(rActivity, 20), 0);

        popView.findViewById(R.id.tvMyComposAddTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addPicIntent = new Intent(rActivity, AddTxtComposActivity.class);
                startActivity(addPicIntent);
            }
        });

        popView.findViewById(R.id.tvMyComposAddPic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addPicIntent = new Intent(rActivity, AddPicComposActivity.class);
                startActivity(addPicIntent);
            }
        });
    }

    // 创建自动批改订单
    private void createAutoOrder(OrderListVo.OrderListData itemData) {

        // 年级
        String userGradeStr = AppConstants.getUserGradeStr(itemData.getStudy_section());
        // Converts the grade label returned for the row's study section from the "七年级/八年级/九年级"
        // form to "初一/初二/初三" before sending it as sgrade. Any other label is sent unchanged.
        if (userGradeStr.equals("七年级")) {
            userGradeStr = "初一";
        } else if (userGradeStr.equals("八年级")) {
            userGradeStr = "初二";
        } else if (userGradeStr.equals("九年级")) {
            userGradeStr = "初三";
        }

        // Shows a loading indicator for the whole chain. The error and failure branches of the
        // later steps each dismiss it, and submitCorResult dismisses it at the end.
        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, tvActionBarRight);
        // Sends the title and body to the scoring service along with the user's name and phone.
        // The other fields are fixed values: genre, number, yqzishu and the empty yq fields.
        OkHttpUtils.post().url(ServerUrl.AUTO_COR)
                .addParams("stitle", itemData.getCompos_title())
                .addParams("sanswer", itemData.getCompos_content())
                .addParams("sgrade", userGradeStr)
                .addParams("swenti", "记叙文")
                .addParams("number", "1")
                .addParams("sname", AppVariables.INSTANCE.getUserInfo().getUser_name())
                .addParams("snum", AppVariables.INSTANCE.getUserInfo().getPhone())
                .addParams("yqzishu", "0")
                .addParams("yqtitle", "")
                .addParams("yqwenti", "")
                .build()
                .execute(new AutoCorrectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(rActivity, "自动批改失败");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onResponse(AutoCorrectResultVo response, int id) {
                        if (response != null) {
                            // A result of "1" is handled as a scoring failure and shows errmsg.
                            // Any other result moves on to create the order, using the returned
                            // score and comments.
                            if (response.getResult().equals("1")) {
                                ToastUtil.showShort(rActivity, response.getErrmsg());
                                LoadingProgress.INSTANCE.loadingRemindDismiss();
                            } else {
                                Log.e("AutoCorrectCallback", response.toString());
                                initCreateParams(response, itemData);
                            }
                        }
                    }
                });
    }

    /**
     * Creates a free automatic order for the row. cor_teacher is "auto", cor_type is 3 and
     * compos_fee is "0", and content_type is always "2", so the order is stored as text whatever
     * the row's own type. getOrderInfo later uses cor_type 3 to choose the automatic result
     * screen.
     */
    private void initCreateParams(AutoCorrectResultVo resultVo, OrderListVo.OrderListData data) {
        createOrderParams = new HashMap<>();
        createOrderParams.put("cor_teacher", "auto");
        createOrderParams.put("content_type", "2");
        createOrderParams.put("compos_content", data.getCompos_content());
        createOrderParams.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        createOrderParams.put("compos_title", data.getCompos_title());
        createOrderParams.put("proposition_requirement", data.getProposition_requirement());
        createOrderParams.put("marking_requirement", "无");
        createOrderParams.put("compos_type", "1");
        createOrderParams.put("study_rank", data.getStudy_rank());
        createOrderParams.put("study_section", data.getStudy_section());
        createOrderParams.put("compos_genre", data.getCompos_genre());
        createOrderParams.put("match_compos", data.getMatch_compos());
        createOrderParams.put("is_urgent", "0");
        createOrderParams.put("cor_type", String.valueOf(3));
        createOrderParams.put("feeList", "");
        createOrderParams.put("compos_fee", "0");
        createOrderParams.put("compos_id", data.getCompos_id());
        createOrderParams.put("proposition_requirement_pic", data.getProposition_requirement_pic());

        PostFormBuilder creatOrderBuilder = OkHttpUtils.post().url(ServerUrl.ORDER_CREAT);
        creatOrderBuilder.params(createOrderParams);
        creatOrderBuilder.build().execute(new CreateOrderCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("ORDER_CREAT", e.toString());
                ToastUtil.showShort(rActivity, "服务器异常");
                LoadingProgress.INSTANCE.loadingRemindDismiss();
            }

            @Override
            public void onResponse(CreateOrderInfoVo response, int id) {
                Log.e("ORDER_CREAT", response.toString());

                // If creation succeeds, the new order number and the scoring result go to
                // submitCorResult. Otherwise the server message is shown and the loading indicator
                // ends the chain.
                if (response.getFlag().equals("1")) {
                    submitCorResult(response, resultVo);
                } else {
                    ToastUtil.showShort(rActivity, response.getMsg());
                    LoadingProgress.INSTANCE.loadingRemindDismiss();
                }
            }
        });
    }

    /**
     * Posts the automatic score to the new order. The comments are wrapped in a MarkContentVo and
     * sent as JSON in mark_content, bfscore becomes fraction, and order_status is set to 5.
     */
    private void submitCorResult(CreateOrderInfoVo createOrderInfoVo, AutoCorrectResultVo autoResult) {
        MarkContentVo markContent = new MarkContentVo();
        // 批改内容
        markContent.setMark_content(autoResult.getComments());

        HashMap<String, String> orderParams = new HashMap<>();
        orderParams.put("order_no", createOrderInfoVo.getData().getOrder_no());
        orderParams.put("order_status", String.valueOf(5));
        orderParams.put("mark_content", new Gson().toJson(markContent));
        orderParams.put("compos_level", "1");
        orderParams.put("fraction", autoResult.getBfscore());//作文分数
        orderParams.put("mark_compos_after", "");//批改后作文
        orderParams.put("mark_type", "0");

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ServerUrl.ORDER_MARK);
        postFormBuilder.params(orderParams);
        postFormBuilder.build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("EmptyCallback", e.toString());
                LoadingProgress.INSTANCE.loadingRemindDismiss();
            }

            // The loading indicator is dismissed and the server message shown whatever the flag
            // is. Only flag "1" goes on to open the finished order.
            @Override
            public void onResponse(EmptyVo response, int id) {
                Log.e("ORDER_MARK", response.toString());
                LoadingProgress.INSTANCE.loadingRemindDismiss();
                ToastUtil.showShort(rActivity, response.getMsg());
                if (response.getFlag().equals("1")) {
                    // 自动批改完成
                    getOrderInfo(createOrderInfoVo.getData().getOrder_no());
                }
            }
        });
    }

    // 查询订单详情
    private void getOrderInfo(String orderNO) {
        // Shared by three paths: viewing a teacher review, viewing an automatic result, and the
        // end of the automatic chain. It fetches the order and opens the screen that fits it, and
        // errors are only logged.
        HashMap<String, String> orderInfoParams = new HashMap<>();
        orderInfoParams.put("order_no", orderNO);
        orderInfoParams.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ServerUrl.ORDER_INFO);
        postFormBuilder.params(orderInfoParams);
        postFormBuilder.build().execute(new OrderInfoCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("ORDER_INFO", e.toString());
            }

            @Override
            public void onResponse(OrderInfoVo response, int id) {
                Log.e("ORDER_INFO", response.toString());
                if (response.getFlag().equals("1")) {
                    Intent intent;
                    // A cor_type of "3" marks an automatic order, which opens
                    // AutoCorrectOrderResultActivity. Every other type opens the teacher result
                    // screen, and the fetched order data goes along as the orderInfo extra.
                    if (response.getData().getCor_type().equals(String.valueOf(3))) {
                        intent = new Intent(rActivity, AutoCorrectOrderResultActivity.class);
                    } else {
                        intent = new Intent(rActivity, CheckCorrectResultActivity.class);
                    }
                    intent.putExtra("orderInfo", response.getData());
                    startActivity(intent);
                }
            }
        });
    }
}
