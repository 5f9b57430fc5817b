/*
 * Shows the signed-in user's collected entries of collect type 0 in a paged, pull-to-refresh list,
 * and lets the user remove them in bulk. initData builds the adapter and loads page 1. The refresh
 * header reloads page 1, and the footer advances pagerNum before it fetches the next page,
 * stepping it back if that request fails. The hosting MyCollectActivity switches delete mode
 * through fromActivityHandler, which is registered in onAttach and removed in onDetach: arg1 0
 * shows the checkboxes and the bottom bar, and arg1 1 hides them. Checked rows are tracked in two
 * places, as positions in the adapter's selected map and as article ids in delList, and the delete
 * request sends delList.
 */
package com.galdefen.pigai.fragment.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildCheckedChangeListener;

import com.google.gson.Gson;
import com.galdefen.basic.fragment.GaldefenBaseFragment;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.focus_compos.FocusComDetailsActivity;
import com.galdefen.pigai.activity.mine.collect.MyCollectActivity;
import com.galdefen.pigai.adapter.CollectFocusListAdapter;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.HomeFocusComposListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.ArticleInfoVo;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.HomeFocusComposListVo;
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

/**
 * 我的收藏：样板库集文fragment
 */
public class MyCollectFocusComposModelFragment extends GaldefenBaseFragment {

    private ListView lvFocusCompositionModelList;
    private CollectFocusListAdapter collectFocusListAdapter;
    private SmartRefreshLayout refreshAccountDetails;
    /**
     * Empty-state view; only a page-1 load shows or hides it.
     */
    private View includeEmpty;

    //删除列表
    private LinearLayout llMyCollectBottomDelArea;
    private TextView tvMyCollectBottomDel;
    private CheckBox cbMyCollectBottomDelAll;
    /**
     * Article ids picked for deletion, kept alongside the adapter's selected positions. Both are
     * reset together when select-all is tapped and after a successful delete.
     */
    private List<String> delList;

    @Override
    protected int getContentViewById() {
        return R.layout.fragment_focus_compos_model;
    }

    @Override
    protected void initGui() {
        lvFocusCompositionModelList = (ListView) findViewById(R.id.lvFocusCompositionModelList);
        llMyCollectBottomDelArea = (LinearLayout) findViewById(R.id.llMyCollectBottomDelArea);
        cbMyCollectBottomDelAll = (CheckBox) findViewById(R.id.cbMyCollectBottomDelAll);
        tvMyCollectBottomDel = (TextView) findViewById(R.id.tvMyCollectBottomDel);
        includeEmpty = findViewById(R.id.includeEmpty);
        refreshAccountDetails = (SmartRefreshLayout) findViewById(R.id.refreshAccountDetails);
        //初始
        llMyCollectBottomDelArea.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        delList = new ArrayList<>();
        // The adapter starts empty and is filled only by the load callbacks through
        // initDataToAdapter.
        collectFocusListAdapter = new CollectFocusListAdapter(getContext(), R.layout.layout_focus_compos_model_list_item);
        lvFocusCompositionModelList.setAdapter(collectFocusListAdapter);
        // The first load takes the refresh path, so it starts at page 1 and decides whether the
        // empty view shows.
        initFocusCompositionData(true);
    }

    @Override
    protected void initEvent() {
        final RefreshNormalHeader refreshNormalHeader = new RefreshNormalHeader(getActivity());
        refreshNormalHeader.setProgressResource(R.drawable.ic_refresh);
        refreshNormalHeader.setDrawableArrowSize(15f);
        refreshNormalHeader.setDrawableProgressSize(27f);
        refreshNormalHeader.setDrawableMarginRight(10f);
        refreshAccountDetails.setRefreshHeader(refreshNormalHeader);
        refreshAccountDetails.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshAccountDetails.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pulling down always restarts at page 1 and replaces the whole list.
                initFocusCompositionData(true);
            }
        });
        refreshAccountDetails.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request. If the request fails or the flag
                // isn't 1, the callback steps it back, so 2 returns to 1 and the next pull-up asks
                // for page 2 again.
                pagerNum++;
                initFocusCompositionData(false);
            }
        });
        lvFocusCompositionModelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), FocusComDetailsActivity.class);
                // The row's item object is passed whole as the composDetails extra for the details
                // screen.
                ArticleInfoVo.ArticleInfoData articleInfoData = collectFocusListAdapter.getItem(position);
                intent.putExtra("composDetails", articleInfoData);
                startActivity(intent);
            }
        });

        collectFocusListAdapter.setOnItemChildCheckedChangeListener(new BGAOnItemChildCheckedChangeListener() {
            @Override
            public void onItemChildCheckedChanged(ViewGroup parent, CompoundButton checkableView, int position, boolean isChecked) {
                // Only the per-row delete checkbox counts; other checkable children are ignored.
                if (checkableView.getId() == R.id.cbHomeCouponsListItemDel) {
                    if (isChecked) {
                        // The position is stored as both key and value; the map only records which
                        // rows draw as checked.
                        collectFocusListAdapter.getSelected().put(position, position);
                        delList.add(collectFocusListAdapter.getItem(position).getArticle_id());
                    } else {
                        // Unchecking any row also unchecks select-all. That change doesn't come
                        // from a press, so the select-all listener leaves the other selections
                        // alone.
                        cbMyCollectBottomDelAll.setChecked(false);
                        collectFocusListAdapter.getSelected().remove(position);
                        // Removes the first equal id, taken from the item now at that position.
                        delList.remove(collectFocusListAdapter.getItem(position).getArticle_id());
                    }
                }
            }
        });
        cbMyCollectBottomDelAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out programmatic setChecked calls, such as those from row
                // unchecking and from the exit-delete-mode message, so only a user tap rebuilds or
                // clears the whole selection.
                if (buttonView.isPressed()){
                    if (isChecked) {
                        // The selection is rebuilt from scratch, not merged, so no id is added
                        // twice. With 3 loaded rows, delList becomes their 3 ids and the map holds
                        // 0→0, 1→1 and 2→2.
                        delList.clear();
                        collectFocusListAdapter.setSelected(new HashMap<Integer, Integer>());
                        for (int i = 0; i < collectFocusListAdapter.getData().size(); i++) {
                            delList.add(collectFocusListAdapter.getData().get(i).getArticle_id());
                            collectFocusListAdapter.getSelected().put(i, i);
                        }
                    } else {
                        // Unchecking select-all drops every selection, including rows picked one
                        // by one.
                        delList.clear();
                        collectFocusListAdapter.setSelected(new HashMap<Integer, Integer>());
                    }
                    // Redraws the rows so their checkboxes match the new selected map.
                    collectFocusListAdapter.notifyDataSetChanged();
                }
            }
        });
        tvMyCollectBottomDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delCollectList();
            }
        });

    }
    //监听Activity的改变
    private Handler fromActivityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 carries the command from the activity; any other value is ignored.
            switch (msg.arg1) {
                case 0:
                    // 0 enters delete mode: the adapter shows its delete checkboxes and the bottom
                    // bar appears.
                    collectFocusListAdapter.setDel(true);
                    collectFocusListAdapter.notifyDataSetChanged();
                    llMyCollectBottomDelArea.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // 1 leaves delete mode. Select-all is unchecked without a press, so delList
                    // and the selected map keep their contents.
                    collectFocusListAdapter.setDel(false);
                    collectFocusListAdapter.notifyDataSetChanged();
                    llMyCollectBottomDelArea.setVisibility(View.GONE);
                    cbMyCollectBottomDelAll.setChecked(false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //监听Activity
        try {
            //这个是为了从activity传递消息进来
            ((MyCollectActivity) activity).getActivity2FragmentHandlerList().add(fromActivityHandler);
        } catch (ClassCastException e) {
            // Rethrows with the activity's description, so attaching to any host other than
            // MyCollectActivity fails at once.
            throw new ClassCastException(activity.toString());
        }
    }

    @Override
    public void onDetach() {
        Activity activity = getActivity();
        // The instanceof check removes the handler only when the host is the activity type it was
        // registered with.
        if (activity instanceof MyCollectActivity) {
            ((MyCollectActivity) activity).getActivity2FragmentHandlerList().remove(fromActivityHandler);
        }
        super.onDetach();
    }

    //获取网络请求
    private int pagerNum = 1;
    private int pagerSize = 10;

    private void initFocusCompositionData(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh always starts from page 1; load-more uses the value the footer listener
            // already incremented.
            pagerNum = 1;
        }
        OkHttpUtils
                .post()
                .url(ServerUrl.COLLECT_LIST)
                .addParams("page_no", String.valueOf(pagerNum))
                .addParams("page_size", String.valueOf(pagerSize))
                .addParams("collect_user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("collect_type", "0")
                .build()
                .execute(new HomeFocusComposListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("COLLECT_LIST", e.toString());
                        if (isRefresh) {
                            // A failed refresh keeps pagerNum at 1 and ends the header in a failed
                            // state; a failed load-more steps pagerNum back by one.
                            pagerNum = 1;
                            refreshAccountDetails.finishRefresh(false);
                        } else {
                            pagerNum--;
                            refreshAccountDetails.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(HomeFocusComposListVo response, int id) {
                        Log.e("COLLECT_LIST", response.toString());
                        // Flag 1 means success; any other flag ends the refresh or load-more as
                        // failed.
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
                        // The server message is shown only for flag 0, so other non-1 flags fail
                        // without a message.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }


                });
    }

    private void initDataToAdapter(HomeFocusComposListVo response, boolean isRefresh) {
        // Only a page-1 load decides the empty view; a load-more that returns nothing leaves it as
        // it is.
        if (isRefresh) {
            //无数据显示
            if (response.getData().size() == 0) {
                includeEmpty.setVisibility(View.VISIBLE);
            } else {
                includeEmpty.setVisibility(View.GONE);
            }
            refreshAccountDetails.finishRefresh(true);
            // Old rows are cleared before the new page is set, so a refresh replaces the list
            // rather than appending to it.
            collectFocusListAdapter.clear();
            collectFocusListAdapter.setData(response.getData());
        } else {
            refreshAccountDetails.finishLoadMore(true);
            // Load-more appends after the existing rows, so positions already held in the selected
            // map still point at the same rows.
            collectFocusListAdapter.addMoreData(response.getData());
        }
    }

    //删除收藏列表
    private void delCollectList() {
        // No request is sent when nothing is selected; the toast tells the user nothing has been
        // chosen.
        if (delList.size() == 0) {
            ToastUtil.showShort(getContext(), "尚未选择");
            return;
        }
        OkHttpUtils
                .post()
                .url(ServerUrl.DEL_COLLECT_LIST)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("collect_id", new Gson().toJson(delList))
                .addParams("collect_type", "0")
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged; the selection stays as it was.
                        Log.e("DEL_COLLECT_LIST", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("DEL_COLLECT_LIST", response.toString());
                        if (response.getFlag().equals("1")) {
                            // On success the selection is reset and page 1 reloaded, because the
                            // old positions no longer match the refreshed rows.
                            collectFocusListAdapter.setSelected(new HashMap<Integer, Integer>());
                            delList.clear();
                            initFocusCompositionData(true);
                        }
                        // The server's message is shown whatever the flag.
                        ToastUtil.showShort(getContext(), response.getMsg());
                    }
                });
    }

}
