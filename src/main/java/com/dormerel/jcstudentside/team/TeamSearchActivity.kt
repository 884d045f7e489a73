/*
 * Searches a competition's ranking by a typed number and lists the matches. The guid and type come
 * from the intent in initView. Pressing Enter in the text field and tapping the search button both
 * post the same first-page ranking query. A non-empty result replaces the RecyclerView's adapter
 * with a new SearchTeamAdapter. An empty result or an error only shows a "no search results"
 * toast.
 */
package com.dormerel.jcstudentside.team

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.team.adapter.SearchTeamAdapter
import com.dormerel.jcstudentside.team.model.TeamRankBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class TeamSearchActivity :BaseKtActivity(){
    /**
     * Both search paths read activeGuid and type when a search fires, not when their listeners are
     * attached.
     */
    var activeGuid:String=""
    var type=0
    override fun initView() {
        // The `!!` throws if the launching intent did not supply activeGuid.
        activeGuid=intent.getStringExtra("activeGuid")!!
        // Defaults to 0; it is passed only to SearchTeamAdapter and never into the request, which
        // always asks for type "favor".
        type=intent.getIntExtra("type",0)
        findViewById<ImageView>(R.id.iv_ts_back).setOnClickListener { finish() }
        findViewById<EditText>(R.id.et_ts_code).setOnEditorActionListener (object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // IME_ACTION_UNSPECIFIED is the action id Android reports for an unspecified action
                // or a plain Enter key. Other IME actions such as Search do not trigger a query here.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    val search=findViewById<EditText>(R.id.et_ts_code).text.toString()
                    val jsonObject=JsonObject()
                    jsonObject.addProperty("active_guid",activeGuid)
                    // Only page 1 with a limit of 10 is requested, so at most the first ten
                    // matches are shown and there is no paging.
                    jsonObject.addProperty("page","1")
                    jsonObject.addProperty("limit","10")
                    jsonObject.addProperty("type","favor")
                    // The raw field text is sent unchanged; an empty field still sends a request.
                    jsonObject.addProperty("number",search)
                    //搜索
                    val url=Constant.mainUrl+Constant.getActivityRanking
                    OkHttpManagerKt.postAsyncNoDialog(this@TeamSearchActivity,url,UtilEncryption.encryption(Constant.getActivityRanking,jsonObject,this@TeamSearchActivity),object : ResultCallback<TeamRankBean>(){
                        override fun onError(request: Request, exception: Exception) {
                            ToastUtil.showLongToast("无搜索结果")
                        }

                        override fun onResponse(response: TeamRankBean) {
                            // With no matches the previous adapter stays attached, so earlier
                            // results remain visible beneath the toast.
                            if (response.resultData.data.size==0){
                                ToastUtil.showLongToast("无搜索结果")
                            } else{
                                val searchTeamAdapter=SearchTeamAdapter(this@TeamSearchActivity,response.resultData.data,activeGuid,type)
                                findViewById<RecyclerView>(R.id.rv_ts).adapter=searchTeamAdapter
                            }
                        }
                    })
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window.decorView.windowToken, 0)
                }
                // Returning false leaves the editor action unconsumed, so the field's default
                // handling still runs.
                return false
            }
        })
    }

    override fun initData() {
        // Sends the same request as the Enter-key path, but does not hide the keyboard.
        findViewById<Button>(R.id.btn_ts_search).setOnClickListener {
            val search=findViewById<EditText>(R.id.et_ts_code).text.toString()
            val jsonObject=JsonObject()
            jsonObject.addProperty("active_guid",activeGuid)
            jsonObject.addProperty("page","1")
            jsonObject.addProperty("limit","10")
            jsonObject.addProperty("type","favor")
            jsonObject.addProperty("number",search)
            //搜索
            val url=Constant.mainUrl+Constant.getActivityRanking
            OkHttpManagerKt.postAsyncNoDialog(this,url,UtilEncryption.encryption(Constant.getActivityRanking,jsonObject,this),object : ResultCallback<TeamRankBean>(){
                override fun onError(request: Request, exception: Exception) {
                     ToastUtil.showLongToast("无搜索结果")
                }

                override fun onResponse(response: TeamRankBean) {
                    if (response.resultData.data.size==0){
                        ToastUtil.showLongToast("无搜索结果")
                    } else{
                        val searchTeamAdapter=SearchTeamAdapter(this@TeamSearchActivity,response.resultData.data,activeGuid,type)
                        findViewById<RecyclerView>(R.id.rv_ts).adapter=searchTeamAdapter
                    }
                }
            })
        }
    }

    /**
     * Supplies the layout holding the field, the button and the rv_ts list used above.
     */
    override fun setLayout(): Int {
        return R.layout.activity_team_search
    }
}
