/*
 * Shows topics as an accordion where at most one row, the one at expandedPosition, is open.
 * Opening a row fetches that topic's video entries by its detail_guid through an encrypted POST.
 * Entries with no videos are dropped, and the rest go to a new FrSonAdapter in the row's nested
 * list. Tapping the name or the arrow toggles expandedPosition and rebinds every row.
 */
package com.dormerel.jcstudentside.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.find.bean.VideoSpecialListBean
import com.dormerel.jcstudentside.find.bean.VideoSpecialVideoListBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

/**
 * expandedPosition is the index of the open row; any value outside the list range, such as -1,
 * leaves every row collapsed.
 */
class FrAdapter(private val context: Context, private var data: MutableList<VideoSpecialListBean.ResultDataBean>, private var expandedPosition: Int) :
    RecyclerView.Adapter<FrAdapter.ViewHolder>() {

    /**
     * Replaced on each successful fetch, so it holds the child adapter of the most recent
     * response, and it is null until the first response arrives.
     */
    private var adapter1: FrSonAdapter? = null
    private var dataList: MutableList<VideoSpecialVideoListBean.ResultDataBean> = ArrayList()
    private var dataListAdd: MutableList<VideoSpecialVideoListBean.ResultDataBean> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_f_r, parent, false)
        return ViewHolder(view)
    }
    /**
     * Forwards a new watched percentage for the child item at position to the latest child
     * adapter, and does nothing if none exists yet.
     */
    fun reData(position: Int, percentage: Int) {
        adapter1?.reRecord(position, percentage)
    }
    override fun onBindViewHolder(holder: FrAdapter.ViewHolder, position: Int) {
        if (expandedPosition == position) {
            holder.rv.visibility= View.VISIBLE
            Glide.with(context!!).load(R.mipmap.arrow_up).into(holder.iv)
            val json = JsonObject()
            json.addProperty(
                "detail_guid",
                data[position].detail_guid
            )
            val url = Constant.mainUrl + Constant.getVideoSpecialVideoList
            val param: Map<String, String> =
                UtilEncryption.encryption(Constant.getVideoSpecialVideoList, json, context)
            OkHttpManagerKt.postAsyncNoDialog(
                context,
                url,
                param,
                object : ResultCallback<VideoSpecialVideoListBean>() {
                    override fun onError(request: Request, e: Exception) {}
                    override fun onResponse(response: VideoSpecialVideoListBean) {
                        dataList = ArrayList()
                        dataListAdd = ArrayList()

                        // dataListAdd was reset just above, so filtered results from an earlier
                        // response are not carried over.
                        dataList = response.resultData
                        val size1: Int = dataList.size

                        // keep only entries that actually contain videos
                        for (i in 0 until size1) {
                            if (dataList[i].video_list.size != 0) {
                                dataListAdd.add(dataList[i])
                            }
                        }
                        // The row's own children and position go to the child adapter, which uses
                        // them to name its items and to match the saved last-watched row.
                        adapter1 = FrSonAdapter(
                            context,
                            dataListAdd,
                            data[position].children,
                            position)
                        holder.rv.adapter = adapter1
                    }
                })
        } else {
            holder.rv.visibility= View.GONE
            Glide.with(context!!).load(R.mipmap.arrow_down).into(holder.iv)
        }
        holder.tvName.text = data[position].detail_name
        holder.tvName.setOnClickListener {
            // Tapping the open row sets -1 and closes it; tapping another row opens it instead,
            // e.g. with row 2 open, a tap on row 4 sets 4.
            expandedPosition = if (expandedPosition == position) {
                -1
            } else {
                position
            }
            // A full refresh is used because a toggle changes two rows at once, the one closing
            // and the one opening.
            notifyDataSetChanged()
        }
        holder.iv.setOnClickListener {
            expandedPosition = if (expandedPosition == position) {
                -1
            } else {
                position
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_gl_name)
        val rv: RecyclerView = itemView.findViewById(R.id.rv_gl_list)
        val iv: ImageView = itemView.findViewById(R.id.iv_grammar_arrow)
    }
}
