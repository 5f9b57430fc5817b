/*
 * Shows the notices of one C2C conversation, whose peer is "语文报批作文", in a list and opens a
 * matching screen when one is tapped. getSysMsg runs on every onResume, loads up to 20 messages
 * and replaces the list. onNewMessages is registered in initEvent and removed in onDestroy, and it
 * appends messages that arrive while the screen is alive. Both paths keep only messages that
 * MessageFactory turns into a CustomMessage and copy each message's read flag into its PushMsgVo.
 * Both paths also need the adapter created in initData.
 */
package com.galdefen.pigai.activity.msg;

import android.content.Intent;
import android.text.TextUtils;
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
import com.galdefen.pigai.activity.mine.order.MyOrderInfoActivity;
import com.galdefen.pigai.activity.mine.wallet.MyWalletActivity;
import com.galdefen.pigai.adapter.MsgListAdapter;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class MsgListActivity extends PiGaiBaseActivity implements TIMMessageListener {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarMsgList)
    MyTopActionBar actionBarMsgList;
    @BindView(R.id.lvSysPushMsgList)
    ListView lvSysPushMsgList;


    private MsgListAdapter adapter;


    @Override
    protected int getContentViewById() {
        return R.layout.activity_msg_list;
    }

    @Override
    protected void initGui() {
        //设置topview高度为状态栏高度
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) topView.getLayoutParams(); //取topView当前的布局参数
        linearParams.height = ScreenUtil.getStatusHeight(rActivity);// 高度设为状态栏高度
        // The cast above assumes topView's parent is a LinearLayout; under any other parent it
        // throws ClassCastException.
        topView.setLayoutParams(linearParams);
        actionBarMsgList.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Tapping the left button of the action bar simply closes this screen.
                finish();
            }
        }, "消息", 3, null);
    }

    @Override
    protected void initEvent() {
        // Each registration here is paired with the removal in onDestroy, so the manager stops
        // calling back into a destroyed activity.
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    protected void initData() {
        // Both getSysMsg and onNewMessages use this adapter, so it has to exist before either of
        // them runs.
        adapter = new MsgListAdapter(rActivity, R.layout.layout_sys_msg_list_item);
        lvSysPushMsgList.setAdapter(adapter);

    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        List<PushMsgVo> pushMsgList = new ArrayList<>();
        for (TIMMessage message : list) {
            // Skips group messages and C2C messages from any other peer, so only the system
            // conversation feeds the list.
            if (message.getConversation().getType() != TIMConversationType.C2C
                    || !"语文报批作文".equals(message.getConversation().getPeer())) {
                continue;
            }
            // Only messages of the system conversation that MessageFactory turns into a
            // CustomMessage are shown; all others are ignored.
            if (MessageFactory.getMessage(message) instanceof CustomMessage) {
                CustomMessage customMessage = (CustomMessage) MessageFactory.getMessage(message);
                // When isPush() is false, notices with msg_type "0" are dropped and all others are
                // kept. When it is true, every notice is kept, so a "0" notice shows up only in
                // that case.
                if (!AppVariables.INSTANCE.isPush()) {
                    if (!customMessage.getPushMsgVo().msg_type.equals("0")) {
                        customMessage.getPushMsgVo().setIs_read(message.isRead());
                        pushMsgList.add(customMessage.getPushMsgVo());
                    }
                } else {
                    customMessage.getPushMsgVo().setIs_read(message.isRead());
                    pushMsgList.add(customMessage.getPushMsgVo());
                }
            }
        }
        // Appends rather than replaces, and these items get no entry in the shownMessages list of
        // getSysMsg.
        adapter.addMoreData(pushMsgList);
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushUtil.getInstance().reset();
        // Reloads on every return to the screen, so read flags changed in other screens are shown
        // again.
        getSysMsg();
    }

    @Override
    protected void onDestroy() {
        TIMManager.getInstance().removeMessageListener(this);
        super.onDestroy();
    }


    /**
     * 获取系统消息
     */
    private void getSysMsg() {
        //获取系统消息会话
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "语文报批作文");
        // At most 20 messages are requested, and the callback fills the list.
        conversation.getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {//获取此会话的消息
            @Override
            public void onError(int i, String s) {
                // On failure only a log line is written, and the list keeps whatever it showed
                // before.
                Log.e("getMessage", "get message error" + s);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                List<PushMsgVo> pushMsgList = new ArrayList<>();
                // 与列表项一一对应的原始消息
                final List<TIMMessage> shownMessages = new ArrayList<>();
                for (TIMMessage message : messages) {
                    if (MessageFactory.getMessage(message) instanceof CustomMessage) {
                        CustomMessage customMessage = (CustomMessage) MessageFactory.getMessage(message);
                        customMessage.getPushMsgVo().setIs_read(message.isRead());
                        pushMsgList.add(customMessage.getPushMsgVo());
                        // Added at the same time as its PushMsgVo, so index i here matches adapter
                        // position i right after setData.
                        shownMessages.add(message);
                    }
                }
                // Replaces the whole list, which discards items that onNewMessages appended
                // earlier.
                adapter.setData(pushMsgList);
                // The listener is set again on each load, so it always refers to this load's
                // shownMessages.
                adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
                        if (view.getId() == R.id.llMsgListItem) {
                            // Routing by msg_type: "1" opens the wallet, "2" opens the order whose
                            // order_no is non-empty and otherwise shows a toast, and any other
                            // value passes the whole PushMsgVo to MsgDetailsActivity.
                            switch (adapter.getItem(position).getMsg_type()) {
                                case "1":
                                    startActivity(new Intent(rActivity, MyWalletActivity.class));
                                    break;
                                case "2":
                                    if (!TextUtils.isEmpty(adapter.getItem(position).getOrder_no())) {
                                        Intent intent = new Intent(rActivity, MyOrderInfoActivity.class);
                                        intent.putExtra("orderNo", adapter.getItem(position).getOrder_no());
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showShort(rActivity, "消息异常");
                                    }
                                    break;
                                default:
                                    Intent intent = new Intent(rActivity, MsgDetailsActivity.class);
                                    intent.putExtra("msgDetails", adapter.getItem(position));
                                    startActivity(intent);
                                    break;
                            }
                            // For example, if 5 notices were loaded and 2 more were then appended,
                            // positions 5 and 6 have no raw message, so they are only flagged read
                            // locally.
                            if (position < shownMessages.size()) {
                                conversation.setReadMessage(shownMessages.get(position));
                            }
                            // The local flag and redraw also run in the toast case, so the item
                            // looks read without waiting for the conversation call.
                            adapter.getItem(position).setIs_read(true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

}
