/*
 * Fixes the start-up order for every fragment built on this class.
 */
package com.dormerel.jcstudentside.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: the view from [setLayout]; once it exists, [initView] then [initData].
 */
abstract class BaseKtFragment : Fragment() {
    abstract fun setLayout(): Int
    abstract fun initView()
    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(setLayout(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs every time a new view is created for the fragment, so initView and initData
        // can run more than once for the same fragment instance.
        initView()
        initData()
    }
}
