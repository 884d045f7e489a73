/*
 * Turns a button into a hold-to-record control. A press calls start(), which creates a timestamped
 * .aac file and starts a MediaRecorder on the microphone. Lifting the finger calls finish(true),
 * which stops the recorder and passes the elapsed seconds and the file path to the listener. A
 * cancelled gesture also ends the recording but reports nothing. The recorder field is the shared
 * state: it is non-null only while a recording runs, so a finish() on an idle button returns at
 * once.
 */
package com.dormerel.jcstudentside.base.view.rcord;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.appcompat.widget.AppCompatButton;
import java.io.File;
import java.io.IOException;

/**
 * Press and hold to record from the microphone; on release the listener gets the length (seconds)
 * and the file.
 */
public class AudioRecorderButton extends AppCompatButton {

    public interface onAudioFinishRecorderListener {
        void onStart();

        void onFinish(float seconds, String filePath);
    }

    /**
     * Optional; while it is null, every callback is skipped but recording still works.
     */
    private onAudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private File file;
    /**
     * Taken from elapsedRealtime, so changes to the wall clock during a take do not skew the
     * reported length.
     */
    private long startTime;

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioFinishRecorderListener(onAudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                // Returning true for the press keeps this gesture's later UP and CANCEL events
                // coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
                finish(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finish(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void start() {
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // Falls back to the cache directory when the external music directory is unavailable; the
        // millisecond timestamp gives each take its own file name.
        file = new File(dir == null ? getContext().getCacheDir() : dir, "dialogue_" + System.currentTimeMillis() + ".aac");
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
            recorder = new MediaRecorder();
            // MediaRecorder needs the source, then the format, then the encoder, then the output
            // file, all before prepare() and start(); a different order throws
            // IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // A null recorder marks the failure, so the matching finish() returns early and the
            // listener never gets onStart.
            recorder = null;
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        setText("松开 结束");
        if (listener != null) {
            listener.onStart();
        }
    }

    private void finish(boolean keep) {
        if (recorder == null) {
            return;
        }
        try {
            // stop() throws a RuntimeException when no valid audio was captured, for example on a
            // very short press; the take is then dropped, but the recorder is still released
            // below.
            recorder.stop();
        } catch (RuntimeException e) {
            keep = false;
        }
        recorder.release();
        recorder = null;
        setText("按住 说话");
        // For example, a press at 10 000 ms and a release at 12 500 ms give 2500 / 1000f = 2.5
        // seconds.
        float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
        if (keep && listener != null) {
            listener.onFinish(seconds, file.getAbsolutePath());
        }
    }
}
