// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, not served here; a live-video SDK is
// not rebuilt):
// the playback player's settings; the defaults are all the app uses.
package com.baijiayun.videoplayer.ui.bean;

public class VideoPlayerConfig {
}
