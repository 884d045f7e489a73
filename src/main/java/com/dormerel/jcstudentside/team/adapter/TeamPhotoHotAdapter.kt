/*
 * Binds a ranked list of competition entries into rows that show the avatar, nickname, ID, like
 * count and rank, and lets the user open an entry's work or toggle a like on it. reData swaps the
 * backing list and forces a full rebind, and onBindViewHolder reads every field from data by
 * position, so the rows always follow the list last supplied. A like tap edits the shared DataBean
 * in place, posts an encrypted favor request carrying activeGuid and the entry's uid, and then
 * rebinds all rows. Opening a work picks the viewer screen from the entry's active_category and
 * passes source_url as the "source" extra.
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
 * activeGuid is sent with every like request, and data is a var so that reData can replace it.
 */
class TeamPhotoHotAdapter(private val context: Context, private var data: List<TeamRankBean.ResultDataBean.DataBean>, private val activeGuid: String) : RecyclerView.Adapter<TeamPhotoHotAdapter.ViewHolder>() {
    /**
     * Replaces the list outright rather than diffing, so every visible row is rebound from the new
     * list.
     */
    fun reData(data1: List<TeamRankBean.ResultDataBean.DataBean>) {
        data = data1
        notifyDataSetChanged()
    }

    /**
     * Holds the row's views, looked up once per inflated row so that rebinding a recycled row does
     * not search the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val civ: CircleImageView
        val tvName: TextView
        val tvFavor: TextView
        val ivFavor: ImageView
        val tvId: TextView
        val ivNumber: ImageView
        val tvNumber: TextView
        val tvLookWork: TextView

        init {
            civ = itemView.findViewById(R.id.civ_tph)
            tvName = itemView.findViewById(R.id.tv_tph_name)
            // tvFavor is the view that onBindViewHolder fills with the like count.
            tvFavor = itemView.findViewById(R.id.tv_tph_number)
            ivFavor = itemView.findViewById(R.id.iv_tph_like)
            tvId = itemView.findViewById(R.id.tv_tph_id)
            // ivNumber and tvNumber share the rank slot, and onBindViewHolder makes exactly one of
            // them visible.
            ivNumber = itemView.findViewById(R.id.iv_tph_rank)
            tvNumber = itemView.findViewById(R.id.tv_tph_rank)
            tvLookWork = itemView.findViewById(R.id.tv_tph_look_work)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with attachToRoot false so the RecyclerView adds the row itself, while the
        // parent's layout params still apply.
        val view = LayoutInflater.from(context).inflate(R.layout.item_team_photo_hot, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvId.text = "ID：" + data[position].number
        holder.tvFavor.text = data[position].favor_cnt.toString()
        Glide.with(context)
                .load(Constant.mainImageUrl + data[position].avatar)
                .into(holder.civ)
        holder.tvName.text = data[position].nick_name
        // The top three ranks show a medal image, the rest show the number
        when (data[position].rank.toString()) {
            "1" -> {
                // Both visibilities are set in every branch because rows are recycled: a row that
                // last showed rank 2 and now shows rank 7 must hide the medal again. INVISIBLE
                // keeps the hidden view's space.
                holder.ivNumber.visibility = View.VISIBLE
                holder.tvNumber.visibility = View.INVISIBLE
                Glide.with(context)
                        .load(R.mipmap.trh_one)
                        .into(holder.ivNumber)
            }
            "2" -> {
                holder.ivNumber.visibility = View.VISIBLE
                holder.tvNumber.visibility = View.INVISIBLE
                Glide.with(context)
                        .load(R.mipmap.trh_two)
                        .into(holder.ivNumber)
            }
            "3" -> {
                holder.ivNumber.visibility = View.VISIBLE
                holder.tvNumber.visibility = View.INVISIBLE
                Glide.with(context)
                        .load(R.mipmap.trh_three)
                        .into(holder.ivNumber)
            }
            else -> {
                holder.ivNumber.visibility = View.INVISIBLE
                holder.tvNumber.visibility = View.VISIBLE
                // Any rank other than 1 to 3 is shown as its text form, so rank 12 shows "12".
                holder.tvNumber.text = data[position].rank.toString()
            }
        }
        // The heart icon follows isIs_favor, which the like click below flips before rebinding.
        if (data[position].isIs_favor) {
            Glide.with(context)
                    .load(R.mipmap.new_like1)
                    .into(holder.ivFavor)
        } else {
            Glide.with(context)
                    .load(R.mipmap.new_like2)
                    .into(holder.ivFavor)
        }
        // Only the three listed categories open a screen; any other active_category makes the tap
        // do nothing.
        holder.tvLookWork.setOnClickListener {
            when (data[position].active_category) {
                "VIDEO_COMPETITION" -> {
                    val intent = Intent(context, BrowseWorksVideoActivity::class.java)
                    intent.putExtra("source", data[position].source_url)
                    context.startActivity(intent)
                }
                "PICTURE_COMPETITION" -> {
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
        holder.ivFavor.setOnClickListener {
            // Toggle the like locally, then report it to the server
            when {
                data[position].isIs_favor -> {
                    // The count is written back into the shared DataBean, so the change lasts
                    // until reData replaces the list; !! throws if favor_cnt is null. Example: a
                    // count of 5 while liked becomes 4, and isIs_favor turns false.
                    data[position].favor_cnt = data[position].favor_cnt!!.toInt() - 1
                }
                else -> {
                    data[position].favor_cnt = data[position].favor_cnt!!.toInt() + 1
                }
            }
            // The flip comes after the count change because the branch above reads the old like
            // state.
            data[position].isIs_favor = !data[position].isIs_favor
            val params = JsonObject()
            params.addProperty("active_guid", activeGuid)
            params.addProperty("uid", data[position].uid)
            // The body is params passed through UtilEncryption.encryption along with the favor
            // endpoint; the shown count comes from the local change above, not from this response.
            OkHttpManagerKt.postAsyncNoDialog(context, Constant.mainUrl + Constant.favor, UtilEncryption.encryption(Constant.favor, params, context), object : ResultCallback<MainBean>() {
                override fun onError(request: Request, exception: Exception) {

                }

                override fun onResponse(response: MainBean) {

                }

            })
            // Rebinds every row so this row's count text and heart icon reflect the toggled
            // DataBean.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
