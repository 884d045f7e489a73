/*
 * Shows a homework answer sheet and submits the student's answers. The sheet is fetched by the
 * "guid" intent extra, its images are paged with up/down arrows, and its questions are listed
 * through SheetAnswerAdapter. When the adapter reports an image question, its position is kept in
 * callBackPosition and a camera/album popup opens. The chosen or captured picture goes through the
 * system crop activity into Crop.png in the external cache, which is uploaded with UpYunUntil; the
 * returned URL is stored in that question's answerImg. submit later reads dataList (checked
 * options, answerImg, answerContent) and the time elapsed since initView.
 */
package com.dormerel.jcstudentside.ui.activity.answersheet

import android.Manifest
import android.app.Activity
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
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.EnvironmentCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.homework.sheet.SheetAnswerAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.homework.HomeWorkBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.pop.CameraPopWindow
import com.wanglu.photoviewerlibrary.PhotoViewer

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.Request

@Suppress("NAME_SHADOWING")
class AnswerSheetActivity : BaseKtActivity() {
    /**
     * Assigned only when the homework detail response arrives. The upload callback calls
     * notifyDataSetChanged on it, which is reachable only through the adapter's own callback.
     */
    private lateinit var adapter: SheetAnswerAdapter
    /**
     * Index into dataMain.imgList of the sheet image now shown. It starts at 0 and is moved by the
     * up/down arrows.
     */
    private var chooseImg = 0
    private lateinit var imgList:List<String>
    private lateinit var dataMain: HomeWorkBean.ResultDataBean.BaseDataBean
    /**
     * Replaced by the server's question_map on load. The adapter is given this same list, the
     * upload callback writes answerImg into it, and submit reads it to build answer_data.
     */
    private var dataList:MutableList<HomeWorkBean.ResultDataBean.QuestionMapBean> = ArrayList()
    private var isSubmit = false
    /**
     * Work guid from the intent, sent as work_guid to both the detail and the answer endpoints.
     */
    private var guid = ""
    /**
     * Wall-clock millis taken in initView; submit turns the elapsed time into whole seconds.
     */
    private var timeInto = 0L


    private var photoFile: File? = null
    /**
     * Holds the camera output Uri until startPhotoZoom replaces it with the Uri of Crop.png, which
     * the crop result then decodes.
     */
    private var imageUri: Uri? = null
    private val isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    /**
     * Request codes that route onActivityResult; the crop result returns under 1, the album under
     * 2 and the camera under 3.
     */
    private val cropRequestCode = 1
    private val albumCode = 2
    private val cameraRequestCode = 3
    /**
     * onActivityResult compares against this first; none of the startActivityForResult calls in
     * this class use 0.
     */
    private var photo = 0;//拍照
    private var takePhotoName:String = ""
    private var bitmapUp:Bitmap? = null

    internal var pop: CameraPopWindow? = null
    /**
     * Request code for the storage permission request; only results under this code are logged in
     * onRequestPermissionsResult.
     */
    internal val code = 99
    internal val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Question position waiting for an uploaded image, or -1 for none. The adapter callback sets
     * it, it is handed to the upload, and it is reset to -1 when the upload answers.
     */
    internal var callBackPosition = -1 // 选择图片的位置

    override fun setLayout(): Int {
        return R.layout.activity_answer_sheet
    }

    /**
     * Starts the answering timer when the view is built, before initData sends any request.
     */
    override fun initView() {
        timeInto = System.currentTimeMillis()
        findViewById<ImageView>(R.id.iv_answer_sheet_back).setOnClickListener {
            finish()
        }
    }

    /**
     * Builds {work_guid, complete_flag, use_time, answer_data} and posts it encrypted. Example:
     * 125,400 ms after initView, use_time = 125400 / 1000 = 125, because the division is on Long
     * and drops the remainder.
     */
    private fun submit(complete_flag:String){
        val systemTime = System.currentTimeMillis()
        val useTime = (systemTime - timeInto) /1000
        //准备提交卷子
        val params = JsonObject()
        params.addProperty("work_guid",guid)
        params.addProperty("complete_flag",complete_flag)
        params.addProperty("use_time",useTime)
        val array = JsonArray()
        // Only category_id 1, 3, 7, 8 and 9 produce an entry; questions of any other category are
        // left out of answer_data.
        for (i in 0 until dataList.size){
            // Categories 1 and 3 send only the options whose isCheck is true. With nothing
            // checked, option_data is an empty array.
            if (dataList[i].category_id == 1){
                val o = JsonObject()
                o.addProperty("parent_guid","")
                o.addProperty("category_id",dataList[i].category_id)
                o.addProperty("question_guid",dataList[i].question_guid)
                val ar = JsonArray()
                for (j in 0 until dataList[i].option_data.size){
                    if (dataList[i].option_data[j].isCheck){
                        val oi = JsonObject()
                        oi.addProperty("option_guid",dataList[i].option_data[j].option_guid)
                        oi.addProperty("content",dataList[i].option_data[j].content)
                        ar.add(oi)
                    }
                }
                o.add("option_data",ar)
                array.add(o)
            }else if (dataList[i].category_id == 3) {
                val o = JsonObject()
                o.addProperty("parent_guid","")
                o.addProperty("category_id",dataList[i].category_id)
                o.addProperty("question_guid",dataList[i].question_guid)
                val ar = JsonArray()
                for (j in 0 until dataList[i].option_data.size){
                    if (dataList[i].option_data[j].isCheck){
                        val oi = JsonObject()
                        oi.addProperty("option_guid",dataList[i].option_data[j].option_guid)
                        oi.addProperty("content",dataList[i].option_data[j].content)
                        ar.add(oi)
                    }
                }
                o.add("option_data",ar)
                array.add(o)
            }else if (dataList[i].category_id == 7){
                val o = JsonObject()
                o.addProperty("parent_guid","")
                o.addProperty("category_id",dataList[i].category_id)
                o.addProperty("question_guid",dataList[i].question_guid)
                val ar = JsonArray()
                val oi = JsonObject()
                oi.addProperty("option_guid",dataList[i].option_data[0].option_guid)
                oi.addProperty("content","")

                val file = JsonObject()
                val jsonArr = JsonArray()
                file.addProperty("url",dataList[i].answerImg)
                file.addProperty("name","第" + (i+1) + "题的图片")
                file.addProperty("mimetype","image/png")
                jsonArr.add(file)
                oi.add("answer_img_list",jsonArr)

                ar.add(oi)

                o.add("option_data",ar)
                array.add(o)
            }else if (dataList[i].category_id == 8){
                val o = JsonObject()
                o.addProperty("parent_guid","")
                o.addProperty("category_id",dataList[i].category_id)
                o.addProperty("question_guid",dataList[i].question_guid)
                val ar = JsonArray()
                val oi = JsonObject()
                oi.addProperty("option_guid",dataList[i].option_data[0].option_guid)
                oi.addProperty("content","")

                val file = JsonObject()
                val jsonArr = JsonArray()
                file.addProperty("url",dataList[i].answerImg)
                file.addProperty("name","第" + (i+1) + "题的图片")
                file.addProperty("mimetype","image/png")
                jsonArr.add(file)
                oi.add("answer_img_list",jsonArr)

                ar.add(oi)

                o.add("option_data",ar)
                array.add(o)
            }else if (dataList[i].category_id == 9){
                val o = JsonObject()
                o.addProperty("parent_guid","")
                o.addProperty("category_id",dataList[i].category_id)
                o.addProperty("question_guid",dataList[i].question_guid)
                val ar = JsonArray()
                val oi = JsonObject()
                oi.addProperty("option_guid",dataList[i].option_data[0].option_guid)
                oi.addProperty("content",dataList[i].answerContent)
                val file = JsonObject()
                val jsonArr = JsonArray()
                jsonArr.add(file)
                oi.add("answer_img_list",jsonArr)
                ar.add(oi)
                o.add("option_data",ar)
                array.add(o)
            }
        }
        params.add("answer_data",array)
        // Sent through the no-dialog post, with the body encrypted by UtilEncryption for the
        // recordStuAnswer endpoint.
        OkHttpManagerKt.postAsync1NoDialog(this@AnswerSheetActivity, Constant.mainUrl+Constant.recordStuAnswer,
                UtilEncryption.encryption(Constant.recordStuAnswer, params, this@AnswerSheetActivity),object : ResultCallback<String>(){
            override fun onError(request: Request, exception: Exception) {

            }

            // Any response marks the sheet submitted and closes the screen. onError does nothing,
            // so a failed post leaves the student on the sheet.
            override fun onResponse(response: String) {
                Log.d("AnswerSheetLog1",response)
                isSubmit = true
                finish()
            }
        })
    }

    override fun initData() {
        // This inflated copy of the layout is used only as the parent view passed to the popup's
        // showAtLocation.
        val inflate = LayoutInflater.from(this).inflate(R.layout.activity_answer_sheet, null)
        // Throws if the activity was started without a "guid" extra.
        guid = intent.getStringExtra("guid")!!
        val where = JsonObject()
        where.addProperty("work_guid",guid)
        val jsonObject = JsonObject()
        jsonObject.add("where", where)

        val sheetImgUp = findViewById<ImageView>(R.id.iv_sheet_up)
        // Hidden at first because chooseImg starts at 0, so there is no previous image.
        sheetImgUp.visibility = View.GONE

        //获取作业单
        OkHttpManagerKt.postAsync(this@AnswerSheetActivity, Constant.mainUrl+Constant.homeworkDetail,
                UtilEncryption.encryption(Constant.homeworkDetail, jsonObject, this@AnswerSheetActivity),object : ResultCallback<HomeWorkBean>(){
            override fun onError(request: Request, exception: Exception) {

            }

            // Fills dataMain, dataList and imgList before any view uses them. The down arrow
            // checks dataMain for initialization for this reason.
            override fun onResponse(response: HomeWorkBean) {
                dataMain = response.resultData.base_data
                dataList = response.resultData.question_map
                imgList = response.resultData.base_data.imgList

                if (imgList.isNotEmpty()){
                    if (imgList.size == 1){
                        findViewById<ImageView>(R.id.iv_sheet_up).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_sheet_down).visibility = View.GONE
                    }
                    Glide.with(this@AnswerSheetActivity)
                            .load(Constant.mainImageUrl+ dataMain.imgList[chooseImg])
                            .into(findViewById<ImageView>(R.id.iv_answer_sheet))

                    // Tapping the sheet opens a full-screen viewer of the current image; the
                    // viewer loads it with Glide.
                    findViewById<ImageView>(R.id.iv_answer_sheet).setOnClickListener {
                        //使用大图预览
                        PhotoViewer.setClickSingleImg(Constant.mainImageUrl+ dataMain.imgList[chooseImg]
                                ,findViewById<ImageView>(R.id.iv_answer_sheet))
                                .setShowImageViewInterface(object :PhotoViewer.ShowImageViewInterface{
                                    override fun show(iv: ImageView, url: String) {
                                        Glide.with(iv.context).load(url).into(iv)
                                    }
                                }).start(this@AnswerSheetActivity)
                    }

                }else if (imgList.isEmpty()){
                    findViewById<ImageView>(R.id.iv_sheet_up).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_sheet_down).visibility = View.GONE
                }

                // The adapter reports the position of a question that needs a picture.
                adapter = SheetAnswerAdapter(this@AnswerSheetActivity,dataList, object : SheetAnswerAdapter.SaCallBack(){
                    override fun onCallBack(position: Int) {

                        // The permission request is asynchronous. The popup below opens whether or
                        // not storage access is granted.
                        if (ActivityCompat.checkSelfPermission(this@AnswerSheetActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this@AnswerSheetActivity, permissions, code)
                        }

                        callBackPosition = position

                        pop = CameraPopWindow(this@AnswerSheetActivity, itemsOnClick1)
                        pop!!.showAtLocation(inflate, Gravity.BOTTOM, 0, 0)

                    }

                })
                val recyclerView = findViewById<RecyclerView>(R.id.rv_sheet)
                recyclerView.adapter = adapter

            }
        })

        // Moving back. Hiding the arrow once the index reaches 0 keeps it from going negative.
        // Example: with 3 images at index 1, a tap gives 0, which hides up and shows down.
        findViewById<ImageView>(R.id.iv_sheet_up).setOnClickListener {
            chooseImg--
            if (chooseImg == 0){
                findViewById<ImageView>(R.id.iv_sheet_up).visibility = View.GONE
            }else{
                findViewById<ImageView>(R.id.iv_sheet_up).visibility = View.VISIBLE
            }
            findViewById<ImageView>(R.id.iv_sheet_down).visibility = View.VISIBLE
            Glide.with(this@AnswerSheetActivity)
                    .load(Constant.mainImageUrl+ dataMain.imgList[chooseImg])
                    .into(findViewById<ImageView>(R.id.iv_answer_sheet))
        }
        // Ignored until the detail has loaded. Example: with 3 images at index 1, a tap gives 2,
        // which equals size-1, so down is hidden and up is shown.
        findViewById<ImageView>(R.id.iv_sheet_down).setOnClickListener {
            if (!::dataMain.isInitialized) return@setOnClickListener
            chooseImg++
            if (chooseImg == dataMain.imgList.size - 1){
                findViewById<ImageView>(R.id.iv_sheet_down).visibility = View.GONE
            }else{
                findViewById<ImageView>(R.id.iv_sheet_down).visibility = View.VISIBLE
            }
            findViewById<ImageView>(R.id.iv_sheet_up).visibility = View.VISIBLE

            Glide.with(this@AnswerSheetActivity)
                    .load(Constant.mainImageUrl+ dataMain.imgList[chooseImg])
                    .into(findViewById<ImageView>(R.id.iv_answer_sheet))
        }
        //提交卷子
        findViewById<Button>(R.id.btn_sheet_submit).setOnClickListener {
            // Submits with complete_flag "Y".
            submit("Y")
        }

    }


    //相机或相册选取图片
    internal val itemsOnClick1: View.OnClickListener = View.OnClickListener { v ->
        when (v.id) {
            // The camera needs both CAMERA and WRITE_EXTERNAL_STORAGE. Without them it requests
            // both under code 300 and returns. Results under 300 are not acted on, so the user
            // must tap the camera item again after granting.
            R.id.item_pop_camera ->{
                if (ContextCompat.checkSelfPermission(this@AnswerSheetActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        &&ContextCompat.checkSelfPermission(this@AnswerSheetActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                }
                else
                {
                    ActivityCompat.requestPermissions(this@AnswerSheetActivity, arrayOf(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE), 300);
                    return@OnClickListener
                }
            }
            // Gallery pick; the picked image goes to the crop step.
            R.id.item_pop_photo -> {
                //相册
                openSysAlbum()
            }
            // Cancel only dismisses the popup; callBackPosition keeps its value.
            R.id.item_pop_cancel -> {
                pop?.dismiss()
            }
            else -> {
            }
        }
    }

    //相机
    private fun openCamera() {
        // Does nothing unless some app can handle the capture intent.
        var imageFileUri: Uri? = null
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(this.packageManager) != null) {
            //1.创建路径
            if (isAndroidQ) { //处理android Q适配问题
                // On Q and later, the photo target is a new MediaStore row rather than a file
                // path.
                imageFileUri = createImageUri()
            } else {  //常规方式处理
                try {
                    photoFile = createImageFile()!!
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                if (photoFile != null) {
                    bitmapUp = BitmapFactory.decodeFile(photoFile!!.getAbsolutePath())
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //FileProvider路径适配
                        imageFileUri = FileProvider.getUriForFile(this, packageName + ".provider", photoFile!!)
                    } else {
                        imageFileUri = Uri.fromFile(photoFile)
                    }
                }
            }

            // Kept so the camera result (cameraRequestCode) can pass the same Uri to the crop.
            imageUri = imageFileUri
            //2.启动相机程序
            if (imageFileUri != null) {
                // With EXTRA_OUTPUT the camera writes the full image to the Uri instead of
                // returning a thumbnail. The write grant lets it open a content Uri.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                //有返回结果
                startActivityForResult(intent, cameraRequestCode)
            }
        }
    }

    //从相册选择图片
    private fun openSysAlbum() {
        // The picker is limited to images; the picked Uri comes back in the result data under
        // albumCode.
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*")
        startActivityForResult(intent, albumCode)
    }

    /**
     * The crop result comes back under cropRequestCode (1); the album and camera results start
     * the crop.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int,
                                  data: Intent?) {
        // Results from the album and camera start the crop, and the crop result uploads the file.
        super.onActivityResult(requestCode, resultCode, data)
        //不同请求码时不同的页面
        if (requestCode == photo) {
            startPhotoZoom(imageUri)
        } else if (requestCode == cropRequestCode) {
            // A cancelled crop leaves the state unchanged and nothing is uploaded.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // imageUri now points to Crop.png, set by startPhotoZoom.
                    bitmapUp = BitmapFactory.decodeStream(contentResolver
                            .openInputStream(imageUri!!))
                    pop?.dismiss()
                    // The upload reads the same Crop.png by path that the crop activity wrote
                    // through imageUri.
                    val file = File(externalCacheDir.toString() + "/" + "Crop.png")
                    takePhotoName = ""
                    Log.d("AnswerSheetLog2",externalCacheDir.toString() + "/" + "Crop.png")
                    // The upload echoes callBackPosition back as position, so the URL it returns
                    // lands on the question that asked for it.
                    UpYunUntil.parallelUploadForPosition(file,object :UpYunUntil.ResultCallbackUpForPosition(){
                        override fun onResponse(response: String, position: Int) {
                            try {
                                // A position of -1 means no question was waiting. Exceptions while
                                // storing the URL are swallowed, but callBackPosition is reset
                                // only when none occurs.
                                if (position != -1){
                                    dataList[position].answerImg = response
                                    adapter.notifyDataSetChanged()
                                }
                                callBackPosition= -1
                            }catch (e:Exception){
                            }
                        }

                        override fun onError(request: String) {
                            ToastUtil.showShortToast(request)
                        }
                    },callBackPosition)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        } else if (requestCode == albumCode) {// 相册
            try {
                // A cancelled picker returns null data; the resulting NPE is caught, so nothing
                // happens.
                startPhotoZoom(data!!.data)
            } catch (e: Exception) {
            }

        } else if (requestCode == cameraRequestCode) {//拍照
            // Crops the image the camera wrote to the Uri saved in openCamera.
            startPhotoZoom(imageUri)
        }
    }

    //动态权限
    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                                   grantResults: IntArray) {
        // Only results for code 99 are logged, one line per permission; nothing else acts on them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //requestCode即所声明的权限请求码,permissions请求的权限,grantResults请求结果
        if (requestCode == code) {
            for (i in permissions.indices) {
                Log.i("MainActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i])
            }
        }
    }

    // 适配android Q
    private fun createImageUri(): Uri? {
        // Inserts an empty MediaStore image row and returns its Uri, or null if the insert fails.
        // External storage is used when mounted, internal otherwise.
        val status: String = Environment.getExternalStorageState()
        // 判断是否有SD卡,优先使用SD卡存储，当没有SD卡时使用手机存储
        return if (status == Environment.MEDIA_MOUNTED) {
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        } else {
            contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, ContentValues())
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // The name is a second-resolution timestamp with no extension, so two captures in the same
        // second share a file.
        val imageName = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) //用日期作为文件名
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) //获取应用的图片存储目录
        // mkdir creates only the last directory level.
        if (!storageDir!!.exists()) {
            storageDir.mkdir()
        }
        val imageFile = File(storageDir, imageName)
        // Returns null when the storage holding the file is not mounted.
        val state = EnvironmentCompat.getStorageState(imageFile) //判断SD是否可用，可用则返回 Environment.MEDIA_MOUNTED
        return if (Environment.MEDIA_MOUNTED != state) {
            null
        } else {
            imageFile
        }
    }

    /**
     * Deleting and recreating Crop.png gives each crop an empty target, so an earlier crop is
     * never read back.
     */
    private fun startPhotoZoom(uri: Uri?) {
        val file = File(externalCacheDir, "Crop.png")
        try {
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Overwrites the camera Uri, so the crop result decodes the cropped output rather than the
        // source image.
        imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        } else {
            Uri.fromFile(file)
        }

        // This crop action is not part of the public SDK. The intent carries the source Uri as its
        // data and the output Uri in EXTRA_OUTPUT and in the clip.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The cropper writes its output into the content Uri, which the clip carries.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.clipData = ClipData.newRawUri(null, imageUri)
        }

        //下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true")
        intent.putExtra("scale", true)
        // width height 的比例
        intent.putExtra("aspectX", 2)
        intent.putExtra("aspectY", 3)
        // outputX,outputY 是剪切的大小
        intent.putExtra("outputX", 1000)
        intent.putExtra("outputY", 1500)
        // The output is written to the Uri rather than returned as a bitmap in the result.
        intent.putExtra("return-data", false)
        //以Uri的方式返回，防止图片太大导致崩溃
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri) //写入上面建立好的File对象
        // PNG output matches the Crop.png name and the image/png mimetype that submit sends.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
        intent.putExtra("noFaceDetection", true) // no face detection

        // The result comes back under cropRequestCode, where the file is uploaded.
        startActivityForResult(intent, cropRequestCode) //收到请求码就去处理图片
    }
}
