/*
 * Reacts to a tap in a type-4 association list by changing the answer adapter's data for the
 * question at position. It then redraws the HomeWorkType4ListAdapter so the list shows the change.
 */
package com.dormerel.jcstudentside.adapter.homework

import com.dormerel.jcstudentside.adapter.homework.type4.HomeWorkType4ListAdapter
import com.dormerel.jcstudentside.adapter.homework.type4.Type4AssociationAdapter

class HomeWorkAnswerType4ClickCallBack3(
    private val size: Int,
    private val adapter: HomeWorkAnswerAdapter,
    private val position: Int,
    private val adapterTop: HomeWorkType4ListAdapter
) : Type4AssociationAdapter.ClickCallBackType4Bottom() {
    override fun clickCallBack(id: String) {
        // All options matching id are marked with question_guid "-1".
        for (i in 0 until size) {
            // Options at index size and above are not checked.
            val optionGuid = adapter.data[position].option_data[i].option_guid
            if (id == optionGuid) {
                adapter.data[position].option_data[i].question_guid = "-1"
            }
        }
        adapterTop.notifyDataSetChanged()
    }
}
