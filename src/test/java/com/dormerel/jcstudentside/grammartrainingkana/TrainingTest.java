package com.dormerel.jcstudentside.grammartrainingkana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.exerciseTraining.ChangeBookTrainingActivity;
import com.dormerel.jcstudentside.exerciseTraining.StudySetActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs C14 (the practice book), C15 (training mode). */
public class TrainingTest extends Screens {

    @Test
    public void practiceBookIsChangedToAPublicBook() {
        loggedIn();
        backend.answer("userAllBookList", "{\"ServerNo\":200,\"ResultData\":{\"public_book\":[{\"name\":\"标准日本语 初级下\","
                + "\"book_guid\":\"b2\",\"image\":\"\"}],\"school_book\":[]}}");
        ChangeBookTrainingActivity books = start(ChangeBookTrainingActivity.class);
        request("userAllBookList");
        layoutAll();
        assertTrue(shownTexts().contains("标准日本语 初级下"));
        assertFalse(shownTexts().contains("学校教材"));
        clickNear("标准日本语 初级下", R.id.iv_add_book);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("b2", request("userChangeDiscoverBook").param().get("book_guid").getAsString());
        assertTrue(books.isFinishing());
    }

    @Test
    public void trainingModeShowsTheCurrentModeAndSetsAnother() {
        loggedIn();
        backend.answer("getAllTrainingMode", "{\"ServerNo\":200,\"ResultData\":[{\"mode\":\"1\",\"mode_name\":\"轻松模式\","
                + "\"every_training_count\":\"10\"},{\"mode\":\"2\",\"mode_name\":\"标准模式\",\"every_training_count\":\"20\"}]}");
        backend.answer("getUserTrainingMode", "{\"ServerNo\":200,\"ResultData\":{\"mode\":\"1\"}}");
        start(StudySetActivity.class);
        request("getUserTrainingMode");
        layoutAll();
        assertTrue(shownTexts().containsAll(List.of("轻松模式 10题", "标准模式 20题")));

        click("标准模式 20题");
        assertEquals("2", request("setUserTrainingMode").param().get("mode").getAsString());
        assertEquals("设置成功", toast());
    }
}
