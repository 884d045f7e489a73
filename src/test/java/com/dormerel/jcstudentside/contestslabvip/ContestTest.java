/*
 * Walks the contest screens from the activity list. contest builds a one-item list whose
 * join_status and is_need_signup decide where the row's button leads; openFromList registers it,
 * clicks the row and returns the started intent. challenge builds the challenge screen's intent
 * directly for tests that begin there. Sign-up goes through the rules screen, the entry form, the
 * school search and an avatar upload before joinActive is posted, while a contest with no entry
 * form joins at once from the rules screen. The challenge screen then shows the answer sheet, the
 * score or the not-started state, depending on the getUserAbilityActivityInfo answer.
 */
package com.dormerel.jcstudentside.contestslabvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.function.FunctionAnswerActivity;
import com.dormerel.jcstudentside.function.FunctionListActivity;
import com.dormerel.jcstudentside.function.FunctionReportActivity;
import com.dormerel.jcstudentside.team.CreateTeamActivity;
import com.dormerel.jcstudentside.team.SearchSchoolActivity;
import com.dormerel.jcstudentside.team.TeamChallengeActivity;
import com.dormerel.jcstudentside.team.TeamRankHomeActivity;
import com.dormerel.jcstudentside.team.TeamSignUpActivity;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs B11 (sign up for a competition) and B12 (knowledge contest). */
public class ContestTest extends AreaTest {

    /**
     * Activity list answer holding one contest, act5, where only join status and the signup need
     * vary; duration 30 travels on as the answer_time extra 30.
     */
    private static String contest(String joined, String needSignup) {
        return "{\"data\":[{\"active_guid\":\"act5\",\"active_name\":\"知识竞赛\",\"category\":\"CULTURAL_KNOWLEDGE_COMPETITION\","
                + "\"school_code\":\"\",\"school_name\":\"\",\"start_time\":\"2020-01-01\",\"end_time\":\"2099-12-31\",\"duration\":30,"
                + "\"rule\":\"<p>规则</p>\",\"reward\":\"<p>奖品</p>\",\"join_status\":\"" + joined + "\",\"is_need_signup\":\"" + needSignup
                + "\",\"status\":2,\"cover_url\":\"\"}]}";
    }

    /** The row's button in the activity list, clicked; returns the screen it starts. */
    private static Intent openFromList(String joined, String needSignup) {
        // Registered before the list starts, because the list fetches as soon as it opens.
        answer("activityList", contest(joined, needSignup));
        FunctionListActivity list = start(FunctionListActivity.class);
        request("activityList");
        row(list.findViewById(R.id.rv_fl), 0).findViewById(R.id.btn_fl).performClick();
        return nextActivity(list);
    }

    /**
     * The extras a challenge screen receives, matching the contest built by contest: same guid,
     * rule, reward, category and answer time.
     */
    private static Intent challenge() {
        return new Intent(context(), TeamChallengeActivity.class).putExtra("active_guid", "act5").putExtra("title", "知识竞赛")
                .putExtra("content", "<p>规则</p>").putExtra("reward", "<p>奖品</p>").putExtra("answer_time", "30")
                .putExtra("category", "CULTURAL_KNOWLEDGE_COMPETITION");
    }

    @Test
    public void b11_signUpWithAnEntry() throws Exception {
        loggedIn();
        // Not joined and an entry needed: the row opens the rules screen.
        Intent signUp = openFromList("0", "1");
        assertEquals(TeamSignUpActivity.class.getName(), signUp.getComponent().getClassName());
        TeamSignUpActivity rules = start(TeamSignUpActivity.class, signUp);
        assertTrue(shownTexts().contains("知识竞赛"));
        rules.findViewById(R.id.btn_tsu).performClick();
        Intent form = nextActivity(rules);
        assertEquals(CreateTeamActivity.class.getName(), form.getComponent().getClassName());

        CreateTeamActivity create = start(CreateTeamActivity.class, form);
        // The school field opens the school search screen, whose result comes back to the form.
        create.findViewById(R.id.tv_ct_school).performClick();
        Intent search = nextActivity(create);
        assertEquals(SearchSchoolActivity.class.getName(), search.getComponent().getClassName());

        answer("searchSchoolsByName", "[{\"school_code\":\"s1\",\"school_name\":\"第一中学\"}]");
        SearchSchoolActivity schools = start(SearchSchoolActivity.class, search);
        ((EditText) schools.findViewById(R.id.et_ss_school)).setText("一中");
        // Typing into the search field sends the keyword straight away.
        assertEquals("一中", request("searchSchoolsByName").param().get("keyword").getAsString());
        row(schools.findViewById(R.id.rv_ss), 0).performClick();
        // Picking a school finishes the search with RESULT_OK; the result is handed to the form by
        // hand, with the search intent as the original request, and the school name then shows in
        // the form.
        assertEquals(Activity.RESULT_OK, shadowOf(schools).getResultCode());
        shadowOf(create).receiveResult(search, Activity.RESULT_OK, shadowOf(schools).getResultIntent());
        assertTrue(shownTexts().contains("第一中学"));

        ((EditText) create.findViewById(R.id.et_ct_name)).setText("小林");
        create.findViewById(R.id.btn_ct_create).performClick();
        // The avatar is checked after the name: with a name but no photo the form stops at the
        // avatar prompt.
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        File photo = File.createTempFile("avatar", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // callBack with the temp file's path triggers the upload, and the path field of that
        // upload is what joinActive later sends as avatar.
        create.callBack(photo.getPath(), "1");
        String avatar = request("upload").field("path");

        answer("joinActive", "\"报名成功\"");
        create.findViewById(R.id.btn_ct_create).performClick();
        // joinActive carries the guid from the list, the typed name, school code s1 from the
        // search result and the uploaded avatar.
        JsonObject param = request("joinActive").param();
        assertEquals("act5", param.get("active_guid").getAsString());
        assertEquals("小林", param.get("nick_name").getAsString());
        assertEquals("s1", param.get("school_code").getAsString());
        assertEquals(avatar, param.get("avatar").getAsString());
        // A successful join goes on to the challenge screen, with answer_time 30 from the
        // contest's duration.
        Intent next = nextActivity(create);
        assertEquals(TeamChallengeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("30", next.getStringExtra("answer_time"));
    }

    @Test
    public void b11_signUpWithoutAnEntryJoinsAtOnce() {
        loggedIn();
        // Not joined and no entry needed: the rules screen's button joins directly.
        TeamSignUpActivity rules = start(TeamSignUpActivity.class, openFromList("0", "0"));
        answer("joinActive", "\"报名成功\"");
        rules.findViewById(R.id.btn_tsu).performClick();
        JsonObject param = request("joinActive").param();
        assertEquals("act5", param.get("active_guid").getAsString());
        // No form was filled, so nick_name is sent empty.
        assertEquals("", param.get("nick_name").getAsString());
        assertEquals(TeamChallengeActivity.class.getName(), nextActivity(rules).getComponent().getClassName());
    }

    @Test
    public void b12_runningContestOpensTheAnswerSheet() {
        loggedIn();
        // Already joined: the row skips sign-up and opens the challenge screen.
        Intent joined = openFromList("1", "1");
        assertEquals(TeamChallengeActivity.class.getName(), joined.getComponent().getClassName());
        // has_tested false together with the running activity info makes the answer button appear.
        answer("getUserAbilityActivityInfo", "{\"has_tested\":false," + TeamTest.RUNNING
                + ",\"user_data\":{\"number\":\"1042\",\"nick_name\":\"小林\",\"school_name\":\"一中\",\"favor_cnt\":3}}");
        TeamChallengeActivity page = start(TeamChallengeActivity.class, joined);
        assertEquals("act5", request("getUserAbilityActivityInfo").param().get("active_guid").getAsString());
        // The number, nick name, school and favor count from user_data appear, with the school
        // behind its label.
        assertTrue(shownTexts().containsAll(List.of("知识竞赛", "小林", "学校：一中", "1042", "3", "去答题")));
        click("去答题");
        Intent sheet = nextActivity(page);
        assertEquals(FunctionAnswerActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals("act5", sheet.getStringExtra("guid"));
        // The contest's category string arrives in the sheet's extras as the int 1.
        assertEquals(1, sheet.getIntExtra("category", 0));
        assertEquals("30", sheet.getStringExtra("answer_time"));

        // The report link opens the report screen for the same guid.
        page.findViewById(R.id.tv_tr_report).performClick();
        Intent report = nextActivity(page);
        assertEquals(FunctionReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("act5", report.getStringExtra("guid"));
    }

    @Test
    public void b12_answeredContestShowsTheScoreAndRanking() {
        loggedIn();
        // has_tested true switches the page to the finished state.
        answer("getUserAbilityActivityInfo", "{\"has_tested\":true," + TeamTest.RUNNING
                + ",\"user_data\":{\"nick_name\":\"小林\",\"favor_cnt\":0,\"score\":90,\"use_time\":125}}");
        TeamChallengeActivity page = start(TeamChallengeActivity.class, challenge());
        request("getUserAbilityActivityInfo");
        // use_time 125 is shown as minutes and seconds: 125 / 60 = 2 and 125 % 60 = 5, giving
        // 2′5″.
        assertTrue(shownTexts().containsAll(List.of("您的比赛已结束", "90", "2′5″")));
        click("查看排行");
        Intent rank = nextActivity(page);
        assertEquals(TeamRankHomeActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals("act5", rank.getStringExtra("activeGuid"));
    }

    @Test
    public void b12_contestNotStartedCannotBeAnswered() {
        loggedIn();
        // A start_time in 2099 puts the contest in the future, so the answer button shows the
        // not-started label.
        answer("getUserAbilityActivityInfo", "{\"has_tested\":false,\"active_info\":{\"start_time\":\"2099-01-01 00:00:00\","
                + "\"end_time\":\"2099-12-31 00:00:00\"},\"user_data\":{\"favor_cnt\":0}}");
        TeamChallengeActivity page = start(TeamChallengeActivity.class, challenge());
        request("getUserAbilityActivityInfo");
        click("比赛尚未开始");
        // Clicking it only shows a toast and starts nothing.
        assertEquals("活动还未开始", ShadowToast.getTextOfLatestToast());
        assertNull(nextActivity(page));
    }
}
