// Stand-in for the UpYun Android upload SDK (com.upyun.library, not served here):
// told once an upload has ended, on the main thread.
package com.upyun.library.listener;

public interface UpCompleteListener {
    /** response is the server's reply body (null when none came); error is null on success. */
    void onComplete(boolean isSuccess, String response, Exception error);
}
