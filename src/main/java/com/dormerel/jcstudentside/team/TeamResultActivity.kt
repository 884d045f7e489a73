/*
 * Shows a team competition's result and lets the user open the shipping-address screen. initData
 * reads the activity guid from the intent and fires two independent async posts. The
 * consignee-info post only relabels the address button when an address is already on file. The
 * award post picks the background image, the titles and the button's visibility from active_status
 * and the award list. The two callbacks may arrive in either order, but each touches different
 * properties of the button, so the order does not matter.
 */
package com.dormerel.jcstudentside.team

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.team.model.ConsigneeInfoBean
import com.dormerel.jcstudentside.team.model.TeamAwardBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.zzhoujay.richtext.RichText
import okhttp3.Request

/**
 * Screen whose content is driven entirely by the two server responses requested in initData;
 * initView only wires the back arrow.
 */
class TeamResultActivity :BaseKtActivity(){
    override fun initView() {
        findViewById<ImageView>(R.id.iv_tr_back).setOnClickListener { finish() }
    }

    override fun initData() {
        // May be null if the extra is absent; the same value goes to the address screen and into
        // both request bodies.
        val activityGuid=intent.getStringExtra("activeGuid")
        findViewById<Button>(R.id.btn_tr_address).setOnClickListener {
            val intent=Intent(this,TeamAddressActivity::class.java)
            intent.putExtra("activeGuid",activityGuid)
            startActivity(intent)
        }
        //获取收货地址信息
        val jsonObjectConsigneeInfo= JsonObject()
        jsonObjectConsigneeInfo.addProperty("active_guid",activityGuid)
        jsonObjectConsigneeInfo.addProperty("uid",SharedPreferencesUtils.getUid(this))
        val urlConsigneeInfo=Constant.mainUrl+Constant.getConsigneeInfo
        // This body carries the uid from SharedPreferencesUtils, unlike the award request below;
        // errors surface as a long toast with the exception message.
        OkHttpManagerKt.postAsync(this,urlConsigneeInfo,UtilEncryption.encryption(Constant.getConsigneeInfo,jsonObjectConsigneeInfo,this),object : ResultCallback<ConsigneeInfoBean>(){
            override fun onError(request: Request, exception: Exception) {
                ToastUtil.showLongToast(exception.message)
            }

            override fun onResponse(response: ConsigneeInfoBean) {
                // Any one of consignee, contact_mobile or contact_address being non-empty relabels
                // the button to "modify shipping address"; if all three are empty the layout's
                // label stays.
                if (response.resultData.consignee.length>0){
                    findViewById<Button>(R.id.btn_tr_address).text="修改收货地址"
                }
                if (response.resultData.contact_mobile.length>0){
                    //联系电话
                    findViewById<Button>(R.id.btn_tr_address).text="修改收货地址"
                }
                if (response.resultData.contact_address.length>0){
                    //收件地址，市，区
                    findViewById<Button>(R.id.btn_tr_address).text="修改收货地址"
                }
            }
        })
        //活动获奖信息
        val jsonObject=JsonObject()
        jsonObject.addProperty("active_guid",activityGuid)
        val url=Constant.mainUrl+Constant.getUserActiveAward
        // Runs concurrently with the consignee request; errors are ignored, leaving the layout's
        // default views in place.
        OkHttpManagerKt.postAsync(this,url,UtilEncryption.encryption(Constant.getUserActiveAward,jsonObject,this),object :ResultCallback<TeamAwardBean>(){
            override fun onResponse(response: TeamAwardBean) {
                //未进行 活动 通知已结束
                when(response.resultData.active_status){
                    2->{
                        Glide.with(this@TeamResultActivity).load(R.mipmap.art_ing).into(findViewById<ImageView>(R.id.iv_tr_bg))
                        findViewById<TextView>(R.id.tv_tr_title1).text="比赛进行中！"
                        findViewById<TextView>(R.id.tv_tr_title2).text="成绩暂未公布，请耐心等待最终结果"
                        findViewById<Button>(R.id.btn_tr_address).visibility=View.GONE
                    }
                    10->{
                        //奖励列表长度为0时，查看奖励未获奖情况
                        if (response.resultData.award_list.size==0){
                            findViewById<TextView>(R.id.tv_tr_title1).text="很遗憾！"
                            findViewById<TextView>(R.id.tv_tr_title2).text="您在本次竞赛中未能获奖，请继续努力！"
                            Glide.with(this@TeamResultActivity).load(R.mipmap.art_lose).into(findViewById<ImageView>(R.id.iv_tr_bg))
                            findViewById<Button>(R.id.btn_tr_address).visibility=View.GONE
                        }else {
                            //奖励列表 长度不为0 时获奖
                            if (response.resultData.award_str.isNullOrEmpty()){
                                findViewById<TextView>(R.id.tv_tr_title1).text="恭喜你！"
                                findViewById<TextView>(R.id.tv_tr_title2).text="恭喜您在本次竞赛中获得"
                                var awardStr =""
                                val size=response.resultData.award_list.size
                                response.resultData.award_list.let {
                                    // Entries are appended in list order, and every index except
                                    // the last gets a trailing "、". For example, [score rank 1,
                                    // favor rank 3] yields "个人成绩<font
                                    // color="#D24531">第1名、个人人气<font color="#D24531">第3名". Entries
                                    // whose type is neither "score" nor "favor" add nothing.
                                    for (i in 0 until size){
                                        if (it[i].type=="score") {
                                        if (i == size - 1) {
                                            awardStr += String.format("个人成绩<font color=\"#D24531\">%s", "第${it[i].rank}名")
                                    } else {
                                    awardStr += String.format("个人成绩<font color=\"#D24531\">%s", "第${it[i].rank}名、")
                                    }}
                                    if (it[i].type=="favor") {
                                        if (i == size - 1) {
                                            awardStr += String.format("个人人气<font color=\"#D24531\">%s", "第${it[i].rank}名")
                                        } else {
                                            awardStr += String.format("个人人气<font color=\"#D24531\">%s", "第${it[i].rank}名、")
                                        }}
                                    }
                                }
                                // Html.fromHtml turns the font tags into colored spans, so each
                                // rank shows in red after its plain label.
                                findViewById<TextView>(R.id.tv_tr_title3).text=Html.fromHtml(awardStr)
                            }else{
                                RichText.fromHtml(response.resultData.award_str).into(findViewById(R.id.tv_tr_title3))
                            }
                            Glide.with(this@TeamResultActivity).load(R.mipmap.atr_win).into(findViewById<ImageView>(R.id.iv_tr_bg))
                            // The address button is shown only in this winning branch, so only
                            // winners can reach TeamAddressActivity from here.
                            findViewById<Button>(R.id.btn_tr_address).visibility=View.VISIBLE
                        }
                    }
                    else->{
                        Glide.with(this@TeamResultActivity).load(R.mipmap.art_ing).into(findViewById<ImageView>(R.id.iv_tr_bg))
                        findViewById<TextView>(R.id.tv_tr_title1).text="比赛进行中！"
                        findViewById<TextView>(R.id.tv_tr_title2).text="成绩暂未公布，请耐心等待最终结果"
                        findViewById<Button>(R.id.btn_tr_address).visibility=View.GONE
                    }
                }
            }

            override fun onError(request: Request, exception: Exception) {
            }

        })
    }

    /**
     * Supplies the layout the base activity inflates, which must contain every view id looked up
     * above.
     */
    override fun setLayout(): Int {
        return R.layout.activity_team_result
    }
}
