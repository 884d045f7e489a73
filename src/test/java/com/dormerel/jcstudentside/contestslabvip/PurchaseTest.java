/*
 * Robolectric tests for the daily sign-in page and VIP purchase. Sign-in tests load one fixed
 * SIGN_INFO reply, check the period stats and rewards, then claim a reward or open the help page.
 * The VIP test picks a plan and places an order with no payment result following, then checks that
 * the stored VIP state is untouched. The last test shows the membership popup over a host screen
 * and follows it to the VIP screen.
 */
package com.dormerel.jcstudentside.contestslabvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.dayClock.DayClockActivity;
import com.dormerel.jcstudentside.newmy.AgreementActivity;
import com.dormerel.jcstudentside.search.pop.JoinMembershipPopWindow1;
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils;
import com.dormerel.jcstudentside.vip.VipShowActivity;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs C27 (daily sign-in rewards), C28 (VIP purchase). */
public class PurchaseTest extends AreaTest {

    /**
     * Two reward steps, day 3 with id 5 and day 7 with id 6; the id of a tapped step is what
     * exchangeReward sends as setting_id.
     */
    private static final String SIGN_INFO = "{\"base_data\":{\"total_signin_days\":12,\"continue_signin_days\":3},"
            + "\"month_data\":{\"first_day\":\"12-01\",\"last_day\":\"12-31\",\"period_setting\":["
            + "{\"id\":5,\"day\":3,\"gold\":10,\"receive_status\":1},{\"id\":6,\"day\":7,\"gold\":30,\"receive_status\":-1}]}}";
    /**
     * dprice is shown divided by 100, so 19900 appears as 199; list order decides row index, so
     * row 1 is the L2 plan.
     */
    private static final String VIP_PLANS = "{\"list\":[{\"lid\":\"L1\",\"title\":\"年卡会员\",\"summary\":\"365天\",\"dprice\":\"19900\",\"description\":\"原价299\"},"
            + "{\"lid\":\"L2\",\"title\":\"月卡会员\",\"summary\":\"30天\",\"dprice\":\"2900\",\"description\":\"原价39\"}],"
            + "\"vip_data\":{\"status\":\"1\",\"end_time\":\"\"}}";

    @Test
    public void dailySignInShowsStatsAndClaimsAReward() {
        loggedIn();
        answer("getUserSigninInfo1", SIGN_INFO);
        // The reply is a bare JSON string, and that string is what the toast shows after claiming.
        answer("exchangeReward", "\"领取成功\"");
        DayClockActivity activity = start(DayClockActivity.class);
        request("getUserSigninInfo1");
        assertTrue(shownTexts().containsAll(List.of("12-01~12-31", "12", "3", "坚持3天", "坚持7天", "10", "30")));

        // Tapping the reward in row 0 claims the first step, so the request carries setting_id 5
        // under category SIGNIN.
        row(activity.findViewById(R.id.rv_dc), 0).findViewById(R.id.ll_dc_reward).performClick();
        JsonObject param = request("exchangeReward").param();
        assertEquals("SIGNIN", param.get("category").getAsString());
        assertEquals(5, param.get("setting_id").getAsInt());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInHelpOpensTheIntroductionPage() {
        loggedIn();
        answer("getUserSigninInfo1", SIGN_INFO);
        // The help link's URL comes from getSystemUrl and is handed to AgreementActivity in the
        // url extra.
        answer("getSystemUrl", "{\"introduction\":{\"sign_introduction\":\"http://help.example/sign\"}}");
        DayClockActivity activity = start(DayClockActivity.class);
        click("如何打卡");
        request("getSystemUrl");
        Intent next = nextActivity(activity);
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://help.example/sign", next.getStringExtra("url"));
    }

    @Test
    public void vipPurchaseWithoutPaymentUnlocksNothing() {
        loggedIn();
        // Set beforehand so the final assertion can prove the order left the stored state as it
        // was.
        SharedPreferencesUtils.setVipState(context(), "1");
        answer("getVipLessonList", VIP_PLANS);
        answer("getStuUserInfo", "{\"nickname\":\"小林\",\"avatar\":\"a.png\"}");
        answer("payOrder", "\"app_id=2021000000000000&biz_content=%7B%7D&sign=x\"");
        VipShowActivity activity = start(VipShowActivity.class);
        request("getVipLessonList");
        request("getStuUserInfo");
        assertTrue(shownTexts().containsAll(List.of("您还不是VIP哦，开通立享特权~", "小林", "年卡会员", "199", "月卡会员")));

        // Selecting row 1 makes the pay button order the second plan, so payOrder carries lid L2.
        row(activity.findViewById(R.id.rv_vip), 1).findViewById(R.id.rl_vip).performClick();
        activity.findViewById(R.id.btn_vip_pay).performClick();
        JsonObject param = request("payOrder").param();
        assertEquals("L2", param.get("lid").getAsString());
        assertEquals("4", param.get("type").getAsString());
        // settle() lets pending work after the order finish; no success toast may appear and the
        // stored VIP state stays 1.
        settle();
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", SharedPreferencesUtils.getVipState(context()));
    }

    @Test
    public void membershipGateLeadsToTheVipScreen() {
        // Needs no login; any activity can host the popup, which is shown centred on its decor
        // view.
        AgreementActivity host = start(AgreementActivity.class);
        new JoinMembershipPopWindow1(host).showAtLocation(host.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        idle();
        click("加入会员");
        assertEquals(VipShowActivity.class.getName(), nextActivity(host).getComponent().getClassName());
    }
}
