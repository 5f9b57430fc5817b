/*
 * Shows the user's usable coupons for an order and returns the one picked to the caller. initData
 * reads the order price from the launching intent, attaches the adapter and requests the coupon
 * list; the response is filtered against that price, sorted and handed to the adapter. Tapping an
 * item row or checking its control records the coupon and its position in shared fields. The
 * action bar's right button checks the coupon's minimum spend before putting both into the intent
 * with RESULT_OK and finishing.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildCheckedChangeListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.adapter.ChooseCouponsListAdapter;
import com.galdefen.pigai.callback.CouponsListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.CouponsListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 包名：com.galdefen.pigai.activity.sub_compos
 * 描述：选用优惠券
 */
public class ChooseUsableCouponsActivity extends PiGaiBaseActivity{

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarChooseUsableCoupons)
    MyTopActionBar actionBarChooseUsableCoupons;
    @BindView(R.id.lvChooseUsableCoupons)
    ListView lvChooseUsableCoupons;

    /**
     * couponsListData stays null until the user selects an item; couponsListDataPos is its index
     * in the adapter's current filtered and sorted list, not in the server response.
     */
    private ChooseCouponsListAdapter couponsListAdapter;
    private CouponsListVo.CouponsListData couponsListData = null;
    private int couponsListDataPos = 0;

    /**
     * Order amount passed in as the float extra orderPrice, 0 when absent; compared with each
     * coupon's denomination_value_limit.
     */
    private float limitPrice = 0;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_choose_usable_coupns;
    }

    @Override
    protected void initGui() {
        // Sizes the spacer view to the status bar height; the cast assumes topView's parent is a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();//取topView当前的布局参数
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);// 高度设为状态栏高度
        topView.setLayoutParams(layoutParams);

        actionBarChooseUsableCoupons.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "选择优惠券", 1, new MyTopActionBar.OnActionBarRightClickListener() {
            @Override
            public void onRightClick() {
                // Example: with an order price of 30 and a selected coupon whose limit is "50", 30
                // < 50, so only a toast is shown and the activity stays open.
                if (couponsListData != null ) {
                    if (limitPrice < Float.valueOf(couponsListData.getDenomination_value_limit())) {
                        ToastUtil.showShort(rActivity, "尚未达到使用条件");
                    } else {
                        // The extras go into the intent that started this activity, which is then
                        // passed back through setResult.
                        getIntent().putExtra("chooseCoupons", couponsListData);
                        getIntent().putExtra("chooseCouponsPos", couponsListDataPos);

                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                } else {
                    ToastUtil.showShort(rActivity, "尚未选择券");
                }
            }
        });
        actionBarChooseUsableCoupons.setRightTxt("确定");
    }

    @Override
    protected void initEvent() {
        // Only a change to checked is handled; unchecking leaves the previous selection in place.
        // This method uses couponsListAdapter, which initData creates, so initData must already
        // have run.
        couponsListAdapter.setOnItemChildCheckedChangeListener(new BGAOnItemChildCheckedChangeListener() {
            @Override
            public void onItemChildCheckedChanged(ViewGroup parent, CompoundButton childView, int position, boolean isChecked) {
                if (isChecked) {
                    couponsListData = (CouponsListVo.CouponsListData) couponsListAdapter.getItem(position);
                    couponsListDataPos = position;
                    couponsListAdapter.setChoosePosition(position);
                    couponsListAdapter.notifyDataSetChanged();
                }
            }
        });
        couponsListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only clicks on the row container with id llTeacherListItem select the coupon,
                // matching the checked-change path above.
                if (childView.getId() == R.id.llTeacherListItem) {
                    couponsListData = (CouponsListVo.CouponsListData) couponsListAdapter.getItem(position);
                    couponsListDataPos = position;
                    couponsListAdapter.setChoosePosition(position);
                    couponsListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
        limitPrice = getIntent().getFloatExtra("orderPrice", 0);
        couponsListAdapter = new ChooseCouponsListAdapter(rActivity, R.layout.layout_choose_usable_coupons_lv_item);
        lvChooseUsableCoupons.setAdapter(couponsListAdapter);

        getMyCouponsList();
    }

    /**
     * Requests one page of ten coupons with coupon_son_state 1 and type 1 for the logged-in user.
     * A flag of 1 fills the list, 0 shows the server message, and any other flag does nothing.
     */
    private void getMyCouponsList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("coupon_son_state", String.valueOf(1));
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("page_no", String.valueOf(1));
        params.put("page_size", String.valueOf(10));
        params.put("type", "1");

        OkHttpUtils
                .post()
                .url(ServerUrl.GTE_COUPONS_LIST)
                .params(params)
                .build()
                .execute(new CouponsListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("GTE_COUPONS_LIST", e.toString());
                        ToastUtil.showShort(rActivity, "获取优惠券失败");
                    }

                    @Override
                    public void onResponse(CouponsListVo response, int id) {
                        Log.e("GTE_COUPONS_LIST", response.toString());
                        if (response.getFlag().equals("1")) {
                            initAdapterData(response.getData());
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    private void initAdapterData(List<CouponsListVo.CouponsListData> datas) {
        List<CouponsListVo.CouponsListData> showList = new ArrayList<>();
        // Coupons of type 1 are kept regardless of price; every other type is kept only when the
        // order price reaches its limit. For example, a price of 30 keeps a coupon limited at 30
        // but drops one limited at 50.
        for (CouponsListVo.CouponsListData data: datas) {
            if (data.getCoupon_type().equals("1")) {
                showList.add(data);
            } else {
                if (limitPrice >= Float.valueOf(data.getDenomination_value_limit())) {
                    showList.add(data);
                }
            }
        }

        Collections.sort(showList, new Comparator<CouponsListVo.CouponsListData>() {
            @Override
            public int compare(CouponsListVo.CouponsListData o1, CouponsListVo.CouponsListData o2) {
                // The arguments are reversed so the list runs from largest to smallest discount;
                // for example, 5, 20, 10 becomes 20, 10, 5.
                return Float.valueOf(o2.getDenomination_value_money_off()).compareTo(Float.valueOf(o1.getDenomination_value_money_off()));
            }
        });

        // An empty result leaves the adapter untouched, so the list shows whatever it already
        // held.
        if (showList.size() != 0) {
            couponsListAdapter.setData(showList);
        }
    }
}
