/*
 * Tests the class preview tasks. It covers the picture task's photo and text answer, its refusal
 * of an empty answer, a photo sent after the task failed to load, and the resource task's video.
 * picTask stubs the task and its review state and starts the picture screen. Photos go through
 * a.callBack, which uploads them before the answer is submitted.
 */
package com.dormerel.jcstudentside.classtreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.ui.activity.mission.PicMissionActivity;
import com.dormerel.jcstudentside.ui.activity.mission.SourceMissionActivity;
import com.dormerel.jcstudentside.ui.activity.video.PlayVideoActivity;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job A14: class preview tasks (picture/text, resources). */
public class MissionTest extends ClassTreasureTest {

    /**
     * An empty text, image list and source list leave the answer form empty.
     */
    private static final String PIC_TASK = "{\"data\":{\"describe\":\"拍一张教室的照片\",\"s_content\":\"\",\"imgList\":[],\"source\":[]}}";

    private PicMissionActivity picTask() {
        loggedIn();
        answer("picTaskSTUList", PIC_TASK);
        // check_flag N with no replies keeps the task open for answering.
        answer("showMemberTaskDetail", "{\"check_data\":{\"check_flag\":\"N\"},\"reply_data\":[]}");
        PicMissionActivity a = start(PicMissionActivity.class,
                intent(PicMissionActivity.class, "guid", "t1", "complete_flag", "N", "check_flag", "N", "detail", "pic"));
        request("picTaskSTUList");
        request("showMemberTaskDetail");
        return a;
    }

    @Test
    public void answerPictureTaskWithTextAndPhoto() throws Exception {
        PicMissionActivity a = picTask();
        assertTrue(shownTexts().contains("拍一张教室的照片"));
        View take = a.findViewById(R.id.iv_take_photo);
        // A positive width shows that the photo button was laid out and not only made visible.
        assertTrue(take.isShown() && take.getWidth() > 0);
        take.performClick();
        // The photo button opens a choice list whose second item picks from the album.
        assertEquals("从相册选择", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[1]);

        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        // Passing a file path with "1" uploads the photo, which the submit then lists among its
        // sources.
        a.callBack(photo.getPath(), "1");
        request("upload");

        ((EditText) a.findViewById(R.id.et_pic_mission)).setText("这是我的教室");
        answer("menberTeskstdReplyCreate", "\"提交成功\"");
        // The submit sends the task guid, the text and one source. It shows the answer's message
        // as a toast and closes the screen.
        a.findViewById(R.id.btn_pic_mission_sub).performClick();
        JsonObject sent = request("menberTeskstdReplyCreate").param();
        assertEquals("t1", sent.get("task_guid").getAsString());
        assertEquals("这是我的教室", sent.get("content").getAsString());
        assertEquals(1, sent.getAsJsonArray("sources").size());
        assertEquals("提交成功", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyPictureAnswerIsRefused() {
        PicMissionActivity a = picTask();
        // With neither text nor photo, the submit only shows a toast. settle lets any pending
        // request go out before lastRequest confirms that none was sent.
        a.findViewById(R.id.btn_pic_mission_sub).performClick();
        settle();
        assertEquals("文字或者图片至少回复一项", toast());
        assertNull(backend.lastRequest("menberTeskstdReplyCreate"));
    }

    @Test
    public void resourceTaskOpensItsVideo() {
        loggedIn();
        // look_over N is shown as "未查看".
        answer("sourceTaskSTUList", "{\"classTaskSource\":[{\"source_guid\":\"s4\",\"task_guid\":\"t2\",\"sources_name\":\"动词变形\","
                + "\"sources_url\":\"v/4.mp4\",\"type\":\"VIDEO\",\"click_num\":3,\"look_over\":\"N\"}]}");
        answer("sourceTaskSTUClick", "{}");
        SourceMissionActivity a = start(SourceMissionActivity.class, intent(SourceMissionActivity.class, "guid", "t2"));
        request("sourceTaskSTUList");
        bind(a, R.id.rv_source_mission);
        assertTrue(shownTexts().contains("未查看"));
        a.findViewById(R.id.btn_ms_item).performClick();
        assertEquals("s4", request("sourceTaskSTUClick").param().get("source_guid").getAsString());
        Intent play = nextActivity(a);
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the resource's URL exactly as the list gave it.
        assertEquals("v/4.mp4", play.getStringExtra("url"));
    }

    @Test
    public void photoTakenAfterTheTaskFailedToLoadIsSent() throws Exception {
        loggedIn();
        // ServerNo 400 makes the task request fail, but the photo is still uploaded and submitted.
        backend.answer("picTaskSTUList", "{\"ServerNo\":400,\"ServerTime\":1,\"ResultData\":\"请求失败\"}");
        answer("showMemberTaskDetail", "{\"check_data\":{\"check_flag\":\"N\"},\"reply_data\":[]}");
        PicMissionActivity a = start(PicMissionActivity.class,
                intent(PicMissionActivity.class, "guid", "t1", "complete_flag", "N", "check_flag", "N", "detail", "pic"));
        request("picTaskSTUList");
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        a.callBack(photo.getPath(), "1");
        request("upload");

        answer("menberTeskstdReplyCreate", "\"提交成功\"");
        a.findViewById(R.id.btn_pic_mission_sub).performClick();
        assertEquals(1, request("menberTeskstdReplyCreate").param().getAsJsonArray("sources").size());
    }
}
