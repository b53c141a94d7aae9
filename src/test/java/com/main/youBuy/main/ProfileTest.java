/*
 * Exercises the My tab of MainActivity and the screens it opens under Robolectric: login,
 * settings, the profile editors, feedback and the text pages, against the MallServer that
 * TestSupport provides. Screens started for a result are built by hand from the recorded intent,
 * and their results are delivered back with callOnActivityResult. Changes are checked on screen
 * and against the server through the api helper. The profile-editing test registers its own phone
 * so that the seeded member keeps the nickname other tests expect.
 */
package com.main.youBuy.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.main.youBuy.R;
import com.main.youBuy.TestSupport;
import com.main.youBuy.base.MainActivity;
import com.main.youBuy.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mall.MallServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.main.youBuy.TestSupport.api;
import static com.main.youBuy.TestSupport.follow;
import static com.main.youBuy.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab, the profile screens, feedback and the text pages, run as a member runs them against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @After
    public void tearDown() {
        // Runs after every test, whichever way that test logged in.
        TestSupport.close();
    }

    @Test
    public void myTabOffersLoginThenShowsTheMemberAndOpensItsScreens() {
        TestSupport.server();
        // The controller is kept so the activity can be paused and resumed after logging in. Only
        // after that does the tab show the member's nickname.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.ra_4);
        // While signed out, the name slot reads as the login prompt and the settings button is
        // hidden.
        assertEquals("用户登录/注册", text(main, R.id.uesrname_txt));
        assertEquals(View.GONE, main.findViewById(R.id.setting).getVisibility());

        click(main, R.id.uesrname_txt);
        LoginActivity login = follow(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_edt)).setText(TestSupport.PHONE);
        ((EditText) login.findViewById(R.id.psd_edt)).setText(TestSupport.PASSWORD);
        click(login, R.id.login_btn);
        controller.pause().resume();
        TestSupport.idle();
        assertEquals("小优", text(main, R.id.uesrname_txt));
        assertEquals(View.VISIBLE, main.findViewById(R.id.setting).getVisibility());

        click(main, R.id.shou_lay);
        // The receive shortcut opens My orders on tab 3.
        assertEquals(3, next(main, MyOrderActivity.class).getIntExtra("myorder", 0));
        click(main, R.id.tui_lay);
        next(main, MyReturnSaleActivity.class);
        click(main, R.id.setting);
        // Settings receives the member as a UserBean under the users extra.
        assertEquals("小优", ((UserBean) next(main, SettingActivity.class).getSerializableExtra("users")).getNickname());

        click(main, R.id.service);
        // Customer service asks in a dialog. Its right button starts ACTION_DIAL with the number
        // the dialog shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("000-000000000", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        assertEquals("呼叫", ((TextView) dialog.findViewById(R.id.dialog_right)).getText().toString());
        dialog.findViewById(R.id.dialog_right).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-000000000", dial.getData().toString());
    }

    @Test
    public void nicknameGenderAndPictureChangesAllStay() throws IOException {
        // A member of its own, so that changing the name, gender and picture leaves the seeded
        // member untouched.
        newMember("13600000008");
        // An icon URL with a query string is stored first, so that the name and gender edits can
        // be shown to leave it unchanged.
        String icon = TestSupport.server().baseUrl() + "img/head.png?size=96&v=2";
        api("sso/edit", "icon", icon);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestSupport.idle();
        click(main, R.id.ra_4);
        click(main, R.id.setting);
        SettingActivity settings = follow(main, SettingActivity.class);
        click(settings, R.id.edit_info);
        // Settings starts the profile editor for a result, and the editor is built from that
        // recorded intent so it receives the member passed on.
        IntentForResult editRequest = shadowOf(settings).getNextStartedActivityForResult();
        EditPersionActivity person = Robolectric.buildActivity(EditPersionActivity.class, editRequest.intent).setup().get();

        click(person, R.id.name_layout);
        EditNameActivity name = follow(person, EditNameActivity.class);
        ((EditText) name.findViewById(R.id.name)).setText("阿优");
        click(name, R.id.rightBtn);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The name screen's result is handed to the person screen by hand, under the same request
        // code 1 that settings uses below.
        shadowOf(person).callOnActivityResult(1, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("阿优", text(person, R.id.user_name));
        assertEquals(icon, storedIcon());

        click(person, R.id.sex_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.woman).performClick();
        TestSupport.idle();
        assertEquals("女", text(person, R.id.sex));
        assertEquals(icon, storedIcon());

        // The picker's screens are the host's: it hands back the picked, compressed file as PictureSelector does.
        click(person, R.id.edit_info);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_album_txt).performClick();
        IntentForResult picker = shadowOf(person).getNextStartedActivityForResult();
        // The picker must have been started with 188, and its pick is delivered back under that
        // same code.
        assertEquals(188, picker.requestCode);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        // A few bytes beginning with the PNG signature. The server must later serve exactly these
        // at the member's new icon URL.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(bytes);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setCompressPath(picked.getPath());
        List<LocalMedia> result = new ArrayList<>();
        result.add(media);
        shadowOf(person).callOnActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        TestSupport.idle();
        // Handling the picked file finishes the person screen, and its result then reaches
        // settings, which shows the new name.
        assertTrue(person.isFinishing());
        shadowOf(settings).callOnActivityResult(1, shadowOf(person).getResultCode(), shadowOf(person).getResultIntent());
        assertEquals("阿优", text(settings, R.id.name));

        // After a pause and resume, the main tab shows the new name. The settings extra carries
        // gender 2 (woman was picked) and an icon URL that serves the uploaded bytes.
        controller.pause().resume();
        TestSupport.idle();
        assertEquals("阿优", text(main, R.id.uesrname_txt));
        click(main, R.id.setting);
        UserBean user = (UserBean) next(main, SettingActivity.class).getSerializableExtra("users");
        assertEquals("阿优", user.getNickname());
        assertEquals("2", user.getGender());
        try (Response stored = new OkHttpClient().newCall(new Request.Builder().url(user.getIcon()).build()).execute()) {
            assertArrayEquals(bytes, stored.body().bytes());
        }
    }

    @Test
    public void feedbackIsCountedAndSent() {
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ra_4);
        click(main, R.id.feedback_layout);
        FeedBackActivity feedback = follow(main, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.edit)).setText("希望多上新品");
        // The counter shows typed characters out of 100, so the six characters entered give 6/100.
        assertEquals("6/100", text(feedback, R.id.count));
        click(feedback, R.id.submit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutFaqServiceAndLawTexts() {
        TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ra_4);
        click(main, R.id.queation_layout);
        PrivacyActivity faq = follow(main, PrivacyActivity.class);
        TestSupport.idle();
        assertEquals("常见问题", text(faq, R.id.title));
        assertTrue(text(faq, R.id.content).contains("多久发货"));

        click(main, R.id.about);
        AboutActivity about = follow(main, AboutActivity.class);
        assertEquals("当前版本号： 1.0.1", text(about, R.id.code));
        click(about, R.id.service);
        PrivacyActivity service = follow(about, PrivacyActivity.class);
        TestSupport.idle();
        assertEquals("注册服务协议", text(service, R.id.title));
        assertTrue(text(service, R.id.content).contains("注册即表示"));
        // The law button is clicked on the about screen while the service page is also open.
        // follow returns the next screen that about started.
        click(about, R.id.law);
        PrivacyActivity law = follow(about, PrivacyActivity.class);
        TestSupport.idle();
        assertEquals("法律声明及隐私政策", text(law, R.id.title));
        assertTrue(text(law, R.id.content).contains("不会向第三方出售"));
    }

    @Test
    public void emptyInputsAreToldAndLeavingTheProfileKeepsTheName() {
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Empty feedback is refused with a toast, and the screen stays open.
        click(feedback, R.id.submit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        UserBean user = new UserBean();
        user.setNickname("小优");
        user.setGender("1");
        // Settings is started directly with a member object, so this part needs no server data for
        // the nickname.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent().putExtra("users", user)).setup().get();
        click(settings, R.id.edit_info);
        IntentForResult editRequest = shadowOf(settings).getNextStartedActivityForResult();
        EditPersionActivity person = Robolectric.buildActivity(EditPersionActivity.class, editRequest.intent).setup().get();
        click(person, R.id.name_layout);
        EditNameActivity name = follow(person, EditNameActivity.class);
        ((EditText) name.findViewById(R.id.name)).setText("  ");
        click(name, R.id.rightBtn);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());

        // Leaving the person screen with its left button sends back a result under which settings
        // still shows the original name.
        click(person, R.id.leftBtn);
        shadowOf(settings).callOnActivityResult(1, shadowOf(person).getResultCode(), shadowOf(person).getResultIntent());
        assertEquals("小优", text(settings, R.id.name));
    }

    /** A member of the test's own, so that the edits leave the seeded member as other tests expect it. */
    private static void newMember(String phone) {
        // Requests an auth code, registers with the code the server issued for that phone, then
        // logs in as the new member.
        MallServer server = TestSupport.server();
        api("sso/getAuthCode?telephone=" + phone);
        api("sso/register", "telephone", phone, "password", "123456", "authCode", server.authCode(phone));
        TestSupport.login(phone, "123456");
    }

    private static String storedIcon() {
        // The icon the server holds for the logged-in member, used to check that the other edits
        // kept it.
        return api("sso/userinfo").getAsJsonObject("data").get("icon").getAsString();
    }

    private static void click(Activity activity, int id) {
        // Clicks, then calls TestSupport.idle so that the caller's assertions see the click's
        // effects.
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    /** The next screen the activity started, which must be of the given class. */
    private static Intent next(Activity from, Class<? extends Activity> cls) {
        // Robolectric hands out each started intent once, so successive calls see successive
        // starts and a stale start cannot be matched twice.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
