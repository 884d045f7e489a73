/*
 * Tests the treasure tab of the main screen. treasureTab registers the module and carousel
 * answers, opens the tab and requires both requests. The tests then find the visible page
 * fragment, bind its lists and click rows. VIP-marked videos show the member-only notice until a
 * VIP state and expiry are stored, while albums open without one. Viewing history is reached from
 * the same tab and passes the stored percentage on to the player.
 */
package com.dormerel.jcstudentside.classtreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.MainActivity;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils;
import com.dormerel.jcstudentside.treasure.TreasureReplayActivity;
import com.dormerel.jcstudentside.treasure.TreasureVideoActivity;
import com.dormerel.jcstudentside.treasure.fragment.TreasureOneFragment;
import com.dormerel.jcstudentside.treasure.fragment.TreasureThreeFragment;
import com.dormerel.jcstudentside.ui.activity.video.PlayVideoActivity;
import org.junit.Test;

/** Jobs B19 (treasure library: featured, micro lessons, albums; VIP gate) and B20 (viewing history). */
public class TreasureTest extends ClassTreasureTest {

    /**
     * A VIP video (is_vip 1) used both in the featured list and in the micro-lesson list.
     */
    private static final String VIDEO = "{\"source_guid\":\"s7\",\"source_name\":\"敬语入门\",\"source_url\":\"v/7.mp4\",\"is_vip\":1,\"cover_url\":\"c.png\"}";
    /**
     * An album whose source_cnt 12 is shown as its episode count.
     */
    private static final String ALBUM = "{\"album_guid\":\"a7\",\"album_name\":\"N3语法\",\"is_vip\":\"1\",\"cover_url\":\"c.png\",\"source_cnt\":12}";

    /**
     * Several pages of one type may exist at once, so only a visible one is returned; if none is
     * found the test fails here rather than getting null.
     */
    private static View page(MainActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return f.requireView();
        }
        throw new AssertionError("no page " + type);
    }

    private MainActivity treasureTab() {
        loggedIn();
        // The module answer is an array with one module carrying video_list and one carrying
        // album_list, and the featured page uses both.
        answer("getIndexModule", "[{\"video_list\":[" + VIDEO + "]},{\"album_list\":[" + ALBUM + "]}]");
        answer("getCarouselFigure", "[]");
        MainActivity a = start(MainActivity.class);
        // Answers are registered before the tab is opened because opening it sends both requests.
        click("宝库");
        request("getIndexModule");
        request("getCarouselFigure");
        return a;
    }

    @Test
    public void featuredVideosAreForMembersAndAlbumsOpen() {
        MainActivity a = treasureTab();
        View featured = page(a, TreasureThreeFragment.class);
        // Both lists of the featured page must be bound before their rows can be clicked.
        bind((RecyclerView) featured.findViewById(R.id.rv_treasure_one_top));
        bind((RecyclerView) featured.findViewById(R.id.rv_treasure_one_bottom));
        assertTrue(texts(featured).contains("共12集"));

        // Without VIP the video row shows the notice and starts nothing.
        featured.findViewById(R.id.rl_to).performClick();
        assertNotNull(findText("该内容为会员专享，开通会员即可查看"));
        assertNull(nextActivity(a));

        // A stored VIP state 2 with a future expiry lets the same row start the player with source
        // guid s7.
        SharedPreferencesUtils.setVipState(a, "2");
        SharedPreferencesUtils.setVipTime(a, "2099-12-31");
        featured.findViewById(R.id.rl_to).performClick();
        Intent play = nextActivity(a);
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("s7", play.getStringExtra("sourceGuid"));

        // Album rows open without a VIP check and carry album_guid as the albumGuid extra.
        featured.findViewById(R.id.ll_tob).performClick();
        Intent album = nextActivity(a);
        assertEquals(TreasureVideoActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("a7", album.getStringExtra("albumGuid"));
    }

    @Test
    public void microLessonTabPages() {
        MainActivity a = treasureTab();
        // Registered before switching tabs, since choosing the micro-lesson tab fetches its list.
        answer("getModuleVideoList", "{\"data\":[" + VIDEO + "]}");
        // The tab titles are themselves a list and have to be bound before the tab label can be
        // clicked.
        bind(a, R.id.rv_treasure_title);
        click("微课");
        request("getModuleVideoList");
        View lessons = page(a, TreasureOneFragment.class);
        bind((RecyclerView) lessons.findViewById(R.id.xrv_t_one));
        assertTrue(texts(lessons).contains("敬语入门"));
    }

    @Test
    public void albumOfVipVideosShowsTheGateInsteadOfPlaying() {
        loggedIn();
        // The album holds only a VIP video, so the notice shows on opening and no video detail is
        // fetched.
        answer("getAlbumDetail", "{\"album_name\":\"N3语法\",\"description\":\"十二讲\",\"source_list\":[{\"source_guid\":\"s8\",\"sources_name\":\"第一讲\","
                + "\"sources_url\":\"v/8.mp4\",\"is_vip\":1}]}");
        TreasureVideoActivity v = start(TreasureVideoActivity.class, intent(TreasureVideoActivity.class, "albumGuid", "a7"));
        assertEquals("a7", request("getAlbumDetail").param().get("album_guid").getAsString());
        assertTrue(shownTexts().contains("十二讲"));
        assertNotNull(findText("该内容为会员专享，开通会员即可查看"));
        assertNull(backend.lastRequest("getVideoDetail"));
    }

    @Test
    public void viewingHistoryResumesAVideo() {
        loggedIn();
        // Registered before treasureTab, which adds only the tab's own answers.
        answer("getVideoViewedRecords", "{\"data\":[{\"source_guid\":\"s7\",\"source_name\":\"敬语入门\",\"source_url\":\"v/7.mp4\",\"percent\":\"40\",\"updatetime\":\"2024-05-02\"}]}");
        MainActivity a = treasureTab();
        a.findViewById(R.id.iv_tt_replay).performClick();
        // The history screen is started from the intent the replay button produced.
        TreasureReplayActivity r = start(TreasureReplayActivity.class, nextActivity(a));
        request("getVideoViewedRecords");
        bind(r, R.id.xrv_replay);
        // percent 40 is shown behind the progress label and passed on as the int extra percentage
        // 40, so the player starts from that point.
        assertTrue(shownTexts().contains("播放进度  40%"));
        r.findViewById(R.id.rl_to).performClick();
        Intent play = nextActivity(r);
        assertEquals(40, play.getIntExtra("percentage", 0));
        assertEquals("s7", play.getStringExtra("sourceGuid"));
    }
}
