/*
 * Robolectric test of the paper answer sheet. It loads a two-page homework with a choice question
 * and a composition question, and checks the page arrows. It then ticks option B, adds a photo
 * first from the album and then from the camera, each followed by a crop step, and submits. The
 * photo step depends on results being fed back into the activity in order: the pick or capture
 * result comes first, and the crop result must come after a cropped file exists in the external
 * cache. The second test checks that a failed load leaves the arrows inert.
 */
package com.dormerel.jcstudentside.homeworkerrorbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.ui.activity.answersheet.AnswerSheetActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job A10: a paper answer sheet: turn its pages, tick answers, add a photo, submit. */
public class AnswerSheetTest extends AreaTest {
    @Test
    public void tickPhotographAndSubmit() throws Exception {
        loggedIn();
        // Two page images give two pages, so one tap of the down arrow reaches the last page.
        // Question q1 (category 1) has options o1 and o2, and q2 (category 7) has a single blank
        // option that takes photos.
        backend.answer("homeworkDetail", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"base_data\":{\"imgList\":[\"p1.png\",\"p2.png\"]},\"question_map\":["
                + "{\"category_id\":1,\"question_guid\":\"q1\",\"category_name\":\"选择\",\"score\":\"2\",\"option_data\":[{\"option_guid\":\"o1\",\"content\":\"A\"},{\"option_guid\":\"o2\",\"content\":\"B\"}],\"user_answer_data\":[]},"
                + "{\"category_id\":7,\"question_guid\":\"q2\",\"category_name\":\"作文\",\"score\":\"10\",\"option_data\":[{\"option_guid\":\"o3\",\"content\":\"\"}],\"user_answer_data\":[]}]}}");
        AnswerSheetActivity activity = start(AnswerSheetActivity.class, new Intent(context(), AnswerSheetActivity.class).putExtra("guid", "s1"));
        assertEquals("s1", request("homeworkDetail").param().getAsJsonObject("where").get("work_guid").getAsString());
        // On the first page the up arrow is hidden; on the last page the down arrow is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_sheet_up).getVisibility());
        activity.findViewById(R.id.iv_sheet_down).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_sheet_up).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_sheet_down).getVisibility());

        layoutAll();
        assertTrue(shownTexts().contains("2. 作文"));
        assertTrue(shownTexts().toString(), shownTexts().contains("B  B"));
        ((RecyclerView) activity.findViewById(R.id.rv_sheet_item1)).getChildAt(1).findViewById(R.id.ck_sheet_list).performClick();

        layoutAll();
        activity.findViewById(R.id.rv_sheet).findViewById(R.id.iv_take_photo).performClick();
        tap("从相册选择");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning a content Uri from the album must lead straight to a crop request for that
        // image.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/1")));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropper app writes into a content Uri it is granted, not into this app's own storage.
        assertEquals("content", ((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        assertTrue((crop.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);

        // The camera path: a camera app is installed and both permissions are granted.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Shoot";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.rv_sheet).findViewById(R.id.iv_take_photo).performClick();
        tap("拍照");
        Intent shoot = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        Uri shot = shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(activity).receiveResult(shoot, Activity.RESULT_OK, null);
        crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop works on the very Uri the camera was told to write to.
        assertEquals(shot, crop.getData());
        // The crop result is read from "Crop.png" in the external cache, so the file is written
        // before the crop result is delivered; the upload needs it.
        File cropped = new File(activity.getExternalCacheDir(), "Crop.png");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(new byte[] {1, 2, 3});
        }
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        request("upload");

        activity.findViewById(R.id.btn_sheet_submit).performClick();
        JsonObject sent = request("recordStuAnswer").param();
        assertEquals("Y", sent.get("complete_flag").getAsString());
        JsonArray answers = sent.getAsJsonArray("answer_data");
        assertEquals("o2", answers.get(0).getAsJsonObject().getAsJsonArray("option_data").get(0).getAsJsonObject().get("option_guid").getAsString());
        String photo = answers.get(1).getAsJsonObject().getAsJsonArray("option_data").get(0).getAsJsonObject()
                .getAsJsonArray("answer_img_list").get(0).getAsJsonObject().get("url").getAsString();
        // The photo's URL is the uploaded path, which starts with "/xsd/picture/".
        assertTrue(photo, photo.startsWith("/xsd/picture/"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downArrowWithoutASheetDoesNothing() {
        loggedIn();
        // A ServerNo of 400 leaves no sheet loaded, so the arrows have no pages to move between.
        backend.answer("homeworkDetail", "{\"ServerNo\":400,\"ServerTime\":1,\"ResultData\":\"作业不存在\"}");
        AnswerSheetActivity activity = start(AnswerSheetActivity.class, new Intent(context(), AnswerSheetActivity.class).putExtra("guid", "s1"));
        request("homeworkDetail");
        activity.findViewById(R.id.iv_sheet_down).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_sheet_up).getVisibility());
    }
}
