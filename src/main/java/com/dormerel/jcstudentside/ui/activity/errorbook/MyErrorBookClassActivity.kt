/*
 * Lists the questions in one error-book folder, given by the "id" intent extra and filtered by a
 * time_type picked from a tab row, and lets the user add entries with a photo. The list reloads
 * through upData when a tab is chosen, in onResume and when the add popup closes, using myChoose
 * each time to pick the time_type. Adding a photo runs through onActivityResult: the chosen image
 * is cropped square into Crop.png in the external cache directory. That file is uploaded with
 * UpYunUntil, and the response string goes back to the add popup. isTopOrBottom and imageUri carry
 * state between these steps.
 */
package com.dormerel.jcstudentside.ui.activity.errorbook

import android.Manifest
import android.content.ClipData
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.EnvironmentCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.errorbook.ErrorBookClassTopAdapter
import com.dormerel.jcstudentside.adapter.errorbook.MyErrorBookClassBottomAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.errorbook.MyErrorListBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.pop.CameraPopWindow
import com.dormerel.jcstudentside.ui.pop.errorbook.AddMyErrorBookWindow

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.Request

class MyErrorBookClassActivity : BaseKtActivity() {
    /**
     * This is the popup for adding an entry. Its callback starts the photo flow, its dismiss
     * listener refreshes the list, and upload results are passed back into it.
     */
    private lateinit var pop: AddMyErrorBookWindow
    /**
     * These are time_type values indexed by tab position. myChoose keeps the last index so reloads
     * keep the chosen filter; it starts at 0, which is "7", the same value initData loads first.
     */
    private val data = arrayListOf("7", "30", "180", "360", "999")
    private val isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    /**
     * These are the request codes for the crop, album and camera activities, and onActivityResult
     * branches on them, so they must stay distinct.
     */
    private val cropRequestCode = 0x01
    private var photoFile: File? = null
    private var photo = 0
    private var bitmapUp: Bitmap? = null
    private val albumCode = 0x02
    private var pop1: CameraPopWindow? = null
    private val cameraRequestCode = 0x03
    /**
     * This holds the camera output Uri until the capture returns. startPhotoZoom then replaces it
     * with the Uri of the crop output file, which the crop branch decodes.
     */
    private var imageUri: Uri? = null
    private var takePhotoName = ""
    /**
     * A value of 1 sends the uploaded image result to addData1 and any other value to addData2.
     * The add popup callback sets it before the camera chooser opens.
     */
    private var isTopOrBottom = 1
    private var myChoose = 0
    override fun setLayout(): Int {
        return R.layout.activity_my_error_book_class
    }

    override fun initView() {
        val activity = this
        findViewById<ImageView>(R.id.iv_error_book_class_back).setOnClickListener { finish() }

        // The storage permission request is not awaited: the camera/album chooser is shown
        // straight after it, whatever the user answers.
        val callBack = object : AddMyErrorBookWindow.MyErrorBookCallBack(){
            override fun call(i: Int) {
                isTopOrBottom = i
                if (ActivityCompat.checkSelfPermission(this@MyErrorBookClassActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this@MyErrorBookClassActivity, permissions, code)
                }
                pop1 = CameraPopWindow(this@MyErrorBookClassActivity, itemsOnClick1 )
                pop1!!.showAtLocation(window.decorView, Gravity.BOTTOM,0,0)
            }
        }
        // The !! makes the activity throw if the "id" extra is missing; upData sends the same
        // extra as folder_guid.
        pop = AddMyErrorBookWindow(this,callBack,intent.getStringExtra("id")!!)
        // Restores the dimmed background and reloads with the current filter, so entries added
        // through the popup appear once it closes.
        pop.setOnDismissListener {
            pop.backgroundAlpha(activity, 1f)
            upData(data[myChoose])
        }
        findViewById<ImageView>(R.id.iv_my_error_book_add).setOnClickListener {
            // Dims the window to half opacity while the popup is open; the dismiss listener sets
            // it back to 1.
            pop.backgroundAlpha(activity, 0.5f)
            pop.showAsDropDown(it)
        }
    }

    override fun initData() {
        findViewById<RecyclerView>(R.id.rv_error_book_class).adapter =
            ErrorBookClassTopAdapter(this@MyErrorBookClassActivity, object :
                ErrorBookClassTopAdapter.ErrorBookTimeCallBack() {
                override fun call(i: Int) {
                    myChoose = i
                    upData(data[i])
                }
            })
        upData("7")
    }

    /**
     * Reloads whenever the activity returns to the foreground, for example after the camera, album
     * or crop screen closes.
     */
    override fun onResume() {
        super.onResume()
        upData(data[myChoose])
    }
    /**
     * Posts one request for page 1 with up to 99 questions of the folder and replaces the bottom
     * adapter with the result. onError is empty, so a failure keeps the old list. No empty-state
     * view is toggled on this screen.
     */
    private fun upData(time: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("time_type", time)
        jsonObject.addProperty("folder_guid", intent.getStringExtra("id"))
        jsonObject.addProperty("page", "1")
        jsonObject.addProperty("limit", "99")
        val url = Constant.myErrorQuestionList
        val params = UtilEncryption.encryption(url,jsonObject,this)
        val trueUrl = Constant.mainUrl + url
        OkHttpManagerKt.postAsync(this,trueUrl,params,object : ResultCallback<MyErrorListBean>(){
            override fun onResponse(response: MyErrorListBean) {
                findViewById<RecyclerView>(R.id.rv_error_book_class_bottom).adapter = MyErrorBookClassBottomAdapter(
                    this@MyErrorBookClassActivity, response.resultData.data,
                )
            }

            override fun onError(request: Request, exception: Exception) {
            }
        },"加载中")
    }



    /**
     * Handles the three buttons of the camera popup; any other view id is ignored.
     */
    private val itemsOnClick1: View.OnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.item_pop_camera -> {
                // The camera needs both camera and storage permission. If either is missing, it
                // asks for both with request code 300, and nothing reopens the camera afterwards,
                // so the user must tap again.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    openCamera()
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        300
                    )
                }
            }
            R.id.item_pop_photo -> {
                openSysAlbum()
            }
            R.id.item_pop_cancel -> {
                if (pop1 != null) {
                    pop1!!.dismiss()
                }
            }
        }
    }

    // 打开自带相机
    private fun openCamera() {
        // 判断是否有相机
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app handles the capture intent, nothing is started and no result arrives.
        if (captureIntent.resolveActivity(packageManager) != null) {

            var uri: Uri? = null

            // On Android 10+, createImageUri inserts an empty MediaStore row to receive the photo.
            // Below that, a timestamped file in the app pictures directory is used, shared through
            // the "<package>.fileprovider" FileProvider on Android 7+ or as a file Uri on older
            // versions.
            if (isAndroidQ) {
                // 适配android 10
                uri = createImageUri()
            } else {
                try {
                    photoFile = createImageFile()!!
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (photoFile != null) {
                    bitmapUp = BitmapFactory.decodeFile(photoFile!!.absolutePath)
                    uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            this,
                            "$packageName.fileprovider",
                            photoFile!!
                        )
                    } else {
                        Uri.fromFile(photoFile)
                    }
                }
            }
            // Kept so the capture result (cameraRequestCode) can pass the same Uri on to the
            // cropper.
            imageUri = uri
            // A null Uri, from missing storage or a failed file creation, means the camera is not
            // started. The write grant lets the camera app store into the Uri.
            if (uri != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                startActivityForResult(captureIntent, cameraRequestCode)
            }
        }
    }

    // 打开系统相册
    private fun openSysAlbum() {
        // Picks an image from the shared media collection; the chosen content Uri comes back as
        // the result intent's data and goes to startPhotoZoom.
        val getAlbum = Intent(Intent.ACTION_PICK)
        getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(getAlbum, albumCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Flow: a camera (cameraRequestCode) or album (albumCode) result goes to startPhotoZoom;
        // the crop result (cropRequestCode) is then decoded and uploaded.
        if (requestCode == photo) startPhotoZoom(imageUri) else if (requestCode == cropRequestCode) {
            // Decodes the cropped image from imageUri, which startPhotoZoom pointed at Crop.png,
            // then uploads that same file. A cancelled crop does nothing.
            if (resultCode == RESULT_OK) {
                try {
                    bitmapUp = BitmapFactory
                        .decodeStream(contentResolver.openInputStream(imageUri!!))
                    if (pop1 != null) pop1!!.dismiss()
                    val cropFile = File("${externalCacheDir}/Crop.png")
                    takePhotoName = ""
                    Log.d("MyErrorBookClassLog1","$externalCacheDir/Crop.png")
                    UpYunUntil.parallelUpload(cropFile, object : UpYunUntil.ResultCallbackUp(){
                        override fun onError(request: String) {
                            ToastUtil.showShortToast(request)
                        }

                        // The response string goes to the popup side chosen by isTopOrBottom. Any
                        // exception thrown by the popup is caught and dropped.
                        override fun onResponse(response: String) {
                           try {
                               if (isTopOrBottom == 1){
                                   pop.addData1(response)
                               }else{
                                   pop.addData2(response)
                               }
                           }catch (e:Exception){
                               return
                           }
                        }

                    })
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        } else if (requestCode == albumCode) {
            try {
                // A cancelled pick returns null data; the resulting exception is caught and the
                // method returns without cropping.
                startPhotoZoom(data!!.data)
            } catch (e: Exception) {
                return
            }
        } else if (requestCode == cameraRequestCode) {
            if (resultCode == RESULT_OK) {
                startPhotoZoom(imageUri)
            } else if (isAndroidQ && imageUri != null) {
                contentResolver.delete(imageUri!!, null, null)
            }
        }
    }

    /**
     * The add-popup callback requests these storage permissions with request code 99, and
     * onRequestPermissionsResult only logs the outcome for that code.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    private val code = 99
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other codes, such as 300 from the camera button, get no handling beyond the
        // super call.
        if (requestCode == code) {
            // len为本次系统弹窗申请了几个权限
            val len = permissions.size
            var i = 0
            while (i < len) {
                Log.i(
                    "MainActivity", "申请的权限为：" + permissions[i] +
                            ",申请结果：" + grantResults[i]
                )
                i++
            }
        }
    }

    // 适配android 10 的写入权限
    private fun createImageUri(): Uri? {
        // insert can return null, and in that case openCamera does not launch the camera.
        val status = Environment.getExternalStorageState()
        return if (status == Environment.MEDIA_MOUNTED) {   // 判断是否有SD卡
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        } else {
            contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, ContentValues())
        }// 否则使用内置存储空间
    }

    /**
     * 创建用来存储图片的文件，以时间来命名就不会产生命名冲突
     *
     * @return 创建的图片文件
     */
    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // 创建图片文件名称
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // getExternalFilesDir is asserted non-null. Only the path is built here, not the file, and
        // null is returned when that path's storage is not mounted.
        var storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        if (!storageDir!!.exists()) {
            storageDir.mkdir()
        }

        val tempFile = File(storageDir, timeStamp)

        return if (Environment.MEDIA_MOUNTED != EnvironmentCompat.getStorageState(tempFile)) {
            null
        } else tempFile

    }

    private fun startPhotoZoom(uri: Uri?) {
        // Crop.png is deleted and recreated empty before each crop, so the cropper writes a fresh
        // file to the fixed path that the crop branch later uploads.
        val file = File(externalCacheDir, "Crop.png")
        try {
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Log.d("MyErrorBookClassLog2","2")
        // From here on, imageUri refers to the crop output, not the source image. On Android 7+, a
        // FileProvider content Uri is used to share the file with the cropper.
        imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The cropper writes its output into the content Uri, which the clip carries.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.clipData = ClipData.newRawUri(null, imageUri)
        }
        // Asks for a 1:1 crop scaled to 300 by 300 pixels, written as PNG to imageUri through
        // EXTRA_OUTPUT.
        intent.putExtra("crop", "true")
        intent.putExtra("scale", true) //是否保留比例
        intent.putExtra("aspectX", 1) //X方向上的比例
        intent.putExtra("aspectY", 1) //Y方向上的比例
        intent.putExtra("outputX", 300) //切图大小
        intent.putExtra("outputY", 300)
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
        intent.putExtra("noFaceDetection", true) //是否去除面部检测
        // cropRequestCode is the request code that onActivityResult matches.
        startActivityForResult(intent, cropRequestCode)
    }
}
