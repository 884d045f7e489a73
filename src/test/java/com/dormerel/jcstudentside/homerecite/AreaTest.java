/*
 * Shared base for this package's screen tests. Every test logs in first, and `ok` wraps backend
 * answers in the success envelope. The static helpers click, read texts and drive the main looper
 * so screens hosted by Robolectric react as they would on a device. Each click ends with a short
 * frame, so a list that the click changed is bound again before the next assertion reads it.
 */
package com.dormerel.jcstudentside.homerecite;

import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.AppTest;
import org.junit.Before;
import java.time.Duration;

/** Helpers of this area's tests: answers in the back end's envelope, clicks, texts, list layout. */
abstract class AreaTest extends AppTest {
    /** These screens are reached after a login. */
    @Before
    public void logIn() {
        loggedIn();
    }

    /**
     * resultData is spliced in raw, so it must already be JSON text: ok("[]") gives
     * {"ServerNo":200,"ServerTime":1,"ResultData":[]}, and an empty-string result must be passed
     * as ok("\"\"").
     */
    static String ok(String resultData) {
        return "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":" + resultData + "}";
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the visible view showing exactly this text in the newest window, or its clickable parent. */
    static void click(String text) {
        View v = findText(text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        frame();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        frame();
    }

    /** Lets a frame pass, so lists changed by a click are bound again. */
    static void frame() {
        // Moves the main looper clock on by 50 ms and runs whatever falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lays a list out so its rows are bound. */
    static void layout(RecyclerView rv) {
        // Exact 1080 by 1920 specs give the list a fixed size, so it can lay out and bind rows
        // without a real window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        idle();
    }
}
