/*
 * Robolectric tests of the account screens: registering, phone and password login, password reset,
 * and WeChat login, both for an account already bound and through the bind-or-register choice.
 * Each test walks the screens by tapping views, typing into fields and following the activity that
 * was started. It then checks the toasts, the user record read from the inherited state, the
 * logged-in user in AppVariables and what SPUtil stored. Refusals that appear right after a tap
 * are asserted at once, while answers that come later are awaited with waitUntil.
 */
package com.galdefen.pigai;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.galdefen.basic.utils.SPUtil;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.start.BoundNewAccountActivity;
import com.galdefen.pigai.activity.start.BoundOldAccountActivity;
import com.galdefen.pigai.activity.start.BoundUserOldOrNewActivity;
import com.galdefen.pigai.activity.start.GetBackPwd2SetPwdActivity;
import com.galdefen.pigai.activity.start.GetBackPwdActivity;
import com.galdefen.pigai.activity.start.LoginActivity;
import com.galdefen.pigai.activity.start.RegisterActivity;
import com.galdefen.pigai.activity.start.RegisterDealActivity;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.LoadingProgress;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTest {

    /** A guest on the main screen taps the Mine tab's "点击登录" header. */
    private LoginActivity loginScreen() {
        seenGuide();
        MainActivity main = open(MainActivity.class);
        ((View) text(main, "我的").getParent()).performClick();
        // Gives the tab switch time to settle before the header is tapped.
        idle(500);
        tap(main, R.id.llFrgMinePerInfo);
        return follow(main, LoginActivity.class);
    }

    private LoginActivity loginScreenClick(String text) {
        LoginActivity login = loginScreen();
        press(login, text);
        return login;
    }

    private String smsCode(Activity a, int button, String phone, String type) {
        // Taps the given button to ask for a code and takes the button turning disabled as the
        // sign that the request went out. It then reads the code for this phone and type from
        // state. Registration and binding pass type 4, and password reset passes type 1.
        tap(a, button);
        waitUntil("the SMS code", () -> !a.findViewById(button).isEnabled());
        return state.smsCode(phone, type);
    }

    private static String freePhone() {
        // Builds an 11-digit number from 13 plus nine zero-padded digits of the microsecond clock,
        // so the number changes from call to call. For example, a clock of 12345 gives
        // 13000012345.
        return "13" + String.format("%09d", (System.nanoTime() / 1000) % 1_000_000_000L);
    }

    private static void weChat(String id, String unionid) {
        // Hands the four-argument weChat the id, the nickname 微信 plus the id, and an avatar path
        // under the pigai.server system property. weChatLoginBindsAnExistingPhoneAccount later
        // finds that nickname on the bound user.
        weChat(id, "微信" + id, System.getProperty("pigai.server") + "/files/thirdwx-" + id + ".png", unionid);
    }

    @Test
    public void registerAsTeacherAndGetLoggedIn() {
        LoginActivity login = loginScreen();
        press(login, "注册账号");
        RegisterActivity reg = follow(login, RegisterActivity.class);
        String phone = freePhone();
        type(reg, R.id.etRegInputPhone, phone);
        type(reg, R.id.etRegInputVerCode, smsCode(reg, R.id.tvRegGetVerCode, phone, "4"));
        type(reg, R.id.etRegInputPwd, "abc123");
        type(reg, R.id.etRegInputPwdSecond, "abc123");
        press(reg, "我是老师");
        tap(reg, R.id.tvRegDone);
        follow(reg, MainActivity.class);
        JSONObject user = state.userByPhone(phone);
        // Choosing 我是老师 gives user_type 1, while the student choice in newAccountForWeChat gives
        // 2.
        assertEquals("1", user.getString("user_type"));
        assertEquals("abc123", user.getString("password"));
        assertEquals(user.getString("user_id"), AppVariables.INSTANCE.getUserInfo().getUser_id());
        // Waited for rather than asserted, since the flag is cleared by a separate call that may
        // finish after MainActivity appears.
        waitUntil("the first-login call", () -> "0".equals(user.getString("is_frist_login")));
        // Both the login and register screens close once the user is logged in.
        assertTrue(login.isFinishing() && reg.isFinishing());
    }

    @Test
    public void registerChecksItsFieldsTheCodeAndShowsTheAgreement() {
        RegisterActivity reg = follow(loginScreenClick("注册账号"), RegisterActivity.class);
        press(reg, "《注册协议》");
        RegisterDealActivity deal = follow(reg, RegisterDealActivity.class);
        assertTrue(shows(deal, "注册协议"));
        WebView web = deal.findViewById(R.id.wvRegisterDeal);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        // The shadow WebView loads nothing, so the page-finished callback is fired by hand. The
        // test then waits for a further load whose URL carries the agreement text.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        waitUntil("the agreement text", () -> shadowOf(web).getLastLoadedUrl().contains("注册协议：请如实填写注册信息"));

        String phone = freePhone();
        type(reg, R.id.etRegInputPhone, phone);
        // The field checks are reached one at a time, each by fixing the one before: empty code,
        // differing passwords, no identity chosen, then the agreement box.
        tap(reg, R.id.tvRegDone);
        assertEquals("验证码不能为空", lastToast());
        type(reg, R.id.etRegInputVerCode, "000000");
        type(reg, R.id.etRegInputPwd, "abc123");
        type(reg, R.id.etRegInputPwdSecond, "abc124");
        tap(reg, R.id.tvRegDone);
        assertEquals("两次输入的密码不同", lastToast());
        type(reg, R.id.etRegInputPwdSecond, "abc123");
        tap(reg, R.id.tvRegDone);
        assertEquals("请选择身份", lastToast());
        press(reg, "我是学生");
        // The agreement box starts checked, so this tap clears it to reach the agreement refusal;
        // the next tap checks it again.
        tap(reg, R.id.cbRegAgree);
        tap(reg, R.id.tvRegDone);
        assertEquals("请勾选用户注册协议", lastToast());
        tap(reg, R.id.cbRegAgree);
        String code = smsCode(reg, R.id.tvRegGetVerCode, phone, "4");
        // Picks a code sure to differ from the real one: 111111 if the real one happens to be
        // 000000.
        type(reg, R.id.etRegInputVerCode, code.equals("000000") ? "111111" : "000000");
        tap(reg, R.id.tvRegDone);
        waitUntil("the refusal", () -> "验证码错误".equals(lastToast()));
        // A wrong code must leave no user for this phone.
        assertNull(state.userByPhone(phone));
    }

    @Test
    public void logInWithPhoneAndPassword() {
        // newUser gives the account the password 123456, which the later steps rely on.
        String phone = newUser("2");
        LoginActivity login = loginScreen();
        tap(login, R.id.tvLogin);
        assertEquals("用户名或密码为空", lastToast());
        type(login, R.id.etLoginInputPhone, phone);
        // One digit longer than the real password, to get the 密码错误 refusal.
        type(login, R.id.etLoginInputPwd, "1234567");
        tap(login, R.id.tvLogin);
        waitUntil("the refusal", () -> "密码错误".equals(lastToast()));
        type(login, R.id.etLoginInputPwd, "123456");
        tap(login, R.id.tvLogin);
        follow(login, MainActivity.class);
        JSONObject user = state.userByPhone(phone);
        assertEquals(user.getString("user_id"), AppVariables.INSTANCE.getUserInfo().getUser_id());
        // After login the phone is kept in preferences under phone.
        assertEquals(phone, SPUtil.get(login, "phone", ""));
        waitUntil("the first-login call", () -> "0".equals(user.getString("is_frist_login")));
    }

    @Test
    public void resetAForgottenPassword() {
        String phone = newUser("2");
        LoginActivity login = loginScreenClick("忘记密码");
        GetBackPwdActivity first = follow(login, GetBackPwdActivity.class);
        type(first, R.id.etGetBackPwdInputPhone, phone);
        press(first, "下一步");
        assertEquals("手机号或验证码为空", lastToast());
        String code = smsCode(first, R.id.tvGetBackPwdVerCode, phone, "1");
        type(first, R.id.etGetBackPwdInputVerCode, code.equals("000000") ? "111111" : "000000");
        press(first, "下一步");
        // The wrong code still reaches the set-password screen, so the code is refused only when
        // 完成 is pressed.
        GetBackPwd2SetPwdActivity wrong = follow(first, GetBackPwd2SetPwdActivity.class);
        type(wrong, R.id.etGetBackPwd2SetPwdFirst, "654321");
        type(wrong, R.id.etGetBackPwd2SetPwdSecond, "654320");
        press(wrong, "完成");
        assertEquals("两次请输入相同的密码", lastToast());
        type(wrong, R.id.etGetBackPwd2SetPwdSecond, "654321");
        press(wrong, "完成");
        waitUntil("the refusal", () -> "验证码错误".equals(lastToast()));
        // A refused reset leaves the password unchanged.
        assertEquals("123456", state.userByPhone(phone).getString("password"));

        // The login screen is still open, so the flow starts again from it with the code fetched
        // earlier rather than a new one. That code must still work after the wrong try.
        press(login, "忘记密码");
        GetBackPwdActivity again = follow(login, GetBackPwdActivity.class);
        type(again, R.id.etGetBackPwdInputPhone, phone);
        type(again, R.id.etGetBackPwdInputVerCode, code);
        press(again, "下一步");
        GetBackPwd2SetPwdActivity set = follow(again, GetBackPwd2SetPwdActivity.class);
        type(set, R.id.etGetBackPwd2SetPwdFirst, "654321");
        type(set, R.id.etGetBackPwd2SetPwdSecond, "654321");
        press(set, "完成");
        // The set-password screen closing marks that the answer has come.
        waitUntil("the new password", () -> set.isFinishing());
        assertEquals("654321", state.userByPhone(phone).getString("password"));
        assertEquals("密码修改成功", lastToast());
    }

    @Test
    public void weChatLoginOfABoundAccount() {
        String phone = newUser("2");
        JSONObject user = state.userByPhone(phone);
        // Marks the record as bound to this WeChat id and union id, so the login goes straight to
        // MainActivity without the bind choice.
        user.put("wx_id", "wx-" + phone);
        user.put("wx_union", "un-" + phone);
        user.put("is_binding_wx", "1");
        weChat("wx-" + phone, "un-" + phone);
        LoginActivity login = loginScreen();
        tap(login, R.id.tvMobLogin);
        follow(login, MainActivity.class);
        assertEquals(user.getString("user_id"), AppVariables.INSTANCE.getUserInfo().getUser_id());
        // The WeChat id is what is kept in preferences, under type_id.
        assertEquals("wx-" + phone, SPUtil.get(login, "type_id", ""));
    }

    @Test
    public void weChatLoginBindsAnExistingPhoneAccount() {
        String phone = newUser("2");
        // Same kind of identity, but the record is left unbound, so the login offers the choice of
        // binding or registering.
        weChat("wx-" + phone, "un-" + phone);
        LoginActivity login = loginScreen();
        tap(login, R.id.tvMobLogin);
        BoundUserOldOrNewActivity choice = follow(login, BoundUserOldOrNewActivity.class);
        press(choice, "已有账号，直接绑定");
        BoundOldAccountActivity bind = follow(choice, BoundOldAccountActivity.class);
        type(bind, R.id.etMobBoundAccountInputPhone, phone);
        String code = smsCode(bind, R.id.tvMobBoundAccountInputGetVerCode, phone, "4");
        type(bind, R.id.etMobBoundAccountInputVerCode, code.equals("000000") ? "111111" : "000000");
        press(bind, "完成绑定");
        // A wrong code keeps the user on the bind screen; the real code then binds the account and
        // logs in.
        assertEquals("验证码错误", lastToast());
        type(bind, R.id.etMobBoundAccountInputVerCode, code);
        press(bind, "完成绑定");
        follow(bind, MainActivity.class);
        JSONObject user = state.userByPhone(phone);
        assertEquals("wx-" + phone, user.getString("wx_id"));
        // The nickname built by weChat becomes the bound nickname.
        assertEquals("微信wx-" + phone, user.getString("bind_nick_name"));
        assertEquals(user.getString("user_id"), AppVariables.INSTANCE.getUserInfo().getUser_id());
        // The choice screen closes once binding succeeds.
        assertTrue(choice.isFinishing());
    }

    @Test
    public void weChatLoginRegistersANewAccountAndBindsIt() {
        String phone = freePhone();
        BoundNewAccountActivity reg = newAccountForWeChat(phone);
        press(reg, "注册并绑定");
        follow(reg, MainActivity.class);
        JSONObject user = state.userByPhone(phone);
        assertEquals("2", user.getString("user_type"));
        assertEquals("wx-" + phone, user.getString("wx_id"));
        assertEquals(user.getString("user_id"), AppVariables.INSTANCE.getUserInfo().getUser_id());
    }

    @Test
    public void aFailedWeChatBindingHidesTheLoading() {
        BoundNewAccountActivity reg = newAccountForWeChat(freePhone());
        // Presses the button while calls to thirdSide/userBind fail, and stays in the block until
        // the network-error toast shows.
        whileCallsFail("thirdSide/userBind", () -> {
            press(reg, "注册并绑定");
            waitUntil("the failure told", () -> "网络错误，请稍后重试".equals(lastToast()));
        });
        // The loading popup shown for the bind must be gone after the failure.
        assertNull(LoadingProgress.INSTANCE.getLoadingPop());
    }

    /** The WeChat login of a new user, up to the filled-in register-and-bind screen. */
    private BoundNewAccountActivity newAccountForWeChat(String phone) {
        // A WeChat id made from a phone number no record uses, so the login leads to the choice
        // screen.
        weChat("wx-" + phone, "");
        LoginActivity login = loginScreen();
        tap(login, R.id.tvMobLogin);
        BoundUserOldOrNewActivity choice = follow(login, BoundUserOldOrNewActivity.class);
        press(choice, "没有账号，注册新账号");
        BoundNewAccountActivity reg = follow(choice, BoundNewAccountActivity.class);
        type(reg, R.id.etMobBoundAccountInputPhone, phone);
        type(reg, R.id.etMobBoundAccountInputVerCode, smsCode(reg, R.id.tvMobBoundAccountInputGetVerCode, phone, "4"));
        type(reg, R.id.etMobBoundAccountInputPwdFirst, "abc123");
        type(reg, R.id.etMobBoundAccountInputPwdSecond, "abc123");
        // The screen is filled in but not submitted; callers press 注册并绑定 themselves.
        press(reg, "我是学生");
        return reg;
    }
}
