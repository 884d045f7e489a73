/*
 * Switches playback to the tapped list entry and starts the new stream from the beginning.
 */
package com.dormerel.jcstudentside.means

import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.means.adapter.MeansTreasureVideoAdapter

class CallBackPlayVideo(private val activity: MeansTreasureVideoActivity) :
    MeansTreasureVideoAdapter.TvCallBack() {

    override fun onCallBack(position: Int) {
        activity.run {
            // Cleared so the next READY state restores the new video's saved progress.
            isSeekComp = false
            // Must run before getVideoDetail, which overwrites sGuid.
            recordVideo()
            getVideoDetail(videoData[position].source_guid)
            activity.exoPlayer!!.seekTo(0)
            activity.initializePlayer(
                Constant.mainImageUrl + videoData[position].sources_url
            )
            sourceGuid = videoData[position].source_guid
        }
    }
}
