/*
 * Exercises the paper category lists and the paper list screen shared by past papers and intensive
 * practice. A category row opens RealQuestionActivity with that category's id. Each paper row then
 * branches on is_vip and complete_flag: a members-only paper shows the membership prompt, an
 * unfinished one opens HomeWorkActivity, and a finished one opens its report. Answering a finished
 * paper again clears the old answers through clearHomework. The second test checks that the
 * intensive-practice entry reuses the same paper screen with its own list request.
 */
package com.dormerel.jcstudentside.grammartrainingkana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.realQuestion.RealQuestionActivity;
import com.dormerel.jcstudentside.realQuestion.RealQuestionListActivity;
import com.dormerel.jcstudentside.report.NewReportThreeActivity;
import com.dormerel.jcstudentside.sprint.SprintActivity;
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkActivity;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;

/** Job C13: past papers and intensive practice by category, answering a paper, its report. */
public class RealQuestionTest extends Screens {
    /**
     * One category with id 7. %s is its name, and work_count 3 is shown as "3套题".
     */
    static final String CATEGORIES = "{\"ServerNo\":200,\"ResultData\":[{\"category_id\":\"7\",\"category_name\":\"%s\",\"img\":\"\",\"work_count\":\"3\"}]}";
    /**
     * Three papers: p1 is free and unfinished, p2 is members-only, and p3 is free and finished.
     */
    static final String PAPERS = "{\"ServerNo\":200,\"ResultData\":{\"data\":["
            + "{\"work_guid\":\"p1\",\"work_name\":\"2019年7月\",\"learn_count\":12,\"is_vip\":\"N\",\"complete_flag\":\"N\"},"
            + "{\"work_guid\":\"p2\",\"work_name\":\"2019年12月\",\"learn_count\":5,\"is_vip\":\"Y\",\"complete_flag\":\"N\"},"
            + "{\"work_guid\":\"p3\",\"work_name\":\"2018年7月\",\"learn_count\":9,\"is_vip\":\"N\",\"complete_flag\":\"Y\"}]}}";

    @Test
    public void pastPapersOfACategoryAreAnsweredOrReported() { // C13
        loggedIn();
        backend.answer("realQuestionsCategoryList", String.format(CATEGORIES, "N1真题"));
        RealQuestionListActivity list = start(RealQuestionListActivity.class);
        request("realQuestionsCategoryList");
        layoutAll();
        assertTrue(shownTexts().containsAll(List.of("N1真题", "3套题")));
        clickNear("N1真题", R.id.btn_rql_answer);
        Intent papers = nextActivity(list);
        // Past papers open with type 2, and the category id arrives as work_second_category_id "7"
        // on page 1.
        assertEquals(2, papers.getIntExtra("type", 0));

        backend.answer("realQuestionsList", PAPERS);
        RealQuestionActivity screen = start(RealQuestionActivity.class, papers);
        JsonObject sent = request("realQuestionsList").param();
        assertEquals("7", sent.get("work_second_category_id").getAsString());
        assertEquals(1, sent.get("page").getAsInt());
        layoutAll();
        assertTrue(shownTexts().containsAll(List.of("2019年7月", "12人参与", "参与答题", "查看报告")));

        clickNear("2019年12月", R.id.iv_rq_answer);
        assertTrue(joinMembershipShown());
        // A null next activity shows that the members-only tap opened nothing.
        assertNull(nextActivity(screen));
        clickNear("2019年7月", R.id.iv_rq_answer);
        Intent paper = nextActivity(screen);
        assertEquals(HomeWorkActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("p1", paper.getStringExtra("guid"));
        clickNear("2018年7月", R.id.iv_rq_answer);
        Intent report = nextActivity(screen);
        assertEquals(NewReportThreeActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("p3", report.getStringExtra("workId"));

        backend.answer("clearHomework", "{\"ServerNo\":200,\"ResultData\":null}");
        // The "again" button on a finished paper posts clearHomework for p3 and opens the answer
        // screen with guid p3.
        clickNear("2018年7月", R.id.iv_rq_again);
        assertEquals("p3", request("clearHomework").param().get("work_guid").getAsString());
        assertEquals("p3", nextActivity(screen).getStringExtra("guid"));
    }

    @Test
    public void intensivePracticeUsesItsOwnLists() { // C13
        loggedIn();
        backend.answer("intensivePracticeCategoryList", String.format(CATEGORIES, "冲刺N2"));
        SprintActivity sprint = start(SprintActivity.class);
        request("intensivePracticeCategoryList");
        clickNear("冲刺N2", R.id.btn_rql_answer);
        backend.answer("intensivePracticeList", PAPERS);
        start(RealQuestionActivity.class, nextActivity(sprint));
        assertEquals("7", request("intensivePracticeList").param().get("work_second_category_id").getAsString());
        // realQuestionsList must not be requested at all on this path.
        assertNull(backend.lastRequest("realQuestionsList"));
    }
}
