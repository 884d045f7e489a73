/*
 * Opens a unit's homework list from a canned reply holding one unfinished work and one finished,
 * free work, then follows each button. Start on the unfinished work opens the answering screen.
 * Report on the finished one opens its report with isFree 1, taken from the JSON true. Redo first
 * clears the work on the server and then reopens it, and the final null check shows redo starts
 * exactly one screen.
 */
package com.dormerel.jcstudentside.homeworkerrorbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.dormerel.jcstudentside.homeHomeWork.HomeHomeworkActivity;
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkActivity;
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkReportActivity;
import org.junit.Test;

/** Job C11: a unit's after-class homework: start it, see its report, redo it. */
public class UnitHomeworkTest extends AreaTest {
    @Test
    public void startReportAndRedo() {
        loggedIn();
        backend.answer("homeworkListByGuid", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"bookContent\":{\"name\":\"新版标准日本语\",\"bg_image\":\"bg.png\"},"
                + "\"lesson\":[{\"detail_name\":\"第1课\",\"list_data\":[{\"work_guid\":\"h1\",\"work_name\":\"课后作业一\",\"complete_flag\":\"N\"},"
                + "{\"work_guid\":\"h2\",\"work_name\":\"课后作业二\",\"complete_flag\":\"Y\",\"is_free\":true}]}]}}");
        Intent intent = new Intent(context(), HomeHomeworkActivity.class).putExtra("bid", "b1").putExtra("detail_guid", "d1");
        HomeHomeworkActivity activity = start(HomeHomeworkActivity.class, intent);
        // The "detail_guid" extra is sent unchanged as detail_guid.
        assertEquals("d1", request("homeworkListByGuid").param().get("detail_guid").getAsString());
        layoutAll();
        assertTrue(shownTexts().contains("新版标准日本语"));
        assertTrue(shownTexts().contains("第1课"));

        tap("开始答题");
        Intent answer = nextActivity(activity);
        assertEquals(HomeWorkActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("h1", answer.getStringExtra("guid"));

        tap("查看报告");
        Intent report = nextActivity(activity);
        assertEquals(HomeWorkReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("h2", report.getStringExtra("guid"));
        assertEquals(1, report.getIntExtra("isFree", 0));

        // Redo sends clearHomework for h2 before a screen for h2 is started.
        tap("重做");
        assertEquals("h2", request("clearHomework").param().get("work_guid").getAsString());
        assertEquals("h2", nextActivity(activity).getStringExtra("guid"));
        assertNull(nextActivity(activity));
    }
}
