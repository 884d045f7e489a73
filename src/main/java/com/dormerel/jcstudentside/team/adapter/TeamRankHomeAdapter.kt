/*
 * Shows a ranking list as rows in one of two modes, chosen by the type string: per-school rows or
 * per-user rows. The adapter keeps the list, the mode and activeGuid; reData swaps the list and
 * mode and then redraws every row. In user mode, tapping the favor icon flips that row's favor
 * flag and count in memory. It then posts the row's uid with activeGuid to the favor endpoint and
 * redraws without waiting for the reply.
 */
package com.dormerel.jcstudentside.team.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.team.model.TeamRankBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.Request

/**
 * The context inflates rows, loads images through Glide and is passed to the network call;
 * activeGuid is fixed at construction, while reData can replace data and type.
 */
class TeamRankHomeAdapter (
    private val context: Context,
    private var data : List<TeamRankBean.ResultDataBean.DataBean>,
    private var activeGuid: String,
                           private var type : String
) : RecyclerView.Adapter<TeamRankHomeAdapter.ViewHolder>() {

    /**
     * Sets the list and the mode together so new rows are never bound under the old mode; no diff
     * is computed, so every visible row rebinds.
     */
    fun reData(
        data1: List<TeamRankBean.ResultDataBean.DataBean>,
        type1: String
    ){
        data = data1
        type = type1
        notifyDataSetChanged()
    }

    /**
     * Looks up each child view once per inflated row, so binding a recycled row does not search
     * the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivNumber: ImageView = itemView.findViewById(R.id.iv_trh_item_number)
        val tvNumber: TextView = itemView.findViewById(R.id.tv_trh_item_number)
        val civ: CircleImageView = itemView.findViewById(R.id.civ_item_trh)
        val tvName: TextView = itemView.findViewById(R.id.tv_trh_item_name)
        val tvFavor: TextView = itemView.findViewById(R.id.tv_trh_item_favor_cnt)
        val ivFavor: ImageView = itemView.findViewById(R.id.iv_trh_item_is_favor)
        val tvScore: TextView = itemView.findViewById(R.id.tv_trh_item_score)
        val tvTime: TextView = itemView.findViewById(R.id.tv_trh_item_time)
        val tvId: TextView = itemView.findViewById(R.id.tv_trh_item_id)
        val llFavor: LinearLayout = itemView.findViewById(R.id.ll_trh_item_favor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_team_rank_home1, parent, false)
        return ViewHolder(view)
    }

    /**
     * Both branches below set visibility explicitly, because a recycled holder keeps whatever the
     * previous row left on it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Ranks 1 to 3 show a medal image and hide the number text. Any other rank shows position
        // + 1, so a row at position 4 shows "5" whatever its rank field holds.
        when(data[position].rank){
            1 -> {
                holder.ivNumber.visibility = View.VISIBLE
                holder.tvNumber.visibility = View.GONE
                Glide.with(context).load(R.mipmap.trh_one).into(holder.ivNumber)
            }
            2 -> {
                holder.ivNumber.visibility = View.VISIBLE
                holder.tvNumber.visibility = View.GONE
                Glide.with(context).load(R.mipmap.trh_two).into(holder.ivNumber)
            }
            3 -> {
                holder.ivNumber.visibility = View.VISIBLE
                holder.tvNumber.visibility = View.GONE
                Glide.with(context).load(R.mipmap.trh_three).into(holder.ivNumber)
            }
            else -> {
                holder.ivNumber.visibility = View.GONE
                holder.tvNumber.visibility = View.VISIBLE
                holder.tvNumber.text = "${position + 1}"
            }
        }
        // The avatar path is appended to the image base URL.
        Glide.with(context).load(Constant.mainImageUrl + data[position].avatar).into(holder.civ)
        // School mode shows the participant count and hides the favor, time and score views.
        if (type == "school"){

            holder.tvId.text = "参与人数：${data[position].count}"
            holder.tvId.setTextColor(Color.parseColor("#FC4232"))
            holder.llFavor.visibility = View.INVISIBLE
            holder.tvTime.visibility = View.INVISIBLE
            holder.tvName.text = data[position].school_name

            holder.tvTime.visibility = View.INVISIBLE
            holder.tvScore.visibility = View.INVISIBLE
        }else{
            // User mode makes the favor area visible again, since a recycled row may have been
            // hidden by school mode.
            holder.tvId.text = "ID：${data[position].number}"
            holder.tvId.setTextColor(Color.parseColor("#666666"))

            holder.llFavor.visibility = View.VISIBLE

            // Uses user_name only when nick_name is null.
            if (data[position].nick_name != null){
                holder.tvName.text = data[position].nick_name
            }else{
                holder.tvName.text = data[position].user_name
            }

            // Splits the time into minutes and seconds after toInt(): 125 gives 2′5″. Seconds are
            // not zero-padded, so 62 gives 1′2″.
            if (data[position].use_time != null){
                val time = "${data[position].use_time.toInt() / 60}′" +
                        "${data[position].use_time.toInt() % 60}″"
                holder.tvTime.text = time
                holder.tvTime.visibility = View.VISIBLE
            }else{
                holder.tvTime.visibility = View.INVISIBLE
            }

            if (data[position].score != null){
                holder.tvScore.visibility = View.VISIBLE
                holder.tvScore.text = "${data[position].score}"
            }else{
                holder.tvScore.visibility = View.INVISIBLE
            }

            holder.tvFavor.text = "${data[position].favor_cnt}"
            // The icon follows the in-memory flag, which the click handler below flips.
            if (data[position].isIs_favor){
                Glide.with(context).load(R.mipmap.new_like1).into(holder.ivFavor)
            }else{
                Glide.with(context).load(R.mipmap.new_like2).into(holder.ivFavor)
            }
        }

        // The listener is attached in both modes and reads the row through the position captured
        // at bind time.
        holder.ivFavor.setOnClickListener {
            // The count changes before the flag flips: a liked row with 10 goes to 9 and becomes
            // unliked.
            if (data[position].isIs_favor){
                data[position].favor_cnt--
            }else{
                data[position].favor_cnt++
            }
            data[position].isIs_favor = !data[position].isIs_favor


            val jsonObject = JsonObject()
            jsonObject.addProperty("active_guid", activeGuid)
            jsonObject.addProperty("uid", data[position].uid)
            // The body is built by UtilEncryption from the endpoint name and the JSON. Both
            // callbacks are empty, so the local change stays whatever the server returns.
            OkHttpManagerKt.postAsyncNoDialog(
                context,
                Constant.mainUrl + Constant.favor,
                UtilEncryption.encryption(Constant.favor,jsonObject,context),
                object :ResultCallback<MainBean>(){
                    override fun onError(
                        request: Request,
                        exception: Exception
                    ) {

                    }

                    override fun onResponse(response: MainBean) {

                    }

                }
            )
            // Redraws all rows so the tapped row rebinds with its new icon and count.
            notifyDataSetChanged()
        }
    }

    /**
     * The row count is the size of whichever list reData last set.
     */
    override fun getItemCount(): Int {
        return data.size
    }
}
