/*
 * Walks the homework answer screen: loading questions by work guid, moving with the next button,
 * confirming the submit dialog, and checking the recordStuAnswer payload. TWO_CHOICES gives two
 * single-choice questions, so the next button shows 提交 only on the second; the other tests use one
 * question, where it reads 提交 from the start. The photo test checks a written question's picker
 * dialog instead of a submission.
 */
package com.dormerel.jcstudentside.homeworkerrorbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job A9: answer a homework question by question and submit it. */
public class HomeworkAnswerTest extends AreaTest {
    /**
     * Question q1 has options o1 and o2, and q2 a single option o3; both are worth 5 points, which
     * the screen shows as 5分.
     */
    static final String TWO_CHOICES = "{\"ServerNo\":200,\"ServerTime\":1000,\"ResultData\":{\"question_map\":["
            + "{\"category_id\":1,\"question_guid\":\"q1\",\"title\":\"<p>一</p>\",\"category_name\":\"单选\",\"child_flag\":\"N\",\"score\":\"5\","
            + "\"option_data\":[{\"option_guid\":\"o1\",\"content\":\"あ\"},{\"option_guid\":\"o2\",\"content\":\"い\"}]},"
            + "{\"category_id\":1,\"question_guid\":\"q2\",\"title\":\"<p>二</p>\",\"category_name\":\"单选\",\"child_flag\":\"N\",\"score\":\"5\","
            + "\"option_data\":[{\"option_guid\":\"o3\",\"content\":\"う\"}]}]}}";

    @Test
    public void answerAndSubmit() {
        loggedIn();
        backend.answer("homeworkDetail", TWO_CHOICES);
        Intent intent = new Intent(context(), HomeWorkActivity.class).putExtra("guid", "w1").putExtra("class_guid", "c1");
        HomeWorkActivity activity = start(HomeWorkActivity.class, intent);
        // The work guid is sent inside a where object of homeworkDetail.
        assertEquals("w1", request("homeworkDetail").param().getAsJsonObject("where").get("work_guid").getAsString());
        TextView progress = activity.findViewById(R.id.tv_hw_progress);
        assertEquals("1/2", progress.getText().toString());

        RecyclerView rv = activity.findViewById(R.id.rv_home_work);
        layout(rv);
        assertTrue(shownTexts().contains("5分"));
        // い is o2, so the first answer_data entry is q1 with option o2.
        tap("い");

        TextView next = activity.findViewById(R.id.btn_homework_next);
        next.performClick();
        assertEquals("2/2", progress.getText().toString());
        assertEquals("提交", next.getText().toString());
        // On the last question, next becomes submit and opens a confirmation dialog; only its
        // positive button sends recordStuAnswer, with complete_flag Y and the class guid from the
        // Intent.
        next.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        JsonObject sent = request("recordStuAnswer").param();
        assertEquals("Y", sent.get("complete_flag").getAsString());
        assertEquals("c1", sent.get("class_guid").getAsString());
        JsonObject first = sent.getAsJsonArray("answer_data").get(0).getAsJsonObject();
        assertEquals("q1", first.get("question_guid").getAsString());
        assertEquals("o2", first.getAsJsonArray("option_data").get(0).getAsJsonObject().get("option_guid").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void writtenAnswerPhotoButtonOpensThePicker() {
        loggedIn();
        // category_id 8 with empty option and answer lists is the written question whose photo
        // button is tested.
        backend.answer("homeworkDetail", "{\"ServerNo\":200,\"ServerTime\":1000,\"ResultData\":{\"question_map\":[{\"category_id\":8,\"question_guid\":\"q1\","
                + "\"title\":\"<p>写</p>\",\"category_name\":\"作文\",\"child_flag\":\"N\",\"score\":\"10\",\"option_data\":[],\"user_answer_data\":[]}]}}");
        HomeWorkActivity activity = start(HomeWorkActivity.class, new Intent(context(), HomeWorkActivity.class).putExtra("guid", "w1").putExtra("class_guid", "c1"));
        request("homeworkDetail");
        layoutAll();
        View photo = activity.findViewById(R.id.rv_home_work).findViewById(R.id.iv_tp_type8);
        // isShown alone also passes for a view with no size, so a width above 0 is required too,
        // to make sure the button is laid out.
        assertTrue(photo.isShown() && photo.getWidth() > 0);
        photo.performClick();
        // The picker dialog's second item must be 从相册选择; shadowOf gives access to the list items
        // of the latest AlertDialog.
        assertEquals("从相册选择", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[1]);
    }

    /** A9: options picked for an ordering question that arrived with no saved answer list are sent. */
    @Test
    public void orderingPicksWithoutSavedAnswersAreSent() {
        loggedIn();
        // The ordering question, category_id 4, comes with no user_answer_data field at all, and
        // the pick must still be stored and sent.
        backend.answer("homeworkDetail", "{\"ServerNo\":200,\"ServerTime\":1000,\"ResultData\":{\"question_map\":[{\"category_id\":4,\"question_guid\":\"q1\","
                + "\"title\":\"<p>排序</p>\",\"category_name\":\"排序\",\"child_flag\":\"N\",\"score\":\"5\","
                + "\"option_data\":[{\"option_guid\":\"o1\",\"content\":\"あ\"},{\"option_guid\":\"o2\",\"content\":\"い\"}]}]}}");
        HomeWorkActivity activity = start(HomeWorkActivity.class, new Intent(context(), HomeWorkActivity.class).putExtra("guid", "w1").putExtra("class_guid", "c1"));
        request("homeworkDetail");
        layout(activity.findViewById(R.id.rv_home_work));
        tap("い");

        TextView next = activity.findViewById(R.id.btn_homework_next);
        // With a single question, the button reads 提交 before next is ever pressed.
        assertEquals("提交", next.getText().toString());
        next.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        JsonObject first = request("recordStuAnswer").param().getAsJsonArray("answer_data").get(0).getAsJsonObject();
        assertEquals("q1", first.get("question_guid").getAsString());
        assertEquals("o2", first.getAsJsonArray("option_data").get(0).getAsJsonObject().get("option_guid").getAsString());
    }
}
