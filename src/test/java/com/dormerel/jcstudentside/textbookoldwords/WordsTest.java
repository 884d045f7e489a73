/*
 * Tests that drive the recite, finish-card and word-book activities under Robolectric against
 * canned back-end answers. Each test sets the JSON answer for an endpoint before the step that
 * calls it. It then checks the JSON "param" the app posted and the text the screens show. The
 * recite tests follow one session from the word list, through the answers and the save, to the
 * finish card.
 */
package com.dormerel.jcstudentside.textbookoldwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.ui.activity.wordbook.WordBookActivity;
import com.dormerel.jcstudentside.ui.activity.words.ReciteWordsActivity;
import com.dormerel.jcstudentside.ui.activity.words.WordReciteFinishActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs A21 (recite today's new words, finish card) and A22 (word book, listen through a list). */
public class WordsTest extends OldWordsTest {

    @Test
    public void reciteTodaysWordsThenSeeTheFinishCard() {
        // The list answer reports a learn_time of 65 instead of 0, so the later check that the
        // saved learn_time is at least 65 can tell that the saved time starts from the server's
        // value.
        answer("wordLearnListData", ReviewTest.WORDS.replace("'learn_time':0", "'learn_time':65"));
        ReciteWordsActivity activity = start(ReciteWordsActivity.class);
        assertEquals("Y", request("wordLearnListData").param().get("continue_flag").getAsString());
        click("我认识");
        // After one answer the counter reads 2/2, so this list holds two words and the next click
        // answers the last one.
        assertEquals("2/2", text(activity, R.id.tv_recite_number));
        click("我认识");
        JsonObject sent = request("saveWordQuestion").param();
        assertEquals("Y", sent.get("complete_flag").getAsString());
        assertEquals("g1", sent.get("learn_guid").getAsString());
        assertTrue(sent.get("learn_time").getAsInt() >= 65);
        // word_data carries one entry per answered word: two here, and one when the session is
        // left after a single answer.
        assertEquals(2, sent.getAsJsonArray("word_data").size());
        Intent finish = nextActivity(activity);
        assertEquals(WordReciteFinishActivity.class.getName(), finish.getComponent().getClassName());

        // The card splits learn_time 125 into 2 分 (125 / 60) and 5 left over, and it shows
        // learning_sign 7 as the day count.
        answer("finishWordQuestion", "{'learn_time':'125','learning_sign':7,'maxim':'学而时习之','author':'孔子'}");
        WordReciteFinishActivity card = start(WordReciteFinishActivity.class, finish);
        assertEquals(1, request("finishWordQuestion").param().get("learn_type").getAsInt());
        assertEquals("7", text(card, R.id.tv_finish_day));
        assertEquals("2", text(card, R.id.tv_finish_1));
        assertEquals("分", text(card, R.id.tv_finish_2));
        assertEquals("5", text(card, R.id.tv_finish_3));
    }

    @Test
    public void leavingMidwaySavesWhatWasAnswered() {
        answer("wordLearnListData", ReviewTest.WORDS);
        // The test builds the activity with its own controller so that it can pause, stop and
        // destroy it itself.
        ActivityController<ReciteWordsActivity> controller = Robolectric.buildActivity(ReciteWordsActivity.class).setup();
        request("wordLearnListData");
        click("我认识");
        controller.pause().stop().destroy();
        JsonObject sent = request("saveWordQuestion").param();
        // Leaving midway still posts saveWordQuestion, but with complete_flag N and only the words
        // answered so far.
        assertEquals("N", sent.get("complete_flag").getAsString());
        assertEquals(1, sent.getAsJsonArray("word_data").size());
    }

    @Test
    public void noWordsLeftToLearn() {
        // An empty word_map and word_data must end in a toast and a finished activity, not an
        // empty card.
        answer("wordLearnListData", "{'learn_guid':'g1','learn_time':0,'word_map':[],'word_data':[]}");
        ReciteWordsActivity activity = start(ReciteWordsActivity.class);
        request("wordLearnListData");
        assertEquals("没有可以学习的单词", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void browseTheWordBookByTabAndPage() {
        // The first page holds 20 items against a total of 21, so exactly one word is left for
        // page 2.
        StringBuilder page = new StringBuilder("{'total':21,'data':[");
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append("{'text':'词").append(i).append("','wordTranslation':'w").append(i).append("','wordsound':'s.mp3'}");
        }
        answer("todayLearnWordList", page + "]}");
        WordBookActivity activity = start(WordBookActivity.class);
        assertEquals(1, request("todayLearnWordList").param().get("page").getAsInt());
        // The header shows the total (21), not the 20 items loaded.
        assertEquals("21个单词", text(activity, R.id.tv_word_book_number));

        // The page-2 answer is set before scrolling, because reaching the end of the list is what
        // requests the next page.
        answer("todayLearnWordList", "{'total':21,'data':[{'text':'最后','wordTranslation':'last','wordsound':'s.mp3'}]}");
        RecyclerView list = laidOut(activity, R.id.rv_word_book_list, 300);
        list.scrollBy(0, 10000);
        request("todayLearnWordList");
        // The second recorded request asks for page 2, and its single word becomes the last row of
        // the list.
        assertEquals(2, backend.requests("todayLearnWordList").get(1).param().get("page").getAsInt());
        assertEquals("最后", ((android.widget.TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_word)).getText());

        laidOut(activity, R.id.rv_word_book);
        answer("learnWordList", "{'total':0,'data':[]}");
        // Switching to the learned-words tab starts again from page 1, and that tab's total of 0
        // replaces 21 in the header.
        click("已学单词");
        assertEquals(1, request("learnWordList").param().get("page").getAsInt());
        assertEquals("0个单词", text(activity, R.id.tv_word_book_number));
        activity.findViewById(R.id.rl_listen_word).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_listen_word).getVisibility());
    }
}
