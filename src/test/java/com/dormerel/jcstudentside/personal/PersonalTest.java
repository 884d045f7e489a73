/*
 * Exercises the personal screens one at a time: profile and nickname, grade, school and class
 * choice, settings, about and complaints, gold, orders, backgrounds, problem reports, the sign-in
 * calendar, web pages, forced logout and messages. Every test starts logged in through the @Before
 * method, registers canned replies and starts the screen. It then checks the views the screen
 * fills, the parameters of the request it sends, the values it stores in SharedPreferencesUtils,
 * or the activity it starts next. RecyclerView rows exist only after layout, so row taps go
 * through layout and clickRow.
 */
package com.dormerel.jcstudentside.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.AppTest;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.changeBackground.ChangeBackgroundActivity;
import com.dormerel.jcstudentside.newhome.PatchCardActivity;
import com.dormerel.jcstudentside.newmy.AboutActivity;
import com.dormerel.jcstudentside.newmy.SettingActivity;
import com.dormerel.jcstudentside.order.OrderActivity;
import com.dormerel.jcstudentside.problemFeedBack.ProblemFeedbackActivity;
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils;
import com.dormerel.jcstudentside.treasureCourt.TreasureCourtActivity;
import com.dormerel.jcstudentside.ui.activity.WebViewActivity;
import com.dormerel.jcstudentside.ui.activity.login.LoginActivity;
import com.dormerel.jcstudentside.ui.activity.my.MakeComplaintsActivity;
import com.dormerel.jcstudentside.ui.activity.person.MyClassesActivity;
import com.dormerel.jcstudentside.ui.activity.person.MyGradeActivity;
import com.dormerel.jcstudentside.ui.activity.person.PersonCenterActivity;
import com.dormerel.jcstudentside.ui.activity.person.PersonNickNameActivity;
import com.dormerel.jcstudentside.ui.activity.school.SchoolActivity;
import com.dormerel.jcstudentside.ui.activity.message.MessageActivity;
import com.dormerel.jcstudentside.ui.activity.myclass.MyClassHomeworkActivity;
import android.app.AlertDialog;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs A24, A25, A31, A33, B35, B36, C33, C34, C35, C37: the personal screens. */
public class PersonalTest extends AppTest {
    /**
     * Profile reply shared by the profile and gold tests; user_gold 120 is what the gold screen
     * shows.
     */
    private static final String PERSON = "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"avatar\":\"a.png\",\"nickname\":\"小林\","
            + "\"signature\":\"頑張る\",\"school_name\":\"一中\",\"grade_name\":\"高一\",\"class_name\":\"日语1班\",\"user_gold\":120}}";

    /**
     * Runs before every test so each screen starts with a logged-in user.
     */
    @Before
    public void login() {
        loggedIn();
    }

    @Test
    public void profileShowsAndNicknameIsSaved() {
        backend.answer("getStuUserInfo", PERSON);
        PersonCenterActivity center = start(PersonCenterActivity.class);
        request("getStuUserInfo");
        // Every profile field from PERSON appears somewhere among the window's texts.
        assertTrue(texts(center.getWindow().getDecorView()).containsAll(java.util.List.of("小林", "頑張る", "一中", "高一", "日语1班")));

        center.findViewById(R.id.rl_person_nickname).performClick();
        // The nickname row passes the current nickname to the edit screen in the "nickname" extra.
        Intent edit = nextActivity(center);
        assertEquals("小林", edit.getStringExtra("nickname"));
        PersonNickNameActivity nickname = start(PersonNickNameActivity.class, edit);
        ((EditText) nickname.findViewById(R.id.et_nickname_input)).setText("小林2");
        // Submitting sends the typed nickname in updateUserBaseData and closes the edit screen.
        nickname.findViewById(R.id.tv_nickname_sub).performClick();
        assertEquals("小林2", request("updateUserBaseData").param().get("nickname").getAsString());
        assertTrue(nickname.isFinishing());
    }

    @Test
    public void emptyNicknameIsNotSent() {
        PersonNickNameActivity nickname = start(PersonNickNameActivity.class, new Intent(context(), PersonNickNameActivity.class).putExtra("nickname", "小林"));
        // Submitting without typing a new nickname sends nothing; settle lets any posted work
        // finish before the absence is checked.
        nickname.findViewById(R.id.tv_nickname_sub).performClick();
        settle();
        assertNull(backend.lastRequest("updateUserBaseData"));
    }

    @Test
    public void gradeIsChosenFromItsType() {
        backend.answer("getGradeListData", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":[{\"grade_type\":1,\"grade_type_name\":\"高中\","
                + "\"grade_data\":[{\"grade_guid\":\"g10\",\"grade_name\":\"高一\"},{\"grade_guid\":\"g11\",\"grade_name\":\"高二\"}]}]}");
        MyGradeActivity activity = start(MyGradeActivity.class);
        request("getGradeListData");
        // The first list picks a grade type and the second lists that type's grades, so row 1 of
        // the second list is the second grade, g11.
        clickRow(activity.findViewById(R.id.rv_my_grade), 0);
        clickRow(activity.findViewById(R.id.rv_my_grade1), 1);
        assertEquals("g11", request("updateUserBaseData").param().get("grade_guid").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void schoolTappedLastIsTheOneSaved() { // A24
        backend.answer("getSchoolListData", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":[{\"province_name\":\"江苏\",\"city_data\":[{\"city_name\":\"南京\","
                + "\"school_data\":[{\"school_guid\":\"s1\",\"school_name\":\"一中\",\"school_code\":\"c1\"},{\"school_guid\":\"s2\",\"school_name\":\"二中\",\"school_code\":\"c2\"}]}]}]}");
        SchoolActivity activity = start(SchoolActivity.class);
        request("getSchoolListData");
        RecyclerView list = activity.findViewById(R.id.rv_school);
        // With one province and one city, three taps on row 0 reach the first school and raise a
        // confirmation dialog, which the negative button discards.
        clickRow(list, 0);
        clickRow(list, 0);
        clickRow(list, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Row 1 is the second school. Confirming it sends its guid, stores its code, and shows
        // province, city and school joined by two spaces.
        clickRow(list, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("s2", request("updateUserBaseData").param().get("school_guid").getAsString());
        assertEquals("c2", SharedPreferencesUtils.getCode(activity));
        assertEquals("江苏  南京  二中", ((TextView) activity.findViewById(R.id.tv_school_name)).getText().toString());
    }

    @Test
    public void aSchoolTheServerRefusesIsNotKept() { // A24
        backend.answer("getSchoolListData", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":[{\"province_name\":\"江苏\",\"city_data\":[{\"city_name\":\"南京\","
                + "\"school_data\":[{\"school_guid\":\"s1\",\"school_name\":\"一中\",\"school_code\":\"c1\"}]}]}]}");
        // ServerNo 400 marks the update as refused, and its ResultData text becomes the toast.
        backend.answer("updateUserBaseData", "{\"ServerNo\":400,\"ServerTime\":1,\"ResultData\":\"设置失败\"}");
        SchoolActivity activity = start(SchoolActivity.class);
        request("getSchoolListData");
        RecyclerView list = activity.findViewById(R.id.rv_school);
        clickRow(list, 0);
        clickRow(list, 0);
        clickRow(list, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The chosen school's code is read from the request's code field rather than from its
        // param.
        assertEquals("c1", request("updateUserBaseData").field("code"));
        // After the refusal the stored code is still the one from before, and the screen stays
        // open.
        assertEquals("demoorg", SharedPreferencesUtils.getCode(activity));
        assertEquals("设置失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void classIsChosenByItsRow() {
        backend.answer("classMemberList", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"data\":["
                + "{\"class_guid\":\"c1\",\"class_name\":\"日语1班\"},{\"class_guid\":\"c2\",\"class_name\":\"日语2班\"}]}}");
        MyClassesActivity activity = start(MyClassesActivity.class);
        request("classMemberList");
        // Row 1 sends the second class's guid and closes the screen.
        clickRow(activity.findViewById(R.id.rv_my_classes), 1);
        assertEquals("c2", request("updateUserBaseData").param().get("class_guid").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsKeepPrivacyChoiceAndLogOut() {
        SettingActivity settings = start(SettingActivity.class);
        SwitchCompat privacy = settings.findViewById(R.id.sw_privacy);
        // The switch's starting state is not fixed, so the test checks only that one click flips
        // the stored value.
        boolean before = privacy.isChecked();
        privacy.performClick();
        assertEquals(!before, SharedPreferencesUtils.getswPrivacyChecked(settings));

        settings.findViewById(R.id.cl_about).performClick();
        assertEquals(AboutActivity.class.getName(), nextActivity(settings).getComponent().getClassName());

        // Confirming sign-out resets the stored uid to "0" and opens the login screen; idle lets
        // the posted logout work run before the checks.
        settings.findViewById(R.id.btn_signout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("0", SharedPreferencesUtils.getUid(settings));
        assertEquals(LoginActivity.class.getName(), nextActivity(settings).getComponent().getClassName());
    }

    @Test
    public void aboutLeadsToPoliciesAndComplaints() {
        AboutActivity about = start(AboutActivity.class);
        // The SDK row opens a page titled through its "title" extra.
        about.findViewById(R.id.cl_sdk).performClick();
        assertEquals("第三方SDK说明", nextActivity(about).getStringExtra("title"));
        about.findViewById(R.id.cl_report).performClick();
        Intent report = nextActivity(about);
        assertEquals(MakeComplaintsActivity.class.getName(), report.getComponent().getClassName());

        MakeComplaintsActivity complaints = start(MakeComplaintsActivity.class, report);
        // Submitting an empty complaint shows a toast asking for content.
        complaints.findViewById(R.id.btn_makeComplaints_submit).performClick();
        assertEquals("请输入要反馈的内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void treasureGoldIsShown() {
        backend.answer("getStuUserInfo", PERSON);
        TreasureCourtActivity activity = start(TreasureCourtActivity.class);
        request("getStuUserInfo");
        assertEquals("120", ((TextView) activity.findViewById(R.id.tv_tc_gold)).getText().toString());
    }

    @Test
    public void ordersShowPaymentState() {
        // Prices are in hundredths and shown divided by 100: 9900 becomes ￥99 and 1250 becomes
        // ￥12.5. Status 1 shows "未付款" and status 2 shows "已付款".
        backend.answer("myOrdersList", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"data\":["
                + "{\"oid\":\"A1\",\"title\":\"VIP\",\"price\":\"9900\",\"status\":1},{\"oid\":\"A2\",\"title\":\"课程\",\"price\":\"1250\",\"status\":2}]}}");
        OrderActivity activity = start(OrderActivity.class);
        request("myOrdersList");
        java.util.List<String> shown = texts(layout(activity.findViewById(R.id.rv_order)));
        assertTrue(shown.containsAll(java.util.List.of("订单号：A1", "实付款：￥99", "未付款", "实付款：￥12.5", "已付款")));
    }

    @Test
    public void chosenBackgroundIsStored() {
        ChangeBackgroundActivity activity = start(ChangeBackgroundActivity.class);
        RecyclerView list = layout(activity.findViewById(R.id.rv_cb));
        // Tapping position 2 stores background 3, so here the stored value is the position plus
        // one.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_cb).performClick();
        assertEquals(3, SharedPreferencesUtils.getBgCb(activity));
    }

    @Test
    public void problemReportNeedsATypeThenIsSent() {
        ProblemFeedbackActivity activity = start(ProblemFeedbackActivity.class);
        // The icon click plus idle brings up the report panel. Submitting before a type is chosen
        // shows a toast; after "答案错误" is chosen, the report goes out with type 3.
        activity.findViewById(R.id.iv_pr_question).performClick();
        idle();
        findText("提交").performClick();
        assertEquals("请选择报错类型", ShadowToast.getTextOfLatestToast());
        findText("答案错误").performClick();
        findText("提交").performClick();
        assertEquals(3, request("questionReport").param().get("type").getAsInt());
    }

    @Test
    public void signInCalendarShowsDaysAndAsksByMonth() {
        backend.answer("getUserSigninInfo", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"baseData\":{\"totalSigninDays\":12,\"hasSignedToday\":true}}}");
        backend.answer("getUserSigninCalendar", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":[\"2026-12-01\",\"2026-12-02\"]}");
        PatchCardActivity activity = start(PatchCardActivity.class);
        request("getUserSigninInfo");
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_day)).getText().toString());
        assertEquals("今日已打卡", ((TextView) activity.findViewById(R.id.tv_issign)).getText().toString());
        // The first calendar request asks for the current month as a four-digit year, a dash and a
        // two-digit month.
        assertTrue(request("getUserSigninCalendar").param().get("month").getAsString().matches("\\d{4}-\\d{2}"));

        backend.clearRequests();
        // Changing to month 3 asks again with the month zero-padded to two digits.
        activity.onMonthChange(2026, 3);
        assertEquals("2026-03", request("getUserSigninCalendar").param().get("month").getAsString());
    }

    @Test
    public void webPageOpensWithItsTitle() {
        // The url points at the test backend, and the "title" extra fills tv_web_title.
        Intent intent = new Intent(context(), WebViewActivity.class).putExtra("url", backend.url() + "page.html").putExtra("title", "活动");
        WebViewActivity activity = start(WebViewActivity.class, intent);
        assertEquals("活动", ((TextView) activity.findViewById(R.id.tv_web_title)).getText().toString());
    }

    @Test
    public void forcedLogoutOffersRenewalOrNewLogin() {
        // MainActivity is started first because the renewal screen is read from its started
        // activities. ServerNo "505", given here as a string, sends the user to the renewal screen
        // with ResultData as its "message" extra.
        com.dormerel.jcstudentside.MainActivity main = start(com.dormerel.jcstudentside.MainActivity.class);
        backend.answer("getStuUserInfo", "{\"ServerNo\":\"505\",\"ServerTime\":1,\"ResultData\":\"会员已到期\"}");
        start(TreasureCourtActivity.class);
        request("getStuUserInfo");
        Intent renew = nextActivity(main);
        assertEquals("会员已到期", renew.getStringExtra("message"));
        com.dormerel.jcstudentside.logout.LogoutRenewActivity activity = start(com.dormerel.jcstudentside.logout.LogoutRenewActivity.class, renew);
        // For the expiry message btn_lr_finish is visible, and btn_lr_finish1 leads to the login
        // screen; for the other-device message below, btn_lr_finish is INVISIBLE.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.btn_lr_finish).getVisibility());
        activity.findViewById(R.id.btn_lr_finish1).performClick();
        assertEquals(LoginActivity.class.getName(), nextActivity(activity).getComponent().getClassName());

        com.dormerel.jcstudentside.logout.LogoutRenewActivity other = start(com.dormerel.jcstudentside.logout.LogoutRenewActivity.class, new Intent(context(),
                com.dormerel.jcstudentside.logout.LogoutRenewActivity.class).putExtra("message", "您的账号已在其他设备登录"));
        assertEquals(android.view.View.INVISIBLE, other.findViewById(R.id.btn_lr_finish).getVisibility());
    }

    /**
     * After idle(), measures and lays out the list at 1080 by 1920 pixels so adapter rows are
     * bound and findViewHolderForAdapterPosition can return them. Returns the same list so calls
     * can chain.
     */
    private static RecyclerView layout(RecyclerView list) {
        idle();
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void messagesOpenTheirItemAndAreMarkedRead() { // A25
        // The first push is a homework push carrying class_guid in its parameter; the second is a
        // notice without one.
        backend.answer("userPushList", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"data\":["
                + "{\"pushId\":\"p1\",\"work_name\":\"作业\",\"description\":\"第一课作业\",\"work_logo\":\"TEST\",\"is_read\":\"N\",\"parameter\":{\"class_guid\":\"c1\"}},"
                + "{\"pushId\":\"p2\",\"work_name\":\"通知\",\"description\":\"放假\",\"work_logo\":\"NOTICE\",\"is_read\":\"N\"}]}}");
        MessageActivity activity = start(MessageActivity.class);
        request("userPushList");
        RecyclerView list = layout(activity.findViewById(R.id.rv_message));
        assertTrue(texts(list).containsAll(java.util.List.of("作业", "第一课作业", "通知", "放假")));
        // Tapping the homework push opens the class homework screen for c1 with from "1", and
        // marks p1 read by sending pushId as an array.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextActivity(activity);
        assertEquals(MyClassHomeworkActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c1", open.getStringExtra("id"));
        assertEquals("1", open.getStringExtra("from"));
        assertEquals("p1", request("userPushRead").param().get("pushId").getAsJsonArray().get(0).getAsString());

        // Marking all as read hides the second row's unread marker once the list is laid out
        // again.
        backend.answer("userPushAllRead", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":\"\"}");
        activity.findViewById(R.id.tv_message_read).performClick();
        request("userPushAllRead");
        layout(list);
        assertEquals(android.view.View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_item_message).getVisibility());
    }

    /**
     * Lays the list out, clicks the row's item view and runs idle(), so the click's follow-up work
     * happens before the test checks requests or finishing.
     */
    private static void clickRow(RecyclerView list, int position) {
        layout(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
