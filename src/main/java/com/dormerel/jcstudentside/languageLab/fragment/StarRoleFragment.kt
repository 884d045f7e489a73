/*
 * Lets the user cast a user into each role of a scene and then start a dialogue with that cast.
 * initData fetches the scene's roles, candidate users and completed roles, seeds `data` with one
 * placeholder per role, and binds three lists. Picks from either selection list write into the
 * matching `data` entry and rebind the cast list. The button set in initView reads `data` and
 * `guid`, so it only has something to send after the response has seeded them.
 */
package com.dormerel.jcstudentside.languageLab.fragment

import android.content.Intent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.languageLab.DialogueActivity
import com.dormerel.jcstudentside.languageLab.adapter.SrfAddRoleAdapter
import com.dormerel.jcstudentside.languageLab.adapter.SrfAdapter
import com.dormerel.jcstudentside.languageLab.adapter.SrfMyRoleAdapter
import com.dormerel.jcstudentside.languageLab.adapter.SrfSonAdapter
import com.dormerel.jcstudentside.languageLab.bean.HearRoleBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class StarRoleFragment : BaseKtFragment() {
    /**
     * Stays empty until initData reads it from the intent; the button click sends whatever value
     * it holds then.
     */
    private var guid: String = ""
    private var dataRole: MutableList<HearRoleBean.ResultDataBean.SenceRoleDataBean> = mutableListOf()
    /**
     * One entry per scene role, in server order; an empty role_img marks a role that no one has
     * been cast into yet.
     */
    val data: MutableList<HearRoleBean.ResultDataBean.DataBean.UserRoleDataBean> = mutableListOf()
    /**
     * Keeps its empty default when the server sends null or an empty list, so the adapter always
     * gets a non-null list.
     */
    private var dataCom: MutableList<HearRoleBean.ResultDataBean.CompleteRoleDataBean> = mutableListOf()


    override fun setLayout(): Int = R.layout.fragment_star_role

    override fun initView() {
        val title = activity!!.intent.getStringExtra("title")
        requireView().findViewById<Button>(R.id.btn_srl_again).setOnClickListener {
            // Any entry still carrying the empty placeholder image blocks the start. With no roles
            // at all, nothing counts as missing and an empty role_data array is sent.
            var isIncomplete = false
            for (item in data) {
                if (item.role_img.isNullOrEmpty()) {
                    isIncomplete = true
                    break
                }
            }
            if (isIncomplete) {
                ToastUtil.showLongToast("演员未添加完成")
            } else {
                // For example, two cast roles give
                // {"scene_guid":g,"role_data":[{"role_guid":r1,"uid":u1},{"role_guid":r2,"uid":u2}]},
                // which is passed on as a string.
                val params = JsonObject()
                params.addProperty("scene_guid", guid)
                val jsonArray = JsonArray()
                for (item in data) {
                    val object1 = JsonObject()
                    object1.addProperty("role_guid", item.role_guid)
                    object1.addProperty("uid", item.uid)
                    jsonArray.add(object1)
                }
                params.add("role_data", jsonArray)
                val intent = Intent(context, DialogueActivity::class.java)
                intent.putExtra("jsData", params.toString())
                intent.putExtra("title", title)
                intent.putExtra("isPrivateSceneGuid", 2)
                startActivity(intent)
            }

        }
    }

    override fun initData() {
        // The non-null assertion throws if the intent lacks "scene_guid".
        guid = activity!!.intent.getStringExtra("scene_guid")!!
        val params = JsonObject()
        params.addProperty("page", 1)
        params.addProperty("limit", 50)
        params.addProperty("scene_guid", guid)
        OkHttpManagerKt.postAsyncNoDialog(
            activity!!,
            Constant.mainUrl + Constant.getHearRoleDataList,
            UtilEncryption.encryption(Constant.getHearRoleDataList, params, activity!!),
            object : ResultCallback<HearRoleBean>() {
                override fun onError(request: Request, exception: Exception) {
                }

                override fun onResponse(response: HearRoleBean) {
                    //获取角色的名字
                    if (response.resultData.sence_role_data != null) {
                        // Each scene role becomes a placeholder with an empty uid and image and a
                        // display name made from the role name plus a fixed suffix, so the cast
                        // list shows every role before any pick.
                        dataRole = response.resultData.sence_role_data
                        for (i in 0 until dataRole.size) {
                            val item = HearRoleBean.ResultDataBean.DataBean.UserRoleDataBean()
                            item.role_guid = dataRole[i].role_guid
                            item.uid = ""
                            item.role_img = ""
                            item.user_name = dataRole[i].role_name+"未选择"
                            data.add(item)
                        }
                    }
                    // The callback updates only the first entry whose role_guid matches. If none
                    // matches, nothing changes, but the cast list is still rebound.
                    requireView().findViewById<RecyclerView>(R.id.rv_srl).adapter = SrfAdapter(activity!!,response.resultData.data,object: SrfSonAdapter.SrfSonCallBack(){
                        override fun call(roleId: String, uid: String, roleImg: String, userName: String) {
                            for (i in 0 until data.size) {
                                if (data[i].role_guid == roleId) {
                                    data[i].user_name = userName
                                    data[i].role_img = roleImg
                                    data[i].uid = uid
                                    break
                                }
                            }
                            // A new adapter is attached rather than the old one notified, so the
                            // cast list redraws from the current `data`.
                            requireView().findViewById<RecyclerView>(R.id.rv_srl_add).adapter = SrfAddRoleAdapter(activity!!,data)
                        }

                    })
                    if (!(response.resultData.complete_role_data == null || response.resultData.complete_role_data.isEmpty())) {
                        dataCom = response.resultData.complete_role_data
                    }
                    // Picks from completed roles run the same update as the candidate list, so
                    // either source can fill a role.
                    requireView().findViewById<RecyclerView>(R.id.rv_srl_my_role).adapter = SrfMyRoleAdapter(activity!!,dataCom,object: SrfMyRoleAdapter.SrfSonCallBack(){
                        override fun call(roleId: String, uid: String, roleImg: String, userName: String) {
                            for (i in 0 until data.size) {
                                if (data[i].role_guid == roleId) {
                                    data[i].user_name = userName
                                    data[i].role_img = roleImg
                                    data[i].uid = uid
                                    break
                                }
                            }
                            requireView().findViewById<RecyclerView>(R.id.rv_srl_add).adapter = SrfAddRoleAdapter(activity!!,data)
                        }

                    })
                    // The initial binding shows the placeholders before any selection is made.
                    requireView().findViewById<RecyclerView>(R.id.rv_srl_add).adapter = SrfAddRoleAdapter(activity!!,data)
                }
            })
    }
}
