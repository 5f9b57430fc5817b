/*
 * Robolectric tests of the Mine tab and its settings, profile, bound-phone, WeChat binding, about
 * and feedback screens, run against the shared `state` of users, files and feedback. Most tests
 * start from mineTab, which signs in, stores the saved login the way the app start does and
 * switches MainActivity to the Mine tab; settings and personalInfo open the screens underneath it.
 * Taps and typing go through AppTest helpers, popupRow picks entries in popups, and smsCode and
 * other supply right and wrong verification codes. Many tests finish with nextStart, which reruns
 * the app start on the saved login to show which user it now signs in.
 */
package com.galdefen.pigai;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galdefen.basic.utils.SPUtil;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.mine.about_us.AboutUsActivity;
import com.galdefen.pigai.activity.mine.advice_feedback.AdviceFeedbackActivity;
import com.galdefen.pigai.activity.mine.info.LoginBoundActivity;
import com.galdefen.pigai.activity.mine.info.PersonalInfoActivity;
import com.galdefen.pigai.activity.mine.info.UpdateBoundPhoneActivity;
import com.galdefen.pigai.activity.mine.info.UpdateBoundPhoneSecondActivity;
import com.galdefen.pigai.activity.mine.set.SettingActivity;
import com.galdefen.pigai.activity.mine.set.UpdateLoginPwdActivity;
import com.galdefen.pigai.activity.start.LoginActivity;
import com.galdefen.pigai.activity.start.SplashActivity;
import com.galdefen.pigai.entity.LoginVo;
import com.galdefen.pigai.utils.AppVariables;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsJobsTest extends AppTest {

    /** The signed-in user on the main screen's Mine tab, as after the start (login, picture prefix). */
    private MainActivity mineTab(String phone) {
        signIn(phone);
        // Pictures are addressed under the test server's /files/ path, taken from the pigai.server
        // system property.
        AppVariables.INSTANCE.setNewPicHeader(System.getProperty("pigai.server") + "/files/");
        // The phone and the password "123456" are saved in preferences as a saved login, which
        // nextStart later relies on.
        SPUtil.put(RuntimeEnvironment.getApplication(), "phone", phone);
        SPUtil.put(RuntimeEnvironment.getApplication(), "pwd", "123456");
        seenGuide();
        // Opens the main screen and clicks the parent view of the "我的" label to switch to the Mine
        // tab, then idles 500 ms for it to load.
        MainActivity main = open(MainActivity.class);
        ((View) text(main, "我的").getParent()).performClick();
        idle(500);
        return main;
    }

    private SettingActivity settings(MainActivity main) {
        tap(main, R.id.imgFrgMineSetting);
        return follow(main, SettingActivity.class);
    }

    /** PersonalInfoActivity as the Mine tab opens it, with the user's info from userInfo.do. */
    private PersonalInfoActivity personalInfo(String phone) {
        // The LoginData returned by signing in is handed over as the "userInfo" extra.
        LoginVo.LoginData user = signIn(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class);
        intent.putExtra("userInfo", user);
        PersonalInfoActivity info = open(PersonalInfoActivity.class, intent);
        try {
            Thread.sleep(1000); // the app drops a start within 1000 ms of the last one (an earlier test's)
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test rather than being swallowed.
            throw new AssertionError(e);
        }
        return info;
    }

    private static String textOf(Activity a, int id) {
        // The view under id must be a TextView, or the cast throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String smsCode(Activity a, int button, String phone) {
        tap(a, button);
        // The button turning disabled marks the request as sent; only then is the code read from
        // the state with purpose "2".
        waitUntil("the SMS code", () -> !a.findViewById(button).isEnabled());
        return state.smsCode(phone, "2");
    }

    /** Taps the row of a list in the latest popup, as BGA adapters wire their rows. */
    private static void popupRow(int list, int row, int child) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = pop.getContentView().findViewById(list);
        // Builds a fresh row view through the adapter and clicks its child; row indexes count from
        // zero.
        lv.getAdapter().getView(row, null, lv).findViewById(child).performClick();
        idle(500);
    }

    /** The app's next start with the saved login; returns the id of the user it signs in. */
    private static String nextStart() {
        // Clears the stored user first, so the id read afterwards can only come from the sign-in
        // that the splash screen performs.
        AppVariables.INSTANCE.setUserInfo(new LoginVo.LoginData());
        follow(open(SplashActivity.class), MainActivity.class);
        return AppVariables.INSTANCE.getUserInfo().getUser_id();
    }

    private static String other(String code) {
        // Always returns a six-digit code unlike the given one: "000000" gives "111111", anything
        // else gives "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void changeTheLoginPasswordKeepsTheCorrectionSetReminder() {
        // This test uses newUser("1") and sets that user's info_is_fin to "1", audit_status to "2"
        // and is_frist_login to "0".
        String phone = newUser("1");
        JSONObject user = state.userByPhone(phone);
        user.put("info_is_fin", "1");
        user.put("audit_status", "2");
        user.put("is_frist_login", "0");
        SettingActivity settings = settings(mineTab(phone));
        tap(settings, R.id.llSettingUpdateLoginPwd);
        UpdateLoginPwdActivity pwd = follow(settings, UpdateLoginPwdActivity.class);
        // An empty form is refused before any request is made.
        press(pwd, "确定");
        assertEquals("密码不能为空", lastToast());
        type(pwd, R.id.etUpdateLoginPwdOld, "111111");
        type(pwd, R.id.etUpdateLoginPwdNew, "abc123");
        // The confirmation differs in its last character, so the mismatch toast comes first.
        type(pwd, R.id.etUpdateLoginPwdNewConfirm, "abc124");
        press(pwd, "确定");
        assertEquals("两次新密码输入请保持一致", lastToast());
        type(pwd, R.id.etUpdateLoginPwdNewConfirm, "abc123");
        press(pwd, "确定");
        // The old password 111111 differs from the 123456 that mineTab saved, so the server
        // refuses it.
        waitUntil("the refusal", () -> "原密码错误".equals(lastToast()));
        type(pwd, R.id.etUpdateLoginPwdOld, "123456");
        press(pwd, "确定");
        waitUntil("the change", pwd::isFinishing);
        // The state now holds the new password.
        assertEquals("abc123", user.getString("password"));

        // Dismisses the dialog left open from before, so the next dialog check sees the reminder
        // instead.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        open(MainActivity.class);
        waitUntil("the reminder", () -> StartJobsTest.dialogShows("您的批改设置未设置，请前去设置！"));
        // The next start still signs in the same user after the password change.
        assertEquals(user.getString("user_id"), nextStart());
    }

    @Test
    public void pushCacheAndUpdateCheck() throws IOException {
        String phone = newUser("2");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        // A 2048-byte file in the cache folder makes the shown cache size nonzero.
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = settings(mineTab(phone));
        assertFalse("0K".equals(textOf(settings, R.id.tvSettingClearCacheSize)));
        tap(settings, R.id.llSettingClearCacheSize);
        assertEquals("0K", textOf(settings, R.id.tvSettingClearCacheSize));
        assertFalse(cached.exists());

        tap(settings, R.id.switchSettingPush);
        // Each push toggle round-trips to the server and flips is_push, first to "0" and then back
        // to "1".
        waitUntil("push off", () -> "0".equals(state.userByPhone(phone).getString("is_push")));
        tap(settings, R.id.switchSettingPush);
        waitUntil("push on", () -> "1".equals(state.userByPhone(phone).getString("is_push")));
        assertEquals("设置成功", lastToast());

        tap(settings, R.id.llSettingCheckUpdate);
        // With the stored version unchanged, the check reports success and offers nothing.
        waitUntil("no update", () -> "查询成功".equals(lastToast()));
        JSONObject update = state.data.getJSONObject("app_update");
        // Setting the stored app_update version to "1.1" makes the next check show the update
        // dialog with update_info.
        update.put("version", "1.1");
        tap(settings, R.id.llSettingCheckUpdate);
        waitUntil("the update", () -> StartJobsTest.dialogShows("新版本更新"));
        assertTrue(StartJobsTest.dialogShows(update.getString("update_info")));
        press(settings, "去更新");
        // The download that "去更新" starts ends with the package check failing.
        waitUntil("the download", () -> "安装包校验失败".equals(lastToast()));
    }

    @Test
    public void switchAccountAndLogOut() {
        String phone = newUser("2");
        // The second user is bound to the WeChat id "wx-" + phone, so a WeChat login with that id
        // signs in that user, not the phone's owner.
        JSONObject other = state.userByPhone(newUser("2"));
        other.put("wx_id", "wx-" + phone);
        other.put("is_binding_wx", "1");
        MainActivity main = mineTab(phone);
        SettingActivity settings = settings(main);
        press(settings, "切换账号");
        press(settings, "确认");
        LoginActivity login = follow(settings, LoginActivity.class);
        // Switching account finishes the settings screen and opens the login screen.
        assertTrue(settings.isFinishing());
        weChat("wx-" + phone, "微信", System.getProperty("pigai.server") + "/files/thirdwx.png", "");
        tap(login, R.id.tvMobLogin);
        follow(login, MainActivity.class);
        // After the WeChat login, the saved login belongs to the other user.
        assertEquals(other.getString("user_id"), nextStart());

        main = mineTab(phone);
        settings = settings(main);
        press(settings, "退出登录");
        press(settings, "确认");
        assertTrue(AppVariables.INSTANCE.isNotLogin());
        // Logging out removes the saved phone but keeps the isFirstL flag, and closes both
        // screens.
        assertFalse(SPUtil.contains(main, "phone"));
        assertTrue(SPUtil.contains(main, "isFirstL"));
        assertTrue(main.isFinishing() && settings.isFinishing());
    }

    @Test
    public void editTheProfile() {
        String phone = newUser("2");
        state.userByPhone(phone).put("user_name", "张三");
        MainActivity main = mineTab(phone);
        waitUntil("the user's info", () -> shows(main, "张三"));
        tap(main, R.id.llFrgMinePerInfo);
        PersonalInfoActivity info = follow(main, PersonalInfoActivity.class);
        waitUntil("the profile", () -> "张三".equals(textOf(info, R.id.etPerInfoRealName)));
        tap(info, R.id.llPerInfoGrade);
        // Grade cannot be chosen before the study section.
        assertEquals("请先选择学段", lastToast());
        type(info, R.id.etPerInfoRealName, "");
        tap(info, R.id.tvPerInfoSubmit);
        assertEquals("请填写真实姓名", lastToast());

        photo("avatar.png");
        tap(info, R.id.llPerInfoHeader);
        pickPhotos(info, "avatar.png");
        type(info, R.id.etPerInfoRealName, "李四");
        View gender = info.findViewById(R.id.cbPerInfoGender);
        gender.setPressed(true);
        gender.performClick();
        tap(info, R.id.llPerInfoSection);
        // Row 1 of each picker popup, for section and then grade, becomes study_section "2" and
        // grade "8" in the final check.
        popupRow(R.id.lvAddComposChoosePop, 1, R.id.tvAddComposChoosePopListItemContent);
        tap(info, R.id.llPerInfoGrade);
        popupRow(R.id.lvAddComposChoosePop, 1, R.id.tvAddComposChoosePopListItemContent);
        tap(info, R.id.llPerInfoSchoolArea);
        // Province row 2 and city row 1 give "上海市,徐汇区".
        popupRow(R.id.lvPerInfoChooseAreaP, 2, R.id.tvAreaTxt);
        popupRow(R.id.lvPerInfoChooseAreaC, 1, R.id.tvAreaTxt);
        type(info, R.id.etPerInfoSchoolName, "徐汇中学");
        type(info, R.id.etPerInfoQQ, "10001");
        type(info, R.id.etPerInfoSign, "爱读书");
        assertEquals("保存", textOf(info, R.id.tvPerInfoSubmit));
        tap(info, R.id.tvPerInfoSubmit);
        waitUntil("the saved profile", info::isFinishing);

        JSONObject user = state.userByPhone(phone);
        // All nine profile fields are joined with "|" so that a single assert checks them
        // together; info_is_fin ends as "1".
        assertEquals("李四|F|2|8|上海市,徐汇区|徐汇中学|10001|爱读书|1", String.join("|", user.getString("user_name"),
                user.getString("gender"), user.getString("study_section"), user.getString("grade"), user.getString("school_area"),
                user.getString("school_name"), user.getString("QQ"), user.getString("personal_profile"), user.getString("info_is_fin")));
        // The chosen avatar was uploaded: header_pic names a file that the state holds.
        assertTrue(state.files.containsKey(user.getString("header_pic")));
    }

    @Test
    public void changeTheBoundPhone() {
        String phone = newUser("2");
        // Replaces the phone's first two digits with "13".
        String newPhone = "13" + phone.substring(2);
        loginAs(phone, "123456");
        PersonalInfoActivity info = personalInfo(phone);
        tap(info, R.id.llPerInfoBoundPhone);
        UpdateBoundPhoneActivity first = follow(info, UpdateBoundPhoneActivity.class);
        assertTrue(shows(first, "当前绑定手机号为：" + phone));
        String code = smsCode(first, R.id.tvUpdateBoundPhoneGetCode, phone);
        // A code guaranteed to be wrong is tried first, to see the refusal.
        type(first, R.id.etUpdateBoundPhoneInputCode, other(code));
        press(first, "下一步");
        waitUntil("the refusal", () -> "验证码错误".equals(lastToast()));
        type(first, R.id.etUpdateBoundPhoneInputCode, code);
        press(first, "下一步");
        UpdateBoundPhoneSecondActivity second = follow(first, UpdateBoundPhoneSecondActivity.class);
        type(second, R.id.etUpdateBoundPhoneSecondNewPhone, newPhone);
        type(second, R.id.etUpdateBoundPhoneSecondInputCode, smsCode(second, R.id.tvUpdateBoundPhoneSecondGetCode, newPhone));
        press(second, "完成");
        waitUntil("the new phone", second::isFinishing);
        // The new phone is stored both in the state and in the app's current user.
        assertEquals(newPhone, state.user(AppVariables.INSTANCE.getUserInfo().getUser_id()).getString("phone"));
        assertEquals(newPhone, AppVariables.INSTANCE.getUserInfo().getPhone());
        // The next start signs in the user now found under the new phone.
        assertEquals(state.userByPhone(newPhone).getString("user_id"), nextStart());
    }

    @Test
    public void bindAndUnbindWeChat() {
        String phone = newUser("2");
        String icon = System.getProperty("pigai.server") + "/files/thirdwx-" + phone + ".png";
        // This test passes a union id ("un-" + phone) to weChat, unlike the empty one used when
        // switching account.
        weChat("wx-" + phone, "小微", icon, "un-" + phone);
        PersonalInfoActivity info = personalInfo(phone);
        tap(info, R.id.llPerInfoBoundWechat);
        LoginBoundActivity bind = follow(info, LoginBoundActivity.class);
        assertTrue(shows(bind, "微信账号未绑定"));
        press(bind, "去绑定");
        waitUntil("the question", () -> StartJobsTest.dialogShows("是否替换头像和昵称？"));
        JSONObject user = state.userByPhone(phone);
        // Binding stores the WeChat id before the question about replacing the avatar and name is
        // answered.
        assertEquals("wx-" + phone, user.getString("wx_id"));
        assertTrue(shows(bind, "解除绑定"));
        press(bind, "确定");
        waitUntil("the profile update", bind::isFinishing);
        assertEquals("小微", user.getString("user_name"));
        // Answering "确定" copies the WeChat nickname and icon into the profile.
        assertEquals(icon, user.getString("header_pic"));

        // The unbinding screen is opened with extras describing a bound account, as the profile
        // screen would pass them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginBoundActivity.class);
        intent.putExtra("userHeader", icon);
        intent.putExtra("nickName", "小微");
        intent.putExtra("isBindWx", "1");
        LoginBoundActivity unbind = open(LoginBoundActivity.class, intent);
        press(unbind, "解除绑定");
        waitUntil("the unbinding", () -> shows(unbind, "去绑定"));
        // Unbinding sets is_binding_wx back to "0" and brings the bind button back.
        assertEquals("0", user.getString("is_binding_wx"));
    }

    @Test
    public void aboutUsAndFeedbackFromTheMineTab() {
        String phone = newUser("2");
        MainActivity main = mineTab(phone);
        tap(main, R.id.llFrgMineAboutUs);
        AboutUsActivity about = follow(main, AboutUsActivity.class);
        assertTrue(shows(about, "当前版本 V1.0"));
        waitUntil("the about text", () -> textOf(about, R.id.tvAboutUsContent).contains("作文批改平台：学生提交作文，老师在线批改。"));

        tap(main, R.id.llFrgMineAdviceFeedback);
        AdviceFeedbackActivity feedback = follow(main, AdviceFeedbackActivity.class);
        press(feedback, "提交");
        // An empty feedback is refused before sending.
        assertEquals("请输入反馈内容", lastToast());
        type(feedback, R.id.etAdviceFeedbackContent, "希望增加夜间模式");
        press(feedback, "提交");
        waitUntil("the feedback", feedback::isFinishing);
        assertEquals("感谢您的反馈", lastToast());
        // The newest feedback entry carries the typed content and the sender's user id.
        JSONObject sent = state.feedback.get(state.feedback.size() - 1);
        assertEquals("希望增加夜间模式", sent.getString("content"));
        assertEquals(state.userByPhone(phone).getString("user_id"), sent.getString("user_id"));
    }
}
