/*
 * Drives the check-in calendar, review record list, review book and word book screens against
 * canned backend replies, and checks both what each screen asks the backend for and what it then
 * shows. Each test registers a reply with backend.answer before starting a screen or clicking,
 * then reads the request the screen sent through request(name).param(). backend.clearRequests()
 * comes before a click whenever only the request caused by that click should be read. words builds
 * the word-list replies that the list screens share.
 */
package com.dormerel.jcstudentside.homerecite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.reciteWords.WordClockInActivity;
import com.dormerel.jcstudentside.review.ReviewRecordListActivity;
import com.dormerel.jcstudentside.review.WordShowListActivity;
import com.dormerel.jcstudentside.wordBook.HomeReciteBookActivity;
import com.dormerel.jcstudentside.wordBook.HomeWordBookActivity;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;

/** Jobs C4 (check-in calendar), C6 (review history and review book), C7 (my word book). */
public class WordBookTest extends AreaTest {
    /**
     * Builds a success reply whose data array holds one word per text, with translation 义 plus its
     * index and the same sound file; words("猫", "犬") gives translations 义0 and 义1, and no
     * arguments gives an empty data array, used below as an empty page.
     */
    private static String words(String... texts) {
        StringBuilder b = new StringBuilder("{\"data\":[");
        for (int i = 0; i < texts.length; i++) {
            b.append(i == 0 ? "" : ",").append("{\"text\":\"").append(texts[i])
                    .append("\",\"wordTranslation\":\"义").append(i).append("\",\"wordsound\":\"w.mp3\"}");
        }
        return ok(b.append("]}").toString());
    }

    @Test
    public void checkInCalendarMarksToday() {
        // Formatted with the same pattern as the calendar entry, so its first seven characters,
        // yyyy-MM, are the year_month the screen must ask for, and the reply marks today as
        // checked in.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        backend.answer("learnedListDataByMonth", ok("{\"learned_count\":5,\"learned_data\":[\"" + today + "\"]}"));
        WordClockInActivity a = start(WordClockInActivity.class);
        assertEquals(today.substring(0, 7), request("learnedListDataByMonth").param().get("year_month").getAsString());
        // learned_count 5 from the reply must be shown as the number of check-in days.
        assertEquals("5", text(a, R.id.tv_wci_clock_day));
        assertEquals("今日已打卡", text(a, R.id.tv_wci_is_clock));
    }

    @Test
    public void reviewRecordOpensItsWords() {
        backend.answer("reviewRecordList", ok("{\"data\":[{\"learn_guid\":\"L1\",\"complete_time\":\"2024-05-01 10:00\",\"learn_time\":\"125\"}]}"));
        ReviewRecordListActivity records = start(ReviewRecordListActivity.class);
        assertEquals(1, request("reviewRecordList").param().get("page").getAsInt());
        layout(records.findViewById(R.id.xrv_rrl));
        // A learn_time of 125 in the reply must be shown as 3分钟.
        assertNotNull(findText("3分钟"));
        click("查看");
        Intent next = nextActivity(records);
        // The record row opens the word list with type "2"; starting that same intent must send
        // the record's learn_guid L1.
        assertEquals("2", next.getStringExtra("type"));

        backend.answer("getRecordWordDetailData", words("猫", "犬"));
        WordShowListActivity list = start(WordShowListActivity.class, next);
        assertEquals("L1", request("getRecordWordDetailData").param().get("learn_guid").getAsString());
        layout(list.findViewById(R.id.xrv_wsl));
        assertNotNull(findText("犬"));
    }

    @Test
    public void reviewBookTabsAskByReviewState() {
        backend.answer("wordListByDateTime", words("猫"));
        HomeReciteBookActivity a = start(HomeReciteBookActivity.class);
        // The screen first asks with review_type -1; the 已复习 tab must ask again with 2.
        assertEquals("-1", request("wordListByDateTime").param().get("review_type").getAsString());
        layout(a.findViewById(R.id.rv_mtr));
        // Clearing the earlier request keeps the tab's request the only one to read.
        backend.clearRequests();
        click("已复习");
        assertEquals(2, request("wordListByDateTime").param().get("review_type").getAsInt());
    }

    @Test
    public void wordBookLearnedTabSortsAndReplacesTheList() {
        backend.answer("wordListByDateTime", words("猫", "犬"));
        HomeWordBookActivity a = start(HomeWordBookActivity.class);
        // Opening asks with learn_type 1; the 已学单词 tab switches to learn_type 2 in ascending
        // order.
        assertEquals(1, request("wordListByDateTime").param().get("learn_type").getAsInt());
        layout(a.findViewById(R.id.rv_mtr));
        backend.clearRequests();
        click("已学单词");
        JsonObject sent = request("wordListByDateTime").param();
        assertEquals(2, sent.get("learn_type").getAsInt());
        assertEquals("asc", sent.get("order").getAsString());

        backend.answer("wordListByDateTime", words("鳥"));
        backend.clearRequests();
        // The sort button shows the current order, so pressing 时间正序 asks for desc and relabels the
        // button 时间倒序.
        click("时间正序");
        assertEquals("desc", request("wordListByDateTime").param().get("order").getAsString());
        assertNotNull(findText("时间倒序"));
        RecyclerView rv = visibleList(a);
        // One item, not three, shows that the new reply replaced the list instead of being
        // appended to it.
        assertEquals(1, rv.getAdapter().getItemCount());
        layout(rv);
        assertNotNull(findText("鳥"));
        assertNull(findText("犬"));
    }

    @Test
    public void aFailedPageOfTheWordBookIsAskedForAgain() {
        // Twenty rows in a list 300 pixels high reach past its end, so a later scroll can hit the
        // bottom and trigger loading of the next page.
        String[] page = new String[20];
        java.util.Arrays.fill(page, "猫");
        backend.answer("wordListByDateTime", words(page));
        HomeWordBookActivity a = start(HomeWordBookActivity.class);
        request("wordListByDateTime");
        RecyclerView list = visibleList(a);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);

        // A ServerNo 400 reply makes the page-2 load fail.
        backend.answer("wordListByDateTime", "{\"ServerNo\":400,\"ServerTime\":1,\"ResultData\":\"请求失败\"}");
        backend.clearRequests();
        list.scrollBy(0, 10000);
        assertEquals(2, request("wordListByDateTime").param().get("page").getAsInt());
        settle();

        backend.answer("wordListByDateTime", words());
        backend.clearRequests();
        // Scrolling up and then down again reaches the bottom once more; the first request after
        // clearing must still ask for page 2, so a failed load leaves the page number where it
        // was.
        list.scrollBy(0, -100);
        list.scrollBy(0, 10000);
        request("wordListByDateTime");
        assertEquals(2, backend.requests("wordListByDateTime").get(0).param().get("page").getAsInt());
    }

    /** The word list of the page shown (each tab's fragment has its own). */
    private static RecyclerView visibleList(HomeWordBookActivity a) {
        // Each tab keeps its own fragment and list, so the first fragment that is visible and has
        // a view is the one on screen; null is returned when none is.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null) return f.getView().findViewById(R.id.xrv_hwb);
        }
        return null;
    }
}
