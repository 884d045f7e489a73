// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, not served here; a live-video SDK is
// not rebuilt):
// what entering a room by join code carries.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;

public class LPJoinCodeEnterRoomModel {
    private final String code;
    private final String name;
    private final String avatar;
    private final LPConstants.LPUserType type;

    public LPJoinCodeEnterRoomModel(String code, String name, String avatar, LPConstants.LPUserType type) {
        this.code = code;
        this.name = name;
        this.avatar = avatar;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
