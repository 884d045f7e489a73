/*
 * Checks the home tab flow. newHomePage fills the book card and the progress line. Tapping the
 * book opens a unit list in a new window; the chosen unit is sent to the backend and shown as
 * progress. The module tiles open screens that depend on the current unit and on the book guid. A
 * separate test walks the textbook chooser from the list, through the confirm dialog, to the
 * chooser finishing.
 */
package com.dormerel.jcstudentside.homerecite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.MainActivity;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.homeGrammar.HomeGrammarActivity;
import com.dormerel.jcstudentside.homeWord.HomeWordActivity;
import com.dormerel.jcstudentside.newhome.ChooseBookActivity;
import com.dormerel.jcstudentside.search.SearchActivity;
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job C1: the home tab shows the book and progress, switches unit or textbook and opens its modules. */
public class HomeTabTest extends AreaTest {
    /**
     * Builds the newHomePage payload for a given book guid. It holds unit d1 named 第1課, an empty
     * book list and ad list, and vip status "2".
     */
    private static String home(String bookGuid) {
        return ok("{\"book_data\":{\"book_guid\":\"" + bookGuid + "\",\"detail_guid\":\"d1\",\"book_image\":\"b.png\",\"user_check_content\":\"第1課\"},"
                + "\"book_list_data\":[],\"vip_data\":{\"status\":\"2\",\"end_time\":\"1999999999\"},\"ad_list_data\":[]}");
    }

    @Test
    public void c1SwitchUnitThenOpenItsWords() {
        backend.answer("newHomePage", home("b1"));
        backend.answer("getBookDetailData", ok("{\"unit\":[{\"detail_guid\":\"d1\",\"detail_name\":\"第1課\"},{\"detail_guid\":\"d2\",\"detail_name\":\"第2課\"}]}"));
        MainActivity main = start(MainActivity.class);
        request("newHomePage");
        // The progress text is the fixed prefix followed by user_check_content.
        assertTrue(shownTexts().contains("学习进度：第1課"));
        // The vip status from the payload ends up in shared preferences.
        assertEquals("2", SharedPreferencesUtils.getVipState(main));

        click(main, R.id.rl_home_book);
        request("getBookDetailData");
        List<View> windows = windows();
        // The unit list lives in the newest window, so it is found there and laid out before a row
        // can be clicked.
        layout(windows.get(windows.size() - 1).findViewById(R.id.rv_hsu));
        click("第2課");
        // Choosing the second unit sends the current book guid b1 with the new detail guid d2, and
        // the progress line follows the choice.
        JsonObject sent = request("userChangeBookLearnSchedule").param();
        assertEquals("b1", sent.get("book_guid").getAsString());
        assertEquals("d2", sent.get("detail_guid").getAsString());
        assertTrue(shownTexts().contains("学习进度：第2課"));

        // Tile 6 then opens words for the unit just chosen, d2, not the home page's d1.
        click(main, R.id.rl_fhf_6);
        Intent words = nextActivity(main);
        assertEquals(HomeWordActivity.class.getName(), words.getComponent().getClassName());
        assertEquals("d2", words.getStringExtra("detail_guid"));
        click(main, R.id.rl_home_search);
        assertEquals(SearchActivity.class.getName(), nextActivity(main).getComponent().getClassName());
    }

    @Test
    public void c1TilesSwapForTheSpecialBook() {
        // With this book guid, tiles 6 and 7 swap: tile 6 opens grammar and tile 7 opens words.
        backend.answer("newHomePage", home("e1638b2032ee11ecb83300163e323f8b"));
        MainActivity main = start(MainActivity.class);
        request("newHomePage");
        click(main, R.id.rl_fhf_6);
        assertEquals(HomeGrammarActivity.class.getName(), nextActivity(main).getComponent().getClassName());
        click(main, R.id.rl_fhf_7);
        assertEquals(HomeWordActivity.class.getName(), nextActivity(main).getComponent().getClassName());
    }

    @Test
    public void c1ChooseAnotherTextbook() {
        // One category holding one book, b2, so the right-hand list has a single row.
        backend.answer("newUserAllBookList", ok("[{\"categoryName\":\"标日\",\"bookData\":[{\"categoryName\":\"标日\",\"bookGuid\":\"b2\",\"bookImage\":\"b2.png\"}]}]"));
        backend.answer("userChangeBook", ok("\"\""));
        ChooseBookActivity a = start(ChooseBookActivity.class);
        request("newUserAllBookList");
        RecyclerView right = a.findViewById(R.id.rv_book_right);
        layout(right);
        // Tapping the cover asks for confirmation in an AlertDialog. Only the positive button
        // sends userChangeBook with b2, after which the chooser finishes.
        right.getChildAt(0).findViewById(R.id.iv_book).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("b2", request("userChangeBook").param().get("book_guid").getAsString());
        assertTrue(a.isFinishing());
    }
}
