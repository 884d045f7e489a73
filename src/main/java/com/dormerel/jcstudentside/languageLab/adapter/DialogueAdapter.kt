/*
 * Shows dialogue lines as rows, each rendering its default_content HTML in a fresh WebView inside
 * a bubble whose progress fill can be animated. One CountDownTimer is shared across the whole
 * adapter. When the row at clickPosition is bound, the previous timer is stopped and a new one
 * fills that row's bubble over the line's duration, while every other row is drawn full.
 * addTalkView appends a line and picks the row to animate, and tapping a row records its position
 * and reports it through call.
 */
package com.dormerel.jcstudentside.languageLab.adapter

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.MyWebView
import com.dormerel.jcstudentside.base.view.BubbleLayout
import com.dormerel.jcstudentside.languageLab.bean.SceneDetailBean

class DialogueAdapter(
    private val context: Context,
    private val data: MutableList<SceneDetailBean.ResultDataBean.ProcessDataBean>,
    private val call: DiaCallBack,
    private val callStop: DiaCallBackStop
) :
    RecyclerView.Adapter<DialogueAdapter.ViewHolder>() {
    /**
     * Wraps the fragment in a page with a device-width, non-scalable viewport so the WebView lays
     * it out at screen width.
     */
    private fun getHtmlData1(bodyHTML: String): String {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style></style></head><body>$bodyHTML<div class='bottom'></div></body></html>"
    }
    private  var timer: CountDownTimer? = null
    private var timerNumber = 0
    /**
     * Total countdown in milliseconds; it is replaced by the line's duration times 1000 before
     * each timer starts.
     */
    private var sec: Long = 5000
    /**
     * Tick interval in milliseconds, so one timer runs for sec / downTime ticks.
     */
    private var downTime: Long = 100
    private var clickPosition = -1
    fun addTalkView(bean:SceneDetailBean.ResultDataBean.ProcessDataBean,position: Int) {
        data.add(bean)
        clickPosition = position
        // Rebinds every visible row, which rebuilds each WebView and restarts the timer on the row
        // at clickPosition.
        notifyDataSetChanged()
    }
    private var lastClick = -1
    private fun addWebView1(ll: LinearLayout, richText: String, context: Context) {
        val layoutParams = ll.layoutParams
        // WRAP_CONTENT lets the row grow to the height of the rendered HTML.
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        ll.layoutParams = layoutParams
        val view = MyWebView(context, object : MyWebView.CallBackHeight1() {
            override fun onCallBack(height1: Int) {

            }
        })

        view.setBackgroundColor(Color.TRANSPARENT)
        view.background.alpha = 0
        val settings = view.settings

        settings.setAppCacheEnabled(false)
        settings.domStorageEnabled = false
        settings.defaultTextEncodingName = "utf-8" //设置编码格式
        view.loadDataWithBaseURL(null, richText, "text/html", "utf-8", null)
        // Clearing first keeps a recycled row from stacking a second WebView on top of the old
        // one.
        ll.removeAllViews()
        ll.addView(view)
    }

    private var regTag = "<[^>]*>"
    private var regFormat = "\\s*|\t|\r|\n"
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialogue, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val defaultContent = data[position].default_content
        val htmlData1 = getHtmlData1(defaultContent)
        holder.llWeb.setBackgroundColor(Color.TRANSPARENT)
        holder.llWeb.background.alpha = 0
        addWebView1(holder.llWeb, htmlData1, context)
        if (clickPosition == position) {
            // Stops the previous timer and fills its bubble to 100 before the tick counter goes back to zero.
            timer?.cancel()
            timer?.onFinish()
            timerNumber = 0
            sec = data[position].duration.toInt() * 1000L
            timer = object : CountDownTimer(sec, downTime) {
                override fun onTick(millisUntilFinished: Long) {
                    timerNumber++
                    holder.bl.mProgressColor = Color.parseColor("#FFFFFF")
                    holder.bl.bubbleColor = Color.parseColor("#8AC85C")
                    // percentage of elapsed ticks out of the total tick count
                    val progress = (timerNumber * 100 / (sec / downTime))
                    holder.bl.progress = progress.toFloat()
                }

                override fun onFinish() {
                    holder.bl.progress = 100f
                }
            }.start()

        } else {
            holder.bl.progress = 100f
        }
        // The listener captures this bind's position and only records it, so the timer for that
        // row starts on a later bind of the same position.
        holder.itemView.setOnClickListener {
            clickPosition=position
            call.callBack(position)
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llWeb = itemView.findViewById<LinearLayout>(R.id.ll_dia)
        val bl = itemView.findViewById<BubbleLayout>(R.id.bl_dia)
    }

    abstract class DiaCallBack {
        abstract fun callBack(position: Int)
    }
    abstract class DiaCallBackStop {
        abstract fun callBack()
    }
}
