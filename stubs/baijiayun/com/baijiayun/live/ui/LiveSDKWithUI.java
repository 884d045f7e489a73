// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, not served here; a live-video SDK is
// not rebuilt):
// entering a live room records the room code or id with its token and shows a Toast that it was
// entered; nothing is streamed. ENTERED lists every entry, for tests.
package com.baijiayun.live.ui;

import android.content.Context;
import android.widget.Toast;

import com.baijiayun.livecore.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;

import java.util.ArrayList;
import java.util.List;

public final class LiveSDKWithUI {

    /** One room entry: the join code or room id, and the token (sign) it came with, if any. */
    public static final class Entered {
        public final String room;
        public final String token;
        public final String userName;

        Entered(String room, String token, String userName) {
            this.room = room;
            this.token = token;
            this.userName = userName;
        }
    }

    public interface LPRoomExitCallback {
        void exit();
    }

    public interface LPRoomExitListener {
        void onRoomExit(Context context, LPRoomExitCallback callback);
    }

    public static final List<Entered> ENTERED = new ArrayList<>();

    private static LPRoomExitListener roomExitListener;

    private LiveSDKWithUI() {
    }

    public static void enterRoom(Context context, LPJoinCodeEnterRoomModel model) {
        // Only the code and name are kept; the avatar and user type carried by the model are
        // dropped, whereas the real SDK joins the room as that user.
        enter(context, new Entered(model.getCode(), null, model.getName()));
    }

    public static void enterRoom(Context context, LPSignEnterRoomModel model) {
        enter(context, new Entered(String.valueOf(model.getRoomId()), model.getSign(), model.getName()));
    }

    private static void enter(Context context, Entered entered) {
        ENTERED.add(entered);
        Toast.makeText(context, "已进入直播间 " + entered.room, Toast.LENGTH_SHORT).show();
    }

    /** Kept for the room screen, which the stand-in has not, so it is never asked. */
    public static void setRoomExitListener(LPRoomExitListener listener) {
        roomExitListener = listener;
    }
}
