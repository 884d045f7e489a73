/*
 * Drives the word-plan screens against stubbed answers: the bookshelf with its progress, clear and
 * add-book actions, the plan settings with daily amount and voice speed, and the unit picker. Each
 * screen's load request is checked first, then the UI it fills, then the request that a tap or a
 * teardown sends. Calling backend.clearRequests before an action makes a later request lookup
 * match only calls made after it.
 */
package com.dormerel.jcstudentside.textbookoldwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils;
import com.dormerel.jcstudentside.ui.activity.plan.AddBookActivity;
import com.dormerel.jcstudentside.ui.activity.plan.BookShelfActivity;
import com.dormerel.jcstudentside.ui.activity.plan.StudyPlanSetActivity;
import com.dormerel.jcstudentside.ui.activity.plan.StudyProgressActivity;
import com.dormerel.jcstudentside.ui.view.wheelview.WheelView;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job A23: word plan — bookshelf, add a book, daily amount and voice speed, next unit, clear progress. */
public class PlanTest extends OldWordsTest {
    /**
     * The current book has 45 of 300 words done and 20 new words a day; the shelf list holds one
     * more book with 0 of 500.
     */
    static final String SHELF = "{'currentProgress':{'personal_book_guid':'pb1','name':'N5词汇','word_num':'20','finish_word':45,'total_word':300,'image':'n5.png'},"
            + "'bookList':[{'personal_book_guid':'pb2','name':'N4词汇','finish_word':0,'total_word':500,'image':'n4.png'}]}";

    @Test
    public void bookshelfClearsProgressAndReloadsWhenABookIsAdded() {
        answer("personalBookcase", SHELF);
        // Built through a controller so the shelf stays alive while the add-book screen runs and
        // can be destroyed at the end.
        ActivityController<BookShelfActivity> controller = Robolectric.buildActivity(BookShelfActivity.class).setup();
        BookShelfActivity shelf = controller.get();
        request("personalBookcase");
        assertEquals("N5词汇", text(shelf, R.id.iv_plan_set_name));
        assertEquals("每日新学单词 20个", text(shelf, R.id.tv_book_shelf_day));
        // 45 * 100 / 300 = 15.
        assertEquals(15, ((ProgressBar) shelf.findViewById(R.id.pb_book_shelf)).getProgress());
        laidOut(shelf, R.id.rv_book_shelf);
        assertTrue(shownTexts().contains("已学：0/500词"));

        click("学习进度");
        assertEquals("pb1", nextActivity(shelf).getStringExtra("guid"));
        click("清空进度");
        // Cleared before confirming, so the emptyProgress and personalBookcase requests found next
        // come from the confirmation and the reload after it.
        backend.clearRequests();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("pb1", request("emptyProgress").param().get("personal_book_guid").getAsString());
        request("personalBookcase");

        shelf.findViewById(R.id.iv_plan_add_book).performClick();
        Intent add = nextActivity(shelf);
        answer("allBookWithWord", "{'bookList':[{'book_guid':'bk3','name':'N3词汇','image':'n3.png'}]}");
        AddBookActivity adding = start(AddBookActivity.class, add);
        request("allBookWithWord");
        backend.clearRequests();
        // The first bound row of the add-book list is bk3. Tapping its add icon sends
        // reciteWordsAddBook and closes the screen, and the check after it expects the shelf to
        // load personalBookcase again.
        laidOut(adding, R.id.rv_add_book).getChildAt(0).findViewById(R.id.iv_add_book).performClick();
        assertEquals("bk3", request("reciteWordsAddBook").param().get("book_guid").getAsString());
        assertTrue(adding.isFinishing());
        request("personalBookcase");
        controller.destroy();
    }

    @Test
    public void setDailyAmountAndVoiceSpeed() {
        // word_num_id '2' picks the second WordsNumList entry (15 days), and speed_sound '1.2' is
        // expected to check rb_plan3.
        answer("taskSettingShowBean", "{'currentProgress':{'personal_book_guid':'pb1','name':'N5词汇','total_word':300,'word_num_id':'2','speed_sound':'1.2','image':'n5.png'},"
                + "'WordsNumList':[{'word_num_id':1,'word_num':'10','day':30},{'word_num_id':2,'word_num':'20','day':15}]}");
        ActivityController<StudyPlanSetActivity> controller =
                Robolectric.buildActivity(StudyPlanSetActivity.class, intent(StudyPlanSetActivity.class, "guid", "pb1")).setup();
        StudyPlanSetActivity activity = controller.get();
        assertEquals("pb1", request("taskSettingShowBean").param().get("personal_book_guid").getAsString());
        assertEquals("300词", text(activity, R.id.tv_plan_set_num));
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_plan3)).isChecked());
        WheelView days = activity.findViewById(R.id.wv_day1);
        // Wheel values are indices into WordsNumList, so index 1 is word_num_id 2, shown by its
        // day count.
        assertEquals(1, days.getValue());
        assertEquals("15天", days.getDisplayedValues()[1]);

        ((RadioButton) activity.findViewById(R.id.rb_plan5)).setChecked(true);
        // Checking rb_plan5 is expected to store speed 2 in preferences at once, before anything
        // goes to the server.
        assertEquals(2f, SharedPreferencesUtils.getSpeed(activity), 0f);
        days.setValue(0);
        WheelView number = activity.findViewById(R.id.wv_number1);
        // NumberPicker.setValue does not fire the value-change listener. notifyChange(1, 0) is
        // therefore invoked by reflection to report the move from index 1 to 0 and let the amount
        // wheel follow.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(android.widget.NumberPicker.class, days, "notifyChange",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 1), org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0));
        assertEquals(0, number.getValue());
        // The save is expected on leaving the screen, so its request is read after pause, stop and
        // destroy. It carries speed "2" and word_num_id 1, the entry at index 0.
        controller.pause().stop().destroy();
        JsonObject sent = request("learningTaskSettingSave").param();
        assertEquals("2", sent.get("speed_sound").getAsString());
        assertEquals(1, sent.get("word_num_id").getAsInt());
    }

    @Test
    public void pickTheNextUnitToStudy() {
        answer("learningProgress", "{'currentProgress':{'personal_book_guid':'pb1','name':'N5词汇','total_word':300,'finish_word':45,'unfinished_word':255,'grasp_word':30,'completeness':15},"
                + "'studyingList':[{'detail_guid':'d1','detail_name':'第1课','finish_word':3,'total_word':20}],"
                + "'notStudying':[{'detail_guid':'d2','detail_name':'第2课','type':'未学','is_select':'N','finish_word':0,'total_word':25}],'haveStudying':[]}");
        ActivityController<StudyProgressActivity> controller =
                Robolectric.buildActivity(StudyProgressActivity.class, intent(StudyProgressActivity.class, "guid", "pb1")).setup();
        StudyProgressActivity activity = controller.get();
        request("learningProgress");
        // The studying row label is detail_name with finish_word/total_word; the percentage is
        // completeness 15 formatted as a float.
        assertEquals("第1课(3/20)", text(activity, R.id.tv_progress_studying_name));
        assertEquals("15.0%", text(activity, R.id.tv_progress_percent_learn));
        laidOut(activity, R.id.rv_progress_not_learn);
        click("第2课(0/25)");
        // The chosen unit is expected with reciteWords once the screen is torn down, so the
        // request is read afterwards.
        controller.pause().stop().destroy();
        JsonObject sent = request("reciteWords").param();
        assertEquals("pb1", sent.get("personal_book_guid").getAsString());
        assertEquals("d2", sent.get("detail_guid").getAsString());
    }
}
