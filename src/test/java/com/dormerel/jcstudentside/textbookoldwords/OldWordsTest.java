/*
 * Shared base for the textbook and word-module tests. Before each test it logs in and makes every
 * MediaPlayer source report a one-second length. Its static helpers stub backend answers, build
 * intents from key/value pairs, force a fixed-size layout so list rows get bound, and tap views by
 * their text. Subclasses inherit the PlaybackShadow config.
 */
package com.dormerel.jcstudentside.textbookoldwords;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.AppTest;
import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Sounds play for a second. Helpers of the textbook and older word-module tests: answers written with ' for ", list layout, taps. */
@Config(shadows = PlaybackShadow.class)
abstract class OldWordsTest extends AppTest {
    @Before
    public void logIn() {
        loggedIn();
        // MediaInfo(1000, 0) means a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Answers the endpoint with ServerNo 200 and the given ResultData (quotes written as '). */
    static void answer(String endpoint, String resultData) {
        // Every ' becomes ", so a payload cannot carry a literal apostrophe, and the stub "''"
        // turns into the JSON empty string "".
        backend.answer(endpoint, "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":" + resultData.replace('\'', '"') + "}");
    }

    static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(context(), type);
        // Extras come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException at
        // extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** Lays the list out so its rows are bound. */
    static RecyclerView laidOut(Activity activity, int id) {
        return laidOut(activity, id, 1920);
    }

    static RecyclerView laidOut(Activity activity, int id, int height) {
        RecyclerView rv = activity.findViewById(id);
        layOut(rv, height);
        return rv;
    }

    static void layOut(View view, int height) {
        // Exact 1080-pixel width and the given height; a RecyclerView creates and binds its rows
        // only after measure and layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** Taps the text: the nearest clickable view holding it takes the tap. */
    static void click(String text) {
        View view = findText(text);
        assertNotNull("no view shows " + text, view);
        // Climbs to the first clickable ancestor; if none is clickable it stops at the topmost
        // View and clicks that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
