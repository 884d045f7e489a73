/*
 * Builds a full-screen popup with a share card showing the user's number and school, and offers
 * three actions on a snapshot of that card: send it to a WeChat chat, post it to the WeChat
 * timeline, or save it to the gallery. All wiring happens in the constructor, and each click takes
 * a new bitmap of the card view. Saving runs on a worker thread that writes a JPEG into the app's
 * external pictures folder, then publishes it to the shared media store by a path chosen by OS
 * version. Building the popup dims the host activity, and dismissing it restores the activity.
 */
package com.dormerel.jcstudentside.team.pop

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.baijiayun.liveuibase.utils.FileOptUtil
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.team.model.UserInfoBean
import com.dormerel.jcstudentside.tool.MyFileUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import org.brtc.sdk.adapter.utils.Utils

/**
 * The activity is the window that gets dimmed and the context for all file and media store calls;
 * api sends both share requests; useData fills the card text.
 */
class TeamSharePopWindow(context: Activity, api: IWXAPI, useData: UserInfoBean.ResultDataBean.UserDataBean) : PopupWindow(context) {
    init {
        val mLayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView = mLayoutInflater.inflate(R.layout.popupwindow_team_share, null)
        val llShareWx = mView.findViewById<LinearLayout>(R.id.ll_share_wx)
        val llShareWxC = mView.findViewById<LinearLayout>(R.id.ll_share_wx_c)
        val llSharePic = mView.findViewById<LinearLayout>(R.id.ll_share_pic)
        val btnShareCancel = mView.findViewById<Button>(R.id.btn_share_cancel)
        val tvShareId = mView.findViewById<TextView>(R.id.tv_share_id)
        val tvShareSchool = mView.findViewById<TextView>(R.id.tv_share_school)
        val llShareDownload = mView.findViewById<LinearLayout>(R.id.ll_share_wx_download)
        // The bitmap is captured on the click thread before the worker starts, so only compression
        // and file I/O run off the main thread; any exception on the worker is only printed.
        llShareDownload.setOnClickListener {
            val cacheBitmap = MyFileUtils.getCacheBitmapFromView(llSharePic)
            Thread {
                try {
                    // Every save reuses this one file name, so the FileOutputStream in
                    // savePhotoAlbum overwrites the previous snapshot.
                    val fileName = "northwind.jpg"
                    val file = File(
                        context.getExternalFilesDir(
                            Environment.DIRECTORY_PICTURES
                        ), fileName
                    )
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    savePhotoAlbum(
                        cacheBitmap,
                        file,
                        context
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()

        }
        tvShareId.text = useData.number
        tvShareSchool.text = "学校：" + useData.school_name
        btnShareCancel.setOnClickListener {
            dismiss()
        }
        // Sends to a single chat (WXSceneSession), with the full bitmap as the image and a
        // separately encoded thumbnail in thumbData.
        llShareWx.setOnClickListener {
            Log.d("cxzlkzxcxz", "width" + llSharePic.measuredWidth + "height" + llSharePic.measuredHeight)
            val cacheBitmap = MyFileUtils.getCacheBitmapFromView(llSharePic)
            val imgObj = WXImageObject(cacheBitmap)
            val msg = WXMediaMessage()
            msg.mediaObject = imgObj
            msg.thumbData = MyFileUtils.bmpToByteArray(cacheBitmap, 300)
            val req = SendMessageToWX.Req()
            req.transaction = "img"
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession
            api.sendReq(req)
        }
        // Same as the chat share, but targets the timeline scene and passes 500 instead of 300 to
        // bmpToByteArray.
        llShareWxC.setOnClickListener {
            Log.d("cxzlkzxcxz", "width" + llSharePic.measuredWidth + "height" + llSharePic.measuredHeight)
            val cacheBitmap = MyFileUtils.getCacheBitmapFromView(llSharePic)
            val imgObj = WXImageObject(cacheBitmap)
            val msg = WXMediaMessage()
            msg.mediaObject = imgObj
            msg.thumbData = MyFileUtils.bmpToByteArray(cacheBitmap, 500)
            val req = SendMessageToWX.Req()
            req.transaction = "img"
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneTimeline
            api.sendReq(req)
        }
        contentView = mView
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        // Dimming starts as soon as the popup is built, not when it is shown; the dismiss listener
        // is the only place that resets alpha to 1.
        backgroundAlpha(context, 0.5f) //0.0-1.0
        setOnDismissListener { backgroundAlpha(context, 1f) }
        // 设置弹窗内可点击
        isFocusable = true
        isTouchable = true
        // With focus set and a background present, outside touches and the back key dismiss the
        // popup, which fires the alpha-restoring listener.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置弹窗外可点击
        isOutsideTouchable = true
        // 刷新弹窗
        update()
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     */
    private fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        // Changes the alpha of the whole activity window; the attributes must be assigned back for
        // the change to apply, and FLAG_DIM_BEHIND is added on every call, including the reset to
        // 1.
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

    /**
     * 保存文件到指定路径
     * 保存文件到指定路径
     */

    private fun savePhotoAlbum(src: Bitmap, file: File, context: Activity) {
        try {
            // The JPEG is written at quality 100 and the stream closed before the media store
            // steps copy from this file. The bitmap is then recycled, which is why each click
            // captures a new one.
            val os: OutputStream = BufferedOutputStream(FileOutputStream(file))
            src.compress(Bitmap.CompressFormat.JPEG, 100, os)
            os.close()
            if (!src.isRecycled) {
                src.recycle()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        Log.d("cxzcxc", "" + Build.VERSION.SDK_INT)
        // On Q and later, a media store row is inserted under DCIM and the file bytes are copied
        // into it, so each save adds a new row. If insert returns null, nothing is copied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Android Q
            //创建插入到媒体库中的photo Uri
            // 插入图片信息
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            values.put(MediaStore.Images.Media.MIME_TYPE, FileOptUtil.getMimeType(file.name))
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)

            // 保存图片
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            if (uri != null) {
                try {
                    val outputStream = resolver.openOutputStream(uri)
                    val ins = FileInputStream(file)
                    FileUtils.copy(ins, outputStream!!)
                    ins.close()
                    outputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            //Android Q以下版本
            saveImageToGallery(
                file,
                context
            )
        }
    }

    /**
     * Before Q, insertImage copies the file into the media store, and the broadcast asks the
     * scanner to index the private path. The toast is posted to the main thread because this runs
     * on the save worker.
     */
    private fun saveImageToGallery(file: File, context: Activity): Int {
        try {
            MediaStore.Images.Media.insertImage(
                context.contentResolver, file.absolutePath, "活动图片", null
            )
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(File(file.path))
                )
            )
            Utils.runOnUiThread { ToastUtil.showLongToast("图片已保存至相册") }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return -1
    }
}
