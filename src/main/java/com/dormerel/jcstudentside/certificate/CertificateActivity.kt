/*
 * Loads the student's certificates for a class and the student's profile through two encrypted
 * POSTs that run independently. The certificates are listed with CertAdapter. Tapping one opens a
 * preview overlay and stores its image URL in url, and the save button later reads url to build a
 * local path. If that file is missing, FileDownloader fetches it into the external cache and it is
 * inserted into the gallery. If the file already exists, the download is skipped and only a
 * media-scan broadcast is sent.
 */
package com.dormerel.jcstudentside.certificate

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.certificate.adapter.CertAdapter
import com.dormerel.jcstudentside.certificate.model.CertBean
import com.dormerel.jcstudentside.model.person.PersonBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.downloader.DownLoaderManager
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request
import java.io.File

class CertificateActivity : BaseKtActivity() {
    /**
     * This is the image URL of the certificate most recently passed to the preview callback, and
     * it is empty until then. The save button uses it both as the download source and to derive
     * the file name.
     */
    var url = ""
    override fun setLayout(): Int {
        return R.layout.activity_certificate
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_certificate_back).setOnClickListener {
            finish()
        }
        // Tapping the preview overlay hides it.
        findViewById<RelativeLayout>(R.id.rl_snl_i).setOnClickListener {
            findViewById<RelativeLayout>(R.id.rl_snl_i).visibility = View.GONE
        }
        findViewById<Button>(R.id.btn_c_save).setOnClickListener {
            // The target path is <external cache>/jinChuanDownload/<name derived from url>.
            // Because of `!!`, the click throws if externalCacheDir is null.
            val path = externalCacheDir!!.path + "/jinChuanDownload/" + DownLoaderManager.getFileNameByUrl(url)
            Log.d("CertificateTag", path)
            // Initializes FileDownloader with this context before getImpl() is called below, and
            // repeats this on every click.
            FileDownloader.setup(this)
            // File existence is the only check. An existing file at this path is treated as
            // already saved.
            if (!DownLoaderManager.fileIsExists(path)) {
                // setPath(path, false) treats path as a file, not a directory.
                // setForceReDownload(true) makes the library fetch again instead of reusing a
                // finished task for the same URL and path.
                FileDownloader.getImpl().create(url)
                        .setPath(path, false)
                        .setForceReDownload(true)
                        .setListener(object : FileDownloadListener() {
                            override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                            }

                            override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                            }

                            override fun completed(task: BaseDownloadTask?) {
                                // Copies the downloaded file into the MediaStore images
                                // collection. The broadcast that follows asks the media scanner to
                                // index the cached file itself.
                                MediaStore.Images.Media.insertImage(contentResolver, path, "获得奖状", "奖状")
                                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                intent.data = Uri.fromFile(File(path))
                                sendBroadcast(intent)
                                ToastUtil.showLongToastCenter("图片以保存至相册")
                                findViewById<RelativeLayout>(R.id.rl_snl_i).visibility = View.GONE
                            }

                            override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                            }

                            // Deletes the partial file, so the next click takes the download
                            // branch again instead of finding a broken file and treating it as
                            // saved.
                            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                                try {
                                    File(path).delete()
                                } catch (e: Exception) {
                                }
                            }

                            override fun warn(task: BaseDownloadTask?) {

                            }
                        }).start()
            } else {
                // Because the file already exists, this branch sends only the scanner broadcast,
                // closes the overlay and shows the toast.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(File(path))
                sendBroadcast(intent)
                findViewById<RelativeLayout>(R.id.rl_snl_i).visibility = View.GONE
                ToastUtil.showLongToastCenter("图片以保存至相册")
            }
        }
    }

    override fun initData() {
        val data = JsonObject()
        // The "id" intent extra is sent as class_guid.
        data.addProperty("class_guid", intent.getStringExtra("id"))
        // UtilEncryption.encryption builds the request body from the endpoint name and the JSON.
        // The reply is parsed into CertBean.
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.certificateStudent,
                UtilEncryption.encryption(Constant.certificateStudent, data, this), object : ResultCallback<CertBean>() {
            override fun onResponse(response: CertBean) {
                // An empty result shows the no-data frame. A new adapter is still attached either
                // way, with zero rows in the empty case.
                if (response.resultData.size == 0) {
                    findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
                } else {
                    findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                }
                val view = findViewById<RecyclerView>(R.id.rv_c)
                view.adapter = CertAdapter(this@CertificateActivity, response.resultData, object : CertAdapter.SnlCallBack() {
                    override fun call(s: String) {
                        url = s
                        // The url field is updated before this check. The preview image is loaded
                        // only when the overlay is hidden, so a call while it is already visible
                        // leaves the shown image as it was.
                        if (findViewById<RelativeLayout>(R.id.rl_snl_i).visibility == View.GONE) {
                            findViewById<RelativeLayout>(R.id.rl_snl_i).visibility = View.VISIBLE
                            Glide.with(this@CertificateActivity).load(s)
                                    .into(findViewById<ImageView>(R.id.iv_snl_i))
                        }
                    }
                })
            }

            // Failures are ignored, so the list and the no-data frame keep whatever state they
            // had.
            override fun onError(request: Request, exception: Exception) {

            }
        })
        // This second request is independent of the first. Its body comes from encryption1 with
        // the "js" argument, and the reply fills the name and signature views.
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.getStuUserInfo,
                UtilEncryption.encryption1(Constant.getStuUserInfo, "js", this), object : ResultCallback<PersonBean>() {
            override fun onResponse(response: PersonBean) {
                findViewById<TextView>(R.id.tv_cert_name).text = response.resultData.nickname
                findViewById<TextView>(R.id.tv_cert_sign).text = response.resultData.signature
            }

            // Failures are ignored, so the name and signature views keep their layout text.
            override fun onError(request: Request, exception: Exception) {

            }
        })
    }
}
