// Stand-in for the Toaster/ToastUtils library (com.hjq.toast, not served here): shows the text with
// android.widget.Toast, on the main thread. The Application must call ToastUtils.init(this) first;
// before that, show() only logs the text.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public final class ToastUtils {

    private static Application application;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) return;
        final Application app = application;
        if (app == null) {
            Log.w("ToastUtils", "init(Application) was not called; not shown: " + text);
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(
                    () -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }
    }
}
