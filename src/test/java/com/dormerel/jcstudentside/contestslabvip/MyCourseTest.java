/*
 * Robolectric tests for a bought class: its detail page, check-in records, the performance page
 * and pre-class reading. Each test logs in, queues a canned reply for the request a screen makes
 * on start, opens the screen with a class_guid extra, and checks that the guid reaches the request
 * before asserting on the rendered texts. Check-in and room entry are observed through
 * LiveSDKWithUI.ENTERED, which is cleared before the tap under test. Detail payloads vary only the
 * fields a case needs, such as live_data, now_course and sign_type.
 */
package com.dormerel.jcstudentside.contestslabvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.newmy.ClassSignRecordActivity;
import com.dormerel.jcstudentside.newmy.MyCourseDetailActivity;
import com.dormerel.jcstudentside.newmy.MyPerformanceActivity;
import com.dormerel.jcstudentside.newmy.classEarly.LessonEarlyReadActivity;
import java.util.List;
import org.junit.Test;

/** Jobs B32 (a bought live class), B33 (check-in records, my performance), B34 (pre-class reading). */
public class MyCourseTest extends AreaTest {

    /**
     * One lesson row reused by the check-in records test; the second month copies it with only the
     * course name replaced, so the two months can be told apart on screen.
     */
    private static final String LESSON = "{\"course_name\":\"第3课 敬语\",\"lesson_type\":\"3\",\"learn_type\":\"2\",\"start_time\":\"2026-11-03 19:00:00\",\"end_time\":\"2026-11-03 20:30:00\",\"week_name\":\"周二\"}";

    @Test
    public void boughtClassShowsItsCourseAndOpensPreClassReading() { // B32, B34
        loggedIn();
        // Worked example for the assertions below: work_days [1,3] becomes 上课时间：周一、三, an empty
        // end_day becomes 有效期：长期有效, empty course_data shows 今日暂无课程, and pre_enter_time 15 shows up
        // in the fifteen-minute entry notice.
        answer("userLessonClassDetail", "{\"class_name\":\"直播N3班\",\"start_day\":\"2026-11-01\",\"end_day\":\"\",\"work_days\":[1,3],"
                + "\"start_time\":\"\",\"end_time\":\"\",\"introduction\":\"敬语专题\",\"teacher_data\":[],\"course_data\":[],\"sign_type\":\"3\","
                + "\"live_data\":{\"room_id\":\"r1\",\"sign\":\"s\",\"user_avatar\":\"a.png\",\"user_name\":\"小林\",\"user_number\":\"1\",\"pre_enter_time\":\"15\"}}");
        MyCourseDetailActivity activity = start(MyCourseDetailActivity.class,
                new Intent(context(), MyCourseDetailActivity.class).putExtra("class_guid", "c1"));
        assertEquals("c1", request("userLessonClassDetail").param().get("class_guid").getAsString());
        assertTrue(shownTexts().containsAll(List.of("直播N3班", "有效期：长期有效", "上课时间：周一、三", "敬语专题", "今日暂无课程",
                "进入直播间", "开课前15分钟可以进入直播间，先打卡再上课")));
        // The pre-class reading entry starts LessonEarlyReadActivity and passes the class guid
        // under the id extra.
        activity.findViewById(R.id.ll_early_reading).performClick();
        Intent reading = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonEarlyReadActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals("c1", reading.getStringExtra("id"));
        // Queued before the reading screen starts because it asks for taskSTUList as it opens; the
        // guid then arrives nested under where.class_guid.
        answer("taskSTUList", "{\"total\":0,\"data\":[]}");
        start(LessonEarlyReadActivity.class, reading);
        assertEquals("c1", request("taskSTUList").param().getAsJsonObject("where").get("class_guid").getAsString());
    }

    @Test
    public void refusedCheckInKeepsTheStudentOutOfTheRoom() { // B32
        loggedIn();
        // now_course supplies the lesson window, and sign_type 2 with live_data puts a 去打卡 button
        // on the page instead of direct entry.
        answer("userLessonClassDetail", "{\"class_name\":\"直播N3班\",\"start_day\":\"2026-11-01\",\"end_day\":\"\",\"work_days\":[1],"
                + "\"start_time\":\"\",\"end_time\":\"\",\"introduction\":\"\",\"teacher_data\":[],\"course_data\":[],\"sign_type\":\"2\","
                + "\"now_course\":{\"start_time\":\"2026-11-02 19:00:00\",\"end_time\":\"2026-11-02 20:30:00\"},"
                + "\"live_data\":{\"room_id\":\"7\",\"sign\":\"s\",\"user_avatar\":\"a.png\",\"user_name\":\"小林\",\"user_number\":\"1\",\"pre_enter_time\":\"15\"}}");
        // Given a full envelope with ServerNo 400 instead of a success payload, so the check-in
        // request is answered as a failure.
        backend.answer("userClassSignRecord", "{\"ServerNo\":400,\"ServerTime\":1,\"ResultData\":\"打卡失败\"}");
        MyCourseDetailActivity activity = start(MyCourseDetailActivity.class,
                new Intent(context(), MyCourseDetailActivity.class).putExtra("class_guid", "c1"));
        request("userLessonClassDetail");
        LiveSDKWithUI.ENTERED.clear();
        click("去打卡");
        request("userClassSignRecord");
        // Tapping the check-in view again after the failed check-in must still not open the live
        // room.
        activity.findViewById(R.id.tv_not_clock_in).performClick();
        settle();
        assertTrue(LiveSDKWithUI.ENTERED.isEmpty());
        // The button keeps its 去打卡 label, showing the failure left the check-in state unchanged.
        assertEquals("去打卡", ((TextView) activity.findViewById(R.id.tv_not_clock_in)).getText().toString());
    }

    @Test
    public void classWithoutLiveDataStillShowsItsDetail() { // B32
        loggedIn();
        // No live_data key at all; the page must still render name, weekday and introduction, with
        // work_days [2] giving 周二.
        answer("userLessonClassDetail", "{\"class_name\":\"录播N2班\",\"start_day\":\"2026-11-01\",\"end_day\":\"\",\"work_days\":[2],"
                + "\"start_time\":\"\",\"end_time\":\"\",\"introduction\":\"语法专题\",\"teacher_data\":[],\"course_data\":[],\"sign_type\":\"3\"}");
        start(MyCourseDetailActivity.class, new Intent(context(), MyCourseDetailActivity.class).putExtra("class_guid", "c2"));
        request("userLessonClassDetail");
        assertTrue(shownTexts().containsAll(List.of("录播N2班", "上课时间：周二", "语法专题")));
    }

    @Test
    public void checkInRecordsByMonth() {
        loggedIn();
        // Two months of records; the spinner starts on the first month, so only the first month's
        // lesson is expected at first.
        answer("userLessonClassSignData", "[{\"year_month\":\"2026-11\",\"course_data\":[" + LESSON + "]},"
                + "{\"year_month\":\"2026-12\",\"course_data\":[" + LESSON.replace("第3课 敬语", "第7课 复习") + "]}]");
        ClassSignRecordActivity activity = start(ClassSignRecordActivity.class,
                new Intent(context(), ClassSignRecordActivity.class).putExtra("class_guid", "c1"));
        assertEquals("c1", request("userLessonClassSignData").param().get("class_guid").getAsString());
        row(activity.findViewById(R.id.rv_class_sign_record), 0);
        assertTrue(shownTexts().containsAll(List.of("2026-11", "第3课 敬语")));

        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        // idle() lets the spinner selection callback run and the list reload before its first row
        // is read again.
        idle();
        row(activity.findViewById(R.id.rv_class_sign_record), 0);
        assertTrue(shownTexts().contains("第7课 复习"));
    }

    @Test
    public void performanceShowsDaysHoursAndRatings() {
        loggedIn();
        // learned_day 12 shows as 12, total_day 30 as 30天, total_lesson 20 as 20小时, and the task
        // and source counts become 完成3次/6次 and 完成0次/0次.
        answer("userLessonStatisticsData", "{\"learned_day\":12,\"learned_lesson\":\"8\",\"total_day\":30,\"total_lesson\":\"20\","
                + "\"task_count\":6,\"task_complete_count\":3,\"source_total_count\":0,\"source_complete_count\":0,"
                + "\"user_data\":{\"student_avatar\":\"a.png\",\"user_name\":\"小林\"},"
                + "\"course_data\":[{\"month_name\":\"11月\",\"course_detail_data\":[{\"start_time\":\"2026-11-03 19:00:00\",\"lesson_time\":90,\"user_learn_lesson_time\":60}]}]}");
        MyPerformanceActivity activity = start(MyPerformanceActivity.class,
                new Intent(context(), MyPerformanceActivity.class).putExtra("class_guid", "c1"));
        assertEquals("c1", request("userLessonStatisticsData").param().get("class_guid").getAsString());
        assertTrue(shownTexts().containsAll(List.of("小林", "12", "30天", "20小时", "参与情况：完成3次/6次", "参与情况：完成0次/0次", "11月")));
        // With 3 of 6 tasks done the early-reading rating is 2, and with 0 of 0 sources the replay
        // rating stays 0.
        assertEquals(2f, ((RatingBar) activity.findViewById(R.id.rb_earlyReading)).getRating(), 0.01);
        assertEquals(0f, ((RatingBar) activity.findViewById(R.id.rb_course_replay)).getRating(), 0.01);
    }
}
