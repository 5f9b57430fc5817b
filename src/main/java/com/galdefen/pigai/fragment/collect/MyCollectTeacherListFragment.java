/*
 * Shows the signed-in user's collected teachers (collect type 2) in a paged, pull-to-refresh list
 * with bulk removal. initData creates the adapter and requests page 1. Pulling down reloads page
 * 1, and pulling up increments pagerNum before it requests the next page, undoing the increment on
 * failure. MyCollectActivity turns delete mode on or off by sending messages to
 * fromActivityHandler, which is added to the activity's handler list in onAttach and taken out in
 * onDetach. Selections live both in the adapter's selected position map and in delList as user
 * ids, and delList is what the delete request submits.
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
import com.galdefen.pigai.activity.mine.collect.MyCollectActivity;
import com.galdefen.pigai.activity.teacher_lib.TeacherInfoActivity;
import com.galdefen.pigai.adapter.CollectTeacherListAdapter;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.TeacherListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.TeacherListVo;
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
 * 名师榜列表
 */
public class MyCollectTeacherListFragment extends GaldefenBaseFragment {

    private ListView lvTeacherFrgList;
    private CollectTeacherListAdapter collectTeacherAdapter;
    private SmartRefreshLayout refreshAccountDetails;
    /**
     * Empty-state view; it changes only after a page-1 load.
     */
    private View includeEmpty;

    //删除列表
    private LinearLayout llMyCollectBottomDelArea;
    private TextView tvMyCollectBottomDel;
    private CheckBox cbMyCollectBottomDelAll;
    /**
     * User ids chosen for removal. They track the adapter's selected positions, and both are reset
     * on a select-all tap and after a successful delete.
     */
    private List<String> delList;

    @Override
    protected int getContentViewById() {
        return R.layout.fragment_my_collect_teacher_list;
    }

    @Override
    protected void initGui() {
        lvTeacherFrgList = (ListView) findViewById(R.id.lvTeacherFrgList);
        llMyCollectBottomDelArea = (LinearLayout) findViewById(R.id.llMyCollectBottomDelArea);
        cbMyCollectBottomDelAll = (CheckBox) findViewById(R.id.cbMyCollectBottomDelAll);
        tvMyCollectBottomDel = (TextView) findViewById(R.id.tvMyCollectBottomDel);
        refreshAccountDetails = (SmartRefreshLayout) findViewById(R.id.refreshAccountDetails);
        includeEmpty = findViewById(R.id.includeEmpty);
        //初始
        llMyCollectBottomDelArea.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        delList = new ArrayList<>();
        // The adapter begins with no rows; rows arrive only through initDataToAdapter.
        collectTeacherAdapter = new CollectTeacherListAdapter(getActivity(), R.layout.layout_teacher_lib_list_item);
        lvTeacherFrgList.setAdapter(collectTeacherAdapter);
        // The first request uses the refresh path, so pagerNum is 1 and the empty view is decided
        // from the result.
        initCollectTeacherListData(true);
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
                // Pulling down restarts paging at 1 and replaces the current rows.
                initCollectTeacherListData(true);
            }
        });
        refreshAccountDetails.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pagerNum is raised first and lowered again by the callback if the page can't be
                // loaded, so a failed page 3 leaves it at 2.
                pagerNum++;
                initCollectTeacherListData(false);
            }
        });
        collectTeacherAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only a tap on the row container opens the teacher screen, passing the whole row
                // item as the teacherInfo extra.
                if (childView.getId() == R.id.llTeacherListItem) {
                    Intent intent = new Intent(getActivity(), TeacherInfoActivity.class);
                    TeacherListVo.TeacherListData teacherListData = collectTeacherAdapter.getItem(position);
                    intent.putExtra("teacherInfo", teacherListData);
                    startActivity(intent);
                }
            }
        });
        collectTeacherAdapter.setOnItemChildCheckedChangeListener(new BGAOnItemChildCheckedChangeListener() {
            @Override
            public void onItemChildCheckedChanged(ViewGroup parent, CompoundButton checkableView, int position, boolean isChecked) {
                // Only the per-row delete checkbox changes the selection.
                if (checkableView.getId() == R.id.cbTeacherLibListItemDel) {
                    if (isChecked) {
                        // Each position is stored as both key and value; the adapter uses the map
                        // to draw checked rows.
                        collectTeacherAdapter.getSelected().put(position, position);
                        delList.add(collectTeacherAdapter.getItem(position).getUser_id());
                    } else {
                        // Any unchecked row clears select-all. That is not a press, so the
                        // select-all listener keeps the other selections.
                        cbMyCollectBottomDelAll.setChecked(false);
                        collectTeacherAdapter.getSelected().remove(position);
                        // Removes the first equal user id, read from the item now at that
                        // position.
                        delList.remove(collectTeacherAdapter.getItem(position).getUser_id());
                    }
                }
            }
        });
        cbMyCollectBottomDelAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isPressed guard ignores setChecked calls made in code, so only a real tap
                // selects or clears every row.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        // The selection is rebuilt rather than merged to avoid duplicate ids. With
                        // 4 loaded rows, delList holds 4 ids and the map holds 0→0 through 3→3.
                        delList.clear();
                        collectTeacherAdapter.setSelected(new HashMap<Integer, Integer>());
                        for (int i = 0; i < collectTeacherAdapter.getData().size(); i++) {
                            delList.add(collectTeacherAdapter.getData().get(i).getUser_id());
                            collectTeacherAdapter.getSelected().put(i, i);
                        }
                    } else {
                        // Clearing select-all drops all selections, including rows ticked one by
                        // one.
                        delList.clear();
                        collectTeacherAdapter.setSelected(new HashMap<Integer, Integer>());
                    }
                    // Redraws the rows so their checkboxes follow the new map.
                    collectTeacherAdapter.notifyDataSetChanged();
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
            // The activity's command is in arg1; other values do nothing.
            switch (msg.arg1) {
                case 0:
                    // 0 turns on delete mode, showing row checkboxes and the bottom delete bar.
                    collectTeacherAdapter.setDel(true);
                    collectTeacherAdapter.notifyDataSetChanged();
                    llMyCollectBottomDelArea.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // 1 turns delete mode off. Select-all is unchecked in code, so its guarded
                    // listener leaves delList and the map unchanged.
                    collectTeacherAdapter.setDel(false);
                    collectTeacherAdapter.notifyDataSetChanged();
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
            // Any host that isn't MyCollectActivity makes attach fail with the activity's
            // description.
            throw new ClassCastException(activity.toString());
        }
    }

    @Override
    public void onDetach() {
        Activity activity = getActivity();
        // The handler is removed only from a MyCollectActivity host, matching where onAttach added
        // it.
        if (activity instanceof MyCollectActivity) {
            ((MyCollectActivity) activity).getActivity2FragmentHandlerList().remove(fromActivityHandler);
        }
        super.onDetach();
    }

    private int pagerNum = 1;
    private int pagerSize = 10;

    private void initCollectTeacherListData(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh resets paging to 1; load-more keeps the number set by the footer listener.
            pagerNum = 1;
        }
        OkHttpUtils
                .post()
                .url(ServerUrl.COLLECT_LIST)
                .addParams("page_no", String.valueOf(pagerNum))
                .addParams("page_size", String.valueOf(pagerSize))
                .addParams("collect_user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("collect_type", "2")
                .build()
                .execute(new TeacherListCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("COLLECT_LIST", e.toString());
                        if (isRefresh) {
                            // On a network error, a refresh stays at page 1 and a load-more gives
                            // back its page number, and the matching animation ends as failed.
                            pagerNum = 1;
                            refreshAccountDetails.finishRefresh(false);
                        } else {
                            pagerNum--;
                            refreshAccountDetails.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(TeacherListVo response, int id) {
                        Log.e("COLLECT_LIST", response.toString());
                        // Only flag 1 fills the list; any other flag finishes the animation as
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
                        // A toast appears only for flag 0.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }

                });
    }

    private void initDataToAdapter(TeacherListVo response, boolean isRefresh) {
        // The empty view is decided only from page 1; an empty load-more doesn't show it.
        if (isRefresh) {
            //无数据显示
            if (response.getData().size() == 0) {
                includeEmpty.setVisibility(View.VISIBLE);
            } else {
                includeEmpty.setVisibility(View.GONE);
            }
            refreshAccountDetails.finishRefresh(true);
            // Clearing before setting makes a refresh replace the rows instead of adding to them.
            collectTeacherAdapter.clear();
            collectTeacherAdapter.setData(response.getData());
        } else {
            refreshAccountDetails.finishLoadMore(true);
            // New rows are appended at the end, so existing positions and their selections stay
            // valid.
            collectTeacherAdapter.addMoreData(response.getData());
        }
    }

    //删除收藏列表
    private void delCollectList() {
        // Nothing is sent without a selection; the toast says nothing has been chosen.
        if (delList.size() == 0) {
            ToastUtil.showShort(getContext(), "尚未选择");
            return;
        }
        OkHttpUtils
                .post()
                .url(ServerUrl.DEL_COLLECT_LIST)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("collect_id", new Gson().toJson(delList))
                .addParams("collect_type", "2")
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("DEL_COLLECT_LIST", e.toString());
                        // A failed request shows a fixed failure toast and keeps the selection.
                        ToastUtil.showShort(getContext(), "删除失败");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("DEL_COLLECT_LIST", response.toString());
                        if (response.getFlag().equals("1")) {
                            // After a successful removal the selection is reset and page 1
                            // reloaded, because the remaining rows shift position.
                            collectTeacherAdapter.setSelected(new HashMap<Integer, Integer>());
                            delList.clear();
                            initCollectTeacherListData(true);
                        }
                        // The server's message is shown for every flag.
                        ToastUtil.showShort(getContext(), response.getMsg());
                    }
                });
    }
}
