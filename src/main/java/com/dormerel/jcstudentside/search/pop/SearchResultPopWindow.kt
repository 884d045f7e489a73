/*
 * Shows full-screen search results for a keyword, doing everything inside init. It inflates the
 * layout, posts an encrypted search request without a progress dialog, and sets the window flags.
 * When the response arrives, select picks the bean and adapter: 0 parses SearchKnowledgeBean into
 * SearchResultAdapter, which also gets the vip callback, and any other value parses SearchWordBean
 * into SearchResult1Adapter. Dismissing resets the host window alpha to 1 through backgroundAlpha.
 */
package com.dormerel.jcstudentside.search.pop

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.search.adapter.SearchResult1Adapter
import com.dormerel.jcstudentside.search.adapter.SearchResultAdapter
import com.dormerel.jcstudentside.search.bean.SearchKnowledgeBean
import com.dormerel.jcstudentside.search.bean.SearchWordBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class SearchResultPopWindow(
    context: Activity, keyword: String, select: Int,
    call: SearchResultAdapter.CallBackVip
) : PopupWindow(context) {
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.pop_window_search_result, null)
        val ivSearchPopBack = view.findViewById<ImageView>(R.id.iv_search_pop_back)


        val rvSearchResultPop = view.findViewById<RecyclerView>(R.id.rv_search_result_pop)
        val tvSearchNoData = view.findViewById<TextView>(R.id.tv_search_no_data)


        ivSearchPopBack.setOnClickListener {
            dismiss()
        }

        val json = JsonObject()
        // In the request body, page is sent as the string "1" and limit as the number 50, so only
        // the first page of up to 50 matches is asked for.
        json.addProperty("page", "1")
        json.addProperty("limit", 50)
        //0:语法知识  1；单词
        if (select == 0) {
            json.addProperty("type", "KNOWLEDGE")
        } else {
            // Any select other than 0 lands here; for example, select 2 also searches WORD.
            json.addProperty("type", "WORD")
        }
        json.addProperty("keyword", keyword)
        // The JSON body is encrypted with the search path before posting, and the response arrives
        // asynchronously after init has finished.
        OkHttpManagerKt.postAsync1NoDialog(
            context,
            Constant.mainUrl + Constant.search,
            UtilEncryption.encryption(Constant.search, json, context),
            object : ResultCallback<String>() {
                override fun onResponse(response: String) {
                    val gson = Gson()
                    // This reuses the constructor's select, so the parsed bean type matches the
                    // type that was requested.
                    if (select == 0) {
                        val bean = gson.fromJson(response, SearchKnowledgeBean::class.java)
                        // An empty list shows tvSearchNoData and hides the RecyclerView. The
                        // adapter is still set even then, just with zero items.
                        if (bean.getResultData().data.size == 0) {
                            tvSearchNoData.visibility = View.VISIBLE
                            rvSearchResultPop.visibility = View.GONE
                        } else {
                            tvSearchNoData.visibility = View.GONE
                            rvSearchResultPop.visibility = View.VISIBLE
                        }
                        val data = bean.getResultData().data
                        rvSearchResultPop.adapter = SearchResultAdapter(context,data,keyword,call)
                    } else {
                        val bean = gson.fromJson(response, SearchWordBean::class.java)
                        if (bean.getResultData().data.size == 0) {
                            tvSearchNoData.visibility = View.VISIBLE
                            rvSearchResultPop.visibility = View.GONE
                        } else {
                            tvSearchNoData.visibility = View.GONE
                            rvSearchResultPop.visibility = View.VISIBLE
                        }
                        val data = bean.getResultData().data
                        rvSearchResultPop.adapter = SearchResult1Adapter(context,data,keyword)
                    }
                }

                override fun onError(request: Request, exception: Exception) {

                }
            }
        )
        setContentView(view)
        // 设置弹出窗体的宽
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置弹出窗体的高
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        // popWindow消失监听方法
        this.setOnDismissListener { backgroundAlpha(context, 1f) }

        // With a null background and isFocusable false, the popup does not take key focus, so the
        // back key goes to the activity and the back icon is the popup's own way to close.
        this.setBackgroundDrawable(null)
        this.isTouchable = true
        // 设置弹出窗体是否具有获得焦点的能力
        this.isFocusable = false
        this.isOutsideTouchable = false

        this.update()
    }


    // 设置所在窗口的透明度
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        // Copies the window attributes, sets alpha (0.0 is transparent, 1.0 opaque), and writes
        // them back; the reassignment is what applies the change. FLAG_DIM_BEHIND is added on
        // every call, including the reset to 1f.
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

}
