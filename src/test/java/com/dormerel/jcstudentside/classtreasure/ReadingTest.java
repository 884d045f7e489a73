/*
 * Exercises the task reading flow. The preview screen lists a class's tasks, refilters them by
 * time and opens the reading task. The reading screen records audio through RecordingService,
 * uploads the file and posts the reply. Recording needs RECORD_AUDIO granted before the screen
 * starts, and the recording service is run by hand because the test only sees the intent that
 * starts it. Submitting depends on enough main-looper time passing between start and finish, since
 * a recording finished at once is refused. The pronunciation screen opens the same reading screen
 * with an extra that puts recording behind the VIP state stored in shared preferences.
 */
package com.dormerel.jcstudentside.classtreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.service.RecordingService;
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils;
import com.dormerel.jcstudentside.ui.activity.mission.ReadingMissionActivity;
import com.dormerel.jcstudentside.ui.activity.myclass.MyClassPreviewActivity;
import com.dormerel.jcstudentside.ui.activity.pronunciation.PronunciationActivity;
import com.dormerel.jcstudentside.ui.fragment.myclass.preview.NotMyClassPreviewFragment;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs A14 (preview task list, voice-reading task) and A15 (pronunciation practice, VIP only). */
public class ReadingTest extends ClassTreasureTest {

    /**
     * One unfinished voice task of category 2, which the filter and open steps below expect to
     * find as t3.
     */
    private static final String TASKS = "{\"total\":1,\"data\":[{\"task_guid\":\"t3\",\"task_category_id\":2,\"task_name\":\"朗读第一课\","
            + "\"teacher_name\":\"王老师\",\"start_time\":\"2024-05-01\",\"end_time\":\"2024-05-09\",\"complete_flag\":\"N\",\"check_flag\":\"N\"}]}";

    /**
     * Answers the reading screen fetches: the task description it shows, and an unchecked detail
     * with no replies. Called before every start of the reading screen.
     */
    private static void readingTaskAnswers() {
        answer("picTaskSTUList", "{\"data\":{\"describe\":\"请朗读课文\",\"imgList\":[],\"teacher_release_sources_url\":\"a/1.mp3\"}}");
        answer("showMemberTaskDetail", "{\"check_data\":{\"check_flag\":\"N\"},\"reply_data\":[]}");
    }

    @Test
    public void previewTasksFilterAndOpenTheReadingTask() {
        loggedIn();
        answer("taskSTUList", TASKS);
        answer("getClassTaskTags", "[]");
        MyClassPreviewActivity a = start(MyClassPreviewActivity.class, intent(MyClassPreviewActivity.class, "id", "c1"));
        request("taskSTUList");
        // The preview screen holds several fragments, and the not-done list is picked out by type.
        Fragment todo = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NotMyClassPreviewFragment).findFirst().get();
        assertTrue(texts(todo.requireView()).contains("朗读第一课"));

        // Clearing first means the next taskSTUList lookup must be the refiltered request, not the
        // one sent at start.
        backend.clearRequests();
        todo.requireView().findViewById(R.id.ll_mcp_time).performClick();
        // The time menu opens as a popup, which has to be bound before its seven-day entry can be
        // clicked.
        bindPopup();
        click("近7天");
        // The filter goes in a nested where object together with the class id from the id extra:
        // picking 7 days sends time_type 7 and class_guid c1.
        JsonObject where = request("taskSTUList").param().getAsJsonObject("where");
        assertEquals("7", where.get("time_type").getAsString());
        assertEquals("c1", where.get("class_guid").getAsString());

        // Binding the list creates the task row whose rl_sl_new view opens the task.
        bind((RecyclerView) todo.requireView().findViewById(R.id.rv_not_my_class_preview));
        todo.requireView().findViewById(R.id.rl_sl_new).performClick();
        Intent open = nextActivity(a);
        assertEquals(ReadingMissionActivity.class.getName(), open.getComponent().getClassName());
        // The row opens the reading screen with task_guid t3 as the guid extra.
        assertEquals("t3", open.getStringExtra("guid"));
    }

    @Test
    public void recordAndSubmitAReading() throws Exception {
        loggedIn();
        readingTaskAnswers();
        // Granted before the screen starts, so the microphone click can go on to the recording
        // popup.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ReadingMissionActivity a = start(ReadingMissionActivity.class,
                intent(ReadingMissionActivity.class, "guid", "t3", "detail", "voice", "complete_flag", "N", "check_flag", "N"));
        request("showMemberTaskDetail");
        assertTrue(shownTexts().contains("请朗读课文"));

        a.findViewById(R.id.iv_mission_micro).performClick();
        // The start button sits in the popup window, which is reached through the root view of its
        // label.
        findText("点击开始录音").getRootView().findViewById(R.id.rl_pop_recording).performClick();
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(RecordingService.class.getName(), service.getComponent().getClassName());
        // A started service is only recorded, not run, so it is built here from the captured
        // intent and started with flags 0 and start id 1.
        Robolectric.buildService(RecordingService.class, service).create().startCommand(0, 1);
        // The recording path is read back from the service's preferences, and three bytes are
        // written there so a real file exists to upload.
        String path = a.getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE).getString("audio_path", "");
        Files.write(new File(path).toPath(), new byte[] {1, 2, 3});

        // Three seconds pass before finishing, whereas the short-recording test finishes with no
        // time passed and is refused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        findText("完成").getRootView().findViewById(R.id.rl_pop_recording1).performClick();
        // Two more seconds of looper time run before submitting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        answer("menberTeskstdReplyCreate", "\"ok\"");
        // Cleared after setup so that the upload, the reply and the refreshed task request below
        // are all requests sent by the submit.
        backend.clearRequests();
        click("完成");
        // The file is uploaded before the reply is created, and the reply names the recording by a
        // source name ending in .mp3.
        request("upload");
        JsonObject sent = request("menberTeskstdReplyCreate").param();
        assertEquals(2, sent.get("task_category_id").getAsInt());
        assertTrue(sent.getAsJsonArray("sources").get(0).getAsJsonObject().get("sources_name").getAsString().endsWith(".mp3"));
        // After submitting, the task content is fetched again.
        request("picTaskSTUList");
    }

    @Test
    public void shortRecordingIsRefused() {
        loggedIn();
        readingTaskAnswers();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Only the guid and voice detail extras are given here, without the complete and check
        // flags.
        ReadingMissionActivity a = start(ReadingMissionActivity.class, intent(ReadingMissionActivity.class, "guid", "t3", "detail", "voice"));
        request("showMemberTaskDetail");
        a.findViewById(R.id.iv_mission_micro).performClick();
        findText("点击开始录音").getRootView().findViewById(R.id.rl_pop_recording).performClick();
        // Finishing straight after starting, with no looper time in between, is the too-short
        // case.
        findText("完成").getRootView().findViewById(R.id.rl_pop_recording1).performClick();
        idle();
        assertEquals("录音时间太短，请重新录制", toast());
    }

    @Test
    public void pronunciationPractiseIsForMembersOnly() {
        loggedIn();
        answer("voiceTaskListByGuid", "{\"bookContent\":{\"name\":\"标准日本语\",\"image\":\"b.png\",\"unitCount\":2,\"lessonCount\":8,\"knowledgeCount\":30},"
                + "\"unit\":[{\"detail_name\":\"第一单元\"}],\"lesson\":[{\"detail_name\":\"第1课\",\"list_data\":[{\"task_guid\":\"t9\",\"task_name\":\"问候语\",\"click_num\":12}]}]}");
        // The bid extra becomes book_guid in the lesson list request.
        PronunciationActivity p = start(PronunciationActivity.class, intent(PronunciationActivity.class, "bid", "b1", "detail_guid", "d1"));
        assertEquals("b1", request("voiceTaskListByGuid").param().get("book_guid").getAsString());
        assertTrue(shownTexts().contains("标准日本语"));
        // Lessons are a list inside the outer list, and both must be bound before the follow-read
        // button exists.
        RecyclerView lessons = bind(p, R.id.rv_pc);
        bind((RecyclerView) lessons.findViewById(R.id.rv_gl_list));
        click("跟读");
        Intent open = nextActivity(p);
        // The follow-read button opens the reading screen with fydl 1, under which the microphone
        // is gated by membership below.
        assertEquals(1, open.getIntExtra("fydl", 0));

        readingTaskAnswers();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ReadingMissionActivity a = start(ReadingMissionActivity.class, open);
        request("showMemberTaskDetail");
        a.findViewById(R.id.iv_mission_micro).performClick();
        // Without a stored VIP state the microphone shows the member-only notice instead of the
        // recording popup.
        assertNotNull(findText("该内容为会员专享，开通会员即可查看"));
        assertNull(findText("点击开始录音"));

        // VIP state 2 with an expiry far ahead lets the same click open the recording popup.
        SharedPreferencesUtils.setVipState(a, "2");
        SharedPreferencesUtils.setVipTime(a, "2099-12-31 00:00:00");
        a.findViewById(R.id.iv_mission_micro).performClick();
        assertNotNull(findText("点击开始录音"));
    }
}
