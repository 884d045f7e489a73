/*
 * Base class for this area's tests. It installs a media player shadow for every subclass and makes
 * every media source playable before each test. Its helpers wrap answers in the success envelope,
 * click a view found by its text and then idle, and find views across open windows or in laid-out
 * list rows.
 */
package com.dormerel.jcstudentside.contestslabvip;

import static org.junit.Assert.assertNotNull;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.AppTest;
import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import java.util.List;

/** Helpers shared by this area's tests. */
@Config(shadows = AreaTest.PlaybackShadow.class)
public abstract class AreaTest extends AppTest {

    /** Robolectric's media player has no playback parameters; the app sets their speed. */
    @Implements(MediaPlayer.class)
    public static class PlaybackShadow extends ShadowMediaPlayer {
        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return new PlaybackParams();
        }
    }

    /** Media players take any source as a one-second clip (the stand-in host serves no audio). */
    @Before
    public void anyMediaPlays() {
        // MediaInfo takes the duration in milliseconds and the preparation delay, here 1000 and 0,
        // so preparing completes without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** A successful answer whose ResultData is the given JSON. */
    protected static String ok(String resultData) {
        // resultData is inserted unquoted, so it must itself be JSON: a plain string result has to
        // carry its own quotes.
        return "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":" + resultData + "}";
    }

    protected static void answer(String endpoint, String resultData) {
        backend.answer(endpoint, ok(resultData));
    }

    protected static void click(String text) {
        // Fails with the text in the message when nothing shows it, so a missing label is reported
        // by name rather than as a null click.
        View view = findText(text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        idle();
    }

    /** The view with this id in the newest window that has one, or null. */
    protected static View byId(int id) {
        List<View> roots = windows();
        // Searching from the last root back means a popup or dialog that reuses an id is found
        // before the activity beneath it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Lays the list out so that its rows are bound, and returns the row at position. */
    protected static View row(RecyclerView list, int position) {
        // An exact 1080 by 4000 pixel size gives the list room to create and bind its first rows;
        // a row that does not fit in that height has no holder and fails the check.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
