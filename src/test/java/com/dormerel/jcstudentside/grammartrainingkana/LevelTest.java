/*
 * Checks the level-test result screen and the recommended-class list. A failed result offers a way
 * back to the test list. Joining a class posts its invitation code with the nickname from the
 * user-info reply, shows the reply text, and then marks the row as joined.
 */
package com.dormerel.jcstudentside.grammartrainingkana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.dormerel.jcstudentside.level.LevelResultActivity;
import com.dormerel.jcstudentside.level.RecommendedClassActivity;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;

/** Job C12: a level test's result and joining a recommended class. */
public class LevelTest extends Screens {

    @Test
    public void failedLevelTestSaysSoAndGoesBack() {
        LevelResultActivity result = start(LevelResultActivity.class,
                new Intent(context(), LevelResultActivity.class).putExtra("success", "N"));
        assertTrue(shownTexts().containsAll(List.of("很遗憾，没有通过测试！", "返回测试列表")));
        click("返回测试列表");
        assertTrue(result.isFinishing());
    }

    @Test
    public void joiningARecommendedClassSendsItsCodeAndMyName() {
        loggedIn();
        backend.answer("recommendClassList", "{\"ServerNo\":200,\"ResultData\":[{\"class_name\":\"N5 入门班\",\"introduction\":\"零基础\","
                + "\"invitation_code\":\"K7Q2\",\"is_in\":\"N\",\"teacher_data\":[{\"role_name\":\"班主任\",\"real_name\":\"王老师\",\"teacher_avatar\":\"\"}]}]}");
        backend.answer("getStuUserInfo", "{\"ServerNo\":200,\"ResultData\":{\"nickname\":\"小明\"}}");
        backend.answer("applyJoinClass", "{\"ServerNo\":200,\"ResultData\":\"申请成功\"}");
        start(RecommendedClassActivity.class);
        request("recommendClassList");
        layoutAll();
        assertTrue(shownTexts().containsAll(List.of("N5 入门班", "零基础", "班主任：", "王老师", "加入班级")));

        click("加入班级");
        JsonObject sent = request("applyJoinClass").param();
        assertEquals("K7Q2", sent.get("invitation_code").getAsString());
        // class_user_name is the nickname from getStuUserInfo, and the ResultData text of the join
        // reply becomes the toast.
        assertEquals("小明", sent.get("class_user_name").getAsString());
        assertEquals("申请成功", toast());
        layoutAll();
        // After joining, the same row reads "已加入".
        assertTrue(shownTexts().contains("已加入"));
    }
}
