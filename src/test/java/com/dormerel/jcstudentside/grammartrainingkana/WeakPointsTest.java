/*
 * Checks one class's list of weak knowledge points and the wrong-question detail of a single
 * point. The list request carries the class id and an attribution, which the source filter
 * switches from "KNOWLEDGE" to "SPECIAL". Opening a point depends on the membership state kept in
 * SharedPreferencesUtils. The detail screen then requests that point's wrong questions for the
 * same class and shows the user's and the right option as letters.
 */
package com.dormerel.jcstudentside.grammartrainingkana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.knowledgePoints.KnowledgePointsActivity;
import com.dormerel.jcstudentside.knowledgePoints.KpDetailActivity;
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;

/** Job C24: a class's weak knowledge points by source, and the wrong questions of one (members only). */
public class WeakPointsTest extends Screens {

    @Test
    public void weakPointsBySourceOpenTheirWrongQuestionsForMembers() { // C24
        loggedIn();
        // One point, with loss_rate 40 shown as "40%" and total_count 5.
        backend.answer("weakKnowledgeList", "{\"ServerNo\":200,\"ResultData\":[{\"detail_name\":\"て形\",\"detail_guid\":\"k1\",\"total_count\":\"5\",\"loss_rate\":\"40\"}]}");
        backend.answer("userAllBookList", "{\"ServerNo\":200,\"ResultData\":{\"public_book\":[],\"school_book\":[]}}");
        KnowledgePointsActivity points = start(KnowledgePointsActivity.class, new Intent(context(), KnowledgePointsActivity.class).putExtra("id", "c1"));
        JsonObject sent = request("weakKnowledgeList").param();
        assertEquals("c1", sent.get("class_guid").getAsString());
        assertEquals("KNOWLEDGE", sent.get("attribution").getAsString());
        layoutAll();
        assertTrue(shownTexts().containsAll(List.of("て形", "40%", "5")));

        // Clearing the log makes the next check read the request sent after the filter change.
        backend.clearRequests();
        points.findViewById(R.id.ll_space_from).performClick();
        click("专项");
        assertEquals("SPECIAL", request("weakKnowledgeList").param().get("attribution").getAsString());

        clickNear("て形", R.id.tv_kp_detail);
        assertTrue(joinMembershipShown());
        assertNull(nextActivity(points));
        // Membership is granted by writing a vip state of "2" and a far-off expiry. With that, the
        // same tap opens KpDetailActivity with the point's detail_guid as "id".
        SharedPreferencesUtils.setVipState(context(), "2");
        SharedPreferencesUtils.setVipTime(context(), "2099-12-31");
        clickNear("て形", R.id.tv_kp_detail);
        Intent detail = nextActivity(points);
        assertEquals("k1", detail.getStringExtra("id"));

        backend.answer("weakKnowledgeQuestionDetailList", "{\"ServerNo\":200,\"ResultData\":{\"question_map\":[{\"category_id\":1,\"question_guid\":\"q1\","
                + "\"work_name\":\"第3课作业\",\"title\":\"题一\",\"child_flag\":\"N\",\"user_is_right\":\"N\",\"user_get_score\":\"0\",\"answer_detail\":\"五段动词\","
                + "\"audio_resources_url\":\"\",\"title_img_url\":\"\",\"option_data\":[{\"option_guid\":\"o1\",\"content\":\"あ\"},{\"option_guid\":\"o2\",\"content\":\"い\"}],"
                + "\"right_option_data\":[{\"option_guid\":\"o2\"}],\"user_answer_data\":[{\"option_guid\":\"o1\"}],\"book_detail_data\":[]}]}}");
        KpDetailActivity questions = start(KpDetailActivity.class, detail);
        JsonObject asked = request("weakKnowledgeQuestionDetailList").param();
        assertEquals("k1", asked.get("book_detail_guid").getAsString());
        assertEquals("c1", asked.get("class_guid").getAsString());
        // Options are shown as letters by position: the user's o1 is first ("A") and the right o2
        // is second ("B").
        assertEquals("A", ((TextView) questions.findViewById(R.id.tv_ebd_answer_my)).getText().toString());
        assertEquals("B", ((TextView) questions.findViewById(R.id.tv_ebd_answer_right)).getText().toString());
        assertTrue(shownTexts().containsAll(List.of("40%", "第3课作业", "题一")));
    }
}
