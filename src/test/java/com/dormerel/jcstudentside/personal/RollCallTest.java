/*
 * Runs the classroom socket service against a local RollCallServer and follows a roll call both
 * ways over EventBus. The jc.socketUrl property is pointed at the server, and the Calls subscriber
 * is registered, before the service starts, so the registration and the first roll call are seen.
 * waitFor polls until the server's received messages or the collected guids meet each step.
 */
package com.dormerel.jcstudentside.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import backend.RollCallServer;
import com.dormerel.jcstudentside.AppTest;
import com.dormerel.jcstudentside.service.MySocketService;
import com.dormerel.jcstudentside.service.bean.MessageSendAnswerEvent;
import com.dormerel.jcstudentside.service.bean.OpenAnswerEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** Job A32: the classroom socket registers the student, hands on a roll call and sends the answer. */
public class RollCallTest extends AppTest {

    /**
     * Collects the guid of each OpenAnswerEvent. The list is copy-on-write because the event may
     * arrive on the socket's thread while the test thread reads it.
     */
    public static class Calls {
        final List<String> guids = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onCall(OpenAnswerEvent event) {
            guids.add(event.getGuid());
        }
    }

    @Test
    public void rollCallReachesTheAppAndTheAnswerGoesBack() throws Exception {
        try (RollCallServer server = new RollCallServer()) {
            System.setProperty("jc.socketUrl", server.url());
            Calls calls = new Calls();
            EventBus.getDefault().register(calls);
            Robolectric.buildService(MySocketService.class, new Intent().putExtra("uid", "u77")).create().startCommand(0, 1);
            waitFor(() -> server.received().stream().anyMatch(m -> m.contains("\"register\"") && m.contains("u77")));

            server.rollCall("q5");
            waitFor(() -> !calls.guids.isEmpty());
            assertEquals("q5", calls.guids.get(0));

            // An answer posted on EventBus is expected to reach the server unchanged.
            EventBus.getDefault().post(new MessageSendAnswerEvent("{\"type\":\"answer\"}"));
            waitFor(() -> server.received().contains("{\"type\":\"answer\"}"));
            EventBus.getDefault().unregister(calls);
        }
    }

    @Test
    public void aSecondStartKeepsOneConnection() throws Exception {
        try (RollCallServer server = new RollCallServer()) {
            System.setProperty("jc.socketUrl", server.url());
            Calls calls = new Calls();
            EventBus.getDefault().register(calls);
            ServiceController<MySocketService> service = Robolectric.buildService(MySocketService.class, new Intent().putExtra("uid", "u77")).create().startCommand(0, 1);
            // Each start is expected to send two messages carrying the uid, so four in all means
            // the second start has reached the server.
            waitFor(() -> server.received().stream().filter(m -> m.contains("u77")).count() >= 2);
            service.withIntent(new Intent().putExtra("uid", "u77")).startCommand(0, 2);
            waitFor(() -> server.received().stream().filter(m -> m.contains("u77")).count() >= 4);

            server.rollCall("q6");
            waitFor(() -> !calls.guids.isEmpty());
            // Sleeping and idling gives a duplicate roll call on a second connection time to
            // arrive, so the list must still hold q6 exactly once.
            Thread.sleep(300);
            idle();
            assertEquals(List.of("q6"), calls.guids);
            EventBus.getDefault().unregister(calls);
        }
    }
}
