/*
 * Presents a multi-choice question: the options are shown shuffled in one list, and each tap adds
 * that option to a second list of picks. The picks are then compared with the correct ids, and the
 * caller's AnswerCallBackFive is told whether the answer is right or wrong. initView must run
 * before initData, which uses the views it binds. The clear button resets both the picks list and
 * the option adapter's chooseNumber, so the two stay in step.
 */
package com.dormerel.jcstudentside.jzl.view.answer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.jzl.adapter.answer.AnswerTypeFiveAdapter
import com.dormerel.jcstudentside.jzl.adapter.answer.AnswerTypeFiveTopAdapter
import com.dormerel.jcstudentside.jzl.bean.MyQuestionBean

/*
@desc 答题类型五
*/
class AnswerTypeFiveView : RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private lateinit var rv: RecyclerView
    private lateinit var rvShow: RecyclerView
    private lateinit var ivClear: ImageView
    private lateinit var dataTop: MutableList<MyQuestionBean.OptionDataBean>
    private lateinit var adapterTop: AnswerTypeFiveTopAdapter
    private lateinit var adapter: AnswerTypeFiveAdapter
    private lateinit var tvTitle: TextView

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_answer_type_five, this, true)
        rv = findViewById(R.id.rv_answer_type_five)
        rvShow = findViewById(R.id.rv_answer_result_show)
        ivClear = findViewById(R.id.iv_type_five_clear)
        tvTitle = findViewById(R.id.tv_answer_type_five)
    }

    fun initData(callback: AnswerCallBackFive, data: MyQuestionBean) {
        dataTop = ArrayList()
        tvTitle.text = data.title
        adapterTop = AnswerTypeFiveTopAdapter(dataTop)
        rvShow.adapter = adapterTop

        //清空已选
        ivClear.setOnClickListener {
            // The list and adapter are replaced, not cleared in place, and adapterTop must be
            // reassigned because the option callback reads that field each time it is called.
            dataTop = ArrayList()
            adapterTop = AnswerTypeFiveTopAdapter(dataTop)
            rvShow.adapter = adapterTop
            adapter.chooseNumber = mutableListOf()
            adapter.notifyDataSetChanged()
        }
        val chooseData = data.option_data
        //打乱数据顺序
        val resultData = chooseData.shuffled()
        //选项回调实例化
        val adapterback = object : AnswerAdapterCallBackFive() {
            override fun callBack(option: MyQuestionBean.OptionDataBean) {
                //选中数据添加至顶部
                adapterTop.addData(option)
                //判断正误
                val answer = adapterTop.getAnswer()
                // Every pick gives a verdict: while getAnswer's size differs from right_o_guid's
                // size, onError("2") fires, so with two right ids the first tap reports an error
                // and the second tap decides.
                if (answer.size == data.right_o_guid.size) {
                    // Order does not matter. Both directions of containsAll are checked, so a
                    // repeated pick does not pass.
                    if (data.right_o_guid.containsAll(answer) && answer.containsAll(data.right_o_guid)) {
                        callback.onRight("1")
                    } else {
                        callback.onError("2")
                    }
                } else {
                    callback.onError("2")
                }
            }
        }
        adapter = AnswerTypeFiveAdapter(resultData, adapterback, context)
        rv.adapter = adapter
    }

    /**
     * Receives the verdict, as onRight with "1" or onError with "2".
     */
    abstract class AnswerCallBackFive {
        //正确
        abstract fun onRight(id: String)
        //错误
        abstract fun onError(id: String)
    }

    abstract class AnswerAdapterCallBackFive {
        //选中选项
        abstract fun callBack(option: MyQuestionBean.OptionDataBean)
    }
}
