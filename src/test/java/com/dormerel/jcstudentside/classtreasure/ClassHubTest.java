/*
 * Drives the class tab of the main screen and the excellent-homework screens against stubbed
 * back-end answers, then checks what they show, what they send and which screen they start next.
 * Each test queues its answers with answer before the screen asks for them, starts an activity,
 * reads the recorded request parameters and inspects the Intent the screen started. classTab is
 * the common entry of the hub tests. It logs in, stubs the class list and opens the tab. The
 * report tests chain screens by passing the Intent one screen starts into start for the next.
 */
package com.dormerel.jcstudentside.classtreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.dormerel.jcstudentside.MainActivity;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.excellentHomework.EhwReportActivity;
import com.dormerel.jcstudentside.excellentHomework.ExcellentHomeWorkActivity;
import com.dormerel.jcstudentside.excellentHomework.ExcellentStudentActivity;
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils;
import com.dormerel.jcstudentside.ui.activity.report.AnalysisActivity;
import com.google.gson.JsonObject;
import org.junit.Test;

/** Jobs C21 (my class hub: switch and join a class, open its modules) and C25 (excellent homework, its students, a report). */
public class ClassHubTest extends ClassTreasureTest {

    /**
     * CLASS1 and CLASS2 differ in guid, invitation code and topic_release_scope. A test can
     * therefore tell which row the hub shows from the code line, and which class a module was
     * opened for from the extras.
     */
    private static final String CLASS1 = "{\"class_guid\":\"c1\",\"class_name\":\"日语一班\",\"real_name\":\"王老师\",\"invitation_code\":\"886622\",\"topic_release_scope\":1}";
    private static final String CLASS2 = "{\"class_guid\":\"c2\",\"class_name\":\"日语二班\",\"real_name\":\"李老师\",\"invitation_code\":\"553311\",\"topic_release_scope\":2}";

    /**
     * classes is the rows already joined by commas, so "" yields an empty data array, which is the
     * no-class case. The wait ends only when CLASS1's invitation code or the empty-list text is on
     * screen, so callers pass CLASS1 or nothing.
     */
    private static MainActivity classTab(String classes) {
        loggedIn();
        answer("classMemberList", "{\"data\":[" + classes + "]}");
        MainActivity a = start(MainActivity.class);
        click("班级");
        // The hub asks for its classes in one page of up to 99, and the test pins that limit.
        assertEquals(99, request("classMemberList").param().get("limit").getAsInt());
        waitFor(() -> findText("班级编号：886622") != null || findText("暂无加入任何班级") != null);
        return a;
    }

    @Test
    public void hubSwitchesClassAndOpensItsModules() { // C21
        MainActivity a = classTab(CLASS1 + "," + CLASS2);
        assertTrue(shownTexts().contains("日语一班"));

        // The class switcher is a pop-up list. bindPopup lays out its rows first so click can find
        // the second class's name.
        click("切换班级");
        bindPopup();
        click("日语二班");
        // The choice is remembered by its index in the list, so picking the second row saves 1.
        assertEquals(1, SharedPreferencesUtils.getMyClassNumber(a));
        assertTrue(shownTexts().containsAll(java.util.Arrays.asList("李老师", "班级编号：553311")));

        // Modules open with the selected class's guid, so after the switch the uid extra is c2 and
        // not c1.
        click("优秀作业");
        Intent good = nextActivity(a);
        assertEquals(ExcellentHomeWorkActivity.class.getName(), good.getComponent().getClassName());
        assertEquals("c2", good.getStringExtra("uid"));
        click("班级讨论");
        // The discussion screen gets the selected class's topic_release_scope, which is 2 for
        // CLASS2. The default of 0 would mean the extra was missing.
        assertEquals(2, nextActivity(a).getIntExtra("topic_release_scope", 0));
    }

    @Test
    public void joiningAClassReloadsTheHub() { // C21
        MainActivity a = classTab("");
        assertTrue(shownTexts().contains("暂无加入任何班级"));
        // With no class, the row block for the current class stays hidden until a join reloads the
        // list.
        assertFalse(a.findViewById(R.id.ll_mcn1).isShown());

        click("加入班级");
        // Both answers are queued before submitting. clearRequests drops the first classMemberList
        // request, so the later request call can only match the reload.
        answer("applyJoinClass", "\"申请已提交\"");
        answer("classMemberList", "{\"data\":[" + CLASS1 + "]}");
        backend.clearRequests();
        // The name and code fields sit in the pop-up's window, reached through the root view of
        // its submit button.
        View pop = findText("提交").getRootView();
        ((EditText) pop.findViewById(R.id.et_add_name)).setText("小林");
        ((EditText) pop.findViewById(R.id.et_add_code)).setText("886622");
        click("提交");
        // The join request comes first, and the hub then asks for the class list again.
        request("applyJoinClass");
        request("classMemberList");
        waitFor(() -> findText("日语一班") != null);
        assertTrue(a.findViewById(R.id.ll_mcn1).isShown());
    }

    @Test
    public void savedChoiceOutsideTheListFallsBackToTheFirstClass() { // C21
        // Saved index 5 lies beyond a one-row list, and the hub falls back to row 0.
        SharedPreferencesUtils.saveMyClassNumber(context(), 5);
        classTab(CLASS1);
        assertTrue(shownTexts().contains("日语一班"));
    }

    @Test
    public void excellentHomeworkIsForMembers() { // C25
        loggedIn();
        // work_count 2 is shown as "2人入选", and only the day part of start_time is shown.
        answer("studentGood", "{\"data\":[{\"work_guid\":\"w1\",\"work_name\":\"第3课作业\",\"work_count\":2,"
                + "\"start_time\":\"2024-05-01 08:00:00\",\"end_time\":\"2024-05-07 08:00:00\"}]}");
        ExcellentHomeWorkActivity a = start(ExcellentHomeWorkActivity.class, intent(ExcellentHomeWorkActivity.class, "uid", "c1"));
        JsonObject sent = request("studentGood").param();
        assertEquals("c1", sent.get("class_guid").getAsString());
        // The default range is 7 days, sent as the string "7".
        assertEquals("7", sent.get("day").getAsString());
        bind(a, R.id.rv_ehw);
        assertTrue(shownTexts().containsAll(java.util.Arrays.asList("2人入选", "开始时间：2024-05-01")));

        // Without a membership state the row shows the members-only notice and starts no screen.
        click("第3课作业");
        assertNotNull(findText("该内容为会员专享，开通会员即可查看"));
        assertNull(nextActivity(a));

        // After VIP state "2" and an end time far in the future are saved, the same row opens the
        // student list with the work and class guids.
        SharedPreferencesUtils.setVipState(a, "2");
        SharedPreferencesUtils.setVipTime(a, "2099-12-31");
        a.findViewById(R.id.rl_ehw_item).performClick();
        Intent students = nextActivity(a);
        assertEquals("w1", students.getStringExtra("work_guid"));
        assertEquals("c1", students.getStringExtra("class_guid"));

        // Picking the 30-day entry from the range pop-up queries again with day "30" and category
        // "0".
        backend.clearRequests();
        click("近7天");
        bindPopup();
        click("近30天");
        sent = request("studentGood").param();
        assertEquals("30", sent.get("day").getAsString());
        assertEquals("0", sent.get("category").getAsString());
    }

    @Test
    public void studentsReportOpensWordAnalysisOfThatHomework() { // C25
        loggedIn();
        // Membership is saved before the student list starts.
        SharedPreferencesUtils.setVipState(context(), "2");
        SharedPreferencesUtils.setVipTime(context(), "2099-12-31");
        // goodStudent answers with a bare array, not a data object.
        answer("goodStudent", "[{\"guid\":\"u2\",\"real_name\":\"小林\",\"avatar\":\"a.png\"}]");
        ExcellentStudentActivity s = start(ExcellentStudentActivity.class,
                intent(ExcellentStudentActivity.class, "work_guid", "w1", "class_guid", "c1"));
        assertEquals("w1", request("goodStudent").param().get("work_guid").getAsString());
        bind(s, R.id.rv_es);
        click("查看作业");
        Intent report = nextActivity(s);
        assertEquals(EhwReportActivity.class.getName(), report.getComponent().getClassName());
        // The report gets the student's guid as uid.
        assertEquals("u2", report.getStringExtra("uid"));

        // use_time 125 is shown as "2'5”": 125 seconds is 2 minutes and 5 seconds.
        answer("userHomeworkReport", "{\"base_data\":{\"work_category_id\":5},\"statistical_data\":{\"user_score\":\"95\",\"avg_score\":\"80\",\"max_score\":\"98\",\"min_score\":\"60\",\"use_time\":125},"
                + "\"question_map\":[],\"word_map\":[{\"child_flag\":\"N\",\"category_id\":1,\"wordTranslation\":\"学生\","
                + "\"second_category_name\":\"名词\",\"user_is_right\":\"Y\",\"user_get_score\":\"5\",\"user_answer_data\":[]}]}");
        // Starting the report with the Intent from the student list passes on its work_guid, uid
        // and the student's name.
        EhwReportActivity r = start(EhwReportActivity.class, report);
        JsonObject sent = request("userHomeworkReport").param();
        assertEquals("u2", sent.get("uid").getAsString());
        assertEquals("w1", sent.get("work_guid").getAsString());
        bind(r, R.id.rv_word);
        // The title joins the student's name to a fixed suffix, so the name has to reach the
        // report through that Intent.
        assertTrue(shownTexts().containsAll(java.util.Arrays.asList("小林的优秀作业", "95", "2'5”")));
        // The report header opens the analysis screen with the homework's guid as guid.
        r.findViewById(R.id.ll_work_report).performClick();
        Intent analysis = nextActivity(r);
        assertEquals(AnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals("w1", analysis.getStringExtra("guid"));
    }

    @Test
    public void reportListsQuestionsAndWordsEachInItsOwnSection() { // C25
        loggedIn();
        // The answer has one question and one word. Each list holding exactly one row shows that
        // neither section takes the other's entries.
        answer("userHomeworkReport", "{\"base_data\":{\"work_category_id\":5},\"statistical_data\":{\"user_score\":\"95\",\"avg_score\":\"80\",\"max_score\":\"98\",\"min_score\":\"60\",\"use_time\":125},"
                + "\"question_map\":[{\"child_flag\":\"N\",\"category_id\":1,\"title\":\"题一\",\"user_is_right\":\"N\",\"user_get_score\":\"0\","
                + "\"option_data\":[{\"option_guid\":\"o1\"}],\"user_answer_data\":[]}],"
                + "\"word_map\":[{\"child_flag\":\"N\",\"category_id\":1,\"wordTranslation\":\"学生\","
                + "\"second_category_name\":\"名词\",\"user_is_right\":\"Y\",\"user_get_score\":\"5\",\"user_answer_data\":[]}]}");
        // The report is started with the same extras the student list would send.
        EhwReportActivity r = start(EhwReportActivity.class,
                intent(EhwReportActivity.class, "work_guid", "w1", "class_guid", "c1", "uid", "u2", "name", "小林"));
        request("userHomeworkReport");
        assertEquals(1, bind(r, R.id.rv_report_question).getAdapter().getItemCount());
        assertEquals(1, bind(r, R.id.rv_word).getAdapter().getItemCount());
    }
}
