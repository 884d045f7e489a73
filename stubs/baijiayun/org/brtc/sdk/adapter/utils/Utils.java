// Stand-in for the BRTC SDK's Utils (org.brtc.sdk, not served here): runs a task on the main thread.
package org.brtc.sdk.adapter.utils;

import android.os.Handler;
import android.os.Looper;

public final class Utils {
    private Utils() {
    }

    /** Runs task now when on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
