// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, not served here; a live-video SDK is
// not rebuilt):
// the user type a room is entered as.
package com.baijiayun.livecore.context;

public final class LPConstants {
    private LPConstants() {
    }

    /**
     * Only Student here; the SDK's enum also holds other roles such as Teacher.
     */
    public enum LPUserType {
        Student
    }
}
