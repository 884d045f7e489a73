/*
 * Plays one class video through its whole lifecycle. On creation the detail is fetched and shown,
 * and clicks on like and collect update the screen and post their records. Taking the activity
 * down posts the study time and the viewing record. The extras supply the source guid and class
 * guid that those requests carry.
 */
package com.dormerel.jcstudentside.classtreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.ui.activity.video.PlayVideoActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job A17: watch a video (details, like, collect, study time on leaving). */
public class VideoTest extends ClassTreasureTest {

    @Test
    public void watchLikeCollectAndRecordStudyTime() {
        loggedIn();
        answer("getVideoDetail", "{\"source_guid\":\"s1\",\"sources_name\":\"第一课 会话\",\"like_num\":3,\"is_like\":0,\"is_collect\":1}");
        answer("recordStudyDuration", "{\"is_complete\":true}");
        // isMeans is added as an int beside the string extras, and classGuid c1 is what
        // recordStudyDuration sends.
        Intent intent = intent(PlayVideoActivity.class, "url", "v/1.mp4", "sourceGuid", "s1", "classGuid", "c1").putExtra("isMeans", 1);
        // setup takes the activity through create, start and resume, and the controller is kept so
        // the test can take the activity down later.
        ActivityController<PlayVideoActivity> c = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup();
        PlayVideoActivity a = c.get();
        request("getVideoDetail");
        assertTrue(shownTexts().contains("第一课 会话"));
        assertTrue(shownTexts().contains("已收藏"));

        a.findViewById(R.id.iv_gr_like).performClick();
        // With is_like 0 and like_num 3, one like click raises the shown count to 4.
        assertEquals("4", ((TextView) a.findViewById(R.id.tv_gr_like)).getText().toString());
        assertEquals("s1", request("userSourceLikeRecord").param().get("source_guid").getAsString());
        a.findViewById(R.id.iv_gr_collect).performClick();
        // is_collect 1 first shows as collected, and one click switches it to not collected.
        assertTrue(shownTexts().contains("未收藏"));
        request("userSourceCollectRecord");

        // Study time and the viewing record are sent while the activity is taken down, and
        // is_complete true in the answer produces the check-in toast.
        c.pause().stop().destroy();
        assertEquals("c1", request("recordStudyDuration").param().get("class_guid").getAsString());
        assertEquals("s1", request("recordVideoViewed").param().get("source_guid").getAsString());
        assertEquals("完成今日打卡", toast());
    }
}
