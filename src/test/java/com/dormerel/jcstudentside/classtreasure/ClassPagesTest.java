/*
 * Opens the class notice, certificate, sign-in calendar and knowledge-point video screens against
 * stubbed answers, then checks the requests they send and what they show or start. Every test logs
 * in, queues answers, starts the screen with the extras it reads, and uses bind to lay out any
 * list it inspects.
 */
package com.dormerel.jcstudentside.classtreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.certificate.CertificateActivity;
import com.dormerel.jcstudentside.knowledgePoints.KpVideoActivity;
import com.dormerel.jcstudentside.live.ClockInActivity;
import com.dormerel.jcstudentside.notice.NoticeActivity;
import com.dormerel.jcstudentside.ui.activity.video.PlayVideoActivity;
import java.util.Calendar;
import org.junit.Test;

/** Jobs C23 (notices), C26 (certificates), C38 (sign-in calendar) and the knowledge point videos of C24. */
public class ClassPagesTest extends ClassTreasureTest {

    @Test
    public void readNotices() {
        loggedIn();
        // read 0 marks the notice unread, so the unread marker is visible on the first bind.
        answer("noticeList", "{\"data\":[{\"id\":7,\"description\":\"周五停课\",\"createtime\":\"2024-05-01\",\"read\":0}]}");
        NoticeActivity a = start(NoticeActivity.class, intent(NoticeActivity.class, "uid", "c1"));
        assertEquals("c1", request("noticeList").param().get("class_guid").getAsString());
        bind(a, R.id.rv_notice);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_nl).getVisibility());

        answer("noticeRead", "{}");
        // Tapping a notice posts noticeRead with its id 7. After a rebind the marker is gone, and
        // the full text appears in the newest window.
        a.findViewById(R.id.rl_nl_item).performClick();
        assertEquals(7, request("noticeRead").param().get("id").getAsInt());
        bind(a, R.id.rv_notice);
        assertEquals(View.GONE, a.findViewById(R.id.tv_nl).getVisibility());
        assertTrue(texts(windows().get(windows().size() - 1)).contains("周五停课"));

        // Marking all as read posts allRead and then fetches the list again. Because the new list
        // is empty, the empty-state layout becomes visible.
        backend.clearRequests();
        answer("allRead", "{}");
        answer("noticeList", "{\"data\":[]}");
        a.findViewById(R.id.tv_all_read).performClick();
        request("allRead");
        request("noticeList");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_notice_data).getVisibility());
    }

    @Test
    public void viewCertificates() {
        loggedIn();
        // certificateStudent answers with a bare array, and the user info supplies the nickname
        // shown on the page.
        answer("certificateStudent", "[{\"url\":\"cert/1.png\",\"success_flag\":1}]");
        answer("getStuUserInfo", "{\"nickname\":\"小林\",\"signature\":\"加油\"}");
        CertificateActivity a = start(CertificateActivity.class, intent(CertificateActivity.class, "id", "c1"));
        assertEquals("c1", request("certificateStudent").param().get("class_guid").getAsString());
        request("getStuUserInfo");
        assertTrue(shownTexts().contains("小林"));
        bind(a, R.id.rv_c);
        // Tapping a certificate shows the large-image layer. Only the end of getUrl is compared,
        // so any prefix added to the relative path does not matter.
        a.findViewById(R.id.iv_cert).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_snl_i).getVisibility());
        assertTrue(a.getUrl().endsWith("cert/1.png"));
    }

    @Test
    public void signInCalendarFollowsTheMonth() {
        loggedIn();
        answer("userClassSignRecordList", "{\"sign_flag\":\"Y\",\"sign_data\":[],\"should_sign_data\":[]}");
        ClockInActivity a = start(ClockInActivity.class, intent(ClockInActivity.class, "classGuid", "c1"));
        // year_month is the year, a dash and the month without padding. Calendar counts months
        // from 0, so for the fifth month it gives 4 and the string ends in "-5".
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1),
                request("userClassSignRecordList").param().get("year_month").getAsString());
        assertTrue(shownTexts().contains(now.get(Calendar.YEAR) + "年/"));

        backend.clearRequests();
        // The back arrow asks for the previous month. Calendar.add also rolls the year, so going
        // back from January gives month 12 of the year before.
        a.findViewById(R.id.iv_ci_reduce).performClick();
        now.add(Calendar.MONTH, -1);
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1),
                request("userClassSignRecordList").param().get("year_month").getAsString());
    }

    @Test
    public void knowledgePointVideoOpensThePlayer() {
        loggedIn();
        answer("knowledgeSourceList", "{\"sourceList\":[{\"source_guid\":\"s9\",\"sources_url\":\"v/9.mp4\",\"sources_name\":\"て形\",\"cover_url\":\"c.png\"}]}");
        KpVideoActivity a = start(KpVideoActivity.class, intent(KpVideoActivity.class, "detail_guid", "d1"));
        assertEquals("d1", request("knowledgeSourceList").param().get("detail_guid").getAsString());
        bind(a, R.id.rv_means_frag);
        assertTrue(shownTexts().contains("て形"));
        answer("sourceClick", "{}");
        // Tapping a video posts sourceClick with its source_guid before the player starts.
        a.findViewById(R.id.rl_means_item).performClick();
        assertEquals("s9", request("sourceClick").param().get("source_guid").getAsString());
        assertEquals(PlayVideoActivity.class.getName(), started(a));
    }
}
