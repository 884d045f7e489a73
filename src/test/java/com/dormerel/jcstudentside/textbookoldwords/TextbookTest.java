/*
 * Tests the current-textbook screens against stubbed answers. These are the unit and lesson
 * picker, the textbook change, the lesson word preview leading into the word task, grammar
 * micro-lessons with a locked lesson and a teacher request, MainActivity's 学习 tab and its tiles,
 * and a lesson's homework and class tests. Most screens get the book as the bid extra and the
 * lesson as detail_guid, and are expected to send them back as book_guid and detail_guid. BOOK is
 * spliced into several payloads to share the book header and units.
 */
package com.dormerel.jcstudentside.textbookoldwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.MainActivity;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils;
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkActivity;
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkListActivity;
import com.dormerel.jcstudentside.ui.activity.homework.HomeWorkReportActivity;
import com.dormerel.jcstudentside.ui.activity.pronunciation.PronunciationActivity;
import com.dormerel.jcstudentside.ui.activity.testing.TestingActivity;
import com.dormerel.jcstudentside.ui.activity.home.LearningContentActivity;
import com.dormerel.jcstudentside.ui.activity.home.book.ChangeBookActivity;
import com.dormerel.jcstudentside.ui.activity.home.grammar.GrammarActivity;
import com.dormerel.jcstudentside.ui.activity.video.PlayVideoActivity;
import com.dormerel.jcstudentside.ui.activity.mission.WordMissionActivity;
import com.dormerel.jcstudentside.ui.activity.words.WordPreviewActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs A5 (study the current textbook), A6 (grammar micro-lessons, ask a teacher), A7 (preview a lesson's words, then the word task), A8 (a lesson's homework and class tests). */
public class TextbookTest extends OldWordsTest {
    /**
     * A JSON fragment without braces that each test wraps with "{" and its own lesson list; its
     * counts fill the "单元：2     课节：3     语法：9" header.
     */
    static final String BOOK = "'bookContent':{'name':'新标日初级','image':'b.png','unitCount':2,'lessonCount':3,'knowledgeCount':9},"
            + "'unit':[{'detail_guid':'u1','book_guid':'b1','detail_name':'第一单元'},{'detail_guid':'u2','book_guid':'b1','detail_name':'第二单元'}]";

    @Test
    public void pickTheUnitToContinue() {
        // Lessons l1 and l2 belong to unit u1 through parent_guid, and l3 belongs to u2.
        answer("getBookDetailData", "{" + BOOK + ",'lesson':[{'detail_guid':'l1','parent_guid':'u1','detail_name':'第1课'},"
                + "{'detail_guid':'l2','parent_guid':'u1','detail_name':'第2课'},{'detail_guid':'l3','parent_guid':'u2','detail_name':'第3课'}]}");
        LearningContentActivity activity = start(LearningContentActivity.class, intent(LearningContentActivity.class, "bid", "b1"));
        assertEquals("b1", request("getBookDetailData").param().get("book_guid").getAsString());
        assertEquals("新标日初级", text(activity, R.id.tv_lc_book_name));
        assertEquals("单元：2     课节：3     语法：9", text(activity, R.id.tv_lc_content));
        laidOut(activity, R.id.rv_learning_top);
        laidOut(activity, R.id.rv_learning_bottom);
        // The first unit starts selected, so its two lessons show and the second unit's lesson
        // does not.
        assertTrue(shownTexts().containsAll(java.util.List.of("第一单元", "第1课", "第2课")));

        click("第二单元");
        // Laid out again after the unit tap so the lesson list rebinds with only the second unit's
        // lessons.
        laidOut(activity, R.id.rv_learning_bottom);
        assertFalse(shownTexts().contains("第1课"));
        click("第3课");
        answer("userChangeBookLearnSchedule", "''");
        // Submitting saves book b1 at lesson l3 and closes the screen.
        activity.findViewById(R.id.btn_lc_sub).performClick();
        JsonObject sent = request("userChangeBookLearnSchedule").param();
        assertEquals("b1", sent.get("book_guid").getAsString());
        assertEquals("l3", sent.get("detail_guid").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changeTextbook() {
        answer("userAllBookList", "{'public_book':[{'name':'公共教材一','book_guid':'p1','image':'p.png'}],'school_book':[]}");
        ChangeBookActivity activity = start(ChangeBookActivity.class);
        request("userAllBookList");
        // school_book is empty, so the section under ll_chang_book is expected to be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_chang_book).getVisibility());
        RecyclerView rv = laidOut(activity, R.id.rv_cb1);
        rv.getChildAt(0).findViewById(R.id.iv_add_book).performClick();
        // Adding a book first asks for confirmation; the userChangeBook answer is set before the
        // positive button sends the request.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        answer("userChangeBook", "''");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("p1", request("userChangeBook").param().get("book_guid").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewWordsThenDoTheWordTask() {
        // looked_word_cound 1 and word_count 2 give the group label 第一组(1/2), and word_guids are
        // passed on to wordDetailListData.
        answer("wordGroupListByGuid", "{" + BOOK + ",'lesson':[{'detail_guid':'l1','book_guid':'b1','detail_name':'第1课','list_data':"
                + "[{'group_name':'第一组','word_count':2,'looked_word_cound':1,'word_guids':['w1','w2']}]}]}");
        ActivityController<WordPreviewActivity> controller =
                Robolectric.buildActivity(WordPreviewActivity.class, intent(WordPreviewActivity.class, "bid", "b1", "detail_guid", "l1")).setup();
        WordPreviewActivity preview = controller.get();
        request("wordGroupListByGuid");
        assertEquals("第一单元", text(preview, R.id.tv_preview_unit));
        RecyclerView rv = laidOut(preview, R.id.rv_preview);
        RecyclerView groups = rv.getChildAt(0).findViewById(R.id.rv_gl_list);
        // MeasureSpec 0 is UNSPECIFIED, so the nested group list sizes to its content before a
        // 200-pixel layout binds its row.
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 200);
        String words = "[{'word_guid':'w1','text':'学生','wordTranslation':'student','is_looked':'Y','wordsound':'w1.mp3'},"
                + "{'word_guid':'w2','text':'先生','wordTranslation':'teacher','is_looked':'N','wordsound':'w2.mp3'}]";
        answer("wordDetailListData", words);
        // The tap sends the group's word_guids and then opens WordMissionActivity with the fetched
        // words.
        click("第一组(1/2)");
        assertEquals("[\"w1\",\"w2\"]", request("wordDetailListData").param().get("word_guids").toString());
        Intent next = nextActivity(preview);
        assertEquals(WordMissionActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<WordMissionActivity> task = Robolectric.buildActivity(WordMissionActivity.class, next).setup();
        WordMissionActivity mission = task.get();
        // One of the two words has is_looked Y, hence 1/2. Looking at 先生 (w2) records it with book
        // b1 and raises the count to 2/2.
        assertEquals("预计学习单词：1/2", text(mission, R.id.tv_word_title));
        laidOut(mission, R.id.rv_mission_word);
        click("先生");
        JsonObject sent = request("recordUserLookWordsData").param();
        assertEquals("w2", sent.getAsJsonArray("word_data").get(0).getAsJsonObject().get("word_guid").getAsString());
        assertEquals("b1", sent.getAsJsonArray("word_data").get(0).getAsJsonObject().get("book_guid").getAsString());
        assertEquals("预计学习单词：2/2", text(mission, R.id.tv_word_title));
        // Cleared so the wordGroupListByGuid request found after destroying the task screen is a
        // fresh reload of the preview.
        backend.clearRequests();
        task.destroy();
        request("wordGroupListByGuid");
        controller.destroy();
    }

    @Test
    public void grammarMicroLessonsAndAskATeacher() {
        answer("microlectureListByGuid", "{" + BOOK + ",'lesson':[{'detail_guid':'l1','detail_name':'第1课','list_data':["
                + "{'source_guid':'s1','sources_name':'は的用法','sources_url':'v1.mp4','click_num':12,'is_lock':'N'},"
                + "{'source_guid':'s2','sources_name':'が的用法','sources_url':'v2.mp4','click_num':3,'is_lock':'Y'}]}]}");
        // s1 is unlocked and plays v1.mp4; s2 has is_lock Y and must open nothing, showing only a
        // toast.
        GrammarActivity activity = start(GrammarActivity.class, intent(GrammarActivity.class, "bid", "b1", "detail_guid", "l1"));
        assertEquals("l1", request("microlectureListByGuid").param().get("detail_guid").getAsString());
        assertEquals("新标日初级", text(activity, R.id.tv_grammar_name));
        RecyclerView rv = laidOut(activity, R.id.rv_grammar);
        // Each lesson row holds its own nested list. It is laid out 400 pixels tall so its lesson
        // rows bind and 12人已学习, from click_num 12, can be found.
        layOut(rv.getChildAt(0).findViewById(R.id.rv_gl_list), 400);
        assertTrue(shownTexts().contains("12人已学习"));
        click("は的用法");
        Intent video = nextActivity(activity);
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v1.mp4", video.getStringExtra("url"));
        click("が的用法");
        // The locked lesson starts no activity, so no started intent is left to read.
        assertEquals(null, nextActivity(activity));
        assertEquals("该语法视频未解锁，请咨询老师", ShadowToast.getTextOfLatestToast());

        answer("userAdvisoryLesson", "''");
        activity.findViewById(R.id.btn_gm_teacher).performClick();
        request("userAdvisoryLesson");
        assertEquals("咨询成功，稍后会有老师联系您", ShadowToast.getTextOfLatestToast());
    }

    /** A5 from the 学习 tab; the tiles of A6, A7, A8 and A15 open their screens with the book and lesson. */
    @Test
    public void studyTabShowsTheBookAndOpensItsScreens() {
        // book_data fills the 学习 tab: source_count 5 and word_count 30 form the 微课 and 单词 line,
        // and question_count 12 forms the practice line. vip_data status '1' is expected to end up
        // in preferences.
        answer("newHomePage", "{'user_data':{'school_name':''},'vip_data':{'status':'1','end_time':'2020-01-01'},'book_data':{'book_guid':'b1',"
                + "'detail_guid':'l1','book_name':'新标日初级','book_image':'b.png','user_check_content':'第1课','source_count':5,'word_count':30,'question_count':12},'book_list_data':[],'ad_list_data':[]}");
        MainActivity main = start(MainActivity.class);
        click("学习");
        request("newHomePage");
        assertTrue(shownTexts().containsAll(java.util.List.of("こんにちは!", "新标日初级", "第1课", "微课：5节       单词：30个", "精选练习：12道")));
        assertEquals("1", SharedPreferencesUtils.getVipState(main));
        // The first tile opens the lesson picker with the book guid as bid.
        main.findViewById(R.id.iv_home_click1).performClick();
        Intent learn = nextActivity(main);
        assertEquals(LearningContentActivity.class.getName(), learn.getComponent().getClassName());
        assertEquals("b1", learn.getStringExtra("bid"));
        // tiles and screens are parallel arrays: tile i must open screens[i] carrying detail_guid
        // l1, so both must keep the same length and order.
        int[] tiles = {R.id.iv_home_grammar_click3, R.id.iv_home_preview, R.id.iv_home_work, R.id.iv_home_testing_click4, R.id.iv_home_vh};
        Class<?>[] screens = {GrammarActivity.class, WordPreviewActivity.class, HomeWorkListActivity.class, TestingActivity.class, PronunciationActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            Intent next = nextActivity(main);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("l1", next.getStringExtra("detail_guid"));
        }
    }

    // A8
    @Test
    public void lessonHomeworkAndClassTest() {
        // h1 is not complete (complete_flag N) and offers 开始答题; h2 is complete and offers 查看报告.
        // learn_count 7 gives 7名同学已练习.
        String lessons = ",'lesson':[{'detail_guid':'l1','detail_name':'第1课','list_data':[{'work_name':'第1课作业','work_guid':'h1','learn_count':7,"
                + "'complete_flag':'N'},{'work_name':'第1课练习','work_guid':'h2','learn_count':3,'complete_flag':'Y'}]}]}";
        answer("homeworkListByGuid", "{" + BOOK + lessons);
        HomeWorkListActivity list = start(HomeWorkListActivity.class, intent(HomeWorkListActivity.class, "bid", "b1", "detail_guid", "l1"));
        JsonObject sent = request("homeworkListByGuid").param();
        assertEquals("b1", sent.get("book_guid").getAsString());
        assertEquals("l1", sent.get("detail_guid").getAsString());
        assertEquals("单元：2     课节：3     语法：9", text(list, R.id.tv_hwl_content));
        assertEquals("第一单元", text(list, R.id.tv_hwl_unit));
        RecyclerView rv = laidOut(list, R.id.rv_hwl);
        // Each lesson row holds a nested list, laid out 400 pixels tall so its homework rows bind
        // and can be tapped by text.
        layOut(rv.getChildAt(0).findViewById(R.id.rv_gl_list), 400);
        assertTrue(shownTexts().containsAll(java.util.List.of("第1课", "第1课作业", "7名同学已练习", "第1课练习")));
        click("开始答题");
        Intent answer = nextActivity(list);
        assertEquals(HomeWorkActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("h1", answer.getStringExtra("guid"));
        click("查看报告");
        Intent report = nextActivity(list);
        assertEquals(HomeWorkReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("h2", report.getStringExtra("guid"));
        assertEquals("-1", report.getStringExtra("class_guid"));

        // The class-test list reuses the same lessons payload, so its first 开始答题 again points at
        // h1.
        answer("classTestListByGuid", "{" + BOOK + lessons);
        TestingActivity tests = start(TestingActivity.class, intent(TestingActivity.class, "bid", "b1", "detail_guid", "l1"));
        assertEquals("l1", request("classTestListByGuid").param().get("detail_guid").getAsString());
        assertEquals("新标日初级", text(tests, R.id.tv_tt_name));
        layOut(laidOut(tests, R.id.rv_tt).getChildAt(0).findViewById(R.id.rv_gl_list), 400);
        click("开始答题");
        assertEquals("h1", nextActivity(tests).getStringExtra("guid"));
    }
}
