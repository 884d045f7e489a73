/*
 * Tests the search screen. On start it loads history and hot keywords of type KNOWLEDGE. A search,
 * typed in or taken from a history row, sends the keyword and shows results in a popup window.
 * There a free result opens its video and a paid one shows a membership prompt. Deleting a history
 * row sends its keyword and removes the row.
 */
package com.dormerel.jcstudentside.homerecite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.homeGrammar.GrammarResourcesActivity;
import com.dormerel.jcstudentside.search.SearchActivity;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;

/** Job C2: search grammar knowledge or words from history or input, open a result, VIP gate on paid ones. */
public class SearchTest extends AreaTest {
    private SearchActivity search() {
        // History holds です so the history test can click it; hot records hold ます.
        backend.answer("searchRecords", ok("{\"user_records\":[\"です\"],\"hot_records\":[\"ます\"]}"));
        SearchActivity a = start(SearchActivity.class);
        assertEquals("KNOWLEDGE", request("searchRecords").param().get("type").getAsString());
        return a;
    }

    /**
     * Results sit in the newest window and are laid out so their rows exist.
     */
    private static RecyclerView results() {
        List<View> windows = windows();
        RecyclerView rv = windows.get(windows.size() - 1).findViewById(R.id.rv_search_result_pop);
        layout(rv);
        return rv;
    }

    @Test
    public void c2SearchKnowledgeOpensFreeAndGatesPaid() {
        SearchActivity a = search();
        // Result 0 is free (s1) and result 1 is paid (s3), so the getChildAt indices below match
        // the free and paid paths.
        backend.answer("search", ok("{\"data\":[{\"sources_name\":\"です的用法\",\"detail_name\":\"第1課\",\"detail_guid\":\"d1\",\"source_guid\":\"s1\",\"free_flag\":\"Y\"},"
                + "{\"sources_name\":\"です与だ\",\"detail_name\":\"第3課\",\"detail_guid\":\"d3\",\"source_guid\":\"s3\",\"free_flag\":\"N\"}]}"));
        ((EditText) a.findViewById(R.id.et_search_input)).setText("です");
        click(a, R.id.btn_search_sub);
        JsonObject sent = request("search").param();
        assertEquals("です", sent.get("keyword").getAsString());
        assertEquals("KNOWLEDGE", sent.get("type").getAsString());
        RecyclerView rv = results();
        rv.getChildAt(0).findViewById(R.id.btn_sr_detail).performClick();
        Intent open = nextActivity(a);
        assertEquals(GrammarResourcesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("s1", open.getStringExtra("source_guid"));
        // The paid result opens nothing; after a frame the membership prompt is shown.
        rv.getChildAt(1).findViewById(R.id.btn_sr_detail).performClick();
        frame();
        assertNull(nextActivity(a));
        assertNotNull(findText("加入会员"));
    }

    @Test
    public void c2HistoryKeywordSearchesAndDeletes() {
        SearchActivity a = search();
        // An empty data list makes the popup show its empty-results text.
        backend.answer("search", ok("{\"data\":[]}"));
        RecyclerView history = a.findViewById(R.id.rv_search_history);
        layout(history);
        click("です");
        assertEquals("です", request("search").param().get("keyword").getAsString());
        results();
        assertNotNull(findText("暂无搜索结果"));

        backend.answer("searchDelRecord", ok("\"\""));
        // The history list is laid out again before its first row's delete button is used.
        layout(history);
        history.getChildAt(0).findViewById(R.id.iv_sh_delete).performClick();
        assertEquals("です", request("searchDelRecord").param().get("keyword").getAsString());
        // After the delete, the list binds no rows.
        layout(history);
        assertEquals(0, history.getChildCount());
    }
}
