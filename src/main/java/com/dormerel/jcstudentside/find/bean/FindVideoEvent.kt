package com.dormerel.jcstudentside.find.bean

/**
 * Posted by the video player when it closes: the watched percentage of the video at [position] in the reading-video list.
 */
class FindVideoEvent(val message: String, val position: Int, val percentage: Int)
