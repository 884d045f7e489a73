/*
 * Shows a list of homework questions for re-answering, one RecyclerView row per question, with the
 * row layout chosen by the question's category_id. Each bind method fills in the title through
 * addWebView, the category label and the score. It then attaches nested adapters over the
 * question's option_data and user_answer_data lists, so answers the student enters are written
 * back into `data` in place. Free-text rows (categories 8 and 12) share one TextWatcher, which
 * writes to the row recorded in etFocusPos; the attach and detach hooks add and remove it. Photo
 * taps go to TakePhotoReCallBack, and audio views in categories 10 and 11 are stopped when their
 * rows leave the window.
 */
package com.dormerel.jcstudentside.adapter.errorbook.re

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.homework.type1.HomeWorkType1Adapter
import com.dormerel.jcstudentside.adapter.homework.type2.HomeWorkType2Adapter
import com.dormerel.jcstudentside.adapter.homework.type4.HomeWorkType4ListAdapter
import com.dormerel.jcstudentside.adapter.homework.type4.Type4AssociationAdapter
import com.dormerel.jcstudentside.adapter.homework.type6.HomeWorkType6ListAdapter
import com.dormerel.jcstudentside.adapter.homework.type6.HomeWorkType6TopAdapter
import com.dormerel.jcstudentside.adapter.homework.type7.HomeWorkType7Adapter
import com.dormerel.jcstudentside.adapter.study.mission.MissionTakePhotoAdapter
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.jzl.view.answer.horn.MyHornView1
import com.dormerel.jcstudentside.model.homework.HomeWorkBean
import com.dormerel.jcstudentside.tool.SimpleItemTouchHelperCallback
import com.dormerel.jcstudentside.tool.ToastUtil
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

/**
 * `data` is edited in place by the bind methods, which add empty answer beans and change
 * question_guid values, so the caller sees every change. `callTp` receives the position of a
 * category 8 or 12 row when its photo icon is tapped.
 */
class ReAnswerAdapter(val context: Context,
                      var data: MutableList<HomeWorkBean.ResultDataBean.QuestionMapBean>,
                      private val callTp: TakePhotoReCallBack)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The type 4 and 11 option callbacks index this by the tapped option's position to fill the
     * new answer's content. It therefore needs at least as many entries as the largest option list
     * in those questions.
     */
    private var optionAs=Constant.optionAs
    private val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    /**
     * Position of the category 8 or 12 row whose edit field last gained focus, or -1 after that
     * row detaches. The shared textWatcher indexes `data` with this, so it must be a valid
     * position whenever text changes.
     */
    private var etFocusPos=-1
    /**
     * One watcher serves every free-text row. This works because only the focused field receives
     * typing, and etFocusPos says which question that is.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
        override fun afterTextChanged(s: Editable) {
            // Only the first answer bean holds typed text. If the list is empty the text is not
            // stored, but onBindType8ViewHolder makes sure the list is never empty for these rows.
            if (data[etFocusPos].user_answer_data.size!=0){
                data[etFocusPos].user_answer_data[0].content =s.toString()
            }
        }
    }
    /**
     * These constants equal the category_id values handled here. Any id without a constant, such
     * as 9, falls to the `else` branches and is shown with the type 1 layout and binding.
     */
    private val itemType1=1
    private val itemType2=2
    private val itemType3=3
    private val itemType4=4
    private val itemType5=5
    private val itemType6=6
    private val itemType7=7
    private val itemType8=8
    private val itemType10=10
    private val itemType11=11
    private val itemType12=12

    /**
     * Because the view type is the category id itself, RecyclerView only reuses a holder for rows
     * of the same category, which the casts in the bind methods depend on.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].category_id

    }

    /**
     * Each category inflates its own layout into its own holder class. This mapping has to match
     * the dispatch in onBindViewHolder, or the cast at the start of a bind method throws
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType){
            itemType1->{
                val itemView=LayoutInflater.from(context).inflate(R.layout.item_homework_type1, parent, false)
                return ViewHolderType1(itemView)
            }
            itemType2->{
                val itemView=LayoutInflater.from(context).inflate(R.layout.item_homework_type2, parent, false)
                return ViewHolderType2(itemView)
            }
            itemType3->{
                val itemView=LayoutInflater.from(context).inflate(R.layout.item_homework_type3, parent, false)
                return ViewHolderType3(itemView)
            }
            itemType4->{
                val itemView=LayoutInflater.from(context).inflate(R.layout.item_homework_type4, parent, false)
                return ViewHolderType4(itemView)
            }
            itemType5->{
                val itemView=LayoutInflater.from(context).inflate(R.layout.item_homework_type5, parent, false)
                return ViewHolderType5(itemView)
            }
            itemType6->{
                val itemView=LayoutInflater.from(context).inflate(R.layout.item_homework_type6, parent, false)
                return ViewHolderType6(itemView)
            }
            itemType7->{
                val itemView=LayoutInflater.from(context).inflate(R.layout.item_homework_type7, parent, false)
                return ViewHolderType7(itemView)
            }
            itemType8->{
                val itemView=LayoutInflater.from(context).inflate(R.layout.item_homework_type8, parent, false)
                return ViewHolderType8(itemView)
            }
            itemType10->{
                val itemView=LayoutInflater.from(context).inflate(R.layout.item_homework_type10, parent, false)
                return ViewHolderType10(itemView)
            }
            itemType11->{
                val itemView=LayoutInflater.from(context).inflate(R.layout.item_homework_type11, parent, false)
                return ViewHolderType11(itemView)
            }
            // Category 12 reuses the type 8 layout and holder. onBindViewHolder and both
            // attach/detach hooks also treat 12 like 8.
            itemType12->{
                val itemView=LayoutInflater.from(context).inflate(R.layout.item_homework_type8, parent, false)
                return ViewHolderType8(itemView)
            }
            else->{
                val itemView=LayoutInflater.from(context).inflate(R.layout.item_homework_type1, parent, false)
                return ViewHolderType1(itemView)

            }
        }

    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Stores the bound position on the row's view as its tag, replaced on every rebind.
        holder.itemView.tag=position
        when(getItemViewType(position)){
            itemType1->{
                onBindType1ViewHolder(holder,position)
            }
            itemType2->{
                onBindType2ViewHolder(holder,position)
            }
            itemType3->{
                onBindType3ViewHolder(holder,position)
            }
            itemType4->{
                onBindType4ViewHolder(holder,position)
            }
            itemType5->{
                onBindType5ViewHolder(holder,position)
            }
            itemType6->{
                onBindType6ViewHolder(holder,position)
            }
            itemType7->{
                onBindType7ViewHolder(holder,position)
            }
            itemType8->{
                onBindType8ViewHolder(holder,position)
            }
            itemType10->{
                onBindType10ViewHolder(holder,position)
            }
            itemType11->{
                onBindType11ViewHolder(holder,position)
            }
            itemType12->{
                onBindType8ViewHolder(holder,position)
            }
            else->{

                onBindType1ViewHolder(holder,position)
            }
        }

    }

    /**
     * Binds single-choice style rows: HomeWorkType1Adapter gets the question's option list and its
     * answer list, both shared with `data`.
     */
    private fun onBindType1ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder=viewHolder as ViewHolderType1
        addWebView(holder.tvTitle,data[position].title,1)
        holder.tvCategory.text=data[position].category_name
        holder.rv.adapter= HomeWorkType1Adapter(context,data[position].option_data,data[position].user_answer_data)
        // A null score leaves the label empty. A score of 5 shows as "5分". Every bind method
        // repeats this rule.
        if(data[position].score==null){
            holder.tvScore.text=""
        }else{
            holder.tvScore.text="${data[position].score}分"
        }

    }

    private fun onBindType2ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder=viewHolder as ViewHolderType2
        addWebView(holder.tvTitle,data[position].title,1)
        holder.tvCategory.text=data[position].category_name
        // Same as type 1, but the options go through HomeWorkType2Adapter.
        holder.rv.adapter= HomeWorkType2Adapter(context,data[position].option_data,data[position].user_answer_data)
        if(data[position].score==null){
            holder.tvScore.text=""
        }else{
            holder.tvScore.text="${data[position].score}分"
        }
    }

    private fun onBindType3ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder=viewHolder as ViewHolderType3
        addWebView(holder.tvTitle,data[position].title,1)
        holder.tvCategory.text=data[position].category_name
        // Category 3 has its own layout but uses the same option adapter as category 1.
        holder.rv.adapter= HomeWorkType1Adapter(context,data[position].option_data,data[position].user_answer_data)
        if(data[position].score==null){
            holder.tvScore.text=""
        }else{
            holder.tvScore.text="${data[position].score}分"
        }
    }

    /**
     * Binds an ordering question with two lists. Tapping an option in the top list (rv) appends an
     * answer to the draggable bottom list (rvBottom). Tapping an answer marks its option and
     * redraws the top list, and the delete icon passes what answerAdapter.deleteData returns to
     * optionAdapter.reData.
     */
    private fun onBindType4ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder=viewHolder as ViewHolderType4
        addWebView(holder.tvTitle,data[position].title,1)
        holder.tvCategory.text=data[position].category_name
        if(data[position].score==null){
            holder.tvScore.text=""
        }else{
            holder.tvScore.text="${data[position].score}分"
        }
        // Declared before answerAdapter because answerAdapter's callback calls it. The `!!` holds
        // because the callback only runs on a tap, after the assignment below.
        var optionAdapter: HomeWorkType4ListAdapter? =null
        val oldData=data[position].user_answer_data
        val size=data[position].option_data.size
        // Starts from the saved answers (oldData), so earlier picks show up again, and is given
        // the option count.
        val answerAdapter=Type4AssociationAdapter(context,oldData,size,object :Type4AssociationAdapter.ClickCallBackType4Bottom(){
            override fun clickCallBack(id: String) {
                // Finds the option whose guid matches the tapped answer's id, sets its
                // question_guid to "-1", then redraws the whole option list.
                for (i in 0 until size){
                    if (id==data[position].option_data[i].option_guid){
                        data[position].option_data[i].question_guid="-1"
                    }
                }
                optionAdapter!!.notifyDataSetChanged()
            }

        })
        val callback = SimpleItemTouchHelperCallback(answerAdapter)
        // A recycled holder still has the helper from its previous bind, which is tied to that
        // row's answerAdapter. Detaching it first stops drags on rvBottom from going to two
        // adapters, one of them stale.
        holder.touchHelper?.attachToRecyclerView(null)
        holder.touchHelper = ItemTouchHelper(callback)
        holder.touchHelper?.attachToRecyclerView(holder.rvBottom)
         // `id` is an index into option_data. Tapping index 2 creates a bean with
         // option_data[2].option_guid and optionAs[2] and appends it to the answer list.
         optionAdapter= HomeWorkType4ListAdapter(context,data[position].option_data,object : HomeWorkType4ListAdapter.ClickCallBackType4(){
             override fun clickCallBack(id: Int) {
                 val bean = HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean()
                 bean.option_guid = data[position].option_data[id].option_guid
                 bean.content = optionAs[id]
                 answerAdapter.addData(bean)
             }
         })
        holder.ivDelete.setOnClickListener {
            val oldOptions = answerAdapter.deleteData()
            optionAdapter.reData(oldOptions)
        }
        // Adapters are set only after every callback and the touch helper are wired.
        holder.rv.adapter=optionAdapter
        holder.rvBottom.adapter=answerAdapter



    }

    /**
     * Binds a question made of sub-questions. rvTop lists son_question_data, and rvList shows the
     * options and answers of the selected one, starting with index 0. If there are no
     * sub-questions, rvList keeps whatever adapter it already had.
     */
    private fun onBindType5ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder=viewHolder as ViewHolderType5
        addWebView(holder.tvTitle,data[position].title,1)
        holder.tvCategory.text=data[position].category_name
        if(data[position].score==null){
            holder.tvScore.text=""
        }else{
            holder.tvScore.text="${data[position].score}分"
        }
        holder.btn.isLongClickable=true
        if (data[position].son_question_data.size!=0){
            holder.rvList.adapter= HomeWorkType6ListAdapter(context,data[position].son_question_data[0].option_data,data[position].son_question_data[0].user_answer_data)
        }
        // `id` is an index into son_question_data. Each tap builds a fresh list adapter over that
        // sub-question's own option and answer lists.
        holder.rvTop.adapter= HomeWorkType6TopAdapter(context,data[position].son_question_data,object : HomeWorkType6TopAdapter.ClickCallBackType6(){
            override fun clickCallBack(id: Int) {
                holder.rvList.adapter= HomeWorkType6ListAdapter(context,data[position].son_question_data[id].option_data,data[position].son_question_data[id].user_answer_data)
            }
        })
        holder.btn.setOnClickListener {
            val lp=holder.sv.layoutParams as RelativeLayout.LayoutParams
            // The panel toggles between 240dp and 450dp. Both heights come from ToastUtil.dip2px
            // with the same arguments, so the equality test matches a height set here earlier. Any
            // other height, including the one from the layout, switches to 240dp. The width is set to
            // MATCH_PARENT.
            if (lp.height== ToastUtil.dip2px(context,240f)){
                lp.width=ViewGroup.LayoutParams.MATCH_PARENT
                lp.height= ToastUtil.dip2px(context,450f)
                holder.sv.layoutParams=lp
            }else{
                lp.width=ViewGroup.LayoutParams.MATCH_PARENT
                lp.height= ToastUtil.dip2px(context,240f)
                holder.sv.layoutParams=lp
            }
        }
    }

    /**
     * Same as type 5 with the type 6 view ids, including the same 240dp/450dp toggle of `sv`.
     */
    private fun onBindType6ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder=viewHolder as ViewHolderType6
        addWebView(holder.tvTitle,data[position].title,1)
        holder.tvCategory.text=data[position].category_name
        if(data[position].score==null){
            holder.tvScore.text=""
        }else{
            holder.tvScore.text="${data[position].score}分"
        }
        holder.btn.isLongClickable=true
        if (data[position].son_question_data.size!=0){
            holder.rvList.adapter= HomeWorkType6ListAdapter(context,data[position].son_question_data[0].option_data,data[position].son_question_data[0].user_answer_data)
        }
        holder.rvTop.adapter= HomeWorkType6TopAdapter(context,data[position].son_question_data,object : HomeWorkType6TopAdapter.ClickCallBackType6(){
            override fun clickCallBack(id: Int) {
                // Replaces rvList's adapter with one for the tapped sub-question; answers already
                // given stay in that sub-question's user_answer_data.
                holder.rvList.adapter= HomeWorkType6ListAdapter(context,data[position].son_question_data[id].option_data,data[position].son_question_data[id].user_answer_data)
            }
        })
        holder.btn.setOnClickListener {
            val lp=holder.sv.layoutParams as RelativeLayout.LayoutParams
            if (lp.height== ToastUtil.dip2px(context,240f)){
                lp.width=ViewGroup.LayoutParams.MATCH_PARENT
                lp.height= ToastUtil.dip2px(context,450f)
                holder.sv.layoutParams=lp
            }else{
                lp.width=ViewGroup.LayoutParams.MATCH_PARENT
                lp.height= ToastUtil.dip2px(context,240f)
                holder.sv.layoutParams=lp
            }
        }
    }

    /**
     * Category label prefers second_category_name and falls back to category_name when it is
     * empty. Types 8, 10 and 11 use the same rule.
     */
    private fun onBindType7ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder=viewHolder as ViewHolderType7
        if (data[position].second_category_name.isNotEmpty()){
            holder.tvCategory.text=data[position].second_category_name
        }else{
            holder.tvCategory.text=data[position].category_name
        }
        if(data[position].score==null){
            holder.tvScore.text=""
        }else{
            holder.tvScore.text="${data[position].score}分"
        }
        addWebView(holder.tvTitle,data[position].title,1)
        // With no saved answers, adds one empty bean per option carrying that option's guid. Three
        // options give three beans with content "", so HomeWorkType7Adapter gets equal-length
        // lists. Because this changes `data`, it happens only on the first bind; later binds find
        // the list filled.
        if (data[position].user_answer_data.size==0){
            val size=data[position].option_data.size
            for (i in 0 until size){
                val bean= HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean()
                bean.content=""
                bean.option_guid=data[position].option_data[i].option_guid
                data[position].user_answer_data.add(bean)
            }

        }
        holder.rv.adapter= HomeWorkType7Adapter(context,data[position].option_data,data[position].user_answer_data)
    }

    /**
     * Binds a free-text answer with attached photos. Category 12 rows also come here.
     */
    private fun onBindType8ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder=viewHolder as ViewHolderType8
        addWebView(holder.tvTitle,data[position].title,1)
        holder.tvTakePhoto.setOnClickListener {
            // Passes the position this row was bound at, not the current adapter position.
            callTp.callBack(position)
        }
        if (data[position].second_category_name.isNotEmpty()){
            holder.tvCategory.text=data[position].second_category_name
        }else{
            holder.tvCategory.text=data[position].category_name
        }
        if(data[position].score==null){
            holder.tvScore.text=""
        }else{
            holder.tvScore.text="${data[position].score}分"
        }
        // Makes sure user_answer_data has at least one bean before the lines below read index 0.
        // With no options it adds a single bean with empty content and guid; otherwise it adds one
        // bean per option.
        if (data[position].user_answer_data.size==0){
            if (data[position].option_data.size==0){
                val bean= HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean()
                bean.content=""
                bean.option_guid=""
                data[position].user_answer_data.add(bean)
            }else{
                val size=data[position].option_data.size
                for (i in 0 until size){
                    val bean= HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean()
                    bean.content=""
                    bean.option_guid=data[position].option_data[i].option_guid
                    data[position].user_answer_data.add(bean)
                }
            }
        }
        // Records this row as the watcher's target when its field gains focus. Losing focus leaves
        // etFocusPos unchanged.
        holder.etContent.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                etFocusPos = position
            }
        }
        // The watcher is removed before the text is filled in. Otherwise the fill would fire
        // afterTextChanged and copy this row's text into the row at etFocusPos, which can be
        // another question.
        holder.etContent.removeTextChangedListener(textWatcher)
        if (data[position].user_answer_data.size!=0){
            holder.etContent.text =data[position].user_answer_data[0].content
        }else{
            holder.etContent.text=""
        }
        // Re-adds the watcher only for an attached view. A detached view gets it from
        // onViewAttachedToWindow, so the field never holds two registrations at once.
        if (holder.etContent.isAttachedToWindow){
            holder.etContent.addTextChangedListener(textWatcher)
        }
        // Photos belong to the first answer bean, the same bean that holds the typed text.
        holder.rv.adapter=MissionTakePhotoAdapter(context,data[position].user_answer_data[0].answer_img_list,0)

    }

    /**
     * Binds a choice question with an optional audio horn and title image. The horn is shown only
     * when audio_resources_url is non-empty, and the image is loaded through Glide from
     * Constant.mainImageUrl followed by title_img_url.
     */
    private fun onBindType10ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder=viewHolder as ViewHolderType10
        if (data[position].second_category_name.isNotEmpty()){
            holder.tvCategory.text=data[position].second_category_name
        }else{
            holder.tvCategory.text=data[position].category_name
        }
        addWebView(holder.tvTitle,data[position].title,1)
        if(data[position].score==null){
            holder.tvScore.text=""
        }else{
            holder.tvScore.text="${data[position].score}分"
        }
        if (data[position].audio_resources_url.isNotEmpty()){
            holder.mhv.visibility=View.VISIBLE
        }else{
            holder.mhv.visibility=View.GONE
        }
        if (data[position].title_img_url.isNotEmpty()){
            Glide.with(context).load(Constant.mainImageUrl+data[position].title_img_url).into(holder.iv)
            holder.iv.visibility=View.VISIBLE
        }else{
            holder.iv.visibility=View.GONE
        }
        holder.mhv.setOnClickListener {
            // Each tap calls onStop and then play on the horn view. onViewDetachedFromWindow also
            // calls onStop.
            holder.mhv.onStop()
            holder.mhv.play()
        }
        holder.rv.adapter= HomeWorkType1Adapter(context,data[position].option_data,data[position].user_answer_data)
    }

    /**
     * Binds an ordering question like type 4, with the same optional audio and image header as
     * type 10.
     */
    private fun onBindType11ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder=viewHolder as ViewHolderType11
        if (data[position].second_category_name.isNotEmpty()){
            holder.tvCategory.text=data[position].second_category_name
        }else{
            holder.tvCategory.text=data[position].category_name
        }
        addWebView(holder.tvTitle,data[position].title,1)
        if(data[position].score==null){
            holder.tvScore.text=""
        }else{
            holder.tvScore.text="${data[position].score}分"
        }
        if (data[position].audio_resources_url.isNotEmpty()){
            holder.mhv.visibility=View.VISIBLE
        }else{
            holder.mhv.visibility=View.GONE
        }
        if (data[position].title_img_url.isNotEmpty()){
            Glide.with(context).load(Constant.mainImageUrl+data[position].title_img_url).into(holder.iv)
            holder.iv.visibility=View.VISIBLE
        }else{
            holder.iv.visibility=View.GONE
        }
        // This is the same two-list setup as type 4. answerAdapter is declared early because the
        // option list's callback refers to it.
        var answerAdapter: Type4AssociationAdapter? =null
        val oldData=data[position].user_answer_data
        val size=data[position].option_data.size
        val sizeOld=oldData.size
        // Marks every option already used in a saved answer with question_guid "-2". With options
        // A, B, C and saved answers [C, A], A and C are marked and B is unchanged. This is a
        // nested loop over options times answers.
        for (i in 0 until size){
            for (j in 0 until sizeOld){
                if (oldData[j].option_guid==data[position].option_data[i].option_guid){
                    data[position].option_data[i].question_guid="-2"
                }
            }

        }
        holder.mhv.setOnClickListener {
            holder.mhv.onStop()
            holder.mhv.play()
        }
        // Unlike type 4, optionAdapter is created first as a val here, and the answer adapter is
        // the one assigned later. The `!!` in its callback holds because taps only come after this
        // bind finishes.
        val optionAdapter= HomeWorkType4ListAdapter(context,data[position].option_data,object : HomeWorkType4ListAdapter.ClickCallBackType4(){
            override fun clickCallBack(id: Int) {
                val bean = HomeWorkBean.ResultDataBean.QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean()
                bean.option_guid = data[position].option_data[id].option_guid
                bean.content = optionAs[id]
                answerAdapter!!.addData(bean)
            }
        })
        // Same as type 4: a tapped answer sets question_guid "-1" on the option with the matching
        // guid, then redraws the option list.
        answerAdapter=Type4AssociationAdapter(context,oldData,size,object : Type4AssociationAdapter.ClickCallBackType4Bottom(){
            override fun clickCallBack(id: String) {
                for (i in 0 until size){
                    if (id==data[position].option_data[i].option_guid){
                        data[position].option_data[i].question_guid="-1"
                    }
                }
                optionAdapter.notifyDataSetChanged()
            }

        })
        holder.ivDelete.setOnClickListener {
            val oldOptions = answerAdapter.deleteData()
            optionAdapter.reData(oldOptions)
        }
        val callback = SimpleItemTouchHelperCallback(answerAdapter)
        // Detaches the previous bind's helper before attaching a new one, for the same reason as
        // in type 4.
        holder.touchHelper?.attachToRecyclerView(null)
        holder.touchHelper = ItemTouchHelper(callback)
        holder.touchHelper?.attachToRecyclerView(holder.rvBottom)
        holder.rv1.adapter=optionAdapter
        holder.rvBottom.adapter=answerAdapter
    }

    /**
     * One row per question; the nested lists are not counted.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Implemented by the host screen. callBack gets the bound position of the category 8 or 12 row
     * whose photo icon was tapped.
     */
    abstract class TakePhotoReCallBack{
        abstract fun callBack(position: Int)

    }

    /**
     * Pairs with onViewDetachedFromWindow, so a free-text field only carries the shared watcher
     * while it is on screen.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when(holder.itemViewType){
            itemType8, itemType12->{
                holder as ViewHolderType8
                holder.etContent.addTextChangedListener(textWatcher)
            }
        }
    }

    /**
     * Stops audio in categories 10 and 11 when the row goes off screen. For free-text rows it
     * removes the watcher and, if this row held the focus, hides the keyboard and clears
     * etFocusPos so later typing is not written to it.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when(holder.itemViewType){
            itemType10->{
                holder as ViewHolderType10
                holder.mhv.onStop()
            }
            itemType11->{
                holder as ViewHolderType11
                holder.mhv.onStop()
            }
            itemType8, itemType12->{
                holder as ViewHolderType8
                holder.etContent.removeTextChangedListener(textWatcher)
                if (etFocusPos == holder.adapterPosition){
                    /* 强制隐藏键盘 */
                    inputMethodManager.hideSoftInputFromWindow(holder.etContent.windowToken, 0)
                    etFocusPos=-1

                }

            }
        }

    }

    /**
     * Every holder looks up its views once, at creation. tvTitle is a LinearLayout because
     * addWebView fills it with a WebView.
     */
    inner class ViewHolderType1(view: View): RecyclerView.ViewHolder(view) {
        val tvTitle=view.findViewById<LinearLayout>(R.id.tv_home_word_type1)
        val rv=view.findViewById<RecyclerView>(R.id.rv_home_word_type1)
        val tvCategory=view.findViewById<TextView>(R.id.tv_home_word_category)
        val tvScore=view.findViewById<TextView>(R.id.tv_home_word_score)
    }

    inner class ViewHolderType2(view: View): RecyclerView.ViewHolder(view) {
        val tvTitle=view.findViewById<LinearLayout>(R.id.tv_home_word_type2)
        val rv=view.findViewById<RecyclerView>(R.id.rv_home_word_type2)
        val tvCategory=view.findViewById<TextView>(R.id.tv_home_word_category2)
        val tvScore=view.findViewById<TextView>(R.id.tv_home_word_score2)
    }
    inner class ViewHolderType3(view: View): RecyclerView.ViewHolder(view) {
        val tvTitle=view.findViewById<LinearLayout>(R.id.tv_home_word_type3)
        val rv=view.findViewById<RecyclerView>(R.id.rv_home_word_type3)
        val tvCategory=view.findViewById<TextView>(R.id.tv_home_word_category3)
        val tvScore=view.findViewById<TextView>(R.id.tv_home_word_score3)
    }
    /**
     * touchHelper lives on the holder so the next bind can detach the helper this bind attached.
     */
    inner class ViewHolderType4(view: View): RecyclerView.ViewHolder(view) {
        val tvTitle=view.findViewById<LinearLayout>(R.id.tv_home_word_type4)
        val rv=view.findViewById<RecyclerView>(R.id.rv_home_word_type4_top)
        val tvCategory=view.findViewById<TextView>(R.id.tv_home_word_category4)
        val tvScore=view.findViewById<TextView>(R.id.tv_home_word_score4)
        val rvBottom=view.findViewById<RecyclerView>(R.id.rv_home_word_type4_bottom)
        val ivDelete=view.findViewById<ImageView>(R.id.iv_answer_delete)
        var touchHelper: ItemTouchHelper? = null
    }

    /**
     * `sv` is the panel whose height the button toggles. Its layout params must be
     * RelativeLayout.LayoutParams for the cast in the click listener to succeed.
     */
    inner class ViewHolderType5(view: View): RecyclerView.ViewHolder(view) {
        val tvTitle=view.findViewById<LinearLayout>(R.id.tv_home_word_type5)
        val rvTop=view.findViewById<RecyclerView>(R.id.rv_home_word_type5_top)
        val rvList=view.findViewById<RecyclerView>(R.id.rv_home_word_type5)
        val tvCategory=view.findViewById<TextView>(R.id.tv_home_word_category5)
        val tvScore=view.findViewById<TextView>(R.id.tv_home_word_score5)
        val btn =view.findViewById<RelativeLayout>(R.id.btn_home_t5)
        var sv =view.findViewById<LinearLayout>(R.id.sv_type5)
    }

    inner class ViewHolderType6(view: View): RecyclerView.ViewHolder(view) {
        val tvTitle=view.findViewById<LinearLayout>(R.id.tv_home_word_type6)
        val rvTop=view.findViewById<RecyclerView>(R.id.rv_home_word_type6_top)
        val rvList=view.findViewById<RecyclerView>(R.id.rv_home_word_type6)
        val tvCategory=view.findViewById<TextView>(R.id.tv_home_word_category6)
        val tvScore=view.findViewById<TextView>(R.id.tv_home_word_score6)
        val btn =view.findViewById<RelativeLayout>(R.id.btn_home_t6)
        var sv =view.findViewById<LinearLayout>(R.id.sv_type6)
    }

    inner class ViewHolderType7(view: View): RecyclerView.ViewHolder(view) {
        val tvTitle=view.findViewById<LinearLayout>(R.id.tv_home_word_type7)
        val tvCategory=view.findViewById<TextView>(R.id.tv_home_word_category7)
        val tvScore=view.findViewById<TextView>(R.id.tv_home_word_score7)
        val rv=view.findViewById<RecyclerView>(R.id.rv_home_word_type7)

    }

    /**
     * etContent is typed as TextView, and its text is set from the first answer bean.
     */
    inner class ViewHolderType8(view: View): RecyclerView.ViewHolder(view) {
        val tvTitle=view.findViewById<LinearLayout>(R.id.tv_home_word_type8)
        val tvTakePhoto=view.findViewById<ImageView>(R.id.iv_tp_type8)
        val etContent=view.findViewById<TextView>(R.id.et_content8)
        val tvScore=view.findViewById<TextView>(R.id.tv_home_word_score8)
        val tvCategory=view.findViewById<TextView>(R.id.tv_home_word_category8)
        val rv=view.findViewById<RecyclerView>(R.id.rv_pic_type8)
    }

    /**
     * Reuses the category, list and score ids of the type 1 layout, together with video_view and
     * iv_h_10.
     */
    inner class ViewHolderType10(view: View): RecyclerView.ViewHolder(view) {
        val tvTitle=view.findViewById<LinearLayout>(R.id.tv_home_word_type10)
        val mhv=view.findViewById<MyHornView1>(R.id.video_view)
        val tvCategory=view.findViewById<TextView>(R.id.tv_home_word_category)
        val iv=view.findViewById<ImageView>(R.id.iv_h_10)
        val rv=view.findViewById<RecyclerView>(R.id.rv_home_word_type1)
        val tvScore=view.findViewById<TextView>(R.id.tv_home_word_score)
    }
    /**
     * Reuses the list, category and score ids of the type 4 layout, together with the horn and
     * image ids of the type 10 layout.
     */
    inner class ViewHolderType11(view: View): RecyclerView.ViewHolder(view) {
        val mhv=view.findViewById<MyHornView1>(R.id.video_view)
        val tvTitle=view.findViewById<LinearLayout>(R.id.tv_home_word_type11)
        val rv1=view.findViewById<RecyclerView>(R.id.rv_home_word_type4_top)
        val tvCategory=view.findViewById<TextView>(R.id.tv_home_word_category4)
        val tvScore=view.findViewById<TextView>(R.id.tv_home_word_score4)
        val rvBottom=view.findViewById<RecyclerView>(R.id.rv_home_word_type4_bottom)
        val iv=view.findViewById<ImageView>(R.id.iv_h_10)
        val ivDelete=view.findViewById<ImageView>(R.id.iv_answer_delete)
        var touchHelper: ItemTouchHelper? = null
    }


    /**
     * 用新的 WebView 显示富文本，替换容器中原有的内容
     */
    private fun addWebView(viewGroup: ViewGroup, richText:String, size:Int) {
        // A fresh WebView is created on every bind, so nothing from a recycled row's previous
        // title is reused.
        val wv= WebView(viewGroup.context)
        val webSettings: WebSettings = wv.settings
        webSettings.setAppCacheEnabled(true) // 设置缓冲
        webSettings.domStorageEnabled = true // 打开 DomStorage，
        webSettings.defaultTextEncodingName = "utf-8" // 编码格式
        webSettings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN // 适应内容大小
        webSettings.loadWithOverviewMode = true // 手机屏幕自适应
        webSettings.useWideViewPort = true // 手机屏幕自适应
        webSettings.builtInZoomControls = true // 可多点触碰缩放
        webSettings.javaScriptEnabled = true // 支持 JavaScript
        // textZoom is a percentage of the default text size. Every call in this adapter passes
        // size 1, which gives 280.
        if (size==1){
            webSettings.textZoom=280
        }else{
            webSettings.textZoom=200
        }
        // The base URL is null, so relative URLs in richText have no base to resolve against.
        wv.loadDataWithBaseURL(null, richText, "text/html", "utf-8", null)
        // Clearing first keeps exactly one WebView in the container after each bind.
        viewGroup.removeAllViews()
        viewGroup.addView(wv)
    }
}
