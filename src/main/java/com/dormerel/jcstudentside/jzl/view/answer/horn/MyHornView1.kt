/*
 * Switches a horn between a still image and an animated one and plays no audio itself: play shows
 * gv and hides iv, and onStop does the reverse. Both methods use INVISIBLE rather than GONE, so
 * the hidden image keeps its space in the layout.
 */
package com.dormerel.jcstudentside.jzl.view.answer.horn

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R

class MyHornView1 : RelativeLayout {
    private var iv: ImageView? = null
    private var gv:ImageView? = null
    constructor(context: Context?) : super(context)
    /**
     * Only this constructor inflates view_horn4 and sets iv and gv; play and onStop rely on both
     * being set.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_horn4, this, true)
        iv = findViewById<ImageView>(R.id.iv_detail_horn)
        gv = findViewById<ImageView>(R.id.gv_view_horn)
        Glide.with(context!!)
                .load(R.drawable.horn_play1)
                .into(gv!!)
        Glide.with(context)
                .load(R.mipmap.horn_stop1)
                .into(iv!!)
     }
    fun play(){
        gv!!.visibility = View.VISIBLE
        iv!!.visibility = View.INVISIBLE
    }
    fun onStop(){
        iv!!.visibility = View.VISIBLE
        gv!!.visibility = View.INVISIBLE
    }
}
