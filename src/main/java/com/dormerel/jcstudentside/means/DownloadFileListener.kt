/*
 * Drives the loading dialog while a document downloads, then opens it in the QbSdk file reader and
 * reports the open to the server. The activity supplies the target path and, at completion time,
 * the guid to report. On failure the partial file is removed, so the activity's existence check
 * does not later treat it as a finished download.
 */
package com.dormerel.jcstudentside.means

import android.content.Context
import android.util.Log

import com.baijiayun.liveuibase.utils.BaseUIUtils
import com.google.gson.JsonObject
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.ui.view.dialog.LoadingDialog
import com.tencent.smtt.sdk.QbSdk

class DownloadFileListener(
    private val loadingDialog: LoadingDialog,
    private val context: Context,
    private val uri: String, private val activity: MeansTreasureVideoActivity
) :
    FileDownloadListener() {
    override fun pending(
        task: BaseDownloadTask?,
        soFarBytes: Int,
        totalBytes: Int
    ) {

    }

    override fun completed(task: BaseDownloadTask?) {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        val readerParams = HashMap<String, String>()
        readerParams["style"] = "1"
        readerParams["local"] = "true"
        QbSdk.openFileReader(context, uri, readerParams
        ) { atr -> Log.d("cxklzkcxzc", atr) }
        val json = JsonObject()
        // sGuid is read now, not when the download started, so it reflects whichever detail was
        // loaded last.
        json.addProperty("source_guid", activity.sGuid)
        OkHttpManagerKt.postAsync1(
            context,
            Constant.mainUrl + Constant.sourceClick,
            UtilEncryption.encryption(
                Constant.sourceClick,
                json,
                context
            ),
            CompletedCallback()
        )
    }

    override fun paused(
        task: BaseDownloadTask?,
        soFarBytes: Int,
        totalBytes: Int
    ) {
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        try {
            // Deletion failures are swallowed; the dialog is still dismissed.
            BaseUIUtils.deleteFile(uri)
        } catch (e: Exception) {
        }
        if (loadingDialog.isShowing) loadingDialog.dismiss()
    }

    override fun progress(
        task: BaseDownloadTask?,
        soFarBytes: Int,
        totalBytes: Int
    ) {
        // Widened to Long because soFarBytes * 100 overflows Int above about 21 MB; 512000 of
        // 2048000 bytes gives 25.
        val percent = (soFarBytes.toLong() * 100 / totalBytes).toInt()
        loadingDialog.setLoadMsg("文件打开中" + percent + "%")
    }

    override fun warn(task: BaseDownloadTask?) {

    }

}
