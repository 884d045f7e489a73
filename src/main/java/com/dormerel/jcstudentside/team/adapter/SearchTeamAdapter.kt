/*
 * Binds team ranking entries into item_team_rank_home rows: a medal image or rank number, the ID,
 * avatar, nickname and favor count, plus a like toggle and an optional view-work button. Liking
 * changes the entry in the list, posts the favor request for that entry's uid within activeGuid,
 * and rebinds all rows. The type argument decides whether the view-work button shows, and
 * active_category picks which browse activity opens the work.
 */
package com.dormerel.jcstudentside.team.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.team.BrowseWorksAudioActivity
import com.dormerel.jcstudentside.team.BrowseWorksPhotoActivity
import com.dormerel.jcstudentside.team.BrowseWorksVideoActivity
import com.dormerel.jcstudentside.team.model.TeamRankBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.Request

/**
 * The like toggle changes entries in data in place, so favor_cnt and isIs_favor stay changed for
 * later binds of the same entry.
 */
class SearchTeamAdapter(
    private val context: Context,
    private var data: List<TeamRankBean.ResultDataBean.DataBean>,
    private val activeGuid: String,
    private val type: Int
) :
    RecyclerView.Adapter<SearchTeamAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_team_rank_home, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Ranks 1 to 3 show a medal image and hide the number, while any other rank, such as 7,
        // hides the image and shows the text "7". Both views are set in every branch because
        // recycled holders keep the visibility from their previous row.
        when(data[position].rank){
            1->{
                holder.ivNumber.visibility=View.VISIBLE
                holder.tvNumber.visibility=View.GONE
                Glide.with(context).load(R.mipmap.trh_one).into(holder.ivNumber)
            }
            2->{
                holder.ivNumber.visibility=View.VISIBLE
                holder.tvNumber.visibility=View.GONE
                Glide.with(context).load(R.mipmap.trh_two).into(holder.ivNumber)
            }
            3->{
                holder.ivNumber.visibility=View.VISIBLE
                holder.tvNumber.visibility=View.GONE
                Glide.with(context).load(R.mipmap.trh_three).into(holder.ivNumber)
            }
            else->{
                holder.ivNumber.visibility=View.GONE
                holder.tvNumber.visibility=View.VISIBLE
                holder.tvNumber.text=data[position].rank.toString()
            }
        }
        // The full-width colon is used, so number 1024 shows as "ID：1024".
        holder.tvId.text="ID："+data[position].number
        holder.tvFavor.text=data[position].favor_cnt.toString()
        // avatar holds a path that is appended to Constant.mainImageUrl to form the image address.
        Glide.with(context).load(Constant.mainImageUrl+data[position].avatar).into(holder.civ)
        holder.tvName.text=data[position].nick_name
        // Time and score are made visible but get no text from this adapter.
        holder.tvTime.visibility=View.VISIBLE
        holder.tvScore.visibility=View.VISIBLE
        // new_like1 marks a liked entry and new_like2 an unliked one. Both branches load an image,
        // so a recycled holder never keeps the previous row's icon.
        if (data[position].isIs_favor) {
            Glide.with(context).load(R.mipmap.new_like1).into(holder.ivFavor)
        } else {
            Glide.with(context).load(R.mipmap.new_like2).into(holder.ivFavor)
        }
        holder.ivFavor.setOnClickListener {
            // The entry is toggled locally: a liked entry with favor_cnt 10 becomes unliked with
            // 9, and an unliked one with 10 becomes liked with 11.
            if (data[position].isIs_favor) {
                data[position].favor_cnt = data[position].favor_cnt - 1
            } else {
                data[position].favor_cnt = data[position].favor_cnt + 1
            }
            data[position].isIs_favor = !data[position].isIs_favor
            //点赞
            val jsonObject = JsonObject()
            // The body carries only active_guid and uid, not the new state, so the same favor call
            // is sent for liking and unliking.
            jsonObject.addProperty("active_guid", activeGuid)
            jsonObject.addProperty("uid", data[position].uid)
            OkHttpManagerKt.postAsyncNoDialog(context, Constant.mainUrl + Constant.favor,
                UtilEncryption.encryption(Constant.favor, jsonObject,context), object : ResultCallback<MainBean>() {
                    override fun onError(request: Request, exception: Exception) {

                    }

                    override fun onResponse(response: MainBean) {
                    }
                })
            // Every row is rebound right after sending, without waiting for the reply, so the new
            // icon and count appear at once. Both callbacks are empty, so the reply never changes
            // the list.
            notifyDataSetChanged()
        }
        if (type == 1) {
            holder.tvLook.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the button's space in the row, unlike GONE.
            holder.tvLook.visibility = View.INVISIBLE
        }
        holder.tvLook.setOnClickListener {
            // Each known category opens its browse activity with source_url under the key source;
            // any other category does nothing on tap.
            when (data[position].active_category) {
                "VIDEO_COMPETITION" -> {
                    val intent = Intent(context, BrowseWorksVideoActivity::class.java)
                    intent.putExtra("source", data[position].source_url)
                    context.startActivity(intent)
                }
                "PICTURE_COMPETITION" -> {//图片
                    val intent = Intent(context, BrowseWorksPhotoActivity::class.java)
                    intent.putExtra("source", data[position].source_url)
                    context.startActivity(intent)
                }
                "AUDIO_COMPETITION" -> {
                    val intent = Intent(context, BrowseWorksAudioActivity::class.java)
                    intent.putExtra("source", data[position].source_url)
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivNumber = view.findViewById<ImageView>(R.id.iv_trh_item_number)
        val tvNumber = view.findViewById<TextView>(R.id.tv_trh_item_number)
        val civ = view.findViewById<CircleImageView>(R.id.civ_item_trh)
        val tvName = view.findViewById<TextView>(R.id.tv_trh_item_name)
        val tvFavor = view.findViewById<TextView>(R.id.tv_trh_item_favor_cnt)
        val ivFavor = view.findViewById<ImageView>(R.id.iv_trh_item_is_favor)
        val tvScore = view.findViewById<TextView>(R.id.tv_trh_item_score)
        val tvTime = view.findViewById<TextView>(R.id.tv_trh_item_time)
        val tvId = view.findViewById<TextView>(R.id.tv_trh_item_id)
        val tvLook = view.findViewById<TextView>(R.id.tv_tph_look_work)
    }
}
