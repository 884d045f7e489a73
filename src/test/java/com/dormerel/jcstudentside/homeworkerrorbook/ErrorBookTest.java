/*
 * Covers the wrong-question book: the per-work list filtered by category and time range, the
 * detail list filtered by error type, the redo screen that submits new answers, and the
 * explanation screen, whose analysis text depends on membership. WRONG is a single-choice question
 * reply shared by the detail, redo and explanation tests; its counts feed the summary labels, and
 * its right option o2 is the one the redo test picks. Most checks read the list request's
 * parameters after a tab or filter tap, with clearRequests before the tap so that only the new
 * call is seen.
 */
package com.dormerel.jcstudentside.homeworkerrorbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.errorBook.MebAnalysisActivity;
import com.dormerel.jcstudentside.errorBook.MebAnswerActivity;
import com.dormerel.jcstudentside.errorBook.MyErrorBookActivity;
import com.dormerel.jcstudentside.errorBook.MyErrorBookDetailListActivity;
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs B22 (error book by category and time), B23 (redo wrong questions) and B24 (explanations). */
public class ErrorBookTest extends AreaTest {
    /**
     * The counts 2 untrained, 1 wrong again and 4 corrected appear as 已纠正 4 and 顽固错题 1 on the
     * detail list; the right option is o2, the second of two, and answer_detail is the analysis
     * text a member sees.
     */
    static final String WRONG = "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"count_data\":{\"un_retrain_count\":2,\"retrain_error_count\":1,\"retrain_right_count\":4},"
            + "\"question_map\":[{\"category_id\":1,\"question_guid\":\"q1\",\"title\":\"<p>题一</p>\",\"category_name\":\"单选\",\"child_flag\":\"N\",\"score\":\"5\","
            + "\"audio_resources_url\":\"\",\"title_img_url\":\"\",\"answer_detail\":\"因为是五段动词\",\"option_data\":[{\"option_guid\":\"o1\",\"content\":\"あ\"},{\"option_guid\":\"o2\",\"content\":\"い\"}],"
            + "\"right_option_data\":[{\"option_guid\":\"o2\"}],\"user_answer_data\":[]}]}}";

    @Test
    public void browseByCategoryAndTime() {
        loggedIn();
        backend.answer("wrongWorkList", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"data\":[{\"work_guid\":\"w1\",\"work_name\":\"2019年真题\","
                + "\"un_retrain_count\":2,\"retrain_error_count\":1,\"retrain_right_count\":4}]}}");
        MyErrorBookActivity activity = start(MyErrorBookActivity.class);
        layoutAll();
        // The first load asks for type 1; tapping 同步练习 switches it to type 2.
        assertEquals(1, request("wrongWorkList").param().get("type").getAsInt());
        // un_retrain_count 2 is expected inside full-width brackets, as 错题未练（2）.
        assertTrue(shownTexts().contains("错题未练（2）"));

        backend.clearRequests();
        tap("同步练习");
        layoutAll();
        assertEquals(2, request("wrongWorkList").param().get("type").getAsInt());
        backend.clearRequests();
        // 一年 is the filter label at first; tapping it offers the ranges, and choosing 半年 sends
        // time_type 180 and renames the label to 半年.
        tap("一年");
        tap("半年");
        assertEquals("180", request("wrongWorkList").param().get("time_type").getAsString());
        assertEquals("半年", ((TextView) activity.findViewById(R.id.tv_ebm_screen)).getText().toString());

        // 查看 on the w1 row opens its detail list with workGuid w1.
        tap("查看");
        Intent detail = nextActivity(activity);
        assertEquals(MyErrorBookDetailListActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("w1", detail.getStringExtra("workGuid"));

        backend.answer("wrongQuestionList", WRONG);
        MyErrorBookDetailListActivity list = start(MyErrorBookDetailListActivity.class, detail);
        // With no filter picked, the detail list requests error_type -1 as a string.
        assertEquals("-1", request("wrongQuestionList").param().get("error_type").getAsString());
        layoutAll();
        assertTrue(shownTexts().contains("已纠正 4"));
        backend.clearRequests();
        // The tab text carries retrain_error_count, so tapping 顽固错题 1 filters by error_type 1, and
        // 去练习 then passes that type on as errorType 1.
        tap("顽固错题 1");
        assertEquals("1", request("wrongQuestionList").param().get("error_type").getAsString());
        tap("去练习");
        Intent redo = nextActivity(list);
        assertEquals(MebAnswerActivity.class.getName(), redo.getComponent().getClassName());
        assertEquals("1", redo.getStringExtra("errorType"));
        tap("题解");
        assertEquals(MebAnalysisActivity.class.getName(), nextActivity(list).getComponent().getClassName());
    }

    @Test
    public void redoAndSubmit() {
        loggedIn();
        backend.answer("wrongQuestionList", WRONG);
        // guid w1 becomes work_guid in the submitted record.
        Intent intent = new Intent(context(), MebAnswerActivity.class).putExtra("guid", "w1").putExtra("errorType", "-1");
        MebAnswerActivity activity = start(MebAnswerActivity.class, intent);
        request("wrongQuestionList");
        // い is option o2; after confirming, the record carries o2 in its option_data and the
        // screen finishes.
        tap("い");
        tap("提交");
        // The submit confirmation is an AlertDialog, and its positive button is what sends
        // updateWorkQuestionRecord.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JsonObject sent = request("updateWorkQuestionRecord").param();
        assertEquals("w1", sent.get("work_guid").getAsString());
        assertEquals("o2", sent.getAsJsonArray("answer_data").get(0).getAsJsonObject().getAsJsonArray("option_data").get(0).getAsJsonObject().get("option_guid").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void explanationsAreForMembers() {
        loggedIn();
        backend.answer("wrongQuestionList", WRONG);
        Intent intent = new Intent(context(), MebAnalysisActivity.class).putExtra("guid", "w1").putExtra("errorType", "-1");
        MebAnalysisActivity guest = start(MebAnalysisActivity.class, intent);
        request("wrongQuestionList");
        assertEquals("解析 1/1", ((TextView) guest.findViewById(R.id.tv_meb_dl_title)).getText().toString());
        // The right option o2 is the second option, so the answer is shown as the letter B; the
        // title reads 解析 1/1 for the one question.
        assertEquals("B", ((TextView) guest.findViewById(R.id.tv_right_answer)).getText().toString());
        // Without membership the analysis text stays hidden.
        assertEquals(View.GONE, guest.findViewById(R.id.tv_analysis_detail).getVisibility());

        // VIP state 2 with an expiry far ahead makes the user a member for the second start of the
        // same Intent, which then shows answer_detail.
        SharedPreferencesUtils.setVipState(context(), "2");
        SharedPreferencesUtils.setVipTime(context(), "2099-12-31");
        // Cleared so that the request checked next is the one from the member's screen.
        backend.clearRequests();
        MebAnalysisActivity member = start(MebAnalysisActivity.class, intent);
        request("wrongQuestionList");
        assertEquals(View.VISIBLE, member.findViewById(R.id.tv_analysis_detail).getVisibility());
        assertEquals("因为是五段动词", ((TextView) member.findViewById(R.id.tv_analysis_detail)).getText().toString());
    }

    /** B23: after a question picked on the answer sheet, next goes to the one after it. */
    @Test
    public void nextFollowsTheQuestionPickedOnTheSheet() {
        loggedIn();
        // A question template filled by String.format, so question n gets guid qn, title 题n and
        // one option on; no right option or analysis is given, because only navigation is checked.
        String q = "{\"category_id\":1,\"question_guid\":\"q%d\",\"title\":\"<p>题%d</p>\",\"category_name\":\"单选\",\"child_flag\":\"N\",\"score\":\"5\","
                + "\"audio_resources_url\":\"\",\"title_img_url\":\"\",\"option_data\":[{\"option_guid\":\"o%d\",\"content\":\"あ\"}],\"user_answer_data\":[]}";
        backend.answer("wrongQuestionList", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"question_map\":["
                + String.format(q, 1, 1, 1) + "," + String.format(q, 2, 2, 2) + "," + String.format(q, 3, 3, 3) + "]}}");
        MebAnswerActivity activity = start(MebAnswerActivity.class,
                new Intent(context(), MebAnswerActivity.class).putExtra("guid", "w1").putExtra("errorType", "-1"));
        request("wrongQuestionList");
        // The answer-sheet button shows the question numbers; tapping 2 jumps there and makes the
        // title 总进度2/3, and next then moves to 3/3 rather than to the question after the first.
        activity.findViewById(R.id.ll_meb_answer_paper).performClick();
        tap("2");
        TextView title = activity.findViewById(R.id.tv_meb_dl_title);
        assertEquals("总进度2/3", title.getText().toString());
        activity.findViewById(R.id.btn_meb_answer).performClick();
        assertEquals("总进度3/3", title.getText().toString());
        // On the last of three questions the next button reads 提交.
        assertEquals("提交", ((TextView) activity.findViewById(R.id.btn_meb_answer)).getText().toString());
    }

    @Test
    public void aCategoryWithoutWrongWorkShowsNoneOfTheLastOne() { // B22
        loggedIn();
        backend.answer("wrongWorkList", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"data\":[{\"work_guid\":\"w1\",\"work_name\":\"2019年真题\","
                + "\"un_retrain_count\":2,\"retrain_error_count\":1,\"retrain_right_count\":4}]}}");
        MyErrorBookActivity activity = start(MyErrorBookActivity.class);
        request("wrongWorkList");
        layoutAll();
        assertTrue(shownTexts().contains("2019年真题"));

        // The second category answers with an empty data list; rl_meb_dl being shown and 2019年真题
        // disappearing show that the previous category's rows were not kept.
        backend.answer("wrongWorkList", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"data\":[]}}");
        backend.clearRequests();
        tap("同步练习");
        assertEquals(2, request("wrongWorkList").param().get("type").getAsInt());
        layoutAll();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_meb_dl).getVisibility());
        assertFalse(shownTexts().contains("2019年真题"));
    }
}
