/*
 * Lists answer options for a word quiz, each row showing the text of the WordMapBean whose
 * word_guid matches the question's word_guid. A tap checks is_right and asks VideoService to play
 * the right or wrong sound through the musicId extra. It also shows the matching indicator and,
 * after a 500 ms CountDownTimer, sends 1 for a right answer or 0 for a wrong one to handler. The
 * shared clickEnabled flag is cleared on the tap and set again only in the timer's onFinish, so
 * taps in between are ignored.
 */
package com.dormerel.jcstudentside.adapter.word

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.model.word.WordLearnListDataBean
import com.dormerel.jcstudentside.service.VideoService

@SuppressLint("CheckResult")
class StrengthenAdapter(private val context: Context, private val data: List<WordLearnListDataBean.ResultDataBean.WordDataBean.QuestionDataBean>, private val handler: Handler, private val dataMap: List<WordLearnListDataBean.ResultDataBean.WordMapBean>) : RecyclerView.Adapter<StrengthenAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_recite_type2, parent, false)
        return ViewHolder(view)
    }
    // Blocks further clicks until the answer feedback timer has finished
    private var clickEnabled = true
    override fun onBindViewHolder(holder: StrengthenAdapter.ViewHolder, position: Int) {
        // The lookup runs on every bind; a question whose word_guid has no entry shows the text of
        // an empty default WordMapBean.
        holder.tv.text = getBeanForId(data[position].word_guid,dataMap).text
        holder.rl.setOnClickListener {
            // Only the exact string "Y" counts as right; any other value takes the wrong branch.
            if (data[position].is_right=="Y"){
                // clickEnabled belongs to the adapter, not the row, so one pending answer blocks
                // taps on every row.
                if (clickEnabled){
                    clickEnabled=false
                    // Any exception from starting the sound service is swallowed so the indicator
                    // and timer still run.
                    try {
                        val intent = Intent(context, VideoService::class.java)
                        intent.putExtra("musicId", R.raw.right)
                        context.startService(intent)
                    }catch (e:Exception){}
                    holder.ivCorrect.visibility= View.VISIBLE
                    // The 500 ms total is the feedback delay; onFinish re-enables clicks and then
                    // reports 1.
                    object : CountDownTimer(500, 1000) {
                        override fun onTick(millisUntilFinished: Long) {}
                        override fun onFinish() {
                            clickEnabled=true
                            handler.sendEmptyMessage(1)
                        }
                    }.start()
                }
            }else{
                if (clickEnabled){
                    clickEnabled=false
                    try {
                        val intent = Intent(context, VideoService::class.java)
                        intent.putExtra("musicId",R.raw.wrong)
                        context.startService(intent)
                    }catch (e:Exception){}
                    holder.ivWrong.visibility= View.VISIBLE
                    // The wrong indicator stays visible for the 500 ms and is hidden in onFinish
                    // before 0 is sent.
                    object : CountDownTimer(500, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            holder.ivWrong.visibility= View.VISIBLE
                        }
                        override fun onFinish() {
                            holder.ivWrong.visibility= View.GONE
                            handler.sendEmptyMessage(0)
                            clickEnabled=true
                        }
                    }.start()
                }
            }
        }
    }
    /**
     * Linear scan returning the first entry with the same word_guid, so with duplicate ids the
     * earliest wins; an empty list or no match returns a freshly built WordMapBean.
     */
    private fun getBeanForId(id:String, dataMap:List<WordLearnListDataBean.ResultDataBean.WordMapBean>):WordLearnListDataBean.ResultDataBean.WordMapBean{
        val l = dataMap.size
        for (i in 0 until l) {
            if (id == dataMap[i].word_guid) {
                return dataMap[i]
            }
        }
        return WordLearnListDataBean.ResultDataBean.WordMapBean()
    }
    override fun getItemCount(): Int {
        return data.size
    }
    /**
     * Holds the meaning text, the clickable row container and the wrong and correct indicator
     * layouts of item_recite_type2.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tv:TextView = itemView.findViewById(R.id.tv_review_mean)
        val rl:RelativeLayout = itemView.findViewById(R.id.rl_review_item)
        val ivWrong :LinearLayout= itemView.findViewById(R.id.iv_item_words_wrong)
        val ivCorrect:LinearLayout = itemView.findViewById(R.id.iv_item_words_correct)
    }
}
