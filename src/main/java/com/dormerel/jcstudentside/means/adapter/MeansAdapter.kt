/*
 * Shows a list of resource entries as RecyclerView rows and opens an entry when its row is tapped.
 * Each row's icon is chosen by the constructor's from value. A tap first posts the entry's
 * source_guid to the click-report endpoint. When that request answers, from 1 or 3 starts
 * PlayVideoActivity, and any other value goes through download. download fetches the file into the
 * external cache unless it is already there, then opens it with QbSdk.openFileReader. The list is
 * the caller's own MutableList object, and addData appends to it.
 */
package com.dormerel.jcstudentside.means.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.liveuibase.utils.BaseUIUtils
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.means.MeansListBean
import com.dormerel.jcstudentside.tool.NoDoubleClickListener
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.downloader.DownLoaderManager
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.video.PlayVideoActivity
import com.dormerel.jcstudentside.ui.view.dialog.LoadingDialog
import com.tencent.smtt.sdk.QbSdk

import okhttp3.Request

/**
 * from is fixed at construction, so one adapter instance shows a single kind of resource with one
 * icon and one tap behaviour.
 */
class MeansAdapter(
    private var data : MutableList<MeansListBean.ResultDataBean.DataBean>,
    private val context : Context,
    private val from : Int
)
    :RecyclerView.Adapter<MeansAdapter.ViewHolder>(){
    /**
     * Looks up each view of item_means_list_new once per holder, so rebinding a recycled row does
     * not repeat findViewById.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle : TextView = itemView.findViewById(R.id.tv_means_title)
        var tvTime : TextView = itemView.findViewById(R.id.tv_means_time)
        var tvTeacher : TextView = itemView.findViewById(R.id.tv_means_teacher)
        var iv : ImageView = itemView.findViewById(R.id.iv_means_item)
        var ivDownload : ImageView = itemView.findViewById(R.id.iv_means_item_download)
        val rl : RelativeLayout = itemView.findViewById(R.id.rl_means_item)
        val tvNumber : TextView = itemView.findViewById(R.id.tv_means_number)
        val tvType : TextView = itemView.findViewById(R.id.tv_mln_type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_means_list_new, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Appends in order with no duplicate check, so an entry passed twice appears twice;
     * notifyDataSetChanged rebinds every row, not just the new range.
     */
    fun addData(data1 : List<MeansListBean.ResultDataBean.DataBean>){
        data.addAll(data1)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTitle.text = data[position].sources_name
        holder.tvTime.text = "发布时间："+data[position].createtime
        holder.tvTeacher.text = data[position].real_name
        holder.tvNumber.text = "${data[position].click_num}人已观看"
        // Only the exact string "Y" counts as learned; null or any other value takes the else
        // branch with the shape_ml2 background.
        if (data[position].complete_flag == "Y"){
            holder.tvType.text = "已学"
            holder.tvType.setBackgroundResource(R.drawable.shape_ml1)
        }else{
            holder.tvType.text = "未学"
            holder.tvType.setBackgroundResource(R.drawable.shape_ml2)
        }
        // The icons map as from 1 to mean_icon2, from 2 to mean_icon1 and from 3 to mean_icon3,
        // and each of these branches hides the download icon.
        when(from){
            1 ->{
                Glide.with(context).load(R.mipmap.mean_icon2).into(holder.iv)
                holder.ivDownload.visibility = View.GONE
            }
            2 ->{
                Glide.with(context).load(R.mipmap.mean_icon1).into(holder.iv)
                holder.ivDownload.visibility = View.GONE
            }
            3 ->{
                Glide.with(context).load(R.mipmap.mean_icon3).into(holder.iv)
                holder.ivDownload.visibility = View.GONE
            }
        }
        // Report the click first, then play the video or open the document
        holder.rl.setOnClickListener {
            val jsonObject = JsonObject()
            // The request body carries only source_guid, and UtilEncryption.encryption processes
            // it together with the endpoint path before it is sent.
            jsonObject.addProperty("source_guid",data[position].source_guid)
            OkHttpManagerKt.postAsync1(context, Constant.mainUrl+Constant.sourceClick,UtilEncryption.encryption(Constant.sourceClick,jsonObject,context),object : ResultCallback<String>() {
                override fun onError(request: Request, exception: Exception) {

                }
                // The entry opens only from this success callback; onError is empty, so a failed
                // report does not open anything.
                override fun onResponse(response: String) {
                    Log.d("xzckxzkcz",response)
                    // For example, from 3 starts the player with the entry's source, class and URL
                    // fields, while from 2 downloads sources_url and uses sources_name only as the
                    // title argument.
                    if (from == 1 || from == 3){
                        val intent = Intent(context, PlayVideoActivity::class.java)
                        intent.putExtra("sourceGuid",data[position].source_guid)
                        intent.putExtra("url",data[position].sources_url)
                        intent.putExtra("classGuid",data[position].class_guid)
                        intent.putExtra("isMeans",1)
                        context.startActivity(intent)
                    }else{
                        download(context,data[position].sources_url,data[position].sources_name)
                    }
                }
            })
        }
        holder.ivDownload.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
            }
        })
    }
    /**
     * urlSave is a path relative to Constant.mainImageUrl. The cache file name comes from the full
     * URL, so two URLs that map to the same name share one local file.
     */
    fun download(context: Context,urlSave : String,title : String){
        Log.d("cxzlkcxzkc",Constant.mainImageUrl + urlSave)

        // The !! throws a NullPointerException when the external cache directory is unavailable.
        val path = context.externalCacheDir!!.path
        val filePath = path + "/jinChuanDownload/" + DownLoaderManager.getFileNameByUrl(Constant.mainImageUrl + urlSave)
        // FileDownloader must be set up with a context before getImpl is used below.
        FileDownloader.setup(context)
        // A file already at filePath is opened directly without a dialog; otherwise it is
        // downloaded first.
        if (!DownLoaderManager.fileIsExists(filePath)) {
            val dialog = LoadingDialog(context, R.style.loadingdialog)
            // The dialog cannot be cancelled, so it stays up until completed or error dismisses
            // it.
            dialog.setCancelable(false)
            dialog.show()
            // setPath with false treats filePath as the full file path rather than a directory,
            // and force re-download ignores any earlier record for this URL.
            FileDownloader.getImpl().create(Constant.mainImageUrl + urlSave)
                .setPath(filePath, false)
                .setForceReDownload(true)
                .setListener(object : FileDownloadListener() {
                    override fun pending(
                        task: BaseDownloadTask,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                    }

                    override fun progress(
                        task: BaseDownloadTask,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                        // The percentage uses integer division, for example 512000 of 2048000
                        // bytes gives 51200000 / 2048000 = 25.
                        val value = (soFarBytes * 100 / totalBytes)
                        dialog.setLoadMsg("文件打开中${value}%")
                    }

                    override fun paused(
                        task: BaseDownloadTask,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                    }

                    // The dialog is dismissed before the reader opens the file that was just saved
                    // at filePath.
                    override fun completed(task: BaseDownloadTask) {
                        if (dialog != null && dialog.isShowing){
                            dialog.dismiss()
                        }
                        val hashMap = HashMap<String, String>()
                        hashMap["style"] = "1"
                        hashMap["local"] = "true"
                        QbSdk.openFileReader(context,filePath, hashMap) {
                            Log.d("cxklzkcxzc", it)
                        }
                    }

                    override fun error(task: BaseDownloadTask, e: Throwable) {
                        try {
                            // Removes the partial file so the next fileIsExists check fails and a
                            // later tap downloads again; any exception from the delete is ignored.
                            BaseUIUtils.deleteFile(filePath)
                        }catch (e:Exception){

                        }

                        if (dialog != null && dialog.isShowing){
                            dialog.dismiss()
                        }
                    }

                    override fun warn(task: BaseDownloadTask) {
                    }
                }).start()
        } else {
            // This branch uses the same style option as the completed branch but passes local as
            // "false".
            val hashMap = HashMap<String, String>()
            hashMap["style"] = "1"
            hashMap["local"] = "false"
            QbSdk.openFileReader(context,filePath, hashMap) {
                Log.d("cxklzkcxzc", it)
            }
        }
    }

    override fun getItemCount() = data.size
}
