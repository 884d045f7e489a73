/*
 * Drives the course and holiday-pack screens under Robolectric against a stubbed backend. Each
 * test stubs the replies it needs, starts a screen, clicks through it and then reads back the
 * requests the screen sent. Course detail replies come from detail(), and the screens open with
 * the extras from course(); the holiday tests share the two-category HOLIDAY list. A reply must be
 * stubbed before the screen that fetches it starts, or before the click that triggers it, and
 * request() is read after the action so it sees what that action sent. Payment flows stop at the
 * order request: the tests only check that no success toast follows.
 */
package com.dormerel.jcstudentside.contestslabvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.course.NewCourseActivity;
import com.dormerel.jcstudentside.course.SignUpActivity;
import com.dormerel.jcstudentside.holiday.HolidayTestActivity;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs C29 (a course: buy or sign up, consult), C30 (holiday packs: claim or buy). */
public class CourseTest extends AreaTest {

    /**
     * Two categories with one pack each: lid 7 is free (free_flag Y, dprice 0) and lid 8 is paid.
     * Prices are in hundredths, so lid 8 shows as ￥ 299.5 before the discount and ￥ 199 after it.
     */
    private static final String HOLIDAY = "[{\"id\":1,\"category_name\":\"寒假\",\"lesson_data\":[{\"lid\":7,\"title\":\"寒假礼包\",\"dprice\":0,\"oprice\":9900,\"free_flag\":\"Y\",\"is_in\":\"N\",\"class_name\":\"寒假班\"}]},"
            + "{\"id\":2,\"category_name\":\"暑假\",\"lesson_data\":[{\"lid\":8,\"title\":\"暑假礼包\",\"dprice\":19900,\"oprice\":29950,\"free_flag\":\"N\",\"is_in\":\"N\",\"class_name\":\"暑假班\"}]}]";

    /**
     * Builds the launch intent; lid is a string extra, and the detail request is expected to echo
     * it back as the string "12" or "13".
     */
    private static Intent course(String lid) {
        // as the course lists of the discover tab start it
        return new Intent(context(), NewCourseActivity.class).putExtra("title", "N2冲刺班").putExtra("lid", lid)
                .putExtra("protocol_url", "http://help.example/p");
    }

    /**
     * Builds a getLessonDetailById reply with is_buy N, so the screen offers buying or signing up.
     * free is "Y" or "N", and prices are in hundredths: oprice 29900 and dprice 19950 show as 原价￥
     * 299元 and ￥ 199.5元.
     */
    private static String detail(int lid, String free, int oprice, int dprice) {
        return "{\"base_data\":{\"lid\":" + lid + ",\"title\":\"N2冲刺班\",\"oprice\":" + oprice + ",\"dprice\":" + dprice
                + ",\"free_flag\":\"" + free + "\",\"is_buy\":\"N\",\"protocol_url\":\"http://help.example/p\"},\"image_list\":[\"c1.png\"]}";
    }

    /**
     * Opening with lid 12 must request that lid. Tapping rl_pay and confirming with 同意并支付 must
     * send a payOrder with lid 12 and type 4. The canned reply is only an order string, so after
     * settle() the latest toast must not report success.
     */
    @Test
    public void buyingACourseCreatesAnOrderButNothingIsPaid() {
        loggedIn();
        answer("getLessonDetailById", detail(12, "N", 29900, 19950));
        answer("payOrder", "\"app_id=2021000000000000&biz_content=%7B%7D&sign=x\"");
        NewCourseActivity activity = start(NewCourseActivity.class, course("12"));
        assertEquals("12", request("getLessonDetailById").param().get("lid").getAsString());
        assertTrue(shownTexts().containsAll(List.of("N2冲刺班", "原价￥ 299元", "￥ 199.5元")));

        activity.findViewById(R.id.rl_pay).performClick();
        // idle() runs pending main-looper work so the confirmation button can be found by its
        // text.
        idle();
        click("同意并支付");
        JsonObject order = request("payOrder").param();
        assertEquals("12", order.get("lid").getAsString());
        assertEquals("4", order.get("type").getAsString());
        settle();
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A free course (free_flag Y, prices 0) offers 立即报名. The sign-up request carries lid 13 and
     * opens SignUpActivity, which asks for the contact image of that same lid, read from the
     * forwarded intent.
     */
    @Test
    public void aFreeCourseSignsUpAndShowsTheTeachersCode() {
        loggedIn();
        answer("getLessonDetailById", detail(13, "Y", 0, 0));
        NewCourseActivity activity = start(NewCourseActivity.class, course("13"));
        request("getLessonDetailById");
        click("立即报名");
        assertEquals("13", request("userApplyLesson").param().get("lid").getAsString());
        Intent next = nextActivity(activity);
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());

        // Stubbed before SignUpActivity starts, since the image is fetched while it starts.
        answer("getLessonContactImg", "{\"image_url\":\"qr.png\"}");
        start(SignUpActivity.class, next);
        assertEquals("13", request("getLessonContactImg").param().get("lid").getAsString());
    }

    /**
     * With no WeChat app installed in the test environment, the weixin option of the consult
     * chooser must only toast 您尚未安装微信.
     */
    @Test
    public void consultingByWeChatNeedsWeChat() {
        loggedIn();
        answer("getLessonDetailById", detail(12, "N", 29900, 19900));
        start(NewCourseActivity.class, course("12"));
        request("getLessonDetailById");
        click("咨询");
        byId(R.id.weixin).performClick();
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /**
     * First claims the free winter pack, then tries to buy the summer one. The free pack shows 免费,
     * 立即领取 and 未开通, and claiming sends userGetFreeLesson with lid 7 as a number. The paid pack
     * sends payOrder with lid 8; after settle() the pack still shows 未开通 and no success toast
     * appears.
     */
    @Test
    public void holidayPackIsClaimedFreeOrBoughtWithoutPayment() {
        loggedIn();
        answer("getlessonClassCategoryList", HOLIDAY);
        answer("getLessonDetailById", "{\"base_data\":{\"lid\":7,\"title\":\"寒假礼包\",\"oprice\":9900,\"dprice\":0,\"free_flag\":\"Y\"},\"image_list\":[]}");
        answer("userGetFreeLesson", "\"领取成功\"");
        HolidayTestActivity activity = start(HolidayTestActivity.class,
                new Intent(context(), HolidayTestActivity.class).putExtra("title", "假期学习礼包"));
        request("getlessonClassCategoryList");
        // Row 0 of the category list and of the pack list are fetched before the detail check,
        // which must name the first pack, lid 7.
        row(activity.findViewById(R.id.rv_ht_title), 0);
        row(activity.findViewById(R.id.rv_ht_vip), 0);
        assertEquals("7", request("getLessonDetailById").param().get("lid").getAsString());
        assertTrue(shownTexts().containsAll(List.of("假期学习礼包", "寒假", "暑假", "寒假礼包", "免费", "立即领取", "未开通")));
        click("立即领取");
        assertEquals(7, request("userGetFreeLesson").param().get("lid").getAsInt());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        // The stubs are replaced before switching, so the next detail fetch returns the summer
        // pack, lid 8.
        answer("getLessonDetailById", "{\"base_data\":{\"lid\":8,\"title\":\"暑假礼包\",\"oprice\":29950,\"dprice\":19900,\"free_flag\":\"N\",\"protocol_url\":\"http://help.example/p\"},\"image_list\":[]}");
        answer("payOrder", "\"app_id=2021000000000000&biz_content=%7B%7D&sign=x\"");
        // Tapping rl_hwc in category row 1 switches to the summer category; both lists' rows are
        // then fetched again before the new detail request is read.
        row(activity.findViewById(R.id.rv_ht_title), 1).findViewById(R.id.rl_hwc).performClick();
        row(activity.findViewById(R.id.rv_ht_title), 1);
        row(activity.findViewById(R.id.rv_ht_vip), 0);
        request("getLessonDetailById");
        // oprice 29950 and dprice 19900 are shown as ￥ 299.5 and ￥ 199.
        assertTrue(shownTexts().containsAll(List.of("￥ 299.5", "￥ 199", "立即购买")));
        click("立即购买");
        click("同意并支付");
        assertEquals(8, request("payOrder").param().get("lid").getAsInt());
        settle();
        assertTrue(shownTexts().contains("未开通"));
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /** C29: a sign-up the server refuses does not open the sign-up screen. */
    @Test
    public void aRefusedSignUpStaysOnTheCourse() {
        loggedIn();
        answer("getLessonDetailById", detail(13, "Y", 0, 0));
        // backend.answer takes the whole response envelope, so ServerNo 400 can be set.
        // nextActivity must then stay null and the 立即报名 button must stay shown.
        backend.answer("userApplyLesson", "{\"ServerNo\":400,\"ServerTime\":1,\"ResultData\":\"报名失败\"}");
        NewCourseActivity activity = start(NewCourseActivity.class, course("13"));
        request("getLessonDetailById");
        click("立即报名");
        request("userApplyLesson");
        settle();
        assertEquals(null, nextActivity(activity));
        assertTrue(shownTexts().contains("立即报名"));
    }

    /**
     * After the first pack loads as free, the detail of the summer pack fails. The screen still
     * shows 立即领取, but tapping it must not claim anything, so no userGetFreeLesson is sent for the
     * earlier pack's lid 7.
     */
    @Test
    public void aPackWhoseDetailFailedIsNotClaimedAsThePackBefore() {
        loggedIn();
        answer("getlessonClassCategoryList", HOLIDAY);
        answer("getLessonDetailById", "{\"base_data\":{\"lid\":7,\"title\":\"寒假礼包\",\"oprice\":9900,\"dprice\":0,\"free_flag\":\"Y\"},\"image_list\":[]}");
        HolidayTestActivity activity = start(HolidayTestActivity.class,
                new Intent(context(), HolidayTestActivity.class).putExtra("title", "假期学习礼包"));
        request("getlessonClassCategoryList");
        row(activity.findViewById(R.id.rv_ht_title), 0);
        row(activity.findViewById(R.id.rv_ht_vip), 0);
        assertEquals("7", request("getLessonDetailById").param().get("lid").getAsString());
        assertTrue(shownTexts().contains("立即领取"));

        backend.answer("getLessonDetailById", "{\"ServerNo\":400,\"ServerTime\":1,\"ResultData\":\"网络错误\"}");
        // Clearing the recorded requests makes the next detail read return the request for lid 8
        // rather than the earlier one for lid 7.
        backend.clearRequests();
        row(activity.findViewById(R.id.rv_ht_title), 1).findViewById(R.id.rl_hwc).performClick();
        row(activity.findViewById(R.id.rv_ht_title), 1);
        row(activity.findViewById(R.id.rv_ht_vip), 0);
        assertEquals("8", request("getLessonDetailById").param().get("lid").getAsString());
        click("立即领取");
        settle();
        assertNull(backend.lastRequest("userGetFreeLesson"));
    }
}
