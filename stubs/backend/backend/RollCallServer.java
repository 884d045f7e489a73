package backend;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Stand-in for the classroom socket server (outside this app): a WebSocket endpoint on 127.0.0.1 that records what
 * the app sends (its register and answer messages) and sends a roll call when the run asks for one.
 */
public class RollCallServer implements AutoCloseable {
    private final MockWebServer server = new MockWebServer();
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();

    public RollCallServer() throws IOException {
        for (int i = 0; i < 10; i++) {
            server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    sockets.add(webSocket);
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    received.add(text);
                }
            }));
        }
        server.start();
    }

    /** The address the app's jc.socketUrl points at. */
    public String url() {
        return "ws://127.0.0.1:" + server.getPort() + "/";
    }

    /** Every message the app sent, in order. */
    public List<String> received() {
        return received;
    }

    /** Sends a roll call for the blackboard question to every connected app. */
    public void rollCall(String questionGuid) {
        for (WebSocket socket : sockets) {
            socket.send("{\"type\":\"roll_call\",\"data\":{\"guid\":\"" + questionGuid + "\"}}");
        }
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
