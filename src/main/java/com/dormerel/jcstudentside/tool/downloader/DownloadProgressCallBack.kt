package com.dormerel.jcstudentside.tool.downloader

/**
 * 다운로드 진행상황을 얻고 설치 과정 콜백
 */
interface DownloadProgressCallBack {
    /**
     * 다운로드 진행률을 얻습니다.
     * @param progress
     */
    fun downloadProgress(progress: Int)

    /**
     * 다운로드 중 이상
     * @param e
     */
    fun downloadException(e: String)

    /**
     * 설치가 시작됩니다.
     * @param path
     */
    fun onInstallStart(path: String)
}
