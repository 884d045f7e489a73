/*
 * Drives three report screens against canned backend replies and checks what each screen requests
 * and shows. Each test logs in, queues a JSON reply under a backend method name and starts the
 * activity with the intent extras it reads. It then looks up the request the screen sent and lays
 * out the views before reading any text. The word and objective reports reuse the shared
 * HomeworkReportTest.REPORT reply, the objective one with its recent-work list filled in. The
 * photo-answer report needs two replies: the answer sheet and the original question images.
 */
package com.dormerel.jcstudentside.homeworkerrorbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.report.HomeWorkReportTwoActivity;
import com.dormerel.jcstudentside.report.NewReportActivity;
import com.dormerel.jcstudentside.report.NewReportThreeActivity;
import com.dormerel.jcstudentside.test.MyTestAnalysisActivity;
import com.github.mikephil.charting.charts.BarChart;
import org.junit.Test;

/** Job C20: the word, photo-answer and objective homework reports. */
public class HomeworkReportsTest extends AreaTest {
    /**
     * The word report takes its work id from the workId extra and must send it as work_guid.
     * Tapping 解析 opens the analysis screen, which is started here from the captured intent to
     * check that the question arrives with its right and chosen answers.
     */
    @Test
    public void wordReportOpensAWordsAnalysis() {
        loggedIn();
        backend.answer("teaHomeworkReport", HomeworkReportTest.REPORT);
        Intent intent = new Intent(context(), NewReportActivity.class).putExtra("workId", "w5").putExtra("class_guid", "c1");
        NewReportActivity activity = start(NewReportActivity.class, intent);
        assertEquals("w5", request("teaHomeworkReport").param().get("work_guid").getAsString());
        layoutAll();
        assertTrue(shownTexts().contains("80%"));
        tap("解析");
        Intent analysis = nextActivity(activity);
        assertEquals(MyTestAnalysisActivity.class.getName(), analysis.getComponent().getClassName());

        MyTestAnalysisActivity shown = start(MyTestAnalysisActivity.class, analysis);
        layoutAll();
        assertEquals("正确答案：B", ((TextView) shown.findViewById(R.id.tv_mta_right)).getText().toString());
        assertEquals("我的答案：A", ((TextView) shown.findViewById(R.id.tv_mta_my)).getText().toString());
        assertTrue(shownTexts().contains("い"));
    }

    @Test
    public void photoAnswerReportShowsQuestionImages() {
        loggedIn();
        // use_time is in seconds, so 135 becomes 2 minutes 15 seconds and shows below as 2'15”.
        // The single student row supplies the 5分 score line.
        backend.answer("userReportAnswerSheet", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"personal_score\":\"18\",\"average\":\"15\",\"highest_score\":\"20\","
                + "\"lowest_score\":\"9\",\"use_time\":135,\"student\":[{\"is_right\":\"Y\",\"score\":\"5\",\"category_id\":\"1\",\"answer\":\"B\"}]}}");
        backend.answer("checkUserAnswerSheet", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"original_question\":{"
                + "\"question_img_list\":[{\"url\":\"q1.png\"},{\"url\":\"q2.png\"}],\"answer_img_list\":[{\"url\":\"a1.png\"}]}}}");
        Intent intent = new Intent(context(), HomeWorkReportTwoActivity.class).putExtra("work_guid", "w3").putExtra("class_guid", "c1");
        HomeWorkReportTwoActivity activity = start(HomeWorkReportTwoActivity.class, intent);
        // Both replies feed the screen: the summary and rows come from the answer sheet, and the
        // image lists come from the original question.
        request("userReportAnswerSheet");
        request("checkUserAnswerSheet");
        layoutAll();
        assertTrue(shownTexts().contains("18"));
        assertTrue(shownTexts().contains("2'15\u201d"));
        assertTrue(shownTexts().contains("5分"));
        // The question and answer buttons share one list, rv_r_t. The question button opens the
        // ll_a_q panel with the two question images, then the answer button refills the list with
        // the single answer image and retitles the panel.
        activity.findViewById(R.id.btn_hwr_q).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_a_q).getVisibility());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_r_t)).getAdapter().getItemCount());
        activity.findViewById(R.id.btn_hwr_a).performClick();
        assertEquals("查看正确答案", ((TextView) activity.findViewById(R.id.tv_hwr_title)).getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_r_t)).getAdapter().getItemCount());
    }

    /**
     * Binds one view holder to four rows in turn, as a RecyclerView does when it recycles a row,
     * so a field set by one bind and left alone by the next would show up here. Row 1 has a null
     * answer after row 0's B, so its choice text must be empty. Row 2 (category 7) has an answer
     * image, so the image shows. Row 3 (category 8) has none, so the image row 2 made visible must
     * be hidden again.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledAnswerRowShowsOnlyItsOwnAnswer() {
        loggedIn();
        backend.answer("userReportAnswerSheet", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"personal_score\":\"10\",\"average\":\"10\",\"highest_score\":\"10\","
                + "\"lowest_score\":\"10\",\"use_time\":0,\"student\":["
                + "{\"score\":\"5\",\"category_id\":\"1\",\"answer\":\"B\"},{\"score\":\"0\",\"category_id\":\"1\",\"answer\":null},"
                + "{\"score\":\"5\",\"category_id\":\"7\",\"teacher_img_list\":[],\"answer_img_list\":[{\"url\":\"a1.png\"}]},"
                + "{\"score\":\"0\",\"category_id\":\"8\",\"teacher_img_list\":[]}]}}");
        backend.answer("checkUserAnswerSheet", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"original_question\":{\"question_img_list\":[],\"answer_img_list\":[]}}}");
        Intent intent = new Intent(context(), HomeWorkReportTwoActivity.class).putExtra("work_guid", "w3").putExtra("class_guid", "c1");
        HomeWorkReportTwoActivity activity = start(HomeWorkReportTwoActivity.class, intent);
        request("userReportAnswerSheet");
        request("checkUserAnswerSheet");
        RecyclerView list = activity.findViewById(R.id.rv_report);
        // getAdapter returns a wildcard type, so this cast lets the test call onCreateViewHolder
        // and onBindViewHolder directly, with view type 0.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_user_choose)).getText().toString());
        adapter.onBindViewHolder(row, 2);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_hr_item).getVisibility());
        adapter.onBindViewHolder(row, 3);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.iv_hr_item).getVisibility());
    }

    @Test
    public void objectiveReportLabelsEachRecentWork() {
        loggedIn();
        // Builds five recent-work entries, with a comma before every entry but the first, and
        // splices them into the shared reply in place of its empty list.
        StringBuilder recent = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            recent.append(i > 1 ? "," : "").append("{\"work_name\":\"作业").append(i).append("\",\"user_right_rate\":\"80\",\"avg_right_rate\":\"70\"}");
        }
        backend.answer("teaHomeworkReport", HomeworkReportTest.REPORT.replace("\"recent_join_work_data\":[]", "\"recent_join_work_data\":[" + recent + "]"));
        Intent intent = new Intent(context(), NewReportThreeActivity.class).putExtra("workId", "w2").putExtra("class_guid", "c1");
        NewReportThreeActivity activity = start(NewReportThreeActivity.class, intent);
        request("teaHomeworkReport");
        assertEquals("8", ((TextView) activity.findViewById(R.id.tv_nrt_score1)).getText().toString());
        BarChart chart = activity.findViewById(R.id.bc_nrt);
        for (int i = 1; i <= 5; i++) {
            // Each bar label is read at x = i + 0.4 for i from 1 to 5 and must name the matching
            // work, so the axis formatter has to map those positions to the entries in order.
            assertEquals("作业" + i, chart.getXAxis().getValueFormatter().getFormattedValue(i + 0.4f, chart.getXAxis()));
        }
        // The 知识点得分率 tab swaps the work panel for the knowledge panel.
        tap("知识点得分率");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_hrn_knowledge).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_hrn_work).getVisibility());
    }
}
