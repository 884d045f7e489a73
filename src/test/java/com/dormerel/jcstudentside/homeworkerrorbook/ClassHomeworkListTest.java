/*
 * Checks the class homework list: what it asks the backend for, the count in its tag, which screen
 * each row opens, and the time filter. LIST holds two homeworks: w1 is neither completed nor
 * checked, and w2 is both. The list page is the activity's first fragment, laid out by hand before
 * its rows are clicked.
 */
package com.dormerel.jcstudentside.homeworkerrorbook;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.report.NewReportThreeActivity;
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkActivity;
import com.dormerel.jcstudentside.ui.activity.myclass.MyClassHomeworkActivity;
import com.google.gson.JsonObject;
import org.junit.Test;

/** Job A11: a class's homework list, its filters, and where a row leads. */
public class ClassHomeworkListTest extends AreaTest {
    static final String LIST = "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"total\":2,\"data\":["
            + "{\"work_guid\":\"w1\",\"work_name\":\"第1课作业\",\"work_category_id\":2,\"complete_flag\":\"N\",\"check_flag\":\"N\",\"teacher_name\":\"王老师\",\"start_time\":\"2026-01-01 08:00:00\",\"end_time\":\"2026-01-08 08:00:00\"},"
            + "{\"work_guid\":\"w2\",\"work_name\":\"第2课作业\",\"work_category_id\":2,\"complete_flag\":\"Y\",\"check_flag\":\"Y\",\"teacher_name\":\"王老师\",\"start_time\":\"2026-01-01 08:00:00\",\"end_time\":\"2026-01-08 08:00:00\"}]}}";

    @Test
    public void listFilterAndOpen() {
        loggedIn();
        backend.answer("getStuHomeworkTags", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":[{\"detail_guid\":\"t1\",\"detail_name\":\"第一课\"}]}");
        backend.answer("homeworkStuList", LIST);
        // Opened with id c1, the list asks for that class_guid with time_type -1.
        Intent intent = new Intent(context(), MyClassHomeworkActivity.class).putExtra("from", "2").putExtra("id", "c1");
        MyClassHomeworkActivity activity = start(MyClassHomeworkActivity.class, intent);
        JsonObject where = request("homeworkStuList").param().getAsJsonObject("where");
        assertEquals("c1", where.get("class_guid").getAsString());
        assertEquals("-1", where.get("time_type").getAsString());

        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        layout(page);
        // The tag shows the reply's total, 2.
        assertEquals("全部(2)", ((android.widget.TextView) page.findViewById(R.id.tv_mcp_tag)).getText().toString());
        // The unfinished w1 opens the answering screen with its guid and the class; the completed
        // and checked w2 opens its report through the workId extra.
        clickable(page, "第1课作业").performClick();
        Intent answer = nextActivity(activity);
        assertEquals(HomeWorkActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("w1", answer.getStringExtra("guid"));
        assertEquals("c1", answer.getStringExtra("class_guid"));

        clickable(page, "第2课作业").performClick();
        Intent report = nextActivity(activity);
        assertEquals(NewReportThreeActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("w2", report.getStringExtra("workId"));

        backend.clearRequests();
        // Choosing 近7天 in the time pop-up asks again with time_type 7 and shows the choice in the
        // time label.
        page.findViewById(R.id.ll_mcp_time).performClick();
        tap("近7天");
        assertEquals("7", request("homeworkStuList").param().getAsJsonObject("where").get("time_type").getAsString());
        assertEquals("近7天", ((android.widget.TextView) page.findViewById(R.id.tv_mcp_time)).getText().toString());
    }

}
