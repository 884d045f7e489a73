// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, not served here; a live-video SDK is
// not rebuilt):
// a chat message's sender.
package com.baijiayun.livecore.models.imodels;

public interface IUserModel {
    String getName();

    String getAvatar();
}
