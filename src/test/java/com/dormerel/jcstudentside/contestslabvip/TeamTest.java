/*
 * Robolectric tests for the contest screens: a user's own entry, the rankings, the hot-entry list,
 * search by number, and the award and delivery address. Each test first sets up a logged-in user,
 * then registers canned backend answers by method name. It then starts the activity, drives it
 * through clicks and looper time, and checks the request parameters the screen sent and the texts
 * or toasts it shows. The answers must be registered before the screen is started, because most
 * screens request their data while they start.
 */
package com.dormerel.jcstudentside.contestslabvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import backend.Backend;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.service.RecordingService;
import com.dormerel.jcstudentside.team.BrowseWorksPhotoActivity;
import com.dormerel.jcstudentside.team.TeamAddressActivity;
import com.dormerel.jcstudentside.team.TeamPhotoActivity;
import com.dormerel.jcstudentside.team.TeamPhotoHotActivity;
import com.dormerel.jcstudentside.team.TeamRankHomeActivity;
import com.dormerel.jcstudentside.team.TeamResultActivity;
import com.dormerel.jcstudentside.team.TeamSearchActivity;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** Jobs B13 (contest entries), B14 (entries and rankings), B15 (award and address). */
public class TeamTest extends AreaTest {

    /**
     * Contest window whose start is already past and whose end is far ahead, so the entry screens
     * treat the contest as running; callers embed it inside a larger JSON object.
     */
    static final String RUNNING = "\"active_info\":{\"start_time\":\"2020-01-01 00:00:00\",\"end_time\":\"2099-12-31 00:00:00\"}";
    /**
     * Two ranked entries plus the user's own row. The times are seconds, and the screens show them
     * as minutes and seconds: 125 shows as "2′5″" and 130 as "2′10″".
     */
    private static final String RANKING = "{\"data\":[{\"uid\":\"u7\",\"number\":\"1007\",\"nick_name\":\"高桥\",\"rank\":1,\"score\":98,\"use_time\":125,\"favor_cnt\":5,\"is_favor\":false},"
            + "{\"uid\":\"u8\",\"number\":\"1008\",\"nick_name\":\"李华\",\"rank\":4,\"score\":90,\"use_time\":200,\"favor_cnt\":2,\"is_favor\":true}],"
            + "\"user_ranking\":{\"number\":\"1042\",\"user_name\":\"小林\",\"rank\":9,\"score\":80,\"use_time\":130,\"favor_cnt\":3}}";

    /**
     * The category extra picks the entry kind; the tests use "AUDIO_COMPETITION" and
     * "PICTURE_COMPETITION".
     */
    private static Intent entryIntent(Class<?> screen, String category) {
        // as the activity list starts a contest the user has joined
        return new Intent(context(), screen).putExtra("active_guid", "act9").putExtra("title", "配音大赛")
                .putExtra("content", "<p>规则</p>").putExtra("reward", "<p>奖品</p>").putExtra("answer_time", "30")
                .putExtra("category", category);
    }

    @Test
    public void audioEntryIsRecordedUploadedAndShown() throws Exception {
        loggedIn();
        // audit_status 1 is expected to show "*审核中..." and, together with a source_url, the "修改作品"
        // button.
        answer("getUserAbilityActivityInfo", "{" + RUNNING + ",\"user_data\":{\"number\":\"1042\",\"nick_name\":\"小林\",\"school_name\":\"一中\","
                + "\"favor_cnt\":3,\"source_url\":\"works/a.aac\",\"audit_status\":1}}");
        answer("uploadWorksUrl", "\"上传成功\"");
        // Granting the microphone permission up front lets the recording step proceed with no
        // permission prompt.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TeamPhotoActivity activity = start(TeamPhotoActivity.class, entryIntent(TeamPhotoActivity.class, "AUDIO_COMPETITION"));
        // Reading the recorded request confirms the screen fetched its data before its texts are
        // checked.
        request("getUserAbilityActivityInfo");
        assertTrue(shownTexts().containsAll(List.of("配音大赛", "小林", "学校：一中", "1042", "3", "*审核中...", "修改作品")));

        activity.findViewById(R.id.btn_tp_start).performClick();
        idle();
        click("点击开始录音");
        // The recording service is built and started by hand, so the test controls when it is
        // created and destroyed.
        ServiceController<RecordingService> service = Robolectric.buildService(RecordingService.class).create().startCommand(0, 1);
        // Three seconds of main-looper time lets the recording run before it is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        byId(R.id.rl_pop_recording1).performClick();
        // Destroying the service before idling lets the stop path write out the recording, whose
        // path is then read from the "sp_name_audio" preferences.
        service.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String path = context().getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE).getString("audio_path", "");
        // A few bytes are written at the saved path so a real file exists for the upload step to
        // send.
        Files.write(new File(path).toPath(), new byte[]{1, 2, 3});
        click("完成");

        Backend.Request upload = request("upload");
        JsonObject param = request("uploadWorksUrl").param();
        assertEquals("act9", param.get("active_guid").getAsString());
        // The work URL sent to the contest must be the path the file upload reported, and the
        // check after this one requires it to keep the ".aac" extension.
        assertEquals(upload.field("path"), param.get("url").getAsString());
        assertTrue(param.get("url").getAsString().endsWith(".aac"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myPhotoEntryOpensItsViewer() {
        loggedIn();
        // audit_status 3 is expected to show "*审核未通过", and it offers "查看作品" instead of an edit
        // button.
        answer("getUserAbilityActivityInfo", "{" + RUNNING + ",\"user_data\":{\"nick_name\":\"小林\",\"favor_cnt\":0,\"source_url\":\"works/p.png\",\"audit_status\":3}}");
        TeamPhotoActivity activity = start(TeamPhotoActivity.class, entryIntent(TeamPhotoActivity.class, "PICTURE_COMPETITION"));
        request("getUserAbilityActivityInfo");
        assertTrue(shownTexts().contains("*审核未通过"));
        click("查看作品");
        Intent next = nextActivity(activity);
        assertEquals(BrowseWorksPhotoActivity.class.getName(), next.getComponent().getClassName());
        // The viewer receives the stored source_url unchanged as its "source" extra.
        assertEquals("works/p.png", next.getStringExtra("source"));
    }

    @Test
    public void rankingsShowMineAndALikeIsSent() {
        loggedIn();
        answer("getActivityRanking", RANKING);
        TeamRankHomeActivity activity = start(TeamRankHomeActivity.class,
                new Intent(context(), TeamRankHomeActivity.class).putExtra("activeGuid", "act9"));
        // The ranking screen opens on the personal ranking, sent as type "score".
        assertEquals("score", request("getActivityRanking").param().get("type").getAsString());
        // The user's row shows rank 9, "ID：1042" and "人气：3". Each entry shows its favor count, 5
        // and 2, and its time, so 125 seconds shows as "2′5″".
        assertTrue(shownTexts().containsAll(List.of("9", "小林", "ID：1042", "人气：3", "80", "2′10″", "高桥", "ID：1007", "2′5″", "5", "2")));

        // Row 0 is the first entry (uid u7, favor_cnt 5, not yet liked), so its like is sent with
        // uid u7.
        row(activity.findViewById(R.id.rv_trh_number), 0).findViewById(R.id.iv_trh_item_is_favor).performClick();
        JsonObject like = request("favor").param();
        assertEquals("act9", like.get("active_guid").getAsString());
        assertEquals("u7", like.get("uid").getAsString());
        // The count rises from 5 to 6 on screen.
        assertTrue(shownTexts().contains("6"));

        // Clearing the recorded requests makes the next read see only the request the tab switch
        // causes.
        backend.clearRequests();
        click("学校排名");
        assertEquals("school", request("getActivityRanking").param().get("type").getAsString());
    }

    @Test
    public void hotEntriesReloadFromTheFirstPageAfterScrollingToTheEnd() throws Exception {
        loggedIn();
        answer("getActivityRanking", RANKING);
        // type 2 selects the hot-entry list.
        TeamPhotoHotActivity activity = start(TeamPhotoHotActivity.class,
                new Intent(context(), TeamPhotoHotActivity.class).putExtra("activeGuid", "act9").putExtra("type", 2));
        assertEquals(1, request("getActivityRanking").param().get("page").getAsInt());
        XRecyclerView list = activity.findViewById(R.id.rv_tph);
        // The private loading listener is fetched by reflection so the test can trigger load-more
        // directly, without scrolling.
        Field listener = XRecyclerView.class.getDeclaredField("loadingListener");
        listener.setAccessible(true);
        ((XRecyclerView.LoadingListener) listener.get(list)).onLoadMore();
        backend.clearRequests();
        // After a load-more has moved past page 1, this button must restart from page 1.
        activity.findViewById(R.id.btn_tph_work).performClick();
        assertEquals(1, request("getActivityRanking").param().get("page").getAsInt());
    }

    @Test
    public void searchingAnEntryByNumber() {
        loggedIn();
        // An empty data array is the no-result case and should raise the "无搜索结果" toast.
        answer("getActivityRanking", "{\"data\":[]}");
        TeamSearchActivity activity = start(TeamSearchActivity.class,
                new Intent(context(), TeamSearchActivity.class).putExtra("type", 0).putExtra("activeGuid", "act9"));
        ((EditText) activity.findViewById(R.id.et_ts_code)).setText("1007");
        click("搜索");
        JsonObject param = request("getActivityRanking").param();
        assertEquals("1007", param.get("number").getAsString());
        assertEquals("无搜索结果", ShadowToast.getTextOfLatestToast());

        // The second search gets the ranking answer, and its entries, such as "高桥" and "ID：1008",
        // should appear in the list.
        answer("getActivityRanking", RANKING);
        click("搜索");
        request("getActivityRanking");
        assertTrue(shownTexts().containsAll(List.of("高桥", "ID：1008")));
    }

    @Test
    public void awardIsShownAndTheAddressSaved() {
        loggedIn();
        // Empty consignee fields mean no address is saved yet.
        answer("getConsigneeInfo", "{\"consignee\":\"\",\"contact_mobile\":\"\",\"contact_address\":\"\"}");
        // active_status 10 with a score award of rank 2 is expected to show "个人成绩第2名" and offer
        // the address button.
        answer("getUserActiveAward", "{\"active_status\":10,\"award_list\":[{\"type\":\"score\",\"rank\":2}]}");
        TeamResultActivity result = start(TeamResultActivity.class,
                new Intent(context(), TeamResultActivity.class).putExtra("activeGuid", "act9"));
        request("getConsigneeInfo");
        request("getUserActiveAward");
        assertTrue(shownTexts().containsAll(List.of("恭喜你！", "个人成绩第2名")));
        click("填写收货地址");
        Intent next = nextActivity(result);
        assertEquals(TeamAddressActivity.class.getName(), next.getComponent().getClassName());

        answer("editContactInfo", "\"保存成功\"");
        TeamAddressActivity address = start(TeamAddressActivity.class, next);
        // Saving with all fields empty must stop at the name check, before any request.
        click("保存");
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) address.findViewById(R.id.et_ta_name)).setText("小林");
        ((EditText) address.findViewById(R.id.et_ta_phone)).setText("13800000000");
        ((EditText) address.findViewById(R.id.et_ta_address)).setText("北京市");
        click("保存");
        JsonObject param = request("editContactInfo").param();
        assertEquals("act9", param.get("active_guid").getAsString());
        assertEquals("北京市", param.get("contact_address").getAsString());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void awardWaitsWhileTheContestRuns() {
        // active_status 2 means the contest is still running: the screen shows "比赛进行中！" and has no
        // address button.
        loggedIn();
        answer("getConsigneeInfo", "{\"consignee\":\"\",\"contact_mobile\":\"\",\"contact_address\":\"\"}");
        answer("getUserActiveAward", "{\"active_status\":2,\"award_list\":[]}");
        start(TeamResultActivity.class, new Intent(context(), TeamResultActivity.class).putExtra("activeGuid", "act9"));
        request("getUserActiveAward");
        assertTrue(shownTexts().contains("比赛进行中！"));
        assertNull(findText("填写收货地址"));
    }
}
