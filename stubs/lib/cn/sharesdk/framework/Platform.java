// Stand-in for ShareSDK's Platform: a plain sign-in and sharing service with no client app.
// showUser answers on the main thread: for the WeChat platforms (Wechat, WechatMoments) with the
// identity in the system properties sharesdk.wechat.id / .name / .icon / .unionid as
// onComplete(platform, ACTION_USER_INFOR, {unionid, openid, nickname, headimgurl}) and stores it in
// getDb(); with onError(platform, ACTION_USER_INFOR, ...) when sharesdk.wechat.id is unset or the
// platform is another one. share answers onComplete(platform, ACTION_SHARE, {}) on the main
// thread. The listener is read when the answer is delivered, so it may be set after the call.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String titleUrl;
        private String site;
        private String siteUrl;
        private Bitmap imageData;

        public ShareParams() {
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private volatile PlatformActionListener listener;
    private volatile boolean authValid;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Single sign-on choice; nothing to choose here. */
    public void SSOSetting(boolean disable) {
    }

    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return authValid;
    }

    public void removeAccount(boolean removeCookie) {
        authValid = false;
        db.set(null, null, null);
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Signs in (when needed) and reports the user's profile; account is ignored. */
    public void showUser(String account) {
        final boolean weChat = Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name);
        final String id = System.getProperty("sharesdk.wechat.id");
        final String nick = System.getProperty("sharesdk.wechat.name", "");
        final String icon = System.getProperty("sharesdk.wechat.icon", "");
        final String unionid = System.getProperty("sharesdk.wechat.unionid", id);
        post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = listener;
                if (!weChat || id == null || id.isEmpty()) {
                    if (l != null) {
                        l.onError(Platform.this, ACTION_USER_INFOR,
                                new Throwable(weChat ? "no WeChat account (sharesdk.wechat.id unset)" : "sign-in not supported for " + name));
                    }
                    return;
                }
                db.set(id, nick, icon);
                authValid = true;
                if (l != null) {
                    HashMap<String, Object> result = new HashMap<>();
                    result.put("unionid", unionid);
                    result.put("openid", id);
                    result.put("nickname", nick);
                    result.put("headimgurl", icon);
                    l.onComplete(Platform.this, ACTION_USER_INFOR, result);
                }
            }
        });
    }

    public void share(ShareParams params) {
        post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = listener;
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
