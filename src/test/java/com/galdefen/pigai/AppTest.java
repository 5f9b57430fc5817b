package com.galdefen.pigai;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.basic.utils.SPUtil;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.start.SplashActivity;
import com.galdefen.pigai.entity.FilterParentValueVo;
import com.galdefen.pigai.entity.LoginVo;
import com.galdefen.pigai.utils.AppVariables;
import com.tencent.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one server replacement per sandbox (the app reads its address once), the
 * app's global state cleared before each test, and helpers that run the main looper while the
 * answers arrive on OkHttp's threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static StubServer server;
    protected State state;

    @Before
    public void startServer() {
        if (server == null) {
            server = StubServer.start();
        } else {
            server.point();
            server.reset();
        }
        state = StubServer.state();
        AppVariables.INSTANCE.setUserInfo(new LoginVo.LoginData());
        AppVariables.INSTANCE.setFilterParentValueVo(new FilterParentValueVo());
        AppVariables.INSTANCE.setAppUpdateData(null);
        AppVariables.INSTANCE.setOnPerson(false);
        MainActivity.INSTANCE = null;
        onDevice();
    }

    /**
     * As on a phone whose user granted storage on an earlier start: the app keeps its files under
     * /storage/ (its upload code tells its own files by that part of the path).
     */
    private static void onDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            java.nio.file.Path root = java.nio.file.Files.createTempDirectory("device").resolve("storage/emulated/0");
            java.nio.file.Files.createDirectories(root);
            ShadowEnvironment.setExternalStorageDirectory(root);
            ShadowEnvironment.setExternalStoragePublicDirectory(root);
            ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs out of the IM and lets the app's calls still in flight answer within this test: an
     * answer posted after it would run in the next test's setup, when the application is gone.
     */
    @After
    public void endTest() {
        TIMManager.getInstance().logout();
        callsAnswered();
        idle(1200);
        noWeChat();
    }

    /** Waits until the app's calls in flight are answered (their callbacks then wait on the main looper). */
    protected static void callsAnswered() {
        waitUntil("the app's calls answered",
                () -> com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /** Runs the action while the app's calls to addresses holding path fail, as on a lost network. */
    protected static void whileCallsFail(String path, Runnable action) {
        withInterceptor(chain -> {
            if (chain.request().url().toString().contains(path)) {
                throw new java.io.IOException("offline");
            }
            return chain.proceed(chain.request());
        }, action);
    }

    /** Runs the action while the app's new calls wait, as on a slow network; then answers them. */
    protected static void whileCallsWait(Runnable action) {
        java.util.concurrent.CountDownLatch go = new java.util.concurrent.CountDownLatch(1);
        try {
            withInterceptor(chain -> {
                try {
                    go.await();
                } catch (InterruptedException e) {
                    throw new java.io.InterruptedIOException();
                }
                return chain.proceed(chain.request());
            }, action);
        } finally {
            go.countDown();
        }
        callsAnswered();
        idle(1000);
    }

    /** Runs the action with the interceptor on the app's client, then puts the client back. */
    private static void withInterceptor(okhttp3.Interceptor interceptor, Runnable action) {
        okhttp3.OkHttpClient client = com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient();
        com.zhy.http.okhttp.OkHttpUtils.initClient(client.newBuilder().addInterceptor(interceptor).build());
        try {
            action.run();
        } finally {
            com.zhy.http.okhttp.OkHttpUtils.initClient(client);
        }
    }

    /** The WeChat identity the ShareSDK stand-in signs in with (its settings). */
    protected static void weChat(String id, String name, String icon, String unionid) {
        System.setProperty("sharesdk.wechat.id", id);
        System.setProperty("sharesdk.wechat.name", name);
        System.setProperty("sharesdk.wechat.icon", icon);
        System.setProperty("sharesdk.wechat.unionid", unionid);
    }

    protected static void noWeChat() {
        for (String k : new String[]{"id", "name", "icon", "unionid"}) {
            System.clearProperty("sharesdk.wechat." + k);
        }
    }

    /** Runs the main looper for the given time of the app's clock. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, within ten seconds of real time. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        try {
            while (System.nanoTime() < end) {
                idle(100);
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the screen the activity starts, checks its class and creates it with its intent. */
    protected static <T extends Activity> T follow(final Activity from, Class<T> expected) {
        Intent intent = nextIntent(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /** Waits for the next intent the activity starts and takes it. */
    protected static Intent nextIntent(final Activity from) {
        waitUntil("a screen started by " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        // The app drops a start that comes within 1000 ms (wall clock) of the last one: a user's
        // next tap comes later than that.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return shadowOf(from).getNextStartedActivity();
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the launcher activity with a returning user's saved phone and password; lands on Main. */
    protected static MainActivity loginAs(String phone, String password) {
        SPUtil.put(RuntimeEnvironment.getApplication(), "phone", phone);
        SPUtil.put(RuntimeEnvironment.getApplication(), "pwd", password);
        seenGuide();
        SplashActivity splash = open(SplashActivity.class);
        return follow(splash, MainActivity.class);
    }

    /**
     * Holds the user as signed in, as the app does after its login call (AppVariables' user info),
     * for jobs that start further in than the login.
     */
    protected LoginVo.LoginData signIn(String phone) {
        LoginVo.LoginData data = com.alibaba.fastjson.JSON.parseObject(
                state.userByPhone(phone).toJSONString(), LoginVo.LoginData.class);
        AppVariables.INSTANCE.setUserInfo(data);
        return data;
    }

    /** The filter groups the start loads (filter/getFilterId.do), for screens opened further in. */
    protected void filterValues() {
        List<FilterParentValueVo.FilterParentValueData> groups = new ArrayList<>();
        synchronized (state) {
            for (Object o : state.data.getJSONArray("filters")) {
                FilterParentValueVo.FilterParentValueData g = new FilterParentValueVo.FilterParentValueData();
                g.setLabel(((com.alibaba.fastjson.JSONObject) o).getString("filter_name"));
                g.setFilter_id(((com.alibaba.fastjson.JSONObject) o).getString("filter_id"));
                groups.add(g);
            }
        }
        AppVariables.INSTANCE.getFilterParentValueVo().setData(groups);
    }

    protected static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(100);
    }

    protected static void press(Activity a, String text) {
        click(a, text);
        idle(100);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Writes a small picture into the pictures folder the photo picker lists, and returns its path. */
    protected static String photo(String name) {
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        java.io.File f = new java.io.File(dir, name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return f.getAbsolutePath();
    }

    /**
     * Follows the screen the activity opened for a result, lets the test act on it, and hands its
     * result back to the activity, as the system does when it finishes.
     */
    protected static <T extends Activity> void forResult(Activity from, Class<T> screen, java.util.function.Consumer<T> act) {
        Intent intent = nextIntent(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T child = open(screen, intent);
        act.accept(child);
        idle(100);
        org.robolectric.shadows.ShadowActivity sc = shadowOf(child);
        assertTrue(screen.getSimpleName() + " did not finish", child.isFinishing());
        shadowOf(from).receiveResult(intent, sc.getResultCode(), sc.getResultIntent());
        idle(100);
    }

    /** Picks the given pictures in the photo picker that the activity opened, and returns to it. */
    protected static void pickPhotos(Activity from, String... names) {
        forResult(from, me.iwf.photopicker.PhotoPickerActivity.class, picker -> {
            android.widget.ListView list = find(picker.getWindow().getDecorView(), android.widget.ListView.class);
            for (int i = 0; i < list.getCount(); i++) {
                if (java.util.Arrays.asList(names).contains(list.getItemAtPosition(i))) {
                    list.performItemClick(list.getChildAt(i), i, i);
                }
            }
            find(picker.getWindow().getDecorView(), android.widget.Button.class).performClick();
        });
    }

    protected static String lastToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return (V) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Marks the guide as seen for this version, as a returning user's settings do. */
    protected static void seenGuide() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "isFirstL", true);
        SPUtil.put(RuntimeEnvironment.getApplication(), "version", "1.0");
    }

    /** Registers a user on the server replacement and returns its phone; the password is 123456. */
    protected String newUser(String userType) {
        String phone = "15" + String.format("%09d", (System.nanoTime() / 1000) % 1_000_000_000L);
        state.addUser(phone, "123456", userType);
        return phone;
    }

    /** The shown view with exactly this text, in the activity or its latest dialog. */
    protected static View text(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        Dialog d = ShadowDialog.getLatestDialog();
        if (v == null && d != null && d.isShowing()) {
            v = find(d.getWindow().getDecorView(), text);
        }
        assertNotNull("no view with text " + text + " in " + texts(activity), v);
        return v;
    }

    protected static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    protected static void click(Activity activity, String text) {
        text(activity, text).performClick();
    }

    protected static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The texts shown on the activity's screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
