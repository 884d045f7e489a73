/*
 * Loads the first page, of up to 50 entries, for the scene whose "scene_guid" the host activity's
 * intent carries, and lists them in a RecyclerView. The request goes out as an async POST with no
 * dialog, and a failed request leaves the list empty.
 */
package com.dormerel.jcstudentside.languageLab.fragment

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.languageLab.adapter.StarPlaceListAdapter
import com.dormerel.jcstudentside.languageLab.bean.StarPlaceBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class StarPlaceFragment : BaseKtFragment(){
    override fun setLayout(): Int = R.layout.fragment_star_place

    override fun initView() {
    }

    override fun initData() {
        val sceneGuid = activity!!.intent.getStringExtra("scene_guid")
        val params =JsonObject()
        params.addProperty("page",1)
        params.addProperty("limit",50)
        params.addProperty("scene_guid",sceneGuid)
        // The same endpoint constant builds both the URL and the encrypted body, so the two stay
        // paired for this request.
        OkHttpManagerKt.postAsyncNoDialog(activity!!,Constant.mainUrl+Constant.getFineSceneDataList, UtilEncryption.encryption(Constant.getFineSceneDataList,params,activity!!),object :ResultCallback<StarPlaceBean>(){
            override fun onError(request: Request, exception: Exception) {
            }

            override fun onResponse(response: StarPlaceBean) {
                    // The response arrives asynchronously, so the fragment may already be detached
                    // or its view destroyed; returning early avoids a crash when binding.
                    val act = activity ?: return
                    val root = view ?: return
                    root.findViewById<RecyclerView>(R.id.rv_sp).adapter = StarPlaceListAdapter(act,response.resultData.data)
            }

        })
    }
}
