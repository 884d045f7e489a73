/*
 * Shows the fifty-sound chart under a tab row. Each tab click calls showTable, which rebuilds the
 * 5-column character grid and the row labels from string arrays. The column header row is set once
 * in initData, and the first table is shown at start.
 */
package com.dormerel.jcstudentside.ui.activity.fifty

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.fifty.FiftyTopAdapter
import com.dormerel.jcstudentside.adapter.fifty.RecyclerFiftyToneAdapter
import com.dormerel.jcstudentside.adapter.fifty.RecyclerFiftyToneLeftAdapter
import com.dormerel.jcstudentside.adapter.fifty.RecyclerFiftyToneTopAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity

/**
 * 简介：五十音图（清音 / 浊音），上方切换，表格显示平假名、罗马音、片假名
 */
class FiftyToneActivity : BaseKtActivity() {
    private val handler = Handler(Looper.getMainLooper())

    override fun setLayout(): Int = R.layout.activity_fifty_tone

    override fun initView() {
        findViewById<ImageView>(R.id.iv_fifty_tone_back).setOnClickListener { finish() }
        // The header and the grid both use 5 columns, so each header cell lines up over a grid
        // column.
        findViewById<RecyclerView>(R.id.rv_fifty_tone_top).layoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.rv_fifty_tone).layoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.rv_fifty_tone_left).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_fifty_tab).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun initData() {
        val tabs = resources.getStringArray(R.array.fifty_tabs).toList()
        findViewById<RecyclerView>(R.id.rv_fifty_tab).adapter = FiftyTopAdapter(this, tabs, object : FiftyTopAdapter.ClickCallBack() {
            override fun clickCallBack(id: Int) {
                showTable(id)
            }
        })
        findViewById<RecyclerView>(R.id.rv_fifty_tone_top).adapter = RecyclerFiftyToneTopAdapter(resources.getStringArray(R.array.fifty_columns))
        showTable(0)
    }

    private fun showTable(tab: Int) {
        // Tab 0 picks the qing arrays and any other id picks the zhuo ones, so a third entry in
        // fifty_tabs would also show zhuo. ids holds ping, pian and roma for the grid, then rows
        // for the left labels.
        val ids = if (tab == 0) intArrayOf(R.array.fifty_qing_ping, R.array.fifty_qing_pian, R.array.fifty_qing_roma, R.array.fifty_qing_rows)
        else intArrayOf(R.array.fifty_zhuo_ping, R.array.fifty_zhuo_pian, R.array.fifty_zhuo_roma, R.array.fifty_zhuo_rows)
        // New adapters are built each time, so nothing from the previous table carries over. The
        // shared handler and the tab number go to the grid adapter.
        findViewById<RecyclerView>(R.id.rv_fifty_tone).adapter = RecyclerFiftyToneAdapter(this,
            resources.getStringArray(ids[0]), resources.getStringArray(ids[1]), resources.getStringArray(ids[2]), handler, tab)
        findViewById<RecyclerView>(R.id.rv_fifty_tone_left).adapter = RecyclerFiftyToneLeftAdapter(resources.getStringArray(ids[3]))
    }
}
