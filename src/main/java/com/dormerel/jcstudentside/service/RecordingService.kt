/*
 * Runs one microphone recording per service lifetime. The first start command creates an AAC file
 * named by time, saves its path, prepares and starts a MediaRecorder, then posts a loop on the
 * main looper that polls amplitude every 200 ms. Later start commands do nothing while a recorder
 * exists. onDestroy ends the loop before stopping and releasing the recorder.
 */
package com.dormerel.jcstudentside.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.io.File
import kotlin.math.log10

/**
 * Records the microphone from start until stop. The file's path is stored under "audio_path" in the
 * "sp_name_audio" preferences, and the loudness (dB) is broadcast as "count" on "com.Recording".
 */
class RecordingService : Service() {
    private var recorder: MediaRecorder? = null
    private val handler = Handler(Looper.getMainLooper())
    private val level = object : Runnable {
        override fun run() {
            // A null recorder ends the loop without posting it again.
            val amplitude = recorder?.maxAmplitude ?: return
            // Converts peak amplitude to decibels relative to 1, e.g. 20·log10(1000) = 60.0.
            // Values of 0 or 1 give 0.0, which also keeps log10 away from zero.
            val db = if (amplitude > 1) 20 * log10(amplitude.toDouble()) else 0.0
            sendBroadcast(Intent("com.Recording").setPackage(packageName).putExtra("count", db))
            handler.postDelayed(this, 200)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (recorder == null) {
            // Falls back to internal storage when the external music directory is unavailable. The
            // name carries the start time in milliseconds.
            val file = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: filesDir, "record_${System.currentTimeMillis()}.aac")
            getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE).edit().putString("audio_path", file.absolutePath).apply()
            recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
            handler.post(level)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Cancels the pending 200 ms poll before the recorder is stopped and released, so no
        // further level broadcasts are queued.
        handler.removeCallbacks(level)
        recorder?.run {
            try {
                stop()
            } catch (e: RuntimeException) {
                // stopped before any audio arrived: the file is left empty
            }
            release()
        }
        recorder = null
        super.onDestroy()
    }
}
