/*
 * Holds process-wide download state in a companion object: the system DownloadManager, set by
 * init, and the list of queued downloads that DownLoaderUtil appends to. init must run first;
 * until then downloadManager is null and queued requests are skipped. It also has helpers to
 * derive a file name and test for a file.
 */
package com.dormerel.jcstudentside.tool.downloader

import android.app.DownloadManager
import android.content.Context
import java.io.File

/**
 *다운로드 관리자 도구류
 */
class DownLoaderManager {
    companion object {
        var downloadManager: DownloadManager? = null
        var downloadList: MutableList<DownloadBean> = ArrayList()
        /**
         * 다운로드 관리자 초기화
         *
         */
        fun init(context: Context) {
            downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }

        /**
         * url에서 파일 이름 가져오기
         */
        fun getFileNameByUrl(url: String): String {
            var filename = url.substring(url.lastIndexOf("/") + 1)
            filename=filename.substring(0,if (filename.indexOf("?")==-1)filename.length else filename.indexOf("?"))
            return filename
        }
        /**
         * 이 파일이 있는지를 판단
         * strFile : 로컬 파일의 경로를 계산
         */
        fun fileIsExists(strFile: String): Boolean {
            try {
                val f = File(strFile)
                if (!f.exists()) {
                    return false
                }

            } catch (e: Exception) {
                return false
            }

            return true
        }

    }
}
