/*
 * Covers the practice-book switch, the training-mode choice, and the synced and special practice
 * sets. The synced set reuses WordTrainingTest's home and work replies. It opens the free lesson
 * from the home list, answers its one question and confirms submission in the dialog. It then
 * expects the answer post and an Intent to the training report. The last tests check the request
 * chosen for a special set and that Next on an empty set leaves the screen open.
 */
package com.dormerel.jcstudentside.grammartrainingkana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.exerciseTraining.ChangeBookTrainingActivity;
import com.dormerel.jcstudentside.exerciseTraining.ExerciseTrainingActivity;
import com.dormerel.jcstudentside.exerciseTraining.ExerciseWorkActivity;
import com.dormerel.jcstudentside.exerciseTraining.StudySetActivity;
import com.dormerel.jcstudentside.wordTraining.TrainingReportActivity;
import android.content.Intent;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs C14 (the practice book, a synced practice set), C15 (training mode), B8 (a special set answered). */
public class TrainingTest extends Screens {

    @Test
    public void practiceBookIsChangedToAPublicBook() {
        loggedIn();
        // Only a public book is returned; with school_book empty, the "学校教材" header must not
        // appear.
        backend.answer("userAllBookList", "{\"ServerNo\":200,\"ResultData\":{\"public_book\":[{\"name\":\"标准日本语 初级下\","
                + "\"book_guid\":\"b2\",\"image\":\"\"}],\"school_book\":[]}}");
        ChangeBookTrainingActivity books = start(ChangeBookTrainingActivity.class);
        request("userAllBookList");
        layoutAll();
        assertTrue(shownTexts().contains("标准日本语 初级下"));
        assertFalse(shownTexts().contains("学校教材"));
        clickNear("标准日本语 初级下", R.id.iv_add_book);
        // Adding the book asks for confirmation. The positive button posts userChangeDiscoverBook
        // with its book_guid and closes the screen.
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
        // Each mode is shown as its mode_name, a space, and every_training_count followed by "题";
        // mode "1" is the user's current one.
        assertTrue(shownTexts().containsAll(List.of("轻松模式 10题", "标准模式 20题")));

        click("标准模式 20题");
        // Tapping another mode posts its mode value and shows the "设置成功" toast.
        assertEquals("2", request("setUserTrainingMode").param().get("mode").getAsString());
        assertEquals("设置成功", toast());
    }

    @Test
    public void syncedPracticeSetIsAnsweredAndReported() { // C14
        loggedIn();
        backend.answer("discoverWordHomePage", WordTrainingTest.HOME);
        ExerciseTrainingActivity home = start(ExerciseTrainingActivity.class);
        // The practice home asks with sys_type 4, where word training asks with 3 for the same
        // reply.
        assertEquals(4, request("discoverWordHomePage").param().get("sys_type").getAsInt());
        layoutAll();
        assertTrue(shownTexts().containsAll(List.of("同步练习", "免费", "VIP专享")));
        // Lesson 2 has is_free false and shows the membership prompt, while lesson 1 is free and
        // opens with its detail_guid l1.
        clickNear("第2课", R.id.iv_grammar_son_lock);
        assertTrue(joinMembershipShown());
        clickNear("第1课", R.id.iv_grammar_son_lock);
        Intent set = nextActivity(home);
        assertEquals("l1", set.getStringExtra("guid"));

        backend.answer("createDiscoverWordWork", WordTrainingTest.WORK);
        backend.answer("recordStuAnswer", "{\"ServerNo\":200,\"ResultData\":null}");
        ExerciseWorkActivity work = start(ExerciseWorkActivity.class, set);
        // A synced set asks for type "question".
        assertEquals("question", request("createDiscoverWordWork").param().get("type").getAsString());
        click("あ");
        work.findViewById(R.id.btn_homework_next).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JsonObject sent = request("recordStuAnswer").param();
        assertEquals("w9", sent.get("work_guid").getAsString());
        // Option あ is o1, so the first answer entry carries option_guid "o1" under work_guid "w9".
        assertEquals("o1", sent.getAsJsonArray("answer_data").get(0).getAsJsonObject().getAsJsonArray("option_data").get(0).getAsJsonObject().get("option_guid").getAsString());
        Intent report = nextActivity(work);
        assertEquals(TrainingReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("w9", report.getStringExtra("guid"));
    }

    @Test
    public void specialSetAsksForASpecialWork() { // B8
        loggedIn();
        backend.answer("createDiscoverWordWork", WordTrainingTest.WORK);
        // isSpecial 1 switches the request to type "special", with the guid sent as detail_guid.
        start(ExerciseWorkActivity.class, new Intent(context(), ExerciseWorkActivity.class).putExtra("guid", "s1").putExtra("isSpecial", 1));
        JsonObject sent = request("createDiscoverWordWork").param();
        assertEquals("s1", sent.get("detail_guid").getAsString());
        assertEquals("special", sent.get("type").getAsString());
    }

    @Test
    public void nextOnASetWithoutQuestionsKeepsTheScreen() { // C14
        loggedIn();
        // A work reply whose question_map is empty.
        backend.answer("createDiscoverWordWork", "{\"ServerNo\":200,\"ResultData\":{\"msg\":{\"base_data\":{\"work_guid\":\"w9\"},\"question_map\":[]}}}");
        ExerciseWorkActivity work = start(ExerciseWorkActivity.class, new Intent(context(), ExerciseWorkActivity.class).putExtra("guid", "l1"));
        request("createDiscoverWordWork");
        work.findViewById(R.id.btn_homework_next).performClick();
        idle();
        // Next with nothing to answer leaves the screen open.
        assertFalse(work.isFinishing());
    }
}
