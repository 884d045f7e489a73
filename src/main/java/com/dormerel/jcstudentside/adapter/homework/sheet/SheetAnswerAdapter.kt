/*
 * Shows a homework answer sheet as a RecyclerView, picking each row's layout and holder from the
 * question's category_id. Choice rows (types 1, 2 and 3) nest another adapter built from the
 * question's option_data and user_answer_data. Photo rows (types 7 and 8) show an uploaded answer
 * image and pass taps on the camera icon to SaCallBack with the row position. Text rows (type 9)
 * write typed text back into the question's answerContent through one shared TextWatcher. That
 * watcher is added when a text row attaches and removed when it detaches, and it writes to the
 * position held in etFocusPos, which a field's focus listener sets.
 */
package com.dormerel.jcstudentside.adapter.homework.sheet

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.homework.sheet.type1.SheetType1Adapter
import com.dormerel.jcstudentside.adapter.homework.sheet.type2.SheetType2Adapter
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.homework.HomeWorkBean

/**
 * The data list is changed in place by text rows, so the caller's list holds the typed answers
 * without any extra step.
 */
class SheetAnswerAdapter(private val context: Context, private var data: MutableList<HomeWorkBean.ResultDataBean.QuestionMapBean>, private val call:SaCallBack) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These constants are category_id values, compared directly with the view type.
     */
    private val itemType1=1
    private val itemType2=2
    private val itemType3=3
    private val itemType7=7
    private val itemType9=9
    private val itemType8=8

    /**
     * Obtained once in init and used only on detach, to close the keyboard when the focused field
     * scrolls away.
     */
    private var inputMethodManager:InputMethodManager
    /**
     * A value of -1 means no text field holds focus; the focus listener sets it and
     * onViewDetachedFromWindow resets it.
     */
    private var etFocusPos=-1

    init {
        inputMethodManager=context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * The view type is the raw category_id, so any id without its own branch falls to type 1 in
     * both onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].category_id
    }

    /**
     * Each branch must pair with the same-numbered branch in onBindViewHolder, because the bind
     * methods cast the holder to that class; for example category_id 5 gets item_sheet_type1 and
     * ViewHolderType1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType==itemType1){
            val view=LayoutInflater.from(context).inflate(R.layout.item_sheet_type1,parent,false)
            return ViewHolderType1(view)
        }else if (viewType==itemType2){
            val view=LayoutInflater.from(context).inflate(R.layout.item_sheet_type2,parent,false)
            return ViewHolderType2(view)
        }else if (viewType==itemType3){
            val view=LayoutInflater.from(context).inflate(R.layout.item_sheet_type3,parent,false)
            return ViewHolderType3(view)
        }else if (viewType==itemType7){
            val view=LayoutInflater.from(context).inflate(R.layout.item_sheet_type7,parent,false)
            return ViewHolderType7(view)
        }else if (viewType==itemType9){
            val view=LayoutInflater.from(context).inflate(R.layout.item_sheet_type9,parent,false)
            return ViewHolderType9(view)

        }else if (viewType==itemType8){
            // Type 8 inflates the type 7 layout, and ViewHolderType8 looks up the same view ids as
            // ViewHolderType7.
            val view=LayoutInflater.from(context).inflate(R.layout.item_sheet_type7,parent,false)
            return ViewHolderType8(view)

        }else{
            val view=LayoutInflater.from(context).inflate(R.layout.item_sheet_type1,parent,false)
            return ViewHolderType1(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Stores the bound position on the row view.
        holder.itemView.tag=position

        // The type is read from data again rather than from holder.itemViewType, so the cast in
        // each bind method holds only while the list is unchanged since the holder was created.
        val viewType=getItemViewType(position)

        if (viewType==itemType1){
            onBindType1ViewHolder(holder,position)
        }else if (viewType==itemType2){
            onBindType2ViewHolder(holder,position)
        }else if (viewType==itemType3){
            onBindType3ViewHolder(holder,position)
        }else if (viewType==itemType7){
            onBindType7ViewHolder(holder,position)
        }else if (viewType==itemType9){
            onBindType9ViewHolder(holder,position)

        }else if (viewType==itemType8){
            onBindType8ViewHolder(holder,position)

        }else{
            onBindType1ViewHolder(holder,position)
        }
    }

    private fun onBindType1ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int){
        val vh=viewHolder as ViewHolderType1
        // The title is the 1-based position followed by the category name; position 0 with name
        // "A" gives "1. A".
        vh.tvTitle.text="${position+1}. ${data[position].category_name}"
        // A new nested adapter is built on every bind from this question's options and the user's
        // selected answers.
        vh.rv.adapter=SheetType2Adapter(context, data[position].option_data,data[position].user_answer_data)
        // The score is shown with a unit suffix appended.
        vh.tvScore.text="${data[position].score}分"
    }

    private fun onBindType2ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int){
        val vh=viewHolder as ViewHolderType2
        vh.tvTitle.text="${position+1}. ${data[position].category_name}"
        vh.rv.adapter=SheetType1Adapter(context, data[position].option_data,data[position].user_answer_data)
        vh.tvScore.text="${data[position].score}分"
    }

    private fun onBindType3ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int){
        val vh=viewHolder as ViewHolderType3
        vh.tvTitle.text="${position+1}. ${data[position].category_name}"
        vh.rv.adapter=SheetType2Adapter(context, data[position].option_data,data[position].user_answer_data)
        vh.tvScore.text="${data[position].score}分"
    }

    private fun onBindType7ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int){
        val vh=viewHolder as ViewHolderType7
        vh.tvTitle.text="${position+1}. ${data[position].category_name}"
        // The listener is replaced on each bind, so a recycled holder reports its current position
        // to the caller.
        vh.iv.setOnClickListener {
            call.onCallBack(position)
        }
        // An answerImg of "-1" means no image; otherwise the path is appended to the base image
        // URL. Visibility is set in both branches because a recycled holder may still show an
        // earlier row's image.
        if (data[position].answerImg!="-1"){
            vh.ivAnswer.visibility=View.VISIBLE
            Glide.with(context)
                    .load(Constant.mainImageUrl+data[position].answerImg)
                    .into(vh.ivAnswer)
        }else{
            vh.ivAnswer.visibility=View.GONE
        }
        vh.tvScore.text="${data[position].score}分"
    }

    private fun onBindType9ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int){
        val vh=viewHolder as ViewHolderType9
        vh.tvTitle.text="${position+1}. ${data[position].category_name}"
        vh.tvScore.text="${data[position].score}分"
        // The focused position tells the shared textWatcher which question to update.
        vh.et.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus){
                etFocusPos=position
            }
        }

        // Filling the field from the stored answer keeps a recycled EditText from showing another
        // row's text.
        vh.et.setText(data[position].answerContent.toString())
    }

    private fun onBindType8ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int){
        val vh=viewHolder as ViewHolderType8
        vh.tvTitle.text="${position+1}. ${data[position].category_name}"
        vh.iv.setOnClickListener {
            call.onCallBack(position)
        }
        if (data[position].answerImg!="-1"){
            vh.ivAnswer.visibility=View.VISIBLE
            Glide.with(context)
                    .load(Constant.mainImageUrl+data[position].answerImg)
                    .into(vh.ivAnswer)
        }else{
            vh.ivAnswer.visibility=View.GONE
        }
        vh.tvScore.text="${data[position].score}分"
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Removing the shared watcher stops an off-screen field from writing. If this row held focus,
     * the keyboard is hidden and etFocusPos goes back to -1.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if(holder.itemViewType== itemType9){
            val vh=holder as ViewHolderType9
            vh.et.removeTextChangedListener(textWatcher)
            // Only adapterPosition is compared here, so the keyboard stays open when a different
            // text row detaches.
            if (etFocusPos==vh.adapterPosition){
                inputMethodManager.hideSoftInputFromWindow(vh.et.windowToken,0)
                etFocusPos=-1
            }
        }
    }

    /**
     * Adding the watcher on attach and removing it on detach keeps at most one registration per
     * visible text field.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if(holder.itemViewType== itemType9){
            Log.e("tag","显示item=${holder.adapterPosition}")
            val vh=holder as ViewHolderType9
            vh.et.addTextChangedListener(textWatcher)
        }
    }

    /**
     * One instance is shared by every text row. It writes into data[etFocusPos], so etFocusPos
     * must hold a valid index whenever the text of an attached field changes.
     */
    private val textWatcher=object :TextWatcher{
        override fun afterTextChanged(s: Editable) {
            data[etFocusPos].answerContent=s.toString()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * The type 3, 7, 8 and 9 holders look up the same title and score ids, so those layouts must
     * define them.
     */
    inner class ViewHolderType1(itemView: View):RecyclerView.ViewHolder(itemView){
        val tvTitle=itemView.findViewById<TextView>(R.id.tv_sheet_item1_title)!!
        val rv=itemView.findViewById<RecyclerView>(R.id.rv_sheet_item1)!!
        val tvScore=itemView.findViewById<TextView>(R.id.tv_sheet_item1_score)!!
    }

    inner class ViewHolderType2(itemView: View):RecyclerView.ViewHolder(itemView){
        val tvTitle=itemView.findViewById<TextView>(R.id.tv_sheet_item1_title2)!!
        val rv=itemView.findViewById<RecyclerView>(R.id.rv_sheet_item2)!!
        val tvScore=itemView.findViewById<TextView>(R.id.tv_sheet_item1_score2)!!
    }

    inner class ViewHolderType3(itemView: View):RecyclerView.ViewHolder(itemView){
        val tvTitle=itemView.findViewById<TextView>(R.id.tv_sheet_item1_title3)!!
        val rv=itemView.findViewById<RecyclerView>(R.id.rv_sheet_item3)!!
        val tvScore=itemView.findViewById<TextView>(R.id.tv_sheet_item1_score3)!!
    }

    inner class ViewHolderType7(itemView: View):RecyclerView.ViewHolder(itemView){
        val tvTitle=itemView.findViewById<TextView>(R.id.tv_sheet_item1_title3)!!
        val ivAnswer=itemView.findViewById<ImageView>(R.id.iv_answer_photo)!!
        val iv=itemView.findViewById<ImageView>(R.id.iv_take_photo)!!
        val tvScore=itemView.findViewById<TextView>(R.id.tv_sheet_item1_score3)!!
    }

    inner class ViewHolderType9(itemView: View):RecyclerView.ViewHolder(itemView){
        val tvTitle=itemView.findViewById<TextView>(R.id.tv_sheet_item1_title3)!!
        val et=itemView.findViewById<EditText>(R.id.et_answer_type9)!!
        val tvScore=itemView.findViewById<TextView>(R.id.tv_sheet_item1_score3)!!
    }

    inner class ViewHolderType8(itemView: View):RecyclerView.ViewHolder(itemView){
        val tvTitle=itemView.findViewById<TextView>(R.id.tv_sheet_item1_title3)!!
        val ivAnswer=itemView.findViewById<ImageView>(R.id.iv_answer_photo)!!
        val iv=itemView.findViewById<ImageView>(R.id.iv_take_photo)!!
        val tvScore=itemView.findViewById<TextView>(R.id.tv_sheet_item1_score3)!!
    }

    /**
     * The caller implements this to handle the camera-icon tap for the given row position.
     */
    abstract class SaCallBack{
        abstract fun onCallBack(position: Int)
    }
}
