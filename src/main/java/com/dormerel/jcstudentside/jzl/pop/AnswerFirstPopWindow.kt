/*
 * A full-screen popup that introduces one kana. It searches data for the entry whose yin_guid
 * equals yinGid and copies that entry's romaji, hiragana, katakana and sound fields into a fresh
 * YinDataBean. It then shows the three text fields. Tapping the sound icon plays the copied sound
 * source through a MyHornJZLView. The activity is dimmed to alpha 0.5 on construction and restored
 * to 1 on dismiss. The answer button simply dismisses the popup.
 */
package com.dormerel.jcstudentside.jzl.pop

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.jzl.bean.YinDataBean
import com.dormerel.jcstudentside.jzl.view.answer.MyHornJZLView

class AnswerFirstPopWindow(
    context: Activity,
    yinGid: String,
    data: List<YinDataBean>
) :
    PopupWindow(context) {

    init {

        val contentView: View =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.pop_window_answer_first,
                null
            )
        val tvName: TextView = contentView.findViewById(R.id.tv_pop_answer_name)
        val tvPing: TextView = contentView.findViewById(R.id.tv_pop_answer_ping)
        val tvPian: TextView = contentView.findViewById(R.id.tv_pop_answer_pian)

        val mhvFirst: MyHornJZLView = contentView.findViewById(R.id.mhv_pop_first)
        val btnAnswer: RelativeLayout = contentView.findViewById(R.id.btn_answer_pop)
        val ivSound: ImageView = contentView.findViewById(R.id.iv_pop_first_sound)

        // Holds the copied fields of the first matching entry. If data is empty or no yin_guid
        // matches, nothing is copied and the texts and sound keep whatever the YinDataBean
        // constructor sets.
        val yinBean: YinDataBean = YinDataBean()

        //获取数组中指定项
        for (i in data.indices) {
            if (data[i].yin_guid == yinGid) {
                yinBean.luoma = data[i].luoma
                yinBean.kana_sound_source = data[i].kana_sound_source
                yinBean.ping_kana = data[i].ping_kana
                yinBean.pian_kana = data[i].pian_kana
                break
            }
        }
        // The lookup has already run, so every tap plays the same copied sound source. On each
        // tap, onStop is called on the view before play, with the activity passed as context.
        ivSound.setOnClickListener {
            mhvFirst.onStop()
            mhvFirst.play(yinBean.kana_sound_source, context)
        }

        tvName.text = yinBean.luoma
        tvPing.text = yinBean.ping_kana
        tvPian.text = yinBean.pian_kana
        // This button only dismisses. The dismiss listener set below then restores the activity
        // alpha.
        btnAnswer.setOnClickListener {
            dismiss()
        }

        //设置view
        this.contentView = contentView
        //设置宽
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置高
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        //设置背景透明度
        backgroundAlpha(context, 0.5f)
        this.setOnDismissListener { backgroundAlpha(context, 1f) }
        this.setBackgroundDrawable(null)
        this.isFocusable = true
        this.isTouchable = true
        this.isOutsideTouchable = true
        this.update()
    }

    /**
     * Sets the alpha of the activity window, not the popup, and adds FLAG_DIM_BEHIND each time. It
     * is called with 0.5 on construction and 1 on dismiss.
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }
}
