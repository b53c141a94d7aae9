package com.main.youBuy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.main.youBuy.base.MainActivity;
import com.main.youBuy.login.LoginActivity;
import com.main.youBuy.net.Consts;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import mall.MallServer;
import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's host and the outside world do for the tests: the mall API stand-in, the passing of time and of
 * HTTP replies, and the paths every job starts from (the launcher, a logged-in member).
 */
public final class TestSupport {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private static MallServer server;

    private TestSupport() {
    }

    /** The stand-in, started once for the JVM; the app's state that outlives a test is cleared. */
    public static synchronized MallServer server() {
        if (server == null) {
            try {
                server = MallServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        Consts.baseUrl = server.baseUrl();
        Consts.wxBaseUrl = server.wxBaseUrl();
        YouNongApplication.curUserInfo = null;
        YouNongApplication.mHashMap.clear();
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Lets every HTTP call finish and the main thread handle its reply, until nothing is left to do. */
    public static void idle() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            looper.idle();
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0 && looper.isIdle()) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Logs the member in through the login screen, as a user does. */
    public static void login(String phone, String password) {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_edt)).setText(phone);
        ((EditText) login.findViewById(R.id.psd_edt)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        idle();
    }

    /** Starts the app from the launcher, lets the splash pass and returns the tab screen it opens. */
    public static MainActivity launch() {
        server();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity start;
        try {
            start = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                    .asSubclass(Activity.class), launcher).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(start).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }
}
