/*
 * Renders the user's coupon list with a redeem-code header in place of the first row, and submits
 * entered codes to the server. Position 0 always shows the header layout and ignores its data
 * item, so the data list needs an item at index 0 that is never displayed; every other position
 * shows a coupon styled by coupon_son_state. A successful redemption is reported through
 * ChangeCouponsListener, which must be set beforehand to be heard; failures only show a toast.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.CouponsListVo;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.utils.AppVariables;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CouponsListAdapter extends BGAAdapterViewAdapter<CouponsListVo.CouponsListData> {


    /**
     * Called only when the server returns flag "1" for a redemption; it carries no data about the
     * redeemed coupon.
     */
    public interface ChangeCouponsListener{

        public void changeSucceed();
    }

    private ChangeCouponsListener changeCouponsListener;

    public ChangeCouponsListener getChangeCouponsListener() {
        return changeCouponsListener;
    }

    public void setChangeCouponsListener(ChangeCouponsListener changeCouponsListener) {
        this.changeCouponsListener = changeCouponsListener;
    }

    /**
     * Position whose hidden checkbox is marked checked. It defaults to 0, which is the header row,
     * so no coupon row is checked until this is set.
     */
    private int choosePosition;

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }

    public CouponsListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, CouponsListVo.CouponsListData CouponsListData) {
        // One recycled layout holds both the header and the coupon views; each branch hides the
        // other part so a recycled row never shows both.
        if (i == 0) {
            bgaViewHolderHelper.setVisibility(R.id.llCouponsHeader, View.VISIBLE);
            bgaViewHolderHelper.setVisibility(R.id.llCouponsBg1, View.GONE);
            final EditText etMyCouponsListHeaderInputChangeCode = bgaViewHolderHelper.getView(R.id.etMyCouponsListHeaderInputChangeCode);
            TextView tvMyCouponsListHeaderChange = bgaViewHolderHelper.getView(R.id.tvMyCouponsListHeaderChange);
            // A new click listener is attached each time row 0 is bound, replacing the previous
            // one; it reads the EditText at click time, trims it, and submits only non-empty
            // input.
            tvMyCouponsListHeaderChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(etMyCouponsListHeaderInputChangeCode.getText().toString().trim())) {
                        changeCoupons(etMyCouponsListHeaderInputChangeCode.getText().toString().trim());
                    }
                    else{
                        ToastUtil.showShort(mContext, "请输入兑换码");
                    }
                }
            });
        } else {
            bgaViewHolderHelper.setVisibility(R.id.llCouponsHeader, View.GONE);
            bgaViewHolderHelper.setVisibility(R.id.llCouponsBg1, View.VISIBLE);
            bgaViewHolderHelper.setText(R.id.tvCouponsTitle, CouponsListData.getCoupon_name())
                    .setText(R.id.tvCouponsMoneyOff, CouponsListData.getDenomination_value_money_off())
                    .setText(R.id.tvCouponsExplain, "满" + CouponsListData.getDenomination_value_limit() + "元可用  有效期至" + TimeTransUtils.getNormalTime(Long.valueOf(CouponsListData.getExp_date()), "yyyy-MM-dd"));

            // Rows whose coupon_son_state is "0" or "1" get the usable_coupons_list_item_bg_shape
            // style; any other value gets the alternate shape1 backgrounds and text color.
            if(!CouponsListData.getCoupon_son_state().equals(String.valueOf(1))&&!CouponsListData.getCoupon_son_state().equals(String.valueOf(0))) {
                bgaViewHolderHelper.setBackgroundRes(R.id.llCouponsBg, R.drawable.usable_coupons_list_item_bg_shape1);
                bgaViewHolderHelper.setBackgroundRes(R.id.llCouponsBg1, R.drawable.coupons_bg_shape1);
                bgaViewHolderHelper.setTextColor(R.id.tvCouponsTitle, mContext.getResources().getColor(R.color.add_compos_txt_color));
            }
            else{
                bgaViewHolderHelper.setBackgroundRes(R.id.llCouponsBg, R.drawable.usable_coupons_list_item_bg_shape);
                bgaViewHolderHelper.setBackgroundRes(R.id.llCouponsBg1, R.drawable.add_compos_bg_shape1);
                bgaViewHolderHelper.setTextColor(R.id.tvCouponsTitle, mContext.getResources().getColor(R.color.coupons_color2));
            }
            // The checkbox is always GONE here, but its checked state is still kept in step with
            // choosePosition.
            bgaViewHolderHelper.setVisibility(R.id.cbCouponsChoose, View.GONE);
            if(i == choosePosition){
                bgaViewHolderHelper.setChecked(R.id.cbCouponsChoose, true);
            } else {
                bgaViewHolderHelper.setChecked(R.id.cbCouponsChoose, false);
            }
        }
    }

    /**
     * Sends the entered code as coupon_total_id, together with the signed-in user's phone and
     * coupons_record_type "1", as a POST form to ServerUrl.GET_COUPONS; the EmptyCallback receives
     * the result in onResponse or onError.
     */
    private void changeCoupons( String coupon_total_id){

        Log.e("GET_COUPONS", String.valueOf(1)+":"+String.valueOf(10)+":"+ AppVariables.INSTANCE.getUserInfo().getUser_id());

        Map<String, String> params = new HashMap<>();
        params.put("coupon_total_id", coupon_total_id);
        params.put("phone", AppVariables.INSTANCE.getUserInfo().getPhone());
        params.put("coupons_record_type", String.valueOf(1));
        OkHttpUtils.post().url(ServerUrl.GET_COUPONS).params(params)
                .build().execute(new EmptyCallback() {

            @Override
            public void onResponse(EmptyVo response, int id) {
                // Only flag "1" counts as success; any other flag and a network error both show
                // the same failure toast.
                if(response.getFlag().equals("1")) {
                    if(changeCouponsListener != null)
                        changeCouponsListener.changeSucceed();
                }
                else{
                    ToastUtil.showShort(mContext, "兑换失败");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(mContext, "兑换失败");
            }
        });
    }


}
