/*
 * Lists associated words, each with its text, translation and type, and lets the user play their
 * audio through PlayVideoCallBack. The type string fixed at construction picks the row layout.
 * With "2" the row is compact, and tapping the whole row plays the word sound. Any other value
 * adds an example sentence, an image, and separate word and example play buttons. Playing a sound
 * sets the item's is_looked to "Y" in the shared list, so the studied label survives later
 * rebinds. change and changePlay let the host move the highlighted and playing positions, each
 * followed by a full rebind.
 */
package com.dormerel.jcstudentside.word

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.ToastUtil

class AssociatedWordsAdapter(private val context: Context, private var data: MutableList<AssociatedWordsBean.ResultDataBean>, private val call: PlayVideoCallBack, private var type: String) : RecyclerView.Adapter<AssociatedWordsAdapter.ViewHolder>() {
    private var playPosition = -1
    /**
     * Highlighted row position. -1 matches no position, so nothing is highlighted until change is
     * called.
     */
    private var num = -1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (type == "2") {
            val view = LayoutInflater.from(context).inflate(R.layout.item_associated_word, parent, false)
            return ViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_associated_word1, parent, false)
            return ViewHolder(view)
        }
    }

    /**
     * Sets both the highlighted row and the playing position to num and rebinds all rows.
     * changePlay updates only the playing position.
     */
    fun change(num: Int) {
        this.num = num
        playPosition = num
        notifyDataSetChanged()
    }

    fun changePlay(num: Int) {
        playPosition = num
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvChin.text = data[position].wordTranslation
        holder.tvJap.text = data[position].text
        holder.tvCx.text = data[position].type
        if (type != "2") {
            holder.tvExj.text = data[position].exampleText
            holder.tvExc.text = data[position].exampleTranslate

            // Picks the example play icon by whether the item has any example audio.
            if (!data[position].exampleSound.isNullOrEmpty()) {
                Glide.with(context).load(R.mipmap.iaw_word2).into(holder.ivIaw1)
            } else {
                Glide.with(context).load(R.mipmap.iaw_word1).into(holder.ivIaw1)
            }

            Glide.with(context).load("${Constant.mainImageUrl}" + "${data[position].image}").into(holder.ivBg)


            // Writing is_looked into the data item, not just the label, keeps the row marked as
            // studied after it is recycled and rebound. The status circle changes only on that
            // next bind.
            holder.rlIaw1.setOnClickListener {
                call.onCallBack(position, data[position].wordsound)
                data[position].is_looked = "Y"
                holder.tvComp.text = "已学习"
            }
            holder.rlIaw2.setOnClickListener {
                // Example audio is sent only when present. Otherwise a toast says the sentence has
                // no audio.
                if (data[position].exampleSound.length > 0) {
                    call.onCallBack(position, data[position].exampleSound)
                    data[position].is_looked = "Y"
                    holder.tvComp.text = "已学习"
                }else{
                    ToastUtil.showLongToast("该例句暂无音频")
                }

            }
        } else {
            holder.rl.setOnClickListener {
                call.onCallBack(position, data[position].wordsound)
                data[position].is_looked = "Y"
                holder.tvComp.text = "已学习"
            }

        }

        // The label and circle colour both come from is_looked. "Y" shows the studied text with a
        // blue circle, and any other value, including null, shows the not-studied text with a red
        // one.
        if (data[position].is_looked == "Y") {
            holder.tvComp.text = "已学习"
            Glide.with(context).load(R.drawable.circular_blue1).into(holder.ivCir)
        } else {
            holder.tvComp.text = "未学习"
            Glide.with(context).load(R.drawable.circular_red).into(holder.ivCir)
        }
        if (num == position) {
            holder.rl.setBackgroundResource(R.drawable.shape_blue_two)
        } else {
            holder.rl.setBackgroundResource(R.drawable.shape_white_two)
        }

    }

    override fun getItemCount() = data.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvJap = itemView.findViewById<TextView>(R.id.tv_aw_item_japanese)
        val tvChin = itemView.findViewById<TextView>(R.id.tv_aw_item_chinese)
        val rl = itemView.findViewById<RelativeLayout>(R.id.rl_aw_bg)
        val tvComp = itemView.findViewById<TextView>(R.id.tv_aw_word_comp)
        val ivCir = itemView.findViewById<ImageView>(R.id.iv_aw_cir)
        val tvExj = itemView.findViewById<TextView>(R.id.tv_aw_item_exj)
        val tvExc = itemView.findViewById<TextView>(R.id.tv_aw_item_exc)
        val ivBg = itemView.findViewById<ImageView>(R.id.iv_aw_word)
        val ivIaw1 = itemView.findViewById<ImageView>(R.id.iv_iaw_word1)
        val rlIaw1 = itemView.findViewById<RelativeLayout>(R.id.rl_iaw1)
        val rlIaw2 = itemView.findViewById<RelativeLayout>(R.id.rl_iaw2)
        val tvCx = itemView.findViewById<TextView>(R.id.tv_aw_item_cx)

    }

    abstract class PlayVideoCallBack {
        abstract fun onCallBack(position: Int, url: String)
    }
}
