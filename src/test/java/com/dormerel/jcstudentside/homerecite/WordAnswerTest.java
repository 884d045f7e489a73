/*
 * Walks the word-group answering flow. The group list requests a group's questions and opens the
 * answer screen with the whole response as its data extra. Answering the only question submits it
 * and opens the finish screen. The finish screen's type decides whether it offers the report and
 * spelling or just closes for another group. WORK serves both as a backend answer and as that
 * extra, so every screen here sees the same single question.
 */
package com.dormerel.jcstudentside.homerecite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.homeWord.HomeWordActivity;
import com.dormerel.jcstudentside.homeWord.HomeWordAnswerActivity;
import com.dormerel.jcstudentside.homeWord.HomeWordStudyFinishActivity;
import com.dormerel.jcstudentside.report.NewReportActivity;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job B28: answer a word group's questions, see the result, retry or try spelling. */
@Config(shadows = com.dormerel.jcstudentside.textbookoldwords.PlaybackShadow.class)
public class WordAnswerTest extends AreaTest {
    /**
     * One plain question (child_flag N, category 1) titled 猫, with options o1 cat and o2 dog,
     * under work guid wk1.
     */
    private static final String WORK = ok("{\"base_data\":{\"work_guid\":\"wk1\"},\"question_map\":[{\"question_guid\":\"q1\","
            + "\"child_flag\":\"N\",\"category_id\":\"1\",\"title\":\"猫\",\"audio_resources_url\":\"\","
            + "\"option_data\":[{\"option_guid\":\"o1\",\"content\":\"cat\"},{\"option_guid\":\"o2\",\"content\":\"dog\"}]}]}");

    @Before
    public void soundsPlay() {
        // Gives every media source a 1000 ms length and no preparation delay, so players the
        // screens create can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void b28GroupAnswerOpensTheQuestions() {
        // One group with two word guids; the request built from it is checked below.
        backend.answer("wordGroupListByGuid", ok("{\"bookContent\":{\"name\":\"第1課\",\"bg_image\":\"\",\"related_word_flag\":\"N\"},"
                + "\"lesson\":[{\"book_guid\":\"b1\",\"detail_guid\":\"d1\",\"detail_name\":\"第1課\",\"list_data\":[{\"group_name\":\"第一组\","
                + "\"group_num\":\"1\",\"word_count\":2,\"looked_word_cound\":0,\"word_guids\":[\"w1\",\"w2\"],\"total_learn_count\":\"3\"}]}]}"));
        backend.answer("getWordWorkQuestion", WORK);
        HomeWordActivity a = start(HomeWordActivity.class, new Intent(context(), HomeWordActivity.class)
                .putExtra("bid", "b1").putExtra("detail_guid", "d1"));
        request("wordGroupListByGuid");
        layout(a.findViewById(R.id.rv_hwg));
        // The group name and both word guids go into the question request, and the response is
        // passed on whole in the data extra.
        click("去答题");
        JsonObject sent = request("getWordWorkQuestion").param();
        assertEquals("第一组", sent.get("group_name").getAsString());
        assertEquals(2, sent.getAsJsonArray("word_guids").size());
        Intent next = nextActivity(a);
        assertEquals(HomeWordAnswerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("data").contains("wk1"));
    }

    @Test
    public void b28PickingTheLastAnswerSubmitsAndShowsTheResult() {
        backend.answer("recordStuAnswer", ok("{\"status\":\"1\"}"));
        // Built through a controller so the screen can be destroyed at the end.
        ActivityController<HomeWordAnswerActivity> c = Robolectric.buildActivity(HomeWordAnswerActivity.class,
                new Intent(context(), HomeWordAnswerActivity.class).putExtra("data", WORK)).setup();
        HomeWordAnswerActivity a = c.get();
        // The title shows position over total, which is 1/1 for the single question.
        assertEquals("单词作答 1/1", text(a, R.id.tv_hws_title));
        RecyclerView rv = a.findViewById(R.id.rv_home_work);
        layout(rv);
        // Both the pager and the option list inside its page are laid out before an option is
        // clicked.
        layout(rv.findViewById(R.id.rv_home_word_type1));
        // Picking the answer to the last question submits at once, with complete_flag Y and the
        // chosen option guid o1.
        click("cat");
        JsonObject sent = request("recordStuAnswer").param();
        assertEquals("wk1", sent.get("work_guid").getAsString());
        assertEquals("Y", sent.get("complete_flag").getAsString());
        JsonObject answer = sent.getAsJsonArray("answer_data").get(0).getAsJsonObject();
        assertEquals("o1", answer.getAsJsonArray("option_data").get(0).getAsJsonObject().get("option_guid").getAsString());
        Intent next = nextActivity(a);
        assertEquals(HomeWordStudyFinishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
        // The answer screen finishes after opening the result screen.
        assertTrue(a.isFinishing());
        c.destroy();
    }

    @Test
    public void b28FinishOffersSpellingAndTheReport() {
        backend.answer("tryWordLearnQuestion", WORK);
        HomeWordStudyFinishActivity a = start(HomeWordStudyFinishActivity.class,
                new Intent(context(), HomeWordStudyFinishActivity.class).putExtra("type", "1").putExtra("data", WORK));
        // Type "1" offers both the report, opened with the work guid, and the spelling try.
        click("查看答题报告");
        Intent report = nextActivity(a);
        assertEquals(NewReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("wk1", report.getStringExtra("workId"));
        click("挑战一下单词拼写");
        JsonObject sent = request("tryWordLearnQuestion").param();
        // Spelling is sent as learn_type "2" and passed to the answer screen as the int 2.
        assertEquals("2", sent.get("learn_type").getAsString());
        Intent answer = nextActivity(a);
        assertEquals(HomeWordAnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(2, answer.getIntExtra("learn_type", 0));
    }

    @Test
    public void b28TypeTwoGoesBackForAnotherGroup() {
        HomeWordStudyFinishActivity a = start(HomeWordStudyFinishActivity.class,
                new Intent(context(), HomeWordStudyFinishActivity.class).putExtra("type", "2").putExtra("data", WORK));
        // Type "2" only closes the screen, so another group can be picked.
        click("再接再厉，再来一组");
        assertTrue(a.isFinishing());
    }
}
