/*
 * Uses the same speaker layout as MyHornView but only swaps its two images: play() shows the gv
 * image and onStop() restores the static icon, with no audio.
 */
package com.dormerel.jcstudentside.ui.view.answer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.baijiayun.glide.Glide
import com.dormerel.jcstudentside.R

class MyHornView66: RelativeLayout {

    private var iv: ImageView? = null
    private var gv: ImageView? = null
    /**
     * Skips inflation, leaving iv and gv null, so play and onStop need the attrs constructor.
     */
    constructor(context: Context?):super(context)

    constructor(context: Context?,attrs:AttributeSet?):super(context,attrs){
        LayoutInflater.from(context).inflate(R.layout.view_horn, this, true);
        iv = findViewById<ImageView>(R.id.iv_detail_horn)
        gv = findViewById<ImageView>(R.id.gv_view_horn)
        Glide.with(context!!).load(R.drawable.btn_horn1).into(gv!!)
    }


    fun play(){
        gv!!.visibility = View.VISIBLE
        iv!!.visibility = View.GONE

    }


    fun onStop() {
        iv!!.visibility = View.VISIBLE
        gv!!.visibility = View.GONE
    }
}
