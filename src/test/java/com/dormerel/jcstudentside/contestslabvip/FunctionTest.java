/*
 * Covers the activity list, ability evaluation, answer report and leaderboard screens with a
 * stubbed backend. evaluationList() stubs one ABILITY_EVALUATION entry whose school_code the
 * caller chooses, opens the list and taps the entry's button. The two C16 tests therefore differ
 * only in whether the entry's school matches the school the list request sends. The evaluation
 * tests start FunctionAnswerActivity directly with guid, category and answer_time extras and read
 * back each submitAbilityEvaluationAnswer. The leaderboard tests share RANKING and check both what
 * is shown and how the request is signed.
 */
package com.dormerel.jcstudentside.contestslabvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import backend.Backend;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.function.FunctionAnswerActivity;
import com.dormerel.jcstudentside.function.FunctionDetailActivity;
import com.dormerel.jcstudentside.function.FunctionListActivity;
import com.dormerel.jcstudentside.function.FunctionReportActivity;
import com.dormerel.jcstudentside.rank.RankActivity;
import com.dormerel.jcstudentside.tool.MD5;
import com.dormerel.jcstudentside.ui.activity.school.SchoolActivity;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs C16 (activities), C17 (evaluation), C18 (report and analysis), C19 (leaderboard). */
public class FunctionTest extends AreaTest {

    /**
     * Two ranked rows plus the user's own entry under userRanking. Ranks are shown with a TOP
     * prefix, questionCnt with 题 and score with 分, so rank 5, 18 and 80 show as TOP 5, 18题 and
     * 80分.
     */
    private static final String RANKING = "{\"data\":[{\"userName\":\"高桥\",\"questionCnt\":20,\"score\":\"98\",\"rank\":\"1\"},"
            + "{\"userName\":\"李华\",\"questionCnt\":20,\"score\":\"95\",\"rank\":\"2\"}],"
            + "\"userRanking\":{\"userName\":\"小林\",\"questionCnt\":18,\"score\":\"80\",\"rank\":\"5\"}}";

    /**
     * Two single-choice questions, each with one option, under difficult_level 3. The sheet
     * therefore starts at progress 1/2, and a full submission carries two answers.
     */
    private static final String QUESTIONS = "{\"base_data\":{\"difficult_level\":\"3\"},\"question_map\":["
            + "{\"category_id\":1,\"question_guid\":\"q1\",\"title\":\"<p>一</p>\",\"category_name\":\"单选\",\"child_flag\":\"N\",\"score\":\"5\","
            + "\"option_data\":[{\"option_guid\":\"o1\",\"content\":\"あ\"}]},"
            + "{\"category_id\":1,\"question_guid\":\"q2\",\"title\":\"<p>二</p>\",\"category_name\":\"单选\",\"child_flag\":\"N\",\"score\":\"5\","
            + "\"option_data\":[{\"option_guid\":\"o2\",\"content\":\"い\"}]}]}";

    /**
     * The list request must filter by the school code demoorg. Passing that code makes the entry
     * the user's own school; any other code makes it another school's. The returned list has
     * already handled the tap, so callers read its next activity or a dialog from it.
     */
    private static FunctionListActivity evaluationList(String schoolCode) {
        answer("activityList", "{\"data\":[{\"active_guid\":\"act1\",\"active_name\":\"能力测评\",\"category\":\"ABILITY_EVALUATION\","
                + "\"school_code\":\"" + schoolCode + "\",\"school_name\":\"一中\",\"start_time\":\"2020-01-01 00:00:00\",\"end_time\":\"2099-12-31 00:00:00\","
                + "\"duration\":30,\"rule\":\"<p>说明</p>\",\"reward\":\"\",\"join_status\":\"0\",\"is_need_signup\":\"0\",\"status\":2,\"cover_url\":\"\"}]}");
        FunctionListActivity list = start(FunctionListActivity.class);
        assertEquals("demoorg", request("activityList").param().getAsJsonObject("where").get("school_code").getAsString());
        // idle() after the tap lets the screen either open the detail or show the set-school
        // dialog.
        row(list.findViewById(R.id.rv_fl), 0).findViewById(R.id.btn_fl).performClick();
        idle();
        return list;
    }

    /**
     * The detail shows the school as 一中杯, the tested count 128 from getUserAbilityActivityInfo,
     * and the start button. Starting passes guid act1 and answer_time "30" as string extras; the
     * 30 comes from the list entry's integer duration.
     */
    @Test
    public void c16_mySchoolsEvaluationOpensItsDetailAndTheAnswerSheet() {
        loggedIn();
        FunctionListActivity list = evaluationList("demoorg");
        assertTrue(shownTexts().containsAll(List.of("能力测评", "（一中杯）")));
        Intent detail = nextActivity(list);
        assertEquals(FunctionDetailActivity.class.getName(), detail.getComponent().getClassName());

        answer("getUserAbilityActivityInfo", "{\"has_tested\":false,\"tested_user_cnt\":\"128\"}");
        FunctionDetailActivity page = start(FunctionDetailActivity.class, detail);
        request("getUserAbilityActivityInfo");
        assertTrue(shownTexts().containsAll(List.of("一中杯", "128", "开始答题 >")));
        click("开始答题 >");
        Intent sheet = nextActivity(page);
        assertEquals(FunctionAnswerActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals("act1", sheet.getStringExtra("guid"));
        assertEquals("30", sheet.getStringExtra("answer_time"));
    }

    /**
     * For a school other than the user's, confirming the dialog opens SchoolActivity instead of
     * the detail.
     */
    @Test
    public void c16_anotherSchoolsEvaluationAsksToSetMySchool() {
        loggedIn();
        FunctionListActivity list = evaluationList("other");
        click("确定");
        assertEquals(SchoolActivity.class.getName(), nextActivity(list).getComponent().getClassName());
    }

    /**
     * With no option chosen, next is refused with 请先完成作答. btn_fd_sub followed by 提交 sends all
     * answers at once: difficult_level 3 from the batch and two entries in order, with q2 second.
     * The sheet then toasts 答题结束 and finishes.
     */
    @Test
    public void c17_evaluationIsSubmittedWhole() {
        loggedIn();
        answer("getAbilityEvaluationQuestions", QUESTIONS);
        FunctionAnswerActivity sheet = start(FunctionAnswerActivity.class, new Intent(context(), FunctionAnswerActivity.class)
                .putExtra("guid", "act1").putExtra("category", 1).putExtra("answer_time", "30"));
        assertEquals("act1", request("getAbilityEvaluationQuestions").param().get("work_guid").getAsString());
        assertEquals("1/2", ((TextView) sheet.findViewById(R.id.tv_hw_progress)).getText().toString());
        sheet.findViewById(R.id.btn_homework_next).performClick();
        assertEquals("请先完成作答", ShadowToast.getTextOfLatestToast());

        answer("submitAbilityEvaluationAnswer", QUESTIONS);
        sheet.findViewById(R.id.btn_fd_sub).performClick();
        click("提交");
        JsonObject param = request("submitAbilityEvaluationAnswer").param();
        assertEquals("3", param.get("difficult_level").getAsString());
        assertEquals(2, param.getAsJsonArray("answer_data").size());
        assertEquals("q2", param.getAsJsonArray("answer_data").get(1).getAsJsonObject().get("question_guid").getAsString());
        assertEquals("答题结束", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
    }

    /**
     * Started with category 2 and answer_time 0, tapping next after choosing an option submits at
     * once, and the reply brings the next batch. The second reply has no difficult_level, yet both
     * submissions must still send 3, and the second must answer q2 from the new batch.
     */
    @Test
    public void c17_aBatchWithoutALevelKeepsTheLevel() {
        loggedIn();
        String first = "{\"base_data\":{\"difficult_level\":\"3\"},\"question_map\":["
                + "{\"category_id\":1,\"question_guid\":\"q1\",\"title\":\"<p>一</p>\",\"category_name\":\"单选\",\"child_flag\":\"N\",\"score\":\"5\","
                + "\"option_data\":[{\"option_guid\":\"o1\",\"content\":\"あ\"}]}]}";
        answer("getAbilityEvaluationQuestions", first);
        FunctionAnswerActivity sheet = start(FunctionAnswerActivity.class, new Intent(context(), FunctionAnswerActivity.class)
                .putExtra("guid", "act1").putExtra("category", 2).putExtra("answer_time", "0"));
        request("getAbilityEvaluationQuestions");
        // Tapping rl_review_item in row 0 picks the only option, which next requires.
        row(sheet.findViewById(R.id.rv_home_work), 0).findViewById(R.id.rl_review_item).performClick();
        idle();

        // Removing the level key and renaming q1 to q2 makes a reply batch without difficult_level
        // that holds question q2.
        answer("submitAbilityEvaluationAnswer", first.replace("\"difficult_level\":\"3\"", "").replace("q1", "q2"));
        sheet.findViewById(R.id.btn_homework_next).performClick();
        assertEquals("3", request("submitAbilityEvaluationAnswer").param().get("difficult_level").getAsString());

        // Cleared so the following read returns the second submission, not the first.
        backend.clearRequests();
        row(sheet.findViewById(R.id.rv_home_work), 0).findViewById(R.id.rl_review_item).performClick();
        idle();
        sheet.findViewById(R.id.btn_homework_next).performClick();
        JsonObject param = request("submitAbilityEvaluationAnswer").param();
        assertEquals("3", param.get("difficult_level").getAsString());
        assertEquals("q2", param.getAsJsonArray("answer_data").get(0).getAsJsonObject().get("question_guid").getAsString());
    }

    /**
     * The report request names act1. The statistics show as plain numbers, and the single question
     * shows as "   1、问题一", with three leading spaces and its index. The sentence built from
     * ability_level N3 must not appear among the shown texts.
     */
    @Test
    public void c18_reportShowsTheScoreAndEachQuestion() {
        loggedIn();
        answer("getUserAnswerReport", "{\"statistical_data\":{\"user_score\":\"80\",\"rank\":\"5\",\"max_score\":\"98\",\"min_score\":\"40\","
                + "\"question_cnt\":\"20\",\"ability_level\":\"N3\"},\"knowledge_data\":[],\"question_map\":[{\"category_id\":1,\"question_guid\":\"q1\","
                + "\"title\":\"问题一\",\"child_flag\":\"N\",\"user_is_right\":\"N\",\"user_get_score\":\"0\",\"option_data\":[{\"option_guid\":\"o1\"}],"
                + "\"user_answer_data\":[{\"option_guid\":\"o1\"}]}],\"word_map\":[]}");
        FunctionReportActivity report = start(FunctionReportActivity.class, new Intent(context(), FunctionReportActivity.class)
                .putExtra("guid", "act1").putExtra("category", 1));
        assertEquals("act1", request("getUserAnswerReport").param().get("work_guid").getAsString());
        row(report.findViewById(R.id.rv_report_question), 0);
        assertTrue(shownTexts().containsAll(List.of("80", "5", "98", "40", "20", "   1、问题一")));
        assertNull(findText("经答题测评您的日语水平为：N3"));
    }

    /**
     * The request starts at page 1. The user's own entry from userRanking shows as TOP 5 with 18题
     * and 80分, and each list row shows its rank, e.g. the second entry as TOP 2.
     */
    @Test
    public void leaderboardShowsTheRanksAndMine() {
        loggedIn();
        answer("getActivityRanking", RANKING);
        start(RankActivity.class, new Intent(context(), RankActivity.class).putExtra("active_guid", "act1"));
        JsonObject param = request("getActivityRanking").param();
        assertEquals("act1", param.get("active_guid").getAsString());
        assertEquals(1, param.get("page").getAsInt());
        assertTrue(shownTexts().containsAll(List.of("排行榜", "TOP 5", "小林", "18题", "80分", "高桥", "98分", "TOP 2")));
    }

    /**
     * The expected signature is the MD5 of a concatenation in fixed order: the endpoint name, the
     * request's time and guid fields, the JSON parameter string, the token part and the code
     * field. Any change in order, or any missing field, gives a different hash.
     */
    @Test
    public void leaderboardRequestIsSignedOverTheEndpointName() {
        loggedIn();
        answer("getActivityRanking", RANKING);
        start(RankActivity.class, new Intent(context(), RankActivity.class).putExtra("active_guid", "act1"));
        Backend.Request r = request("getActivityRanking");
        // "49ad5e" is the part of the token loggedIn() stores that every signature mixes in.
        String expected = MD5.INSTANCE.md5("getActivityRanking" + r.field("time") + r.field("guid") + r.paramString() + "49ad5e" + r.field("code"));
        assertEquals(expected, r.field("signatures"));
    }
}
