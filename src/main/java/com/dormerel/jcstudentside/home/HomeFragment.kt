/*
 * Shows the home screen's sideways carousel of the user's books and the shortcuts into study
 * screens, keeping the current book's guid and detail guid in fields that those shortcuts pass on
 * as extras. initView sets up the click handlers, the snap helper and the scaling layout manager
 * once. Each onResume posts to the home page endpoint and, on reply, fills the book list, scrolls
 * to the current book, stores VIP data and builds the unit picker pop window. A fling to another
 * card or a pick in the pop window updates selectBook, bid and detailGuid, then posts the change
 * without reading the reply.
 */
package com.dormerel.jcstudentside.home

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.leochuan.ScaleLayoutManager
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.dailyTask.DailyTaskActivity
import com.dormerel.jcstudentside.dayClock.DayClockActivity
import com.dormerel.jcstudentside.function.FunctionListActivity
import com.dormerel.jcstudentside.home.adapter.HomeBookAdapter
import com.dormerel.jcstudentside.home.pop.HomeSelectUnitPopWindow
import com.dormerel.jcstudentside.homeGrammar.HomeGrammarActivity
import com.dormerel.jcstudentside.homeHomeWork.HomeHomeworkActivity
import com.dormerel.jcstudentside.homeWord.HomeWordActivity
import com.dormerel.jcstudentside.model.home.NewHomeBean
import com.dormerel.jcstudentside.newhome.ChooseBookActivity
import com.dormerel.jcstudentside.reciteWords.HomeReciteWordsActivity
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import okhttp3.Request

class HomeFragment : BaseKtFragment() {
    /**
     * Created only inside the home page reply, so the book button checks isInitialized and does
     * nothing until the first reply has arrived.
     */
    internal lateinit var pop: HomeSelectUnitPopWindow
    private var adapter: HomeBookAdapter? = null
    private lateinit var snapHelper: PagerSnapHelper
    private lateinit var manager2: ScaleLayoutManager
    /**
     * Index into bookDataSelect of the card shown; the pop window callback writes the chosen unit
     * into the entry at this index.
     */
    internal var selectBook = 0
    /**
     * Empty until the first reply, so shortcuts tapped before then send empty "bid" and
     * "detail_guid" extras.
     */
    internal var bid = ""
    internal var detailGuid = ""
    /**
     * Replaced on each reply by the same list object the adapter is built from.
     */
    internal var bookDataSelect: MutableList<NewHomeBean.ResultDataBean.BookListDataBean> = ArrayList()
    private lateinit var bookData: NewHomeBean.ResultDataBean.BookDataBean

    override fun setLayout(): Int {
        return R.layout.fragment_home_three
    }

    override fun initData() {
    }

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.iv_home_function2).setOnClickListener { startActivity(Intent(activity, FunctionListActivity::class.java)) }
        requireView().findViewById<Button>(R.id.btn_home_book).setOnClickListener { v ->
            if (!::pop.isInitialized) return@setOnClickListener
            // Reloads the pop window for the current bid before showing it; the 0.5 dimming is
            // undone by the dismiss listener set in onResume.
            pop.reData(activity!!, bid)
            pop.backgroundAlpha(activity!!, 0.5f)
            pop.showAtLocation(v, Gravity.BOTTOM, 0, 0)
        }
        // Swiping to another book makes it the current one and reports the change to the server
        snapHelper = object : PagerSnapHelper() {
            override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
                val targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                // -1 means the base helper found no target; returning 0 instead makes the fling
                // settle on the first card while the fields below stay unchanged.
                if (targetPos == -1) {
                    return 0
                }
                // targetPos comes from the layout manager, so it indexes the adapter's list, which
                // is bookDataSelect.
                selectBook = targetPos
                bid = bookDataSelect[targetPos].book_guid
                detailGuid = bookDataSelect[targetPos].detail_guid
                requireView().findViewById<Button>(R.id.btn_home_book).text = bookDataSelect[targetPos].user_check_content
                val params = JsonObject()
                params.addProperty("book_guid", bookDataSelect[targetPos].book_guid)
                val userChangeBook = Constant.userChangeBook
                // The body is built from the endpoint name and params; both callbacks are empty,
                // so a failed request leaves the local selection changed anyway.
                OkHttpManagerKt.postAsyncNoDialog(activity!!, Constant.mainUrl + userChangeBook, UtilEncryption.encryption(userChangeBook, params, activity!!), object : ResultCallback<String>() {
                    override fun onError(request: Request, exception: Exception) {

                    }

                    override fun onResponse(response: String) {

                    }
                })
                return targetPos
            }
        }
        snapHelper.attachToRecyclerView(requireView().findViewById(R.id.rv_home_book))
        // The layout manager is always horizontal, so books page sideways. The 0 is the item
        // space, which setItemSpace(20) below replaces.
        manager2 = ScaleLayoutManager(activity!!, 0)
        manager2.setItemSpace(20)
        // Cards away from the centre shrink down to 80% of full size.
        manager2.setMinScale(0.8f)
        manager2.setMoveSpeed(1f)
        requireView().findViewById<RecyclerView>(R.id.rv_home_book).layoutManager = manager2
        requireView().findViewById<RecyclerView>(R.id.rv_home_book).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The book button is hidden only while a finger is dragging and shows again once
                // the list settles or goes idle.
                if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    requireView().findViewById<Button>(R.id.btn_home_book).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<Button>(R.id.btn_home_book).visibility = View.GONE
                }
            }
        })
        requireView().findViewById<LinearLayout>(R.id.ll_home_dc).setOnClickListener { startActivity(Intent(activity!!, DayClockActivity::class.java)) }
        requireView().findViewById<LinearLayout>(R.id.ll_h_w).setOnClickListener {
            val intent = Intent(activity!!, HomeWordActivity::class.java)
            // Passes the book and unit from the last reply, fling or pop window pick.
            intent.putExtra("bid", bid)
            intent.putExtra("detail_guid", detailGuid)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_h_h).setOnClickListener {
            val intent = Intent(activity!!, HomeHomeworkActivity::class.java)
            intent.putExtra("bid", bid)
            intent.putExtra("detail_guid", detailGuid)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_h_g).setOnClickListener {
            val intent = Intent(activity!!, HomeGrammarActivity::class.java)
            intent.putExtra("bid", bid)
            intent.putExtra("detail_guid", detailGuid)
            startActivity(intent)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_home_cb).setOnClickListener { startActivity(Intent(activity!!, ChooseBookActivity::class.java)) }
        requireView().findViewById<LinearLayout>(R.id.ll_home_dt).setOnClickListener { startActivity(Intent(activity!!, DailyTaskActivity::class.java)) }
        requireView().findViewById<ImageView>(R.id.iv_home_three_word).setOnClickListener { startActivity(Intent(activity!!, HomeReciteWordsActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        val endpoint = Constant.newHomePage
        // Runs on every resume, so coming back from any screen started here reloads the book list
        // and current book.
        OkHttpManagerKt.postAsyncNoDialog(activity!!, Constant.mainUrl + endpoint, UtilEncryption.encryption1(endpoint, "js", activity!!), object : ResultCallback<NewHomeBean>() {
            override fun onError(request: Request, exception: Exception) {

            }

            override fun onResponse(response: NewHomeBean) {
                // The reply can arrive after the fragment is detached; without this check,
                // requireView and activity!! below would throw.
                if (!isAdded || activity == null || view == null) return
                bookDataSelect = response.resultData.book_list_data
                bookData = response.resultData.book_data
                bid = bookData.book_guid
                detailGuid = bookData.detail_guid
                // Position of the user's current book in the list
                var index = 0
                run {
                    var i = 0
                    val size = response.resultData.book_list_data.size
                    while (i < size) {
                        if (bid == response.resultData.book_list_data[i].book_guid) {
                            index = i
                            break
                        }
                        i++
                    }
                }
                // Keeps selectBook in step with the card scrolled to, so a pop window pick edits
                // the right entry.
                selectBook = index
                // A new adapter is made on each reply.
                adapter = HomeBookAdapter(activity!!, response.resultData.book_list_data)
                requireView().findViewById<RecyclerView>(R.id.rv_home_book).setAdapter(adapter)
                requireView().findViewById<RecyclerView>(R.id.rv_home_book).scrollToPosition(index)
                requireView().findViewById<Button>(R.id.btn_home_book).text = bookData.user_check_content
                // VIP status and end time are stored in shared preferences.
                SharedPreferencesUtils.setVipState(activity!!, response.resultData.vip_data.status)
                SharedPreferencesUtils.setVipTime(activity!!, response.resultData.vip_data.end_time)
                // Each reply builds a new pop window that replaces the previous one, created with
                // the bid current at that time.
                pop = HomeSelectUnitPopWindow(activity!!, bid, object : HomeSelectUnitPopWindow.HsuPopCallBack() {
                    override fun callBack(name: String, id: String) {
                        // Writes the picked unit into the current entry of the shared list, then
                        // copies that entry's guids back into bid and detailGuid.
                        bookDataSelect[selectBook].detail_guid = id
                        bookDataSelect[selectBook].user_check_content = name
                        requireView().findViewById<Button>(R.id.btn_home_book).text = bookDataSelect[selectBook].user_check_content
                        bid = bookDataSelect[selectBook].book_guid
                        detailGuid = bookDataSelect[selectBook].detail_guid
                        val params = JsonObject()
                        params.addProperty("book_guid", bid)
                        params.addProperty("detail_guid", detailGuid)
                        // Posts the book and unit pair with both callbacks empty, so the change
                        // shown locally does not wait on the server.
                        OkHttpManagerKt.postAsync1NoDialog(activity!!, Constant.mainUrl + Constant.userChangeBookLearnSchedule, UtilEncryption.encryption(Constant.userChangeBookLearnSchedule, params, activity!!), object : ResultCallback<String>() {
                            override fun onError(request: Request, exception: Exception) {

                            }

                            override fun onResponse(response: String) {

                            }
                        })
                        // Dismissing triggers the listener below, which restores full background
                        // alpha.
                        pop.dismiss()
                    }
                })
                // Restores the background that was dimmed to 0.5 when the pop window was shown.
                pop.setOnDismissListener { pop.backgroundAlpha(activity!!, 1f) }
            }
        })
    }
}
