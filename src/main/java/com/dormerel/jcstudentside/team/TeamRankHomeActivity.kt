/*
 * Shows a ranking list for one activity, switchable between three ranking types, plus the current
 * user's own rank row. `initData` reads the activity id and wires the search and result buttons.
 * `onResume` and each tab button call `addData`, which posts an encrypted ranking request. On
 * response it creates or refreshes the list adapter and, for the score ranking only, fills the
 * user's header row. `addData` reads `activeGuid` and `type`, so both must hold the wanted values
 * before it runs.
 */
package com.dormerel.jcstudentside.team

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.team.adapter.TeamRankHomeAdapter
import com.dormerel.jcstudentside.team.model.TeamRankBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_team_rank_home.*

import okhttp3.Request

class TeamRankHomeActivity : BaseKtActivity() {
    /**
     * Filled from the "activeGuid" intent extra in `initData`; sent with every ranking request and
     * handed to the adapter and to both child screens.
     */
    private var activeGuid = ""
    /**
     * Ranking type sent to the server: "score", "favor" or "school", set by the three tab buttons;
     * starts as "score" so the first fetch loads that ranking.
     */
    private var type = "score"
    /**
     * Null until the first successful response; after that the same adapter is refilled through
     * `reData`.
     */
    private var adapter: TeamRankHomeAdapter? = null
    private val WX_APP_ID = "YOUR_WECHAT_APP_ID"
    private lateinit var api: IWXAPI
    /**
     * `api` is lateinit, so touching it before this runs throws
     * `UninitializedPropertyAccessException`.
     */
    fun registerWeChat(context: Context?) {
        api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true)
        api.registerApp(WX_APP_ID)
    }

    override fun initView() {
        registerWeChat(this)

        iv_trh_back.setOnClickListener { finish() }
        // Each tab sets `type` before calling `addData`, so the request carries the new type; the
        // colours mark the chosen tab red and the other two grey.
        btn_trh1.setOnClickListener {
            type = "score"
            tv_trh_title2.visibility = View.VISIBLE
            tv_trh_title3.visibility = View.VISIBLE
            addData()
            tv_trh_title1.text = "昵称"
            btn_trh1.setTextColor(Color.parseColor("#D92744"))
            btn_trh2.setTextColor(Color.parseColor("#999999"))
            btn_trh3.setTextColor(Color.parseColor("#999999"))
        }
        btn_trh2.setOnClickListener {
            type = "favor"
            tv_trh_title2.visibility = View.VISIBLE
            tv_trh_title3.visibility = View.VISIBLE
            tv_trh_title1.text = "昵称"
            addData()
            btn_trh2.setTextColor(Color.parseColor("#D92744"))
            btn_trh1.setTextColor(Color.parseColor("#999999"))
            btn_trh3.setTextColor(Color.parseColor("#999999"))

        }
        // The school ranking hides the second and third column titles and renames the first
        // column.
        btn_trh3.setOnClickListener {
            type = "school"
            tv_trh_title2.visibility = View.INVISIBLE
            tv_trh_title3.visibility = View.INVISIBLE
            tv_trh_title1.text = "学校名称"
            addData()
            btn_trh3.setTextColor(Color.parseColor("#D92744"))
            btn_trh1.setTextColor(Color.parseColor("#999999"))
            btn_trh2.setTextColor(Color.parseColor("#999999"))
        }
    }

    /**
     * Refetches on every resume, so the list is reloaded when the user returns from the search or
     * result screen.
     */
    override fun onResume() {
        super.onResume()
        addData()
    }

    /**
     * Asks for page 1 with a limit of 99 for the current type; the parameters are encrypted
     * together with the endpoint path before posting.
     */
    private fun addData() {
        val params = JsonObject()
        params.addProperty("active_guid", activeGuid)
        params.addProperty("page", "1")
        params.addProperty("limit", "99")
        params.addProperty("type", type)
        OkHttpManagerKt.postAsync(this,
                Constant.mainUrl + Constant.getActivityRanking,
                UtilEncryption.encryption(Constant.getActivityRanking, params, this), object : ResultCallback<TeamRankBean>() {
            // Failures are ignored, so the list and header keep whatever they showed before.
            override fun onError(request: Request, exception: Exception) {}
            override fun onResponse(response: TeamRankBean) {
                if (adapter == null) {
                    adapter = TeamRankHomeAdapter(this@TeamRankHomeActivity,response.resultData.data, activeGuid, type)
                    rv_trh_number.adapter = adapter
                }else{
                    // Passing `type` along lets the existing adapter switch its row layout without
                    // being rebuilt.
                    adapter!!.reData(response.resultData.data,type)
                }
                // The user's header row is only refreshed for the score ranking; for the other
                // types it keeps the values from the last score response.
                if (type == "score") {
                    // Ranks 1 to 3 show a medal image and hide the number; any other rank shows
                    // the number, e.g. rank 7 shows "7".
                    when (response.resultData.user_ranking.rank) {
                        1 -> {
                            iv_trh_number.visibility = View.VISIBLE
                            tv_trh_number.visibility = View.GONE
                            Glide.with(this@TeamRankHomeActivity).load(R.mipmap.trh_one).into(iv_trh_number)
                        }

                        2 -> {
                            iv_trh_number.visibility = View.VISIBLE
                            tv_trh_number.visibility = View.GONE
                            Glide.with(this@TeamRankHomeActivity).load(R.mipmap.trh_two).into(iv_trh_number)
                        }

                        3 -> {
                            iv_trh_number.visibility = View.VISIBLE
                            tv_trh_number.visibility = View.GONE
                            Glide.with(this@TeamRankHomeActivity).load(R.mipmap.trh_three).into(iv_trh_number)
                        }

                        else -> {
                            iv_trh_number.visibility = View.GONE
                            tv_trh_number.visibility=View.VISIBLE
                            tv_trh_number.text = response.resultData.user_ranking.rank.toString()
                        }
                    }
                    tv_trh_id.text = "ID：" + response.resultData.user_ranking.number
                    tv_trh_fnt.text = "人气：" + response.resultData.user_ranking.favor_cnt
                    Glide.with(this@TeamRankHomeActivity).load(Constant.mainImageUrl + response.resultData.user_ranking.avatar).into(civ_trh)
                    tv_trh_name.text = response.resultData.user_ranking.user_name
                    tv_trh_score.text = response.resultData.user_ranking.score.toString()
                    // Splits `use_time` by 60, e.g. 125 gives min 2 and sec 5, displayed as
                    // "2′5″".
                    val min = (response.resultData.user_ranking.use_time.toInt())/60
                    val sec = (response.resultData.user_ranking.use_time.toInt())%60
                    tv_trh_time.text = min.toString()+"′"+sec+"″"

                }
            }
        })
    }


    override fun initData() {
        // `!!` throws if the activity was started without the "activeGuid" extra.
        activeGuid = intent.getStringExtra("activeGuid")!!
        rl_trh_search.setOnClickListener {
            val intent = Intent(this@TeamRankHomeActivity, TeamSearchActivity::class.java)
            // The search screen receives type 0 as an Int extra, unlike the String `type` field
            // used for ranking requests.
            intent.putExtra("type",0)
            intent.putExtra("activeGuid", activeGuid)
            startActivity(intent)
        }
        ll_team_result.setOnClickListener {
            val intent=Intent(this@TeamRankHomeActivity, TeamResultActivity::class.java)
            intent.putExtra("activeGuid",activeGuid)
            startActivity(intent)
        }
    }

    /**
     * Layout whose view ids the synthetic imports above bind to.
     */
    override fun setLayout(): Int {
        return R.layout.activity_team_rank_home
    }
}
