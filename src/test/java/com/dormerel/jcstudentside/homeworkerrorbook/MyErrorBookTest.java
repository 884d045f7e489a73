/*
 * Checks the error-book dashboard and one folder's question list against canned backend replies.
 * It covers navigation from the dashboard, creating a folder through its dialog, adding a text
 * question, deleting a question and the pick-then-crop path for a photo. Dialogs and popups live
 * in their own windows, so inWindows finds views there. The requests the screens send are read
 * back and their JSON parameters checked.
 */
package com.dormerel.jcstudentside.homeworkerrorbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.ui.activity.errorbook.ErrorBookActivity;
import com.dormerel.jcstudentside.ui.activity.errorbook.ErrorBookClassActivity;
import com.dormerel.jcstudentside.ui.activity.errorbook.MyErrorBookClassActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job A19: my error book: folders, a new folder, my own wrong questions. */
public class MyErrorBookTest extends AreaTest {
    /**
     * Lays out every window, then searches from the last window back to the first and returns the
     * first view with the id. A view in the newest dialog or popup therefore wins over one with
     * the same id further down. Fails the test with an AssertionError when no window holds the
     * view.
     */
    static View inWindows(int id) {
        layoutAll();
        for (int i = windows().size() - 1; i >= 0; i--) {
            View v = windows().get(i).findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("no view " + id);
    }

    @Test
    public void foldersAndANewFolder() {
        loggedIn();
        backend.answer("errorQuestionDashboard", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"class_data\":[{\"class_guid\":\"c1\",\"class_name\":\"一班\"}],"
                + "\"folder_data\":[{\"folder_guid\":\"f1\",\"folder_name\":\"动词\"}]}}");
        ErrorBookActivity activity = start(ErrorBookActivity.class);
        request("errorQuestionDashboard");
        // Tapping a class opens the class screen and tapping a folder opens the folder screen;
        // both pass the tapped item's guid under the same id extra.
        tap("一班");
        Intent klass = nextActivity(activity);
        assertEquals(ErrorBookClassActivity.class.getName(), klass.getComponent().getClassName());
        assertEquals("c1", klass.getStringExtra("id"));
        tap("动词");
        Intent folder = nextActivity(activity);
        assertEquals(MyErrorBookClassActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals("f1", folder.getStringExtra("id"));

        // Confirming with an empty name, or cancelling after typing one, must send no
        // createErrorQuestionFolder request.
        activity.findViewById(R.id.iv_error_book_add).performClick();
        tap("确定");
        assertNull(backend.lastRequest("createErrorQuestionFolder"));
        ((EditText) inWindows(R.id.et_add_error_book)).setText("助词");
        tap("取消");
        assertNull(backend.lastRequest("createErrorQuestionFolder"));

        activity.findViewById(R.id.iv_error_book_add).performClick();
        ((EditText) inWindows(R.id.et_add_error_book)).setText("助词");
        // The recorded requests are cleared, so the dashboard request looked up after saving is
        // the reload that follows folder creation, not the first load.
        backend.clearRequests();
        tap("确定");
        assertEquals("助词", request("createErrorQuestionFolder").param().get("folder_name").getAsString());
        request("errorQuestionDashboard");
    }

    @Test
    public void myQuestionsAddAndDelete() {
        loggedIn();
        backend.answer("myErrorQuestionList", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"data\":[{\"question_guid\":\"m1\",\"question_title\":\"行く的て形\","
                + "\"answer\":\"行って\",\"remark\":\"特殊\",\"createtime\":\"2026-01-03\",\"title_list_type\":\"1\",\"answer_list_type\":\"1\"}]}}");
        MyErrorBookClassActivity activity = start(MyErrorBookClassActivity.class, new Intent(context(), MyErrorBookClassActivity.class).putExtra("id", "f1"));
        assertEquals("f1", request("myErrorQuestionList").param().get("folder_guid").getAsString());
        layoutAll();
        assertTrue(shownTexts().contains("行く的て形"));
        assertTrue(shownTexts().contains("行って"));

        // The 图片 tab must show the take-photo view with a real width, not just mark it visible.
        // Tapping the view opens a chooser with 从相册选择, which is cancelled before the 文字 tab is
        // used.
        activity.findViewById(R.id.iv_my_error_book_add).performClick();
        tap("图片");
        View photo = inWindows(R.id.iv_take_photo);
        assertTrue(photo.isShown() && photo.getWidth() > 0);
        photo.performClick();
        assertTrue(shownTexts().contains("从相册选择"));
        tap("取消");
        tap("文字");
        ((EditText) inWindows(R.id.et_my_error1)).setText("来る的て形");
        inWindows(R.id.rb_my_error3).performClick();
        ((EditText) inWindows(R.id.et_my_error2)).setText("来て");
        tap("保存");
        // title_list_type is checked as the number 1, while the other fields are strings taken
        // from what was typed.
        JsonObject sent = request("createErrorQuestion").param();
        assertEquals("f1", sent.get("folder_guid").getAsString());
        assertEquals(1, sent.get("title_list_type").getAsInt());
        assertEquals("来る的て形", sent.get("question_title").getAsString());
        assertEquals("来て", sent.get("answer").getAsString());

        // Deleting asks first; the dialog's positive button sends delErrorQuestion for the listed
        // question m1.
        inWindows(R.id.iv_delete_error_book).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("m1", request("delErrorQuestion").param().get("question_guid").getAsString());
    }

    @Test
    public void aPickedPhotoIsCroppedIntoAFileTheCropperMayWrite() {
        loggedIn();
        backend.answer("myErrorQuestionList", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"data\":[]}}");
        MyErrorBookClassActivity activity = start(MyErrorBookClassActivity.class, new Intent(context(), MyErrorBookClassActivity.class).putExtra("id", "f1"));
        request("myErrorQuestionList");
        activity.findViewById(R.id.iv_my_error_book_add).performClick();
        tap("图片");
        inWindows(R.id.iv_take_photo).performClick();
        tap("从相册选择");
        // Choosing from the album starts a pick for result. Handing back a content URI must make
        // the screen start a crop whose output is also a content URI and which grants write
        // permission, so the cropper may write the file.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("content", ((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        assertTrue((crop.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
    }
}
