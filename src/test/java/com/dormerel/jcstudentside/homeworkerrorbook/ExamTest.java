/*
 * Checks the class exam list, the exam report with its tabs, and the answer screen opened after an
 * exam's end. exam builds one list entry, so entries differ only in guid, name, completion flag
 * and time window. Depending on those fields, tapping an entry starts the answer screen, shows a
 * toast that the exam has not begun, or opens the report. The report loads its summary on start
 * and sends the question and knowledge requests only when their tabs are tapped.
 */
package com.dormerel.jcstudentside.homeworkerrorbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.dormerel.jcstudentside.test.MyTestActivity;
import com.dormerel.jcstudentside.test.MyTestAnalysisActivity;
import com.dormerel.jcstudentside.test.MyTestReportActivity;
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs B30 (a class's exams) and B31 (an exam report). */
public class ExamTest extends AreaTest {
    /**
     * Every field except the five given is fixed: category 7, checked, with a report list and a
     * teacher name; the arguments go into the JSON unescaped.
     */
    static String exam(String guid, String name, String complete, String start, String end) {
        return "{\"work_guid\":\"" + guid + "\",\"work_name\":\"" + name + "\",\"work_category_id\":7,\"complete_flag\":\"" + complete
                + "\",\"check_flag\":\"Y\",\"report_list_flag\":\"Y\",\"teacher_name\":\"王老师\",\"start_time\":\"" + start + "\",\"end_time\":\"" + end + "\"}";
    }

    @Test
    public void examsOpenWhileRunningAndReportWhenDone() {
        loggedIn();
        backend.answer("homeworkStuList", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"total\":3,\"data\":["
                + exam("e1", "期中考试", "N", "2000-01-01 08:00:00", "2099-01-01 08:00:00") + ","
                + exam("e2", "期末考试", "N", "2099-01-01 08:00:00", "2099-02-01 08:00:00") + ","
                + exam("e3", "月考", "Y", "2000-01-01 08:00:00", "2000-02-01 08:00:00") + "]}}");
        // from 2 with class id c1 makes the list ask for list_type 3 and class_guid c1 inside a
        // where object.
        Intent intent = new Intent(context(), MyTestActivity.class).putExtra("from", "2").putExtra("id", "c1");
        MyTestActivity activity = start(MyTestActivity.class, intent);
        JsonObject where = request("homeworkStuList").param().getAsJsonObject("where");
        assertEquals(3, where.get("list_type").getAsInt());
        assertEquals("c1", where.get("class_guid").getAsString());

        // 期中考试 is unfinished and its window covers now, so it opens the answer screen in exam
        // mode, with myTest 1 and its end_time passed as endTime.
        tap("期中考试");
        Intent answer = nextActivity(activity);
        assertEquals(HomeWorkActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(1, answer.getIntExtra("myTest", 0));
        assertEquals("2099-01-01 08:00:00", answer.getStringExtra("endTime"));

        // 期末考试 starts far in the future, so tapping it only shows a toast.
        tap("期末考试");
        assertEquals("还未到考试开始时间", ShadowToast.getTextOfLatestToast());

        // 月考 has complete_flag Y, so it opens the report for e3 even though its window has closed.
        tap("月考");
        Intent report = nextActivity(activity);
        assertEquals(MyTestReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("e3", report.getStringExtra("work_guid"));
    }

    @Test
    public void examReportScoresQuestionsAndKnowledge() {
        loggedIn();
        backend.answer("getStuExaminationAnalysis", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"total_score\":\"100\",\"my_score\":\"87.5\","
                + "\"class_max_score\":\"98\",\"class_min_score\":\"40\",\"class_avg_score\":\"75\",\"last_examination_list\":{\"examination_name\":\"月考\",\"rank\":\"-3\"},"
                + "\"category_list\":[{\"category_name\":\"听力\",\"total_score\":\"20\",\"my_score\":\"15\",\"loss_score\":\"5\"}]}}");
        backend.answer("getStuExaminationQuestionAnalysis", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":[{\"question_guid\":\"q1\",\"title\":\"题\",\"category_name\":\"单选\","
                + "\"avg_scoring_rate\":\"60%\",\"option_data\":[{\"option_guid\":\"o1\",\"content\":\"あ\"}],\"right_option_data\":[{\"option_guid\":\"o1\"}],\"user_answer_data\":[{\"option_guid\":\"o1\"}]}]}");
        backend.answer("getStuExaminationKnowledgeAnalysis", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":[{\"detail_guid\":\"k1\",\"detail_name\":\"助词\","
                + "\"scoring_rate\":\"50%\",\"question_serial_number\":\"1,2,3,4,5\",\"question_serial_number_arr\":[1,2,3,4,5]}]}");
        Intent intent = new Intent(context(), MyTestReportActivity.class).putExtra("work_guid", "e3").putExtra("title", "月考").putExtra("class_guid", "c1");
        MyTestReportActivity activity = start(MyTestReportActivity.class, intent);
        assertEquals("e3", request("getStuExaminationAnalysis").param().get("work_guid").getAsString());
        layoutAll();
        // The title extra 月考 appears as 月考报告, my_score 87.5 is shown as given, and rank -3 is
        // shown as 3名 without its sign.
        assertTrue(shownTexts().contains("月考报告"));
        assertTrue(shownTexts().contains("87.5"));
        assertTrue(shownTexts().contains("3名"));
        assertTrue(shownTexts().contains("13"));

        // The question analysis request is checked only after this tab is tapped, and the
        // knowledge request likewise after 知识点总汇.
        tap("试卷分析");
        request("getStuExaminationQuestionAnalysis");
        tap("查看解析");
        assertEquals(MyTestAnalysisActivity.class.getName(), nextActivity(activity).getComponent().getClassName());

        tap("知识点总汇");
        request("getStuExaminationKnowledgeAnalysis");
        // 查看题号 lists the knowledge point's question numbers, so 第5题 is the last entry of
        // question_serial_number_arr, 1 to 5.
        tap("查看题号");
        layoutAll();
        assertTrue(shownTexts().contains("第5题"));
        // 学习 opens a prompt, found here by its 取消 button.
        tap("学习");
        assertNotNull(findText("取消"));
    }

    @Test
    public void examReportShowsACategoryWorthNoPoints() {
        loggedIn();
        // A category whose total, own and lost scores are all 0 must still be listed by name.
        backend.answer("getStuExaminationAnalysis", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"total_score\":\"100\",\"my_score\":\"87.5\","
                + "\"class_max_score\":\"98\",\"class_min_score\":\"40\",\"class_avg_score\":\"75\",\"last_examination_list\":{\"examination_name\":\"月考\",\"rank\":\"-3\"},"
                + "\"category_list\":[{\"category_name\":\"附加题\",\"total_score\":\"0\",\"my_score\":\"0\",\"loss_score\":\"0\"}]}}");
        Intent intent = new Intent(context(), MyTestReportActivity.class).putExtra("work_guid", "e3").putExtra("title", "月考").putExtra("class_guid", "c1");
        start(MyTestReportActivity.class, intent);
        request("getStuExaminationAnalysis");
        layoutAll();
        assertTrue(shownTexts().contains("附加题"));
    }

    @Test
    public void examOpenedAfterItsEndAsksOnceToSubmit() {
        loggedIn();
        // ServerTime in this reply is far later than the endTime extra, so the exam is already
        // over when the questions load.
        backend.answer("homeworkDetail", "{\"ServerNo\":200,\"ServerTime\":2000000000,\"ResultData\":{\"question_map\":["
                + "{\"category_id\":1,\"question_guid\":\"q1\",\"title\":\"<p>一</p>\",\"category_name\":\"单选\",\"child_flag\":\"N\",\"score\":\"5\","
                + "\"option_data\":[{\"option_guid\":\"o1\",\"content\":\"あ\"}]}]}}");
        Intent intent = new Intent(context(), HomeWorkActivity.class).putExtra("guid", "e1").putExtra("class_guid", "c1")
                .putExtra("myTest", 1).putExtra("endTime", "2000-01-01 08:00:00");
        start(HomeWorkActivity.class, intent);
        request("homeworkDetail");
        layoutAll();
        // Counting the windows whose texts include the prompt, instead of only checking that one
        // exists, makes a duplicate prompt fail the test.
        long asks = windows().stream().filter(w -> texts(w).contains("考试时间已到，请提交")).count();
        assertEquals(1, asks);
    }
}
