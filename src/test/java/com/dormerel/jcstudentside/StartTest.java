/*
 * Drives the app's first screens with Robolectric against the test back end set up by AppTest: the
 * agreement, the splash, the push handler, both login screens, the main screen's tabs and the
 * renew screen. Each test queues canned JSON answers and builds an activity. It clicks views by id
 * or by their shown text, then uses request or settle to wait for the app's HTTP calls. Finally it
 * checks the recorded request parameters, the stored preferences and the next started intent.
 * nextActivity pops the started intent, so a second call returning null proves a screen was
 * started only once.
 */
package com.dormerel.jcstudentside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.dormerel.jcstudentside.logout.LogoutRenewActivity;
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils;
import com.dormerel.jcstudentside.ui.activity.myclass.MyClassPreviewActivity;
import com.dormerel.jcstudentside.ui.activity.login.LoginActivity;
import com.dormerel.jcstudentside.ui.activity.login.LoginPasswordActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Jobs A1 (start: agreement, splash, main screen), A2 (push opens its class item), A3 (SMS login), A4 (password login). */
public class StartTest extends AppTest {

    @Test
    public void agreementAcceptedLeadsToLogin() {
        // The screen reacts to gaining window focus, which setup alone does not give, so focus is
        // handed over and the looper run before the agreement texts are looked for.
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        guide.windowFocusChanged(true);
        idle();
        assertTrue(shownTexts().contains("同意"));

        clickText("同意");
        // The first-agreement flag turns false only on accepting; refusing leaves it true, as the
        // next test checks.
        assertFalse(SharedPreferencesUtils.getFirstAgreement(context()));
        assertEquals(LoginActivity.class.getName(), nextActivity(guide.get()).getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheApp() {
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        guide.windowFocusChanged(true);
        idle();
        clickText("不同意");
        assertTrue(guide.get().isFinishing());
        assertTrue(SharedPreferencesUtils.getFirstAgreement(context()));
    }

    @Test
    @Config(instrumentedPackages = {"com.umeng", "com.taobao", "org.android"}) // push SDK classes lack stack map frames; instrumenting adds them
    public void pushOpensItsClassTask() { // A2
        loggedIn();
        MfrMessageActivity push = start(MfrMessageActivity.class);
        // The body nests JSON: extra.param is itself a JSON string, so its class_guid, c1, is
        // escaped twice and must come out as the preview screen's id extra.
        push.onMessage(new Intent().putExtra("body", "{\"extra\":{\"category\":\"TASK\",\"param\":\"{\\\"class_guid\\\":\\\"c1\\\"}\"}}"));
        // The push handler starts the main screen; the class preview is started only once the main
        // screen is built from that same intent.
        Intent main = nextActivity(push);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Intent task = nextActivity(start(MainActivity.class, main));
        assertEquals(MyClassPreviewActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("c1", task.getStringExtra("id"));
    }

    @Test
    public void splashShowsSchoolImageThenMainScreen() {
        loggedIn();
        // With a login stored, the guide screen goes straight to the welcome screen.
        GuideActivity guide = start(GuideActivity.class);
        Intent welcome = nextActivity(guide);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        // Queued before the welcome screen is built, since the boot image request is checked right
        // after it starts.
        backend.answer("schoolBootAnimationList", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"imgList\":[{\"url\":\"boot.png\"}]}}");
        WelcomeActivity activity = start(WelcomeActivity.class, welcome);
        request("schoolBootAnimationList");
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_welcome_pass)).getText().toString().startsWith("点击跳过"));
        // The welcome screen starts the main screen by itself after showing the skip label, so the
        // test waits for the start instead of popping it at once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
    }

    @Test
    public void smsCodeLogin() {
        // The code request answers with the expected code 482916 as ResultData; it has to be in
        // place before the send button is pressed.
        backend.answer("crestedIbisLoginCode", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":482916}");
        backend.answer("loginNewUrl", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"guid\":\"u42\",\"school_guid\":\"s7\",\"crested_ibis_token\":\"0a9bc5d2e8f14a7b9c3d5e6f7a8b9c0d\"}}");
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_mobile)).setText("13800000000");
        login.findViewById(R.id.btn_login_send_code).performClick();
        assertEquals("13800000000", request("crestedIbisLoginCode").param().get("mobile").getAsString());

        ((EditText) login.findViewById(R.id.et_login_code)).setText("111111");
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        // A code that differs from the one sent, here 111111 against 482916, must end without any
        // login request, even with the agreement ticked.
        login.findViewById(R.id.btn_login).performClick();
        settle();
        assertNull(backend.lastRequest("loginNewUrl"));

        ((EditText) login.findViewById(R.id.et_login_code)).setText("482916");
        login.findViewById(R.id.btn_login).performClick();
        // The matching code logs in: the stored uid becomes the answer's guid u42, and the main
        // screen follows.
        request("loginNewUrl");
        assertEquals("u42", SharedPreferencesUtils.getUid(login));
        assertEquals(MainActivity.class.getName(), nextActivity(login).getComponent().getClassName());
    }

    @Test
    public void aCodeSentForAnotherNumberDoesNotPassWhenTheNextSendFails() {
        backend.answer("crestedIbisLoginCode", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":482916}");
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_mobile)).setText("13800000000");
        login.findViewById(R.id.btn_login_send_code).performClick();
        request("crestedIbisLoginCode");
        // Moves the main looper's clock 61 seconds on, so any timed wait after the first send has
        // run out before the second send.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));

        // The send for the second number fails with ServerNo 400. The code from the first send,
        // still typed, must then not log in for the new number.
        backend.answer("crestedIbisLoginCode", "{\"ServerNo\":400,\"ServerTime\":1,\"ResultData\":\"发送失败\"}");
        backend.clearRequests();
        ((EditText) login.findViewById(R.id.et_login_mobile)).setText("13900000000");
        login.findViewById(R.id.btn_login_send_code).performClick();
        request("crestedIbisLoginCode");
        ((EditText) login.findViewById(R.id.et_login_code)).setText("482916");
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        settle();
        assertNull(backend.lastRequest("loginNewUrl"));
    }

    @Test
    public void loginNeedsTheAgreementTicked() {
        // Without the agreement box ticked, login makes no request and starts no screen, even with
        // a number and code typed.
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_mobile)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_login_code)).setText("yzm");
        login.findViewById(R.id.btn_login).performClick();
        settle();
        assertNull(backend.lastRequest("loginNewUrl"));
        assertNull(nextActivity(login));
    }

    @Test
    public void passwordLogin() {
        // AppTest clears jc.device before each test, so this value holds for this test only.
        System.setProperty("jc.device", "android-pad-hs-student");
        backend.answer("loginNewUrl", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"guid\":\"u43\",\"school_guid\":\"s7\",\"crested_ibis_token\":\"0a9bc5d2e8f14a7b9c3d5e6f7a8b9c0d\"}}");
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_password_login).performClick();
        Intent next = nextActivity(login);
        // The password screen is built from the very intent the link produced, so any extras it
        // carries are kept.
        LoginPasswordActivity activity = start(LoginPasswordActivity.class, next);
        ((EditText) activity.findViewById(R.id.et_login_username)).setText("student1");
        ((EditText) activity.findViewById(R.id.et_login_password)).setText("secret");
        ((CheckBox) activity.findViewById(R.id.ck_login)).setChecked(true);
        ((Button) activity.findViewById(R.id.btn_login)).performClick();
        request("loginNewUrl");
        assertEquals("u43", SharedPreferencesUtils.getUid(activity));
        assertEquals(MainActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
    }

    /** A1: a tab left before its answer is back keeps its page, and the late answer fills it. */
    @Test
    public void tabsLeftBeforeTheirAnswersKeepTheirPages() {
        loggedIn();
        backend.answer("getLessonList", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"free_lesson_data\":[],\"customize_lesson_data\":[],"
                + "\"active_lesson_data\":[],\"lesson_data\":[]}}");
        backend.answer("getLearnModelList", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"holiday_model\":{\"display_flag\":\"N\"}}}");
        String[] held = {"newHomePage", "classMemberList", "getLessonList", "getLearnModelList"};
        // Holding every answer the tabs ask for means each tab is left before its data arrives.
        // The click loop ends back on the 首页 tab.
        for (String endpoint : held) backend.hold(endpoint);
        MainActivity main = start(MainActivity.class);
        for (String tab : new String[]{"学习", "班级", "发现", "宝库", "首页"}) clickText(tab);
        // All held answers are let go together; settle then handles each one, including the calls
        // those answers make.
        for (String endpoint : held) backend.release(endpoint);
        settle();
        // The late home page answer still fills its page. Going back to 学习 must show the lesson
        // title, and no fragment may be left detached or without a view.
        assertTrue(shownTexts().contains("学习进度：第1課 李さんは中国人です"));
        clickText("学习");
        assertTrue(shownTexts().contains("标准日本语 初级上"));
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertTrue(f + " left behind", f.isAdded() && f.getView() != null);
        }
    }

    /** C36: a run of answers that end the login opens one renew screen; once it is closed, the next opens another. */
    @Test
    public void signOutAnswersOpenOneRenewScreen() {
        loggedIn();
        // Every home page request now gets ServerNo 505, given as a string, which ends the login.
        // However many such answers arrive, one renew screen may start.
        backend.answer("newHomePage", "{\"ServerNo\":\"505\",\"ServerTime\":1,\"ResultData\":\"会员已到期\"}");
        MainActivity main = start(MainActivity.class);
        clickText("学习");
        settle();
        Intent renew = nextActivity(main);
        assertEquals(LogoutRenewActivity.class.getName(), renew.getComponent().getClassName());
        // A second pop returning null shows no second renew screen was started.
        assertNull(nextActivity(main));

        // A cancelled result for the renew intent closes it. After that, a 505 answer from the
        // class list must open exactly one new renew screen.
        shadowOf(main).receiveResult(renew, android.app.Activity.RESULT_CANCELED, null);
        backend.answer("classMemberList", "{\"ServerNo\":\"505\",\"ServerTime\":1,\"ResultData\":\"会员已到期\"}");
        clickText("班级");
        settle();
        assertNotNull(nextActivity(main));
        assertNull(nextActivity(main));
    }

    private static void clickText(String text) {
        // Searches the newest window first, so a dialog's button is found before the screen
        // beneath it. The test fails here instead of clicking nothing, and idle runs whatever the
        // click posted.
        android.view.View view = findText(text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
        idle();
    }

    /** A1: with the agreement accepted earlier, the login screen opens once, not again when focus leaves. */
    @Test
    public void acceptedAgreementOpensLoginOnce() {
        // With the agreement already accepted, gaining focus opens login directly, and losing
        // focus afterwards must not open it a second time.
        SharedPreferencesUtils.setFirstAgreement(context());
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        guide.windowFocusChanged(true);
        idle();
        assertEquals(LoginActivity.class.getName(), nextActivity(guide.get()).getComponent().getClassName());
        guide.windowFocusChanged(false);
        idle();
        assertNull(nextActivity(guide.get()));
    }
}
