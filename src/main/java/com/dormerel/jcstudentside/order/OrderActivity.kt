/*
 * Lists the user's orders. During data setup it posts a paging request to the myOrdersList
 * endpoint. When the reply arrives, it attaches an OrderAdapter over the returned items to
 * rv_order. The back icon finishes the activity, and setLayout supplies activity_order.
 */
package com.dormerel.jcstudentside.order

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class OrderActivity : BaseKtActivity() {
    override fun initView() {
        //Setup OnClick Listener
        findViewById<ImageView>(R.id.iv_order_back)
            .setOnClickListener { finish() }
    }

    override fun initData() {
        //Network request
        JsonObject().apply {
            // Both paging values are sent as strings, asking for the first page with at most 99
            // orders.
            addProperty("page", "1")
            addProperty("limit", "99")
        }.let {
            OkHttpManagerKt.postAsync(
                this,
                Constant.mainUrl + Constant.myOrdersList,
                UtilEncryption.encryption(Constant.myOrdersList, it, this),
                object : ResultCallback<OrderBean>() {
                    override fun onResponse(response: OrderBean) {
                        // A new adapter is built and attached on each successful response instead
                        // of updating an existing one.
                        findViewById<RecyclerView>(R.id.rv_order).adapter = OrderAdapter(
                            this@OrderActivity,
                            response.resultData.data
                        )
                    }

                    override fun onError(request: Request, exception: Exception) {

                    }
                },
                "加载中"
            )
        }
    }

    override fun setLayout(): Int = R.layout.activity_order
}
