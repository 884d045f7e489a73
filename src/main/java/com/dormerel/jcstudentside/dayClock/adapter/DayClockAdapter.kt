/*
 * Binds each check-in reward milestone to a row showing its gold amount, the days required, and an
 * icon and colours chosen by receive_status. Tapping a row's reward area claims it. The request
 * carries category SIGNIN and the milestone id. A 200 reply turns a claimable item into a claimed
 * one in place, and the whole list is redrawn. The list is the activity's own response data, so
 * these changes alter that data rather than a copy.
 */
package com.dormerel.jcstudentside.dayClock.adapter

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
import com.dormerel.jcstudentside.dayClock.UserSigninInfoBean
import com.dormerel.jcstudentside.tool.MyFileUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class DayClockAdapter(private val context:Context,
                      private val data:List<UserSigninInfoBean.ResultDataBean.MonthDataBean.PeriodSettingBean>):
    RecyclerView.Adapter<DayClockAdapter.ViewHolder>() {

    /**
     * Looks up each row's views once per inflated layout, so both the phone and pad item layouts
     * must contain all five ids.
     */
    class ViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        val tvPoint:TextView=itemView.findViewById(R.id.tv_dc_point)
        val tvGold:TextView=itemView.findViewById(R.id.tv_dc_gold)
        val tvSetDay:TextView=itemView.findViewById(R.id.tv_dc_set_day)
        val ivGold:ImageView=itemView.findViewById(R.id.iv_dc_gold_img)
        val llReward:LinearLayout=itemView.findViewById(R.id.ll_dc_reward)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root:View
        // MyFileUtils.isPad picks the pad or phone layout. Both feed the same holder, so the
        // adapter has only one view type.
        if (MyFileUtils.isPad(context)){
            root=LayoutInflater.from(context).inflate(R.layout.item_dc_pad,parent,false)
            return ViewHolder(root)
        }else{
            root=LayoutInflater.from(context).inflate(R.layout.item_dc,parent,false)
            return ViewHolder(root)
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Hides the connector point on the first milestone only. Visibility is set both ways
        // because holders are recycled.
        if (position==0)holder.tvPoint.visibility=View.GONE else holder.tvPoint.visibility=View.VISIBLE
        // The last milestone uses its own icon set (dc_icon_type3, dc_icon_type4, dc_icon_type5),
        // while the others use dc_icon_type1, dc_gold and dc_icon_type2.
        if (position==data.size-1){
            // Only -1, 1 and 10 are handled. Any other status changes nothing, so the icon and
            // colours left by the row's previous binding stay visible.
            when(data[position].receive_status){
                -1->{//不可领取
                    Glide.with(context).load(R.mipmap.dc_icon_type3).into(holder.ivGold)
                    holder.tvPoint.setTextColor(Color.parseColor("#999999"))
                    holder.tvGold.setBackgroundResource(R.drawable.shape_gray_bg1)
                }
                1->{//可领取
                    Glide.with(context).load(R.drawable.dc_icon_type4).into(holder.ivGold)
                    holder.tvPoint.setTextColor(Color.parseColor("#FC4232"))
                    holder.tvGold.setBackgroundResource(R.drawable.shape_red_bg)

                }
                10->{//已领取
                    Glide.with(context).load(R.mipmap.dc_icon_type5).into(holder.ivGold)
                    holder.tvPoint.setTextColor(Color.parseColor("#FC4232"))
                    holder.tvGold.setBackgroundResource(R.drawable.shape_red_bg)
                }
            }
        }else{
            when(data[position].receive_status){
                -1->{//不可领取
                    Glide.with(context).load(R.mipmap.dc_icon_type1).into(holder.ivGold)
                    holder.tvPoint.setTextColor(Color.parseColor("#999999"))
                    holder.tvGold.setBackgroundResource(R.drawable.shape_gray_bg1)
                }
                1->{//可领取
                    Glide.with(context).load(R.drawable.dc_gold).into(holder.ivGold)
                    holder.tvPoint.setTextColor(Color.parseColor("#FC4232"))
                    holder.tvGold.setBackgroundResource(R.drawable.shape_red_bg)
                }
                10->{//已领取
                    Glide.with(context).load(R.mipmap.dc_icon_type2).into(holder.ivGold)
                    holder.tvPoint.setTextColor(Color.parseColor("#FC4232"))
                    holder.tvGold.setBackgroundResource(R.drawable.shape_red_bg)
                }
            }
        }

        // Uses the position captured at bind time. That holds because a successful claim calls
        // notifyDataSetChanged, which rebinds every row and replaces these listeners.
        holder.llReward.setOnClickListener {
            val setObject=JsonObject().apply {
                addProperty("category","SIGNIN")
                // Identifies the milestone by its id, and UtilEncryption.encryption signs this
                // JSON object as the request body.
                addProperty("setting_id",data[position].id)
            }
            OkHttpManagerKt.run {
                postAsyncNoDialog(context, Constant.mainUrl +
                        Constant.exchangeReward, UtilEncryption.encryption(Constant.exchangeReward,setObject,context),
                    object :ResultCallback<MainBean>(){
                        override fun onResponse(response: MainBean) {
                            response.let {
                                // Only status 1 moves to 10. A 200 reply for an item that is
                                // already claimed (10) or not claimable (-1) changes nothing
                                // locally.
                                if (it.serverNo==200){
                                    if (data[position].receive_status==1){
                                        data[position].receive_status=10
                                        notifyDataSetChanged()
                                    }
                                }
                                // Toasts the server's resultData whether or not serverNo is 200,
                                // so error messages from the server reach the user too.
                                ToastUtil.showLongToast(it.resultData)
                            }
                        }

                        // On a network failure nothing is shown and the status is unchanged, so
                        // the user can tap again.
                        override fun onError(request: Request, e: Exception) {
                        }
                    })
            }
        }

        holder.tvGold.text=data[position].gold.toString()
        // Builds the label from the day count, so day 7 shows "坚持7天".
        holder.tvSetDay.text="坚持${data[position].day}天"
    }

    /**
     * An empty period_setting list gives zero rows, and none of the bind logic runs.
     */
    override fun getItemCount(): Int =data.size
}
