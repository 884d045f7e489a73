/*
 * For the question at position, each of the first size options whose option_guid equals the tapped
 * id gets question_guid "-1". The word list adapter is then redrawn to show the cleared options.
 */
package com.dormerel.jcstudentside.adapter.homework

import com.dormerel.jcstudentside.adapter.homework.type4.HomeWorkType4ListWordAdapter
import com.dormerel.jcstudentside.adapter.homework.type4.Type4AssociationAdapter

class HomeWorkAnswerType4ClickCallBack1(
    private val size: Int,
    private val adapter: HomeWorkAnswerAdapter,
    private val position: Int,
    private val adapterTop: HomeWorkType4ListWordAdapter
) : Type4AssociationAdapter.ClickCallBackType4Bottom() {
    override fun clickCallBack(id: String) {
        for (i in 0 until size) {
            val optionGuid = adapter.data[position].option_data[i].option_guid
            if (id == optionGuid) {
                adapter.data[position].option_data[i].question_guid = "-1"
            }
        }
        adapterTop.notifyDataSetChanged()
    }
}
