/*
 * Loads the user's word-learning settings when the screen opens and mirrors them in a pair of
 * mutually exclusive checkboxes and three switches. Each click sends only the flag it changed, as
 * "Y" or "N", through saveSetting, and the server's reply text is shown as a toast. The ll_ws
 * panel is visible only while the customize option (ck_ws2) is selected. Errors on both the load
 * and the save requests are ignored, so the controls keep whatever state they had.
 */
package com.dormerel.jcstudentside.homeWord

import android.view.View

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.homeWord.bean.UserWordLearnSetBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import kotlinx.android.synthetic.main.activity_word_set.*

import okhttp3.Request

class WordSetActivity : BaseKtActivity() {
    override fun initView() {
        iv_ws_back.setOnClickListener { finish() }
        // ck_ws1 and ck_ws2 behave like radio buttons: clicking one unchecks the other by hand,
        // because they are separate checkboxes.
        ck_ws1.setOnClickListener {
            ck_ws2.isChecked = false
            ll_ws.visibility = View.GONE
            val jo = JsonObject()
            jo.addProperty("customize_flag", "N")
            saveSetting(jo)
        }
        ck_ws2.setOnClickListener {
            ck_ws1.isChecked = false
            ll_ws.visibility = View.VISIBLE
            val jo = JsonObject()
            jo.addProperty("customize_flag", "Y")
            saveSetting(jo)
        }
        sc_ws1.setOnClickListener {
            val jo=JsonObject()
            // Inside a click listener isChecked already holds the toggled state, because a
            // compound button toggles itself before calling the listener, so the value sent is the
            // new one.
            if (sc_ws1.isChecked){
                jo.addProperty("ryxy_flag","Y")
            }else{
                jo.addProperty("ryxy_flag","N")
            }
            saveSetting(jo)
        }
        sc_ws2.setOnClickListener {
            val jo=JsonObject()
            if (sc_ws2.isChecked){
                jo.addProperty("tyby_flag","Y")
            }else{
                jo.addProperty("tyby_flag","N")
            }
            saveSetting(jo)
        }
        sc_ws3.setOnClickListener {
            val jo=JsonObject()
            if (sc_ws3.isChecked){
                jo.addProperty("zwxc_flag","Y")
            }else{
                jo.addProperty("zwxc_flag","N")
            }
            saveSetting(jo)
        }
    }

    /**
     * Posts just the given fields to the update endpoint; the controls are not rolled back if the
     * request fails.
     */
    private fun saveSetting(js: JsonObject) {
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl+Constant.updateUserWordLearnSet, UtilEncryption.encryption(Constant.updateUserWordLearnSet,js,this), object : ResultCallback<MainBean>() {
            override fun onResponse(response: MainBean) {
                ToastUtil.showLongToast(response.resultData)
            }

            override fun onError(request: Request, exception: Exception) {}
        })

    }

    override fun initData() {
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl+Constant.getUserWordLearnSet, UtilEncryption.encryption1(Constant.getUserWordLearnSet,"js",this), object : ResultCallback<UserWordLearnSetBean>() {
                override fun onResponse(response: UserWordLearnSetBean) {
                    // Any value other than exactly "N", null included, selects the customize
                    // option and shows the panel.
                    if (response.resultData.customize_flag == "N") {
                        ck_ws1.isChecked = true
                        ck_ws2.isChecked = false
                        ll_ws.visibility = View.GONE
                    } else {
                        ck_ws2.isChecked = true
                        ck_ws1.isChecked = false
                        ll_ws.visibility = View.VISIBLE
                    }
                    // A switch is on only for an exact "Y"; any other value turns it off.
                    sc_ws1.isChecked=response.resultData.ryxy_flag=="Y"
                    sc_ws2.isChecked=response.resultData.tyby_flag=="Y"
                    sc_ws3.isChecked=response.resultData.zwxc_flag=="Y"
                }
                override fun onError(request: Request, exception: Exception) {}
            })
    }

    override fun setLayout(): Int {
        return R.layout.activity_word_set
    }
}
