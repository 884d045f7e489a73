/*
 * Shows a full-screen popup that lists an integer list through a RecyclerView with KnPopAdapter,
 * and dims the host activity while the popup is open. The constructor lowers the activity window
 * alpha to 0.5 and registers a dismiss listener that sets it back to 1, so every way of closing
 * the popup undoes the dimming.
 */
package com.dormerel.jcstudentside.test.pop

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.test.adapter.KnPopAdapter

class KnowledgeNumberPopWindow(context: Activity, data: MutableList<Int>) :
    PopupWindow(context) {
    private var data = mutableListOf<String>()

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.pop_window_konwledge_number, null)
        val rvKnPop = view.findViewById<RecyclerView>(R.id.rv_kn_pop)
        val rlKn = view.findViewById<RelativeLayout>(R.id.rl_kn)
        // Inside init, data is the constructor's integer list, which shadows the property of the
        // same name.
        rvKnPop.adapter = KnPopAdapter(context, data)
        backgroundAlpha(context, 0.5f)

        //设置弹出窗体的View
        contentView = view
        //设置弹出窗体的宽
        width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置弹出窗体的高
        height = ViewGroup.LayoutParams.MATCH_PARENT

        // The popup fills the screen and does not react to outside touches, so a tap on this root
        // container is the way to close it.
        rlKn.setOnClickListener { dismiss() }
        setOnDismissListener {
            backgroundAlpha(context, 1f)
        }

        //设置弹出窗体可点击
        setBackgroundDrawable(null)
        isTouchable = true
        isFocusable = false
        isOutsideTouchable = false
        update()
    }

    /**
     * Changes the alpha in the activity window's attributes and assigns them back so the change
     * takes effect. The dim flag is added on every call, including the restore to 1f.
     */
    private fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window
            .addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }
}
