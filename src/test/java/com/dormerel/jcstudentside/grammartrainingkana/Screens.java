/*
 * Gives the tests text-driven access to whatever windows are on screen. click and clickNear always
 * lay out first, then find a view by its shown text and climb its parents to reach the view to
 * tap. Both run idle() afterward so the tap's effects land before the next check. The remaining
 * helpers read the membership prompt and the latest toast, and sleep in real time.
 */
package com.dormerel.jcstudentside.grammartrainingkana;

import android.view.View;
import android.view.ViewParent;
import com.dormerel.jcstudentside.AppTest;

/** Helpers for this area's tests: lay a screen out at full height, click the view showing a text. */
abstract class Screens extends AppTest {

    /** Measures and lays out every window at a tall size, so lists bind all their rows. */
    static void layoutAll() {
        for (View root : windows()) {
            // Width is exactly 1080 and height at most 20000, so even a long list fits and binds
            // each row.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        idle();
    }

    /** Clicks the newest view showing the text, or the nearest clickable parent of it. */
    static void click(String text) {
        layoutAll();
        View v = findText(text);
        if (v == null) throw new AssertionError("not shown: " + text + " in " + shownTexts());
        // Climbs from the text view to the first ancestor with a click listener; reaching the
        // window root fails the test.
        while (!v.hasOnClickListeners()) {
            ViewParent p = v.getParent();
            if (!(p instanceof View)) throw new AssertionError("nothing clickable at " + text);
            v = (View) p;
        }
        v.performClick();
        idle();
    }

    /** Clicks the view with this id in the nearest row (ancestor) of the view showing the text. */
    static void clickNear(String text, int id) {
        layoutAll();
        View v = findText(text);
        if (v == null) throw new AssertionError("not shown: " + text + " in " + shownTexts());
        View target = null;
        // Starts at the parent and searches each ancestor's subtree for id, so the first hit lies
        // in the closest enclosing row. In a list, that is the button of the row holding the text,
        // not another row's.
        while (target == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
            target = v.findViewById(id);
        }
        if (target == null) throw new AssertionError("no such view near " + text);
        target.performClick();
        idle();
    }

    static boolean joinMembershipShown() {
        return findText("该内容为会员专享，开通会员即可查看") != null;
    }

    static String toast() {
        CharSequence t = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
