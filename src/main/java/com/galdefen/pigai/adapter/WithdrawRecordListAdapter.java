/*
 * Fills one row for each ledger or withdrawal entry. The adapter base calls fillData per position,
 * which derives the amount sign, formats the creation time and maps the review state to a label.
 * It then writes the four texts and hides the status view when that view has no label.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.AccountDetailsListVo;

/**
 * Rows of the account ledger and of the withdrawal records: description, signed amount (type 1
 * income "+", 2 expense "-"), time and, for withdrawals, the review state.
 */
public class WithdrawRecordListAdapter extends BGAAdapterViewAdapter<AccountDetailsListVo.AccountDetailsListData> {

    public WithdrawRecordListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, AccountDetailsListVo.AccountDetailsListData info) {
        // An unknown or missing type leaves the amount unsigned; type "1" with amount "20.00"
        // shows "+20.00".
        String sign = "";
        if ("1".equals(info.getType())) sign = "+";
        else if ("2".equals(info.getType())) sign = "-";

        String time = "";
        if (!TextUtils.isEmpty(info.getCreate_time())) {
            try {
                // A create_time that is not a whole number, such as "abc", makes Long.valueOf
                // throw, and the raw text is shown instead.
                time = TimeTransUtils.getNormalTime(Long.valueOf(info.getCreate_time()), "yyyy-MM-dd HH:mm");
            } catch (NumberFormatException e) {
                time = info.getCreate_time();
            }
        }

        // audit_status: 2 in review, 3 approved; empty for ledger rows that are no withdrawal.
        String status = "";
        if ("2".equals(info.getAudit_status())) status = "审核中";
        else if ("3".equals(info.getAudit_status())) status = "审核通过";

        helper.setText(R.id.tvWithdrawRecordListItemTitle, info.getRemark())
                .setText(R.id.tvWithdrawRecordListItemMoney, sign + info.getAmount())
                .setText(R.id.tvWithdrawRecordListItemTime, time)
                .setText(R.id.tvWithdrawRecordListItemStatus, status);
        // Hiding the view when the label is empty keeps ledger rows and unknown states from
        // leaving a blank gap.
        helper.setVisibility(R.id.tvWithdrawRecordListItemStatus, TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
    }
}
