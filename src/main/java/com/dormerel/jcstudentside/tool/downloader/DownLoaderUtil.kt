/*
 * Queues a file download with the system DownloadManager into the app's external Downloads
 * directory, then records it in DownLoaderManager.downloadList with its id, title and type "FILE".
 * The context is held weakly, so once it has been collected downloadFile does nothing. The
 * notification shows while running and after completion.
 */
package com.dormerel.jcstudentside.tool.downloader

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import java.io.File
import java.lang.ref.WeakReference

/**
 * 다운로드 툴 클래스
 */
class DownLoaderUtil(context: Context) {

    private var weakReference: WeakReference<Context>? = null
    private var downloadId: Long = 0

    init {
        weakReference = WeakReference(context)
    }

    /**
     * 파일 다운로드
     *
     * @param title 알림에 표시될 제목
     * @param url url
     * @param fileName 저장 이름 (비어 있으면 url에서 가져옴)
     */
    fun downloadFile(title: String, url: String, fileName: String) {
        val context = weakReference?.get()
        if (context != null) {
            val request = DownloadManager.Request(Uri.parse(url))

            request.setTitle(title)
            request.setDescription(title)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

            var name = fileName
            if (TextUtils.isEmpty(fileName)) {
                // Unlike getFileNameByUrl, this slice keeps the leading "/" and any query, so
                // ".../f.apk?v=2" gives "/f.apk?v=2".
                name = url.substring(url.lastIndexOf("/"), url.length)
            }

            request.setDestinationUri(Uri.fromFile(File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name)))

            if (DownLoaderManager.downloadManager != null) {
                // enqueue returns the system id; it is stored and listed only when
                // DownLoaderManager.init has run, otherwise the request is dropped.
                downloadId = DownLoaderManager.downloadManager!!.enqueue(request)

                val downloadBean = DownloadBean()

                downloadBean.downloadId = downloadId
                downloadBean.title = title
                downloadBean.downloadType = "FILE"

                DownLoaderManager.downloadList.add(downloadBean)
            }
        }
    }
}
