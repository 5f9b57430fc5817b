/*
 * Shows a paged, pull-to-refresh list of correction examples in one of two modes, chosen by the
 * "title" intent extra: "我的范例" lists the current user's examples and offers an add/delete menu,
 * while "范例列表" lists a teacher's examples with example_status "4". getExampleList fetches a page
 * and initDataToAdapter replaces or appends the rows. pagerNum is the shared page cursor: refresh
 * resets it, load-more advances it and failures roll it back. In delete mode, the adapter's
 * selected-position map and delList of example numbers are kept in step and sent by delComposList.
 */
package com.galdefen.pigai.activity.mine.cor_example;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildCheckedChangeListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.google.gson.Gson;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.adapter.ExampleListAdapter;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.ExampleInfoCallback;
import com.galdefen.pigai.callback.ExampleListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.ExampleInfoVo;
import com.galdefen.pigai.entity.ExampleListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.RefreshNormalHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Rows come from ExampleListAdapter. Tapping a row or its action text fetches the full example
 * through getExampleInfo, which opens the next screen based on the example's status.
 */
public class ExampleListActivity extends PiGaiBaseActivity {
    /**
     * Spacer sized to the status bar height in initGui, so the action bar sits below the status
     * bar.
     */
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarExampleList)
    MyTopActionBar actionBarExampleList;
    @BindView(R.id.lvExampleList)
    ListView lvExampleList;
    /**
     * Hosts the pull-down refresh header and the pull-up load-more footer around the list.
     */
    @BindView(R.id.refreshMyCompos)
    SmartRefreshLayout refreshMyCompos;
    //底部编辑区域
    @BindView(R.id.cbMyComposBottomDelAll)
    CheckBox cbMyComposBottomDelAll;
    @BindView(R.id.tvMyComposBottomDel)
    TextView tvMyComposBottomDel;
    /**
     * Bottom bar with select-all and delete; it is visible only while delete mode is on.
     */
    @BindView(R.id.llMyComposBottomDelArea)
    LinearLayout llMyComposBottomDelArea;
    /**
     * Shown when a refresh returns no rows; load-more never changes it.
     */
    @BindView(R.id.includeEmpty)
    View includeEmpty;

    //页码
    private int pagerNum = 1;
    //每页条数固定十条
    private int pagerSize = 10;
    //头部actionBar标题
    private String title = "";
    /**
     * Sent as example_status: empty in "my examples" mode, "4" in the teacher list mode.
     */
    private String exampleStatus = "";  //范文状态
    /**
     * Filled in initGui. It stays empty if the title matches neither mode.
     */
    private String userId = "";  //用户id(我的范例为当前用户ID，范例列表为老师ID)

    private ExampleListAdapter exampleListAdapter;
    /**
     * Example numbers of the checked rows, in the order they were checked. It is sent as a JSON
     * array on delete and is cleared whenever the selection map is reset.
     */
    private List<String> delList;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_example_list;
    }

    @Override
    protected void initGui() {
        //设置顶部高度
        LinearLayout.LayoutParams camparams = (LinearLayout.LayoutParams) topView
                .getLayoutParams();
        // Gives the spacer exactly the status bar height, so the layout below it is not covered.
        camparams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(camparams);
        //根据标题加载相应变量
        title = getIntent().getStringExtra("title");
        // The title extra is compared against the two literal titles. Only these decide the action
        // bar setup, the status filter and which user's list is requested.
        if(title.equals("我的范例")){
            // Right button type 1 opens the add/delete popup; the left button closes the screen.
            actionBarExampleList.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }
            }, title, 1, new MyTopActionBar.OnActionBarRightClickListener() {
                @Override
                public void onRightClick() {
                    //弹出添加/删除范例操作框
                    showOperatePop();
                }
            });
            actionBarExampleList.setRightTxt("添加");
            exampleStatus = "";
            // "My examples" lists the logged-in user's own examples.
            userId = AppVariables.INSTANCE.getUserInfo().getUser_id();
        } else if (title.equals("范例列表")) {
            exampleStatus = String.valueOf(4);
            // The teacher list uses the teacher id passed in by the caller instead of the current
            // user.
            userId = getIntent().getStringExtra("teacherId");
            actionBarExampleList.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
                        @Override
                        public void onLeftClick() {
                            finish();
                        }
                    }, title, 3, null);
            actionBarExampleList.setRightTxt("添加");
        }
    }

    @Override
    protected void initEvent() {
        // exampleListAdapter must already exist here; it is created in initData.
        exampleListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                switch (childView.getId()) {
                    case R.id.llExampleListItem:
                        // Tapping the row body opens the example through getExampleInfo.
                        getExampleInfo(exampleListAdapter.getItem(position).getExample_no());
                        break;
                    case R.id.tvExampleListItemBottomOpe1:
                        TextView ope1 = (TextView) childView;
                        // Actions are told apart by the label the adapter put on the view. Only
                        // the "查看原因" label opens the audit content dialog.
                        if (ope1.getText().toString().equals("查看原因")) {
                            //查看原因时弹框
                            checkReason(exampleListAdapter.getItem(position).getAudit_content());
                        }
                        break;
                    case R.id.tvExampleListItemBottomOpe2:
                        TextView ope2 = (TextView) childView;
                        // Both "批改范例" and "修改" open the example the same way; the screen is picked
                        // later from the server status, not from the label.
                        if (ope2.getText().toString().equals("批改范例")) {
                            getExampleInfo(exampleListAdapter.getItem(position).getExample_no());
                        } else if (ope2.getText().toString().equals("修改")) {
                            getExampleInfo(exampleListAdapter.getItem(position).getExample_no());
                        }
                        break;
                }
            }
        });
        //数据删除区域
        tvMyComposBottomDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击删除按钮删除选中范例
                delComposList();
            }
        });
        //底部全选按钮
        cbMyComposBottomDelAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean status) {
                // isPressed() lets only a real user tap through. The code calls setChecked(false)
                // itself when an item is unchecked or delete mode ends, and without this check
                // those calls would wipe delList.
                if (compoundButton.isPressed()) {
                    if (status) {
                        delList.clear();
                        //全选
                        exampleListAdapter.setSelected(new HashMap<>());
                        // Only rows loaded so far are selected. For example, with two pages loaded
                        // (20 rows), positions 0..19 go into the map as {0:0, 1:1, ...} and their
                        // example numbers go into delList.
                        for (int i = 0; i < exampleListAdapter.getData().size(); i++) {
                            delList.add(exampleListAdapter.getData().get(i).getExample_no());
                            exampleListAdapter.getSelected().put(i, i);
                        }
                    } else {
                        // Unchecking select-all drops every selection, not only the rows it added.
                        delList.clear();
                        exampleListAdapter.setSelected(new HashMap<>());
                    }
                    exampleListAdapter.notifyDataSetChanged();
                }
            }
        });
        //选择框
        exampleListAdapter.setOnItemChildCheckedChangeListener(new BGAOnItemChildCheckedChangeListener() {
            @Override
            public void onItemChildCheckedChanged(ViewGroup parent, CompoundButton childView, int position, boolean isChecked) {
                // Reacts only to a user tap on the row's delete checkbox, which keeps the map and
                // delList from changing when the adapter re-binds a recycled row's checkbox.
                if (childView.isPressed() && childView.getId() == R.id.cbExampleListItemDel) {
                    if (isChecked) {
                        //被选中 位置加入map集合
                        exampleListAdapter.getSelected().put(position, position);
                        delList.add(exampleListAdapter.getItem(position).getExample_no());
                    } else {
                        //取消选中 位置移出map集合
                        cbMyComposBottomDelAll.setChecked(false);
                        // Integer.valueOf forces remove by key; the map is keyed by position.
                        exampleListAdapter.getSelected().remove(Integer.valueOf(position));
                        // List.remove(Object) removes the first matching example number.
                        delList.remove(exampleListAdapter.getItem(position).getExample_no());
                    }
                }
            }
        });

        //下拉刷新事件
        RefreshNormalHeader refreshNormalHeader = new RefreshNormalHeader(rActivity);
        refreshNormalHeader.setProgressResource(R.drawable.ic_refresh);
        refreshNormalHeader.setDrawableArrowSize(15);
        refreshNormalHeader.setDrawableProgressSize(27);
        refreshNormalHeader.setDrawableMarginRight(10);
        refreshMyCompos.setRefreshHeader(refreshNormalHeader);
        refreshMyCompos.setRefreshFooter(new ClassicsFooter(rActivity));
        refreshMyCompos.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always reloads from page 1.
                getExampleList(true);
            }
        });
        //上拉加载事件
        refreshMyCompos.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. getExampleList decrements it again on
                // failure, so a retry asks for the same page.
                pagerNum++;
                getExampleList(false);
            }
        });
    }

    @Override
    protected void initData() {
        // Creates delList and the adapter that initEvent's listeners and getExampleList's
        // callbacks use.
        delList = new ArrayList<>();
        exampleListAdapter = new ExampleListAdapter(rActivity, R.layout.layout_example_list_item);
        lvExampleList.setAdapter(exampleListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so returning from the add or correction screens shows
        // fresh data. Any loaded extra pages are dropped.
        getExampleList(true);
    }

    /**
     * 获取范例列表数据
     *
     * @param isRefresh true刷新 false加载
     */
    private void getExampleList(boolean isRefresh) {
        // A refresh restarts paging; a load-more keeps the pagerNum already advanced by
        // onLoadMore.
        if (isRefresh) {
            pagerNum = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page_no", String.valueOf(pagerNum));
        params.put("page_size", String.valueOf(pagerSize));
        params.put("example_status", exampleStatus);
        OkHttpUtils.post()
                .url(ServerUrl.EXAMPLE_LIST)
                .params(params)
                .build()
                .execute(new ExampleListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("EXAMPLE_LIST", e.toString());
                        if (isRefresh) {
                            refreshMyCompos.finishRefresh(false);
                        } else {
                            // Undoes the increment from onLoadMore. For example, a failed request
                            // for page 3 returns pagerNum to 2, so the next pull asks for page 3
                            // again.
                            pagerNum--;
                            refreshMyCompos.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(ExampleListVo exampleListVo, int i) {
                        Log.e("EXAMPLE_LIST", exampleListVo.toString());
                        // Only flag "1" counts as success. Other flags end the refresh or
                        // load-more as failed, and only flag "0" also shows the server's message.
                        if (exampleListVo.getFlag().equals("1")) {
                            initDataToAdapter(exampleListVo, isRefresh);
                        } else {
                            if (isRefresh) {
                                refreshMyCompos.finishRefresh(false);
                            } else {
                                pagerNum--;
                                refreshMyCompos.finishLoadMore(false);
                            }
                        }
                        if (exampleListVo.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, exampleListVo.getMsg());
                        }
                    }
                });
    }

    /**
     * 请求成功后放到列表中
     *
     * @param exampleListVo 服务器返回数据
     * @param isRefresh     true刷新 false加载
     */
    private void initDataToAdapter(ExampleListVo exampleListVo, boolean isRefresh) {
        // A refresh replaces the rows and updates the empty view; a load-more appends rows and
        // leaves the empty view alone.
        if (isRefresh) {
            if (exampleListVo.getData().size() == 0) {
                includeEmpty.setVisibility(View.VISIBLE);
            } else {
                includeEmpty.setVisibility(View.GONE);
            }
            // The refresh header is finished before the data swap, with a successful result.
            refreshMyCompos.finishRefresh(true);
            exampleListAdapter.clear();
            exampleListAdapter.setData(exampleListVo.getData());
        } else {
            refreshMyCompos.finishLoadMore(true);
            exampleListAdapter.addMoreData(exampleListVo.getData());
        }
    }

    /**
     * 根据范例编号查范例数据
     *
     * @param exampleOrderNo 范例编号
     */
    private void getExampleInfo(String exampleOrderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("example_no", exampleOrderNo);
        // Always sent as the logged-in user, even in the teacher list mode.
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post()
                .url(ServerUrl.QUERY_EXAMPLE_ORDER)
                .params(params)
                .build()
                .execute(new ExampleInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("ExampleInfoCallback", e.toString());
                    }

                    @Override
                    public void onResponse(ExampleInfoVo exampleInfoVo, int i) {
                        Log.e("QUERY_EXAMPLE_ORDER", exampleInfoVo.toString());
                        if (exampleInfoVo.getFlag().equals("1")) {
                            Intent intent = null;
                            //根据范例状态跳转界面
                            switch (Integer.valueOf(exampleInfoVo.getData().getExample_status())) {
                                case 0:
                                case 1:
                                case 5:
                                    if (exampleInfoVo.getData().getContent_type().equals("1")) {
                                        intent = new Intent(rActivity, CorrectExamplePicActivity.class);
                                    } else {
                                        intent = new Intent(rActivity, CorrectExampleTxtActivity.class);
                                    }
                                    break;
                                case 2:
                                case 3:
                                case 4:
                                    intent = new Intent(rActivity, CheckExampleCorrectResultActivity.class);
                                    break;
                                default:
                                    break;
                            }
                            // Any other status leaves intent null, so nothing opens and no message
                            // is shown.
                            if (intent==null){
                                return;
                            }
                            // The whole data object is handed to the next screen under the
                            // "exampleInfo" key.
                            intent.putExtra("exampleInfo",exampleInfoVo.getData());
                            startActivity(intent);
                        }
                        if (exampleInfoVo.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, exampleInfoVo.getMsg());
                        }
                    }
                });
    }

    /**
     * 弹出操作弹框
     */
    private void showOperatePop() {
        View costumView = View.inflate(this, R.layout.layout_example_list_operate_pop, null);
        // The popup is 70dp wide and focusable, so it takes input while open.
        PopupWindow sharePop = new PopupWindow(costumView, ScreenUtil.dip2px(rActivity, 70), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        sharePop.setTouchable(true);
        // Transparent background, so only the inflated layout is visible.
        sharePop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        sharePop.setOutsideTouchable(false);
        // Drops below the action bar's right area, shifted 20dp left.
        sharePop.showAsDropDown(
                actionBarExampleList.findViewById(R.id.rlActionBarRight),
                -ScreenUtil.dip2px(rActivity, 20), 0);
        //添加文字范例
        costumView.findViewById(R.id.tvExampleListAddTxtExample).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(rActivity, AddCorExampleActivity.class);
                // The "compos" extra tells AddCorExampleActivity whether to add a text ("txt") or
                // picture ("pic") example.
                intent.putExtra("compos","txt");
                startActivity(intent);
                sharePop.dismiss();
            }
        });
        //添加图片范例
        costumView.findViewById(R.id.tvExampleListAddPicExample).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(rActivity, AddCorExampleActivity.class);
                intent.putExtra("compos","pic");
                startActivity(intent);
                sharePop.dismiss();
            }
        });
        //删除范例
        costumView.findViewById(R.id.tvExampleListAddDelExample).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same menu item toggles delete mode. If the bottom bar is showing, it hides
                // the bar, turns off the adapter's delete mode and resets the map, select-all and
                // delList; otherwise it turns delete mode on.
                if (llMyComposBottomDelArea.isShown()) {
                    exampleListAdapter.setSelected(new HashMap<>());
                    llMyComposBottomDelArea.setVisibility(View.GONE);
                    exampleListAdapter.setDel(false);
                    exampleListAdapter.notifyDataSetChanged();
                    cbMyComposBottomDelAll.setChecked(false);
                    delList.clear();
                } else {
                    llMyComposBottomDelArea.setVisibility(View.VISIBLE);
                    exampleListAdapter.setDel(true);
                    exampleListAdapter.notifyDataSetChanged();
                }
                sharePop.dismiss();
            }
        });
    }

    /**
     * 删除选中范例
     */
    private void delComposList() {
        // Nothing is sent when no row is checked; a toast is shown instead.
        if (delList.size() == 0) {
            //尚未选择范例
            ToastUtil.showShort(rActivity, "尚未选择范例");
            return;
        }
        Gson gson = new Gson();
        OkHttpUtils.post()
                .url(ServerUrl.DEL_EXAMPLE_ORDER)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("example_no", gson.toJson(delList))
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("DEL_TEMP_COMPOS", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo emptyVo, int i) {
                        Log.e("DEL_TEMP_COMPOS", emptyVo.toString());
                        // On success, delete mode is left and every selection is reset before page
                        // 1 is reloaded. Stale positions from the old rows would otherwise map to
                        // the wrong examples.
                        if (emptyVo.getFlag().equals("1")) {
                            exampleListAdapter.setSelected(new HashMap<>());
                            llMyComposBottomDelArea.setVisibility(View.GONE);
                            exampleListAdapter.setDel(false);
                            // Not a press, so the select-all listener does nothing here.
                            cbMyComposBottomDelAll.setChecked(false);
                            delList.clear();
                            getExampleList(true);
                        }
                        if (emptyVo.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, emptyVo.getMsg());
                        }
                    }
                });
    }

    /**
     * 查看原因弹框
     */
    private void checkReason(String reason) {
        final AlertDialog remind_dialog = new AlertDialog.Builder(rActivity)
                .create();
        remind_dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown first and its window content is then replaced with the custom
        // layout, so the views are looked up in that layout.
        remind_dialog.show();
        View layoutRemindDialog = View.inflate(rActivity, R.layout.layout_main_remind_dialog, null);
        remind_dialog.getWindow().setContentView(layoutRemindDialog);
        TextView tvEnsure = (TextView) layoutRemindDialog.findViewById(R.id.tvMainRemindDialogEnsure);
        View tvLine = layoutRemindDialog.findViewById(R.id.tvMainRemindDialogLine);
        TextView tvCancel = (TextView) layoutRemindDialog.findViewById(R.id.tvMainRemindDialogCancel);
        TextView tvTitle = (TextView) layoutRemindDialog.findViewById(R.id.tvMainRemindDialogTitle);
        TextView tvContent = (TextView) layoutRemindDialog.findViewById(R.id.tvMainRemindDialogContent);
        tvTitle.setText("查看原因");
        tvContent.setText(reason);
        tvEnsure.setText("确认");
        // Only the confirm button is kept; the cancel button and the divider line are hidden.
        tvCancel.setVisibility(View.GONE);
        tvEnsure.setVisibility(View.VISIBLE);
        tvLine.setVisibility(View.GONE);
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remind_dialog.dismiss();
            }
        });
    }

}
