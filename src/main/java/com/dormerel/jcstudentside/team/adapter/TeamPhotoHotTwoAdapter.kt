/*
 * Shows ranked competition entries as rows that embed the work itself: an audio play/pause button,
 * a tappable image, or a video cover with a play button, chosen by active_category. playPosition
 * marks the audio row drawn with the pause icon. The adapter sets it on a play tap, the host may
 * set it through playVoice, and each change triggers a full rebind. Playback itself is handed to
 * the PlayVoiceCallBack passed in, which receives the row position and source_url. A like tap
 * toggles the shared DataBean locally, sends an encrypted favor request, then rebinds.
 */
package com.dormerel.jcstudentside.team.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.team.BrowseWorksVideoActivity
import com.dormerel.jcstudentside.team.model.TeamRankBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.wanglu.photoviewerlibrary.PhotoViewer

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.Request

/**
 * The context is an AppCompatActivity because it serves as the Context for inflation and Glide,
 * starts the video screen, and is the start target for PhotoViewer.
 */
class TeamPhotoHotTwoAdapter(private val context: AppCompatActivity, private var data: List<TeamRankBean.ResultDataBean.DataBean>, private val activeGuid: String, private val call: PlayVoiceCallBack) : RecyclerView.Adapter<TeamPhotoHotTwoAdapter.ViewHolder>() {
    // Position of the audio item currently playing, -1 when none
    private var playPosition = -1

    /**
     * Lets the host move or clear the playing marker; for example, playVoice(-1) matches no
     * position, so every audio row is redrawn with the play icon.
     */
    fun playVoice(playPosition1: Int) {
        playPosition = playPosition1
        notifyDataSetChanged()
    }

    /**
     * playPosition is left unchanged here, so after the swap it points at the same index in the
     * new list.
     */
    fun reData(data1: List<TeamRankBean.ResultDataBean.DataBean>) {
        data = data1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent's layout
        // params still apply.
        val view = LayoutInflater.from(context).inflate(R.layout.item_team_photo_hot_two, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvId.text = "ID：" + data[position].number
        holder.tvFavor.text = data[position].favor_cnt.toString()
        Glide.with(context)
                .load(Constant.mainImageUrl + data[position].avatar)
                .into(holder.civ)
        holder.tvName.text = data[position].nick_name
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

        // Each branch sets the visibility of all three containers because rows are recycled across
        // categories, and GONE drops the hidden ones from layout. Any other category leaves them
        // as the recycled row last had them.
        when (data[position].active_category) {
            "AUDIO_COMPETITION" -> {
                holder.ivAudio.visibility = View.VISIBLE
                holder.rlVideo.visibility = View.GONE
                holder.ivImg.visibility = View.GONE
                // Only the row whose index equals playPosition shows the pause icon; while
                // playPosition is -1, every audio row shows play.
                if (playPosition == position) {
                    Glide.with(context)
                            .load(R.mipmap.tph_pause)
                            .into(holder.ivAudio)
                } else {
                    Glide.with(context)
                            .load(R.mipmap.tph_play_blue)
                            .into(holder.ivAudio)
                }
                // Marks this row as playing and rebinds before notifying the host, so the row that
                // was playing before reverts to the play icon. The callback fires on every tap,
                // including a tap on the row that is already playing.
                holder.ivAudio.setOnClickListener {
                    playPosition = position
                    notifyDataSetChanged()
                    call.callback(position, data[position].source_url)
                }
            }
            "PICTURE_COMPETITION" -> {
                holder.ivAudio.visibility = View.GONE
                holder.rlVideo.visibility = View.GONE
                holder.ivImg.visibility = View.VISIBLE
                Glide.with(context)
                        .load(Constant.mainImageUrl + data[position].source_url)
                        .into(holder.ivImg)
                // Opens the full-size viewer from this thumbnail with the same URL, and supplies a
                // loader so the viewer also draws its image through Glide.
                holder.ivImg.setOnClickListener {
                    PhotoViewer
                            .setClickSingleImg(Constant.mainImageUrl + data[position].source_url, holder.ivImg)
                            .setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                                override fun show(iv: ImageView, url: String) {
                                    Glide.with(iv.context).load(url).into(iv)
                                }
                            })
                            .start(context)
                }
            }
            "VIDEO_COMPETITION" -> {
                holder.ivAudio.visibility = View.GONE
                holder.rlVideo.visibility = View.VISIBLE
                holder.ivImg.visibility = View.GONE
                // The cover comes from video_cover_img, while the play button passes source_url to
                // the video screen.
                Glide.with(context)
                        .load(Constant.mainImageUrl + data[position].video_cover_img)
                        .into(holder.ivVideo)
                holder.ivPlay.setOnClickListener {
                    val intent = Intent(context, BrowseWorksVideoActivity::class.java)
                    intent.putExtra("source", data[position].source_url)
                    context.startActivity(intent)
                }
            }
        }

        holder.ivFavor.setOnClickListener {
            // Toggle the like locally, then report it to the server
            when {
                data[position].isIs_favor -> {
                    // The count is written back into the shared DataBean; !! throws if favor_cnt
                    // is null. Example: a count of 0 while not liked becomes 1, and isIs_favor
                    // turns true.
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
            // The request carries activeGuid and the entry's uid, encrypted together with the
            // favor endpoint; the shown count comes from the local change, not from this response.
            OkHttpManagerKt.postAsyncNoDialog(context, Constant.mainUrl + Constant.favor, UtilEncryption.encryption(Constant.favor, params, context), object : ResultCallback<MainBean>() {
                override fun onError(request: Request, exception: Exception) {

                }

                override fun onResponse(response: MainBean) {

                }

            })
            // Rebinds every row so the new count and heart icon appear; this also redraws the
            // audio icons from playPosition.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Holds all views for every category; onBindViewHolder hides the ones the entry's category
     * does not use.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val civ: CircleImageView
        val tvName: TextView
        val tvFavor: TextView
        val ivFavor: ImageView
        val tvId: TextView
        val ivAudio: ImageView
        val rlVideo: RelativeLayout
        val ivVideo: ImageView
        val ivPlay: ImageView
        val ivImg: ImageView

        init {
            civ = itemView.findViewById(R.id.civ_tph)
            tvName = itemView.findViewById(R.id.tv_tph_name)
            tvFavor = itemView.findViewById(R.id.tv_tph_number)
            ivFavor = itemView.findViewById(R.id.iv_tph_like)
            tvId = itemView.findViewById(R.id.tv_tph_id)
            ivAudio = itemView.findViewById(R.id.iv_tph_audio)
            rlVideo = itemView.findViewById(R.id.rl_tph_video)
            ivVideo = itemView.findViewById(R.id.iv_tph_video)
            ivPlay = itemView.findViewById(R.id.iv_tph_play)
            ivImg = itemView.findViewById(R.id.iv_tph_img)
        }
    }

    /**
     * The host supplies this to receive play taps; id is the tapped row's position and url is that
     * entry's source_url.
     */
    abstract class PlayVoiceCallBack {
        abstract fun callback(id: Int, url: String)
    }
}
