package com.dormerel.jcstudentside.adapter.homework

import com.dormerel.jcstudentside.adapter.homework.type4.HomeWorkType4ListAdapter
import com.dormerel.jcstudentside.adapter.homework.type4.Type4AssociationAdapter

class HomeWorkAnswerType11ClickCallBack(
    private val size: Int,
    private val adapter: HomeWorkAnswerAdapter,
    private val position: Int,
    private val adapterTop: HomeWorkType4ListAdapter
) : Type4AssociationAdapter.ClickCallBackType4Bottom() {
    override fun clickCallBack(id: String) {
        // Every option whose option_guid equals id gets question_guid "-1", not just the first
        // match. size must not exceed option_data's length.
        for (i in 0 until size) {
            val optionGuid = adapter.data[position].option_data[i].option_guid
            if (id == optionGuid) {
                adapter.data[position].option_data[i].question_guid = "-1"
            }
        }
        adapterTop.notifyDataSetChanged()
    }
}
