package com.dormerel.jcstudentside.adapter.homework.type7

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.homework.HomeWorkBean.ResultDataBean.QuestionMapBean.OptionDataBean
import com.dormerel.jcstudentside.model.homework.HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean

/**
 * Fill-in answers with one EditText per option. The text is stored in dataAnswer at the same
 * index, so dataAnswer needs at least data.size entries.
 */
class HomeWorkType7Adapter(
    private val context: Context,
    private val data: List<OptionDataBean>,
    private val dataAnswer: List<UserAnswerDataBean>
) : RecyclerView.Adapter<HomeWorkType7Adapter.ViewHolder>() {

    /**
     * 软键盘管理类
     */
    private val inputMethodManager: InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    /**
     * Position of the EditText that last gained focus, or -1 after that row is detached. The
     * shared watcher uses it to pick which answer to write.
     */
    private var etFocusPos = -1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_homework_list_type7, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.tvWord.text = (position + 1).toString()

        holder.et.setText(dataAnswer[position].content)
        // Focus decides where typed text goes, because the watcher itself doesn't know its row.
        holder.et.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    etFocusPos = position
                }
            }


    }


    /**
     * Removing the shared watcher stops off-screen rows from writing. If the focused row leaves,
     * the keyboard is hidden and the focus index is cleared.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.et.removeTextChangedListener(textWatcher)
        if (etFocusPos == holder.adapterPosition) {
            inputMethodManager.hideSoftInputFromWindow(holder.et.windowToken, 0)
            etFocusPos = -1
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        Log.e("tagType7", "显示item=" + holder.adapterPosition)
        holder.et.addTextChangedListener(textWatcher)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * One watcher is shared by all attached rows. The target answer is chosen by etFocusPos, not
     * by which field changed.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {
            dataAnswer[etFocusPos].content = editable.toString()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val et: EditText = itemView.findViewById(R.id.tv_review_mean7)
        val tvWord: TextView = itemView.findViewById(R.id.hw_answer_word)
    }

}
