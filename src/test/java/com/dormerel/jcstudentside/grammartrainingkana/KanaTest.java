/*
 * Drives the kana screens under Robolectric against a scripted backend. Each test registers canned
 * replies, starts an activity and clicks through it by visible text. It then checks the parameters
 * the screen sent and the Intent it fired next. Most answer-screen tests first run loaded(), which
 * starts LoadActivity with the reply built by questions() and returns the Intent that screen
 * built. This way the answer screen receives exactly the question list LoadActivity produced. A
 * unit's record is checked either as the postAddUserQuestionRecord request or as the JSON string
 * handed to AnswerSubmitActivity under "data".
 */
package com.dormerel.jcstudentside.grammartrainingkana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import com.dormerel.jcstudentside.jzl.JzlActivity;
import com.dormerel.jcstudentside.jzl.activity.AnswerActivity;
import com.dormerel.jcstudentside.jzl.activity.AnswerFourActivity;
import com.dormerel.jcstudentside.jzl.activity.AnswerSubmitActivity;
import com.dormerel.jcstudentside.jzl.activity.AnswerTwoActivity;
import com.dormerel.jcstudentside.jzl.activity.FiftyToneDetailActivity;
import com.dormerel.jcstudentside.jzl.activity.LoadActivity;
import com.dormerel.jcstudentside.jzl.bean.MyQuestionBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import org.junit.Test;

/** Jobs B1 (kana map), B2 (practice unit), B3 (promotion match), B4 (a kana row's study page). */
public class KanaTest extends Screens {

    /**
     * Home reply with one kana row in the first of three row lists. The test expects reward_count
     * 5 to show as "5", now_level 1 as "1/5级" and now_unit 2 as "2/5单元". It also expects that
     * row's now_unit and promotion_flag to be carried into the LoadActivity Intent.
     */
    private static final String HOME = "{\"rc\":0,\"rv\":{\"userHomeData\":[[{\"row_id\":\"1\",\"row_name\":\"あ\",\"now_level\":\"1\","
            + "\"now_unit\":\"2\",\"crown_count\":\"1\",\"promotion_flag\":\"N\",\"challenge_flag\":\"N\",\"last_exe_row\":\"Y\","
            + "\"level_data\":[{\"promotion_gold\":\"30\",\"reward_count\":\"5\"}]}],[],[]]}}";

    @Test
    public void kanaMapOpensTheLastRowAndStartsItsPractice() {
        loggedIn();
        backend.answer("getHomeData", HOME);
        JzlActivity map = start(JzlActivity.class);
        // The map asks for every row with get_type "ALL". The label "あ  行" checked below is
        // row_name followed by two spaces.
        assertEquals("ALL", request("getHomeData").param().get("get_type").getAsString());
        layoutAll();
        assertTrue(shownTexts().contains("あ  行"));
        assertTrue(shownTexts().containsAll(List.of("练习", "5", "1/5级", "2/5单元")));

        click("练习");
        Intent load = nextActivity(map);
        assertEquals(LoadActivity.class.getName(), load.getComponent().getClassName());
        assertEquals("2", load.getStringExtra("now_unit"));
        assertEquals("N", load.getStringExtra("promotion_flag"));
    }

    @Test
    public void practiceUnitLoadsItsQuestionsAndFiveErrorsEndIt() {
        // loaded asserts that 15 questions arrive, matching the 6 + 5 + 4 NORMAL groups of
        // questions(). Every question is the same one, with あ right and い wrong, so tapping い is
        // always a wrong answer.
        AnswerActivity answer = start(AnswerActivity.class, loaded("N", AnswerActivity.class, 15));
        for (int i = 0; i < 5; i++) {
            click("い");
            click("确定");
            assertTrue(shownTexts().contains("正确答案：あ"));
            // Sleeps 1100 ms of real time before tapping on; the same wait follows every confirmed
            // answer in the streak test below.
            pause(1100);
            click("继续");
            // From the third wrong answer (i = 2) an extra prompt appears. Errors three and four
            // pass it with "继续", while the fifth (i = 4) takes "退出此单元", which closes the unit and
            // sends its record.
            if (i >= 2) click(i == 4 ? "退出此单元" : "继续");
        }
        JsonObject record = request("postAddUserQuestionRecord").param();
        assertEquals("N", record.get("check_flag").getAsString());
        // Five wrong answers give loss_power 5 and five question_data entries, one per answered
        // question, while check_flag stays "N".
        assertEquals(5, record.get("loss_power").getAsInt());
        assertEquals(5, record.getAsJsonArray("question_data").size());
        assertTrue(answer.isFinishing());
    }

    @Test
    public void rightAnswerIsRecordedAndLeavingEarlySendsTheRecord() {
        AnswerActivity answer = start(AnswerActivity.class, loaded("N", AnswerActivity.class, 15));
        // Confirming with no option picked shows the "请先完成作答" toast instead of judging an answer.
        click("确定");
        assertEquals("请先完成作答", toast());
        click("あ");
        click("确定");
        click("回答正确，继续");
        // The back key is fed straight to onKeyDown. It opens a leave prompt, and "确定退出" sends the
        // record of the one answered question as the screen finishes.
        answer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click("确定退出");
        JsonObject record = request("postAddUserQuestionRecord").param();
        assertEquals("N", record.get("check_flag").getAsString());
        assertEquals("Y", record.getAsJsonArray("question_data").get(0).getAsJsonObject().get("is_right").getAsString());
        assertTrue(answer.isFinishing());
    }

    @Test
    public void wrongAnswerOnTheLastQuestionCountsInLossPower() {
        Intent intent = loaded("N", AnswerActivity.class, 15);
        List<MyQuestionBean> data = (List<MyQuestionBean>) intent.getSerializableExtra("data");
        // A one-question list makes the wrong answer also the last, so continuing opens
        // AnswerSubmitActivity with the record as a JSON string.
        AnswerActivity answer = start(AnswerActivity.class, intent.putExtra("data", new java.util.ArrayList<>(List.of(data.get(0)))));
        click("い");
        click("确定");
        click("继续");
        Intent submit = nextActivity(answer);
        assertEquals(AnswerSubmitActivity.class.getName(), submit.getComponent().getClassName());
        JsonObject record = JsonParser.parseString(submit.getStringExtra("data")).getAsJsonObject();
        // The single miss counts as loss_power 1 even though it also ends the unit.
        assertEquals(1, record.get("loss_power").getAsInt());
        assertEquals(1, record.getAsJsonArray("question_data").size());
    }

    @Test
    public void aSecondTapOnConfirmRecordsTheAnswerOnce() {
        AnswerActivity answer = start(AnswerActivity.class, loaded("N", AnswerActivity.class, 15));
        click("あ");
        click("确定");
        // The second confirm tap must not add a second entry; leaving early after one answered
        // question sends exactly one.
        click("确定");
        click("回答正确，继续");
        answer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click("确定退出");
        assertEquals(1, request("postAddUserQuestionRecord").param().getAsJsonArray("question_data").size());
    }

    @Test
    public void wrongAnswersOnTheExtraQuestionsEndTheUnitWhenTheyRunOut() {
        Intent intent = loaded("N", AnswerActivity.class, 15);
        List<MyQuestionBean> data = (List<MyQuestionBean>) intent.getSerializableExtra("data");
        java.util.ArrayList<MyQuestionBean> choices = new java.util.ArrayList<>();
        // Keeps ten NORMAL questions and passes "level" "2" alongside them. With the three extra
        // questions, the unit grows to 13 answers in all.
        data.stream().filter(q -> q.getQuestion_category().equals("NORMAL")).limit(10).forEach(choices::add);
        AnswerActivity answer = start(AnswerActivity.class, intent.putExtra("data", choices).putExtra("level", "2"));
        for (int i = 0; i < 10; i++) {
            click("あ");
            click("确定");
            // Each right answer gets the same 1100 ms wait before "回答正确，继续".
            pause(1100);
            click("回答正确，继续");
            if (i == 4 || i == 6) click("继续"); // the streak tip
        }
        // Ten in a row earn the unit's three extra questions; each is answered wrong.
        for (int i = 0; i < 3; i++) {
            click("い");
            click("确定");
            pause(1100);
            click("继续");
        }
        Intent submit = nextActivity(answer);
        assertEquals(AnswerSubmitActivity.class.getName(), submit.getComponent().getClassName());
        // Ten right answers plus three wrong extras give 13 question_data entries. Running out of
        // extras ends the unit, since only three misses were made.
        assertEquals(13, JsonParser.parseString(submit.getStringExtra("data")).getAsJsonObject().getAsJsonArray("question_data").size());
        assertTrue(answer.isFinishing());
    }

    @Test
    public void pairsAnswerIsRecordedUnderItsQuestion() {
        Intent loaded = loaded("N", AnswerActivity.class, 15);
        // The first loaded question is relabelled "LLK" for AnswerTwoActivity, and "dataError" and
        // "dataRight" start as empty lists.
        MyQuestionBean pairs = ((List<MyQuestionBean>) loaded.getSerializableExtra("data")).get(0);
        pairs.setQuestion_category("LLK");
        AnswerTwoActivity answer = start(AnswerTwoActivity.class, new Intent(context(), AnswerTwoActivity.class)
                .putExtra("data", new java.util.ArrayList<>(List.of(pairs))).putExtra("dataError", new java.util.ArrayList<MyQuestionBean>())
                .putExtra("dataRight", new java.util.ArrayList<MyQuestionBean>()).putExtra("row_id", "1").putExtra("level", "3")
                .putExtra("exe_guid", "e1"));
        click("あ");
        click("确定");
        click("回答正确，继续");
        Intent submit = nextActivity(answer);
        assertEquals(AnswerSubmitActivity.class.getName(), submit.getComponent().getClassName());
        JsonObject entry = JsonParser.parseString(submit.getStringExtra("data")).getAsJsonObject()
                .getAsJsonArray("question_data").get(0).getAsJsonObject();
        // Both question_guid "q1" and yin_guid "y1" come from the question object built in
        // questions().
        assertEquals("q1", entry.get("question_guid").getAsString());
        assertEquals("y1", entry.get("yin_guid").getAsString());
        assertEquals("Y", entry.get("is_right").getAsString());
    }

    @Test
    public void finishedUnitIsRecorded() {
        String data = "{\"uid\":\"u1\",\"exe_guid\":\"e1\",\"loss_power\":0,\"check_flag\":\"Y\",\"question_data\":[]}";
        AnswerSubmitActivity submit = start(AnswerSubmitActivity.class,
                new Intent(context(), AnswerSubmitActivity.class).putExtra("data", data));
        // The submit screen posts the "data" string it was given before "完成" is tapped. The
        // comparison is on parsed JSON, so key order and spacing don't matter.
        assertEquals(JsonParser.parseString(data), request("postAddUserQuestionRecord").param());
        click("完成");
        assertTrue(submit.isFinishing());
    }

    @Test
    public void promotionMatchOpensTheMatchScreen() {
        // With promotion_flag "Y", the match screen gets 21 questions: the 15 NORMAL groups plus
        // the 2 CHLX and 4 LLK groups of questions().
        Intent intent = loaded("Y", AnswerFourActivity.class, 21);
        AnswerFourActivity match = start(AnswerFourActivity.class, intent);
        layoutAll();
        assertTrue(shownTexts().contains("将罗马音和平假名进行匹配"));
        assertTrue(!match.isFinishing());

        // The match's katakana-romaji question (second to last) names the pair it holds.
        List<MyQuestionBean> data = (List<MyQuestionBean>) intent.getSerializableExtra("data");
        // On the 21-item list, size() - 2 is index 19.
        start(AnswerFourActivity.class, intent.putExtra("data", new java.util.ArrayList<>(List.of(data.get(data.size() - 2)))));
        layoutAll();
        assertTrue(shownTexts().contains("匹配罗马音和对应的片假名"));
    }

    @Test
    public void kanaRowStudyPageShowsEachKana() {
        loggedIn();
        // Two kana for the row: あ with a pronunciation tip and い with an empty one, so switching
        // to い must hide the tip text.
        backend.answer("detailUrl", "{\"rc\":0,\"rv\":[" + kana("a", "あ", "口を大きく") + "," + kana("i", "い", "") + "]}");
        FiftyToneDetailActivity detail = start(FiftyToneDetailActivity.class,
                new Intent(context(), FiftyToneDetailActivity.class).putExtra("fromWhich", 0).putExtra("row_id", "1"));
        JsonObject sent = request("detailUrl").param();
        assertEquals("1", sent.get("row_id").getAsString());
        // Opened with fromWhich 0, the page asks for one row with type "NOTALL".
        assertEquals("NOTALL", sent.get("type").getAsString());
        layoutAll();
        assertTrue(shownTexts().containsAll(List.of("a", "口を大きく", "あ", "い")));

        click("い");
        assertTrue(shownTexts().contains("i"));
        assertTrue(!shownTexts().contains("口を大きく"));
        // The "片假名" tab switches the script, after which the tab reads "平假名".
        click("片假名");
        assertTrue(shownTexts().contains("平假名"));
        assertTrue(!detail.isFinishing());
    }

    /** Runs LoadActivity as the study pop-up starts it and returns the Intent it builds for the answer screen. */
    private static Intent loaded(String promotion, Class<?> expected, int questions) {
        // Logging in and registering the reply happen here, so every caller has them before
        // LoadActivity starts.
        loggedIn();
        backend.answer("postGetUserQuestion", questions());
        Intent intent = new Intent(context(), LoadActivity.class).putExtra("row_id", "1").putExtra("now_level", "1")
                .putExtra("now_unit", "1").putExtra("promotion_flag", promotion).putExtra("challenge_flag", "N");
        LoadActivity load = start(LoadActivity.class, intent);
        // Checks that the request carried the unit and promotion flag given here. It then checks
        // that LoadActivity chose the expected screen, passed `questions` items under "data" and
        // finished itself.
        JsonObject sent = request("postGetUserQuestion").param();
        assertEquals("1", sent.get("now_unit").getAsString());
        assertEquals(promotion, sent.get("promotion_flag").getAsString());
        Intent next = nextActivity(load);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertEquals(questions, ((List<MyQuestionBean>) next.getSerializableExtra("data")).size());
        assertTrue(load.isFinishing());
        return next;
    }

    /**
     * Builds one kana entry for the detail reply. The katakana is always "カ", every media source
     * is empty, and the single example is the kana followed by "め".
     */
    private static String kana(String roma, String kana, String skill) {
        return "{\"row_id\":\"1\",\"luoma\":\"" + roma + "\",\"ping_kana\":\"" + kana + "\",\"pian_kana\":\"カ\",\"skill_content\":\"" + skill
                + "\",\"ping_kana_origin_source\":\"\",\"pian_kana_origin_source\":\"\",\"teach_vedio_source\":\"\",\"kana_sound_source\":\"\","
                + "\"example_data\":[{\"content\":\"" + kana + "め\",\"sound_source\":\"\"}]}";
    }

    /** A question reply with one single-choice question (right option あ, wrong い) in every group. */
    private static String questions() {
        // One NORMAL question whose right option o1 is あ. The same object goes into every group
        // and category, so all loaded questions are identical.
        JsonObject q = JsonParser.parseString("{\"question_guid\":\"q1\",\"yin_guid\":\"y1\",\"row_id\":\"1\",\"question_category\":\"NORMAL\","
                + "\"kana_type\":\"PING\",\"title\":\"选出听到的假名\",\"content\":\"あ\",\"difficult_level\":\"1\",\"is_sound\":\"0\","
                + "\"audio_resources_url\":\"\",\"right_o_guid\":[\"o1\"],\"option_data\":[{\"option_guid\":\"o1\",\"content\":\"あ\"},"
                + "{\"option_guid\":\"o2\",\"content\":\"い\"}]}").getAsJsonObject();
        JsonObject data = new JsonObject();
        data.add("NORMAL", new JsonObject());
        // NORMAL is keyed by kana type, giving 6 + 5 + 4 = 15 groups in all.
        data.getAsJsonObject("NORMAL").add("PING", groups(q, 6));
        data.getAsJsonObject("NORMAL").add("PIAN", groups(q, 5));
        data.getAsJsonObject("NORMAL").add("PING_PIAN", groups(q, 4));
        // CHLX and LLK sit one level deeper under their own name; for example, data.CHLX.CHLX
        // holds groups "1" and "2". Together they add 2 + 4 groups.
        data.add("CHLX", wrap("CHLX", groups(q, 2)));
        data.add("LLK", wrap("LLK", groups(q, 4)));
        JsonArray list = new JsonArray();
        JsonArray yin = new JsonArray();
        // Three yin entries, y0 to y2, share the same question_data object, and each has a
        // matching yin_data item.
        for (int i = 0; i < 3; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("yin_guid", "y" + i);
            entry.add("question_data", data);
            list.add(entry);
            yin.add(JsonParser.parseString("{\"yin_guid\":\"y" + i + "\",\"ping_kana\":\"あ\",\"pian_kana\":\"ア\",\"luoma\":\"a\"}"));
        }
        JsonObject rv = new JsonObject();
        rv.addProperty("exe_guid", "e1");
        rv.add("yin_data", yin);
        rv.add("question_data", list);
        rv.add("review_question_data", new JsonArray());
        rv.add("error_question_data", new JsonArray());
        JsonObject reply = new JsonObject();
        reply.addProperty("rc", 0);
        reply.add("rv", rv);
        return reply.toString();
    }

    /**
     * Returns an object keyed "1" to "n", each key holding a one-element array with q. n = 0 gives
     * an empty object.
     */
    private static JsonObject groups(JsonObject q, int n) {
        JsonObject g = new JsonObject();
        for (int i = 1; i <= n; i++) {
            JsonArray one = new JsonArray();
            one.add(q);
            g.add(String.valueOf(i), one);
        }
        return g;
    }

    /**
     * Nests inner under key in a fresh object.
     */
    private static JsonObject wrap(String key, JsonObject inner) {
        JsonObject o = new JsonObject();
        o.add(key, inner);
        return o;
    }
}
