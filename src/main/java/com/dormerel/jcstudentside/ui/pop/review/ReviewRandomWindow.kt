/*
 * Shows a popup that summarises a random review set and starts a review session from it.
 * Construction posts a request without a loading text, and its response fills the range text, the
 * question count and a rating from the average. The random button gets its click listener only
 * inside that response, so it does nothing until the data arrives. A click posts num, grasp and
 * dimension_type "stochastic" to the review-list endpoint. If the returned string parses as
 * ReciteWordBean, the raw string is passed to ReviewWordsActivity and the popup closes. Creating
 * the popup dims the activity to 0.5, and dismissing it restores 1.
 */
package com.dormerel.jcstudentside.ui.pop.review

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RatingBar
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.micro.StochasticBean
import com.dormerel.jcstudentside.model.recite.ReciteWordBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.review.ReviewWordsActivity
import okhttp3.Request

/**
 * 复习随机抽取窗口
 */
class ReviewRandomWindow(context: Activity) : PopupWindow(context) {
    init {
        initView(context)
    }

    private fun initView(context: Activity) {
        val inflater: LayoutInflater =
            context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.popupwindow_review, null)
        val tv_review_title1 = view.findViewById<TextView>(R.id.tv_review_title1)
        val tv_review_title2 = view.findViewById<TextView>(R.id.tv_review_title2)
        val rb_review_master = view.findViewById<RatingBar>(R.id.rb_review_master)
        val btn_random = view.findViewById<Button>(R.id.btn_random)
        // onError is empty, so on failure the texts keep their layout defaults and the button
        // stays inert.
        OkHttpManagerKt.postAsyncNoDialog(
            context,
            Constant.mainUrl + Constant.stochastic,
            UtilEncryption.encryption1(Constant.stochastic, "js", context),
            object : ResultCallback<StochasticBean>() {
                override
                fun onResponse(response: StochasticBean) {
                    tv_review_title1.text = "出题范围：${response.resultData.description}"
                    tv_review_title2.text = "题量：${response.resultData.num}题"
                    // The average is shown as stars; for example, an avg of 3 fills three stars.
                    rb_review_master.rating = response.resultData.avg.toFloat()

                    // num and avg are taken from this response, so every click resends the same
                    // values.
                    val num = response.resultData.num
                    btn_random.setOnClickListener {
                        // grasp is a one-element array that holds only the average.
                        val grasp = JsonArray()
                        grasp.add(response.resultData.avg)
                        val json = JsonObject()
                        json.addProperty("num", num)
                        json.add("grasp", grasp)
                        json.addProperty("dimension_type", "stochastic")
                        // ResultCallback<String> receives the raw body, so it can be forwarded
                        // unchanged after validation.
                        OkHttpManagerKt.postAsync1(
                            context,
                            Constant.mainUrl + Constant.reviewTodayList,
                            UtilEncryption.encryption(
                                Constant.reviewTodayList,
                                json,
                                context
                            ),
                            object : ResultCallback<String>() {
                                override fun onResponse(response: String) {
                                    val gson = Gson()
                                    try {
                                        // The parsed bean is discarded and serves only as a
                                        // validity check. Any exception shows the toast and
                                        // returns, and the popup stays open.
                                        gson.fromJson(response, ReciteWordBean::class.java)
                                    } catch (e: Exception) {
                                        ToastUtil.showShortToast("没有可复习的单词")
                                        return
                                    }
                                    val intent =
                                        Intent(context, ReviewWordsActivity::class.java).apply {
                                            // The activity receives the JSON text, not a parsed
                                            // object.
                                            putExtra("data", response)
                                        }
                                    context.startActivity(intent)
                                    // Dismissing here also runs the listener set in initView,
                                    // which restores the activity's full opacity.
                                    dismiss()
                                }

                                override fun onError(request: Request, exception: Exception) {

                                }
                            }, "加载中"
                        )
                    }
                }

                override fun onError(request: Request, exception: Exception) {}
            })
        contentView = view
        width = WindowManager.LayoutParams.MATCH_PARENT
        // Half the height of the micro popup: 300 dp converted to pixels.
        height = ToastUtil.dip2px(context, 300f)
        // Dimming happens at construction rather than when the popup is shown, and the dismiss
        // listener below undoes it.
        backgroundAlpha(context, 0.5f)
        setOnDismissListener { backgroundAlpha(context, 1f) } //设置当pop关闭 的时候,去除阴影
        isFocusable = true
        isTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置弹窗背景
        isOutsideTouchable = false
        update()
    }

    //背景透明度变化
    private fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        //创建 布局管理的参数变量
        val lp: WindowManager.LayoutParams = context.getWindow().getAttributes()
        // 0.5f here leaves the activity window half transparent behind the popup.
        lp.alpha = bgAlpha
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.getWindow().setAttributes(lp)
    }
}
