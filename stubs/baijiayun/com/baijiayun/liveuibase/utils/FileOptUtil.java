// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, not served here; a live-video SDK is
// not rebuilt):
// the MIME type of a file name, by its extension.
package com.baijiayun.liveuibase.utils;

import android.webkit.MimeTypeMap;

import java.net.URLConnection;
import java.util.Locale;

public final class FileOptUtil {
    private FileOptUtil() {
    }

    /** The type MimeTypeMap gives the extension, else the JDK's guess, else application/octet-stream. */
    public static String getMimeType(String fileName) {
        String type = null;
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0) {
            String ext = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        if (type == null && fileName != null) type = URLConnection.guessContentTypeFromName(fileName);
        return type != null ? type : "application/octet-stream";
    }
}
