/*
 * Drives the homework report and question analysis screens against canned "teaHomeworkReport"
 * replies, then checks what they show and what they launch. The question helper builds one
 * single-choice question, and REPORT embeds two copies of it: one in question_map and one in
 * word_map, so each list gets exactly one row. Each test logs in and registers the reply before
 * starting the screen, so the screen's first request finds it, and then reads back the sent
 * parameters. Membership is set through SharedPreferencesUtils before an analysis screen starts,
 * and it decides whether the explanation is shown.
 */
package com.dormerel.jcstudentside.homeworkerrorbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils;
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkReportActivity;
import com.dormerel.jcstudentside.ui.activity.report.AnalysisActivity;
import java.util.List;
import org.junit.Test;

/** Job A12: a homework report, and a question's analysis whose explanation is for members. */
public class HomeworkReportTest extends AreaTest {
    /**
     * Option o1 is listed first and o2 second. Because o2 is the key and o1 the user's pick, the
     * screens render the key as "B" and the given answer as "A". The right argument fills
     * user_is_right, and the title is the text the tests tap to find the row.
     */
    static String question(String guid, String title, String right) {
        return "{\"category_id\":1,\"question_guid\":\"" + guid + "\",\"title\":\"" + title + "\",\"category_name\":\"单选\",\"child_flag\":\"N\",\"score\":\"5\","
                + "\"user_is_right\":\"" + right + "\",\"user_get_score\":\"5\",\"audio_resources_url\":\"\",\"title_img_url\":\"\",\"answer_detail\":\"<p>因为</p>\","
                + "\"option_data\":[{\"option_guid\":\"o1\",\"content\":\"あ\"},{\"option_guid\":\"o2\",\"content\":\"い\"}],"
                + "\"right_option_data\":[{\"option_guid\":\"o2\"}],\"user_answer_data\":[{\"option_guid\":\"o1\"}]}";
    }

    /**
     * use_time 125 is shown as "2'5”" (125 / 60 = 2 minutes, 125 % 60 = 5 seconds).
     * recent_join_work_data is left as an empty array so other tests can swap it out with a plain
     * string replace.
     */
    static final String REPORT = "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{"
            + "\"statistical_data\":{\"user_score\":\"8\",\"avg_score\":\"7\",\"max_score\":\"10\",\"min_score\":\"3\",\"use_time\":125,\"user_right_rate\":\"80\",\"rank_num\":\"2\"},"
            + "\"knowledge_data\":[{\"detail_name\":\"て形\",\"loss_rate\":\"25\",\"detail_guid\":\"k1\"}],"
            + "\"question_map\":[" + question("q1", "问题一", "N") + "],"
            + "\"word_map\":[" + question("q2", "单词一", "Y") + "],\"recent_join_work_data\":[]}}";

    @Test
    public void reportListsQuestionsAndWordsApart() {
        loggedIn();
        backend.answer("teaHomeworkReport", REPORT);
        Intent intent = new Intent(context(), HomeWorkReportActivity.class).putExtra("guid", "w1").putExtra("class_guid", "-1");
        HomeWorkReportActivity activity = start(HomeWorkReportActivity.class, intent);
        // The "guid" extra reaches the server as work_guid.
        assertEquals("w1", request("teaHomeworkReport").param().get("work_guid").getAsString());
        layoutAll();
        List<String> shown = shownTexts();
        assertTrue(shown.contains("8"));
        assertTrue(shown.contains("2'5\u201d"));
        // The single knowledge point is shown numbered from 1 with leading spaces, and this exact
        // string is tapped below.
        assertTrue(shown.contains("   1、て形"));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.rv_report_question)).getAdapter().getItemCount());
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.rv_word)).getAdapter().getItemCount());

        // Tapping the first question opens the analysis at father 0 and son -1 with isFrom 1, the
        // same values analysisIntent passes.
        tap("问题一");
        Intent analysis = nextActivity(activity);
        assertEquals(AnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals(0, analysis.getIntExtra("father", -1));
        assertEquals(-1, analysis.getIntExtra("son", 0));
        assertEquals(1, analysis.getIntExtra("isFrom", 0));

        // Tapping a knowledge point opens a dialog, which is found by its "取消" button.
        tap("   1、て形");
        assertNotNull(findText("取消"));
    }

    /**
     * isFree 1 marks the item as free, which shows the explanation even when the membership has
     * ended, as the last test checks.
     */
    private static Intent analysisIntent(int isFree) {
        return new Intent(context(), AnalysisActivity.class).putExtra("father", 0).putExtra("son", -1).putExtra("guid", "w1")
                .putExtra("class_guid", "-1").putExtra("isFrom", 1).putExtra("isFree", isFree);
    }

    @Test
    public void explanationIsForMembersOnly() {
        loggedIn();
        backend.answer("teaHomeworkReport", REPORT);
        // With no membership set and isFree 0, the explanation stays hidden and the mosaic cover
        // shows instead; clicking the cover opens a dialog.
        AnalysisActivity activity = start(AnalysisActivity.class, analysisIntent(0));
        request("teaHomeworkReport");
        assertEquals("B", ((android.widget.TextView) activity.findViewById(R.id.tv_right_answer)).getText().toString());
        assertEquals("A", ((android.widget.TextView) activity.findViewById(R.id.tv_analysis_answer)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_analysis_detail).getVisibility());
        View mosaic = activity.findViewById(R.id.iv_mosaic_vip);
        assertEquals(View.VISIBLE, mosaic.getVisibility());
        mosaic.performClick();
        assertNotNull(findText("取消"));
    }

    @Test
    public void anUnansweredQuestionWithoutAKeyStillShowsItsAnalysis() {
        loggedIn();
        // Empties both answer arrays of q1 by plain string replace, so the search text must match
        // question's output exactly or the reply is left unchanged.
        String unanswered = question("q1", "问题一", "N").replace("\"right_option_data\":[{\"option_guid\":\"o2\"}],\"user_answer_data\":[{\"option_guid\":\"o1\"}]",
                "\"right_option_data\":[],\"user_answer_data\":[]");
        backend.answer("teaHomeworkReport", REPORT.replace(question("q1", "问题一", "N"), unanswered));
        AnalysisActivity activity = start(AnalysisActivity.class, analysisIntent(0));
        request("teaHomeworkReport");
        // With no key and no answer the screen shows placeholder texts, yet both options still
        // appear in rv_analysis.
        assertEquals("暂无", ((android.widget.TextView) activity.findViewById(R.id.tv_right_answer)).getText().toString());
        assertEquals("您未作答", ((android.widget.TextView) activity.findViewById(R.id.tv_analysis_answer)).getText().toString());
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.rv_analysis)).getAdapter().getItemCount());
    }

    @Test
    public void membersAndFreeItemsSeeTheExplanation() {
        loggedIn();
        // VIP state "2" with an end date far ahead counts as a member: the explanation shows and
        // the mosaic is hidden.
        SharedPreferencesUtils.setVipState(context(), "2");
        SharedPreferencesUtils.setVipTime(context(), "2099-12-31");
        backend.answer("teaHomeworkReport", REPORT);
        AnalysisActivity member = start(AnalysisActivity.class, analysisIntent(0));
        request("teaHomeworkReport");
        assertEquals(View.VISIBLE, member.findViewById(R.id.tv_analysis_detail).getVisibility());
        assertEquals(View.GONE, member.findViewById(R.id.iv_mosaic_vip).getVisibility());

        // Moving the end date into the past hides the explanation again with the same state value.
        // clearRequests makes the next request() match this screen's own call rather than the
        // earlier one.
        SharedPreferencesUtils.setVipTime(context(), "2000-01-01");
        backend.clearRequests();
        AnalysisActivity expired = start(AnalysisActivity.class, analysisIntent(0));
        request("teaHomeworkReport");
        assertEquals(View.GONE, expired.findViewById(R.id.tv_analysis_detail).getVisibility());

        backend.clearRequests();
        // With the same ended membership, the explanation shows when the item is marked free.
        AnalysisActivity free = start(AnalysisActivity.class, analysisIntent(1));
        request("teaHomeworkReport");
        assertEquals(View.VISIBLE, free.findViewById(R.id.tv_analysis_detail).getVisibility());
    }
}
