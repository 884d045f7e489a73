/*
 * Test helpers shared by this package's screen tests, built on AppTest's windows(), idle() and
 * shownTexts(). layout gives a view tree a fixed large size so lists bind all their rows, and
 * layoutAll does the same for every open window. tap finds a text on screen, climbs to the nearest
 * view that handles clicks and clicks it; when nothing matches, it fails the test and lists the
 * texts that are shown.
 */
package com.dormerel.jcstudentside.homeworkerrorbook;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dormerel.jcstudentside.AppTest;
import java.util.List;

/** Helpers of this area's tests: lay out lists, and tap the row that shows a text. */
public abstract class AreaTest extends AppTest {
    /**
     * A success reply envelope, ServerNo 200, with ResultData null.
     */
    static final String OK = "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":null}";

    /** Measures and lays out a view tree (RecyclerViews bind their rows then). */
    static void layout(View v) {
        // Exact 1080 by 10000 pixel specs leave room for long lists, so rows far down are bound
        // and can be found, not left outside the laid-out area.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 10000);
    }

    /** Lays out every window (screens and pop-ups). */
    static void layoutAll() {
        idle();
        for (View w : windows()) {
            layout(w);
        }
    }

    /** Taps the nearest clickable view holding the text, searching the newest window first. */
    static void tap(String text) {
        layoutAll();
        List<View> roots = windows();
        // Windows are walked from the end of the list, so when a pop-up and the screen under it
        // both show the text, the pop-up's view is clicked.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = clickable(roots.get(i), text);
            if (found != null) {
                found.performClick();
                return;
            }
        }
        throw new AssertionError("not shown: " + text + " in " + shownTexts());
    }

    /** The nearest clickable view (the text's own or a parent's) under root showing the text. */
    static View clickable(View root, String text) {
        View found = find(root, text);
        // A TextView with no listener of its own, such as a label in a list row, climbs to the row
        // that has one; reaching the root without a listener gives null.
        while (found != null && !found.hasOnClickListeners()) {
            found = found.getParent() instanceof View ? (View) found.getParent() : null;
        }
        return found;
    }

    private static View find(View v, String text) {
        // Views that are not VISIBLE, INVISIBLE ones included, are skipped along with their whole
        // subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly; a label that only contains it does not count.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are searched depth-first in order, so the first match in layout order wins.
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
