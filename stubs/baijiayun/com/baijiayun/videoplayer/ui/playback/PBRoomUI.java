// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, not served here; a live-video SDK is
// not rebuilt):
// entering a playback room records the room id, token and session and shows a Toast that it was
// entered; nothing is played. ENTERED lists every entry, for tests.
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;
import android.widget.Toast;

import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

import java.util.ArrayList;
import java.util.List;

public final class PBRoomUI {

    /** Told why a playback room could not be entered; the stand-in always enters. */
    public interface OnEnterPBRoomFailedListener {
        void onEnterPBRoomFailed(String message);
    }

    /** One playback entry. */
    public static final class Entered {
        public final String roomId;
        public final String token;
        public final String sessionId;
        public final int version;

        Entered(String roomId, String token, String sessionId, int version) {
            this.roomId = roomId;
            this.token = token;
            this.sessionId = sessionId;
            this.version = version;
        }
    }

    public static final List<Entered> ENTERED = new ArrayList<>();

    private PBRoomUI() {
    }

    public static void enterPBRoom(Context context, String roomId, String token, String sessionId,
                                   int version, VideoPlayerConfig config,
                                   OnEnterPBRoomFailedListener listener) {
        // The config is ignored and the listener is never called, whatever the arguments, whereas
        // the SDK reports a failed entry through it.
        ENTERED.add(new Entered(roomId, token, sessionId, version));
        Toast.makeText(context, "已进入回放 " + roomId, Toast.LENGTH_SHORT).show();
    }
}
