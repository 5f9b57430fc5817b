/*
 * Shows the result of an automatically corrected composition order that arrives in the launching
 * intent, and lets the user share a fixed promotional link to WeChat, WeChat Moments or QQ.
 * initGui, initData and initEvent override hooks of the base activity. initGui sizes the status
 * bar spacer and wires the action bar, whose right button opens the share popup. initData fills
 * the views from the order and maps its score to a level icon and hint. The popup and toggleBright
 * share the bright flag: opening the popup dims the window and dismissing it brightens it again,
 * so the two toggle calls must stay paired.
 */
package com.galdefen.pigai.activity.mine.auto_correct;

import android.animation.Animator;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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

import com.google.gson.Gson;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.StringUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.entity.MarkContentVo;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.utils.AnimUtil;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;

import java.util.HashMap;

public class AutoCorrectOrderResultActivity extends PiGaiBaseActivity {

    /**
     * Spacer at the top whose height is set to the status bar height; it is also the anchor for
     * the share popup and the loading indicator.
     */
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarAutoCorOrderResult)
    MyTopActionBar actionBarAutoCorOrderResult;
    @BindView(R.id.tvAutoCorOrderResultTitle)
    TextView tvAutoCorOrderResultTitle;
    @BindView(R.id.tvAutoCorOrderResultCompos)
    TextView tvAutoCorOrderResultCompos;
    @BindView(R.id.tvAutoCorOrderResultContent)
    TextView tvAutoCorOrderResultContent;
    @BindView(R.id.tvAutoCorOrderResultGrade)
    TextView tvAutoCorOrderResultGrade;
    @BindView(R.id.tvAutoCorOrderResultGenre)
    TextView tvAutoCorOrderResultGenre;
    @BindView(R.id.imgAutoCorOrderResultLevel)
    ImageView imgAutoCorOrderResultLevel;
    @BindView(R.id.tvAutoCorOrderResultLevel)
    TextView tvAutoCorOrderResultLevel;
    @BindView(R.id.tvAutoCorOrderResultLevelLeft)
    TextView tvAutoCorOrderResultLevelLeft;
    @BindView(R.id.llAutoCorOrderResultLevel)
    LinearLayout llAutoCorOrderResultLevel;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_auto_cor_order_result;
    }

    @Override
    protected void initGui() {
        // The cast requires topView's parent to be a LinearLayout, or it throws
        // ClassCastException; giving the spacer the status bar height pushes the content below the
        // status bar.
        LinearLayout.LayoutParams statusBarLayout = (LinearLayout.LayoutParams)
                topView.getLayoutParams();
        statusBarLayout.height= ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(statusBarLayout);
        // The left button closes the screen with a slide-back animation, and the right button,
        // which gets the share icon below, builds and opens the share popup.
        actionBarAutoCorOrderResult.setMyActionBar(0, new MyTopActionBar
                .OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                // overridePendingTransition has to follow finish so that the exit uses these
                // animations instead of the default ones.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "测评结果", 0, new MyTopActionBar.OnActionBarRightClickListener() {
            @Override
            public void onRightClick() {
                initSharePop();
            }
        });
        actionBarAutoCorOrderResult.setRightIcon(R.mipmap.ic_share);
    }

    @Override
    protected void initData() {
        // The extra must be present and be an OrderInfoData; if it is missing, orderInfo is null
        // and the first getter throws.
        OrderInfoVo.OrderInfoData orderInfo = (OrderInfoVo.OrderInfoData) getIntent().
                getSerializableExtra("orderInfo");
        tvAutoCorOrderResultTitle.setText(orderInfo.getCompos_title());
        tvAutoCorOrderResultCompos.setText(orderInfo.getCompos_content());
        // The mark info's mark_content is itself a JSON string, parsed here into a MarkContentVo
        // whose own mark_content holds the text shown below.
        MarkContentVo markContentVo=new Gson().fromJson(orderInfo.getMarkInfo().getMark_content()
                ,MarkContentVo.class);
        // Eight leading spaces indent the first line of the paragraph.
        tvAutoCorOrderResultContent.setText("        "+ StringUtil.formatText(markContentVo
                .getMark_content()));
        // The grade label is looked up from the order's study section value.
        tvAutoCorOrderResultGrade.setText(AppConstants.getUserGradeStr(
                orderInfo.getStudy_section()));
        // When there is no genre name, only the genre label is hidden; the level text, icon and
        // hint are left untouched.
        if (TextUtils.isEmpty(orderInfo.getCompos_genre_name())){
            tvAutoCorOrderResultGenre.setVisibility(View.GONE);
        }else{
            tvAutoCorOrderResultLevel.setText(AppConstants.getComposeLevelStr
                    (AppConstants.scoreChangeLevel(Integer.valueOf(orderInfo.getFraction()))));
            tvAutoCorOrderResultGenre.setText(orderInfo.getCompos_genre_name());
            int res = 0;
            String hintText = "祝贺你，你的这篇作文评价为：";
            // Levels 2 and 3 share one icon, so levels 1 to 5 use four icons, and level 5 also
            // drops the congratulatory wording from the hint; for example, a fraction that maps to
            // level 3 shows ic_auto_level_2 with the congratulatory hint.
            switch (AppConstants.scoreChangeLevel(Integer.valueOf(orderInfo.getFraction()))){
                case 1:
                    res = R.mipmap.ic_auto_level_1;
                    break;
                case 2:
                case 3:
                    res = R.mipmap.ic_auto_level_2;
                    break;
                case 4:
                    res = R.mipmap.ic_auto_level_3;
                    break;
                case 5:
                    res = R.mipmap.ic_auto_level_4;
                    hintText = "你的这篇作文评价为：";
                    break;
            }
            imgAutoCorOrderResultLevel.setImageResource(res);
            tvAutoCorOrderResultLevelLeft.setText(hintText);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // A share click shows the loading indicator before handing off, so dismissing it on pause
        // clears it when the activity leaves the foreground, not only in the share callbacks.
        LoadingProgress.INSTANCE.loadingRemindDismiss();
    }
    /**
     * Builds a new bottom popup on each call, dims the window while it is open and restores
     * brightness when it is dismissed. Each platform button shows the loading indicator and then
     * dismisses the popup, and the indicator stays up until the platform listener reports
     * completion, error or cancel.
     */
    private void initSharePop() {
        View view = View.inflate(this, R.layout.layout_article_share_pop_view, null);
        // Passing true makes the popup focusable; together with the background set below, this
        // lets the back key dismiss it, which runs the dismiss listener.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.shareAnim);
        // topView only supplies the window; the popup sits at the bottom of the screen with no
        // offset.
        popupWindow.showAtLocation(topView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        // This first toggle runs with bright false, so alpha goes from 1.0 down to 0.5 and dims
        // the activity behind the popup; the toggle in the dismiss listener reverses it.
        toggleBright();
        view.findViewById(R.id.tvShareWechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                // Dismissing here fires the dismiss listener, so the window brightens again while
                // the share is being sent.
                popupWindow.dismiss();
                cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform
                        .ShareParams();
                // The launcher icon is decoded again on every click and used as the share
                // thumbnail.
                sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap
                        .ic_launcher));
                sp.setTitle("语文报批作文");
                sp.setText("AI测，名师改，我是你的移动作文私教");
                sp.setUrl("http://share.example/share_h5/share_h5.html");
                // The Moments branch uses the same share type, and the QQ branch sets none.
                sp.setShareType(4);
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                // Every outcome shows a short toast and hides the loading indicator shown at the
                // start of the click.
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object>
                            hashMap) {
                        ToastUtil.showShort(rActivity, "分享成功");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtil.showShort(rActivity, "分享失败");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ToastUtil.showShort(rActivity, "取消分享");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }
                });
                platform.share(sp);
            }
        });
        view.findViewById(R.id.tvShareWechatFriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                popupWindow.dismiss();
                cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform
                        .ShareParams();
                sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap
                        .ic_launcher));
                // Moments gets no separate text, so the slogan is merged into the title.
                sp.setTitle("语文报批作文：AI测，名师改，我是你的移动作文私教");
                sp.setUrl("http://share.example/share_h5/share_h5.html");
                sp.setShareType(4);
                Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object>
                            hashMap) {
                        ToastUtil.showShort(rActivity, "分享成功");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtil.showShort(rActivity, "分享失败");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ToastUtil.showShort(rActivity, "取消分享");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }
                });
                platform.share(sp);
            }
        });
        view.findViewById(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                popupWindow.dismiss();
                cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform
                        .ShareParams();
                sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap
                        .ic_launcher));
                sp.setTitle("语文报批作文");
                // QQ takes the link through the title URL and site URL instead of setUrl.
                sp.setTitleUrl("http://share.example/share_h5/share_h5.html"); // 标题的超链接
                sp.setText("AI测，名师改，我是你的移动作文私教");
                sp.setSite("语文报批作文");
                sp.setSiteUrl("http://share.example/share_h5/share_h5.html");

                Platform platform = ShareSDK.getPlatform(QQ.NAME);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object>
                            hashMap) {
                        ToastUtil.showShort(rActivity, "分享成功");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtil.showShort(rActivity, "分享失败");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ToastUtil.showShort(rActivity, "取消分享");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }
                });
                platform.share(sp);
            }
        });
        view.findViewById(R.id.tvShareCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the popup; the dismiss listener still restores brightness.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * One helper instance is reused by every toggleBright call.
     */
    private AnimUtil animUtil = new AnimUtil();
    // 变亮和变暗的标志
    private boolean bright = false;
    /**
     * Holds the alpha most recently passed to backgroundAlpha.
     */
    private float bgAlpha = 1.0f;

    /**
     * Runs one pass over values 0.5 to 1 and maps each value to alpha through the bright flag.
     * When darkening it uses 1.5 minus the value, so 0.5 gives 1.0 and 1.0 gives 0.5. When
     * brightening it uses the value directly, so alpha goes from 0.5 up to 1.0.
     */
    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.5f--1f的
        animUtil.setValueAnimator(0.5f, 1f, 300);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 根据回调的值来改变透明度
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        // The flag is flipped in the end listener, not at the start, so the formula stays the same
        // for the whole pass.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    public void backgroundAlpha(float f) {
        // Changes to these attributes take effect only once setAttributes is called below.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        // Only an exact 1 clears dim-behind; any other value keeps the flag set, so the window
        // stays flagged until a pass delivers exactly 1.
        if (f == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }
}
