/*
 * Shows a list of homework questions, choosing a row layout and a bind routine from each
 * question's category_id, and writes the student's answers back into the same QuestionMapBean
 * objects held in data. A bind routine fills the row header (category name, score, and the HTML
 * title shown in a fresh WebView by addWebView). It then hands the question's or sub-question's
 * option and answer lists to a nested RecyclerView adapter, so those adapters and this class work
 * on the same answer lists. Ordering rows (types 4 and 11) pair an option list with an answer list
 * and mark picked options through their question_guid, while audio rows (10 and 11) drive a
 * MyHornView1 and report taps through the PlayVoice callback. Fill-in rows (8 and 12) share one
 * TextWatcher that is added and removed as rows enter and leave the window; it writes into the row
 * whose box last gained focus, tracked in etFocusPos.
 */
package com.dormerel.jcstudentside.adapter.homework

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.RelativeLayout.LayoutParams
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.homework.type1.HomeWorkType1Adapter
import com.dormerel.jcstudentside.adapter.homework.type2.HomeWorkType2Adapter
import com.dormerel.jcstudentside.adapter.homework.type4.HomeWorkType4ListAdapter
import com.dormerel.jcstudentside.adapter.homework.type4.HomeWorkType4ListWordAdapter
import com.dormerel.jcstudentside.adapter.homework.type4.Type4AssociationAdapter
import com.dormerel.jcstudentside.adapter.homework.type6.HomeWorkType6ListAdapter
import com.dormerel.jcstudentside.adapter.homework.type6.HomeWorkType6TopAdapter
import com.dormerel.jcstudentside.adapter.homework.type7.HomeWorkType7Adapter
import com.dormerel.jcstudentside.adapter.study.mission.MissionTakePhotoAdapter
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.function.bean.FunctionAnswerEvent
import com.dormerel.jcstudentside.jzl.view.answer.horn.MyHornView1
import com.dormerel.jcstudentside.model.homework.HomeWorkBean.ResultDataBean.QuestionMapBean
import com.dormerel.jcstudentside.tool.SimpleItemTouchHelperCallback
import com.dormerel.jcstudentside.tool.ToastUtil
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.wanglu.photoviewerlibrary.PhotoViewer
import com.zzhoujay.richtext.RichText

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 * Rows are keyed by position in data, and bind routines mutate the beans in place (seeding answer
 * lists, setting question_guid markers), so data must not be swapped for copies while child
 * adapters still hold its lists. call receives audio taps and callTakePhoto receives photo taps,
 * each with the row position.
 */
class HomeWorkAnswerAdapter(
    val context: Context,
    var data: MutableList<QuestionMapBean>,
    private val call: PlayVoice,
    private val callTakePhoto: TakePhotoCallBack
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0 and is set to 1 only by onDestroyStop. Once it is 1, each later bind of a type
     * 10 or 11 row calls onStop on the horn right after starting it.
     */
    var stopFlag = 0
    /**
     * Prepended to every title passed to addWebView; it is set to an empty string in init and
     * never changed here.
     */
    private var css: String
    /**
     * Written only by onDestroyStop, with the position whose playback was stopped.
     */
    private var playNumber = -1
    /**
     * Indexed by option position in the linear ordering lists to build the answer content, so
     * option index i maps to optionAs[i].
     */
    private val optionAs: Array<String>
    /**
     * Used only in onViewDetachedFromWindow to hide the keyboard when the focused fill-in box
     * scrolls away.
     */
    private var inputMethodManager: InputMethodManager
    /**
     * Adapter position of the fill-in box that last gained focus; -1 means no box is tracked, and
     * textWatcher then ignores edits.
     */
    private var etFocusPos = -1
    /**
     * True while a bind is setting a fill-in box's text, so the shared textWatcher ignores it.
     */
    private var bindingText = false
    /**
     * Abstract callback that takes a height; nothing in this adapter creates or calls one.
     */
    abstract class HeightCallBack {
        abstract fun callBack(height: Int)
    }
    /**
     * Looks up the input method service once from the constructor's context so the detach handler
     * does not have to.
     */
    init {
        css = ""
        optionAs = Constant.optionAs
        inputMethodManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            context.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        } else {
            TODO("VERSION.SDK_INT < CUPCAKE")
        }
    }

    /**
     * Implemented by the caller; invoked with the row position when the photo icon of a fill-in
     * row is tapped.
     */
    abstract class TakePhotoCallBack {
        abstract fun callBack(position: Int)
    }

    /**
     * Implemented by the caller; receives the full audio URL (Constant.mainImageUrl plus the
     * question's audio path) and the row position when a horn is tapped.
     */
    abstract class PlayVoice {
        abstract fun callBack(url: String, position: Int)
    }

    /**
     * The server's category_id doubles as the RecyclerView view type, so onCreateViewHolder and
     * onBindViewHolder must map the same numbers to the same holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].category_id
    }

    /**
     * Each known type inflates its own layout; two pairs differ from a one-to-one mapping, as
     * noted below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == itemType1) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_homework_type1, parent, false)
            ViewHolderType1(view)
        }
        else if(viewType == itemType2) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_homework_type2, parent, false)
            ViewHolderType2(view)
        }
        else if(viewType == itemType3) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_homework_type3, parent, false)
            ViewHolderType3(view)
        }
        else if(viewType==itemType4){
            val view = LayoutInflater.from(context).inflate(R.layout.item_homework_type4, parent, false)
            ViewHolderType4(view)
        }
        else if(viewType==itemType5){
            val view = LayoutInflater.from(context).inflate(R.layout.item_homework_type5, parent, false)
            ViewHolderType5(view)
        }
        else if(viewType==itemType6){
            val view = LayoutInflater.from(context).inflate(R.layout.item_homework_type6, parent, false)
            ViewHolderType6(view)
        }
        else if(viewType==itemType7){
            val view = LayoutInflater.from(context).inflate(R.layout.item_homework_type7, parent, false)
            ViewHolderType7(view)
        }
        else if(viewType==itemType8){
            val view = LayoutInflater.from(context).inflate(R.layout.item_homework_type8, parent, false)
            ViewHolderType8(view)
        }
        else if(viewType==itemType10){
            val view = LayoutInflater.from(context).inflate(R.layout.item_homework_type10, parent, false)
            ViewHolderType10(view)
        }
        else if(viewType==itemType11){
            val view = LayoutInflater.from(context).inflate(R.layout.item_homework_type11, parent, false)
            ViewHolderType11(view)
        }
        else if(viewType==itemType12){
            // Type 12 reuses the type 8 layout and holder, so the casts in onBindType8ViewHolder
            // and the detach/attach handlers work for both.
            val view = LayoutInflater.from(context).inflate(R.layout.item_homework_type8, parent, false)
            ViewHolderType8(view)
        }
        else{
            val view = LayoutInflater.from(context).inflate(R.layout.item_homework_type1, parent, false)
            ViewHolderType1(view)
        }
    }

    /**
     * View type codes compared against category_id. They are initialized during construction,
     * before any RecyclerView callback can read them.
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
     * Re-reads the view type from data rather than holder.itemViewType; both agree as long as a
     * question's category_id does not change after its holder was created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Stores the bound position on the row view so code holding only the view can find its
        // question.
        holder.itemView.tag = position
        val viewType = getItemViewType(position)
        when (viewType){
            itemType1->onBindType1ViewHolder(holder, position)
            itemType2->onBindType2ViewHolder(holder, position)
            itemType3->onBindType3ViewHolder(holder, position)
            itemType4->onBindType4ViewHolder(holder, position)
            itemType5->onBindType5ViewHolder(holder, position)
            itemType6->onBindType6ViewHolder(holder, position)
            itemType7->onBindType7ViewHolder(holder, position)
            itemType8->onBindType8ViewHolder(holder, position)
            itemType10->onBindType10ViewHolder(holder, position)
            itemType11->onBindType11ViewHolder(holder, position)
            itemType12->onBindType8ViewHolder(holder, position)
            else->onBindType1ViewHolder(holder, position)
        }

    }

    /**
     * Single-choice-style row: title, score and an option list backed by HomeWorkType1Adapter.
     */
    private fun onBindType1ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderType1 = viewHolder as ViewHolderType1
        // A question without option_data shows a toast and returns before any view of the row is
        // set.
        if (data[position].option_data == null) {
            ToastUtil.showLongToast("该题目存在问题或已被删除")
            return
        }
        // Header label: second_category_name when it is non-empty, otherwise category_name; every
        // bind routine uses this rule.
        if (data[position].second_category_name.length > 0) {
            viewHolderType1.tvCategory.text = data[position].second_category_name
        } else {
            viewHolderType1.tvCategory.text = data[position].category_name
        }
        Log.d("cxkjzckjxczc", data[position].title)
        // Size code 1 gives the title a text zoom of 280 in addWebView.
        addWebView(viewHolderType1.tvTitle, css + data[position].title, 1)
        //设置选项
        if (data[position].user_answer_data == null) {
            data[position].user_answer_data =
                ArrayList<QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean>()
        }
        val t1Adapter = HomeWorkType1Adapter(
            context,
            data[position].option_data,
            data[position].user_answer_data
        )
        viewHolderType1.rv.setAdapter(t1Adapter)
        // Score is shown as the number followed by a suffix, e.g. score 5 gives "5" plus the
        // suffix.
        viewHolderType1.tvScore.text = data[position].score.toString() + "分"
    }

    /**
     * Same header steps as type 1, with options shown by HomeWorkType2Adapter instead.
     */
    private fun onBindType2ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderType2 = viewHolder as ViewHolderType2
        if (data[position].option_data == null) {
            ToastUtil.showLongToast("该题目存在问题或已被删除")
            return
        }
        if (data[position].second_category_name.length > 0) {
            viewHolderType2.tvCategory.text = data[position].second_category_name
        } else {
            viewHolderType2.tvCategory.text = data[position].category_name
        }
        //设置题目
        addWebView(viewHolderType2.tvTitle, css + data[position].title, 1)
        //设置选项
        val t2Adapter = HomeWorkType2Adapter(
            context,
            data[position].option_data,
            data[position].user_answer_data
        )
        // The answer list is passed as stored, without the null replacement that type 1 performs.
        viewHolderType2.rv.setAdapter(t2Adapter)
        viewHolderType2.tvScore.text = data[position].score.toString() + "分"
    }

    /**
     * Uses its own layout but the same option adapter class as type 1.
     */
    private fun onBindType3ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderType3 = viewHolder as ViewHolderType3
        if (data[position].option_data == null) {
            ToastUtil.showLongToast("该题目存在问题或已被删除")
            return
        }
        if (data[position].second_category_name.length > 0) {
            viewHolderType3.tvCategory.text = data[position].second_category_name
        } else {
            viewHolderType3.tvCategory.text = data[position].category_name
        }
        //设置题目
        addWebView(viewHolderType3.tvTitle, css + data[position].title, 1)
        //设置选项
        val t1Adapter = HomeWorkType1Adapter(
            context,
            data[position].option_data,
            data[position].user_answer_data
        )
        // The adapter receives the question's user_answer_data as stored; unlike type 1, no empty
        // list is created here.
        viewHolderType3.rv.setAdapter(t1Adapter)

        viewHolderType3.tvScore.text = data[position].score.toString() + "分"
    }

    /**
     * Ordering row: the student taps options in the top list to append them to the bottom answer
     * list, can reorder the bottom list by dragging, and the delete icon removes an answer.
     */
    private fun onBindType4ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderType4 = viewHolder as ViewHolderType4
        if (data[position].option_data == null) {
            ToastUtil.showLongToast("该题目存在问题或已被删除")
            return
        }
        if (data[position].second_category_name.length > 0) {
            viewHolderType4.tvCategory.text = data[position].second_category_name
        } else {
            viewHolderType4.tvCategory.text = data[position].category_name
        }
        //设置题目
        Log.d("ckzjckjxzcjxzc", data[position].title)
        addWebView(viewHolderType4.tvTitle, css + data[position].title, 1)
        viewHolderType4.tvScore.text = data[position].score.toString() + "分"
        //设置选项

        var t4Adapter: Type4AssociationAdapter? = null
        //如果有答案
        var answers: MutableList<QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean> =
            ArrayList()
        // Number of saved answers, used only for the marking loop below.
        var ansLength = 0
        //长度与选项长度一致
        val len = data[position].option_data.size
        // Stores the fresh list on the question when it has none, so the next branch always finds
        // a non-null list and answers ends up being the very list held by the question.
        if (data[position].user_answer_data == null) {
            data[position].user_answer_data = answers
        }
        // Always true after the step above; answers now aliases user_answer_data.
        if (data[position].user_answer_data != null) {
            answers = data[position].user_answer_data
            ansLength = answers.size
            // Marks every option that already appears among the saved answers by setting its
            // question_guid to "-2". Example: options with guids a, b, c and saved answers [c, a]
            // mark options 0 and 2.
            for (i in 0 until len) {
                for (j in 0 until ansLength) {
                    if (answers[j].option_guid == data[position].option_data[i].option_guid) {
                        data[position].option_data[i].question_guid = "-2"
                    }
                }
            }
        }
        // Five or more options are shown as a three-column grid whose answers carry the option
        // text; fewer options are shown as a single column whose answers carry the optionAs label
        // for the option's index.
        if(data[position].option_data.size >= 5)
        {
            // With 7 options, the grid shows rows of 3, 3 and 1.
            viewHolderType4.rv1.layoutManager= GridLayoutManager(context,3)
            // The click callback reads t4Adapter, which is assigned just below, so a tap made
            // after binding always finds it set.
            val adapter= HomeWorkType4ListWordAdapter(context,data[position].option_data,object :
                HomeWorkType4ListWordAdapter.ClickCallBackType4(){
                override fun clickCallBack(id: Int) {
                    // Builds the answer from the tapped option: its guid, and its own content as
                    // the display text.
                    val bean=QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean()
                    bean.option_guid =data[position].option_data[id].option_guid
                    bean.content = data[position].option_data[id].content
                    // Appends to the bottom adapter, which was given the same answers list as the
                    // question.
                    t4Adapter!!.addData(bean)
                    // Posts an event with empty text so subscribers elsewhere learn that an answer
                    // changed.
                    EventBus.getDefault().post(FunctionAnswerEvent(""))

                }
            })
            // Receives the same list object stored in user_answer_data. When it was null, a fresh
            // list is stored back on the question first.
            t4Adapter= Type4AssociationAdapter(context, answers, len,object : Type4AssociationAdapter.ClickCallBackType4Bottom(){
                // The string passed back is matched against option_guid; the matching option loses
                // its "-2" mark and the top list is redrawn.
                override fun clickCallBack(content: String) {
                    for (i in 0 until len) {
                        if (data[position].option_data[i].option_guid == content) {
                            data[position].option_data[i].question_guid = ""
                        }
                    }
                    // Redraws the whole option list because the index of the changed option is not
                    // tracked.
                    adapter.notifyDataSetChanged()
                }
            })
            // Passes whatever the bottom adapter's deleteData returns to the top adapter's reData.
            viewHolderType4.ivDelete.setOnClickListener{
                adapter.reData(t4Adapter!!.deleteData())
            }
            viewHolderType4.rv1.adapter=adapter
            viewHolderType4.rvBottom.adapter=t4Adapter
        }
        else{
            // Short option sets use a vertical list.
            viewHolderType4.rv1.layoutManager= LinearLayoutManager(context)
            // Same flow as the grid branch, but using HomeWorkType4ListAdapter.
            val adapter= HomeWorkType4ListAdapter(context,data[position].option_data,object : HomeWorkType4ListAdapter.ClickCallBackType4(){
                override fun clickCallBack(id: Int) {
                    val bean=QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean()
                    bean.option_guid =data[position].option_data[id].option_guid
                    // Answer text is the optionAs entry at the option's index, e.g. index 2 takes
                    // optionAs[2].
                    bean.content = optionAs[id]
                    t4Adapter!!.addData(bean)
                    EventBus.getDefault().post(FunctionAnswerEvent(""))
                }
            })
            // Same removal callback as in the grid branch, redrawing this branch's list adapter.
            t4Adapter= Type4AssociationAdapter(context, answers, len,object : Type4AssociationAdapter.ClickCallBackType4Bottom(){
                override fun clickCallBack(content: String) {
                    for (i in 0 until len) {
                        if (data[position].option_data[i].option_guid == content) {
                            data[position].option_data[i].question_guid = ""
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            })
            // Same delete wiring as in the grid branch.
            viewHolderType4.ivDelete.setOnClickListener{
                adapter.reData(t4Adapter!!.deleteData())
            }
            viewHolderType4.rv1.adapter=adapter
            viewHolderType4.rvBottom.adapter=t4Adapter
        }

        // The helper of an earlier bind is detached before a new one wrapping the current
        // t4Adapter is attached to the bottom list.
        val mCallBack: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(t4Adapter)
        // Without detaching, a recycled holder would keep an old helper on rvBottom, and drags
        // would be handled by both the old and the new helper.
        viewHolderType4.touchHelper?.attachToRecyclerView(null)
        viewHolderType4.touchHelper = ItemTouchHelper(mCallBack)
        viewHolderType4.touchHelper?.attachToRecyclerView(viewHolderType4.rvBottom)
    }

    /**
     * Reading passage with sub-questions: a top strip selects a sub-question, and the list below
     * shows that sub-question's options.
     */
    private fun onBindType5ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderType5 = viewHolder as ViewHolderType5
        // Only a null son_question_data aborts; an empty list still binds the header and the
        // strip.
        if (data[position].son_question_data == null) {
            ToastUtil.showLongToast("该题目存在问题或已被删除")
            return
        }
        if (data[position].second_category_name.length > 0) {
            viewHolderType5.tvCategory.text = data[position].second_category_name
        } else {
            viewHolderType5.tvCategory.text = data[position].category_name
        }
        //设置题目
        addWebView(viewHolderType5.tvTitle, css + data[position].title, 1)
        viewHolderType5.tvScore.text = data[position].score.toString() + "分"
        // The toggle button is marked long-clickable; only the short click below is handled.
        viewHolderType5.btn.isLongClickable = true
        //设置选项
        if (data[position].son_question_data.size != 0) {
            // The first sub-question is shown initially, its HTML title rendered into tvQuestion
            // by RichText.
            RichText.fromHtml(data[position].son_question_data[0].title)
                .into(viewHolderType5.tvQuestion)
            val answers: MutableList<QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean> =
                ArrayList()
            // Only the first sub-question gets an empty answer list when it has none; the others
            // are passed as stored when selected.
            if (data[position].son_question_data[0].user_answer_data == null) {
                data[position].son_question_data[0].user_answer_data = answers
            }
            val t6ListAdapter = HomeWorkType6ListAdapter(
                context,
                data[position].son_question_data[0].option_data,
                data[position].son_question_data[0].user_answer_data
            )
            viewHolderType5.rvList.setAdapter(t6ListAdapter)
        }
        // The strip's callback index id selects son_question_data[id] and replaces the option list
        // with a new adapter for it.
        val t6TopAdapter =
            HomeWorkType6TopAdapter(context,
                data[position].son_question_data,
                object : HomeWorkType6TopAdapter.ClickCallBackType6(){
                    // Each tap builds a fresh list adapter rather than updating the existing one.
                    override fun clickCallBack(id: Int) {
                        RichText.fromHtml(data[position].son_question_data[id].title)
                            .into(viewHolderType5.tvQuestion)
                        val t6ListAdapter = HomeWorkType6ListAdapter(
                            context,
                            data[position].son_question_data[id].option_data,
                            data[position].son_question_data[id].user_answer_data
                        )
                        viewHolderType5.rvList.setAdapter(t6ListAdapter)
                    }
                })
        viewHolderType5.rvTop.setAdapter(t6TopAdapter)
        // Expands or shrinks the panel sv.
        viewHolderType5.btn.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                // The cast requires sv's parent to be a RelativeLayout, since the imported
                // LayoutParams is RelativeLayout.LayoutParams.
                val params = viewHolderType5.sv.layoutParams as LayoutParams
                // Toggles the panel height between 240dp and 450dp. Any other starting height goes
                // to 240dp on the first tap. The width is set to MATCH_PARENT.
                if (params.height == ToastUtil.dip2px(context, 240f)
                ) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = ToastUtil.dip2px(context, 450f)
                    viewHolderType5.sv.layoutParams = params
                } else {

                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = ToastUtil.dip2px(context, 240f)
                    viewHolderType5.sv.layoutParams = params
                }
            }
        })
    }

    /**
     * Same as type 5 but without a separate sub-question title view; the strip only swaps the
     * option list.
     */
    private fun onBindType6ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderType6 = viewHolder as ViewHolderType6
        if (data[position].son_question_data == null) {
            ToastUtil.showLongToast("该题目存在问题或已被删除")
            return
        }
        if (data[position].second_category_name.length > 0) {
            viewHolderType6.tvCategory.text = data[position].second_category_name
        } else {
            viewHolderType6.tvCategory.text = data[position].category_name
        }
        //设置题目
        addWebView(viewHolderType6.tvTitle, css + data[position].title, 1)
        viewHolderType6.tvScore.text = data[position].score.toString() + "分"
        viewHolderType6.btn.isLongClickable = true
        //设置选项
        if (data[position].son_question_data.size != 0) {
            // The first sub-question's answer list is passed as stored, without the null
            // replacement that type 5 performs.
            val t6ListAdapter = HomeWorkType6ListAdapter(
                context,
                data[position].son_question_data[0].option_data,
                data[position].son_question_data[0].user_answer_data
            )
            viewHolderType6.rvList.setAdapter(t6ListAdapter)
        }
        val t6TopAdapter = HomeWorkType6TopAdapter(context,
            data[position].son_question_data,
            object : HomeWorkType6TopAdapter.ClickCallBackType6(){
                // Selecting sub-question id replaces the option list with a new adapter for it.
                override fun clickCallBack(id: Int) {
                    val t6ListAdapter = HomeWorkType6ListAdapter(
                        context,
                        data[position].son_question_data[id].option_data,
                        data[position].son_question_data[id].user_answer_data
                    )
                    viewHolderType6.rvList.setAdapter(t6ListAdapter)
                }
            })
        viewHolderType6.rvTop.setAdapter(t6TopAdapter)
        // Same height toggle as type 5: 240 to 450, anything else to 240, with the same
        // RelativeLayout parent requirement.
        viewHolderType6.btn.setOnClickListener {
            val params = viewHolderType6.sv.layoutParams as LayoutParams
            if (params.height == ToastUtil.dip2px(context, 240f)) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ToastUtil.dip2px(context, 450f)
                viewHolderType6.sv.layoutParams = params
            } else {

                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ToastUtil.dip2px(context, 240f)
                viewHolderType6.sv.layoutParams = params
            }
        }
    }

    /**
     * Row whose answers are one entry per option, shown by HomeWorkType7Adapter; it has no null
     * check on the option or answer lists.
     */
    private fun onBindType7ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderType7 = viewHolder as ViewHolderType7
        //设置课程
        if (data[position].second_category_name.length > 0) {
            viewHolderType7.tvCategory.text = data[position].second_category_name
        } else {
            viewHolderType7.tvCategory.text = data[position].category_name
        }
        //设置分数
        viewHolderType7.tvScore.text = data[position].score.toString() + "分"
        //设置题目
        addWebView(viewHolderType7.tvTitle, css + data[position].title, 1)
        // When no answers exist yet, one blank answer per option is created, keyed by that
        // option's guid; e.g. 3 options give 3 blank answers in option order.
        if (data[position].user_answer_data.size == 0) {
            val len = data[position].option_data.size
            //user_answer   content为空填空
            for (i in 0 until len) {
                val bean = QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean()
                bean.content = ""
                bean.option_guid = data[position].option_data[i].option_guid
                data[position].user_answer_data.add(bean)
            }
        }
        // The child adapter gets the seeded list, so its edits land in the question's answers.
        val t7Adapter = HomeWorkType7Adapter(
            context,
            data[position].option_data,
            data[position].user_answer_data
        )
        viewHolderType7.rv.setAdapter(t7Adapter)
    }

    //填空题8
    private fun onBindType8ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Fill-in row, used for types 8 and 12: a single text box whose text is stored in the
        // first answer, plus a photo icon and a picture list.
        val viewHolderType8 = viewHolder as ViewHolderType8
        addWebView(viewHolderType8.tvTitle, css + data[position].title, 1)
        if (data[position].second_category_name.length > 0) {
            viewHolderType8.tvCategory.text = data[position].second_category_name
        } else {
            viewHolderType8.tvCategory.text = data[position].category_name
        }
        viewHolderType8.tvScore.text = data[position].score.toString() + "分"
        // Hands the row position to the caller, who handles photo capture.
        viewHolderType8.tvTakePhoto.setOnClickListener {
            callTakePhoto.callBack(position)
        }
        //user_answer  content为空
        if (data[position].user_answer_data.size == 0) {
            //没有选项时单独处理
            if (data[position].option_data.size == 0) {
                // With no options, a single blank answer with an empty guid is created, so index 0
                // below exists.
                val bean = QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean()
                bean.content = ""
                bean.option_guid = ""
                data[position].user_answer_data.add(bean)
            } else {
                // Otherwise one blank answer per option is created; after either branch the list
                // has at least one entry.
                val len = data[position].option_data.size
                for (i in 0 until len) {
                    val bean = QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean()
                    bean.content = ""
                    bean.option_guid = data[position].option_data[i].option_guid
                    data[position].user_answer_data.add(bean)
                }
            }
        }
        // Records which row owns the focused box; textWatcher writes only into data[etFocusPos].
        viewHolderType8.etContent.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                etFocusPos = position
            }
        }

        // Raised before setText and lowered after, so the watcher, if attached at that moment,
        // does not copy this row's stored text into the row that last had focus.
        bindingText = true
        if (data[position].user_answer_data.size != 0) {
            viewHolderType8.etContent
                .setText(data[position].user_answer_data[0].content)
        } else {
            viewHolderType8.etContent.setText("")
        }
        bindingText = false
        // Pictures come from the first answer's answer_img_list, which exists because the list was
        // seeded above.
        val adapter1 = MissionTakePhotoAdapter(
            context,
            data[position].user_answer_data[0].answer_img_list,
            0
        )
        viewHolderType8.rv.setAdapter(adapter1)
    }

    /**
     * A single watcher shared by all fill-in boxes; onViewAttachedToWindow adds it and
     * onViewDetachedFromWindow removes it, so an attached box holds it exactly once.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        // Copies the whole text into the focused row's first answer. Example: typing in the box at
        // position 4 after it gained focus sets data[4].user_answer_data[0].content.
        override fun afterTextChanged(s: Editable) {
            //写入当前获得焦点的输入框对应的答案
            if (bindingText || etFocusPos == -1) {
                return
            }
            // An empty answer list makes the edit be ignored instead of failing on index 0.
            if (data[etFocusPos].user_answer_data.size != 0) {
                data[etFocusPos].user_answer_data[0].content = s.toString()
            }
        }
    }

    /**
     * Sets stopFlag and records the position, then rebinds that row; the rebind of a type 10 or 11
     * row calls onStop after play.
     */
    fun onDestroyStop(position: Int) {
        playNumber = position
        stopFlag = 1
        notifyItemChanged(position)
    }

    //语音题10
    private fun onBindType10ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Audio single-choice row: optional title, horn for the audio, optional picture that opens
        // full screen, and options shown by HomeWorkType1Adapter.
        val viewHolderType10 = viewHolder as ViewHolderType10
        //设置课程
        if (data[position].option_data == null) {
            ToastUtil.showLongToast("该题目存在问题或已被删除")
            return
        }
        if (data[position].second_category_name.length > 0) {
            viewHolderType10.tvCategory.text = data[position].second_category_name
        } else {
            viewHolderType10.tvCategory.text = data[position].category_name
        }
        //设置分数
        viewHolderType10.tvScore.text = data[position].score.toString() + "分"
        //设置题目
        if (data[position].title.length == 0) {
            // An empty title hides the container; addWebView still loads the empty HTML into it.
            viewHolderType10.tvTitle.visibility = View.GONE
        } else {
            viewHolderType10.tvTitle.visibility = View.VISIBLE
        }
        addWebView(viewHolderType10.tvTitle, css + data[position].title, 1)
        // The horn is shown only when the question has an audio path.
        if (data[position].audio_resources_url.length > 0) {
            viewHolderType10.mhv.visibility = View.VISIBLE
        } else {
            viewHolderType10.mhv.visibility = View.GONE
        }
        // Picture paths are relative and get Constant.mainImageUrl prepended before loading with
        // Glide.
        if (data[position].title_img_url.length > 0) {
            Glide.with(context).load(Constant.mainImageUrl + data[position].title_img_url)
                .into(viewHolderType10.iv)
            viewHolderType10.iv.visibility = View.VISIBLE
        } else {
            viewHolderType10.iv.visibility = View.GONE
        }
        // A tap stops the horn, passes the audio URL to the caller, then restarts the horn.
        viewHolderType10.mhv.setOnClickListener {
            viewHolderType10.mhv.onStop()
            call.callBack(
                Constant.mainImageUrl + data[position].audio_resources_url,
                position
            )
            viewHolderType10.mhv.play()
        }
        // Opens the picture in PhotoViewer, which loads it with Glide; context must be an
        // AppCompatActivity or the cast fails.
        viewHolderType10.iv.setOnClickListener {
            if (data[position].title_img_url.length > 0) {
                PhotoViewer.setClickSingleImg(
                    Constant.mainImageUrl + data[position].title_img_url,
                    viewHolderType10.iv
                )
                    .setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                        override fun show(iv: ImageView, url: String) {
                            Glide.with(
                                iv.context
                            ).load(url).into(iv)
                        }
                    }).start(context as AppCompatActivity)
            }
        }
        // The horn is started on every bind.
        viewHolderType10.mhv.play()
        // Once onDestroyStop has run, this stop follows the play on each bind.
        if (stopFlag == 1) {
            viewHolderType10.mhv.onStop()
        }
        // As in type 1, a missing answer list is replaced by an empty one stored on the question.
        val answers: MutableList<QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean> =
            ArrayList()
        if (data[position].user_answer_data == null) {
            data[position].user_answer_data = answers
        }
        val t1Adapter = HomeWorkType1Adapter(
            context,
            data[position].option_data,
            data[position].user_answer_data
        )
        viewHolderType10.rv.setAdapter(t1Adapter)
    }

    /**
     * Audio ordering row: combines the horn and picture of type 10 with the single-column ordering
     * lists of type 4.
     */
    private fun onBindType11ViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderType11 = viewHolder as ViewHolderType11
        //设置课程
        if (data[position].second_category_name.length > 0) {
            viewHolderType11.tvCategory.text = data[position].second_category_name
        } else {
            viewHolderType11.tvCategory.text = data[position].category_name
        }
        //设置题目
        addWebView(viewHolderType11.tvTitle, css + data[position].title, 1)
        //设置分数
        viewHolderType11.tvScore.text = data[position].score.toString() + "分"
        // The horn is shown only when an audio path exists.
        if (data[position].audio_resources_url.length > 0) {
            viewHolderType11.mhv.visibility = View.VISIBLE
        } else {
            viewHolderType11.mhv.visibility = View.GONE
        }
        if (data[position].title_img_url.length > 0) {
            Glide.with(context).load(Constant.mainImageUrl + data[position].title_img_url)
                .into(viewHolderType11.iv)
            viewHolderType11.iv.visibility = View.VISIBLE
        } else {
            viewHolderType11.iv.visibility = View.GONE
        }
        // Same tap flow as type 10: stop, report the URL and position, play.
        viewHolderType11.mhv.setOnClickListener {
            viewHolderType11.mhv.onStop()
            call.callBack(
                Constant.mainImageUrl + data[position].audio_resources_url,
                position
            )
            viewHolderType11.mhv.play()
        }
        // Started on every bind and stopped again right after when stopFlag is 1.
        viewHolderType11.mhv.play()
        if (stopFlag == 1) {
            viewHolderType11.mhv.onStop()
        }
        viewHolderType11.iv.setOnClickListener {
            if (data[position].title_img_url.length > 0) {
                PhotoViewer.setClickSingleImg(
                    Constant.mainImageUrl + data[position].title_img_url,
                    viewHolderType11.iv
                )
                    .setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                        override fun show(iv: ImageView, url: String) {
                            Glide.with(
                                iv.context
                            ).load(url).into(iv)
                        }
                    }).start(context as AppCompatActivity)
            }
        }

        // Assigned below before any click can read it, as in type 4.
        var t4Adapter: Type4AssociationAdapter? = null
        // Used as stored; there is no null replacement here, unlike type 4.
        val answers = data[position].user_answer_data
        val len = data[position].option_data.size
        val ansLength = answers.size
        // Marks each already answered option with question_guid "-2", the same rule as in type 4.
        for (i in 0 until len) {
            for (j in 0 until ansLength) {
                if (answers[j].option_guid == data[position].option_data[i].option_guid) {
                    data[position].option_data[i].question_guid = "-2"
                }
            }
        }
        // Unlike type 4, a tap here posts no event.
        val adapter= HomeWorkType4ListAdapter(context,data[position].option_data,object : HomeWorkType4ListAdapter.ClickCallBackType4(){
            override fun clickCallBack(id: Int) {
                val bean=QuestionMapBean.SonQuestionDataBean.UserAnswerDataBean()
                bean.option_guid =data[position].option_data[id].option_guid
                // Answer text is the optionAs entry at the option's index.
                bean.content = optionAs[id]
                t4Adapter!!.addData(bean)
            }
        })
        // Clears the "-2" mark of the option whose guid comes back, then redraws the option list.
        t4Adapter= Type4AssociationAdapter(context, answers, len,object : Type4AssociationAdapter.ClickCallBackType4Bottom(){
            override fun clickCallBack(content: String) {
                for (i in 0 until len) {
                    if (data[position].option_data[i].option_guid == content) {
                        data[position].option_data[i].question_guid = ""
                    }
                }
                adapter.notifyDataSetChanged()
            }
        })
        viewHolderType11.ivDelete.setOnClickListener{
            adapter.reData(t4Adapter!!.deleteData())
        }
        // Replaces any helper from an earlier bind, as in type 4, before the adapters are set.
        val mCallBack: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(t4Adapter)
        viewHolderType11.touchHelper?.attachToRecyclerView(null)
        viewHolderType11.touchHelper = ItemTouchHelper(mCallBack)
        viewHolderType11.touchHelper?.attachToRecyclerView(viewHolderType11.rvBottom)


        // Both lists receive their adapters after the touch helper is attached.
        viewHolderType11.rv1.adapter=adapter
        viewHolderType11.rvBottom.adapter=t4Adapter
    }

    /**
     * One row per question in data.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)

    /**
     * Holder for the type 1 layout, also used for unknown category_id values.
     */
    inner class ViewHolderType1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: LinearLayout=itemView.findViewById(R.id.tv_home_word_type1)
        val rv: RecyclerView
        val tvCategory: TextView
        val tvScore: TextView

        init {
            rv = itemView.findViewById(R.id.rv_home_word_type1)
            tvCategory = itemView.findViewById(R.id.tv_home_word_category)
            tvScore = itemView.findViewById(R.id.tv_home_word_score)
        }
    }

    inner class ViewHolderType2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: LinearLayout = itemView.findViewById(R.id.tv_home_word_type2)
        val rv: RecyclerView = itemView.findViewById(R.id.rv_home_word_type2)
        val tvCategory: TextView = itemView.findViewById(R.id.tv_home_word_category2)
        val tvScore: TextView = itemView.findViewById(R.id.tv_home_word_score2)
    }

    inner class ViewHolderType3(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: LinearLayout = itemView.findViewById(R.id.tv_home_word_type3)
        val rv: RecyclerView = itemView.findViewById(R.id.rv_home_word_type3)
        val tvCategory: TextView = itemView.findViewById(R.id.tv_home_word_category3)
        val tvScore: TextView = itemView.findViewById(R.id.tv_home_word_score3)
    }
    /**
     * Holder for ordering rows. touchHelper lives on the holder so the next bind can detach it.
     */
    inner class ViewHolderType4(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        val tvTitle: LinearLayout = itemView.findViewById(R.id.tv_home_word_type4)
        val rv1: RecyclerView = itemView.findViewById(R.id.rv_home_word_type4_top)
        val tvCategory: TextView = itemView.findViewById(R.id.tv_home_word_category4)
        val tvScore: TextView = itemView.findViewById(R.id.tv_home_word_score4)
        val rvBottom: RecyclerView = itemView.findViewById(R.id.rv_home_word_type4_bottom)
        val ivDelete: ImageView = itemView.findViewById(R.id.iv_answer_delete)
        /**
         * Null until the first bind, then replaced on every bind.
         */
        var touchHelper: ItemTouchHelper? = null
    }

    /**
     * Holder for type 5; sv is the panel whose height the button toggles.
     */
    inner class ViewHolderType5(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: LinearLayout = itemView.findViewById(R.id.tv_home_word_type5)
        val rvTop: RecyclerView = itemView.findViewById(R.id.rv_home_word_type5_top)
        val rvList: RecyclerView = itemView.findViewById(R.id.rv_home_word_type5)
        val tvCategory: TextView = itemView.findViewById(R.id.tv_home_word_category5)
        val tvScore: TextView = itemView.findViewById(R.id.tv_home_word_score5)
        val btn: RelativeLayout = itemView.findViewById(R.id.btn_home_t5)
        /**
         * Shows the selected sub-question's HTML title.
         */
        var tvQuestion: TextView = itemView.findViewById(R.id.tv_home_question_title)
        var sv: LinearLayout = itemView.findViewById(R.id.sv_type5)
    }

    inner class ViewHolderType6(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: LinearLayout = itemView.findViewById(R.id.tv_home_word_type6)
        val rvTop: RecyclerView = itemView.findViewById(R.id.rv_home_word_type6_top)
        val rvList: RecyclerView = itemView.findViewById(R.id.rv_home_word_type6)
        val tvCategory: TextView = itemView.findViewById(R.id.tv_home_word_category6)
        val tvScore: TextView = itemView.findViewById(R.id.tv_home_word_score6)
        val btn: RelativeLayout = itemView.findViewById(R.id.btn_home_t6)
        var sv: LinearLayout = itemView.findViewById(R.id.sv_type6)
    }

    inner class ViewHolderType7(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: LinearLayout = itemView.findViewById(R.id.tv_home_word_type7)

        val tvCategory: TextView = itemView.findViewById(R.id.tv_home_word_category7)
        val tvScore: TextView = itemView.findViewById(R.id.tv_home_word_score7)
        val rv: RecyclerView = itemView.findViewById(R.id.rv_home_word_type7)
    }

    /**
     * Holder shared by types 8 and 12.
     */
    inner class ViewHolderType8(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        val tvTitle: LinearLayout = itemView.findViewById(R.id.tv_home_word_type8)
        val tvTakePhoto: ImageView = itemView.findViewById(R.id.iv_tp_type8)
        /**
         * Typed as TextView; the adapter only sets its text, watches edits and reads focus and
         * windowToken.
         */
        val etContent: TextView = itemView.findViewById(R.id.et_content8)
        val tvScore: TextView = itemView.findViewById(R.id.tv_home_word_score8)
        val tvCategory: TextView = itemView.findViewById(R.id.tv_home_word_category8)
        val rv: RecyclerView = itemView.findViewById(R.id.rv_pic_type8)
    }

    /**
     * Holder for audio rows of type 10, using the view ids found in item_homework_type10.
     */
    inner class ViewHolderType10(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        val tvTitle: LinearLayout = itemView.findViewById(R.id.tv_home_word_type10)
        val mhv: MyHornView1 = itemView.findViewById(R.id.video_view)
        val tvCategory: TextView = itemView.findViewById(R.id.tv_home_word_category)
        val iv: ImageView = itemView.findViewById(R.id.iv_h_10)
        val rv: RecyclerView = itemView.findViewById(R.id.rv_home_word_type1)
        val tvScore: TextView = itemView.findViewById(R.id.tv_home_word_score)
    }
    /**
     * Holder for type 11, reusing the type 4 list ids inside item_homework_type11.
     */
    inner class ViewHolderType11(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        val mhv: MyHornView1 = itemView.findViewById(R.id.video_view)
        val tvTitle: LinearLayout = itemView.findViewById(R.id.tv_home_word_type11)
        val rv1: RecyclerView = itemView.findViewById(R.id.rv_home_word_type4_top)
        val tvCategory: TextView = itemView.findViewById(R.id.tv_home_word_category4)
        val tvScore: TextView = itemView.findViewById(R.id.tv_home_word_score4)
        val rvBottom: RecyclerView = itemView.findViewById(R.id.rv_home_word_type4_bottom)
        val iv: ImageView = itemView.findViewById(R.id.iv_h_10)
        val ivDelete: ImageView = itemView.findViewById(R.id.iv_answer_delete)
        var touchHelper: ItemTouchHelper? = null
    }
    /**
     * Stops horns and detaches fill-in watchers for rows leaving the window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops the horn so audio does not keep playing for a row that is off screen.
        if (holder.itemViewType == itemType10) {
            (holder as ViewHolderType10).mhv.onStop()
        }
        if (holder.itemViewType == itemType11) {
            (holder as ViewHolderType11).mhv.onStop()
        }

        //填空8与12
        if (holder.itemViewType == itemType8 || holder.itemViewType == itemType12) {
            // Removing the watcher here pairs with the add in onViewAttachedToWindow.
            val viewHolderType8 = holder as ViewHolderType8
            viewHolderType8.etContent.removeTextChangedListener(textWatcher)
            // If the leaving row owned focus, the keyboard is hidden and tracking is cleared, so
            // later edits are not written into that row.
            if (etFocusPos == viewHolderType8.adapterPosition) {
                inputMethodManager.hideSoftInputFromWindow(
                    viewHolderType8.etContent.windowToken,
                    0
                )
                etFocusPos = -1
            }
        }
    }

    /**
     * Adds the shared watcher when a fill-in row becomes visible.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Checks both 8 and 12 because type 12 uses the type 8 holder.
        if (holder.itemViewType == itemType8 || holder.itemViewType == itemType12) {
            val viewHolderType8 = holder as ViewHolderType8
            viewHolderType8.etContent.addTextChangedListener(textWatcher)
        }
    }

    /**
     * Renders an HTML string into viewGroup by replacing its children with a newly built WebView
     * each call.
     */
    private fun addWebView(viewGroup: ViewGroup, richText: String?, size: Int) {
        // A new WebView is created on every bind.
        val webView = WebView(viewGroup.context)
        val s: WebSettings = webView.settings
        s.setAppCacheEnabled(true)
        //启用DOM存储
        s.setDomStorageEnabled(true)
        //设置编码
        s.defaultTextEncodingName = "utf-8"
        s.layoutAlgorithm = com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NORMAL
        //webview--》以view的宽度自适应文本的显示
        s.loadWithOverviewMode = true
        //使用宽视口
        s.useWideViewPort = true
        //启用内置缩放控件
        s.builtInZoomControls = true
        //设置文字缩放比例
        if (size == 1) {
            // Every call in this adapter passes size 1, so titles use 280; any other value gives
            // 200.
            s.textZoom = 280
        } else {
            s.textZoom = 200
        }
        // A null base URL means relative links in the HTML have no base to resolve against.
        webView.loadDataWithBaseURL(null, richText, "text/html", "utf-8", null)

        // Clearing first keeps exactly one WebView in the container when a recycled row is bound
        // again.
        viewGroup.removeAllViews()
        viewGroup.addView(webView)
    }
}
