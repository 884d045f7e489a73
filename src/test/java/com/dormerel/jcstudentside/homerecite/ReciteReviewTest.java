/*
 * Robolectric tests for reciting new words and reviewing learned words. They check the recite home
 * statistics and the answer, grasp and save cycle, including a failed final save and three wrong
 * answers. They also check the review home and review by chosen days. WORDS gives two words, 猫
 * (cat) and 犬 (dog), whose questions each offer both meanings. The answer helper finds the visible
 * page, taps the matching or the other meaning, and advances main-looper time so the screen moves
 * on.
 */
package com.dormerel.jcstudentside.homerecite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.reciteWords.HomeReciteWordsActivity;
import com.dormerel.jcstudentside.reciteWords.NewReciteWordsActivity;
import com.dormerel.jcstudentside.review.NewReviewWordsActivity;
import com.dormerel.jcstudentside.review.ReviewForTimeActivity;
import com.dormerel.jcstudentside.review.ReviewHomeActivity;
import com.dormerel.jcstudentside.ui.activity.words.WordReciteFinishActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs C3 (recite today's new words) and C5 (review learned words, all due or by days). */
public class ReciteReviewTest extends AreaTest {
    /** Two words asked by their text (category 1), each with both meanings as options. */
    static final String WORDS = ok("{\"learn_guid\":\"L9\",\"word_map\":["
            + "{\"word_guid\":\"w1\",\"text\":\"猫\",\"wordTranslation\":\"cat\",\"exampleSound\":\"\"},"
            + "{\"word_guid\":\"w2\",\"text\":\"犬\",\"wordTranslation\":\"dog\",\"exampleSound\":\"\"}],\"word_data\":["
            + "{\"word_guid\":\"w1\",\"category_id\":\"1\",\"question_data\":[{\"word_guid\":\"w1\"},{\"word_guid\":\"w2\"}]},"
            + "{\"word_guid\":\"w2\",\"category_id\":\"1\",\"question_data\":[{\"word_guid\":\"w1\"},{\"word_guid\":\"w2\"}]}]}");

    @Test
    public void reciteHomeShowsProgressAndStartsStudy() {
        // The expected texts follow from these numbers. 185 s of today's learning shows "3"
        // minutes. 7500 s total shows "2" hours and "5" minutes, since 7500 − 7200 = 300 s.
        // learn_word 3 and current_word 10 show "3/10", and review_time 1800 s shows "30" minutes.
        backend.answer("reciteWordsHomePage", ok("{\"personal_book_guid\":\"p1\",\"book_name\":\"标准日本语\",\"today_learned_flag\":\"Y\","
                + "\"word_learn_count\":120,\"today_learn_time\":185,\"total_learn_time\":\"7500\",\"learn_word\":3,\"current_word\":\"10\","
                + "\"finish_word\":30,\"total_word\":300,\"expected_complete_datetime\":\"2024-12-31\",\"review_time\":1800}"));
        HomeReciteWordsActivity a = start(HomeReciteWordsActivity.class);
        request("reciteWordsHomePage");
        assertEquals("标准日本语", text(a, R.id.tv_hrw_book_name));
        assertEquals("今日已打卡", text(a, R.id.tv_hrw_today_clock));
        assertEquals("3", text(a, R.id.tv_hrw_today_time));
        assertEquals("2", text(a, R.id.tv_hrw_all_hour));
        assertEquals("5", text(a, R.id.tv_hrw_all_time));
        assertEquals("3/10", text(a, R.id.tv_hrw_percent));
        assertEquals("30", text(a, R.id.tv_hrw_review_time));
        click(a, R.id.tv_hrw_go_study);
        assertEquals(NewReciteWordsActivity.class.getName(), nextActivity(a).getComponent().getClassName());
    }

    @Test
    public void recitingAnswersGraspsAndSavesTheResult() {
        backend.answer("wordLearnListData", WORDS);
        NewReciteWordsActivity a = start(NewReciteWordsActivity.class);
        // Opening the recite screen asks to continue today's session with continue_flag "Y".
        assertEquals("Y", request("wordLearnListData").param().get("continue_flag").getAsString());
        // The title counts the current word against the number of words, here word 1 of 2.
        assertEquals("今日新学：1/2", text(a, R.id.tv_hws_title));

        answer(a, true);
        click("继续学习下一个单词");
        assertEquals("今日新学：2/2", text(a, R.id.tv_hws_title));
        // Marking the last word as grasped sends graspClick and then saves the whole session.
        click("已掌握");
        JsonObject saved = request("saveWordQuestion").param();
        assertNotNull(request("graspClick").param().get("word_guid"));
        // With both words done the save is marked complete. The first word was answered right, so
        // it carries is_right "Y".
        assertEquals("Y", saved.get("complete_flag").getAsString());
        assertEquals("L9", saved.get("learn_guid").getAsString());
        JsonArray words = saved.getAsJsonArray("word_data");
        assertEquals(2, words.size());
        assertEquals("Y", words.get(0).getAsJsonObject().get("is_right").getAsString());
        Intent finish = nextActivity(a);
        assertEquals(WordReciteFinishActivity.class.getName(), finish.getComponent().getClassName());
        // type 1 marks the finish screen as opened from reciting.
        assertEquals(1, finish.getIntExtra("type", 0));
    }

    @Test
    public void leavingAfterAFailedFinalSaveSavesTheSessionAsComplete() {
        backend.answer("wordLearnListData", WORDS);
        // A ServerNo of 400 makes the final save fail, so the screen stays open instead of moving
        // to the finish screen.
        backend.answer("saveWordQuestion", "{\"ServerNo\":400,\"ServerTime\":1,\"ResultData\":\"保存失败\"}");
        ActivityController<NewReciteWordsActivity> c = Robolectric.buildActivity(NewReciteWordsActivity.class).setup();
        NewReciteWordsActivity a = c.get();
        request("wordLearnListData");
        answer(a, true);
        click("继续学习下一个单词");
        click("已掌握");
        request("saveWordQuestion");
        assertNull(nextActivity(a));
        // The number of saves so far is noted, so the check after teardown can require exactly one
        // more.
        int saves = backend.requests("saveWordQuestion").size();
        // Tearing the activity down after the failed save must send the session again, still
        // complete and with both words.
        c.pause().stop().destroy();
        settle();
        assertEquals(saves + 1, backend.requests("saveWordQuestion").size());
        JsonObject saved = backend.lastRequest("saveWordQuestion").param();
        assertEquals("Y", saved.get("complete_flag").getAsString());
        assertEquals(2, saved.getAsJsonArray("word_data").size());
    }

    @Test
    public void threeWrongAnswersShowTheWordCardAndLeavingSavesWhatWasDone() {
        backend.answer("wordLearnListData", WORDS);
        ActivityController<NewReciteWordsActivity> c = Robolectric.buildActivity(NewReciteWordsActivity.class).setup();
        NewReciteWordsActivity a = c.get();
        request("wordLearnListData");
        // Two wrong answers are not enough to show the word card; the third shows "记住了，继续学习".
        answer(a, false);
        answer(a, false);
        assertNull(findText("记住了，继续学习"));
        answer(a, false);
        click("记住了，继续学习");
        // After the card the title still reads 1/2: the failed word does not count as learned.
        assertEquals("今日新学：1/2", text(a, R.id.tv_hws_title));
        c.pause().stop().destroy();
        // Leaving mid-session saves only the word attempted, marked incomplete with is_right "N".
        JsonObject saved = request("saveWordQuestion").param();
        assertEquals("N", saved.get("complete_flag").getAsString());
        assertEquals(1, saved.getAsJsonArray("word_data").size());
        assertEquals("N", saved.getAsJsonArray("word_data").get(0).getAsJsonObject().get("is_right").getAsString());
    }

    @Test
    public void reviewHomeStartsReviewingAllDueWords() {
        // The header shows review_learn_word over today_learn_word, 4/10.
        backend.answer("reviewhomePage", ok("{\"today_learn_word\":10,\"review_learn_word\":4}"));
        backend.answer("wordReviewListData", WORDS);
        ReviewHomeActivity home = start(ReviewHomeActivity.class);
        request("reviewhomePage");
        assertEquals("今日新词：4/10", text(home, R.id.tv_rh_title_today));
        click(home, R.id.btn_rh1);
        request("wordReviewListData");
        Intent next = nextActivity(home);
        assertEquals(NewReviewWordsActivity.class.getName(), next.getComponent().getClassName());

        NewReviewWordsActivity review = start(NewReviewWordsActivity.class, next);
        // The review screen counts through the same two WORDS, and "已掌握" moves it from 1/2 to 2/2.
        assertEquals("今日需复习：1/2", text(review, R.id.tv_hws_title));
        click("已掌握");
        assertEquals("今日需复习：2/2", text(review, R.id.tv_hws_title));
    }

    @Test
    public void reviewByDaysSendsTheChosenDays() {
        backend.answer("learnReviewRecordListByDay", ok("{\"data\":[{\"createtime\":\"2024-05-01\",\"total_word_count\":10,\"review_word_count\":\"4\"},"
                + "{\"createtime\":\"2024-05-02\",\"total_word_count\":8,\"review_word_count\":\"8\"}]}"));
        ReviewForTimeActivity a = start(ReviewForTimeActivity.class);
        // The day list is requested newest first (order "desc").
        assertEquals("desc", request("learnReviewRecordListByDay").param().get("order").getAsString());
        click(a, R.id.btn_review_start_for_time);
        // With no day ticked, the start button sends no review request.
        assertNull(backend.lastRequest("wordReviewListData"));

        // Ticking this box selects every day.
        CheckBox all = a.findViewById(R.id.tv_review_sign1);
        all.performClick();
        frame();
        // 6 is the words not yet reviewed on the two days: (10 − 4) + (8 − 8).
        assertEquals("开始复习（6个单词）", text(a, R.id.btn_review_start_for_time));
        // ServerNo 300 is the no-words answer: the screen shows "没有可复习单词" and starts nothing.
        backend.answer("wordReviewListData", "{\"ServerNo\":300,\"ServerTime\":1,\"ResultData\":\"无\"}");
        click(a, R.id.btn_review_start_for_time);
        request("wordReviewListData");
        assertNull(nextActivity(a));
        assertEquals("没有可复习单词", ShadowToast.getTextOfLatestToast());
        backend.clearRequests();
        backend.answer("wordReviewListData", WORDS);
        click(a, R.id.btn_review_start_for_time);
        JsonArray days = request("wordReviewListData").param().getAsJsonArray("date_data");
        // The chosen days are sent in list order as date_data.
        assertEquals("[\"2024-05-01\",\"2024-05-02\"]", days.toString());
        assertEquals(NewReviewWordsActivity.class.getName(), nextActivity(a).getComponent().getClassName());
    }

    /** Picks the right or a wrong meaning of the word shown, and waits out the one-second mark. */
    private static void answer(android.app.Activity a, boolean right) {
        // Both lists are laid out first, because Robolectric has not measured their rows yet.
        RecyclerView pages = a.findViewById(R.id.rv_home_work);
        layout(pages);
        View page = pages.getLayoutManager().findViewByPosition(((androidx.recyclerview.widget.LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());
        String word = ((TextView) page.findViewById(R.id.tv_home_word_type1)).getText().toString();
        // Truth table: 猫 with right gives cat, 猫 with wrong gives dog, 犬 with right gives dog, and
        // 犬 with wrong gives cat.
        String meaning = word.equals("猫") == right ? "cat" : "dog";
        RecyclerView options = page.findViewById(R.id.rv_home_word_type1);
        layout(options);
        // Only laid-out child rows are searched, so the option must be on screen after layout.
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            if (meaning.equals(((TextView) row.findViewById(R.id.tv_review_mean)).getText().toString())) row.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }
}
