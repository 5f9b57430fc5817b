package com.galdefen.pigai.fragment.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.galdefen.basic.fragment.GaldefenBaseFragment;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.focus_compos.FocusComDetailsActivity;
import com.galdefen.pigai.activity.focus_compos.FocusCompositionListActivity;
import com.galdefen.pigai.activity.home_cor_example.HomeCorExampleDetailsActivity;
import com.galdefen.pigai.activity.home_cor_example.HomeCorExampleListActivity;
import com.galdefen.pigai.activity.main.AdDetailsActivity;
import com.galdefen.pigai.activity.msg.CustomMessage;
import com.galdefen.pigai.activity.msg.MessageFactory;
import com.galdefen.pigai.activity.msg.MsgListActivity;
import com.galdefen.pigai.activity.search.SearchActivity;
import com.galdefen.pigai.activity.start.LoginActivity;
import com.galdefen.pigai.adapter.HomeCorrectExampleListAdapter;
import com.galdefen.pigai.adapter.HomeCouponsListAdapter;
import com.galdefen.pigai.adapter.HomeFocusCompositionListAdapter;
import com.galdefen.pigai.callback.AdListCallback;
import com.galdefen.pigai.callback.CouponsListCallback;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.ExampleInfoCallback;
import com.galdefen.pigai.callback.HomeExampleListCallback;
import com.galdefen.pigai.callback.HomeFocusComposListCallback;
import com.galdefen.pigai.callback.OrderInfoCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AdListVo;
import com.galdefen.pigai.entity.AdVpVo;
import com.galdefen.pigai.entity.CouponsListVo;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.ExampleInfoVo;
import com.galdefen.pigai.entity.HomeExampleListVo;
import com.galdefen.pigai.entity.HomeFocusComposListVo;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.utils.ZoomOutPageTransformer;
import com.galdefen.pigai.widget.ListViewForScrollView;
import com.galdefen.pigai.widget.RefreshNormalHeader;
import com.galdefen.pigai.widget.SpacesRvDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.wenld.wenldbanner.helper.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 首页：搜索入口、系统消息入口（未读提示）、广告轮播、可领优惠券、写作聚焦文章、批改范例。
 */
public class MainHomeFragment extends GaldefenBaseFragment {

    private TextView tvHomeSearch;//搜索入口
    private View rlHomeMsg;//系统消息入口
    private ImageView imgHomeUnreadMsg;//未读消息提示
    private SmartRefreshLayout refreshHome;//刷新布局
    private ViewPager vpHomeAd;//广告轮播
    private LinearLayout llHomeAdIndicator;//广告指示器
    private View llHomeCoupons;//优惠券栏
    private RecyclerView rvHomeCoupons;//优惠券列表
    private TextView tvHomeFocusMore;//写作聚焦 更多
    private ListViewForScrollView lvHomeFocusCompos;//写作聚焦列表
    private TextView tvHomeExampleMore;//批改范例 更多
    private ListViewForScrollView lvHomeExample;//批改范例列表

    private AdPagerAdapter adPagerAdapter;
    private List<ImageView> indicatorList = new ArrayList<>();
    private HomeCouponsListAdapter homeCouponsListAdapter;
    private HomeFocusCompositionListAdapter homeFocusCompositionListAdapter;
    private HomeCorrectExampleListAdapter homeCorrectExampleListAdapter;

    private int exampleSize = 5;//首页展示的范例条数

    @Override
    protected int getContentViewById() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected void initGui() {
        tvHomeSearch = (TextView) findViewById(R.id.tvHomeSearch);
        rlHomeMsg = findViewById(R.id.rlHomeMsg);
        imgHomeUnreadMsg = (ImageView) findViewById(R.id.imgHomeUnreadMsg);
        refreshHome = (SmartRefreshLayout) findViewById(R.id.refreshHome);
        vpHomeAd = (ViewPager) findViewById(R.id.vpHomeAd);
        llHomeAdIndicator = (LinearLayout) findViewById(R.id.llHomeAdIndicator);
        llHomeCoupons = findViewById(R.id.llHomeCoupons);
        rvHomeCoupons = (RecyclerView) findViewById(R.id.rvHomeCoupons);
        tvHomeFocusMore = (TextView) findViewById(R.id.tvHomeFocusMore);
        lvHomeFocusCompos = (ListViewForScrollView) findViewById(R.id.lvHomeFocusCompos);
        tvHomeExampleMore = (TextView) findViewById(R.id.tvHomeExampleMore);
        lvHomeExample = (ListViewForScrollView) findViewById(R.id.lvHomeExample);
    }

    @Override
    protected void initData() {
        adPagerAdapter = new AdPagerAdapter();
        vpHomeAd.setAdapter(adPagerAdapter);
        vpHomeAd.setPageTransformer(true, new ZoomOutPageTransformer());

        rvHomeCoupons.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvHomeCoupons.addItemDecoration(new SpacesRvDecoration(ScreenUtil.dip2px(getContext(), 10)));
        homeCouponsListAdapter = new HomeCouponsListAdapter(rvHomeCoupons, R.layout.layout_home_coupons_list_item);
        rvHomeCoupons.setAdapter(homeCouponsListAdapter);

        homeFocusCompositionListAdapter = new HomeFocusCompositionListAdapter(getContext(), R.layout.layout_home_focus_compos_list_item);
        lvHomeFocusCompos.setAdapter(homeFocusCompositionListAdapter);

        homeCorrectExampleListAdapter = new HomeCorrectExampleListAdapter(getContext(), R.layout.layout_home_example_list_item);
        lvHomeExample.setAdapter(homeCorrectExampleListAdapter);

        vpHomeAd.post(new Runnable() {
            @Override
            public void run() {
                loadHomeData();
            }
        });
    }

    @Override
    protected void initEvent() {
        tvHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

        rlHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                } else {
                    AppVariables.INSTANCE.setHaveUnread(false);
                    showUnread();
                    startActivity(new Intent(getActivity(), MsgListActivity.class));
                }
            }
        });

        vpHomeAd.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });

        homeCouponsListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.llHomeCouponsListItem) {
                    if (AppVariables.INSTANCE.isNotLogin()) {
                        loginRemind();
                    } else {
                        receiveCoupons(homeCouponsListAdapter.getItem(position).getCoupon_total_id());
                    }
                }
            }
        });

        homeFocusCompositionListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.rlHomeCouponsListItem) {
                    Intent intent = new Intent(getActivity(), FocusComDetailsActivity.class);
                    intent.putExtra("composDetails", (Serializable) homeFocusCompositionListAdapter.getItem(position));
                    startActivity(intent);
                }
            }
        });

        tvHomeFocusMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), FocusCompositionListActivity.class));
            }
        });

        homeCorrectExampleListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.llHomeExampleListItem) {
                    HomeExampleListVo.HomeExampleListData data = homeCorrectExampleListAdapter.getItem(position);
                    switch (data.getExample_type()) {
                        case "0":
                            getExampleInfo(data.getType_id(), data.getExample_type());
                            break;
                        case "1":
                        case "2":
                            getOrderInfo(data.getType_id(), data.getExample_type());
                            break;
                    }
                }
            }
        });

        tvHomeExampleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), HomeCorExampleListActivity.class));
            }
        });

        RefreshNormalHeader refreshNormalHeader = new RefreshNormalHeader(getContext());
        refreshNormalHeader.setProgressResource(R.drawable.ic_refresh);
        refreshNormalHeader.setDrawableArrowSize(15);
        refreshNormalHeader.setDrawableProgressSize(27);
        refreshNormalHeader.setDrawableMarginRight(10);
        refreshHome.setRefreshHeader(refreshNormalHeader);
        refreshHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadHomeData();
            }
        });

        // 新的系统消息到达时显示未读提示（回调在主线程）
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                for (TIMMessage message : list) {
                    if (MessageFactory.getMessage(message) instanceof CustomMessage && !message.isRead()) {
                        AppVariables.INSTANCE.setHaveUnread(true);
                    }
                }
                showUnread();
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showUnread();
    }

    /**
     * 未读提示：仅登录用户且有未读系统消息时显示
     */
    private void showUnread() {
        if (imgHomeUnreadMsg == null) return;
        boolean show = !AppVariables.INSTANCE.isNotLogin() && AppVariables.INSTANCE.isHaveUnread();
        imgHomeUnreadMsg.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 加载首页全部数据
     */
    private void loadHomeData() {
        getAdList();
        getCouponsList();
        getFocusComposList();
        getExampleList();
    }

    /**
     * 获取广告轮播数据
     */
    private void getAdList() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post().url(ServerUrl.HOME_AD_LIST)
                .params(params)
                .build()
                .execute(new AdListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("HOME_AD_LIST", e.toString());
                    }

                    @Override
                    public void onResponse(AdListVo response, int id) {
                        Log.e("HOME_AD_LIST", response.toString());
                        if (response.getFlag().equals("1")) {
                            AdVpVo.datas.clear();
                            if (response.getData() != null) {
                                AdVpVo.datas.addAll(response.getData());
                            }
                            adPagerAdapter.notifyDataSetChanged();
                            initIndicator();
                            vpHomeAd.setVisibility(AdVpVo.datas.isEmpty() ? View.GONE : View.VISIBLE);
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * 广告点击：统计点击量并进入广告详情
     */
    private void onAdClick(AdListVo.AdListData data) {
        Map<String, String> params = new HashMap<>();
        params.put("ad_no", data.getAd_no());
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post().url(ServerUrl.HOME_AD_LIST_CLICK)
                .params(params)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("HOME_AD_LIST_CLICK", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("HOME_AD_LIST_CLICK", response.toString());
                    }
                });
        Intent intent = new Intent(getActivity(), AdDetailsActivity.class);
        intent.putExtra("webData", data);
        startActivity(intent);
    }

    /**
     * 广告指示器
     */
    private void initIndicator() {
        llHomeAdIndicator.removeAllViews();
        indicatorList.clear();
        int margin = ScreenUtil.dip2px(getContext(), 3);
        for (int i = 0; i < AdVpVo.datas.size(); i++) {
            ImageView indicator = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            llHomeAdIndicator.addView(indicator, params);
            indicatorList.add(indicator);
        }
        selectIndicator(vpHomeAd.getCurrentItem());
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicatorList.size(); i++) {
            indicatorList.get(i).setImageResource(AdVpVo.indicatorGrouop[i == position ? 1 : 0]);
        }
    }

    /**
     * 获取可领取优惠券列表
     */
    private void getCouponsList() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("page_no", String.valueOf(1));
        params.put("page_size", String.valueOf(10));
        OkHttpUtils.post().url(ServerUrl.COULD_GET_COUPONS_LIST)
                .params(params)
                .build()
                .execute(new CouponsListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("COULD_GET_COUPONS_LIST", e.toString());
                    }

                    @Override
                    public void onResponse(CouponsListVo response, int id) {
                        Log.e("COULD_GET_COUPONS_LIST", response.toString());
                        if (response.getFlag().equals("1")) {
                            List<CouponsListVo.CouponsListData> data = response.getData();
                            if (data == null) data = new ArrayList<>();
                            homeCouponsListAdapter.setData(data);
                            llHomeCoupons.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupons(String couponTotalId) {
        Map<String, String> params = new HashMap<>();
        params.put("coupon_total_id", couponTotalId);
        params.put("phone", AppVariables.INSTANCE.getUserInfo().getPhone());
        params.put("coupons_record_type", String.valueOf(1));
        OkHttpUtils.post().url(ServerUrl.GET_COUPONS)
                .params(params)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("GET_COUPONS", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("GET_COUPONS", response.toString());
                        if (response.getFlag().equals("1")) {
                            //刷新可领取列表
                            getCouponsList();
                        }
                        ToastUtil.showShort(rActivity, response.getMsg());
                    }
                });
    }

    /**
     * 获取写作聚焦文章列表
     */
    private void getFocusComposList() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post().url(ServerUrl.HOME_FOCUS_COM_LIST)
                .params(params)
                .build()
                .execute(new HomeFocusComposListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("HOME_FOCUS_COM_LIST", e.toString());
                    }

                    @Override
                    public void onResponse(HomeFocusComposListVo response, int id) {
                        Log.e("HOME_FOCUS_COM_LIST", response.toString());
                        if (response.getFlag().equals("1") && response.getData() != null) {
                            homeFocusCompositionListAdapter.setData(response.getData());
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取首页推荐的批改范例
     */
    private void getExampleList() {
        Map<String, String> params = new HashMap<>();
        params.put("page_no", String.valueOf(1));
        params.put("page_size", String.valueOf(exampleSize));
        params.put("is_home_page_open", "1");
        OkHttpUtils.post().url(ServerUrl.HOME_HOME_EXAMPLE_LIST)
                .params(params)
                .build()
                .execute(new HomeExampleListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("HOME_HOME_EXAMPLE_LIST", e.toString());
                        refreshHome.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(HomeExampleListVo response, int id) {
                        Log.e("HOME_HOME_EXAMPLE_LIST", response.toString());
                        if (response.getFlag().equals("1") && response.getData() != null) {
                            homeCorrectExampleListAdapter.setData(response.getData());
                            refreshHome.finishRefresh(true);
                        } else {
                            refreshHome.finishRefresh(false);
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取范例信息,进入批改范例详情页面
     *
     * @param exampleNo 范例编号
     */
    private void getExampleInfo(final String exampleNo, final String exampleType) {
        Map<String, String> params = new HashMap<>();
        params.put("example_no", exampleNo);
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post().url(ServerUrl.QUERY_EXAMPLE_ORDER)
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
                            Intent intent = new Intent(getContext(), HomeCorExampleDetailsActivity.class);
                            intent.putExtra("info", exampleInfoVo.getData());//范例数据
                            intent.putExtra("exampleType", exampleType);//范例类型
                            intent.putExtra("exampleId", exampleNo);//范例编号
                            startActivity(intent);
                        }
                        if (exampleInfoVo.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, exampleInfoVo.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取公开订单信息,进入批改范例详情页面
     *
     * @param orderNo 订单编号
     */
    private void getOrderInfo(final String orderNo, final String exampleType) {
        Map<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post().url(ServerUrl.ORDER_INFO)
                .params(params)
                .build()
                .execute(new OrderInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("ORDER_INFO", e.toString());
                    }

                    @Override
                    public void onResponse(OrderInfoVo orderInfoVo, int i) {
                        Log.e("ORDER_INFO", orderInfoVo.toString());
                        if (orderInfoVo.getFlag().equals("1")) {
                            Intent intent = new Intent(getContext(), HomeCorExampleDetailsActivity.class);
                            intent.putExtra("info", orderInfoVo.getData());//范例数据
                            intent.putExtra("exampleType", exampleType);//范例类型
                            intent.putExtra("exampleId", orderNo);//范例编号
                            startActivity(intent);
                        }
                        if (orderInfoVo.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, orderInfoVo.getMsg());
                        }
                    }
                });
    }

    private void loginRemind() {
        final AlertDialog remindDialog = new AlertDialog.Builder(rActivity).create();
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.show();
        View view = View.inflate(rActivity, R.layout.layout_main_remind_dialog, null);
        remindDialog.getWindow().setContentView(view);

        TextView tvEnsure = view.findViewById(R.id.tvMainRemindDialogEnsure);
        View lineView = view.findViewById(R.id.tvMainRemindDialogLine);
        TextView tvCancel = view.findViewById(R.id.tvMainRemindDialogCancel);
        TextView tvTitle = view.findViewById(R.id.tvMainRemindDialogTitle);
        TextView tvContent = view.findViewById(R.id.tvMainRemindDialogContent);

        tvEnsure.setText("登录");
        tvCancel.setText("取消");
        tvTitle.setText("登录提示");
        lineView.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        tvContent.setText("您尚未登录，请先登录！");

        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(rActivity, LoginActivity.class));
                remindDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindDialog.dismiss();
            }
        });
    }

    /**
     * 广告轮播页面：每页由AdVpVo.holder创建并填充，点击进入广告详情
     */
    private class AdPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return AdVpVo.datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final AdListVo.AdListData data = AdVpVo.datas.get(position);
            ViewHolder holder = AdVpVo.holder.createView(container.getContext(), container,
                    R.layout.layout_home_ad_vp_item, AdVpVo.holder.getViewType(position));
            AdVpVo.holder.UpdateUI(container.getContext(), holder, position, data);
            View page = holder.getConvertView();
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAdClick(data);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever the ad list changes.
            return POSITION_NONE;
        }
    }
}
