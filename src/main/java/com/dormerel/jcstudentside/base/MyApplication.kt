/*
 * Application class that stores itself in the static context1 at start-up, then starts the toast,
 * player and download helpers. The companion's helpers work from context1 or from a context passed
 * in: a network check, hiding the keyboard, and back-end records. Every record goes through
 * record, which posts the output of UtilEncryption.encryption to Constant.mainUrl plus the
 * endpoint name. It tells an optional MainCallBack whether the answer carried ServerNo 200.
 */
package com.dormerel.jcstudentside.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.view.inputmethod.InputMethodManager
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.downloader.DownLoaderManager
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.gson.JsonObject
import com.hjq.toast.ToastUtils
import com.liulishuo.filedownloader.FileDownloader
import okhttp3.Request

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, because the companion helpers read context1 and a lateinit
        // property throws if it is read before it is assigned.
        context1 = this
        ToastUtils.init(this)
        ExoPlayerFactory.init(this)
        DownLoaderManager.init(this)
    }

    /** Told whether a record call reached the back end. */
    abstract class MainCallBack {
        abstract fun callback(isSuccess: Boolean)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context1: Context

        /** Whether the floating media window is showing. */
        var mediaFloatShow = false

        /** Starts the outside SDKs; called once the user has accepted the privacy agreement. */
        fun onInit() {
            FileDownloader.setup(context1)
        }

        fun isOnline(): Boolean {
            val manager = context1.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network this gives null, which counts as offline.
            return manager.activeNetworkInfo?.isConnected == true
        }

        fun hideInput(activity: Activity) {
            // When nothing has focus there is no window token to hide the keyboard from.
            val view = activity.currentFocus ?: return
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }

        /** Records a user action (its guid, description and tag) at the back end. */
        fun setTagRecord(guid: String, describe: String, tag: String) {
            val param = JsonObject()
            param.addProperty("guid", guid)
            param.addProperty("describe", describe)
            param.addProperty("tag", tag)
            // No callback, so the result of this record is never reported.
            record(context1, "setTagRecord", param, null)
        }

        /** Marks today's task of [type] (e.g. "PRACTICE") done. */
        fun completeTask(context: Context, callBack: MainCallBack, type: String) {
            val param = JsonObject()
            param.addProperty("type", type)
            record(context, "completeTask", param, callBack)
        }

        /** Signs the user in for today. */
        fun setSign(context: Context, callBack: MainCallBack) {
            // Sends an empty parameter object; the endpoint name alone says what the action is.
            record(context, "setSign", JsonObject(), callBack)
        }

        /** Records how far (percent) a video was watched. */
        fun recordVideoViewed(context: Context, callBack: MainCallBack, percentage: Int, sourceGuid: String) {
            val param = JsonObject()
            param.addProperty("source_guid", sourceGuid)
            param.addProperty("percentage", percentage)
            record(context, "recordVideoViewed", param, callBack)
        }

        private fun record(context: Context, endpoint: String, param: JsonObject, callBack: MainCallBack?) {
            OkHttpManagerKt.postAsyncNoDialog(context, Constant.mainUrl + endpoint,
                UtilEncryption.encryption(endpoint, param, context), object : ResultCallback<MainBean>() {
                    override fun onResponse(response: MainBean) {
                        // Any ServerNo other than 200 reports false, the same as a network error
                        // below; a null callback drops the result.
                        callBack?.callback(response.serverNo == 200)
                    }

                    override fun onError(request: Request, exception: Exception) {
                        callBack?.callback(false)
                    }
                })
        }
    }
}
