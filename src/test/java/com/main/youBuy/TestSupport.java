package com.main.youBuy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.main.youBuy.base.MainActivity;
import com.main.youBuy.login.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.main.youBuy.net.Consts;
import com.main.youBuy.util.BusinessSPUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import mall.MallServer;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's host and the outside world do for the tests: the mall API stand-in, the passing of time and of
 * HTTP replies, and the paths every job starts from (the launcher, a logged-in member).
 */
public final class TestSupport {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private static MallServer server;
    private static Application testApplication;
    private static final List<Activity> opened = new ArrayList<>();

    private TestSupport() {
    }

    /** The stand-in, started once for the JVM; the app's state that outlives a test is cleared as a test begins. */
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
        Application app = RuntimeEnvironment.getApplication();
        if (app != testApplication) {
            testApplication = app;
            opened.clear();
            app.registerActivityLifecycleCallbacks(new OpenedActivities());
            YouNongApplication.curUserInfo = null;
            YouNongApplication.mHashMap.clear();
            try {
                Field field = EventBus.class.getDeclaredField("defaultInstance");
                field.setAccessible(true);
                field.set(null, null);
                // ButterKnife takes no tap until the main loop has run after the last one; a test may end right after one
                field = DebouncingOnClickListener.class.getDeclaredField("enabled");
                field.setAccessible(true);
                field.setBoolean(null, true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Ends a test: lets the HTTP calls finish and closes the screens it opened, so that nothing of theirs (a
     * reply, a countdown) reaches the main thread of the next test.
     */
    public static void close() {
        idle();
        for (Activity activity : new ArrayList<>(opened)) {
            if (!activity.isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            }
        }
        opened.clear();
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

    /** Starts the app from the launcher as a new process, lets the splash pass and returns the tab screen it opens. */
    public static MainActivity launch() {
        server();
        YouNongApplication.curUserInfo = null;
        YouNongApplication.mHashMap.clear();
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

    /** Opens the screen that the given one started, which must be of the given class. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        settle();
        return activity;
    }

    /** Lets the screen lay itself out after a change. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The stand-in's answer to a call made as the logged-in member, outside the screens: a GET, or a form POST. */
    public static JsonObject api(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        return call(path, form.length == 0 ? null : body.build());
    }

    public static JsonObject call(String path, RequestBody body) {
        BusinessSPUtil sp = BusinessSPUtil.getInstance(RuntimeEnvironment.getApplication());
        Request.Builder request = new Request.Builder().url(Consts.baseUrl + path)
                .header("Authorization", sp.getLoginTokenHead() + " " + sp.getLoginToken());
        if (body != null) {
            request.post(body);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps the screens a test opens, for close(). */
    private static class OpenedActivities implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            opened.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            opened.remove(activity);
        }
    }
}
