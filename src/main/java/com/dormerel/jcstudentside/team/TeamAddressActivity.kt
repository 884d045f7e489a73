/*
 * Shows and edits the consignee contact details (name, phone, address) tied to one activity, whose
 * guid comes from the launching intent. On load it sends an encrypted request with the guid and
 * the stored uid, then fills each text field the reply has a non-empty value for. The save button
 * checks that all three fields are filled, sends them with the same guid to a second endpoint, and
 * shows the server's reply text in a toast. Both requests report errors as a toast of the
 * exception message.
 */
package com.dormerel.jcstudentside.team

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.team.model.ConsigneeInfoBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class TeamAddressActivity : BaseKtActivity() {
    override fun initView() {
        findViewById<ImageView>(R.id.iv_ta_back).setOnClickListener { finish() }
    }

    override fun initData() {
        // Null if the intent lacks the extra; Gson's addProperty then stores a JSON null rather
        // than skipping the key.
        val activeGuid = intent.getStringExtra("activeGuid")
        val jsonObject1 = JsonObject()
        jsonObject1.addProperty("active_guid", activeGuid)
        jsonObject1.addProperty("uid", SharedPreferencesUtils.getUid(this))
        // The endpoint constant is used both to build the URL and as an argument to the encryption
        // call, so both must name the same endpoint.
        OkHttpManagerKt.postAsync(
            this,
            "${Constant.mainUrl}${Constant.getConsigneeInfo}",
            UtilEncryption.encryption(
                Constant.getConsigneeInfo,
                jsonObject1,
                this
            ),
            object : ResultCallback<ConsigneeInfoBean>(){
                override fun onError(request: Request, exception: Exception) {
                    ToastUtil.showLongToast(exception.message)
                }

                // Each field is filled on its own, so a reply with only a phone number fills just
                // that field. Any one non-empty value relabels the save button.
                override fun onResponse(response: ConsigneeInfoBean) {
                    //有收货人姓名
                    if (response.resultData.consignee.isNotEmpty()) {
                        findViewById<EditText>(R.id.et_ta_name).setText(response.resultData.consignee)
                        findViewById<Button>(R.id.btn_ta_save).text = "修改"
                    }
                    //有联系电话
                    if (response.resultData.contact_mobile.isNotEmpty()) {
                        findViewById<EditText>(R.id.et_ta_phone).setText(response.resultData.contact_mobile)
                        findViewById<Button>(R.id.btn_ta_save).text = "修改"
                    }
                    //有地址
                    if (response.resultData.contact_address.isNotEmpty()) {
                        findViewById<EditText>(R.id.et_ta_address).setText(response.resultData.contact_address)
                        findViewById<Button>(R.id.btn_ta_save).text = "修改"
                    }
                }
            })
        // The listener is set right after the load starts, so it can fire before the reply
        // arrives. The fields are read at click time, so typed values are sent even if the load
        // has not finished.
        findViewById<Button>(R.id.btn_ta_save).setOnClickListener {
            val name = findViewById<EditText>(R.id.et_ta_name).text.toString()
            val num = findViewById<EditText>(R.id.et_ta_phone).text.toString()
            val adr = findViewById<EditText>(R.id.et_ta_address).text.toString()
            // Checked in order name, phone, address. Only the first empty field gets a toast and
            // no request is sent; for example, name filled and phone empty shows only the phone
            // prompt.
            if (name.isEmpty()) {
                ToastUtil.showLongToast("请填写姓名")
                return@setOnClickListener
            }
            if (num.isEmpty()) {
                ToastUtil.showLongToast("请填写电话")
                return@setOnClickListener
            }
            if (adr.isEmpty()) {
                ToastUtil.showLongToast("请填写地址")
                return@setOnClickListener
            }
            val jsonObject = JsonObject()
            // The save payload has exactly these four keys; unlike the load request it carries no
            // uid.
            jsonObject.addProperty("active_guid",activeGuid)
            jsonObject.addProperty("consignee",name)
            jsonObject.addProperty("contact_mobile",num)
            jsonObject.addProperty("contact_address",adr)
            // Inside this Kotlin lambda, this still refers to the activity.
            OkHttpManagerKt.postAsync(
                this,
                "${Constant.mainUrl}${Constant.editContactInfo}",
                UtilEncryption.encryption(
                    Constant.editContactInfo,
                    jsonObject,
                    this
                ),
                object : ResultCallback<MainBean>() {
                    override fun onError(request: Request, exception: Exception) {
                        ToastUtil.showLongToast(exception.message)
                    }

                    override fun onResponse(response: MainBean) {
                        // The server's resultData string is shown as is, whether it reports
                        // success or not.
                        ToastUtil.showLongToast(response.resultData)
                    }
                })
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_team_address
    }
}
