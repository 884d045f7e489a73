/*
 * Robolectric tests for class discussions. They cover the topic list with likes, paging and
 * posting with labels, and a topic's detail with comments and replies. They also check that text
 * the server refuses stays in the input. Canned answers come from the topics helper and the TOPIC
 * and REPLIES constants. edit searches every open window, dialogs included, for one of three input
 * fields. Tests clear recorded requests before an action whenever the same method was called
 * earlier, so the read afterwards sees the new request.
 */
package com.dormerel.jcstudentside.homeworkerrorbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.discussion.DiscussionDetailActivity;
import com.dormerel.jcstudentside.discussion.DiscussionListActivity;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs B25 (class discussion: read, like, post with tags) and B26 (a topic: comment and reply). */
public class DiscussionTest extends AreaTest {
    static final String TOPIC = "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"title\":\"て形怎么用\",\"content\":\"<p>请教</p>\",\"view_cnt\":9,"
            + "\"creator\":\"小林\",\"createtime\":\"2026-01-01 08:00:00\",\"avatar\":\"a.png\",\"images\":[]}}";
    static final String REPLIES = "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"data\":[{\"reply_guid\":\"r1\",\"content\":\"看语法书\","
            + "\"favor_cnt\":1,\"reply_cnt\":0,\"createtime\":\"2026-01-02 08:00:00\",\"reply_from_nickname\":\"小王\",\"is_favor\":false,\"is_delable\":false}]}}";

    /**
     * Topic guids follow position ("t0", "t1", and so on). Every topic has 5 likes, 2 replies and
     * the label "语法". With no titles the data array is empty.
     */
    static String topics(String... titles) {
        StringBuilder b = new StringBuilder("{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"data\":[");
        for (int i = 0; i < titles.length; i++) {
            // A comma goes only before the second and later items, keeping the array valid JSON.
            b.append(i > 0 ? "," : "").append("{\"topic_guid\":\"t").append(i).append("\",\"title\":\"").append(titles[i])
                    .append("\",\"creator\":\"小林\",\"createtime\":\"2026-01-01 08:00:00\",\"favor_cnt\":5,\"reply_cnt\":2,\"is_favor\":false,")
                    .append("\"labels\":[{\"label_guid\":\"l1\",\"label_name\":\"语法\"}]}");
        }
        return b.append("]}}").toString();
    }

    /**
     * Accepts only "title", "content" or "comment". Windows are searched in order, and the first
     * window holding the wanted field wins. If no window holds it, it fails with the hint as its
     * message.
     */
    static EditText edit(String hint) {
        // Views in freshly shown dialogs must be laid out before their fields can be found.
        layoutAll();
        for (android.view.View w : windows()) {
            android.view.View v = w.findViewById(R.id.et_dis_title);
            if (hint.equals("title") && v != null) return (EditText) v;
            v = w.findViewById(R.id.et_dis_content);
            if (hint.equals("content") && v != null) return (EditText) v;
            v = w.findViewById(R.id.et_dis_comment);
            if (hint.equals("comment") && v != null) return (EditText) v;
        }
        throw new AssertionError(hint);
    }

    @Test
    public void readLikePageAndPost() throws Exception {
        loggedIn();
        backend.answer("listTopic", topics("て形怎么用", "敬语"));
        Intent intent = new Intent(context(), DiscussionListActivity.class).putExtra("id", "c1").putExtra("topic_release_scope", 2);
        DiscussionListActivity activity = start(DiscussionListActivity.class, intent);
        assertEquals("c1", request("listTopic").param().get("class_guid").getAsString());
        layoutAll();
        assertTrue(shownTexts().contains("て形怎么用"));
        assertTrue(shownTexts().contains("语法"));

        // "  5" is the like count shown on each topic; the first one found is t0's.
        tap("  5");
        assertEquals("t0", request("addTopicFavor").param().get("topic_guid").getAsString());
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        backend.answer("listTopic", topics("第二页"));
        XRecyclerView list = activity.findViewById(R.id.xrv_dis);
        // The load-more listener is private, so it is read by reflection and called directly
        // instead of scrolling.
        Field listener = XRecyclerView.class.getDeclaredField("loadingListener");
        listener.setAccessible(true);
        ((XRecyclerView.LoadingListener) listener.get(list)).onLoadMore();
        assertEquals(2, request("listTopic").param().get("page").getAsInt());
        // 3 is the two first-page topics plus the one from page 2.
        assertEquals(3, list.getAdapter().getItemCount());

        tap("新话题");
        tap("发布");
        // Publishing without a title stops at the "请输入话题标题" toast.
        assertEquals("请输入话题标题", ShadowToast.getTextOfLatestToast());
        edit("title").setText("问个问题");
        edit("content").setText("内容");
        backend.answer("listUserTopicLabel", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":[{\"label_guid\":\"l2\",\"label_name\":\"词汇\"}]}");
        tap("添加标签");
        request("listUserTopicLabel");
        tap("词汇");
        tap("完成");
        backend.answer("listTopic", topics("问个问题"));
        // Clearing after the label request means the listTopic read below is the reload that
        // follows publishing, which must go back to page 1.
        backend.clearRequests();
        tap("发布");
        JsonObject sent = request("createTopic").param();
        assertEquals("问个问题", sent.get("title").getAsString());
        // The label chosen in the dialog, l2, is sent as label_guids.
        assertEquals("l2", sent.getAsJsonArray("label_guids").get(0).getAsString());
        assertEquals(1, request("listTopic").param().get("page").getAsInt());
    }

    @Test
    public void readCommentAndReply() {
        loggedIn();
        backend.answer("topicDetail", TOPIC);
        backend.answer("getTopicReplies", REPLIES);
        Intent intent = new Intent(context(), DiscussionDetailActivity.class).putExtra("topic_guid", "t0").putExtra("is_favor", false);
        DiscussionDetailActivity activity = start(DiscussionDetailActivity.class, intent);
        request("topicDetail");
        request("getTopicReplies");
        layoutAll();
        assertTrue(shownTexts().contains("て形怎么用"));
        assertTrue(shownTexts().contains("看语法书"));

        tap("写评论");
        tap("发送");
        // An empty comment is refused locally, so no addReply is sent.
        assertEquals("输入评论内容", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("addReply"));
        edit("comment").setText("谢谢");
        backend.clearRequests();
        tap("发送");
        JsonObject comment = request("addReply").param();
        assertEquals("t0", comment.get("topic_guid").getAsString());
        assertEquals("谢谢", comment.get("content").getAsString());
        request("getTopicReplies");

        backend.answer("getReplyDetail", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"data\":[]}}");
        // Tapping a reply's text opens that reply, and its replies are requested by reply_guid.
        tap("看语法书");
        assertEquals("r1", request("getReplyDetail").param().get("reply_guid").getAsString());
        edit("comment").setText("同意");
        backend.clearRequests();
        tap("回复");
        JsonObject reply = request("addReply").param();
        // A reply names the reply it answers in to_reply_guid.
        assertEquals("r1", reply.get("to_reply_guid").getAsString());
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentOrReplyTheServerRefusesStaysTyped() {
        loggedIn();
        backend.answer("topicDetail", TOPIC);
        backend.answer("getTopicReplies", REPLIES);
        backend.answer("getReplyDetail", "{\"ServerNo\":200,\"ServerTime\":1,\"ResultData\":{\"data\":[]}}");
        start(DiscussionDetailActivity.class, new Intent(context(), DiscussionDetailActivity.class).putExtra("topic_guid", "t0").putExtra("is_favor", false));
        request("getTopicReplies");
        // ServerNo 500 makes the server refuse the comment.
        backend.answer("addReply", "{\"ServerNo\":500,\"ServerTime\":1,\"ResultData\":\"保存失败\"}");
        tap("写评论");
        edit("comment").setText("谢谢");
        tap("发送");
        request("addReply");
        // The typed comment must survive the refusal so the user can resend it.
        assertEquals("谢谢", edit("comment").getText().toString());
        assertNotEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Once the failing answer is removed, resending the same text is expected to succeed with
        // "评论成功".
        backend.forget("addReply");
        tap("发送");
        settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // The same refusal is then repeated for a reply to r1.
        backend.answer("addReply", "{\"ServerNo\":500,\"ServerTime\":1,\"ResultData\":\"保存失败\"}");
        tap("看语法书");
        request("getReplyDetail");
        edit("comment").setText("同意");
        backend.clearRequests();
        tap("回复");
        request("addReply");
        assertEquals("同意", edit("comment").getText().toString());
        assertNotEquals("回复成功", ShadowToast.getTextOfLatestToast());
    }
}
