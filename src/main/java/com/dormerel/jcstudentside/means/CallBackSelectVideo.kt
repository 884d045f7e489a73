/*
 * Adapter callback for non-video lists: picking an entry only loads its detail, which opens the
 * document, and records its guid.
 */
package com.dormerel.jcstudentside.means

import com.dormerel.jcstudentside.means.adapter.MeansTreasureVideoAdapter

class CallBackSelectVideo(private val activity: MeansTreasureVideoActivity) :
    MeansTreasureVideoAdapter.TvCallBack() {

    override fun onCallBack(position: Int) {
        activity.run {
            this.getVideoDetail(videoData[position].source_guid)
            this.sourceGuid = activity.videoData[position].source_guid
        }
    }


}
