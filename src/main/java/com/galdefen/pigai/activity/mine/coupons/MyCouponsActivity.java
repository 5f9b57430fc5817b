/*
 * Lists the user's own coupons and offers a title-bar action that opens CouldGetCoupnsListActivity
 * to claim more. initData creates the adapter and a data list whose first entry is a null
 * placeholder, then requests page 1. Each successful reply rebuilds that list behind the
 * placeholder and hands it to the adapter. initEvent registers an adapter callback, so a
 * successful change reported by the adapter triggers the same reload. The adapter is created in
 * initData and used in initEvent, so initData has to run first.
 */
package com.galdefen.pigai.activity.mine.coupons;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.adapter.CouponsListAdapter;
import com.galdefen.pigai.callback.CouponsListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.CouponsListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MyCouponsActivity extends PiGaiBaseActivity {
    private CouponsListAdapter couponsListAdapter;
    /**
     * This list is kept across reloads; index 0 always holds null, so server item i sits at index
     * i+1.
     */
    private List<CouponsListVo.CouponsListData> dataList;

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarMyCoupons)
    MyTopActionBar actionBarMyCoupons;
    @BindView(R.id.lvMyCoupons)
    ListView lvMyCoupons;

    @Override
    protected void initGui() {
        //让view高度承接屏幕顶部空白
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);

        //设置我的优惠券标题栏样式和功能
        actionBarMyCoupons.setMyActionBar(
                0, new MyTopActionBar.OnActionBarLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                        // Closing plays the in-from-left and out-from-right animation pair.
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                    }
                },
                "我的优惠券",
                1,
                new MyTopActionBar.OnActionBarRightClickListener() {
                    @Override
                    public void onRightClick() {
                        //领券页面
                        startActivity(new Intent(rActivity, CouldGetCoupnsListActivity.class));
                    }
                });

        actionBarMyCoupons.setRightTxt("领券");
    }

    @Override
    protected void initEvent() {
        couponsListAdapter.setChangeCouponsListener(new CouponsListAdapter.ChangeCouponsListener() {
            @Override
            public void changeSucceed() {
                // After the adapter reports a successful change, the whole list is reloaded
                // instead of patching a single row.
                getMyCouponsList();
            }
        });
    }

    @Override
    protected void initData() {
        //占位头View，数据对应的View在headerView之后
        dataList = new ArrayList<>();
        dataList.add(null);

        // This is the same row layout as the claim screen uses, so both adapters fill the same
        // item views.
        couponsListAdapter = new CouponsListAdapter(rActivity, R.layout.layout_choose_usable_coupons_lv_item);
        lvMyCoupons.setAdapter(couponsListAdapter);

        //获取我的优惠券列表
        getMyCouponsList();
    }

    //获取我的优惠券列表
    private void getMyCouponsList() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("page_no", String.valueOf(1));
        params.put("page_size", String.valueOf(10));
        // type=1 is sent only by this request, not by the claimable-list one. As there, only page
        // 1 with a size of 10 is fetched.
        params.put("type", String.valueOf(1));
        OkHttpUtils.post().url(ServerUrl.GTE_COUPONS_LIST)
                .params(params)
                .build()
                .execute(new CouponsListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, leaving the current rows and the placeholder
                        // as they were.
                        Log.e("GTE_COUPONS_LIST", e.toString());
                    }

                    @Override
                    public void onResponse(CouponsListVo response, int id) {
                        Log.e("GTE_COUPONS_LIST", response.toString());
                        // For example, a reply with three coupons leaves dataList as [null, c1,
                        // c2, c3], so the adapter receives four entries.
                        if (response.getFlag().equals("1")) {
                            //重新加载时保留占位头，丢弃旧数据
                            dataList.clear();
                            // Re-adding null after clear keeps the placeholder at index 0 on every
                            // reload; without it, the first coupon would take the header slot.
                            dataList.add(null);
                            //将数据设置给adapter
                            for (CouponsListVo.CouponsListData data : response.getData()) {
                                dataList.add(data);
                            }
                            couponsListAdapter.setData(dataList);
                        }
                        // Flag "0" shows the server's message and leaves the list unchanged.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_my_coupns;
    }
}
