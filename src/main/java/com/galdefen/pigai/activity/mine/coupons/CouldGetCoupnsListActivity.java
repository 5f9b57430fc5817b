/*
 * Shows the coupons the user can still claim, and lets the user claim one by tapping it. initData
 * builds the adapter and fetches the first page of claimable coupons. initEvent attaches a tap
 * handler to that adapter, which posts a claim request. A successful claim fetches the list again,
 * so the rows follow the server's new state. The adapter field is used by all three steps, so it
 * must exist before initEvent registers its listener. Each server reply carries a flag string: "1"
 * means success, and "0" means there is a message to show the user.
 */
package com.galdefen.pigai.activity.mine.coupons;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.adapter.CouldGetCouponsListAdapter;
import com.galdefen.pigai.callback.CouponsListCallback;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.CouponsListVo;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

public class CouldGetCoupnsListActivity extends PiGaiBaseActivity {
    private CouldGetCouponsListAdapter adapter;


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
        // The spacer's height is replaced at runtime with the status bar height that ScreenUtil
        // reports, whatever height the layout gave it.
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);

        //设置可领取优惠券标题栏样式和功能
        actionBarMyCoupons.setMyActionBar(
                0, new MyTopActionBar.OnActionBarLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        // The back button only closes this screen; no result is passed back to the
                        // caller.
                        finish();
                    }
                },
                "领取优惠券",
                3,
                null);
    }

    @Override
    protected void initEvent() {
        // adapter is only assigned in initData, so this registration needs initData to have run
        // first.
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener(){
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                switch (childView.getId()){
                    // Only taps on the coupon background view start a claim; any other child view
                    // id falls through the switch and does nothing.
                    case R.id.llCouponsBg:
                        //领取优惠券
                        changeCoupons(((CouponsListVo.CouponsListData)adapter.getItem(position)).getCoupon_total_id(),position);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Reuses the row layout of the usable-coupons chooser.
        adapter = new CouldGetCouponsListAdapter(rActivity,R.layout.layout_choose_usable_coupons_lv_item );
        lvMyCoupons.setAdapter(adapter);
        //获取可领取优惠券列表
        getMyCouponsList();
    }

    //获取可领取优惠券列表
    private void getMyCouponsList() {
        //请求可领取的优惠券列表
        final HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        // It always asks for page 1 with a size of 10, and no later page is requested from this
        // screen.
        params.put("page_no", String.valueOf(1));
        params.put("page_size", String.valueOf(10));
        OkHttpUtils.post().url(ServerUrl.COULD_GET_COUPONS_LIST)
                .params(params)
                .build()
                .execute(new CouponsListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or parsing failures are only logged, so the list keeps its
                        // current rows and the user sees nothing.
                        Log.e("COULD_GET_COUPONS_LIST", e.toString());
                    }

                    @Override
                    public void onResponse(CouponsListVo response, int id) {
                        Log.e("COULD_GET_COUPONS_LIST", response.toString());
                        // A flag other than "1" or "0" neither updates the list nor shows a
                        // message.
                        if (response.getFlag().equals("1")) {
                            //将数据设置给adapter
                            adapter.setData(response.getData());
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    //领取优惠券
    private void changeCoupons(String coupons_id, final int position) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("coupon_total_id", coupons_id);
        // The claim identifies the user by phone, while the list request uses user_id.
        params.put("phone", AppVariables.INSTANCE.getUserInfo().getPhone());
        params.put("coupons_record_type", String.valueOf(1));
        OkHttpUtils.post().url(ServerUrl.GET_COUPONS)
                .params(params)
                .build()
                .execute(new EmptyCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("GET_COUPONS", e.toString());
                        // Unlike the list request, a failed claim is reported to the user.
                        ToastUtil.showShort(rActivity, "领取失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("GET_COUPONS", response.toString());
                        // On success the whole list is fetched again rather than edited locally.
                        if (response.getFlag().equals("1")) {
                            //刷新可领取列表
                            getMyCouponsList();

                        }
                        // The server's message is shown for every reply, whether the claim
                        // succeeded or not.
                        ToastUtil.showShort(rActivity, response.getMsg());

                    }
                });
    }

    @Override
    protected int getContentViewById() {
        // Uses the same layout as MyCouponsActivity, so both screens bind the same three view ids.
        return R.layout.activity_my_coupns;
    }
}
