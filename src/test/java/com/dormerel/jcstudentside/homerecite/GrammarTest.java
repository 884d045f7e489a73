/*
 * Drives the grammar screens against a scripted backend. lessons() lists one lesson holding a free
 * video and a paid one. video() opens a video detail whose work_data complete flag decides whether
 * the work button leads to the quiz or to the report. Each helper registers its answer before
 * starting the screen, because the screen requests it while starting, and then checks the
 * parameter the screen sent.
 */
package com.dormerel.jcstudentside.homerecite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.homeGrammar.GrammarResourcesActivity;
import com.dormerel.jcstudentside.homeGrammar.HomeGrammarActivity;
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkActivity;
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkReportActivity;
import org.junit.Test;

/** Job C9: study a unit's grammar (videos listed by lesson, VIP gate, like/collect, quiz or report). */
public class GrammarTest extends AreaTest {
    private HomeGrammarActivity lessons() {
        // The lesson has two rows: free_flag Y with source s1, and free_flag N with source s2.
        // This lets one test follow both the free path and the paid path.
        backend.answer("microlectureListByGuid", ok("{\"bookContent\":{\"name\":\"初级上\",\"bg_image\":\"\"},\"lesson\":[{\"detail_guid\":\"d1\","
                + "\"detail_name\":\"第1課\",\"list_data\":[{\"detail_name\":\"名词句\",\"detail_guid\":\"d1\",\"free_flag\":\"Y\",\"source_guid\":\"s1\"},"
                + "{\"detail_name\":\"指示词\",\"detail_guid\":\"d1\",\"free_flag\":\"N\",\"source_guid\":\"s2\"}]}]}"));
        HomeGrammarActivity a = start(HomeGrammarActivity.class, new Intent(context(), HomeGrammarActivity.class)
                .putExtra("bid", "b1").putExtra("detail_guid", "d1"));
        assertEquals("d1", request("microlectureListByGuid").param().get("detail_guid").getAsString());
        // Rows of rv_hwg must be laid out before click can find their texts.
        layout(a.findViewById(R.id.rv_hwg));
        return a;
    }

    @Test
    public void c9FreeVideoOpensAndPaidOneAsksForMembership() {
        HomeGrammarActivity a = lessons();
        assertEquals("初级上", text(a, R.id.tv_hw_title_name));
        click("名词句");
        // The free row opens the video screen and passes on its source_guid s1.
        Intent next = nextActivity(a);
        assertEquals(GrammarResourcesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("source_guid"));
        // The paid row starts no screen; it shows the membership prompt instead.
        click("指示词");
        assertNull(nextActivity(a));
        assertNotNull(findText("立即开通"));
    }

    private GrammarResourcesActivity video(String completeFlag) {
        // like_num 3 with like_flag N, and collect_flag Y, set the starting like count and collect
        // state. completeFlag is spliced into work_data and picks the button tested below.
        backend.answer("microlectureVideoDetail", ok("{\"sources_name\":\"名词句\",\"sources_url\":\"v/1.mp4\",\"like_num\":3,\"like_flag\":\"N\","
                + "\"collect_flag\":\"Y\",\"pdfContent\":{\"url\":\"\"},\"work_data\":{\"work_guid\":\"wk9\",\"complete_flag\":\"" + completeFlag + "\"}}"));
        // The lesson guid travels as the uid extra, and the like request later sends it back as
        // detail_guid.
        Intent intent = new Intent(context(), GrammarResourcesActivity.class).putExtra("uid", "d1").putExtra("source_guid", "s1");
        GrammarResourcesActivity a = start(GrammarResourcesActivity.class, intent);
        assertEquals("s1", request("microlectureVideoDetail").param().get("source_guid").getAsString());
        return a;
    }

    @Test
    public void c9VideoLikeCollectAndQuiz() {
        GrammarResourcesActivity a = video("N");
        assertTrue(shownTexts().contains("名词句"));
        assertEquals("已收藏", text(a, R.id.tv_gr_collect));
        // One like raises the shown count from 3 to 4 and sends the lesson guid d1.
        click(a, R.id.iv_gr_like);
        assertEquals("4", text(a, R.id.tv_gr_like));
        assertEquals("d1", request("userSourceLikeRecord").param().get("detail_guid").getAsString());
        // Collect started on, so one click turns it off.
        click(a, R.id.iv_gr_collect);
        assertEquals("未收藏", text(a, R.id.tv_gr_collect));
        // The collect request is fetched, but its parameters are not checked.
        request("userSourceCollectRecord");
        // With complete_flag N the button offers the quiz, which opens with the work guid wk9 as
        // its guid extra.
        click("去答题");
        Intent quiz = nextActivity(a);
        assertEquals(HomeWorkActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("wk9", quiz.getStringExtra("guid"));
    }

    @Test
    public void c9DoneQuizOpensItsReport() {
        GrammarResourcesActivity a = video("Y");
        // With complete_flag Y the button offers the report instead, which is opened with
        // class_guid "-1".
        click("看报告");
        Intent report = nextActivity(a);
        assertEquals(HomeWorkReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("-1", report.getStringExtra("class_guid"));
    }
}
