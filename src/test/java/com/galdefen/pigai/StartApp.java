/*
 * Drives the app under Robolectric from the launch screen through every screen it starts, printing
 * each screen's text, then the screen reached and who is logged in. Each loop round waits for the
 * current activity to start another, opens that target with the same intent, and on the guide
 * clicks its tvLead text so a first run can move past it.
 */
package com.galdefen.pigai;

import android.app.Activity;
import android.content.Intent;

import com.galdefen.pigai.activity.start.LeadActivity;
import com.galdefen.pigai.activity.start.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The start: `mvn test -Dtest=StartApp` runs the launcher activity against the server replacement,
 * follows the screens it opens (through the guide of a first run) and prints the screen reached.
 * Run with -Dphone=... -Dpassword=... to start as a returning user with saved login.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        String phone = System.getProperty("phone");
        // The phone and password are saved before the launch screen is built, so the start takes
        // the returning-user path. When only a phone is given, the password falls back to 123456.
        if (phone != null) {
            com.galdefen.basic.utils.SPUtil.put(org.robolectric.RuntimeEnvironment.getApplication(), "phone", phone);
            com.galdefen.basic.utils.SPUtil.put(org.robolectric.RuntimeEnvironment.getApplication(), "pwd", System.getProperty("password", "123456"));
        }
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        while (true) {
            // The lambda needs an effectively final variable, and screen is reassigned further
            // down the loop.
            Activity current = screen;
            try {
                // An AssertionError from this wait means nothing new was started, which is the
                // loop's normal exit. The current screen is then the one reached.
                waitUntil("next screen", () -> Shadows.shadowOf(current).peekNextStartedActivity() != null);
            } catch (AssertionError e) {
                break;
            }
            Intent intent = nextIntent(screen);
            // An implicit intent names no class to open, so the walk stops there.
            if (intent.getComponent() == null) {
                break;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                screen = open(cls, intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            idle(2000);
            print(screen);
            // On the guide, the loop clicks whatever text its tvLead view shows. That click is
            // what lets the next round find a started screen.
            if (screen instanceof LeadActivity) {
                click(screen, ((android.widget.TextView) screen.findViewById(R.id.tvLead)).getText().toString());
            }
        }
        System.out.println("Reached: " + screen.getClass().getSimpleName());
        com.galdefen.pigai.utils.AppVariables app = com.galdefen.pigai.utils.AppVariables.INSTANCE;
        System.out.println("User: " + (app.isNotLogin() ? "guest"
                : app.getUserInfo().getUser_name() + (app.isTeacher() ? " (teacher)" : " (student)")));
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts(screen));
    }
}
