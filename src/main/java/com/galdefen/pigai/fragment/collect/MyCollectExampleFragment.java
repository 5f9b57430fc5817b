/*
 * Shows the signed-in user's collected examples (collect_type "1") in a paged pull-to-refresh
 * list, opens an item's details on tap, and batch-deletes the rows the user checks. initData loads
 * page one, the refresh and load-more listeners call initCollectListData, and each successful
 * response goes through initDataToAdapter into the adapter. The hosting MyCollectActivity switches
 * delete mode on and off by posting messages to fromActivityHandler, which the fragment adds to
 * the activity's handler list in onAttach and removes in onDetach. Selection is kept in two
 * structures that must stay in step: the adapter's position map and delList of type ids, which
 * delCollectList sends to the server as a JSON array.
 */
package com.galdefen.pigai.fragment.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildCheckedChangeListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.google.gson.Gson;
import com.galdefen.basic.fragment.GaldefenBaseFragment;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.home_cor_example.HomeCorExampleDetailsActivity;
import com.galdefen.pigai.activity.mine.collect.MyCollectActivity;
import com.galdefen.pigai.adapter.CollectExampleListAdapter;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.ExampleInfoCallback;
import com.galdefen.pigai.callback.HomeExampleListCallback;
import com.galdefen.pigai.callback.OrderInfoCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.ExampleInfoVo;
import com.galdefen.pigai.entity.HomeExampleListVo;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.utils.AppVariables;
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

import okhttp3.Call;

public class MyCollectExampleFragment extends GaldefenBaseFragment {


    private ListView lvCorrectExampleList;
    /**
     * Bottom bar holding the select-all checkbox and the delete button; it is shown only while the
     * activity has switched the list into delete mode.
     */
    private LinearLayout llMyCollectBottomDelArea;
    private CheckBox cbMyCollectBottomDelAll;
    private TextView tvMyCollectBottomDel;

    /**
     * Holds the loaded rows together with the selected-position map and the del flag that the
     * handler toggles.
     */
    private CollectExampleListAdapter collectCorrectExampleListAdapter;

    private SmartRefreshLayout refreshAccountDetails;

    /**
     * Empty-state view; only a refresh decides its visibility, so a load-more never shows or hides
     * it.
     */
    private View includeEmpty;

    /**
     * One-based page requested next; a refresh resets it to 1, and a load-more increments it
     * before the request and decrements it again when that request fails.
     */
    private int pagerNum = 1;
    private int pagerSize = 10;

    /**
     * Type ids of the checked rows, in the order they were checked; this is the payload of the
     * delete request and must mirror the adapter's selected map.
     */
    private List<String> delList;

    @Override
    protected int getContentViewById() {
        return R.layout.fragment_my_collect_example;
    }

    @Override
    protected void initGui() {
        lvCorrectExampleList = (ListView) findViewById(R.id.lvCorrectExampleList);
        llMyCollectBottomDelArea = (LinearLayout) findViewById(R.id.llMyCollectBottomDelArea);
        cbMyCollectBottomDelAll = (CheckBox) findViewById(R.id.cbMyCollectBottomDelAll);
        tvMyCollectBottomDel = (TextView) findViewById(R.id.tvMyCollectBottomDel);
        includeEmpty = findViewById(R.id.includeEmpty);
        refreshAccountDetails = (SmartRefreshLayout) findViewById(R.id.refreshAccountDetails);

        // Starts outside delete mode; message arg1 0 from the activity is what reveals the bar.
        llMyCollectBottomDelArea.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // delList is created before the first load so the listeners that add to and clear it
        // always find a list.
        delList = new ArrayList<>();
        collectCorrectExampleListAdapter = new CollectExampleListAdapter(getContext(), R.layout.layout_home_example_list_item);
        lvCorrectExampleList.setAdapter(collectCorrectExampleListAdapter);

        // First load, treated as a refresh so the page starts at 1 and the adapter data is
        // replaced.
        initCollectListData(true);
    }

    @Override
    protected void initEvent() {
        RefreshNormalHeader refreshNormalHeader = new RefreshNormalHeader(getActivity());
        refreshNormalHeader.setProgressResource(R.drawable.ic_refresh);
        refreshNormalHeader.setDrawableArrowSize(15);
        refreshNormalHeader.setDrawableProgressSize(27);
        refreshNormalHeader.setDrawableMarginRight(10);
        // The header and footer are installed before the listeners so pull and load-more gestures
        // have indicators from the start.
        refreshAccountDetails.setRefreshHeader(refreshNormalHeader);
        refreshAccountDetails.setRefreshFooter(new ClassicsFooter(getActivity()));

        refreshAccountDetails.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Row positions change after a reload, so old selections would point at the wrong
                // rows; both selection structures and the select-all box are cleared before page 1
                // is fetched again.
                delList.clear();
                collectCorrectExampleListAdapter.setSelected(new HashMap<Integer, Integer>());
                cbMyCollectBottomDelAll.setChecked(false);
                initCollectListData(true);
            }
        });
        refreshAccountDetails.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page advanced before the request; for example pagerNum 2 becomes 3, and if page
                // 3 fails the callbacks set it back to 2 so the next load-more asks for page 3
                // again.
                pagerNum++;
                initCollectListData(false);
            }
        });

        //item事件
        collectCorrectExampleListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only the row container opens details; example_type "0" is looked up as an
                // example, "1" and "2" as an order using the same type_id, and any other value
                // does nothing.
                if (childView.getId() == R.id.llHomeExampleListItem) {
                    HomeExampleListVo.HomeExampleListData exampleListData =
                            (HomeExampleListVo.HomeExampleListData) collectCorrectExampleListAdapter.getItem(position);

                    switch (exampleListData.getExample_type()) {
                        case "0":
                            getExampleInfo(exampleListData.getType_id(), exampleListData.getExample_type());
                            break;
                        case "1":
                        case "2":
                            getOrderInfo(exampleListData.getType_id(), exampleListData.getExample_type());
                            break;
                    }
                }
            }
        });

        collectCorrectExampleListAdapter.setOnItemChildCheckedChangeListener(new BGAOnItemChildCheckedChangeListener() {
            @Override
            public void onItemChildCheckedChanged(ViewGroup parent, CompoundButton childView, int position, boolean isChecked) {
                // Checking a row records its position in the map and its type_id in delList;
                // unchecking removes both and clears select-all, since at least one row is now
                // unselected.
                if (childView.getId() == R.id.cbHomeExampleListItemDel) {
                    if (isChecked) {
                        collectCorrectExampleListAdapter.getSelected().put(position, position);
                        delList.add(((HomeExampleListVo.HomeExampleListData) collectCorrectExampleListAdapter.getItem(position))
                                .getType_id());
                    } else {
                        cbMyCollectBottomDelAll.setChecked(false);
                        collectCorrectExampleListAdapter.getSelected().remove(Integer.valueOf(position));
                        delList.remove(((HomeExampleListVo.HomeExampleListData) collectCorrectExampleListAdapter.getItem(position))
                                .getType_id());
                    }
                }
            }
        });

        //全选
        cbMyCollectBottomDelAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed filters out programmatic setChecked calls, such as the one made when a
                // single row is unchecked, so only a real tap on the box rebuilds or clears the
                // whole selection.
                if (compoundButton.isPressed()) {
                    if (b) {
                        delList.clear();
                        collectCorrectExampleListAdapter.setSelected(new HashMap<Integer, Integer>());
                        // Selects every row loaded so far, not every row on the server; for
                        // example after two pages of 10 rows, delList gets 20 ids and the map gets
                        // keys 0 to 19.
                        for (int i = 0; i < collectCorrectExampleListAdapter.getData().size(); i++) {
                            delList.add(((HomeExampleListVo.HomeExampleListData) collectCorrectExampleListAdapter.getData().get(i))
                                    .getType_id());
                            collectCorrectExampleListAdapter.getSelected().put(i, i);
                        }
                    } else {
                        delList.clear();
                        collectCorrectExampleListAdapter.setSelected(new HashMap<Integer, Integer>());
                    }
                    // The map was replaced without any row callbacks firing, so the list is
                    // redrawn to make each checkbox match it.
                    collectCorrectExampleListAdapter.notifyDataSetChanged();
                }
            }
        });

        //删除
        tvMyCollectBottomDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delCollectList();
            }
        });
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment only works inside MyCollectActivity; any other host makes the cast fail and
        // the ClassCastException is rethrown carrying the activity's description.
        try {
            //Activity与Fragment通过Handler传值
            MyCollectActivity myCollectActivity = (MyCollectActivity) activity;
            // Registering here lets the activity reach this fragment's handler without holding a
            // fragment reference.
            myCollectActivity.getActivity2FragmentHandlerList().add(fromActivityHandler);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString());
        }
    }

    @Override
    public void onDetach() {
        // The same handler instance is removed so the activity stops sending messages to a
        // detached fragment.
        if (getActivity() instanceof MyCollectActivity) {
            ((MyCollectActivity) getActivity()).getActivity2FragmentHandlerList().remove(fromActivityHandler);
        }
        super.onDetach();
    }

    /**
     * Created without a Looper argument, so it delivers messages on the looper of the thread that
     * constructs the fragment; msg.arg1 selects the action.
     */
    private Handler fromActivityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.arg1) {
                // arg1 0 enters delete mode: the adapter's del flag is set, rows are redrawn, and
                // the bottom bar appears.
                case 0:
                    collectCorrectExampleListAdapter.setDel(true);
                    collectCorrectExampleListAdapter.notifyDataSetChanged();
                    llMyCollectBottomDelArea.setVisibility(View.VISIBLE);
                    break;
                // arg1 1 leaves delete mode, hides the bar and unchecks select-all; because this
                // setChecked is programmatic, the select-all listener ignores it.
                case 1:
                    collectCorrectExampleListAdapter.setDel(false);
                    collectCorrectExampleListAdapter.notifyDataSetChanged();
                    llMyCollectBottomDelArea.setVisibility(View.GONE);
                    cbMyCollectBottomDelAll.setChecked(false);
                    break;
            }
        }
    };


    /**
     * 获取收藏例句列表数据
     */
    private void initCollectListData(final boolean isRefresh) {
        // A refresh always starts from page 1; a load-more keeps the page already advanced by its
        // listener.
        if (isRefresh) {//刷新
            pagerNum = 1;
        }

        OkHttpUtils.post()
                .url(ServerUrl.COLLECT_LIST)
                .addParams("page_no", String.valueOf(pagerNum))
                .addParams("page_size", String.valueOf(pagerSize))
                .addParams("collect_user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("collect_type", "1")
                .build()
                .execute(new HomeExampleListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the refresh or load-more indicator is closed as
                        // failed, and a failed load-more undoes its page increment.
                        Log.e("COLLECT_LIST", e.toString());
                        if (isRefresh) {
                            refreshAccountDetails.finishRefresh(false);
                        } else {
                            pagerNum--;
                            refreshAccountDetails.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(HomeExampleListVo response, int id) {
                        Log.e("COLLECT_LIST", response.toString());
                        // Only flag "1" counts as success; every other flag ends the indicator as
                        // failed, and flag "0" also shows the server's message as a toast.
                        if (response.getFlag().equals("1")) {
                            initDataToAdapter(response, isRefresh);
                        } else {
                            if (isRefresh) {
                                refreshAccountDetails.finishRefresh(false);
                            } else {
                                pagerNum--;
                                refreshAccountDetails.finishLoadMore(false);
                            }
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    private void initDataToAdapter(HomeExampleListVo response, boolean isRefresh) {
        // A refresh replaces all adapter data and shows the empty view when the page has no rows;
        // a load-more only appends and closes the footer.
        if (isRefresh) {
            //若返回数据无内容
            if (response.getData().size() == 0) {
                includeEmpty.setVisibility(View.VISIBLE);
            } else {
                includeEmpty.setVisibility(View.GONE);
            }
            refreshAccountDetails.finishRefresh(true);
            collectCorrectExampleListAdapter.clear();
            collectCorrectExampleListAdapter.setData(response.getData());
        } else {
            refreshAccountDetails.finishLoadMore(true);
            collectCorrectExampleListAdapter.addMoreData(response.getData());
        }
    }

    /**
     * 删除例句
     */
    private void delCollectList() {
        // With nothing selected only a toast is shown and no request is sent.
        if (delList.size() == 0) ToastUtil.showShort(getContext(), "尚未选择");
        else {
            // Gson turns delList into a JSON array string such as ["a","b"], sent as the single
            // collect_id parameter.
            OkHttpUtils.post()
                    .url(ServerUrl.DEL_COLLECT_LIST)
                    .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                    .addParams("collect_id", new Gson().toJson(delList))
                    .addParams("collect_type", "1")
                    .build()
                    .execute(new EmptyCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Errors are only logged; the selection is kept, so the user can press
                            // delete again.
                            Log.e("DEL_COLLECT_LIST", e.toString());
                        }

                        @Override
                        public void onResponse(EmptyVo response, int id) {
                            Log.e("DEL_COLLECT_LIST", response.toString());
                            // After a successful delete the selection is emptied and page 1 is
                            // reloaded so removed rows disappear; the server's message is toasted
                            // whatever the flag.
                            if (response.getFlag().equals("1")) {
                                collectCorrectExampleListAdapter.setSelected(new HashMap<Integer, Integer>());
                                delList.clear();
                                cbMyCollectBottomDelAll.setChecked(false);
                                initCollectListData(true);
                            }
                            ToastUtil.showShort(getContext(), response.getMsg());
                        }
                    });
        }
    }

    /**
     * 通过例句收藏id获取例句详情
     */
    private void getExampleInfo(final String exampleId, final String exampleType) {
        // The row's type_id is sent as example_no; on flag "1" the detail screen opens with the
        // returned data under "info", plus the type and the id the row carried.
        HashMap<String, String> params = new HashMap<>();
        params.put("example_no", exampleId);
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post()
                .url(ServerUrl.QUERY_EXAMPLE_ORDER)
                .params(params)
                .build()
                .execute(new ExampleInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ExampleInfoCallback", e.toString());
                    }

                    @Override
                    public void onResponse(ExampleInfoVo response, int id) {
                        Log.e("QUERY_EXAMPLE_ORDER", response.toString());
                        if (response.getFlag().equals("1")) {
                            Intent intent = new Intent(rActivity, HomeCorExampleDetailsActivity.class);
                            intent.putExtra("info", response.getData());
                            intent.putExtra("exampleType", exampleType);
                            intent.putExtra("exampleId", exampleId);
                            startActivity(intent);
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * 通过例句收藏id获取订单详情
     */
    private void getOrderInfo(final String orderNo, final String exampleType) {

        // Same flow as getExampleInfo but against the order endpoint with the id sent as order_no;
        // both lead to the same detail activity, which tells them apart by the exampleType extra.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post()
                .url(ServerUrl.ORDER_INFO)
                .params(params)
                .build()
                .execute(new OrderInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ORDER_INFO", e.toString());
                    }

                    @Override
                    public void onResponse(OrderInfoVo response, int id) {
                        Log.e("ORDER_INFO", response.toString());
                        if (response.getFlag().equals("1")) {
                            Intent intent = new Intent(rActivity, HomeCorExampleDetailsActivity.class);
                            intent.putExtra("info", response.getData());
                            intent.putExtra("exampleType", exampleType);
                            intent.putExtra("exampleId", orderNo);
                            startActivity(intent);
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });

    }
}
