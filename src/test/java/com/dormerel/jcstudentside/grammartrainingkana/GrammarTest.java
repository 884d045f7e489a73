/*
 * Checks the collected grammar video list: it loads page 1, shows names and dates, opens free
 * videos in PlayVideoActivity and gates paid ones behind the membership popup.
 */
package com.dormerel.jcstudentside.grammartrainingkana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.dormerel.jcstudentside.collect.CollectActivity;
import com.dormerel.jcstudentside.ui.activity.video.PlayVideoActivity;
import java.util.List;
import org.junit.Test;

/** Job C10 (collected grammar videos). */
public class GrammarTest extends Screens {

    @Test
    public void collectedVideosPlayTheFreeOnesAndGateThePaidOnes() {
        loggedIn();
        // free_flag Y marks the playable item and N the gated one; createtime is expected to show
        // only its date part.
        backend.answer("userCollectMicrolectureList", "{\"ServerNo\":200,\"ResultData\":{\"data\":[{\"sources_name\":\"は的用法\","
                + "\"createtime\":\"2024-05-01 10:00:00\",\"free_flag\":\"Y\",\"source_guid\":\"s1\",\"sources_url\":\"v1.mp4\"},"
                + "{\"sources_name\":\"が的用法\",\"createtime\":\"2024-05-02 10:00:00\",\"free_flag\":\"N\",\"source_guid\":\"s2\","
                + "\"sources_url\":\"v2.mp4\"}]}}");
        CollectActivity collect = start(CollectActivity.class);
        assertEquals(1, request("userCollectMicrolectureList").param().get("page").getAsInt());
        layoutAll();
        assertTrue(shownTexts().containsAll(List.of("は的用法", "2024-05-01", "が的用法")));

        // Tapping the paid item shows the membership popup and starts nothing; 取消 dismisses it
        // before the next tap.
        click("が的用法");
        assertTrue(joinMembershipShown());
        assertNull(nextActivity(collect));
        click("取消");
        // The free item starts the player and passes its source_guid as the sourceGuid extra.
        click("は的用法");
        Intent play = nextActivity(collect);
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("s1", play.getStringExtra("sourceGuid"));
    }
}
