/*
 * Drives the class screens through the backend answers each test registers before starting a
 * screen. The detail screen fetches the class by its uid extra and shows its fields. Its nickname
 * button hands the current nickname to the nickname screen, which posts the new one, and its quit
 * button asks for confirmation before posting. A second test shows the join pop window over a
 * plain host activity and checks that nothing is sent until both name and code are filled. A third
 * checks that submitting the nickname screen without typing sends no update.
 */
package com.dormerel.jcstudentside.classtreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.widget.EditText;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.demo.DemoActivity;
import com.dormerel.jcstudentside.ui.activity.myclass.MyClassDetailActivity;
import com.dormerel.jcstudentside.ui.activity.myclass.NickNameActivity;
import com.dormerel.jcstudentside.ui.pop.AddClassPopWindow;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job A13: class info, class nickname, quitting and joining a class. */
public class MyClassTest extends ClassTreasureTest {

    /**
     * Class detail answer: the test expects both the fixed text for the expiration flags and the
     * user's own date to appear, and class_user_name to travel on as the nickname extra.
     */
    private static final String DETAIL = "{\"class_name\":\"日语一班\",\"class_user_name\":\"小林\",\"teacher_name\":\"王老师\",\"invitation_code\":\"886622\","
            + "\"expiration_flag\":\"N\",\"user_expiration_flag\":\"Y\",\"user_expiration_datetime\":\"2025-06-30\"}";

    @Test
    public void classInfoNicknameAndQuit() {
        loggedIn();
        answer("userClassDetail", DETAIL);
        answer("getStuUserInfo", "{\"avatar\":\"a.png\"}");
        // The uid extra c1 becomes class_guid in every request of this test: detail, nickname
        // update and quit.
        MyClassDetailActivity a = start(MyClassDetailActivity.class, intent(MyClassDetailActivity.class, "uid", "c1"));
        assertEquals("c1", request("userClassDetail").param().get("class_guid").getAsString());
        assertTrue(shownTexts().containsAll(java.util.Arrays.asList("日语一班", "王老师", "886622", "长期有效", "2025-06-30")));

        a.findViewById(R.id.iv_my_class_nickname).performClick();
        // The nickname button starts the nickname screen with class_user_name from DETAIL as the
        // nickname extra.
        Intent nick = nextActivity(a);
        assertEquals("小林", nick.getStringExtra("nickname"));
        // Started from the very intent the detail screen built, so the uid extra reaches it too
        // and is sent as class_guid below.
        NickNameActivity n = start(NickNameActivity.class, nick);
        ((EditText) n.findViewById(R.id.et_nickname_input)).setText("林同学");
        n.findViewById(R.id.tv_nickname_sub).performClick();
        JsonObject sent = request("updateClassUserData").param();
        assertEquals("c1", sent.get("class_guid").getAsString());
        assertEquals("林同学", sent.get("class_user_name").getAsString());
        // A successful update closes the nickname screen.
        assertTrue(n.isFinishing());

        // The full envelope is given here, and its ResultData string is what the toast must show
        // after quitting.
        backend.answer("userQuitClass", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":\"已退出班级\"}");
        // Quitting opens a confirmation dialog, and nothing is posted until its positive button is
        // pressed.
        a.findViewById(R.id.iv_my_class_exit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("c1", request("userQuitClass").param().get("class_guid").getAsString());
        assertEquals("已退出班级", toast());
        // After a successful quit the detail screen finishes.
        assertTrue(a.isFinishing());
    }

    @Test
    public void joinClassNeedsNameAndCode() {
        loggedIn();
        DemoActivity host = start(DemoActivity.class);
        // The pop window needs a host window: it is shown on the host's decor view, and the looper
        // is idled so it is laid out before its button is clicked.
        AddClassPopWindow pop = new AddClassPopWindow(host);
        pop.showAtLocation(host.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        idle();
        // The name is checked first, so with both fields empty only the name prompt appears.
        click("提交");
        assertEquals("请输入姓名", toast());
        ((EditText) pop.getContentView().findViewById(R.id.et_add_name)).setText("小林");
        click("提交");
        assertEquals("请输入邀请码", toast());
        // Neither refused attempt reached the backend.
        assertNull(backend.lastRequest("applyJoinClass"));

        // ResultData is a JSON string here, and that string becomes the success toast.
        answer("applyJoinClass", "\"申请已提交\"");
        ((EditText) pop.getContentView().findViewById(R.id.et_add_code)).setText("886622");
        click("提交");
        JsonObject sent = request("applyJoinClass").param();
        assertEquals("886622", sent.get("invitation_code").getAsString());
        assertEquals("小林", sent.get("class_user_name").getAsString());
        assertEquals("申请已提交", toast());
        // A successful application dismisses the pop window.
        assertTrue(!pop.isShowing());
    }

    @Test
    public void emptyClassNicknameIsNotSent() {
        loggedIn();
        NickNameActivity n = start(NickNameActivity.class, intent(NickNameActivity.class, "nickname", "小林", "uid", "c1"));
        n.findViewById(R.id.tv_nickname_sub).performClick();
        settle();
        // Submitting without entering anything in the input must leave no update request behind.
        assertNull(backend.lastRequest("updateClassUserData"));
    }
}
