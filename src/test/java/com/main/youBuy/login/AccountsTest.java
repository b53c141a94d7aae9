/*
 * Runs each account flow through real screens against the MallServer from TestSupport: silent
 * login at launch, password and SMS login, registration, password reset and change, logout, and
 * WeChat binding. Screens are chained by clicking a view, taking the intent the application
 * recorded and building that activity with Robolectric; idle after each click lets the server
 * replies land. Results are read from the toasts, whether a screen is finishing,
 * YouNongApplication.curUserInfo, and the token and user kept by BusinessSPUtil. The server's
 * authCode supplies the SMS code a user would receive.
 */
package com.main.youBuy.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.main.youBuy.R;
import com.main.youBuy.TestSupport;
import com.main.youBuy.YouNongApplication;
import com.main.youBuy.base.MainActivity;
import com.main.youBuy.main.PasswordActivity;
import com.main.youBuy.main.SettingActivity;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.StaticConstantClass;
import com.main.youBuy.view.PermissionDialog;
import com.main.youBuy.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import butterknife.internal.DebouncingOnClickListener;

import mall.MallServer;

import static com.main.youBuy.TestSupport.PASSWORD;
import static com.main.youBuy.TestSupport.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each account job run from the launcher through the screens, against the mall stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @After
    public void tearDown() {
        TestSupport.close();
    }

    /**
     * Set before each test; authCode on it gives the code each SMS step needs.
     */
    private MallServer server;
    /**
     * Set by loginScreen or by a test's own launch; passwordLoginFromMyTab brings it back to the
     * front after login.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void launchLogsInSilentlyAndAsksConsentOnce() {
        TestSupport.login(PHONE, PASSWORD);
        // The token saved by this login is kept so that the relaunch can be shown to replace it.
        String token = sp().getLoginToken();

        main = TestSupport.launch();
        assertNotNull(YouNongApplication.curUserInfo);
        // The launch logs in silently, which stores a new token.
        assertNotEquals(token, sp().getLoginToken());
        assertTrue(((RadioButton) main.findViewById(R.id.ra_1)).isChecked());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof PermissionDialog && consent.isShowing());
        consent.findViewById(R.id.permission_agree).performClick();
        assertFalse(consent.isShowing());

        TestSupport.launch();
        // This counts every PermissionDialog shown during the test, so a second dialog on relaunch
        // would make it 2.
        assertEquals(1, permissionDialogsShown());
    }

    @Test
    public void passwordLoginFromMyTab() {
        LoginActivity login = loginScreen();
        type(login, R.id.phone_edt, PHONE);
        type(login, R.id.psd_edt, "654321");
        click(login, R.id.login_btn);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the login screen open.
        assertFalse(login.isFinishing());

        type(login, R.id.psd_edt, PASSWORD);
        click(login, R.id.login_btn);
        assertTrue(login.isFinishing());
        assertEquals(PHONE, sp().getUser().getUserName());
        assertNotNull(sp().getLoginToken());
        // The main screen is resumed as if returning from login, so the My tab reloads and shows
        // the user's name.
        comeBack(main);
        assertEquals("小优", ((TextView) main.findViewById(R.id.uesrname_txt)).getText().toString());
    }

    @Test
    public void smsCodeLogin() {
        PhoneLoginActivity phone = open(loginScreen(), R.id.pwd, PhoneLoginActivity.class);
        type(phone, R.id.phone_edt, PHONE);
        // Asking for a code makes the server issue one for this phone, which authCode then
        // returns.
        click(phone, R.id.code_num);
        type(phone, R.id.psd_edt, server.authCode(PHONE));
        click(phone, R.id.login_btn);
        assertTrue(phone.isFinishing());
        assertEquals("小优", YouNongApplication.curUserInfo.getName());
        assertNotNull(sp().getLoginToken());
    }

    @Test
    public void registerThenLogInWithThePassword() {
        register("13900000004", "444444");
        assertNotNull(sp().getLoginToken());

        TestSupport.login("13900000004", "444444");
        assertNotNull(YouNongApplication.curUserInfo);
    }

    @Test
    public void forgotPasswordResetsIt() {
        register("13900000005", "555555");
        // Clearing the token logs the user out, so the login screen is reachable again.
        sp().setLoginToken(null); // logged out, as Settings does it
        FogertPassWordActivity forgot = open(loginScreen(), R.id.forget_pwd, FogertPassWordActivity.class);
        type(forgot, R.id.phone_edt, "13900000005");
        click(forgot, R.id.code_num);
        type(forgot, R.id.phone_code, server.authCode("13900000005"));
        type(forgot, R.id.psd_edt, "505050");
        click(forgot, R.id.login_btn);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.phone_edt, "13900000005");
        // The old password must now fail, and the screen stays open.
        type(login, R.id.psd_edt, "555555");
        click(login, R.id.login_btn);
        assertFalse(login.isFinishing());
        type(login, R.id.psd_edt, "505050");
        click(login, R.id.login_btn);
        assertTrue(login.isFinishing());
    }

    @Test
    public void changePasswordThenLogOutStaysLoggedOut() {
        register("13900000006", "666666");
        main = TestSupport.launch();
        main.findViewById(R.id.ra_4).performClick();
        TestSupport.idle();
        SettingActivity setting = open(main, R.id.setting, SettingActivity.class);

        PasswordActivity password = open(setting, R.id.password, PasswordActivity.class);
        type(password, R.id.telphone, "13900000006");
        click(password, R.id.code_num);
        type(password, R.id.vercode, server.authCode("13900000006"));
        type(password, R.id.new_pwd, "606060");
        type(password, R.id.entry_pwd, "606060");
        // The button on the right submits the change, and the screen finishes on success.
        click(password, R.id.rightBtn);
        assertTrue(password.isFinishing());
        assertEquals("606060", sp().getUser().getPassword());

        open(setting, R.id.login_out, LoginActivity.class);
        // Logging out also fires a start of the main screen from the application, with
        // FLAG_ACTIVITY_CLEAR_TASK set.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // under it, in a cleared task
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(YouNongApplication.curUserInfo);
        // A fresh launch must not log in silently once logout has cleared the token.
        TestSupport.launch();
        assertNull(YouNongApplication.curUserInfo);
        assertNull(sp().getLoginToken());

        TestSupport.login("13900000006", "606060");
        assertNotNull(YouNongApplication.curUserInfo);
    }

    @Test
    public void weChatLoginBindsAPhone() {
        PhoneLoginActivity phone = open(loginScreen(), R.id.pwd, PhoneLoginActivity.class);
        click(phone, R.id.weixin);
        // With no WeChat installed, the button only shows a toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // The WeChat app's part: it hands the granted SendAuth answer back through the SDK's channel.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-7";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context().getPackageName();
        // The content carries this app's WeChat app id, so the SDK delivers the answer to this
        // app's entry activity.
        args.content = "weixin://sendresp?appid=" + StaticConstantClass.APP_ID;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(context(), args));
        WXEntryActivity entry = next(WXEntryActivity.class);
        TestSupport.idle();
        // The entry screen finishes after handing over the code and opens the phone-binding
        // screen.
        assertTrue(entry.isFinishing());

        WeiXinCodeActivity bind = next(WeiXinCodeActivity.class);
        type(bind, R.id.phone_edt, "13900000007");
        click(bind, R.id.code_num);
        // Submitting without a code keeps the screen open and logs no one in.
        click(bind, R.id.login_weixin); // the code not typed yet
        assertFalse(bind.isFinishing());
        assertNull(YouNongApplication.curUserInfo);
        type(bind, R.id.psd_edt, server.authCode("13900000007"));
        click(bind, R.id.login_weixin);
        assertTrue(bind.isFinishing());
        assertNotNull(YouNongApplication.curUserInfo);
        // Once the phone is bound, the stored flag marks the account as a WeChat login.
        assertTrue(sp().getWeixin());
    }

    @Test
    public void emptyPhoneOrPasswordIsTold() {
        RegisterActivity register = open(open(loginScreen(), R.id.pwd, PhoneLoginActivity.class),
                R.id.regist, RegisterActivity.class);
        click(register, R.id.code_num);
        // Asking for a code with no phone number gives a toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.phone_edt, "13900000008");
        type(register, R.id.phone_code, "123456");
        click(register, R.id.login_btn);
        // With a phone and a code but no password, the form is refused.
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void askingTwiceForACodeLeavesNoCountdownRunning() throws InterruptedException {
        // A baseline is taken, since timer threads from earlier tests may still be alive.
        int countdowns = countdowns();
        PhoneLoginActivity phone = open(loginScreen(), R.id.pwd, PhoneLoginActivity.class);
        type(phone, R.id.phone_edt, PHONE);
        tapTwice(phone, R.id.code_num);
        RegisterActivity register = open(phone, R.id.regist, RegisterActivity.class);
        type(register, R.id.phone_edt, "13900000009");
        tapTwice(register, R.id.code_num);
        // Closing ends the screens; every countdown should then have stopped, leaving the count at
        // the baseline.
        TestSupport.close();
        assertEquals(countdowns, countdowns());
    }

    /** Launcher, My tab, tap on the name: the password login screen. */
    private LoginActivity loginScreen() {
        // The fourth tab is assumed to be My, and tapping the name there opens password login.
        main = TestSupport.launch();
        main.findViewById(R.id.ra_4).performClick();
        TestSupport.idle();
        return open(main, R.id.uesrname_txt, LoginActivity.class);
    }

    private void register(String phone, String password) {
        RegisterActivity register = open(open(loginScreen(), R.id.pwd, PhoneLoginActivity.class),
                R.id.regist, RegisterActivity.class);
        type(register, R.id.phone_edt, phone);
        click(register, R.id.code_num);
        type(register, R.id.phone_code, server.authCode(phone));
        type(register, R.id.psd_edt, password);
        click(register, R.id.login_btn);
        assertTrue(register.isFinishing());
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        click(from, id);
        return next(cls);
    }

    private static <T extends Activity> T next(Class<T> cls) {
        // The application's shadow records starts from any activity, so this picks up the intent
        // whichever screen fired it, checks its class and builds it with setup.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    /** Two quick taps, the second before the reply to the first is in. */
    private static void tapTwice(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Butterknife's debouncing listener ignores clicks until a posted reset runs; setting its
        // static flag directly lets the second tap through.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true); // a frame has passed
        click(activity, id);
    }

    /** The countdown timers' threads still running, once the cancelled ones have had time to end. */
    private static int countdowns() throws InterruptedException {
        // Threads named by java.util.Timer's default start with "Timer-", and the 300 ms sleep
        // gives cancelled timers time to end.
        Thread.sleep(300);
        int n = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getName().startsWith("Timer-")) {
                n++;
            }
        }
        return n;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The user is back on a screen that another one covered (as ActivityController does it). */
    private static void comeBack(Activity activity) {
        // The hidden Activity methods are called by reflection, so the screen's own pause and
        // resume code runs, as in a return from another screen.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        TestSupport.idle();
    }

    private static int permissionDialogsShown() {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PermissionDialog) {
                n++;
            }
        }
        return n;
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static BusinessSPUtil sp() {
        // Every read and write of the login token and user goes through this one accessor.
        return BusinessSPUtil.getInstance(context());
    }
}
