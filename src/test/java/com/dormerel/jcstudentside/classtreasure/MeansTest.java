/*
 * Tests the class resource screen's tabs (video, courseware, album), the album video screen and
 * the class check-in calendar against stubbed answers. A single ROW answers every sourceShareList
 * type. shareList waits for the tab's request and returns the latest one. page finds a tab's view
 * by its fragment class, so one activity serves every tab test. Courseware also needs the
 * downloader's binder registered before the download can run.
 */
package com.dormerel.jcstudentside.classtreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.classPunchIn.ClassPunchInActivity;
import com.dormerel.jcstudentside.means.MeansTreasureVideoActivity;
import com.dormerel.jcstudentside.ui.activity.means.MeansActivity;
import com.dormerel.jcstudentside.ui.activity.video.PlayVideoActivity;
import com.dormerel.jcstudentside.ui.fragment.means.Means1Fragment;
import com.dormerel.jcstudentside.ui.fragment.means.Means2Fragment;
import com.dormerel.jcstudentside.ui.fragment.means.MeansAlbumFragment;
import backend.Backend;
import com.liulishuo.filedownloader.services.FileDownloadService;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs A16 (class resources), B21 (class learning materials in albums) and C22 (class check-in calendar). */
public class MeansTest extends ClassTreasureTest {

    /**
     * ROW carries both resource and album fields. click_num 12 shows "12人已观看", and complete_cnt 1
     * with source_cnt 4 shows "已学1/4".
     */
    private static final String ROW = "{\"class_guid\":\"c1\",\"source_guid\":\"s1\",\"sources_url\":\"v/1.mp4\",\"sources_name\":\"第3课 听力\","
            + "\"createtime\":\"2024-05-01\",\"real_name\":\"王老师\",\"click_num\":12,\"complete_flag\":\"Y\",\"type\":\"VIDEO\","
            + "\"album_guid\":\"a1\",\"album_name\":\"五月专辑\",\"view_cnt\":5,\"complete_cnt\":1,\"source_cnt\":4}";

    /**
     * requireView throws if the fragment has no view yet. A missing fragment fails with the class
     * name.
     */
    private static View page(MeansActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.requireView();
        }
        throw new AssertionError("no page " + type);
    }

    /**
     * Waits for a request of this type, lets the screen settle, then returns the last matching
     * request, since reduce keeps the later of each pair.
     */
    private static Backend.Request shareList(String type) {
        waitFor(() -> backend.requests("sourceShareList").stream().anyMatch(r -> type.equals(r.param().get("type").getAsString())));
        settle();
        return backend.requests("sourceShareList").stream().filter(r -> type.equals(r.param().get("type").getAsString()))
                .reduce((x, y) -> y).get();
    }

    @Test
    public void leavingBeforeTheListsArriveDoesNotCrash() {
        loggedIn();
        answer("sourceShareList", "{\"data\":[" + ROW + "]}");
        // hold keeps the answer back until release, so the screen is destroyed while its list
        // request is still open.
        backend.hold("sourceShareList");
        ActivityController<MeansActivity> c = Robolectric.buildActivity(MeansActivity.class, intent(MeansActivity.class, "guid", "c1")).setup();
        waitFor(() -> backend.requests("sourceShareList").stream().anyMatch(r -> "VIDEO".equals(r.param().get("type").getAsString())));
        c.pause().stop().destroy();
        backend.release("sourceShareList");
        settle();
        // The test passes if answers arriving after destroy do not throw.
        assertTrue(c.get().isDestroyed());
    }

    @Test
    public void browseAndPlayClassResources() {
        loggedIn();
        answer("sourceShareList", "{\"data\":[" + ROW + "]}");
        MeansActivity a = start(MeansActivity.class, intent(MeansActivity.class, "guid", "c1"));
        assertEquals("c1", shareList("VIDEO").param().get("class_guid").getAsString());
        View videos = page(a, Means1Fragment.class);
        bind((RecyclerView) videos.findViewById(R.id.rv_means_frag));
        assertTrue(texts(videos).contains("第3课 听力"));
        assertTrue(texts(videos).contains("12人已观看"));

        backend.clearRequests();
        // The sort toggle fetches the videos again with sort_type 2 and relabels itself "倒序".
        videos.findViewById(R.id.rl_px).performClick();
        assertEquals(2, shareList("VIDEO").param().get("sort_type").getAsInt());
        assertTrue(texts(videos).contains("倒序"));

        answer("sourceClick", "{}");
        // Binding again lays out the list once the re-sorted answer has arrived, so there is a row
        // to tap.
        bind((RecyclerView) videos.findViewById(R.id.rv_means_frag));
        videos.findViewById(R.id.rl_means_item).performClick();
        request("sourceClick");
        Intent play = nextActivity(a);
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("s1", play.getStringExtra("sourceGuid"));
        // isMeans 1 marks the player as opened from class resources.
        assertEquals(1, play.getIntExtra("isMeans", 0));
    }

    @Test
    public void coursewareIsDownloadedAndOpened() throws Exception {
        loggedIn();
        // Android binds only a service the manifest declares; the test plays its part for the downloader's service.
        ComponentName service = new ComponentName(context(), FileDownloadService.SeparateProcessService.class);
        // getServiceInfo throws when the service is not declared, so the test fails early if it is
        // missing.
        context().getPackageManager().getServiceInfo(service, 0);
        Intent binding = new Intent().setComponent(service);
        // Robolectric hands this binder to any bindService call for the component.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service,
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, binding).create().get().onBind(binding));
        // The row's URL points to a PDF, and the back end serves its content at that path.
        answer("sourceShareList", "{\"data\":[" + ROW.replace("v/1.mp4", "doc/3.pdf") + "]}");
        backend.answer("doc/3.pdf", "%PDF-1.4 第3课");
        MeansActivity a = start(MeansActivity.class, intent(MeansActivity.class, "guid", "c1"));
        shareList("COURSEWARE");
        View docs = page(a, Means2Fragment.class);
        bind((RecyclerView) docs.findViewById(R.id.rv_means_frag));
        answer("sourceClick", "{}");
        docs.findViewById(R.id.rl_means_item).performClick();
        request("sourceClick");
        // The loading dialog is taken right after the tap, and the download is done when it
        // closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The downloader hands its messages to the main thread in batches 10 ms apart.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return !loading.isShowing();
        });
        // The file is saved in the external cache directory under the folder name plus the URL's
        // last path segment.
        File file = new File(context().getExternalCacheDir(), "jinChuanDownload/3.pdf");
        assertEquals("%PDF-1.4 第3课", Files.readString(file.toPath()));
        assertTrue(shownTexts().contains("仅此一次"));
    }

    @Test
    public void albumOpensItsVideosAndLogsStudyTime() {
        loggedIn();
        answer("sourceShareList", "{\"data\":[" + ROW + "]}");
        MeansActivity a = start(MeansActivity.class, intent(MeansActivity.class, "guid", "c1"));
        // The album tab's request has type ALBUM.
        shareList("ALBUM");
        View albums = page(a, MeansAlbumFragment.class);
        bind((RecyclerView) albums.findViewById(R.id.rv_means_frag));
        assertTrue(texts(albums).contains("已学1/4"));
        albums.findViewById(R.id.rl_means_item).performClick();
        Intent open = nextActivity(a);
        assertEquals("a1", open.getStringExtra("albumGuid"));

        answer("albumSourceShareList", "{\"data\":[" + ROW + "]}");
        answer("getVideoDetail", "{\"source_guid\":\"s1\",\"type\":\"VIDEO\",\"like_num\":2,\"is_like\":1,\"is_collect\":0}");
        // A controller is kept so the screen can be destroyed afterwards. Destroying it posts
        // recordStudyDuration with the class guid from ROW.
        ActivityController<MeansTreasureVideoActivity> c = Robolectric.buildActivity(MeansTreasureVideoActivity.class, open).setup();
        assertEquals("a1", request("albumSourceShareList").param().get("album_guid").getAsString());
        assertEquals("s1", request("getVideoDetail").param().get("source_guid").getAsString());
        bind(c.get(), R.id.rv_tv);
        assertTrue(shownTexts().contains("第3课 听力"));
        answer("recordStudyDuration", "{\"is_complete\":false}");
        c.pause().stop().destroy();
        assertEquals("c1", request("recordStudyDuration").param().get("class_guid").getAsString());
    }

    @Test
    public void checkInCalendarShowsTheMonthAndLeadsToResources() {
        loggedIn();
        // has_signin_today true shows "已打卡", and total_sign_times 9 is shown as the count.
        answer("getUserMonthlySigninInfo", "{\"total_sign_times\":9,\"rest_days\":20,\"has_signin_today\":true,"
                + "\"class_signin_rule\":\"每天看一个资源\",\"dailyRecords\":[{\"date\":\"2024-05-03\"}]}");
        ClassPunchInActivity a = start(ClassPunchInActivity.class, intent(ClassPunchInActivity.class, "guid", "c1"));
        assertEquals("c1", request("getUserMonthlySigninInfo").param().get("class_guid").getAsString());
        assertTrue(shownTexts().contains("已打卡"));
        assertTrue(shownTexts().contains("9"));

        // The more icon shows the class's check-in rule.
        a.findViewById(R.id.iv_cpi_more).performClick();
        assertTrue(shownTexts().contains("每天看一个资源"));

        // The watch button opens the resource screen for the same class guid.
        a.findViewById(R.id.btn_cpi_watch).performClick();
        Intent next = nextActivity(a);
        assertEquals(MeansActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("guid"));
    }
}
