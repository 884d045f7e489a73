// Stand-in for the ChooseFile file-selection library (com.inks.fileselect, not served here):
// popupChoose opens the system picker (ACTION_GET_CONTENT, any type) at once instead of a popup of
// choices, copies the chosen document into the app's cache folder and hands its path and name to
// the onChooseFileBack on the main thread. The activity must be an androidx ComponentActivity.
package com.inks.fileselect;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class ChooseFile {

    public interface onChooseFileBack {
        void onChooseFileBack(String filePath, String fileName);
    }

    private static final AtomicInteger requests = new AtomicInteger();

    private onChooseFileBack callback;

    public void setOnChooseFileBack(onChooseFileBack callback) {
        this.callback = callback;
    }

    /** anchor, window, inflater and the flag served the library's popup; the picker needs none. */
    public void popupChoose(Activity activity, View anchor, Window window, LayoutInflater inflater,
                            boolean flag) {
        if (!(activity instanceof ComponentActivity)) {
            Log.w("ChooseFile", "needs an androidx ComponentActivity to get the picker's result");
            return;
        }
        ComponentActivity host = (ComponentActivity) activity;
        final AtomicReference<ActivityResultLauncher<String>> launcher = new AtomicReference<>();
        launcher.set(host.getActivityResultRegistry().register(
                "ChooseFile#" + requests.incrementAndGet(),
                new ActivityResultContracts.GetContent(),
                uri -> {
                    launcher.get().unregister();
                    if (uri != null) copyAndReport(host, uri);
                }));
        launcher.get().launch("*/*");
    }

    private void copyAndReport(Activity activity, Uri uri) {
        final ContentResolver resolver = activity.getContentResolver();
        final File dir = new File(activity.getCacheDir(), "chosen");
        new Thread(() -> {
            String path = null;
            String name = displayName(resolver, uri);
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                path = uri.getPath();
            } else {
                File out = new File(dir, name);
                dir.mkdirs();
                try (InputStream in = resolver.openInputStream(uri);
                     OutputStream os = new FileOutputStream(out)) {
                    if (in == null) throw new IOException("cannot open " + uri);
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) os.write(buf, 0, n);
                    path = out.getAbsolutePath();
                } catch (IOException e) {
                    Log.w("ChooseFile", "could not read " + uri, e);
                }
            }
            if (path == null) return;
            final String filePath = path;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) callback.onChooseFileBack(filePath, name);
            });
        }, "ChooseFile-copy").start();
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                    null, null, null)) {
                if (c != null && c.moveToFirst()) name = c.getString(0);
            } catch (RuntimeException e) {
                // no name column: fall back to the last path segment below
            }
        }
        if (name == null || name.isEmpty()) name = uri.getLastPathSegment();
        if (name == null || name.isEmpty()) name = "file";
        return new File(name).getName();
    }
}
