/*
 * Uploads files to UpYun storage through ParallelUploader and reports the stored remote path to a
 * callback supplied by the caller. Each public method creates a new uploader with MD5 checking
 * turned on and stores it in the shared parallelUploader field. It then builds a path from today's
 * year, month and day plus a hash and an extension, and calls a private helper that reads that
 * field to start the upload. The helpers therefore depend on a public method having set the field
 * first. Three abstract callback classes carry the success path, an optional position, a progress
 * percentage and a fixed failure message.
 */
package com.dormerel.jcstudentside.tool

import android.text.TextUtils
import android.util.Log
import com.upyun.library.common.ParallelUploader
import com.upyun.library.utils.UpYunUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 文件上传
 *
 */
object UpYunUntil {

    /**
     * Every public upload method replaces this. The helpers use whichever instance the most recent
     * call stored.
     */
    private var parallelUploader: ParallelUploader? = null //文件上传
    private var SPACE = "your_space"//替换成自己的空间名
    private var OPERATER = "your_operator"//替换成对应的操作员名
    private var PASSWORD = "your_password"//替换成对应个操作员密码
    /**
     * 获取文件MD5值
     * @param file
     * * @return MD5码
     */
    private fun getMD5(file: File): String {
        // Stays null if the algorithm is unavailable or reading fails, and then the method returns
        // an empty string.
        var bi: BigInteger? = null
        try {
            val buffer = ByteArray(8192)
            var len= 0
            val md = MessageDigest.getInstance("MD5")
            val fis = FileInputStream(file)
            // Reads the file in chunks of 8192 bytes until read returns -1. Only the bytes
            // actually read are fed into the digest.
            while (true) {
                len = fis.read(buffer)
                if (len==-1){
                    break
                }
                md.update(buffer, 0, len)
            }
            fis.close()
            val b = md.digest()
            // Signum 1 keeps the value non-negative. toString(16) drops leading zero digits, so
            // the hex string can be shorter than 32 characters.
            bi = BigInteger(1, b)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return bi?.toString(16) ?: ""
    }
    /**
     * 上传作业
     */
    fun parallelUpload(
        uploadFile: File,
        call: ResultCallbackUp
    ) {
        // The password is passed as its UpYunUtils.md5 hash, not as plain text.
        this.parallelUploader = ParallelUploader(
            SPACE,
            OPERATER,
            UpYunUtils.md5(PASSWORD)
        )
        //开启MD5校验
        this.parallelUploader!!.setCheckMD5(true)

        val dateFormatY = SimpleDateFormat("yyyy")
        val dateFormatM = SimpleDateFormat("MM")
        val dateFormatD = SimpleDateFormat("dd")
        val date = Date(System.currentTimeMillis())
        val Y = dateFormatY.format(date)
        val M = dateFormatM.format(date)
        val D = dateFormatD.format(date)

        // The file name is MD5.md5 of the current Date's toString, not of the file content, and
        // the extension is always .png. htmlEncode escapes characters such as &, < and quotes in
        // the path.
        val path = TextUtils.htmlEncode(
            "/xsd/picture/" + Y + "/" + M + "/" + D + "/" + MD5.md5(
                date.toString()
            ) + ".png"
        )

        this.upLoadUpYun(uploadFile, path, call)
    }

    /**
     * 上传作业
     */
    fun parallelUpload1(
        uploadFile: File,
        call: ResultCallbackUp
    ) {
        this.parallelUploader = ParallelUploader(
            SPACE,
            OPERATER,
            UpYunUtils.md5(PASSWORD)
        )
        //开启MD5校验
        this.parallelUploader!!.setCheckMD5(true);

        val dateFormatY = SimpleDateFormat("yyyy")
        val dateFormatM = SimpleDateFormat("MM")
        val dateFormatD = SimpleDateFormat("dd")
        val date = Date(System.currentTimeMillis())
        val Y = dateFormatY.format(date)
        val M = dateFormatM.format(date)
        val D = dateFormatD.format(date)
        val name = uploadFile.name
        var suffix = "mp3"
        try {
            // lastIndexOf finds the final dot, so for song.mp3 it returns 4 and the suffix becomes
            // mp3. A name with no dot gives -1 + 1 = 0, and the whole name becomes the suffix.
            suffix = name.substring(name.lastIndexOf(".") + 1)
        } catch (error: Exception) {
            // Builds the same path as the normal branch, keeping the default mp3 suffix.
            val path = TextUtils.htmlEncode(
                "/jingying/EarlyReading/" + Y + "/" + M + "/" + D + "/" + getMD5(
                    uploadFile
                ) + "." + suffix
            )
            this.upLoadUpYun(uploadFile, path, call)
            return
        }
        // The hash covers the file content, so the same file uploaded twice on the same day gets
        // the same path.
        val path = TextUtils.htmlEncode(
            "/jingying/EarlyReading/" + Y + "/" + M + "/" + D + "/" + getMD5(
                uploadFile
            ) + "." + suffix
        )
        this.upLoadUpYun(uploadFile, path, call)
    }

    /**
     * 上传作业 带进度条回调
     */
    fun parallelUploadProgress(
        uploadFile: File,
        call: ResultCallbackUpProgress
    ) {
        this.parallelUploader = ParallelUploader(
            SPACE,
            OPERATER,
            UpYunUtils.md5(PASSWORD)
        )
        //开启MD5校验
        this.parallelUploader!!.setCheckMD5(true);

        val dateFormatY = SimpleDateFormat("yyyy")
        val dateFormatM = SimpleDateFormat("MM")
        val dateFormatD = SimpleDateFormat("dd")
        val date = Date(System.currentTimeMillis())
        val Y = dateFormatY.format(date)
        val M = dateFormatM.format(date)
        val D = dateFormatD.format(date)
        val name = uploadFile.name
        var suffix = "mp3"
        try {
            // Same suffix rule as parallelUpload1. This method differs only in sending the upload
            // through the helper that also reports progress.
            suffix = name.substring(name.lastIndexOf(".") + 1)
        } catch (error: Exception) {
            val path = TextUtils.htmlEncode(
                "/jingying/EarlyReading/" + Y + "/" + M + "/" + D + "/" + getMD5(
                    uploadFile
                ) + "." + suffix
            )
            this.upLoadUpYunProgress(uploadFile, path, call)
            return
        }
        val path = TextUtils.htmlEncode(
            "/jingying/EarlyReading/" + Y + "/" + M + "/" + D + "/" + getMD5(
                uploadFile
            ) + "." + suffix
        )
        this.upLoadUpYunProgress(uploadFile, path, call)
    }

    /**
     * 上传作业
     */
    fun parallelUploadForPosition(
        uploadFile: File,
        call: ResultCallbackUpForPosition,
        position: Int
    ) {
        this.parallelUploader = ParallelUploader(
            SPACE,
            OPERATER,
            UpYunUtils.md5(PASSWORD)
        )
        //开启MD5校验
        this.parallelUploader!!.setCheckMD5(true);

        val dateFormatY = SimpleDateFormat("yyyy")
        val dateFormatM = SimpleDateFormat("MM")
        val dateFormatD = SimpleDateFormat("dd")
        val date = Date(System.currentTimeMillis())
        val Y = dateFormatY.format(date)
        val M = dateFormatM.format(date)
        val D = dateFormatD.format(date)

        // Unlike parallelUpload, the name here is the content hash from getMD5. The position is
        // passed unchanged to the callback.
        val path = TextUtils.htmlEncode(
            "/xsd/picture/" + Y + "/" + M + "/" + D + "/" + getMD5(
                uploadFile
            ) + ".png"
        )

        this.upLoadUpYunForPosition(uploadFile, path, call, position)
    }

    /**
     * 上传至云
     */
    private fun upLoadUpYun(
        uploadFile: File,
        path: String,
        call: ResultCallbackUp) {
        // On success the callback receives the path this object built, not anything taken from the
        // response. On failure the error is logged, and callers see only the fixed message 上传失败.
        parallelUploader!!.upload(uploadFile, path, null
        ) { isSuccess, response, error ->
            if (isSuccess) {
                call.onResponse(path);
                //上传成功
            } else {
                //上传失败
                Log.d("czlkclxzkcxz", error.toString())
                call.onError("上传失败");
            }
        }
    }

    /**
     * 上传至云
     */
    private fun upLoadUpYunProgress(
        uploadFile: File,
        path: String,
        call: ResultCallbackUpProgress) {
        parallelUploader!!.upload(uploadFile, path, null
        ) { isSuccess, response, error ->
            if (isSuccess) {
                call.onResponse(path);
                //上传成功
            } else {
                //上传失败
                Log.d("czlkclxzkcxz", error.toString())
                call.onError("上传失败");
            }
        }
        // Reports whole percentages: 512 of 2048 bytes gives 100 * 512 / 2048 = 25. The listener
        // is attached after upload has been called.
        parallelUploader!!.setOnProgressListener { progress, total ->
            call.onProgress((100 * progress / total).toInt())
        }
    }

    /**
     * 上传至云
     */
    private fun upLoadUpYunForPosition(
        uploadFile: File,
        path: String,
        call: ResultCallbackUpForPosition,
        position: Int
    ) {
        parallelUploader!!.upload(uploadFile, path, null
        ) { isSuccess, response, error ->
            if (isSuccess) {
                call.onResponse(path, position);
                //上传成功
            } else {
                //上传失败
                Log.d("czlkclxzkcxz", error.toString())
                call.onError("上传失败");
            }
        }
    }

    /**
     * Subclasses receive onResponse with the remote path on success and onError with a fixed
     * message on failure.
     */
    abstract class ResultCallbackUp {
        abstract fun onResponse(response: String)
        abstract fun onError(request: String)
    }

    /**
     * Like ResultCallbackUp, but onResponse also returns the position that was given to
     * parallelUploadForPosition.
     */
    abstract class ResultCallbackUpForPosition {
        abstract fun onResponse(response: String, position: Int)
        abstract fun onError(request: String)
    }

    /**
     * Adds onProgress, which receives the integer percentages computed in upLoadUpYunProgress.
     */
    abstract class ResultCallbackUpProgress {
        abstract fun onResponse(response: String)
        abstract fun onProgress(progress: Int)
        abstract fun onError(request: String)
    }

}
