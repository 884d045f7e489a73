/*
 * Checks the follow-read screen for a lesson's word group and the word-group flash-card screen.
 * GROUP is a success reply of two words, w1 and w2, each with its own sound and an empty example
 * sound, and both screens use it. Sounds are made playable before each test. The follow-read
 * screen plays on a thread of its own, and idlePlayer runs that thread's looper by hand.
 */
package com.dormerel.jcstudentside.homerecite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.homeWord.HomeWordStudyActivity;
import com.dormerel.jcstudentside.textbookoldwords.PlaybackShadow;
import com.dormerel.jcstudentside.word.AssociatedWordsActivity;
import com.google.gson.JsonArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs C8 (follow-read a lesson's word group), B27-B29 (word groups: flash cards, answers, records). */
public class WordGroupTest extends AreaTest {
    private static final String GROUP = ok("[{\"word_guid\":\"w1\",\"text\":\"猫\",\"wordTranslation\":\"cat\",\"wordsound\":\"w1.mp3\",\"exampleSound\":\"\",\"type\":\"名\"},"
            + "{\"word_guid\":\"w2\",\"text\":\"犬\",\"wordTranslation\":\"dog\",\"wordsound\":\"w2.mp3\",\"exampleSound\":\"\",\"type\":\"名\"}]");

    @Before
    public void soundsPlay() {
        // Gives every media source a length of 1000 ms and no preparation delay, so the screens'
        // players can prepare and finish without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void followReadPlaysTheGroupAndRecordsWordsHeard() {
        backend.answer("wordListByLessonDetailGuid", GROUP);
        Intent intent = new Intent(context(), AssociatedWordsActivity.class)
                .putExtra("book_guid", "b1").putExtra("detail_guid", "d1").putExtra("word_type", "1");
        ActivityController<AssociatedWordsActivity> c = Robolectric.buildActivity(AssociatedWordsActivity.class, intent).setup();
        AssociatedWordsActivity a = c.get();
        // The word_type extra is passed on as the request's word_type, and the title counts the
        // two words of GROUP.
        assertEquals("1", request("wordListByLessonDetailGuid").param().get("word_type").getAsString());
        assertEquals("本组单词2个", text(a, R.id.tv_aw_title));

        Button start = a.findViewById(R.id.btn_aw_start);
        start.performClick();
        assertEquals("停止跟读", start.getText().toString());
        // Runs what the start press posted to the player thread before the screen is torn down.
        idlePlayer();
        settle();
        // The looked-at words are read only after the screen is paused, stopped and destroyed;
        // only w1 is expected, so only the words played before leaving are recorded, each with the
        // lesson's detail_guid d1.
        c.pause().stop().destroy();
        JsonArray heard = request("recordUserLookWordsData").param().getAsJsonArray("word_data");
        assertEquals(1, heard.size());
        assertEquals("w1", heard.get(0).getAsJsonObject().get("word_guid").getAsString());
        assertEquals("d1", heard.get(0).getAsJsonObject().get("detail_guid").getAsString());
    }

    @Test
    public void startPressedBeforeTheWordsArriveIsIgnored() {
        backend.answer("wordListByLessonDetailGuid", ok("[{\"word_guid\":\"w1\",\"text\":\"猫\",\"wordsound\":\"w1.mp3\",\"type\":\"名\"}]"));
        // The reply is held back, so the screen shows no words yet when start is pressed.
        backend.hold("wordListByLessonDetailGuid");
        Intent intent = new Intent(context(), AssociatedWordsActivity.class)
                .putExtra("book_guid", "b1").putExtra("detail_guid", "d1").putExtra("word_type", "1");
        AssociatedWordsActivity a = Robolectric.buildActivity(AssociatedWordsActivity.class, intent).setup().get();
        Button start = a.findViewById(R.id.btn_aw_start);
        // release sits in finally so the held call is let go even if the click throws.
        try {
            start.performClick();
        } finally {
            backend.release("wordListByLessonDetailGuid");
        }
        // Pressing start with no words leaves the button label unchanged.
        assertEquals("开始跟读", start.getText().toString());

        // Once the held reply arrives and the list is laid out, the same button must start
        // follow-reading.
        request("wordListByLessonDetailGuid");
        settle();
        layout(a.findViewById(R.id.rv_aw));
        assertNotNull(findText("猫"));
        start.performClick();
        assertEquals("停止跟读", start.getText().toString());
    }

    /** Runs what the follow-read screen handed to its player thread. */
    private static void idlePlayer() {
        // Only a live thread named AssociatedWordsPlayer is idled, so the tasks posted to its
        // looper run now; other loopers and a finished player thread are left alone.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("AssociatedWordsPlayer") && looper.getThread().isAlive()) shadowOf(looper).idle();
        }
    }

    @Test
    @Config(shadows = PlaybackShadow.class)
    public void b27UnknownWordCardGoesOnToTheNextWord() {
        // The word group arrives in the data extra as the GROUP reply string, so the first card
        // shows 猫 without a backend call.
        HomeWordStudyActivity a = start(HomeWordStudyActivity.class, new Intent(context(), HomeWordStudyActivity.class).putExtra("gsonData", "{}")
                .putExtra("book_guid", "b1").putExtra("detail_guid", "d1").putExtra("data", GROUP).putExtra("jsonData", "{}"));
        assertEquals("猫", text(a, R.id.tv_hws_name));
        // Marking the word unknown and confirming must move on to the second word, 犬.
        click("不认识");
        click("记住了，继续学习");
        assertEquals("犬", text(a, R.id.tv_hws_name));
    }
}
