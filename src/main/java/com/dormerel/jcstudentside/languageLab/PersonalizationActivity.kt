/*
 * Loads the user's scene settings into two switches and five speed radio buttons, and posts the
 * current choices back when the screen is destroyed. initData fetches the stored settings, and its
 * success callback fills the views and sets settingsLoaded. onDestroy checks that flag, so layout
 * defaults are never uploaded unless the stored values have replaced them first. Speed travels as
 * one of five strings, "0.8", "1", "1.2", "1.5" or "2", which map in order to rb_personal1 through
 * rb_personal5 in both directions.
 */
package com.dormerel.jcstudentside.languageLab

import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.widget.SwitchCompat
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.languageLab.bean.SceneUserSetBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import okhttp3.Request

class PersonalizationActivity : BaseKtActivity() {
    /**
     * Becomes true only in the success callback of initData and is never reset, so a failed or
     * unfinished load leaves onDestroy doing nothing.
     */
    private var settingsLoaded = false

    /**
     * Settings are saved whenever this screen is destroyed after the stored settings have loaded,
     * however it was closed, so there is no separate save action.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!settingsLoaded) return
        val jsonObject = JsonObject()
        // Each switch is sent as the string "Y" when checked and "N" otherwise, the same encoding
        // onResponse reads back.
        if (findViewById<SwitchCompat>(R.id.sc_personal1).isChecked) {
            jsonObject.addProperty("cooperate_flag", "Y")
        } else {
            jsonObject.addProperty("cooperate_flag", "N")
        }
        // If none of the five radio buttons is checked, the request is sent with no speed property
        // at all.
        if (findViewById<RadioButton>(R.id.rb_personal1).isChecked) {
            jsonObject.addProperty("speed", "0.8")
        } else if (findViewById<RadioButton>(R.id.rb_personal2).isChecked) {
            jsonObject.addProperty("speed", "1")
        } else if (findViewById<RadioButton>(R.id.rb_personal3).isChecked) {
            jsonObject.addProperty("speed", "1.2")
        } else if (findViewById<RadioButton>(R.id.rb_personal4).isChecked) {
            jsonObject.addProperty("speed", "1.5")
        } else if (findViewById<RadioButton>(R.id.rb_personal5).isChecked) {
            jsonObject.addProperty("speed", "2")
        }
        if (findViewById<SwitchCompat>(R.id.sc_personal2).isChecked) {
            jsonObject.addProperty("example_flag", "Y")
        } else {
            jsonObject.addProperty("example_flag", "N")
        }

        // The upload shows no dialog, and both callbacks are empty, so whether the save succeeds
        // has no effect on the closing screen.
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            (Constant.mainUrl + Constant.updateSceneUserSet),
            UtilEncryption.encryption(Constant.updateSceneUserSet, jsonObject, this),
            object : ResultCallback<MainBean>() {
                override fun onError(request: Request, exception: Exception) {

                }

                override fun onResponse(response: MainBean) {

                }

            })
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_personal_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // Unlike the save, this request goes through encryption1 with a fixed "js" argument
        // instead of a JSON body, so it sends no parameters of its own.
        OkHttpManagerKt.postAsyncNoDialog(
            this,
            (Constant.mainUrl + Constant.getSceneUserSet), UtilEncryption.encryption1(
                Constant.getSceneUserSet,
                "js",
                this
            ), object : ResultCallback<SceneUserSetBean>() {
                override fun onError(request: Request, exception: Exception) {
                }

                override fun onResponse(response: SceneUserSetBean) {
                    // The flag is set before the views are filled, so the settings count as loaded
                    // even when the returned speed matches none of the five values.
                    settingsLoaded = true
                    findViewById<SwitchCompat>(R.id.sc_personal1).isChecked = response.resultData.cooperate_flag == "Y"
                    findViewById<SwitchCompat>(R.id.sc_personal2).isChecked = response.resultData.example_flag == "Y"
                    // A speed other than the five listed strings leaves the radio group as the
                    // layout set it, and that state is what onDestroy will later save.
                    when (response.resultData.speed) {
                        "0.8" -> findViewById<RadioButton>(R.id.rb_personal1).isChecked = true
                        "1" -> findViewById<RadioButton>(R.id.rb_personal2).isChecked = true
                        "1.2" -> findViewById<RadioButton>(R.id.rb_personal3).isChecked = true
                        "1.5" -> findViewById<RadioButton>(R.id.rb_personal4).isChecked = true
                        "2" -> findViewById<RadioButton>(R.id.rb_personal5).isChecked = true
                        else -> {
                        }
                    }
                }

            })
    }

    override fun setLayout(): Int {
        return R.layout.activity_personalization
    }
}
