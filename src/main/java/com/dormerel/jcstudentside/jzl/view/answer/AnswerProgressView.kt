/*
 * Shows the answering progress as a bar with an animated image that moves right as questions are
 * answered. initData must run before addProgress, because it inflates the layout, binds the
 * lateinit views and stores the maximum that addProgress divides the bar width by.
 */
package com.dormerel.jcstudentside.jzl.view.answer

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.tool.ToastUtil

/*
@desc  答题进度条
*/
class AnswerProgressView : RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private lateinit var pb: ProgressBar
    private lateinit var iv: ImageView
    private lateinit var rl: RelativeLayout
    private var maxLength = 0//进度条最大长度
    fun initData(max:Int) {
        LayoutInflater.from(context).inflate(R.layout.view_answer_progress, this, true)
        pb = findViewById(R.id.rb_answer)
        iv = findViewById(R.id.iv_answer_top)
        rl=findViewById(R.id.rl_answer_progress)
        //加载动态图
        Glide.with(context).load(R.drawable.honeybee).into(iv)
        //设置最大值
        maxLength=max
        pb.max=max
    }

    fun addProgress(number:Int){
        Log.d("xczkxlkzc",pb.width.toString())
        Log.d("xczkxlkzc",ToastUtil.dip2px(context,30f).toString())

        val width=pb.width
        // Left padding is integer math: if the width is 600, dip2px returns 40 and maxLength is
        // 10, then number 3 gives (560/10)*3 = 168; maxLength must not be zero, or the division
        // throws.
        rl.setPadding(((width-ToastUtil.dip2px(context,15f))/maxLength)*number,0,0,0)
        pb.progress=number+1
    }
}
