/*
 * Robolectric tests for two screens: a public live lesson page and the blackboard answer flow.
 * Each test logs in, queues canned backend replies, starts the screen, then checks the outgoing
 * request parameters and the texts on screen. Entry into the live room is observed through
 * LiveSDKWithUI.ENTERED, which is cleared right before the tap under test so earlier entries can't
 * satisfy the assertions. Blackboard answers are captured by registering this test instance on the
 * default EventBus for the length of one test only.
 */
package com.dormerel.jcstudentside.contestslabvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.dormerel.jcstudentside.MainActivity;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.blackboard.BlackBoardActivity;
import com.dormerel.jcstudentside.publicClass.PublicClassActivity;
import com.dormerel.jcstudentside.service.bean.MessageSendAnswerEvent;
import com.dormerel.jcstudentside.service.bean.OpenAnswerEvent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs C31 (public live class), C32 (blackboard answer). */
public class LiveTest extends AreaTest {

    /**
     * Holds the message of every MessageSendAnswerEvent received; it only fills while this
     * instance is registered on EventBus, which happens only inside the blackboard test.
     */
    private final List<String> sent = new ArrayList<>();

    /**
     * EventBus finds this handler through the annotation, so it has to stay public and take
     * exactly the event type it listens for.
     */
    @Subscribe
    public void onSend(MessageSendAnswerEvent event) {
        sent.add(event.getMessage());
    }

    @Test
    public void publicClassSignUpThenEnterTheRoom() {
        loggedIn();
        // reserve_flag N starts the page in its not-signed-up state, and the time window spans the
        // present so entering needs no confirmation; student_code is the value that later becomes
        // the joined room.
        answer("getLiveLessonDetail", "{\"reserve_flag\":\"N\",\"start_time\":\"2020-01-01 00:00:00\",\"end_time\":\"2099-12-31 00:00:00\","
                + "\"student_code\":\"jc7788\",\"img_list\":[{\"img\":\"p1.png\"}]}");
        answer("getStuUserInfo", "{\"nickname\":\"小林\",\"avatar\":\"a.png\"}");
        PublicClassActivity activity = start(PublicClassActivity.class,
                new Intent(context(), PublicClassActivity.class).putExtra("room_id", "r55"));
        // The detail request must carry the room_id taken from the intent extra, not a value from
        // the detail reply.
        assertEquals("r55", request("getLiveLessonDetail").param().get("room_id").getAsString());
        request("getStuUserInfo");
        // Signing up sends userReserveLiveLesson and swaps the page to its signed-up texts, which
        // the next assertions check.
        click("免费报名");
        JsonObject reserve = request("userReserveLiveLesson").param();
        assertEquals("r55", reserve.get("room_id").getAsString());
        assertEquals("android", reserve.get("phone_category").getAsString());
        assertTrue(shownTexts().containsAll(List.of("报名成功，开课前会提醒你", "进入课堂")));

        // Cleared here so only an entry caused by the tap below is counted.
        LiveSDKWithUI.ENTERED.clear();
        activity.findViewById(R.id.btn_pc_sub).performClick();
        // The room joined is the detail's student_code jc7788, not the intent's room_id r55, and
        // the user name comes from the getStuUserInfo nickname.
        assertEquals("jc7788", LiveSDKWithUI.ENTERED.get(0).room);
        assertEquals("小林", LiveSDKWithUI.ENTERED.get(0).userName);
    }

    @Test
    public void publicClassTapBeforeItsDetailArrivesWaitsForIt() {
        loggedIn();
        answer("getLiveLessonDetail", "{\"reserve_flag\":\"Y\",\"start_time\":\"2020-01-01 00:00:00\",\"end_time\":\"2099-12-31 00:00:00\","
                + "\"student_code\":\"jc7788\",\"img_list\":[]}");
        answer("getStuUserInfo", "{\"nickname\":\"小林\",\"avatar\":\"a.png\"}");
        // Holding the detail reply keeps the page without its detail while the enter button is
        // tapped, so the tap meets the not-yet-loaded state.
        backend.hold("getLiveLessonDetail");
        PublicClassActivity activity = start(PublicClassActivity.class,
                new Intent(context(), PublicClassActivity.class).putExtra("room_id", "r55"));
        LiveSDKWithUI.ENTERED.clear();
        try {
            activity.findViewById(R.id.btn_pc_sub).performClick();
        } finally {
            // Released in finally so a click that throws can't leave the reply held for the rest
            // of the test.
            backend.release("getLiveLessonDetail");
        }
        // A tap before the detail arrives must not enter the room; once the detail is delivered
        // the enter button works normally.
        assertTrue(LiveSDKWithUI.ENTERED.isEmpty());
        request("getLiveLessonDetail");
        request("getStuUserInfo");
        click("进入课堂");
        assertEquals("jc7788", LiveSDKWithUI.ENTERED.get(0).room);
    }

    @Test
    public void publicClassOutsideItsTimeAsksFirst() {
        loggedIn();
        // A start time far in the future puts now outside the lesson window, so tapping enter
        // first asks for confirmation and only choosing 进入 joins the room.
        answer("getLiveLessonDetail", "{\"reserve_flag\":\"Y\",\"start_time\":\"2098-01-01 00:00:00\",\"end_time\":\"2099-12-31 00:00:00\","
                + "\"student_code\":\"jc7788\",\"img_list\":[]}");
        answer("getStuUserInfo", "{\"nickname\":\"小林\",\"avatar\":\"a.png\"}");
        start(PublicClassActivity.class, new Intent(context(), PublicClassActivity.class).putExtra("room_id", "r55"));
        request("getStuUserInfo");
        LiveSDKWithUI.ENTERED.clear();
        click("进入课堂");
        assertTrue(LiveSDKWithUI.ENTERED.isEmpty());
        click("进入");
        assertEquals("jc7788", LiveSDKWithUI.ENTERED.get(0).room);
    }

    @Test
    public void rollCallOpensTheBlackboardAndSendsThePhotos() throws Exception {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        // Posting an OpenAnswerEvent with the question guid makes MainActivity launch
        // BlackBoardActivity; idle() lets that dispatch run before the next started activity is
        // read.
        EventBus.getDefault().post(new OpenAnswerEvent("q31"));
        idle();
        Intent next = nextActivity(main);
        assertEquals(BlackBoardActivity.class.getName(), next.getComponent().getClassName());

        // Registered only after the launch so sent holds messages from this board alone;
        // unregistered in finally so the instance stops receiving events even if an assertion
        // fails.
        EventBus.getDefault().register(this);
        try {
            BlackBoardActivity board = start(BlackBoardActivity.class, next);
            byId(R.id.ll_bb_send).performClick();
            // Sending with no photo must be refused with a toast and send nothing, so sent is
            // still empty afterwards.
            assertEquals("没有上传图片", ShadowToast.getTextOfLatestToast());
            File photo = File.createTempFile("answer", ".png");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            // Hands the board a real temp file as if a photo had been picked, which triggers an
            // upload; the path from that upload is what the answer must reference.
            board.callBack(photo.getPath(), "1");
            String uploaded = request("upload").field("path");
            byId(R.id.ll_bb_send).performClick();
            // The sent message is JSON of type answer whose params.guid is the event's question
            // guid and whose params.img lists the uploaded path.
            JsonObject message = JsonParser.parseString(sent.get(0)).getAsJsonObject();
            assertEquals("answer", message.get("type").getAsString());
            assertEquals("q31", message.getAsJsonObject("params").get("guid").getAsString());
            assertEquals(uploaded, message.getAsJsonObject("params").getAsJsonArray("img").get(0).getAsString());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
