/*
 * Robolectric tests for the listening training report with its answer analysis, and for reading
 * videos with free and VIP-only items. Replies are queued as full envelopes through
 * backend.answer, and layoutAll() is called after each load so list rows exist before texts are
 * read. The report passes the tapped question's index to the analysis screen, which loads the same
 * record again. The video test checks that paid items open the membership popup instead of the
 * player.
 */
package com.dormerel.jcstudentside.grammartrainingkana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.find.activity.AnalysisRecordActivity;
import com.dormerel.jcstudentside.find.activity.FindReadActivity;
import com.dormerel.jcstudentside.find.activity.TrainingReportListenActivity;
import com.dormerel.jcstudentside.find.bean.FindVideoEvent;
import com.dormerel.jcstudentside.ui.activity.video.PlayVideoActivity;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** Jobs B6 (listening report and analysis), B7 (reading videos). */
public class FindTest extends Screens {

    @Test
    public void listeningReportCountsRightAnswersAndOpensTheAnalysis() {
        loggedIn();
        // Question template; its placeholders are the score earned, the right flag, the title and
        // the user's answers, and o2 is always the right option.
        String q = "{\"category_id\":\"1\",\"category_name\":\"听力\",\"score\":\"5\",\"user_get_score\":\"%s\",\"user_is_right\":\"%s\","
                + "\"title\":\"%s\",\"answer_detail\":\"\",\"audio_resources_url\":\"\",\"title_img_url\":\"\",\"option_data\":["
                + "{\"option_guid\":\"o1\",\"content\":\"はい\"},{\"option_guid\":\"o2\",\"content\":\"いいえ\"}],"
                + "\"right_option_data\":[{\"option_guid\":\"o2\"}],\"user_answer_data\":[%s]}";
        // Question one is answered o2 and right, question two has no answer and is wrong, so the
        // report shows 1题 right of 共2题.
        backend.answer("getListenTrainingRecordDetailFormat", "{\"ServerNo\":200,\"ResultData\":{\"question_map\":["
                + String.format(q, "5", "Y", "第一题", "{\"option_guid\":\"o2\"}") + "," + String.format(q, "0", "N", "第二题", "") + "]}}");
        Intent intent = new Intent(context(), TrainingReportListenActivity.class).putExtra("name", "第一组")
                .putExtra("detail_guid", "d1").putExtra("group_number", "1").putExtra("time", "30");
        TrainingReportListenActivity report = start(TrainingReportListenActivity.class, intent);
        assertEquals("1", request("getListenTrainingRecordDetailFormat").param().get("group_number").getAsString());
        layoutAll();
        assertTrue(shownTexts().containsAll(List.of("第一组", "30", "1题", "共2题")));

        // The label as rendered, three leading spaces included, is what the click must match.
        click("   2、第二题");
        Intent analysis = nextActivity(report);
        // father carries the tapped question's zero-based index, so the second question gives 1.
        assertEquals(1, analysis.getIntExtra("father", -1));
        start(AnalysisRecordActivity.class, analysis);
        request("getListenTrainingRecordDetailFormat");
        layoutAll();
        // The right option o2 is the second option, shown as B, and the empty answer list shows
        // 您未作答.
        assertTrue(shownTexts().containsAll(List.of("B", "您未作答")));
    }

    @Test
    public void readingVideosOpenForFreeItemsAndShowTheWatchedPart() {
        loggedIn();
        backend.answer("getVideoSpecialList", "{\"ServerNo\":200,\"ResultData\":[{\"detail_guid\":\"s1\",\"detail_name\":\"阅读技巧一\","
                + "\"children\":[{\"detail_guid\":\"v1\",\"detail_name\":\"找主旨\"},{\"detail_guid\":\"v2\",\"detail_name\":\"找细节\"}]}]}");
        backend.answer("getVideoSpecialVideoList", "{\"ServerNo\":200,\"ResultData\":[{\"viewed_percentage\":0,\"is_free\":true,"
                + "\"video_list\":[{\"detail_guid\":\"v1\",\"source_url\":\"a.mp4\"}]},{\"viewed_percentage\":0,\"is_free\":false,"
                + "\"video_list\":[{\"detail_guid\":\"v2\",\"source_url\":\"b.mp4\"}]}]}");
        FindReadActivity read = start(FindReadActivity.class);
        request("getVideoSpecialList");
        layoutAll();
        // The video list is requested only after the topic list arrives, using the first topic's
        // guid s1.
        assertEquals("s1", request("getVideoSpecialVideoList").param().get("detail_guid").getAsString());
        layoutAll();
        assertTrue(shownTexts().containsAll(List.of("找主旨", "找细节", "免费", "VIP专享")));

        // The lock icon next to the paid 找细节 item must open the membership popup and start no
        // activity.
        clickNear("找细节", R.id.iv_grammar_son_lock);
        assertTrue(joinMembershipShown());
        assertNull(nextActivity(read));
        click("取消");
        clickNear("找主旨", R.id.iv_grammar_son_lock);
        Intent play = nextActivity(read);
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("a.mp4", play.getStringExtra("url"));

        // A posted FindVideoEvent refreshes the list so the watched-progress marker 上次看到这里
        // appears.
        EventBus.getDefault().post(new FindVideoEvent("刷新", 0, 40));
        layoutAll();
        assertTrue(shownTexts().contains("上次看到这里"));
    }


}
