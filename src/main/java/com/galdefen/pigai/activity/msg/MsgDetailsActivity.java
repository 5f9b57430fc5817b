/*
 * Shows one push message, passed in the intent as a PushMsgVo under "msgDetails", and offers to
 * share a fixed web page. initGui sizes the status-bar spacer and sets up the action bar, whose
 * right button opens the share popup. initSharePop builds a bottom popup with three share targets
 * and a cancel button. Opening the popup and dismissing it each call toggleBright, which animates
 * the window alpha and flips the shared bright flag, so the first call dims the screen and the
 * second restores it. A loading indicator is shown while a share runs; every share callback and
 * onPause hide it.
 */
package com.galdefen.pigai.activity.msg;

import android.animation.Animator;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galdefen.basic.activity.GaldefenBaseActivity;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.StringUtil;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.utils.AnimUtil;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.RoundAngleImageView;

import java.util.HashMap;

/**
 * 消息详情界面
 */
public class MsgDetailsActivity extends GaldefenBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarMsgDetails)
    MyTopActionBar actionBarMsgDetails;
    @BindView(R.id.imgMsgDetailsHeaderPic)
    RoundAngleImageView imgMsgDetailsHeaderPic;
    @BindView(R.id.tvMsgDetailsTitle)
    TextView tvMsgDetailsTitle;
    @BindView(R.id.tvMsgDetailsTime)
    TextView tvMsgDetailsTime;
    @BindView(R.id.tvMsgDetailsContent)
    TextView tvMsgDetailsContent;
    /**
     * Date pattern for the message time; it is public and not final, so a change made elsewhere
     * affects every later display.
     */
    public static String time_format = "yyyy-MM-dd";
    // 背景灰度
    private float bgAlpha = 1f;
    // 是否变亮
    private boolean bright = false;
    /**
     * One animator object, reused by every toggleBright call.
     */
    private AnimUtil animUtil = new AnimUtil();
    @Override
    protected void initGui() {
        // The cast requires topView's parent to be a LinearLayout; the spacer gets the status
        // bar's height so the content begins below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);
        // The left button closes the screen, and the right button opens the share popup.
        actionBarMsgDetails.setMyActionBar(0,new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        },"消息详情",0, new MyTopActionBar.OnActionBarRightClickListener() {
            @Override
            public void onRightClick() {
                initSharePop();
            }
        });
        actionBarMsgDetails.setRightIcon(R.mipmap.ic_share);
    }

    @Override
    protected void initData() {
        // With no such extra, push is null and the next line throws a NullPointerException.
        PushMsgVo push = (PushMsgVo) getIntent().getSerializableExtra("msgDetails");
        tvMsgDetailsTitle.setText(push.getMsg_title());
        // msg_time is taken as seconds and multiplied by 1000 for milliseconds, e.g. 1500000000
        // becomes 1500000000000, which is then formatted with yyyy-MM-dd.
        tvMsgDetailsTime.setText(TimeTransUtils.getNormalTime(Long.valueOf(push.getMsg_time()) * 1000, time_format));
        tvMsgDetailsContent.setText(StringUtil.Repex(push.getMsg_content()));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_msg_details;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loading indicator is also hidden when the screen pauses, for example when another
        // app takes over during a share, so it is not left showing if no share callback has
        // arrived yet.
        LoadingProgress.INSTANCE.loadingRemindDismiss();
    }

    private void initSharePop(){
        View view = View.inflate(this, R.layout.layout_article_share_pop_view, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; true makes the popup focusable
        // so it receives touch and key input.
        final PopupWindow sharePop = new PopupWindow(view, -1, -2, true);
        sharePop.setTouchable(true);
        // Color 0 is fully transparent, so only the inflated layout is visible.
        sharePop.setBackgroundDrawable(new ColorDrawable(0));
        sharePop.setOutsideTouchable(false);
        sharePop.setAnimationStyle(R.style.shareAnim);
        // topView only provides the window to attach to; Gravity.BOTTOM with offsets 0,0 places
        // the popup along the bottom edge.
        sharePop.showAtLocation(topView, Gravity.BOTTOM, 0, 0);
        // However the popup closes, whether by a share button, cancel or otherwise, this runs
        // toggleBright a second time to undo the dimming started just below.
        sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        // First toggle: bright is still false, so the alpha animates from 1.0 down to 0.5 and the
        // window dims.
        toggleBright();
        view.findViewById(R.id.tvShareWechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indicator is shown before the popup closes; each of the three listener
                // callbacks below hides it again.
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity,topView);
                sharePop.dismiss();
                Platform.ShareParams sp = new Platform.ShareParams();
                // The launcher icon is decoded again on every click and used as the share image.
                sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                sp.setTitle( "语文报批作文");
                sp.setText( "AI测，名师改，我是你的移动作文私教");
                sp.setUrl("http://share.example/share_h5/share_h5.html");
                sp.setShareType(Platform.SHARE_WEBPAGE);
                // The Wechat platform gets title, text, image and URL as a web page share.
                Platform plat = ShareSDK.getPlatform( Wechat.NAME );
                plat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtil.showShort(rActivity,"分享成功");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtil.showShort(rActivity,"分享失败");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ToastUtil.showShort(rActivity,"取消分享");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }
                });
                // The outcome comes back through the listener set above, which shows a toast and
                // hides the loading indicator in every case.
                plat.share(sp);
            }
        });
        view.findViewById(R.id.tvShareWechatFriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity,topView);
                sharePop.dismiss();
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                // For WechatMoments the title and slogan are joined into a single title, and no
                // separate text is set.
                sp.setTitle( "语文报批作文：AI测，名师改，我是你的移动作文私教");
                sp.setUrl("http://share.example/share_h5/share_h5.html");
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform plat = ShareSDK.getPlatform( WechatMoments.NAME );
                plat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtil.showShort(rActivity,"分享成功");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtil.showShort(rActivity,"分享失败");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ToastUtil.showShort(rActivity,"取消分享");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }
                });
                plat.share(sp);
            }
        });
        view.findViewById(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity,topView);
                sharePop.dismiss();
                // QQ takes its link through titleUrl and siteUrl plus a site name, rather than
                // setUrl, and no share type is set.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                sp.setTitle("语文报批作文");
                sp.setTitleUrl("http://share.example/share_h5/share_h5.html"); // 标题的超链接
                sp.setText("AI测，名师改，我是你的移动作文私教");
                sp.setSite("语文报批作文");
                sp.setSiteUrl("http://share.example/share_h5/share_h5.html");
                Platform plat = ShareSDK.getPlatform(QQ.NAME);
                plat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtil.showShort(rActivity,"分享成功");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtil.showShort(rActivity,"分享失败");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ToastUtil.showShort(rActivity,"取消分享");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }
                });
                plat.share(sp);
            }
        });
        view.findViewById(R.id.tvShareCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup; the dismiss listener then restores the brightness.
                sharePop.dismiss();
            }
        });
    }
    /**
     * The animator runs a value from 0.5 to 1 with duration 300. While bright is false the alpha
     * is 1.5 minus progress, going from 1.0 to 0.5 (progress 0.7 gives 0.8). While bright is true
     * the alpha equals progress, going from 0.5 back to 1.0. The end listener then flips bright,
     * so successive calls alternate between dimming and restoring.
     */
    private void toggleBright() {
        animUtil.setValueAnimator(0.5f, 1f, 300);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        // Only a value of exactly 1 clears FLAG_DIM_BEHIND, so a fully restored window carries no
        // dimming; any other value keeps the flag set while lp.alpha changes.
        if (f == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }
}
