/*
 * Builds a full-width popup that lists book subjects in one of two RecyclerViews from the same
 * inflated layout, chosen by type. Type 3 uses rv_pop_mt with MaterialPopAdapter, and any other
 * value uses rv_pop_mt1 with Material1PopAdapter. Both adapters get the response's result list and
 * a callback that forwards the picked id and name to the caller's MaterialPopCallBack and then
 * dismisses, so one pick closes the window. The window is only configured in init, and the caller
 * must still show it.
 */
package com.dormerel.jcstudentside.special.pop

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.special.adapter.Material1PopAdapter
import com.dormerel.jcstudentside.special.adapter.MaterialPopAdapter
import com.dormerel.jcstudentside.special.bean.BookSubjectListBean

class MaterialPopWindow(context: Activity, response: BookSubjectListBean, call: MaterialPopCallBack, type: Int) :
    PopupWindow(context) {
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.pop_window_material, null)
        val rv_pop = layout.findViewById<RecyclerView>(R.id.rv_pop_mt)
        val rv_pop1 = layout.findViewById<RecyclerView>(R.id.rv_pop_mt1)
        // For example, type 3 shows rv_pop_mt with item_material_pop rows, while type 1 or 4 hides
        // it and shows rv_pop_mt1 with item_material_pop1 rows.
        if (type == 3) {
            rv_pop.visibility = View.VISIBLE
            rv_pop1.visibility = View.GONE
            val data: MutableList<BookSubjectListBean.ResultDataBean> = response.getResultData()
            val adapter = MaterialPopAdapter(context, data, object : MaterialPopAdapter.BookSubjectCallBack() {
                override fun onCallBack(id: String, name:String) {
                    call.onCallBack(id,name)
                    // The choice is forwarded before dismiss, so the caller receives it while the
                    // popup is still open.
                    dismiss()
                }
            })
            rv_pop.adapter = adapter
        } else {
            rv_pop.visibility = View.GONE
            rv_pop1.visibility = View.VISIBLE
            val data: MutableList<BookSubjectListBean.ResultDataBean> = response.getResultData()
            val adapter = Material1PopAdapter(context, data, object : Material1PopAdapter.BookSubjectCallBack() {
                override fun onCallBack(id: String, name:String) {
                    call.onCallBack(id,name)
                    dismiss()
                }
            })
            rv_pop1.adapter = adapter
        }


        // The size and flags below are set only after the content is chosen, and update applies
        // them to the window.
        contentView = layout
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        isTouchable = true
        // Not focusable, so the popup does not take key focus from the activity, while
        // isOutsideTouchable lets it be told of touches outside its bounds.
        isFocusable = false
        isOutsideTouchable = true
        update()
    }

    abstract class MaterialPopCallBack {
        abstract fun onCallBack(id: String, name:String)
    }
}
