package com.dormerel.jcstudentside.grammartrainingkana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dormerel.jcstudentside.exerciseTraining.StudySetActivity;
import java.util.List;
import org.junit.Test;

/** Jobs C15 (training mode), and the training screens of the discover tab. */
public class TrainingTest extends Screens {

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
