/*
 * Drives the discover tab, the listening training list and the special exam list against canned
 * backend replies, then checks what is shown and which activity each tap would start. Every reply
 * is registered with backend.answer before the screen that asks for it is started or tapped.
 * request(...) is used to read the parameters of the named call. opened and nextActivity read the
 * activity a click started, so navigation is checked without running the target screen, except
 * where the answer screen is started by hand from the captured Intent.
 */
package com.dormerel.jcstudentside.homeworkerrorbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.dormerel.jcstudentside.MainActivity;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.course.NewCourseActivity;
import com.dormerel.jcstudentside.exerciseTraining.ExerciseWorkActivity;
import com.dormerel.jcstudentside.find.activity.FindListenActivity;
import com.dormerel.jcstudentside.find.activity.FindListenAnswerActivity;
import com.dormerel.jcstudentside.find.activity.TrainingReportListenActivity;
import com.dormerel.jcstudentside.find.specialFind.ExaminationSpecialActivity;
import com.google.gson.JsonObject;
import org.junit.Test;

/** Jobs A27 (discover tab), B5 (listening training group), B8 (special exam training). */
public class DiscoverTest extends AreaTest {
    /**
     * Wraps a JSON fragment in the success envelope, ServerNo 200 plus a ResultData field; data is
     * inserted raw, so it must already be a valid JSON object or array.
     */
    private static String ok(String data) {
        return "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":" + data + "}";
    }

    /**
     * Returns the class name of the activity started from the given one, or null when the last
     * click started none; tests compare it with getName of the expected activity.
     */
    private static String opened(Activity from) {
        Intent next = nextActivity(from);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void discoverTabListsCoursesAndOpensTiles() { // A27
        loggedIn();
        // Only lesson_data has an entry, so a single course card is expected; dprice 19900 is
        // expected on screen as ￥199, so the price is in hundredths, and tag_name becomes the 直播
        // label.
        backend.answer("getLessonList", ok("{\"free_lesson_data\":[],\"customize_lesson_data\":[],\"active_lesson_data\":[],\"lesson_data\":["
                + "{\"lid\":7,\"title\":\"N2精讲\",\"jccl_image\":\"a.png\",\"oprice\":29900,\"dprice\":19900,\"protocol_url\":\"\",\"tag_data\":[{\"tag_name\":\"直播\"}]}]}"));
        // display_flag N is what the assertion on rv_holiday being GONE relies on.
        backend.answer("getLearnModelList", ok("{\"holiday_model\":{\"display_flag\":\"N\"}}"));
        MainActivity main = start(MainActivity.class);
        tap("发现");
        // The tab asks for both lists once 发现 is tapped, so both calls are checked only after the
        // tap.
        request("getLessonList");
        request("getLearnModelList");
        layoutAll();
        assertTrue(shownTexts().containsAll(java.util.Arrays.asList("精品课程", "N2精讲", "￥199", "直播")));
        assertEquals(View.GONE, main.findViewById(R.id.tv_find_personal).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rv_holiday).getVisibility());

        // Each tile click is read back at once with opened, before the next click, so each
        // assertion sees only the activity that click started.
        main.findViewById(R.id.iv_fl).performClick();
        assertEquals(FindListenActivity.class.getName(), opened(main));
        main.findViewById(R.id.iv_es).performClick();
        assertEquals(ExaminationSpecialActivity.class.getName(), opened(main));
        tap("N2精讲");
        Intent course = nextActivity(main);
        assertEquals(NewCourseActivity.class.getName(), course.getComponent().getClassName());
        // lid arrives in JSON as the number 7 but is passed on as the string extra "7".
        assertEquals("7", course.getStringExtra("lid"));
    }

    @Test
    public void listeningGroupAnsweredAndSubmitted() { // B5
        loggedIn();
        // Completed 0 of total 1 with an empty accuracy is expected as one text, 完成率：0/1 and
        // 正确率：未作答 separated by a newline.
        backend.answer("getListenTrainingList", ok("[{\"detail_guid\":\"d1\",\"detail_name\":\"N3听力\",\"completed_question_cnt\":\"0\",\"total_question_cnt\":\"1\",\"completed_question_accuracy\":\"\"}]"));
        String question = "{\"title\":\"问题一\",\"title_img_url\":\"\",\"question_guid\":\"q1\",\"right_o_guid\":[\"o2\"],\"category_id\":\"1\",\"audio_resources_url\":\"\","
                + "\"option_list\":[{\"content\":\"はい\",\"option_guid\":\"o1\"},{\"content\":\"いいえ\",\"option_guid\":\"o2\"}]}";
        // Two groups share the same question and neither is locked; group 1 is free and group 2 is
        // not, so is_free, together with the user not being a member, is the only thing that sets
        // them apart on tap.
        backend.answer("getListenTrainingQuestionList", ok("[{\"group_name\":\"第1组\",\"group_number\":\"1\",\"completed_question_cnt\":\"0\",\"completed_question_accuracy\":\"\",\"is_lock\":false,\"is_free\":true,\"question_list\":[" + question + "]},"
                + "{\"group_name\":\"第2组\",\"group_number\":\"2\",\"completed_question_cnt\":\"0\",\"completed_question_accuracy\":\"\",\"is_lock\":false,\"is_free\":false,\"question_list\":[" + question + "]}]"));
        FindListenActivity list = start(FindListenActivity.class);
        request("getListenTrainingList");
        layoutAll();
        assertTrue(shownTexts().contains("完成率：0/1\n正确率：未作答"));
        // Opening the arrow of the d1 row is what fetches its groups, which is why the group
        // request is checked after this click and carries detail_guid d1.
        list.findViewById(R.id.iv_grammar_arrow).performClick();
        layoutAll();
        assertEquals("d1", request("getListenTrainingQuestionList").param().get("detail_guid").getAsString());
        layoutAll();
        assertTrue(shownTexts().containsAll(java.util.Arrays.asList("免费", "VIP专享")));
        View rows = list.findViewById(R.id.rv_gl_list);
        ((android.view.ViewGroup) rows).getChildAt(1).findViewById(R.id.btn_grammar_son_lock).performClick();
        assertNull(nextActivity(list)); // not a member: the paid group stays shut
        ((android.view.ViewGroup) rows).getChildAt(0).findViewById(R.id.btn_grammar_son_lock).performClick();
        // The free group opens the answer screen and passes its group_number as the string "1".
        Intent answer = nextActivity(list);
        assertEquals("1", answer.getStringExtra("group_number"));

        backend.answer("listenTrainingSubmit", OK);
        // The captured Intent starts the answer screen directly; listenTrainingSubmit is answered
        // first because submitting calls it.
        FindListenAnswerActivity work = start(FindListenAnswerActivity.class, answer);
        layoutAll();
        assertTrue(shownTexts().contains("1/1"));
        // Both options are tapped so the submission shows that only the last choice is kept: o2
        // with its content いいえ, not the first option tapped.
        tap("はい");
        tap("いいえ"); // a changed answer is sent with its own text
        // 提交 opens a confirmation, and 确定 in it is what sends listenTrainingSubmit.
        tap("提交");
        tap("确定");
        JsonObject sent = request("listenTrainingSubmit").param();
        assertEquals("d1", sent.get("detail_guid").getAsString());
        JsonObject chosen = sent.getAsJsonArray("question_data").get(0).getAsJsonObject().getAsJsonArray("answer_data").get(0).getAsJsonObject();
        assertEquals("o2", chosen.get("option_guid").getAsString());
        assertEquals("いいえ", chosen.get("content").getAsString());
        // After submitting, the report screen is started with the group name as its name extra.
        Intent report = nextActivity(work);
        assertEquals(TrainingReportListenActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("第1组", report.getStringExtra("name"));
    }

    @Test
    public void specialTrainingOpensFreeExercisesOnly() { // B8
        loggedIn();
        // One parent s1 with two children: e1 is free, with progress and an 80 rate; e2 is paid,
        // with an empty rate and no progress.
        backend.answer("listSpecialTraining", ok("[{\"detail_guid\":\"s1\",\"detail_name\":\"语法专项\",\"children\":["
                + "{\"detail_guid\":\"e1\",\"detail_name\":\"助词\",\"avg_right_rate\":\"80\",\"completed_question_cnt\":3,\"total_question_cnt\":10,\"is_free\":true},"
                + "{\"detail_guid\":\"e2\",\"detail_name\":\"敬语\",\"avg_right_rate\":\"\",\"completed_question_cnt\":0,\"total_question_cnt\":10,\"is_free\":false}]}]"));
        ExaminationSpecialActivity list = start(ExaminationSpecialActivity.class);
        request("listSpecialTraining");
        layoutAll();
        // avg_right_rate 80 is expected as 正确率:80%, completed 3 of total 10 as (3/10), and the
        // empty rate of e2 as 正确率:未答题.
        assertTrue(shownTexts().containsAll(java.util.Arrays.asList("语法专项", "助词", "正确率:80%", "(3/10)", "正确率:未答题")));
        // Child 1 of this list is the paid e2 row and child 0 the free e1 row, as the checks on
        // what each lock icon starts show.
        View rows = list.findViewById(R.id.rv_gl_list);
        ((android.view.ViewGroup) rows).getChildAt(1).findViewById(R.id.iv_grammar_son_lock).performClick();
        assertNull(nextActivity(list)); // not a member
        ((android.view.ViewGroup) rows).getChildAt(0).findViewById(R.id.iv_grammar_son_lock).performClick();
        Intent work = nextActivity(list);
        assertEquals(ExerciseWorkActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("e1", work.getStringExtra("guid"));
        // The exercise screen gets the child guid e1 and an isSpecial int of 1; because
        // getIntExtra defaults to 0 here, a missing extra fails this check.
        assertEquals(1, work.getIntExtra("isSpecial", 0));
    }
}
