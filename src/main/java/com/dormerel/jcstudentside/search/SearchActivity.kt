/*
 * The search screen. The user submits a keyword either with the Enter key or with the search
 * button. Both paths read the selected tag index from SearchTagAdapter, using 0 while that adapter
 * is still null, then clear the input and open SearchResultPopWindow. That popup's VIP callback
 * opens JoinMembershipPopWindow1. addHistoryData posts a request built from the selected tag and
 * fills the history and hot-keyword lists from the response. It runs at the end of initView,
 * whenever the result popup is dismissed and on every tag click. Clicking a history or hot keyword
 * writes it into the input and clicks the search button, so it follows the same path as a typed
 * search.
 */
package com.dormerel.jcstudentside.search

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.search.adapter.SearchHistoryAdapter
import com.dormerel.jcstudentside.search.adapter.SearchHotAdapter
import com.dormerel.jcstudentside.search.adapter.SearchResultAdapter
import com.dormerel.jcstudentside.search.adapter.SearchTagAdapter
import com.dormerel.jcstudentside.search.bean.SearchRecordsBean
import com.dormerel.jcstudentside.search.pop.JoinMembershipPopWindow1
import com.dormerel.jcstudentside.search.pop.SearchResultPopWindow
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import kotlinx.android.synthetic.main.activity_search.*

import okhttp3.Request

/**
 * @describe 搜索界面
 */
class SearchActivity : BaseKtActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_search
    }

    override fun initView() {
        //返回按钮
        iv_search_back.setOnClickListener {
            finish()
        }
        //清除按钮
        iv_search_clean.setOnClickListener{
            et_search_input.setText("")
        }
        //搜索输入框加字数监听，字数为0就隐藏清除按钮
        et_search_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the EditText itself rather than s; the result is the same text.
                if (et_search_input.text.toString().isEmpty()) {
                    iv_search_clean.visibility = View.INVISIBLE
                } else {
                    iv_search_clean.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        //点击搜索，自动搜索并跳转界面
        et_search_input.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Enter produces both a DOWN and an UP event; acting only on UP keeps the search
                // from opening twice for one press.
                if (event!!.action == KeyEvent.ACTION_UP) { //因为事件为UP
                    MyApplication.hideInput(this)
                    val str = et_search_input.text.toString()
                    if (str.isNotEmpty()) {
                        //点击搜索后收起键盘
                        MyApplication.hideInput(this)
                        // selectedTag is the selected search tag, or 0 while the tag adapter has not
                        // been created yet.
                        var selectedTag = 0
                        if(adapter!=null){
                            selectedTag = adapter!!.select
                        }
                        //跳转并添加历史记录
                        et_search_input.setText("")
                        val searchResultPopWindow = SearchResultPopWindow(this,str,selectedTag,object :SearchResultAdapter.CallBackVip(){
                            override fun callBack() {
                                val joinMembershipPopWindow = JoinMembershipPopWindow1(this@SearchActivity)
                                joinMembershipPopWindow.showAtLocation(et_search_input,Gravity.CENTER,0,0)
                            }
                        })
                        searchResultPopWindow.showAtLocation(et_search_input,Gravity.CENTER,0,0)

                        // Reloads the history and hot lists from the server once the result popup
                        // closes.
                        searchResultPopWindow.setOnDismissListener{
                            addHistoryData()
                        }

                    } else {
                        ToastUtil.showLongToast("请输入搜索内容")
                    }
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still applies its
            // default Enter handling.
            false
        })
        //点击搜索
        btn_search_sub.setOnClickListener {
            val str2 = et_search_input.text.toString()
            //判断输入框是否为空
            if (str2.isEmpty()) {
                ToastUtil.showLongToast("请输入搜索内容")
                // Exits only this click lambda, so no popup opens for empty input.
                return@setOnClickListener
            }
            MyApplication.hideInput(this)

            var selectedTag = 0
            if(adapter!=null){
                selectedTag = adapter!!.select
            }

            et_search_input.setText("")
            val searchResultPopWindow = SearchResultPopWindow(this,str2,selectedTag,object :SearchResultAdapter.CallBackVip(){
                override fun callBack() {
                    val joinMembershipPopWindow = JoinMembershipPopWindow1(this@SearchActivity)
                    // Here it is the clicked search button, the lambda's view parameter, which
                    // anchors both popups; the Enter path anchors to the input field instead.
                    joinMembershipPopWindow.showAtLocation(it,Gravity.CENTER,0,0)
                }
            })
            searchResultPopWindow.showAtLocation(it,Gravity.CENTER,0,0)
            searchResultPopWindow.setOnDismissListener{
                addHistoryData()
            }
        }
        addHistoryData()
    }

    private fun addHistoryData(){
        val jsonObject = JsonObject()
        // Stays 0, meaning KNOWLEDGE, when the tag adapter has not been created yet.
        var select = 0
        if (adapter != null) {
            select = adapter!!.select
        }else{
            jsonObject.addProperty("type","KNOWLEDGE")
        }
        // Tag 0 sends KNOWLEDGE and any other index sends WORD, so tags 1 and 2 both request WORD.
        // Gson's addProperty replaces an existing key, so the null-adapter case still ends up with
        // a single KNOWLEDGE value.
        if(select == 0){
            jsonObject.addProperty("type","KNOWLEDGE")
        }else{
            jsonObject.addProperty("type","WORD")
        }
        // page is sent as the string "1" and limit as the number 10.
        jsonObject.addProperty("page","1")
        jsonObject.addProperty("limit",10)

        // Constant.searchRecords is used both as the URL path and as an input to the request
        // encryption.
        OkHttpManagerKt.postAsyncNoDialog(this,Constant.mainUrl + Constant.searchRecords,UtilEncryption.encryption(Constant.searchRecords,jsonObject,this),object :
            ResultCallback<SearchRecordsBean>() {
            // Failures are ignored, so both lists keep whatever adapters they had before.
            override fun onError(request: Request, exception: Exception) {

            }

            override fun onResponse(response: SearchRecordsBean) {
                // select is the index captured when this request was built, not when the response
                // arrives.
                val recyclerView_history: RecyclerView = findViewById(R.id.rv_search_history)
                //历史搜索记录
                recyclerView_history.adapter = SearchHistoryAdapter(this@SearchActivity,response.resultData.user_records,select,object :SearchHistoryAdapter.ClickCallBack(){
                    override fun clickCallBack(keyword : String) {
                        et_search_input.setText(keyword)
                        // performClick sends the keyword through the button's empty check and
                        // popup flow.
                        btn_search_sub.performClick()
                    }
                })

                val recyclerView_hot: RecyclerView = findViewById(R.id.rv_search_hot)
                //热门搜索
                val searchHotAdapter = SearchHotAdapter(this@SearchActivity,response.resultData.hot_records,object :SearchHotAdapter.ClickCallBack(){
                    override fun clickCallBack(keyword : String) {
                        et_search_input.setText(keyword)
                        btn_search_sub.performClick()
                    }
                })

                recyclerView_hot.adapter = searchHotAdapter
            }
        })


    }

    /**
     * Null until initData creates it; every reader falls back to tag 0 until then.
     */
    private var adapter: SearchTagAdapter?=null
    override fun initData() {
        //搜索标签页
        adapter = SearchTagAdapter(this,object : SearchTagAdapter.ClickCallBack() {
            override fun clickCallBack(select: Int) {
                // addHistoryData reads the index from adapter.select rather than from this select
                // parameter.
                addHistoryData()
            }
        })
        rv_search_tag.adapter = adapter
    }

}
