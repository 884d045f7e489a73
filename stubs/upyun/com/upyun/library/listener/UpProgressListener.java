// Stand-in for the UpYun Android upload SDK (com.upyun.library, not served here):
// told how many bytes of the file have been sent, on the main thread.
package com.upyun.library.listener;

public interface UpProgressListener {
    void onRequestProgress(long bytesWritten, long contentLength);
}
