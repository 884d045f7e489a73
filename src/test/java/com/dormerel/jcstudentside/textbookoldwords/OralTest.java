/*
 * Walks the spoken-phrase flow. The category grid, fed a stubbed spokenCategoryShow answer, opens
 * the phrase screen with the category's detail_guid as the choose extra. That screen must send the
 * guid back as detail_guid on spokenWordSTUList, list both phrases, start playback on a tap and
 * stop it on the stop button.
 */
package com.dormerel.jcstudentside.textbookoldwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.ui.activity.oral.OralActivity;
import com.dormerel.jcstudentside.ui.activity.oral.OralLanguageActivity;
import org.junit.Test;

/** Job A26: practise spoken phrases by category, listening in sequence. */
public class OralTest extends OldWordsTest {

    @Test
    public void pickACategoryAndListen() {
        answer("spokenCategoryShow", "[{'detail_guid':'c1','name':'问候','img_url':'c1.png'}]");
        OralActivity categories = start(OralActivity.class);
        request("spokenCategoryShow");
        // The grid binds its cells only once measured, so the category text can be found for the
        // tap.
        layOut(categories.findViewById(R.id.gv_oral), 1920);
        click("问候");
        Intent next = nextActivity(categories);
        assertEquals("c1", next.getStringExtra("choose"));

        answer("spokenWordSTUList", "{'data':[{'text':'おはよう','wordTranslation':'早上好','wordsound':'a.mp3'},{'text':'こんばんは','wordTranslation':'晚上好','wordsound':'b.mp3'}]}");
        OralLanguageActivity phrases = start(OralLanguageActivity.class, next);
        assertEquals("c1", request("spokenWordSTUList").param().get("detail_guid").getAsString());
        layOut(phrases.findViewById(R.id.lv), 1920);
        assertEquals(2, ((ListView) phrases.findViewById(R.id.lv)).getAdapter().getCount());
        assertTrue(shownTexts().contains("晚上好"));
        click("晚上好");
        // Playback is seen through the buttons: the stop button shows while a phrase plays, and
        // the start button returns after stopping.
        assertEquals(View.VISIBLE, phrases.findViewById(R.id.btn_oral_stop).getVisibility());
        phrases.findViewById(R.id.btn_oral_stop).performClick();
        assertEquals(View.VISIBLE, phrases.findViewById(R.id.btn_oral_start).getVisibility());
    }
}
