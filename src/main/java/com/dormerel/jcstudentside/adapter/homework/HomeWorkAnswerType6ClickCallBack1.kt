/*
 * Shows one sub-question of a type-6 question. The clicked id indexes son_question_data, and a new
 * HomeWorkType6ListAdapter built from that sub-question's options and user answers replaces the
 * holder's list adapter.
 */
package com.dormerel.jcstudentside.adapter.homework

import com.dormerel.jcstudentside.adapter.homework.type6.HomeWorkType6ListAdapter
import com.dormerel.jcstudentside.adapter.homework.type6.HomeWorkType6TopAdapter

class HomeWorkAnswerType6ClickCallBack1(
    private val holder: HomeWorkAnswerAdapter.ViewHolderType6,
    private val adapter: HomeWorkAnswerAdapter,
    private val position: Int
) : HomeWorkType6TopAdapter.ClickCallBackType6() {
    override fun clickCallBack(id: Int) {
        holder.rvList.adapter = HomeWorkType6ListAdapter(
            adapter.context,
            adapter.data[position].son_question_data[id].option_data,
            adapter.data[position].son_question_data[id].user_answer_data
        )
    }
}
