/*
 * Starts the development screens and the floating media service and checks only that they come up
 * and react as set. Each activity starts without extras, and the service runs through a
 * Robolectric ServiceController so its stop can be checked.
 */
package com.dormerel.jcstudentside.classtreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ProgressBar;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.base.MyApplication;
import com.dormerel.jcstudentside.demo.DemoActivity;
import com.dormerel.jcstudentside.exoPlayer.ExoPlayerActivity;
import com.dormerel.jcstudentside.homeClass.SelectClassActivity;
import com.dormerel.jcstudentside.service.MediaFloatService;
import com.dormerel.jcstudentside.ui.activity.home.voice.VoiceHomeActivity;
import com.dormerel.jcstudentside.ui.activity.mission.NewPicMissionActivity;
import com.dormerel.jcstudentside.ui.activity.mission.NewReadingMissionActivity;
import com.dormerel.jcstudentside.ui.activity.myclass.MyClassActivity;
import com.dormerel.jcstudentside.ui.activity.question.QuestionActivity;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

/** Jobs C39 and A34: the screens kept for development open by their Intent and show what they set. */
public class DevScreensTest extends ClassTreasureTest {

    @Test
    public void developmentScreensOpen() {
        // A decor view after start shows that onCreate finished without throwing for each screen.
        for (Class<? extends Activity> type : Arrays.asList(DemoActivity.class, ExoPlayerActivity.class, SelectClassActivity.class,
                VoiceHomeActivity.class, NewPicMissionActivity.class, NewReadingMissionActivity.class, MyClassActivity.class)) {
            assertNotNull(start(type).getWindow().getDecorView());
        }
        QuestionActivity q = start(QuestionActivity.class);
        // The question screen starts at "1/5", and its progress bar has a maximum of 5 to match.
        assertTrue(shownTexts().contains("1/5"));
        assertEquals(5, ((ProgressBar) q.findViewById(R.id.pb_question)).getMax());
    }

    @Test
    public void floatingMediaWindowClosesItself() {
        // The overlay permission and the show flag are set before the service starts, and the
        // service then shows the floating window with "正在播放".
        ShadowSettings.setCanDrawOverlays(true);
        MyApplication.Companion.setMediaFloatShow(true);
        // startCommand(0, 1) passes flags 0 and start id 1.
        ServiceController<MediaFloatService> c = Robolectric.buildService(MediaFloatService.class).create().startCommand(0, 1);
        assertTrue(shownTexts().contains("正在播放"));
        findText("正在播放").getRootView().findViewById(R.id.iv_float_media_close).performClick();
        // The close button clears the show flag and makes the service stop itself.
        assertEquals(false, MyApplication.Companion.getMediaFloatShow());
        assertTrue(shadowOf(c.get()).isStoppedBySelf());
    }
}
