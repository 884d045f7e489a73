/*
 * Shows a lesson's contact image fetched by lesson id, and after the user confirms, saves that
 * image to the gallery and opens a WeChat mini program page for the lesson. initData posts the lid
 * taken from the launching intent. Its response callback fills url and loads the image into the
 * view. The download button's handler later reads both url and lid, so these shared fields carry
 * state from the network reply to the click. On confirm, the image is downloaded to the external
 * cache only when no file exists at the save path; in either case a gallery scan follows and
 * WeChat is launched.
 */
package com.dormerel.jcstudentside.course

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.Button
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.course.bean.SignUpBean
import com.dormerel.jcstudentside.payLesson.Until
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.downloader.DownLoaderManager
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import okhttp3.Request
import java.io.File

class SignUpActivity:BaseKtActivity() {

    /**
     * Full image address, built as Constant.mainImageUrl plus the server's image_url. It stays
     * empty until the response arrives, and the save path's file name is derived from it.
     */
    var url = ""
    /**
     * Lesson id from the launching intent, used both as the request body property and in the mini
     * program path's query string.
     */
    var lid = ""

    override fun initView() {
        findViewById<ImageView>(R.id.iv_su_back).setOnClickListener {
            this.finish()
        }
        findViewById<Button>(R.id.btn_su_download).setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("提示")
            builder.setMessage(Constant.appName + "想要打开微信")
            builder.setNegativeButton("取消") { dialog, which ->
                dialog.cancel()
            }
            // Only the positive button does any work. The save path puts the file in a
            // jinChuanDownload folder under the app's external cache, named by
            // DownLoaderManager.getFileNameByUrl(url).
            builder.setPositiveButton("确定") { dialog, which ->
                val savePath =
                    externalCacheDir!!.path + "/jinChuanDownload/" + DownLoaderManager.getFileNameByUrl(
                        url
                    )
                // FileDownloader is set up with this context before getImpl() is called.
                FileDownloader.setup(this)
                // When a file already exists, the network is skipped and control goes straight to
                // the scan-and-launch branch below, so a repeat tap does not download again.
                if (DownLoaderManager.fileIsExists(savePath).not()) {
                    // Passing false to setPath treats savePath as the target file rather than a
                    // folder. Forced re-download keeps the library from reusing an earlier task
                    // record for the same url and path.
                    FileDownloader.getImpl().create(url).setPath(savePath, false)
                        .setForceReDownload(true)
                        .setListener(object : FileDownloadListener() {
                            // The progress, warn, paused and pending callbacks are empty, so
                            // nothing is shown while the download runs.
                            override fun progress(
                                task: BaseDownloadTask?,
                                soFarBytes: Int,
                                totalBytes: Int
                            ) {
                            }

                            override fun warn(task: BaseDownloadTask?) {}

                            override fun paused(
                                task: BaseDownloadTask?,
                                soFarBytes: Int,
                                totalBytes: Int
                            ) {
                            }

                            override fun pending(
                                task: BaseDownloadTask?,
                                soFarBytes: Int,
                                totalBytes: Int
                            ) {
                            }

                            override fun completed(task: BaseDownloadTask) {
                                // Copies the finished file into the device image store with a
                                // title and description; the broadcast below then asks the media
                                // scanner to index the cached file itself.
                                MediaStore.Images.Media.insertImage(contentResolver, savePath,"今题老师","微信二维码")
                                //发送广播通知系统图库更新
                                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                val uri = Uri.fromFile(File(savePath))
                                intent.data = uri
                                sendBroadcast(intent)
                                ToastUtil.showLongToastCenter("图片以保存至相册")
                                // The mini program is launched only after the save steps finish,
                                // and only when Until.isWeixinAvilible returns true; otherwise a
                                // toast is shown instead.
                                if (Until.isWeixinAvilible(this@SignUpActivity)) {
                                    val api =  WXAPIFactory.createWXAPI(this@SignUpActivity, "wx0000000000000000") //初始化微信api

                                    val req =  WXLaunchMiniProgram.Req()

                                    req.userName = "gh_000000000000"// 填小程序原始id

                                    // For lid 42 the path becomes
                                    // /pages/link/lesson/index?lid=42&type=lesson.
                                    req.path =  "/pages/link/lesson/index?lid=${lid}&type=lesson"                 //拉起小程序页面的可带参路径

                                    api.sendReq(req)
                                } else {
                                    ToastUtil.showLongToast("您尚未安装微信")
                                }
                            }

                            // A failed download removes any partial file, so the fileIsExists
                            // check on the next tap does not take it for a finished one.
                            // Exceptions from the delete are swallowed, and no message is shown.
                            override fun error(task: BaseDownloadTask, e: Throwable?) {
                                try {
                                    File(savePath).delete()
                                } catch (ex: Exception) {
                                }
                            }

                        }).start()
                } else {
                    //发送广播通知系统图库更新
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    // Same steps as the completed callback except the image-store insert, which
                    // runs only right after a fresh download.
                    val uri = Uri.fromFile(File(savePath))
                    intent.data = uri
                    sendBroadcast(intent)
                    ToastUtil.showLongToastCenter("图片以保存至相册")
                    if (Until.isWeixinAvilible(this@SignUpActivity)) {
                        val api =  WXAPIFactory.createWXAPI(this@SignUpActivity, "wx0000000000000000") //初始化微信api

                        val req =  WXLaunchMiniProgram.Req()

                        req.userName = "gh_000000000000"// 填小程序原始id

                        req.path =  "/pages/link/lesson/index?lid=${lid}&type=lesson"                 //拉起小程序页面的可带参路径

                        api.sendReq(req)
                    } else {
                        ToastUtil.showLongToast("您尚未安装微信")
                    }
                }
            }
            // A new dialog is built on every tap of the button.
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    override fun initData() {
        // The lid string extra is read here and sent as the only property of the request body.
        lid = intent.getStringExtra("lid")!!

        val jsonObject = JsonObject()

        jsonObject.addProperty("lid", lid)

        // The JSON body and the endpoint name go through UtilEncryption.encryption, and its result
        // is what gets posted to mainUrl plus the endpoint; the reply is parsed into SignUpBean.
        OkHttpManagerKt.postAsyncNoDialog(
            this, Constant.mainUrl + Constant.getLessonContactImg,
            UtilEncryption.encryption(Constant.getLessonContactImg, jsonObject, this),
            object : ResultCallback<SignUpBean>() {
                // Errors are ignored, leaving url empty and the image view unchanged.
                override fun onError(request: Request, exception: Exception) {}

                override fun onResponse(response: SignUpBean) {
                    // Setting url here is what the download handler relies on, since it builds
                    // both the save path and the download request from this value.
                    url = Constant.mainImageUrl+response.resultData.image_url
                    Glide.with(this@SignUpActivity).load(Constant.mainImageUrl+response.resultData.image_url).into(findViewById<ImageView>(R.id.iv_sign_up))
                }
            })
    }

    override fun setLayout(): Int {
        return R.layout.activity_sign_up
    }

}
