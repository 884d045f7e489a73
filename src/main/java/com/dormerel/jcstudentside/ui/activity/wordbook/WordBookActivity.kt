/*
 * Shows a word book: four tabs each pick a word-list endpoint, and the chosen list is fetched 20
 * words a page, shown in rv_word_book_list and read aloud one word at a time through one
 * MediaPlayer. Picking a tab resets page, wordIndex and choose before postData runs, and
 * onLoadMore later uses choose to fetch further pages of the same list. postData replaces words
 * and the list adapter and prepares the sound of words[wordIndex]. Its completion listener then
 * moves wordIndex forward, scrolling the list and playing each next sound. isPlaying is shared by
 * the listen button, the lifecycle methods and that listener, and true means paused.
 */
package com.dormerel.jcstudentside.ui.activity.wordbook

import android.media.MediaPlayer
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.wordbook.WordBookAdapter
import com.dormerel.jcstudentside.adapter.wordbook.WordBookListAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.wordbook.WordbookBean
import com.dormerel.jcstudentside.tool.NoDoubleClickListener
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import java.io.IOException

import kotlinx.android.synthetic.main.activity_word_book.*

import okhttp3.Request

/**
 * Supplies the layout through setLayout and fills initView and initData; the view fields come from
 * the synthetic import of activity_word_book.
 */
class WordBookActivity : BaseKtActivity() {
    /**
     * Tab titles for WordBookAdapter; their order matches positions 0 to 3 in callBack and the
     * choose values in onLoadMore.
     */
    private lateinit var data: MutableList<String>
    lateinit var adapter: WordBookListAdapter
    /**
     * Index into words of the word whose sound is loaded; reset to 0 on every tab pick and moved
     * only by the completion listener.
     */
    private var wordIndex=0
    /**
     * One player reused for every word; onResume may swap in a fresh instance, and every caller
     * uses !! on it.
     */
    private var mediaPlayer: MediaPlayer?=null
    //为 true 时表示处于暂停状态
    private var isPlaying=true
    /**
     * Replaced wholesale by each postData response, so it stays empty until the first list
     * arrives.
     */
    private var words:MutableList<WordbookBean.ResultDataBean.DataBean> = ArrayList()
    /**
     * Last page requested for the current list, starting at 1; onLoadMore raises it before each
     * request.
     */
    private var page = 1
    /**
     * Selected tab, 0 to 3, which onLoadMore maps back to the endpoint that tab used.
     */
    private var choose = 0
    /**
     * Rebuilds the player when it was playing or when no words have loaded.
     */
    override fun onResume() {
        super.onResume()
        isPlaying=true

        if(mediaPlayer == null ){
            mediaPlayer= MediaPlayer()
        }
        try {
            // isPlaying throws IllegalStateException on a player in an invalid state; the catch
            // swaps in a fresh player, and isPlaying keeps the true set above.
            isPlaying = mediaPlayer!!.isPlaying
        } catch (e: IllegalStateException){
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }

        // Each pass that runs leaves a new, unprepared player, so nothing plays until
        // postData sets a data source.
        if (mediaPlayer != null&&isPlaying) {   //不判断可能会抛出异常
            mediaPlayer!!.stop()
            //首先停止,再恢复位置到开始位置,最后释放它
            mediaPlayer!!.reset()
            mediaPlayer!!.release()  //释放资源
                mediaPlayer=null
                mediaPlayer = MediaPlayer()
        }

        // mediaPlayer is never null here, so this block runs whenever no word list has loaded.
        if (mediaPlayer != null && words.isEmpty()) {   //不判断可能会抛出异常
            mediaPlayer!!.reset()
            mediaPlayer!!.release()  //释放资源
            mediaPlayer=null
            mediaPlayer = MediaPlayer()
        }
    }

    /**
     * Sets the flag to its paused value; onResume then reads the real player state.
     */
    override fun onPause() {
        super.onPause()
        isPlaying=true
    }

    /**
     * Wires the back button, the listen toggle and the list's refresh and load-more callbacks.
     */
    override fun initView() {
        iv_word_book_back.setOnClickListener { finish() }
        rl_listen_word.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Flips first, then acts on the new value: from the paused value true, a tap sets
                // false and calls start, and the next tap sets true and calls pause.
                isPlaying=!isPlaying
                if (isPlaying){
                    mediaPlayer!!.pause()
                }else{
                    mediaPlayer!!.start()
                }
            }
        })
        rv_word_book_list.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // Refresh only ends the spinner; nothing is fetched again.
                rv_word_book_list.refreshComplete()
            }

            override fun onLoadMore() {
                // choose selects the endpoint the current tab used, so later pages continue the
                // same list.
                var posUrl = ""
                when (choose) {
                    0 -> posUrl = Constant.todayLearnWordList
                    1 -> posUrl = Constant.learnWordList
                    2 -> posUrl = Constant.unLearnWordList
                    3 -> posUrl = Constant.graspLearnWordList
                }
                // page is raised before the request; after the first list (page 1), the first
                // load-more asks for page 2, the next for page 3.
                page++
                val json = JsonObject()
                val askedPage = page
                json.addProperty("page", page)
                json.addProperty("limit", 20)
                // The full URL is mainUrl plus the path, and UtilEncryption builds the body from
                // the same path and the page JSON.
                OkHttpManagerKt.postAsync(this@WordBookActivity, Constant.mainUrl + posUrl,
                    UtilEncryption.encryption(posUrl, json, this@WordBookActivity), object : ResultCallback<WordbookBean>() {
                        override fun onResponse(response: WordbookBean) {
                            // An empty page means the list is exhausted: a toast is shown and the
                            // load-more spinner stops.
                            if (response.resultData.data.size == 0) {
                                ToastUtil.showShortToast("没有更多了")
                                rv_word_book_list.loadMoreComplete()
                            } else {
                                // Appends to the adapter built by postData, so it relies on a
                                // postData response having arrived first.
                                adapter.add(response.resultData.data)
                                rv_word_book_list.loadMoreComplete()
                            }
                        }

                        override fun onError(request: Request, exception: Exception) {
                            // Offline, the error is reported twice, so the page steps back only
                            // while it is still the page asked for.
                            if (page == askedPage && page > 1) page--
                            rv_word_book_list.loadMoreComplete()
                        }

                    })
            }
        })
    }

    /**
     * Builds the four tabs and loads today's list, which is tab 0 and matches choose's starting
     * value 0.
     */
    override fun initData() {
        data = ArrayList()
        data.add("今日任务")
        data.add("已学单词")
        data.add("未学单词")
        data.add("掌握单词")

        rv_word_book.adapter = WordBookAdapter(this, data, object : WordBookAdapter.ClickCallBack() {
            override fun callBack(position: Int) {
                Log.d("cxkzlckxzc", "34567")
                // Each branch resets the same state before fetching, so a tab pick restarts at the
                // first word of page 1 with the flag at its paused value.
                when (position) {
                    0 -> {
                        isPlaying=true
                        wordIndex=0
                        page = 1
                        choose = 0
                        postData(Constant.todayLearnWordList)
                    }
                    1 -> {
                        isPlaying=true
                        wordIndex=0
                        page = 1
                        choose = 1
                        postData(Constant.learnWordList)
                    }
                    2 -> {
                        isPlaying=true
                        wordIndex=0
                        page = 1
                        choose = 2
                        postData(Constant.unLearnWordList)
                    }
                    3 -> {
                        isPlaying=true
                        wordIndex=0
                        page = 1
                        choose = 3
                        postData(Constant.graspLearnWordList)
                    }
                }
            }
        })
        // The first load uses page 1 and choose 0 from the field defaults.
        postData(Constant.todayLearnWordList)
        rv_word_book_list.adapter
    }

    /**
     * Fetches page `page` of the given endpoint, 20 words, and on success replaces the list and
     * prepares the current word's sound.
     */
    private fun postData(postUrl: String) {
        val json = JsonObject()
        json.addProperty("page", page)
        json.addProperty("limit", 20)
        OkHttpManagerKt.postAsync(this, Constant.mainUrl + postUrl,
            UtilEncryption.encryption(postUrl, json, this), object : ResultCallback<WordbookBean>() {
                override fun onResponse(response: WordbookBean) {
                    words = ArrayList()
                    words= response.resultData.data
                    // A new adapter is built on each response, so switching tabs drops any pages
                    // appended by load-more.
                    adapter = WordBookListAdapter(this@WordBookActivity,  words)
                    // total is the server's count for the whole list, not this page's size; a
                    // total of 57 shows "57个单词" while the first page holds at most 20.
                    tv_word_book_number.text = response.resultData.total.toString() + "个单词"
                    rv_word_book_list.adapter = adapter

                    try {
                        // Prepares in the background; once ready, start followed by pause leaves the
                        // player at the beginning, so the listen button's start() can play it.
                        mediaPlayer!!.reset()
                        // wordIndex is 0 after a tab pick; an empty list makes words[0] throw
                        // IndexOutOfBoundsException, caught below, leaving the player with no
                        // source.
                        mediaPlayer!!.setDataSource(Constant.mainImageUrl + words[wordIndex].wordsound)
                        mediaPlayer!!.setOnPreparedListener { mp ->
                            mp.setOnPreparedListener(null)
                            mp.start()
                            mp.pause()
                        }
                        mediaPlayer!!.prepareAsync()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    }


                    //播放完成后切换到下一个单词,到末尾时从第一个重新开始
                    mediaPlayer!!.setOnCompletionListener {
                        // Wraps to the first word after the last. For example, with 20 words,
                        // finishing wordIndex = 19 sets wordIndex to 0.
                        if (wordIndex + 1 == words.size) {
                            wordIndex = 0
                            if (wordIndex != -1) {
                                rv_word_book_list.scrollToPosition(wordIndex)
                                // scrollToPositionWithOffset with offset 0 puts the row at the top
                                // of the list, whereas scrollToPosition only brings it into view.
                                val mLayoutManager = rv_word_book_list.layoutManager as LinearLayoutManager
                                mLayoutManager.scrollToPositionWithOffset(wordIndex, 0)
                            }

                            try {
                                mediaPlayer!!.reset()
                                mediaPlayer!!.setDataSource(Constant.mainImageUrl + words[wordIndex].wordsound)
                                // prepare blocks until the source is ready, unlike the
                                // prepareAsync used for the first word.
                                mediaPlayer!!.prepare()
                                mediaPlayer!!.start()
                                // With isPlaying true (paused), the new word is loaded but halted
                                // instead of playing on.
                                if (isPlaying){
                                    mediaPlayer!!.pause()
                                }

                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        } else {
                            // wordIndex indexes words, the adapter's own list, so appended
                            // pages play on too.
                            wordIndex++
                            if (wordIndex != -1) {
                                rv_word_book_list.scrollToPosition(wordIndex)
                                val mLayoutManager = rv_word_book_list.layoutManager as LinearLayoutManager
                                mLayoutManager.scrollToPositionWithOffset(wordIndex, 0)
                            }
                            try {
                                mediaPlayer!!.reset()
                                // The index is in range here because the branch above takes the
                                // last word: with 20 words, this branch runs for wordIndex 0 to 18
                                // and reaches at most 19.
                                mediaPlayer!!.setDataSource(Constant.mainImageUrl + words[wordIndex].wordsound)
                                mediaPlayer!!.prepare()
                                mediaPlayer!!.start()
                                if (isPlaying){
                                    mediaPlayer!!.pause()
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                // Failures are silent: words, the adapter and the player keep their previous
                // state.
                override fun onError(request: Request, exception: Exception) {
                }
            })
    }

    /**
     * Layout whose views the synthetic import exposes to the code above.
     */
    override fun setLayout(): Int = R.layout.activity_word_book
}
