/*
 * Covers word training from its home list through one lesson's answer screen to the report, plus
 * the training record list. The tests share the canned HOME, WORK and REPORT replies, which
 * TrainingTest also reuses for the synced practice set. The answer screen asks
 * createDiscoverWordWork for the lesson's questions and posts answers with recordStuAnswer after a
 * confirm dialog. It then hands work_guid to TrainingReportActivity, which requests
 * teaHomeworkReport. The record list pages discoverWorkList by time range and picks the report
 * screen by sys_type.
 */
package com.dormerel.jcstudentside.grammartrainingkana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.find.activity.TrainingReportListenActivity;
import com.dormerel.jcstudentside.wordTraining.TrainingRecordActivity;
import com.dormerel.jcstudentside.wordTraining.TrainingReportActivity;
import com.dormerel.jcstudentside.wordTraining.WordTrainingActivity;
import com.dormerel.jcstudentside.wordTraining.WordWorkActivity;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs B9 (word training by book and lesson, submit, report) and B10 (training records). */
public class WordTrainingTest extends Screens {
    /**
     * One unit, u1, holds two lessons: l1 is free with 1 of 2 questions done, and l2 is
     * members-only.
     */
    static final String HOME = "{\"ServerNo\":200,\"ResultData\":{\"bookContent\":{\"name\":\"标准日本语 初级上\",\"image\":\"\","
            + "\"unitCount\":1,\"lessonCount\":2,\"word_count\":30},\"unit\":[{\"detail_guid\":\"u1\",\"detail_name\":\"第一单元\"}],"
            + "\"lesson\":[{\"detail_guid\":\"l1\",\"parent_guid\":\"u1\",\"detail_name\":\"第1课\",\"is_free\":true,\"avg_right_rate\":\"50\","
            + "\"completed_question_cnt\":\"1\",\"total_question_cnt\":\"2\"},{\"detail_guid\":\"l2\",\"parent_guid\":\"u1\",\"detail_name\":\"第2课\","
            + "\"is_free\":false,\"avg_right_rate\":\"0\",\"completed_question_cnt\":\"0\",\"total_question_cnt\":\"2\"}]}}";
    /**
     * One single-choice question, q1, in work w9, with options o1 あ and o2 い.
     */
    static final String WORK = "{\"ServerNo\":200,\"ResultData\":{\"msg\":{\"base_data\":{\"work_guid\":\"w9\"},\"question_map\":["
            + "{\"category_id\":1,\"question_guid\":\"q1\",\"title\":\"<p>一</p>\",\"category_name\":\"单选\",\"child_flag\":\"N\",\"score\":\"5\","
            + "\"audio_resources_url\":\"\",\"option_data\":[{\"option_guid\":\"o1\",\"content\":\"あ\"},{\"option_guid\":\"o2\",\"content\":\"い\"}]}]}}}";
    /**
     * Two question rows, q1 right and q2 wrong, with use_time 95 and an empty word_map that one
     * test below fills.
     */
    static final String REPORT = "{\"ServerNo\":200,\"ResultData\":{\"statistical_data\":{\"use_time\":95},\"knowledge_data\":[],\"word_map\":[],"
            + "\"question_map\":[" + question("q1", "Y") + "," + question("q2", "N") + "]}}";

    /**
     * Builds a report question row with the given guid and user_is_right. Its right option is o1
     * and its user answer list is empty.
     */
    static String question(String guid, String right) {
        return "{\"category_id\":1,\"question_guid\":\"" + guid + "\",\"title\":\"题\",\"child_flag\":\"N\",\"score\":\"5\",\"user_is_right\":\"" + right
                + "\",\"user_get_score\":\"0\",\"option_data\":[{\"option_guid\":\"o1\",\"content\":\"あ\"}],\"right_option_data\":[{\"option_guid\":\"o1\"}],"
                + "\"user_answer_data\":[]}";
    }

    @Test
    public void wordLessonIsAnsweredSubmittedAndReported() { // B9
        loggedIn();
        backend.answer("discoverWordHomePage", HOME);
        WordTrainingActivity home = start(WordTrainingActivity.class);
        // sys_type 3 marks word training here.
        assertEquals(3, request("discoverWordHomePage").param().get("sys_type").getAsInt());
        layoutAll();
        // The header joins unitCount, lessonCount and word_count with fixed spacing. "(1/2)" is
        // lesson 1's completed_question_cnt over its total_question_cnt.
        assertTrue(shownTexts().containsAll(List.of("标准日本语 初级上", "单元：1     课节：2     单词：30", "第一单元", "第1课", "(1/2)")));
        clickNear("第2课", R.id.iv_grammar_son_lock);
        assertTrue(joinMembershipShown());
        // The members-only lesson opens nothing.
        assertNull(nextActivity(home));
        clickNear("第1课", R.id.iv_grammar_son_lock);
        Intent work = nextActivity(home);
        assertEquals("l1", work.getStringExtra("guid"));

        backend.answer("createDiscoverWordWork", WORK);
        backend.answer("recordStuAnswer", "{\"ServerNo\":200,\"ResultData\":null}");
        WordWorkActivity answer = start(WordWorkActivity.class, work);
        assertEquals("l1", request("createDiscoverWordWork").param().get("detail_guid").getAsString());
        click("い");
        // With only one question, the next button already reads "提交".
        assertEquals("提交", ((android.widget.TextView) answer.findViewById(R.id.btn_homework_next)).getText().toString());
        answer.findViewById(R.id.btn_homework_next).performClick();
        // Submission waits for the dialog's positive button, and the tapped い is sent as option
        // o2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JsonObject sent = request("recordStuAnswer").param();
        assertEquals("w9", sent.get("work_guid").getAsString());
        JsonObject first = sent.getAsJsonArray("answer_data").get(0).getAsJsonObject();
        assertEquals("o2", first.getAsJsonArray("option_data").get(0).getAsJsonObject().get("option_guid").getAsString());
        Intent report = nextActivity(answer);
        assertEquals(TrainingReportActivity.class.getName(), report.getComponent().getClassName());

        backend.answer("teaHomeworkReport", REPORT);
        start(TrainingReportActivity.class, report);
        assertEquals("w9", request("teaHomeworkReport").param().get("work_guid").getAsString());
        // The report asks by work_guid w9 and shows the lesson title with "1题" and "共2题" for its
        // two questions.
        assertTrue(shownTexts().containsAll(List.of("第1课", "1题", "共2题")));
    }

    @Test
    public void reportKeepsQuestionAndWordRowsApart() { // B9
        loggedIn();
        // Puts one entry, q3, into word_map so the word list has a row to count.
        backend.answer("teaHomeworkReport", REPORT.replace("\"word_map\":[]", "\"word_map\":[" + question("q3", "Y") + "]"));
        TrainingReportActivity report = start(TrainingReportActivity.class,
                new Intent(context(), TrainingReportActivity.class).putExtra("guid", "w9").putExtra("class_guid", "c1"));
        request("teaHomeworkReport");
        // The two question_map rows go to the question list and the single word_map row to the
        // word list, with neither mixed into the other.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) report.findViewById(R.id.rv_report_question)).getAdapter().getItemCount());
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) report.findViewById(R.id.rv_word)).getAdapter().getItemCount());
    }

    @Test
    public void lessonDoneBeforeIsResetOnlyWhenAsked() { // B9
        loggedIn();
        // ServerNo 202 on the work request makes the screen ask whether to redo the lesson instead
        // of showing questions.
        backend.answer("createDiscoverWordWork", "{\"ServerNo\":202,\"ResultData\":null}");
        Intent intent = new Intent(context(), WordWorkActivity.class).putExtra("guid", "l1").putExtra("title", "第1课");
        WordWorkActivity work = start(WordWorkActivity.class, intent);
        request("createDiscoverWordWork");
        // Declining closes the screen and sends no clearLessonWordWork.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(work.isFinishing());
        assertNull(backend.lastRequest("clearLessonWordWork"));

        backend.answer("clearLessonWordWork", "{\"ServerNo\":200,\"ResultData\":null}");
        // The clear reply is registered and the log emptied before restarting, so the request
        // checks below see only this run.
        backend.clearRequests();
        WordWorkActivity again = start(WordWorkActivity.class, intent);
        request("createDiscoverWordWork");
        // The log is cleared again and WORK is registered before accepting. This way the work
        // request sent after the clear is the one read, and it is answered with real questions.
        backend.clearRequests();
        backend.answer("createDiscoverWordWork", WORK);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JsonObject cleared = request("clearLessonWordWork").param();
        assertEquals("l1", cleared.get("detail_guid").getAsString());
        // The clear carries the lesson's detail_guid and sys_type "3". After it, the reloaded work
        // fills the list with its one question.
        assertEquals("3", cleared.get("sys_type").getAsString());
        request("createDiscoverWordWork");
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) again.findViewById(R.id.rv_home_work)).getAdapter().getItemCount());
    }

    @Test
    public void tapsBeforeTheQuestionsArriveDoNothing() { // B9
        loggedIn();
        backend.answer("createDiscoverWordWork", WORK);
        // Holding delays the work reply, so the two taps below land while the screen has no
        // questions.
        backend.hold("createDiscoverWordWork");
        WordWorkActivity work;
        try {
            work = start(WordWorkActivity.class, new Intent(context(), WordWorkActivity.class).putExtra("guid", "l1").putExtra("title", "第1课"));
            work.findViewById(R.id.ll_hw_pf).performClick();
            work.findViewById(R.id.btn_homework_next).performClick();
        } finally {
            backend.release("createDiscoverWordWork");
        }
        request("createDiscoverWordWork");
        settle();
        // After the reply, progress reads "1/1" and the button "提交", so the early taps neither
        // moved on nor submitted.
        assertEquals("1/1", ((android.widget.TextView) work.findViewById(R.id.tv_hw_progress)).getText().toString());
        assertEquals("提交", ((android.widget.TextView) work.findViewById(R.id.btn_homework_next)).getText().toString());
    }

    /**
     * One record for work w1, named by %s, with score 8 of 10, right_rate 80 and use_time 95.
     */
    static final String RECORDS = "{\"ServerNo\":200,\"ResultData\":{\"data\":[{\"work_guid\":\"w1\",\"work_name\":\"%s\",\"detail_guid\":\"d1\","
            + "\"group_number\":\"2\",\"createtime\":\"2026-12-01\",\"score\":\"8\",\"total_score\":\"10\",\"right_rate\":\"80\",\"use_time\":95}]}}";

    @Test
    public void recordsFilterByTimeAndOpenTheirReport() { // B10
        loggedIn();
        backend.answer("discoverWorkList", String.format(RECORDS, "第1课"));
        TrainingRecordActivity records = start(TrainingRecordActivity.class,
                new Intent(context(), TrainingRecordActivity.class).putExtra("sys_type", "3"));
        JsonObject sent = request("discoverWorkList").param();
        assertEquals("3", sent.get("sys_type").getAsString());
        // The list opens on time_type 7 by default.
        assertEquals("7", sent.get("time_type").getAsString());
        layoutAll();
        assertTrue(shownTexts().containsAll(List.of("第1课", "得分：8/10分", "正确率：80%", "耗时：95s")));

        backend.answer("discoverWorkList", String.format(RECORDS, "第3课"));
        records.findViewById(R.id.ll_space_time).performClick();
        click("近30天");
        sent = request("discoverWorkList").param();
        // Choosing "近30天" sends time_type 30 and starts again from page 1. The new reply replaces
        // the old rows rather than adding to them.
        assertEquals("30", sent.get("time_type").getAsString());
        assertEquals(1, sent.get("page").getAsInt());
        layoutAll();
        assertTrue(shownTexts().contains("第3课"));
        assertTrue(!shownTexts().contains("第1课"));
        clickNear("第3课", R.id.btn_study_item);
        Intent report = nextActivity(records);
        assertEquals(TrainingReportActivity.class.getName(), report.getComponent().getClassName());
        // A word record opens TrainingReportActivity by its work_guid.
        assertEquals("w1", report.getStringExtra("guid"));
    }

    @Test
    public void listeningRecordOpensTheListeningReport() { // B10
        loggedIn();
        backend.answer("discoverWorkList", String.format(RECORDS, "听力一"));
        TrainingRecordActivity records = start(TrainingRecordActivity.class,
                new Intent(context(), TrainingRecordActivity.class).putExtra("sys_type", "10"));
        request("discoverWorkList");
        clickNear("听力一", R.id.btn_study_item);
        Intent report = nextActivity(records);
        // With sys_type "10", the same row opens TrainingReportListenActivity, keyed by
        // detail_guid and group_number.
        assertEquals(TrainingReportListenActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("d1", report.getStringExtra("detail_guid"));
        assertEquals("2", report.getStringExtra("group_number"));
    }
}
