package com.dormerel.jcstudentside.contestslabvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import backend.Backend;
import com.dormerel.jcstudentside.rank.RankActivity;
import com.dormerel.jcstudentside.tool.MD5;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;

/** Jobs C16 (activities), C17 (evaluation), C18 (report and analysis), C19 (leaderboard). */
public class FunctionTest extends AreaTest {

    private static final String RANKING = "{\"data\":[{\"userName\":\"高桥\",\"questionCnt\":20,\"score\":\"98\",\"rank\":\"1\"},"
            + "{\"userName\":\"李华\",\"questionCnt\":20,\"score\":\"95\",\"rank\":\"2\"}],"
            + "\"userRanking\":{\"userName\":\"小林\",\"questionCnt\":18,\"score\":\"80\",\"rank\":\"5\"}}";

    @Test
    public void leaderboardShowsTheRanksAndMine() {
        loggedIn();
        answer("getActivityRanking", RANKING);
        start(RankActivity.class, new Intent(context(), RankActivity.class).putExtra("active_guid", "act1"));
        JsonObject param = request("getActivityRanking").param();
        assertEquals("act1", param.get("active_guid").getAsString());
        assertEquals(1, param.get("page").getAsInt());
        assertTrue(shownTexts().containsAll(List.of("排行榜", "TOP 5", "小林", "18题", "80分", "高桥", "98分", "TOP 2")));
    }

    @Test
    public void leaderboardRequestIsSignedOverTheEndpointName() {
        loggedIn();
        answer("getActivityRanking", RANKING);
        start(RankActivity.class, new Intent(context(), RankActivity.class).putExtra("active_guid", "act1"));
        Backend.Request r = request("getActivityRanking");
        // "49ad5e" is the part of the token loggedIn() stores that every signature mixes in.
        String expected = MD5.INSTANCE.md5("getActivityRanking" + r.field("time") + r.field("guid") + r.paramString() + "49ad5e" + r.field("code"));
        assertEquals(expected, r.field("signatures"));
    }
}
