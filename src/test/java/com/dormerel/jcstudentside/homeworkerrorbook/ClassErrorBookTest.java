/*
 * Exercises the class error book: the homework list filtered by period, a homework's wrong
 * questions, practising chosen ones again, the practice records, and a written answer typed while
 * practising. WRONG is a reply with one choice question, q1, whose right option is o2 but which
 * was answered with o1. The tests tap texts through AreaTest.tap, take each started activity with
 * nextActivity, and check the extras each screen hands to the next.
 */
package com.dormerel.jcstudentside.homeworkerrorbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.ui.activity.errorbook.ErrorBookClassActivity;
import com.dormerel.jcstudentside.ui.activity.errorbook.ErrorBookDetailActivity;
import com.dormerel.jcstudentside.ui.activity.errorbook.ErrorBookReAnswerActivity;
import com.dormerel.jcstudentside.ui.activity.errorbook.ErrorBookRecordActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job A18: a class's error book, a homework's wrong questions, practising them again. */
public class ClassErrorBookTest extends AreaTest {
    static final String WRONG = "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"question_map\":[{\"category_id\":1,\"question_guid\":\"q1\",\"parent_guid\":\"\","
            + "\"title\":\"<p>题</p>\",\"child_flag\":\"N\",\"user_is_right\":\"N\",\"user_get_score\":\"0\",\"answer_detail\":\"\",\"audio_resources_url\":\"\",\"title_img_url\":\"\","
            + "\"option_data\":[{\"option_guid\":\"o1\",\"content\":\"あ\"},{\"option_guid\":\"o2\",\"content\":\"い\"}],\"right_option_data\":[{\"option_guid\":\"o2\"}],"
            + "\"user_answer_data\":[{\"option_guid\":\"o1\"}],\"book_detail_data\":[]}]}}";

    @Test
    public void errorBookByPeriodIsForMembersOrFreeItems() {
        loggedIn();
        // Row w1 is free and w2 is not; only the free row opens its detail here.
        backend.answer("homeworkStuList", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"total\":2,\"data\":["
                + "{\"work_guid\":\"w1\",\"work_name\":\"第1课作业\",\"work_category_id\":2,\"start_time\":\"2026-01-01\",\"is_free\":true},"
                + "{\"work_guid\":\"w2\",\"work_name\":\"第2课作业\",\"work_category_id\":2,\"start_time\":\"2026-01-02\",\"is_free\":false}]}}");
        ErrorBookClassActivity activity = start(ErrorBookClassActivity.class, new Intent(context(), ErrorBookClassActivity.class).putExtra("id", "c1"));
        JsonObject where = request("homeworkStuList").param().getAsJsonObject("where");
        // The list first asks with list_type 2 and time_type 7.
        assertEquals("2", where.get("list_type").getAsString());
        assertEquals("7", where.get("time_type").getAsString());

        tap("第1课作业");
        Intent detail = nextActivity(activity);
        assertEquals(ErrorBookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("w1", detail.getStringExtra("id"));
        assertEquals("c1", detail.getStringExtra("class_guid"));
        // Opened from the class list, the detail gets where 1; from the practice records it gets
        // 2.
        assertEquals(1, detail.getIntExtra("where", 0));

        tap("第2课作业");
        // The non-free row starts nothing and shows a dialog instead, which is closed with 取消.
        assertNull(nextActivity(activity));
        assertNotNull(findText("取消"));
        tap("取消");

        backend.clearRequests();
        // Choosing the 一个月 period asks again with time_type 30.
        tap("一个月");
        assertEquals("30", request("homeworkStuList").param().getAsJsonObject("where").get("time_type").getAsString());
        tap("练习记录");
        Intent record = nextActivity(activity);
        assertEquals(ErrorBookRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("c1", record.getStringExtra("class_guid"));
    }

    @Test
    public void practiseChosenQuestionsAgain() {
        loggedIn();
        backend.answer("homeworkRrrorQuestionList", WRONG);
        Intent intent = new Intent(context(), ErrorBookDetailActivity.class).putExtra("id", "w1").putExtra("class_guid", "c1").putExtra("where", 1);
        ErrorBookDetailActivity activity = start(ErrorBookDetailActivity.class, intent);
        assertEquals("w1", request("homeworkRrrorQuestionList").param().get("work_guid").getAsString());
        layoutAll();
        // Options are lettered by position, so the right option o2 shows as B and the chosen o1 as
        // A.
        assertEquals("B", ((TextView) activity.findViewById(R.id.tv_ebd_answer_right)).getText().toString());
        assertEquals("A", ((TextView) activity.findViewById(R.id.tv_ebd_answer_my)).getText().toString());

        // With no question added, 再练一次 only raises a toast; the add control puts q1 in, and the
        // count becomes 1.
        tap("再练一次");
        assertEquals("请先点击左边加号，增加题目", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.rl_add_error_book).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_add_question)).getText().toString());

        String again = "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"exercise_data\":{\"exercise_guid\":\"x1\"},\"question_map\":["
                + "{\"category_id\":1,\"question_guid\":\"q9\",\"title\":\"<p>再练</p>\",\"child_flag\":\"N\",\"score\":\"5\",\"option_data\":[{\"option_guid\":\"o9\",\"content\":\"え\"}],\"user_answer_data\":[]}]}}";
        backend.answer("exerciseQuestionAgain", again);
        tap("再练一次");
        // The request carries the class c1 and the chosen q1; after the reply, exactly one
        // activity, the re-answer screen, is started.
        JsonObject sent = request("exerciseQuestionAgain").param();
        assertEquals("c1", sent.get("class_guid").getAsString());
        assertEquals("q1", sent.getAsJsonArray("question_data").get(0).getAsJsonObject().get("question_guid").getAsString());
        Intent reAnswer = nextActivity(activity);
        assertEquals(ErrorBookReAnswerActivity.class.getName(), reAnswer.getComponent().getClassName());
        assertNull(nextActivity(activity));

        ErrorBookReAnswerActivity practice = start(ErrorBookReAnswerActivity.class, reAnswer);
        tap("え");
        tap("提交");
        JsonObject answers = request("recordStuAnswer").param();
        // The exercise_guid x1 from the practice reply is sent as the answers' work_guid, and the
        // screen closes after submitting.
        assertEquals("x1", answers.get("work_guid").getAsString());
        assertEquals("o9", answers.getAsJsonArray("answer_data").get(0).getAsJsonObject().getAsJsonArray("option_data").get(0).getAsJsonObject().get("option_guid").getAsString());
        assertTrue(practice.isFinishing());
    }

    @Test
    public void practiceRecordsOpenTheirQuestions() {
        loggedIn();
        backend.answer("errorQuestionExerciseList", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"data\":[{\"category_id\":1,\"createtime\":\"2026-01-03\","
                + "\"exercise_name\":\"错题再练\",\"exercise_guid\":\"x1\"}]}}");
        ErrorBookRecordActivity activity = start(ErrorBookRecordActivity.class, new Intent(context(), ErrorBookRecordActivity.class).putExtra("class_guid", "c1"));
        request("errorQuestionExerciseList");
        tap("错题再练");
        Intent detail = nextActivity(activity);
        assertEquals("x1", detail.getStringExtra("id"));
        // A practice record opens the detail with the exercise guid as id and where 2.
        assertEquals(2, detail.getIntExtra("where", 0));
    }

    /** A18: an answer typed into a written question while practising again is sent. */
    @Test
    public void typedAnswerOfAWrittenQuestionIsSent() {
        loggedIn();
        String again = "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"exercise_data\":{\"exercise_guid\":\"x1\"},\"question_map\":["
                + "{\"category_id\":12,\"question_guid\":\"q9\",\"title\":\"<p>翻译</p>\",\"category_name\":\"翻译\",\"second_category_name\":\"\",\"child_flag\":\"N\",\"score\":\"5\","
                + "\"option_data\":[],\"user_answer_data\":[]}]}}";
        // The practice reply arrives in the answerData extra, so the screen loads its questions
        // without a backend call.
        ErrorBookReAnswerActivity practice = start(ErrorBookReAnswerActivity.class,
                new Intent(context(), ErrorBookReAnswerActivity.class).putExtra("class_guid", "c1").putExtra("answerData", again));
        layoutAll();
        // Category 12 with no options shows a text box, et_content8; it must take focus before the
        // text is set, and the typed text is sent as the content of the first option_data entry.
        EditText box = practice.findViewById(R.id.rv_rea).findViewById(R.id.et_content8);
        assertTrue(box.requestFocus());
        box.setText("我是学生");
        tap("提交");
        JsonObject answer = request("recordStuAnswer").param().getAsJsonArray("answer_data").get(0).getAsJsonObject();
        assertEquals("q9", answer.get("question_guid").getAsString());
        assertEquals("我是学生", answer.getAsJsonArray("option_data").get(0).getAsJsonObject().get("content").getAsString());
    }
}
