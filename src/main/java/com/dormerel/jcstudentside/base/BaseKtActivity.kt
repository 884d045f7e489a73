/*
 * Fixes the start-up order for every screen built on this class.
 */
package com.dormerel.jcstudentside.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens: the layout from [setLayout], then [initView] and [initData], in that order.
 */
abstract class BaseKtActivity : AppCompatActivity() {
    abstract fun setLayout(): Int
    abstract fun initView()
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first, so views looked up in initView exist, and initData runs only
        // once those views are set up.
        setContentView(setLayout())
        initView()
        initData()
    }
}
