/*
 * A 168dp-high, full-width panel for one study item on the home screen that shows level and unit,
 * the answer mode with its gold value, a level-coloured theme and a pointer arrow at one of three
 * positions. The constructor only inflates and configures the window, which neither dims the
 * activity nor takes focus. initData fills every view and sets both button listeners, so it must
 * be called before the popup is shown. It can be called again to reuse the window, but a pointer
 * position or level it does not recognise leaves the earlier arrow, image and colours in place.
 * One button starts LoadActivity with the item's data, and the other opens
 * FiftyToneDetailActivity.
 */
package com.dormerel.jcstudentside.jzl.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.jzl.activity.FiftyToneDetailActivity
import com.dormerel.jcstudentside.jzl.activity.LoadActivity
import com.dormerel.jcstudentside.model.home.HomeJZLBean
import com.dormerel.jcstudentside.tool.ToastUtil

class HomeStudyPopWindow(context: Activity) : PopupWindow(context) {
    private var btnAnswer: RelativeLayout
    private var ivGold: ImageView
    private var tvAnswer: TextView
    private var tvGold: TextView
    private var llHomePop: LinearLayout
    private var tvLevel: TextView
    private var tvUnit: TextView
    private var btnStudy: Button
    private var sjRight: ImageView
    private var sjLeft: ImageView
    private var sjCenter: ImageView
    /**
     * colorList, colorListBg and sjImg are parallel arrays indexed by level minus one, so level
     * "1" uses index 0 of each and level "5" uses index 4; their orders must stay aligned.
     */
    private val colorList = arrayOf("#8AC85C", "#53ADF0", "#B59AF6", "#EA5A52", "#FBD141")
    private val colorListBg = arrayOf(
        R.drawable.shape_home_item3,
        R.drawable.shape_home_item5,
        R.drawable.shape_home_item4,
        R.drawable.shape_home_item2,
        R.drawable.shape_home_item1
    )
    private val sjImg = arrayOf(
        R.mipmap.sanjiao_green_image,
        R.mipmap.sanjiao_blue_image,
        R.mipmap.sanjiao_purple_image,
        R.mipmap.sanjiao_red_image,
        R.mipmap.sanjiao_yellow_image
    )



    /**
     * Sets the activity window's alpha; here it is only ever called with 1f, so the activity stays
     * fully opaque.
     */
    private fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp: WindowManager.LayoutParams = context.window
            .getAttributes()
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window
            .setAttributes(lp)
    }

    /**
     * level must parse as an integer from 1 to levelData.size, because the gold lookup reads
     * levelData[level.toInt() - 1]; a non-numeric level or one out of range throws before the
     * listeners are set.
     */
    fun initData(
        context: Activity,
        pointerSide: Int,
        level: String,
        unit: String,
        name: String,
        promotion_flag: String,
        challenge_flag: String,
        rowId: String,levelData:List<HomeJZLBean.RvBean.UserHomeDataBean.LevelDataBean>){
        // pointerSide picks which pointer shows: 0 centre, 1 right, 2 left. Any other value keeps
        // the visibility from the previous call.
        when (pointerSide) {
            0 -> {
                sjCenter.visibility = View.VISIBLE
                sjLeft.visibility = View.GONE
                sjRight.visibility = View.GONE
                // The arrow image follows the level colour order; a level outside "1".."5" keeps
                // the image from the previous call.
                when(level){
                    "1" ->{
                        sjCenter.setImageResource(sjImg[0])
                    }
                    "2" ->{
                        sjCenter.setImageResource(sjImg[1])
                    }
                    "3" ->{
                        sjCenter.setImageResource(sjImg[2])
                    }
                    "4" ->{
                        sjCenter.setImageResource(sjImg[3])
                    }
                    "5" ->{
                        sjCenter.setImageResource(sjImg[4])
                    }
                }
            }
            1 -> {
                sjCenter.visibility = View.GONE
                sjLeft.visibility = View.GONE
                sjRight.visibility = View.VISIBLE
                when(level){
                    "1" ->{
                        sjRight.setImageResource(sjImg[0])
                    }
                    "2" ->{
                        sjRight.setImageResource(sjImg[1])
                    }
                    "3" ->{
                        sjRight.setImageResource(sjImg[2])
                    }
                    "4" ->{
                        sjRight.setImageResource(sjImg[3])
                    }
                    "5" ->{
                        sjRight.setImageResource(sjImg[4])
                    }
                }
            }
            2 -> {
                sjCenter.visibility = View.GONE
                sjLeft.visibility = View.VISIBLE
                sjRight.visibility = View.GONE
                when(level){
                    "1" ->{
                        sjLeft.setImageResource(sjImg[0])
                    }
                    "2" ->{
                        sjLeft.setImageResource(sjImg[1])
                    }
                    "3" ->{
                        sjLeft.setImageResource(sjImg[2])
                    }
                    "4" ->{
                        sjLeft.setImageResource(sjImg[3])
                    }
                    "5" ->{
                        sjLeft.setImageResource(sjImg[4])
                    }
                }
            }
        }

        // With level "2" and unit "3" the labels read "2/5级" and "3/5单元".
        if(name != "ん"){
            tvLevel.text = "$level/5级"
            tvUnit.text =  "$unit/5单元"
        }else{
            tvLevel.text = "$level/5级"
            tvUnit.text =  "$unit/5单元"
        }

        // The promotion flag wins over the challenge flag when both are "Y". Promotion and
        // challenge both show promotion_gold, and practice shows reward_count; e.g. level "3"
        // reads levelData[2].
        if(promotion_flag == "Y"){
            tvAnswer.text = "晋级赛"
            tvGold.text = levelData[level.toInt() - 1].promotion_gold
        }else if(challenge_flag == "Y"){
            tvAnswer.text = "挑战赛"
            tvGold.text = levelData[level.toInt() - 1].promotion_gold
        }else{
            tvAnswer.text = "练习"
            tvGold.text = levelData[level.toInt() - 1].reward_count
        }

        // Text colours and background follow the same level index as the arrow; an unmatched level
        // keeps the previous colours.
        when (level) {
            "1" -> {
                tvAnswer.setTextColor(Color.parseColor(colorList[0]))
                tvGold.setTextColor(Color.parseColor(colorList[0]))
                llHomePop.setBackgroundResource(colorListBg[0])
            }
            "2" -> {
                tvAnswer.setTextColor(Color.parseColor(colorList[1]))
                tvGold.setTextColor(Color.parseColor(colorList[1]))
                llHomePop.setBackgroundResource(colorListBg[1])
            }
            "3" -> {
                tvAnswer.setTextColor(Color.parseColor(colorList[2]))
                tvGold.setTextColor(Color.parseColor(colorList[2]))
                llHomePop.setBackgroundResource(colorListBg[2])
            }
            "4" -> {
                tvAnswer.setTextColor(Color.parseColor(colorList[3]))
                tvGold.setTextColor(Color.parseColor(colorList[3]))
                llHomePop.setBackgroundResource(colorListBg[3])
            }
            "5" -> {
                tvAnswer.setTextColor(Color.parseColor(colorList[4]))
                tvGold.setTextColor(Color.parseColor(colorList[4]))
                llHomePop.setBackgroundResource(colorListBg[4])
            }
        }


        // Listeners are replaced on each initData call, so they always carry the latest arguments.
        // This one sends the row id, level, unit and both flags as string extras, then closes the
        // popup.
        btnAnswer.setOnClickListener {
            val intent = Intent(context, LoadActivity::class.java)
            intent.putExtra("row_id", rowId)
            intent.putExtra("now_level", level)
            intent.putExtra("now_unit", unit)
            intent.putExtra("promotion_flag", promotion_flag)
            intent.putExtra("challenge_flag", challenge_flag)
            context.startActivity(intent)
            Log.d("ckjxzjckxjzkjcxz",level)
            dismiss()
        }

        // Sends fromWhich as the Int 0 together with the row id.
        btnStudy.setOnClickListener {
            val intent = Intent(context,FiftyToneDetailActivity::class.java)
            intent.putExtra("fromWhich",0)
            intent.putExtra("row_id",rowId)
            context.startActivity(intent)
            dismiss()
        }


    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val view =
            inflater.inflate(R.layout.pop_window_home_study, null)
        btnAnswer = view.findViewById(R.id.btn_home_study_pop)
        tvAnswer = view.findViewById(R.id.tv_home_pop_answer)
        ivGold = view.findViewById(R.id.iv_home_pop_gold)
        tvGold = view.findViewById(R.id.tv_home_pop_gold)
        llHomePop = view.findViewById(R.id.ll_home_item_pop)
        tvLevel = view.findViewById(R.id.tv_pop_level)
        tvUnit = view.findViewById(R.id.tv_pop_unit)
        btnStudy = view.findViewById(R.id.btn_home_study_detail)
        sjRight = view.findViewById(R.id.iv_pop_up_right)
        sjLeft = view.findViewById(R.id.iv_pop_up_left)
        sjCenter = view.findViewById(R.id.iv_pop_up_center)


        contentView = view

        //设置宽度为PopupWindow.MATCH_PARENT（等价于fill_parent）
        width = WindowManager.LayoutParams.MATCH_PARENT

        //设置高度为168dp
        height = ToastUtil.dip2px(context,168f)

        //设置窗口以外区域的透明度，这里为不透明
        backgroundAlpha(context, 1f)
        // Alpha is 1f both after construction and on dismissal, so this popup never darkens the
        // activity.
        setOnDismissListener(OnDismissListener {
            backgroundAlpha(context, 1f)
        })
        // Not focusable, so the activity underneath keeps key input such as the back key. The
        // transparent background set below, together with isOutsideTouchable, lets a touch outside
        // the panel dismiss it.
        isFocusable = false
        isTouchable = true
        //设置弹出窗口的背景
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))

        isOutsideTouchable = true

        update()
    }

}
