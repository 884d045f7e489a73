/*
 * Lists the roles of a finished scene, each with an avatar, a name, and like and report buttons.
 * Each button builds a JSON body from the bound role's role_guid and uid plus the adapter's
 * sceneGuid. It passes that body with the endpoint name to UtilEncryption.encryption and posts the
 * result asynchronously, without a dialog, to Constant.mainUrl plus that endpoint. Replies are
 * parsed as MainBean, and only serverNo 200 gives any feedback, as a long toast.
 */
package com.dormerel.jcstudentside.languageLab.adapter

import android.content.Context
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
import com.dormerel.jcstudentside.languageLab.bean.SceneDetailBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.Request

class LanguageFinishActorAdapter(
    private val context: Context,
    private val data: List<SceneDetailBean.ResultDataBean.RoleDataBean>,
    private val sceneGuid: String
) :
    RecyclerView.Adapter<LanguageFinishActorAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_language_finish_actor, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The avatar URL is Constant.mainImageUrl with the role's relative role_img appended.
        Glide.with(context).load(Constant.mainImageUrl + data[position].role_img)
            .into(holder.civ)
        // Shows the player's user_name when it is present; a null or empty name falls back to the
        // role's role_name.
        if (data[position].user_name.isNullOrEmpty()) {
            holder.tv.text = data[position].role_name
        } else {
            holder.tv.text = data[position].user_name

        }
        // The click lambda reads data[position] using the position captured at bind time.
        holder.ivLike.setOnClickListener {
            val jsonObjectParameter = JsonObject()
            jsonObjectParameter.addProperty("role_guid", data[position].role_guid)
            jsonObjectParameter.addProperty("uid", data[position].uid)
            jsonObjectParameter.addProperty("scene_guid", sceneGuid)
            // The same endpoint constant forms the request URL and is passed to the encryption
            // call.
            OkHttpManagerKt.postAsyncNoDialog(
                context,
                Constant.mainUrl + Constant.likeUserRole,
                UtilEncryption.encryption(
                    Constant.likeUserRole, jsonObjectParameter, context
                ),
                object : ResultCallback<MainBean>() {
                    override fun onResponse(response: MainBean) {
                        // Only code 200 is handled. Any other serverNo shows nothing, and so does
                        // a failed request that reaches onError.
                        when (response.serverNo) {
                            200 -> {
                                ToastUtil.showLongToast("点赞成功")
                            }
                        }
                    }

                    override fun onError(request: Request, exception: Exception) {}
                })
        }
        // Uses the same body and request flow as the like button, aimed at the reportUserRole
        // endpoint.
        holder.ivReport.setOnClickListener {
            val jsonObjectParameter = JsonObject()
            jsonObjectParameter.addProperty("role_guid", data[position].role_guid)
            jsonObjectParameter.addProperty("uid", data[position].uid)
            jsonObjectParameter.addProperty("scene_guid", sceneGuid)
            OkHttpManagerKt.postAsyncNoDialog(
                context,
                Constant.mainUrl + Constant.reportUserRole,
                UtilEncryption.encryption(
                    Constant.reportUserRole, jsonObjectParameter, context
                ),
                object : ResultCallback<MainBean>() {
                    override fun onResponse(response: MainBean) {
                        // Again, the toast appears only when serverNo is 200.
                        when (response.serverNo) {
                            200 -> {
                                ToastUtil.showLongToast("举报成功")
                            }
                        }
                    }

                    override fun onError(request: Request, exception: Exception) {}
                })
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views for one role row, looked up from the item_language_finish_actor layout.
         */
        val civ: CircleImageView = itemView.findViewById(R.id.civ_lfa)
        val tv: TextView = itemView.findViewById(R.id.tv_lfa)
        val ivLike: ImageView = itemView.findViewById(R.id.iv_lfa_like)
        val ivReport: ImageView = itemView.findViewById(R.id.iv_lfa_report)
    }
}
