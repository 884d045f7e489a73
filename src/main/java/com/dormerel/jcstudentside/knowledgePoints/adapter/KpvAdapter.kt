/*
 * Lists resources with a title and a cover image and offers two actions per row. Tapping the row
 * first posts a click record for the resource's source_guid. Only when that request succeeds is
 * the resource opened: in PlayVideoActivity when from is 1 or 3, and otherwise through an
 * ACTION_VIEW intent. The download icon saves the file into the app's external Downloads directory
 * under sources_name, and asks for confirmation first when a file with that name is already there.
 * Cover, view and download addresses are built by prefixing Constant.mainImageUrl to the item's
 * relative path.
 */
package com.dormerel.jcstudentside.knowledgePoints.adapter

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.knowledgePoints.bean.KpvBean
import com.dormerel.jcstudentside.tool.NoDoubleClickListener
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.downloader.DownLoaderUtil
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request
import java.io.File
import com.dormerel.jcstudentside.ui.activity.video.PlayVideoActivity

/**
 * from is used only to choose how a tapped resource is opened: the values 1 and 3 mean the video
 * player, and any other value means an external viewer.
 */
class KpvAdapter(private var data: List<KpvBean.ResultDataBean.SourceListBean>, private val context: Context, private val from: Int) : RecyclerView.Adapter<KpvAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tv_means_title)
        var tvTime: TextView = itemView.findViewById(R.id.tv_means_time)
        var tvTeacher: TextView = itemView.findViewById(R.id.tv_means_teacher)
        var iv: ImageView = itemView.findViewById(R.id.iv_means_item)
        var ivDownload: ImageView = itemView.findViewById(R.id.iv_means_item_download)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_means_item)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_means_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTitle.text = data.get(position).sources_name
        // cover_url is relative, so it is appended to Constant.mainImageUrl before Glide loads it
        // into the row's image.
        Glide.with(context).load(Constant.mainImageUrl + data.get(position).cover_url)
            .into(holder.iv)
        holder.rl.setOnClickListener {
            var json = JsonObject()
            json.addProperty("source_guid", data.get(position).source_guid)
            // The request body comes from UtilEncryption.encryption, using the same endpoint path
            // plus the json holding source_guid. Opening waits for this call to return.
            OkHttpManagerKt.postAsync1(
                context,
                Constant.mainUrl + Constant.sourceClick,
                UtilEncryption.encryption(Constant.sourceClick, json, context),
                object : ResultCallback<String>() {
                    override fun onResponse(response: String) {
                        Log.d("xzckxzkcz", response)
                        // The player receives sources_url exactly as stored, while the other
                        // branch prefixes Constant.mainImageUrl before parsing it into a Uri.
                        if (from == 1 || from == 3) {
                            val intent = Intent(context, PlayVideoActivity::class.java)
                            intent.putExtra("url", data.get(position).sources_url)
                            context.startActivity(intent)
                        } else {
                            // ACTION_VIEW lets the system pick an app for the Uri. If no app can
                            // handle it, the ActivityNotFoundException is caught and only its
                            // stack trace is printed.
                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(Constant.mainImageUrl + data.get(position).sources_url))
                            try {
                                context.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // On a failed click request nothing is opened and no message is shown to the
                    // user.
                    override fun onError(request: Request, exception: Exception) {
                    }

                })

        }
        holder.ivDownload.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val downLoaderUtil = DownLoaderUtil(context)
                // Whether a file exists is checked by name alone in
                // getExternalFilesDir(DIRECTORY_DOWNLOADS), so two resources with the same
                // sources_name are treated as the same download.
                val file = File(
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    data.get(position).sources_name
                )
                if (file.exists()) {
                    // Confirming starts the same download again with a toast, and cancelling only
                    // dismisses the dialog.
                    val dialogBuilder = AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("该文件已下载是否重新下载")
                        .setPositiveButton(
                            "确定"
                        ) { dialog, which ->
                            ToastUtil.showLongToast("开始下载")
                            // sources_name is passed both as the first and as the third argument,
                            // and the middle argument is the full download URL.
                            downLoaderUtil.downloadFile(
                                data.get(position).sources_name,
                                Constant.mainImageUrl + data.get(position).sources_url,
                                data.get(position).sources_name
                            )
                        }
                        .setNegativeButton(
                            "取消"
                        ) { dialog, which -> // 取消弹出框
                            dialog.dismiss()
                        }
                    dialogBuilder.create().show()
                } else {
                    // When no file with that name exists, the download starts at once without
                    // asking.
                    ToastUtil.showLongToast("开始下载")
                    downLoaderUtil.downloadFile(
                        data.get(position).sources_name,
                        Constant.mainImageUrl + data.get(position).sources_url,
                        data.get(position).sources_name
                    )
                }

            }
        })
    }
}
