// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, not served here; a live-video SDK is
// not rebuilt):
// a chat message of a live room.
package com.baijiayun.livecore.models.imodels;

public interface IMessageModel {
    /**
     * Only the sender and text here; the SDK's interface declares more, such as the message type
     * and time.
     */
    IUserModel getFrom();

    String getContent();
}
