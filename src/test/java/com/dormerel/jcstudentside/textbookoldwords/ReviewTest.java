/*
 * Covers the word-review screens against the stubbed backend. These are the review home and
 * record, the day, type and mastery selection screens that build a reviewTodayList request, and
 * ReviewWordsActivity answering the shared WORDS payload. Selection tests tick rows in laid-out
 * lists, read the count on the start button and inspect the request's filter fields. Answering
 * tests hand the whole server reply in the data extra, tap answers, and advance the main looper
 * 600 ms where the screen waits before moving on.
 */
package com.dormerel.jcstudentside.textbookoldwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.ui.activity.review.ReviewActivity;
import com.dormerel.jcstudentside.ui.activity.review.ReviewForTimeActivity;
import com.dormerel.jcstudentside.ui.activity.review.ReviewForTypeActivity;
import com.dormerel.jcstudentside.ui.activity.review.ReviewMasterActivity;
import com.dormerel.jcstudentside.ui.activity.review.ReviewRecordActivity;
import com.dormerel.jcstudentside.ui.activity.review.ReviewWordsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job A20: review learned words by day, type, mastery or at random, and answer the review. */
public class ReviewTest extends OldWordsTest {
    /** A review of two words: pick the picture of 学生, then spell 先生 from its pieces. */
    static final String WORDS = "{'learn_guid':'g1','learn_time':0,'word_map':[{'word_guid':'w1','text':'学生','wordTranslation':'student','wordsound':'w1.mp3','image':'w1.png'},"
            + "{'word_guid':'w2','text':'先生','wordTranslation':'teacher','wordsound':'w2.mp3'}],'word_data':["
            + "{'word_guid':'w1','category_id':'1','question_data':[{'word_guid':'w1','is_right':'Y'},{'word_guid':'w2','is_right':'N'}]},"
            + "{'word_guid':'w2','category_id':'4','word_spell_data':['せい','せん'],'right_spell_data':['せん','せい']}]}";

    @Test
    public void reviewHomeOpensTheReviewsAndTheRecord() {
        // Both answers are set before the screen starts: reviewHome is requested while it starts,
        // and stochastic is requested when 随机复习 is tapped.
        answer("reviewHome", "{'categoryList':[{'category_id':'1','category_name':'看词选图','num':12}],"
                + "'reviewDimension':[{'name':'按时间复习','dimension_type':'time'},{'name':'随机复习','dimension_type':'stochastic'}]}");
        answer("stochastic", "{'description':'已学单词','num':20,'avg':3}");
        ReviewActivity home = start(ReviewActivity.class);
        request("reviewHome");
        laidOut(home, R.id.rv_review_top);
        laidOut(home, R.id.rv_review_bottom);
        // 12个单词 comes from the category's num 12; 题量：20题 further down comes from the stochastic
        // num 20.
        assertTrue(shownTexts().contains("12个单词"));
        click("看词选图");
        assertEquals(ReviewForTypeActivity.class.getName(), nextActivity(home).getComponent().getClassName());
        click("按时间复习");
        assertEquals(ReviewForTimeActivity.class.getName(), nextActivity(home).getComponent().getClassName());
        click("随机复习");
        request("stochastic");
        assertTrue(shownTexts().contains("题量：20题"));

        // "''" becomes an empty ResultData string, which the screen is expected to report with the
        // no-words toast.
        answer("reviewTodayList", "''");
        click("开始复习");
        JsonObject sent = request("reviewTodayList").param();
        assertEquals("stochastic", sent.get("dimension_type").getAsString());
        assertEquals("没有可复习的单词", ShadowToast.getTextOfLatestToast());

        click("复习记录");
        // Both lists are answered before ReviewRecordActivity starts, because their requests are
        // checked right after it is created.
        answer("notReViewList", "{'data':[{'text':'学生','wordTranslation':'student'}]}");
        answer("haveReViewList", "{'data':[]}");
        ReviewRecordActivity record = start(ReviewRecordActivity.class, nextActivity(home));
        request("notReViewList");
        request("haveReViewList");
        laidOut(record, R.id.rv_review);
        assertTrue(shownTexts().contains("student"));
    }

    @Test
    public void reviewChosenDays() {
        String days = "{'data':[{'year_month_day':'2024-05-01','learn_num':'12'},{'year_month_day':'2024-05-02','learn_num':'8'}]}";
        answer("timeReViewList", days);
        ReviewForTimeActivity activity = start(ReviewForTimeActivity.class);
        // Days load in ascending order first; the same where.order field flips to desc after the
        // sort toggle.
        assertEquals("asc", request("timeReViewList").param().getAsJsonObject("where").get("order").getAsString());
        Button start = activity.findViewById(R.id.btn_review_start_for_time);
        start.performClick();
        // With nothing ticked, the start button must send no reviewTodayList request.
        settle();
        assertNull(backend.lastRequest("reviewTodayList"));

        // The first tv_review_sign1 in the view tree is expected to tick both days: 12 + 8 = 20
        // words.
        activity.findViewById(R.id.tv_review_sign1).performClick();
        assertEquals("开始复习(20个单词)", start.getText().toString());
        RecyclerView rv = laidOut(activity, R.id.rv_review_time);
        // Unticking the second row's 8 words leaves 12, and only the first day goes into
        // yearMonthDay.
        rv.getChildAt(1).findViewById(R.id.tv_review_sign1).performClick();
        assertEquals("开始复习(12个单词)", start.getText().toString());
        answer("reviewTodayList", WORDS);
        start.performClick();
        JsonObject sent = request("reviewTodayList").param();
        assertEquals("[\"2024-05-01\"]", sent.get("yearMonthDay").toString());
        assertEquals("time", sent.get("dimension_type").getAsString());
        assertEquals(ReviewWordsActivity.class.getName(), nextActivity(activity).getComponent().getClassName());

        // Cleared so the timeReViewList request read next is the reload caused by the sort toggle,
        // which also resets the start button to its bare label.
        backend.clearRequests();
        activity.findViewById(R.id.ll_review_sort).performClick();
        assertEquals("时间倒序", text(activity, R.id.tv_review_sort));
        assertEquals("desc", request("timeReViewList").param().getAsJsonObject("where").get("order").getAsString());
        assertEquals("开始复习", start.getText().toString());
    }

    @Test
    public void reviewByTypeAndByMastery() {
        answer("questionTypesList", "{'categoryList':[{'category_id':'1','category_name':'看词选图','num':3},{'category_id':'4','category_name':'拼写','num':2}]}");
        ReviewForTypeActivity byType = start(ReviewForTypeActivity.class);
        request("questionTypesList");
        // Row 1 is the spelling category, id 4, so categoryList holds only "4".
        laidOut(byType, R.id.rv_review_for_type).getChildAt(1).findViewById(R.id.tv_review_sign1).performClick();
        answer("reviewTodayList", WORDS);
        byType.findViewById(R.id.btn_review_start_for_type).performClick();
        JsonObject sent = request("reviewTodayList").param();
        assertEquals("[\"4\"]", sent.get("categoryList").toString());
        assertEquals(5, sent.get("num").getAsInt());
        assertEquals(ReviewWordsActivity.class.getName(), nextActivity(byType).getComponent().getClassName());

        answer("masteryDegreeList", "[{'grasp':3,'num':4},{'grasp':5,'num':2}]");
        ReviewMasterActivity byMastery = start(ReviewMasterActivity.class);
        request("masteryDegreeList");
        // Row 0 is grasp 3 with 4 words; its grasp value goes into the grasp array, and the button
        // shows the count.
        laidOut(byMastery, R.id.rv_review_master).getChildAt(0).findViewById(R.id.tv_review_sign1).performClick();
        assertEquals("开始复习(4个单词)", ((Button) byMastery.findViewById(R.id.btn_review_start_master)).getText().toString());
        byMastery.findViewById(R.id.btn_review_start_master).performClick();
        sent = request("reviewTodayList").param();
        assertEquals("[3]", sent.get("grasp").toString());
        assertEquals("masteryDegree", sent.get("dimension_type").getAsString());
    }

    @Test
    public void answerTheReview() {
        // The full server envelope is built here because the screen reads it from the data extra
        // instead of requesting it.
        String data = "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":" + WORDS.replace('\'', '"') + "}";
        Intent intent = new Intent(context(), ReviewWordsActivity.class).putExtra("data", data);
        ReviewWordsActivity activity = start(ReviewWordsActivity.class, intent);
        // The counter is position/total over word_data; the first item is category 1, a picture
        // choice titled with the word text.
        assertEquals("1/2", text(activity, R.id.tv_recite_number));
        assertEquals("学生", text(activity, R.id.tv_question_title));
        // 我认识 marks w1 as known through graspClick and moves on to w2, whose spelling question is
        // titled with its translation.
        click("我认识");
        assertEquals("w1", request("graspClick").param().get("word_guid").getAsString());
        assertEquals("teacher", text(activity, R.id.tv_question_title));

        RecyclerView pieces = laidOut(activity, R.id.gv_words);
        // Pieces are shown in word_spell_data order, so child 0 is せい and child 1 is せん. This
        // first try spells せい せん instead of the right せん せい, and the answer row is expected to
        // empty for another try.
        pieces.getChildAt(0).performClick();
        pieces.getChildAt(1).performClick();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_answer_result_show)).getAdapter().getItemCount());
        // The second try is in the right order. The save waits on a delayed step, hence the 600 ms
        // idle, and w2 keeps N from the first try.
        pieces.getChildAt(1).performClick();
        pieces.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        JsonArray sent = request("saveReviewWordQuestion").param().getAsJsonArray("word_data");
        assertEquals("Y", sent.get(0).getAsJsonObject().get("is_right").getAsString());
        assertEquals("N", sent.get(1).getAsJsonObject().get("is_right").getAsString());
        assertEquals("恭喜复习完成", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skippingRightAfterASpellingDoesNotSkipTheNextWord() {
        // Moves the w2 spelling entry to the front of word_data and drops its old place at the
        // end, so the spelling comes first and the picture question second.
        String spellFirst = WORDS.replace("'word_data':[", "'word_data':[{'word_guid':'w2','category_id':'4','word_spell_data':['せい','せん'],'right_spell_data':['せん','せい']},")
                .replace(",{'word_guid':'w2','category_id':'4','word_spell_data':['せい','せん'],'right_spell_data':['せん','せい']}]}", "]}");
        String data = "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":" + spellFirst.replace('\'', '"') + "}";
        ReviewWordsActivity activity = start(ReviewWordsActivity.class, new Intent(context(), ReviewWordsActivity.class).putExtra("data", data));
        assertEquals("teacher", text(activity, R.id.tv_question_title));
        RecyclerView pieces = laidOut(activity, R.id.gv_words);
        // A right spelling (せん then せい) followed at once by a skip: the counter must stay at 2/2
        // after the delayed step runs, with nothing saved and the screen still open.
        pieces.getChildAt(1).performClick();
        pieces.getChildAt(0).performClick();
        activity.findViewById(R.id.rl_words_next).performClick();
        assertEquals("2/2", text(activity, R.id.tv_recite_number));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
        assertEquals("2/2", text(activity, R.id.tv_recite_number));
        assertNull(backend.lastRequest("saveReviewWordQuestion"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWrongPictureShowsAHintAndKeepsTheFirstVerdict() {
        // Adds exampleText to the first word_map entry (学生) so the hint after a wrong pick has
        // text.
        String data = "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":" + WORDS.replace("'word_map':[{", "'word_map':[{'exampleText':'我是学生。',").replace('\'', '"') + "}";
        ReviewWordsActivity activity = start(ReviewWordsActivity.class, new Intent(context(), ReviewWordsActivity.class).putExtra("data", data));
        RecyclerView pictures = laidOut(activity, R.id.gv_words);
        // Picture 1 is w2, marked is_right N, so the wrong sound is started as a service with
        // musicId R.raw.wrong.
        pictures.getChildAt(1).findViewById(R.id.iv_item_words_picture).performClick();
        assertEquals(R.raw.wrong, shadowOf(activity).getNextStartedService().getIntExtra("musicId", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("我是学生。", text(activity, R.id.tv_recite_tip));
        // Picking w1 afterwards plays the right sound and, after the delay, moves on to the second
        // word.
        pictures.getChildAt(0).findViewById(R.id.iv_item_words_picture).performClick();
        assertEquals(R.raw.right, shadowOf(activity).getNextStartedService().getIntExtra("musicId", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("2/2", text(activity, R.id.tv_recite_number));
    }
}
