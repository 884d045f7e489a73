// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, not served here; a live-video SDK is
// not rebuilt):
// deletes a file.
package com.baijiayun.liveuibase.utils;

import java.io.File;

public final class BaseUIUtils {
    private BaseUIUtils() {
    }

    /** Deletes the file at path; true when it is gone afterwards. */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) return false;
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
