/*
 * Exercises the language lab screens against the test back end. The scene list opens free rows and
 * gates VIP rows, and a dialogue scene takes the user through recording, upload and submission.
 * The star list replays a scene or builds a cast, and the preferences screen loads and saves
 * playback settings. SCENES and SCENE are the canned scene list and scene detail the tests share.
 * Tests act through clicks and raw touch events, then check request(...).param() values and the
 * extras of the next started intent.
 */
package com.dormerel.jcstudentside.contestslabvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.languageLab.DialogueActivity;
import com.dormerel.jcstudentside.languageLab.LanguageLabListActivity;
import com.dormerel.jcstudentside.languageLab.PersonalizationActivity;
import com.dormerel.jcstudentside.languageLab.StarListActivity;
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs B16 (perform a dialogue scene), B17 (star performances, own cast), B18 (playback preferences). */
public class LanguageLabTest extends AreaTest {

    /**
     * Row 0 is a free scene (is_vip N) with join_count 30 and like_count 5, shown as 热度：30 and
     * 点赞：5. Row 1 is a VIP scene (is_vip Y).
     */
    private static final String SCENES = "{\"data\":[{\"scene_guid\":\"s1\",\"scene_name\":\"在车站\",\"difficulty\":2,\"join_count\":30,\"like_count\":5,\"is_vip\":\"N\",\"role_data\":[{\"role_img\":\"r1.png\"}]},"
            + "{\"scene_guid\":\"s2\",\"scene_name\":\"在医院\",\"difficulty\":3,\"join_count\":8,\"like_count\":1,\"is_vip\":\"Y\",\"role_data\":[]}]}";
    private static final String SCENE = "{\"scene_guid\":\"s1\",\"scene_name\":\"在车站\",\"private_scene_guid\":\"p1\",\"like_count\":5,\"is_like\":\"N\","
            + "\"user_set\":{\"cooperate_flag\":\"N\",\"example_flag\":\"Y\",\"speed\":\"1\"},"
            + "\"role_data\":[{\"role_guid\":\"r1\",\"role_name\":\"站员\"},{\"role_guid\":\"r2\",\"role_name\":\"乘客\",\"uid\":\"u5\",\"user_name\":\"高桥\"}],"
            + "\"process_data\":[{\"role_guid\":\"r1\",\"role_name\":\"站员\",\"process_guid\":\"l1\",\"process_num\":1,\"source_url\":\"a1.mp3\",\"duration\":2,\"default_content\":\"いらっしゃいませ\",\"user_duration\":0},"
            + "{\"role_guid\":\"r2\",\"role_name\":\"乘客\",\"process_guid\":\"l2\",\"process_num\":2,\"source_url\":\"a2.mp3\",\"duration\":2,\"default_content\":\"切符をください\",\"user_duration\":0}]}";

    @Test
    public void sceneListOpensFreeScenesAndGatesVipOnes() {
        loggedIn();
        // With the VIP state stored as "1", the free row opens the dialogue while the VIP row
        // shows an offer and starts nothing.
        SharedPreferencesUtils.setVipState(context(), "1");
        answer("sceneList", SCENES);
        LanguageLabListActivity activity = start(LanguageLabListActivity.class);
        request("sceneList");
        RecyclerView list = activity.findViewById(R.id.xrv_ll);
        row(list, 0).performClick();
        Intent next = nextActivity(activity);
        assertEquals(DialogueActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("scene_guid"));
        // 0 marks a scene opened from the list; the star list passes 1 for a replay and 2 for a
        // new cast, as a later test checks.
        assertEquals(0, next.getIntExtra("isPrivateSceneGuid", -1));
        assertTrue(shownTexts().containsAll(List.of("在车站", "免费", "热度：30", "点赞：5", "在医院", "VIP")));

        row(list, 1).performClick();
        idle();
        assertNull(nextActivity(activity));
        assertTrue(shownTexts().contains("立即开通"));
    }

    @Test
    public void performingARoleRecordsUploadsAndSubmits() {
        loggedIn();
        answer("getSceneDetail", SCENE);
        DialogueActivity activity = start(DialogueActivity.class, new Intent(context(), DialogueActivity.class)
                .putExtra("title", "在车站").putExtra("scene_guid", "s1").putExtra("isPrivateSceneGuid", 0));
        assertEquals("s1", request("getSceneDetail").param().get("scene_guid").getAsString());
        assertTrue(shownTexts().toString(), shownTexts().containsAll(List.of("语音室：在车站", "站员", "乘客")));

        // Acting before a role is chosen only shows a hint. After row 1 is picked, the same click
        // sends userCheckRole with r2 and the detail's private_scene_guid p1.
        activity.findViewById(R.id.rl_dia_act).performClick();
        assertEquals("选择一个角色开始演出", ShadowToast.getTextOfLatestToast());
        row(activity.findViewById(R.id.rv_dia_role), 1).performClick();
        activity.findViewById(R.id.rl_dia_act).performClick();
        JsonObject check = request("userCheckRole").param();
        assertEquals("r2", check.get("role_guid").getAsString());
        assertEquals("p1", check.get("private_scene_guid").getAsString());

        View next = activity.findViewById(R.id.iv_dia_next);
        // On the user's own line, next does not move on without a recording; it shows the
        // hold-to-speak hint instead.
        next.performClick();
        next.performClick();
        assertEquals("按住说话扮演角色", ShadowToast.getTextOfLatestToast());

        View mic = activity.findViewById(R.id.iv_dia_mic);
        // A down event, two seconds of looper time and an up event simulate holding the mic. The
        // recording's length is then submitted as user_duration 2.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        mic.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        // The path the back end received with the upload must reach the submission unchanged as
        // user_source_url, ending in .aac.
        String uploaded = request("upload").field("path");
        // Lets the upload's answer be handled before next is tapped to submit.
        settle();
        next.performClick();

        JsonObject submit = request("userSubmitProcessData").param();
        assertEquals("r2", submit.get("role_guid").getAsString());
        JsonObject mine = submit.getAsJsonArray("process_data").get(1).getAsJsonObject();
        assertEquals(uploaded, mine.get("user_source_url").getAsString());
        assertEquals(2, mine.get("user_duration").getAsInt());
        assertTrue(mine.get("user_source_url").getAsString().endsWith(".aac"));
        assertTrue(shownTexts().containsAll(List.of("演出完成", "高桥")));
    }

    @Test
    public void aFailedSubmissionOfThePerformanceCanBeSentAgain() {
        loggedIn();
        answer("getSceneDetail", SCENE);
        // The first submission is answered with ServerNo 400. The retry toast appears and the
        // screen keeps showing rl_dia_type2, so next can send again.
        backend.answer("userSubmitProcessData", "{\"ServerNo\":400,\"ServerTime\":1,\"ResultData\":\"失败\"}");
        DialogueActivity activity = start(DialogueActivity.class, new Intent(context(), DialogueActivity.class)
                .putExtra("title", "在车站").putExtra("scene_guid", "s1").putExtra("isPrivateSceneGuid", 0));
        request("getSceneDetail");
        row(activity.findViewById(R.id.rv_dia_role), 1).performClick();
        activity.findViewById(R.id.rl_dia_act).performClick();
        request("userCheckRole");
        View next = activity.findViewById(R.id.iv_dia_next);
        next.performClick();
        View mic = activity.findViewById(R.id.iv_dia_mic);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        mic.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        request("upload");
        settle();
        next.performClick();
        request("userSubmitProcessData");
        assertEquals("提交失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_dia_type2).getVisibility());

        backend.answer("userSubmitProcessData", "{\"ServerNo\":500,\"ServerTime\":1,\"ResultData\":\"失败\"}");
        // Clearing recorded requests makes request wait for the new submission instead of
        // returning the earlier one at once.
        backend.clearRequests();
        next.performClick();
        request("userSubmitProcessData");
        // A 500 answer leaves the same state as the 400 did.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_dia_type2).getVisibility());

        // With the failing answer forgotten, a third tap submits r2 again and the screen moves on
        // to rl_dia_type3.
        backend.forget("userSubmitProcessData");
        backend.clearRequests();
        next.performClick();
        assertEquals("r2", request("userSubmitProcessData").param().get("role_guid").getAsString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_dia_type3).getVisibility());
    }

    @Test
    public void starPerformancesReplayAndACastIsBuilt() {
        loggedIn();
        // The star list holds one performance, p9. The cast list offers user u5 for r1, the
        // scene's only role.
        answer("getFineSceneDataList", "{\"data\":[{\"private_scene_guid\":\"p9\",\"scene_name\":\"在车站\",\"like_count\":\"12\",\"look_count\":\"40\","
                + "\"user_role_data\":[{\"role_name\":\"站员\",\"user_name\":\"高桥\"},{\"role_name\":\"乘客\",\"user_name\":\"李华\"}]}]}");
        answer("getHearRoleDataList", "{\"sence_role_data\":[{\"role_guid\":\"r1\",\"role_name\":\"站员\"}],"
                + "\"data\":[{\"user_name\":\"高桥\",\"like_count\":\"3\",\"user_role_data\":[{\"role_guid\":\"r1\",\"uid\":\"u5\",\"role_img\":\"r1.png\",\"user_name\":\"高桥\"}]}]}");
        StarListActivity activity = start(StarListActivity.class, new Intent(context(), StarListActivity.class)
                .putExtra("scene_guid", "s1").putExtra("title", "在车站"));
        request("getFineSceneDataList");
        request("getHearRoleDataList");
        // Replaying the starred performance opens p9 as a private scene, flagged 1.
        click("我也要演");
        Intent replay = nextActivity(activity);
        assertEquals("p9", replay.getStringExtra("scene_guid"));
        assertEquals(1, replay.getIntExtra("isPrivateSceneGuid", -1));

        // Starting before every role has an actor only shows a toast. Tapping the avatar in the
        // first user row fills r1 with u5, so the next start passes flag 2 and a jsData cast with
        // that uid.
        click("开始演出");
        assertEquals("演员未添加完成", ShadowToast.getTextOfLatestToast());
        RecyclerView users = activity.findViewById(R.id.rv_srl);
        row(row(users, 0).findViewById(R.id.rv_srl_avatar), 0).findViewById(R.id.civ_sr_son).performClick();
        click("开始演出");
        Intent cast = nextActivity(activity);
        assertEquals(2, cast.getIntExtra("isPrivateSceneGuid", -1));
        JsonObject jsData = JsonParser.parseString(cast.getStringExtra("jsData")).getAsJsonObject();
        assertEquals("u5", jsData.getAsJsonArray("role_data").get(0).getAsJsonObject().get("uid").getAsString());

        answer("createPrivateScene", SCENE);
        start(DialogueActivity.class, cast);
        // The dialogue screen opened with a cast sends the jsData string unchanged as the
        // createPrivateScene body.
        assertEquals(cast.getStringExtra("jsData"), request("createPrivateScene").paramString());
    }

    @Test
    public void playbackPreferencesAreLoadedAndSavedOnLeaving() {
        loggedIn();
        answer("sceneList", SCENES);
        LanguageLabListActivity list = start(LanguageLabListActivity.class);
        list.findViewById(R.id.iv_ll_set).performClick();
        Intent settings = nextActivity(list);
        // Queued before the preferences screen is built, since that screen asks for the settings
        // as it opens.
        answer("getSceneUserSet", "{\"cooperate_flag\":\"Y\",\"example_flag\":\"N\",\"speed\":\"1.5\"}");
        ActivityController<PersonalizationActivity> controller = Robolectric.buildActivity(PersonalizationActivity.class, settings).setup();
        PersonalizationActivity activity = controller.get();
        request("getSceneUserSet");
        // Speed 1.5 checks rb_personal4, and cooperate_flag Y turns sc_personal1 on.
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_personal4)).isChecked());
        assertTrue(((SwitchCompat) activity.findViewById(R.id.sc_personal1)).isChecked());

        ((RadioButton) activity.findViewById(R.id.rb_personal5)).setChecked(true);
        // Choosing rb_personal5 changes nothing on the back end by itself. The settings are sent
        // as the screen is left, so the lifecycle is run to destroy before the request is awaited.
        controller.pause().stop().destroy();
        JsonObject saved = request("updateSceneUserSet").param();
        // rb_personal5 saves speed 2, while the loaded flags go back as they came: cooperate Y,
        // example N.
        assertEquals("2", saved.get("speed").getAsString());
        assertEquals("Y", saved.get("cooperate_flag").getAsString());
        assertEquals("N", saved.get("example_flag").getAsString());
    }
}
