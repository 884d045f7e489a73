// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, not served here; a live-video SDK is
// not rebuilt):
// tells a tablet (smallest width of 600dp or more) from a phone.
package com.baijiayun.livecore.utils;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static boolean isPad(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
