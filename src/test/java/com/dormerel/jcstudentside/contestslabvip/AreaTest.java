package com.dormerel.jcstudentside.contestslabvip;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.AppTest;

/** Helpers shared by this area's tests. */
public abstract class AreaTest extends AppTest {

    /** A successful answer whose ResultData is the given JSON. */
    protected static String ok(String resultData) {
        return "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":" + resultData + "}";
    }

    protected static void answer(String endpoint, String resultData) {
        backend.answer(endpoint, ok(resultData));
    }

    protected static void click(String text) {
        View view = findText(text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        idle();
    }

    /** Lays the list out so that its rows are bound, and returns the row at position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
