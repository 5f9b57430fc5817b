/*
 * Shows one notification for incoming system messages while the app is in the background. The
 * single instance is created when the class loads and registers itself with MessageEvent at that
 * point, so update receives each new message from then on. update checks the background state and
 * passes the TIMMessage to pushNotify. pushNum counts the notified messages across calls and is
 * shared with reset, which clears both the count and the notification.
 */
package com.galdefen.pigai.activity.msg;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.galdefen.basic.utils.StringUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.application.MyApplication;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.tim.lib.presentation.event.MessageEvent;
import com.tencent.TIMMessage;

import java.util.Observable;
import java.util.Observer;

/**
 * 在线消息通知：应用在后台时收到系统消息，在通知栏提醒（显示未读条数）
 */
public class PushUtil implements Observer {

    private static final int pushId = 1;
    private static final String CHANNEL_ID = "pigai_msg";

    /**
     * Incremented once per notification and shown as the badge number. Only reset sets it back to
     * 0.
     */
    private static int pushNum = 0;

    private static PushUtil instance = new PushUtil();

    private PushUtil() {
        MessageEvent.getInstance().addObserver(this);
    }

    public static PushUtil getInstance() {
        return instance;
    }

    private void pushNotify(TIMMessage msg) {
        //系统消息，自己发的消息不通知
        if (msg == null || msg.isSelf()) return;
        // Only messages that MessageFactory maps to a CustomMessage go on to notify.
        if (!(MessageFactory.getMessage(msg) instanceof CustomMessage)) return;
        // The payload drives the last filter below: with push turned off, type 0 messages are
        // dropped while other types still notify.
        PushMsgVo pushMsgVo = ((CustomMessage) MessageFactory.getMessage(msg)).getPushMsgVo();
        //关闭推送时不提醒系统消息（与消息列表一致）
        if (!AppVariables.INSTANCE.isPush() && "0".equals(pushMsgVo.msg_type)) return;

        Context context = MyApplication.instance;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later need a channel for the builder's CHANNEL_ID. Creating a channel
            // that already exists does not duplicate it, so repeating this per message leaves one
            // channel.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }
        pushNum++;
        Intent notificationIntent = new Intent(context, MsgListActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification.
        // FLAG_IMMUTABLE is added on API 23 and later, and Android 12 and later require a
        // mutability flag.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, flags);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        mBuilder.setContentTitle(pushMsgVo.getMsg_title())//设置通知栏标题
                .setContentText(StringUtil.Repex(pushMsgVo.getMsg_content()))
                .setContentIntent(intent) //设置通知栏点击意图
                .setNumber(pushNum)
                .setTicker(pushMsgVo.getMsg_title()) //通知首次出现在通知栏，带上升动画效果的
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.ic_launcher);//设置通知小ICON
        Notification notify = mBuilder.build();
        // Reusing pushId replaces the shown notification instead of adding one: three background
        // messages leave one entry with number 3 and the latest title.
        mNotificationManager.notify(pushId, notify);
    }

    /**
     * 清除通知栏提醒和未读条数
     */
    public void reset() {
        NotificationManager notificationManager = (NotificationManager) MyApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;
        // Cancels the notification and zeroes the count. When no NotificationManager is available,
        // both are left as they were.
        notificationManager.cancel(pushId);
        pushNum = 0;
    }

    /**
     * 收到MessageEvent的新消息
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent && data instanceof TIMMessage) {
            //应用在后台时才通知
            if (ForegroundUtil.isBackground()) {
                pushNotify((TIMMessage) data);
            }
        }
    }
}
