/*
 * Covers screens that use the older endpoints, whose answers come in an rc/rv envelope and are
 * therefore given in full on backend. Each test registers answers, starts the screen, then checks
 * the request it sent and what it shows or starts next. Reserving a live room changes its button.
 * A free resource puts its extraction code on the clipboard and opens its link. The punch-in card
 * shows the user's totals and a calendar grid for the current month.
 */
package com.dormerel.jcstudentside.classtreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import com.dormerel.jcstudentside.MainActivity;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.ui.activity.information.InformationCollectionActivity;
import com.dormerel.jcstudentside.ui.activity.live.LiveListActivity;
import com.dormerel.jcstudentside.ui.activity.live.OpenClassActivity;
import com.dormerel.jcstudentside.ui.activity.words.ClockShareActivity;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** Jobs A28 (public live classes), A29 (free resources) and A30 (punch-in card), on the older API. */
public class OldApiTest extends ClassTreasureTest {

    @Test
    public void reservePublicLiveClass() {
        loggedIn();
        start(LiveListActivity.class);
        // The public lesson list request carries the same uid that getClockTime sends in the
        // punch-in test.
        assertTrue(request("postGetPublicLessonRoomData").paramString().contains("u1000000000000000000000000000001"));

        // With is_reserve N the button starts out offering a reservation.
        backend.answer("postGetLiveDetailById", "{\"rc\":0,\"rv\":{\"room_id\":\"r5\",\"room_title\":\"日语入门\",\"is_reserve\":\"N\",\"detail_image_data\":[]}}");
        backend.answer("user_reserve_live_lesson", "{\"rc\":0}");
        OpenClassActivity a = start(OpenClassActivity.class, intent(OpenClassActivity.class, "room_id", "r5"));
        assertEquals("r5", request("postGetLiveDetailById").param().get("room_id").getAsString());
        Button reserve = a.findViewById(R.id.rl_pay);
        assertEquals("立即预约", reserve.getText().toString());
        reserve.performClick();
        // The reservation sends the room id that came from the intent extra, read as a field of
        // the request.
        assertEquals("r5", request("user_reserve_live_lesson").field("room_id"));
        // A successful reservation changes the button text and makes the button unclickable, so no
        // second reservation can be sent from it.
        assertEquals("已成功预约", reserve.getText().toString());
        assertFalse(reserve.isClickable());
    }

    @Test
    public void freeResourceCopiesTheCodeAndOpensTheLink() {
        // One resource row: its ext_code is what must end up on the clipboard, and its url is what
        // the view intent opens.
        backend.answer("free_resource_list", "{\"rc\":0,\"rv\":[{\"title\":\"N5真题\",\"createtime\":\"2024-01-02\",\"download_num\":\"30\",\"ext_code\":\"ab12\",\"url\":\"https://pan.example/s/1\"}]}");
        InformationCollectionActivity a = start(InformationCollectionActivity.class);
        assertEquals("GET", request("free_resource_list").method());
        // Binding the list creates the row whose title and button the next steps use.
        bind(a, R.id.rv_information_collection);
        assertTrue(shownTexts().contains("N5真题"));
        a.findViewById(R.id.btn_information).performClick();
        // Idled so the click's posted work finishes before the clipboard and the started intent
        // are read.
        idle();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ab12", clip.getPrimaryClip().getItemAt(0).getText().toString());
        Intent view = nextActivity(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://pan.example/s/1", view.getDataString());
    }

    @Test
    @Config(qualifiers = "w600dp-h1000dp")
    public void punchInCardShowsDaysAndWords() {
        loggedIn();
        backend.answer("getTheme", "{\"rc\":0,\"rv\":[{\"attribute\":\"FFAA00\",\"image\":\"bg.png\"}]}");
        backend.answer("getUserInfo", "{\"rc\":0,\"rv\":{\"activeDays\":12,\"wordsCount\":340}}");
        // Two punched days are answered, yet the grid size checked below depends only on the
        // current month.
        backend.answer("getClockTime", "{\"rc\":0,\"rv\":{\"time\":[\"5-1\",\"5-2\"]}}");
        ClockShareActivity a = start(ClockShareActivity.class);
        assertEquals("u1000000000000000000000000000001", request("getClockTime").field("uid"));
        assertTrue(shownTexts().contains("12"));
        assertTrue(shownTexts().contains("340"));
        // The grid has one cell per day of the current month, taken from the calendar at run time:
        // 31 in May, 28 or 29 in February.
        assertEquals(java.util.Calendar.getInstance().getActualMaximum(java.util.Calendar.DAY_OF_MONTH),
                ((android.widget.GridView) a.findViewById(R.id.main_two_cv)).getAdapter().getCount());
        a.findViewById(R.id.iv_clock_close).performClick();
        // Closing the card returns to the main screen.
        assertEquals(MainActivity.class.getName(), started(a));
    }
}
