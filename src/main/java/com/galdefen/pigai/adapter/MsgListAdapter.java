/*
 * Binds each pushed message record to one list row: the row's dot colour shows read or unread, and
 * its text shows a type label, the message content and the date. The BGA base adapter calls
 * fillData once per visible row with the row's PushMsgVo. The tag, content and date are written
 * only when the record has a message time. Clicks on the row container are handed to the
 * item-child click listener registered on the adapter.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.basic.utils.StringUtil;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.msg.PushMsgVo;
import com.tencent.TIMMessage;

import java.util.List;

public class MsgListAdapter extends BGAAdapterViewAdapter<PushMsgVo> {

    /**
     * Pattern for the date text; it is public and static, so changing it affects every instance.
     */
    public static String time_format = "yyyy-MM-dd";
    private List<TIMMessage> TIMMsgList;

    public void setTIMMsgList(List<TIMMessage> TIMMsgList) {
        this.TIMMsgList = TIMMsgList;
    }

    public List<TIMMessage> getTIMMsgList() {
        return TIMMsgList;
    }

    public MsgListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PushMsgVo items) {

        // 更新阅读状态
        if (items.isIs_read()) {
            helper.setBackgroundRes(R.id.imgMsgListItemType, R.drawable.oval_gray_shape);
        } else {
            helper.setBackgroundRes(R.id.imgMsgListItemType, R.drawable.oval_orange_shape);
        }

        if (items != null && items.getMsg_time() != null) {
            // Fallback label kept for any msg_type other than "0" to "3".
            String msgTag = "其他消息";
            switch (items.getMsg_type()) {
                case "0":
                    msgTag = "系统消息";
                    break;
                case "1":
                    msgTag = "账户变动提醒";
                    break;
                case "2":
                    msgTag = "订单提醒";
                    break;
                case "3":
                    msgTag = "到期提醒";
                    break;
            }
            helper.setItemChildClickListener(R.id.llMsgListItem);
            helper.setText(R.id.tvMsgListItemType, msgTag)
                    .setText(R.id.tvMsgListItemContent, StringUtil.Repex(items.getMsg_content()))
                    .setText(R.id.tvMsgListItemTime, TimeTransUtils.getNormalTime(Long.valueOf(items.getMsg_time()) * 1000, time_format));
        }
    }


}
