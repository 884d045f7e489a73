/*
 * Shows a book's units in a full-width popup that is 180dp high. The constructor inflates the
 * layout and posts the book_guid to the book-detail endpoint without a dialog. When the answer
 * arrives, it wraps the returned unit list in a HomeBookUnitAdapter that receives `call`. reData
 * sends the same request again, then either refreshes that adapter or creates it. `rv` and
 * `adapter` are the state both paths share. A failed request leaves the list as it was, because
 * both onError handlers are empty.
 */
package com.dormerel.jcstudentside.home.pop

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.home.adapter.HomeBookUnitAdapter
import com.dormerel.jcstudentside.model.home.LearningContentBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class HomeSelectUnitPopWindow(context: Activity,bid:String,private val call: HsuPopCallBack) : PopupWindow(context) {
    /**
     * Bound once from the inflated layout; both response handlers attach the adapter here.
     */
    private val rv: RecyclerView
    /**
     * Assigned when the constructor's request returns a response, or by reData's response if
     * that arrives first.
     */
    private lateinit var adapter: HomeBookUnitAdapter
    init{
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.pop_window_home_select_unit, null)
        rv = view.findViewById(R.id.rv_hsu)
        val item = JsonObject()
        item.addProperty("book_guid",bid)
        // The body is the JSON {book_guid: bid} passed through UtilEncryption together with the
        // endpoint name. The popup settings below run before this answer arrives.
        OkHttpManagerKt.postAsyncNoDialog(context,
                Constant.mainUrl + Constant.getBookDetailData,
                UtilEncryption.encryption(Constant.getBookDetailData,item,context),object : ResultCallback<LearningContentBean>(){
            override fun onError(request: Request, exception: Exception) {

            }

            override fun onResponse(response: LearningContentBean) {
                val unit = response.resultData.unit
                // `call` is passed straight to the adapter, and the popup itself never invokes it.
                adapter = HomeBookUnitAdapter(context,unit,call)
                rv.adapter = adapter
            }

        })
        contentView = view
        width = RelativeLayout.LayoutParams.MATCH_PARENT
        height = ToastUtil.dip2px(context, 180f)
        setBackgroundDrawable(null)
        isTouchable = true
        isFocusable = true
        // Because the popup is focusable and outside-touchable, a tap outside it closes it.
        isOutsideTouchable = true
        update()
    }

    /**
     * Sets the host window's alpha, so 0.5f makes the whole window half transparent and 1f
     * restores it. FLAG_DIM_BEHIND is added on every call.
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

    //刷新数据
    fun reData(context:Activity,bid:String){
        val item = JsonObject()
        item.addProperty("book_guid",bid)
        OkHttpManagerKt.postAsyncNoDialog(context,
                Constant.mainUrl + Constant.getBookDetailData,
                UtilEncryption.encryption(Constant.getBookDetailData,item,context),object : ResultCallback<LearningContentBean>(){
            override fun onError(request: Request, exception: Exception) {

            }

            override fun onResponse(response: LearningContentBean) {
                val unit = response.resultData.unit
                // If the constructor's response has already set the adapter, it is reused so the
                // list updates in place.
                if (::adapter.isInitialized) {
                    adapter.reData(unit)
                } else {
                    adapter = HomeBookUnitAdapter(context,unit,call)
                    rv.adapter = adapter
                }
            }

        })
    }


    abstract class HsuPopCallBack {
        abstract fun callBack(name: String, id: String)
    }
}
