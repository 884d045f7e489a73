/*
 * Shared helpers for the class tests, built on AppTest's back end, activity starter and view
 * lookups. Back-end answers are wrapped in the success envelope, Intents are built from string
 * pairs, and lists are given a layout pass so their rows exist. click climbs from a text to the
 * view that handles the tap.
 */
package com.dormerel.jcstudentside.classtreasure;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.AppTest;

/** Helpers of the class, treasure and discover tests. */
abstract class ClassTreasureTest extends AppTest {

    /** An answer of the back end with this ResultData. */
    static String ok(String resultData) {
        // ServerNo 200 is the success envelope. A failing answer is sent through backend.answer
        // directly with another ServerNo.
        return "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":" + resultData + "}";
    }

    static void answer(String endpoint, String resultData) {
        backend.answer(endpoint, ok(resultData));
    }

    /**
     * extras are key, value pairs. An odd count throws ArrayIndexOutOfBoundsException on the last
     * key, and every value is put as a String.
     */
    static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(context(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** Lays the list out so its rows are bound; returns it. */
    static RecyclerView bind(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        return bind(rv);
    }

    static RecyclerView bind(RecyclerView rv) {
        // A width of exactly 1080 px and a height of up to 4000 px, then a layout and an idle, let
        // the adapter bind rows. Rows below 4000 px stay unbound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        idle();
        return rv;
    }

    /** Binds the rows of every list of the newest window (a pop-up's lists get no layout pass of their own). */
    static void bindPopup() {
        // The newest window is last in windows().
        java.util.List<View> roots = windows();
        bindAll(roots.get(roots.size() - 1));
    }

    /**
     * Walks the tree depth-first and binds every RecyclerView found, without descending into it.
     */
    private static void bindAll(View v) {
        if (v instanceof RecyclerView) {
            bind((RecyclerView) v);
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) bindAll(g.getChildAt(i));
        }
    }

    static void click(String text) {
        View view = findText(text);
        assertNotNull("no view shows " + text, view);
        // The text usually sits in a child of the clickable row, so the search climbs to the
        // nearest ancestor with a listener. If there is none, the topmost view is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    static String started(Activity from) {
        Intent next = nextActivity(from);
        // Returns null when the activity started nothing.
        return next == null ? null : next.getComponent().getClassName();
    }
}
