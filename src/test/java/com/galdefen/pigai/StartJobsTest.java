/*
 * Checks the app's start-up jobs under Robolectric against the server-side state: a first run
 * fetching start data and showing the guide, phone and WeChat logins restored on later starts, and
 * a forced logout when the account signs in elsewhere. The two static helpers search a view tree
 * for an exact text. dialogShows applies that search to the latest dialog's window.
 */
package com.galdefen.pigai;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galdefen.basic.utils.SPUtil;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.start.LeadActivity;
import com.galdefen.pigai.activity.start.LoginActivity;
import com.galdefen.pigai.activity.start.SplashActivity;
import com.galdefen.pigai.utils.AppVariables;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartJobsTest extends AppTest {

    /**
     * Only the most recent dialog is examined, and only while it is showing. An older dialog
     * carrying the same text does not count.
     */
    static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search. A TextView matches only on its whole text, and a ViewGroup's children
     * are searched in order. A plain view that doesn't match ends its branch with false.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // The instanceof test sits in the loop condition, so the cast runs only for groups. A
        // non-group view runs zero rounds.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstRunFetchesStartDataAndShowsTheGuide() {
        // The update version is changed before the launch. A later read of 1.1 then proves the
        // value came from this start's fetch.
        JSONObject update = state.data.getJSONObject("app_update");
        update.put("version", "1.1");
        SplashActivity splash = open(SplashActivity.class);
        LeadActivity lead = follow(splash, LeadActivity.class);
        // The picture header must begin with the server address given in the pigai.server
        // property.
        assertTrue(AppVariables.INSTANCE.getNewPicHeader().startsWith(System.getProperty("pigai.server")));
        assertFalse(AppVariables.INSTANCE.getFilterParentValueVo().getData().isEmpty());
        assertEquals("1.1", AppVariables.INSTANCE.getAppUpdateData().getVersion());
        assertTrue(AppVariables.INSTANCE.isNotLogin());
        click(lead, "立即体验");
        follow(lead, MainActivity.class);
    }

    @Test
    public void returningPhoneUserIsLoggedIn() {
        String phone = newUser("2");
        MainActivity main = loginAs(phone, "123456");
        assertEquals(state.userByPhone(phone).getString("user_id"), AppVariables.INSTANCE.getUserInfo().getUser_id());
        assertEquals(phone, SPUtil.get(main, "phone", ""));

        // Clearing the in-memory user makes the next loginAs log in afresh. The server password is
        // now 654321, so the saved 123456 must fail, leaving the app logged out with a
        // wrong-password toast.
        AppVariables.INSTANCE.setUserInfo(new com.galdefen.pigai.entity.LoginVo.LoginData());
        state.userByPhone(phone).put("password", "654321");
        loginAs(phone, "123456");
        assertTrue(AppVariables.INSTANCE.isNotLogin());
        assertEquals("密码错误", lastToast());
    }

    @Test
    public void returningWeChatUserIsLoggedInAgainOnTheNextStart() {
        String phone = newUser("2");
        JSONObject user = state.userByPhone(phone);
        user.put("wx_id", "wx-" + phone);
        user.put("is_binding_wx", "1");
        // These saved preferences point the next start at the WeChat account set up just above.
        // seenGuide lets the launch go to the main screen without the guide.
        SPUtil.put(RuntimeEnvironment.getApplication(), "type", "0");
        SPUtil.put(RuntimeEnvironment.getApplication(), "type_id", "wx-" + phone);
        seenGuide();
        // There are two starts, each with the in-memory user cleared. This checks that the saved
        // login is restored every time, not only on the first start.
        for (int start = 0; start < 2; start++) {
            AppVariables.INSTANCE.setUserInfo(new com.galdefen.pigai.entity.LoginVo.LoginData());
            follow(open(SplashActivity.class), MainActivity.class);
            assertEquals(user.getString("user_id"), AppVariables.INSTANCE.getUserInfo().getUser_id());
        }
    }

    @Test
    public void forcedOfflineLogsOutToTheLoginScreen() throws Exception {
        String phone = newUser("2");
        MainActivity main = loginAs(phone, "123456");
        String id = AppVariables.INSTANCE.getUserInfo().getUser_id();
        // A login to the IM server for the same identifier with a different session is what the
        // app must answer with the offline notice. One byte is read so the request completes.
        try (InputStream in = new URL(System.getProperty("tim.server") + "/im/login?identifier=" + id + "&session=elsewhere").openStream()) {
            in.read();
        }
        waitUntil("the offline notice", () -> dialogShows("该账户在其他设备上登录，此设备已注销"));
        click(main, "确认");
        assertNotNull(follow(main, LoginActivity.class));
        assertTrue(main.isFinishing());
        assertTrue(AppVariables.INSTANCE.isNotLogin());
        assertFalse(SPUtil.contains(main, "phone"));
    }
}
