/*
 * When the exit dialog is confirmed, this sends the current AnswerActivity's answer state to the
 * record endpoint. It then leaves closing the screen to AnswerActivityCloseCallback.
 */
package com.dormerel.jcstudentside.jzl.activity

import com.google.gson.JsonObject
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.jzl.pop.AnswerCloseWindow
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt

/**
 * 简介：退出弹窗确定按钮
 */
class AnswerActivityClosePopCallBack(activity: AnswerActivity) :  AnswerCloseWindow.ClosePopCallBack(){
    private var activity: AnswerActivity = activity

    override fun callBack(id: String) {
        // The body reads uid from shared preferences and exe_guid, errorNumber1 and jsArray from
        // the activity as they stand at confirm time. Gson writes a null value as JSON null rather
        // than dropping the key.
        val mClosePopJsonObject = JsonObject()
        mClosePopJsonObject.addProperty("uid", SharedPreferencesUtils.getUid(activity))
        mClosePopJsonObject.addProperty("exe_guid", activity.exeGuid)
        mClosePopJsonObject.addProperty("loss_power", activity.errorNumber1)
        mClosePopJsonObject.addProperty("check_flag", "N")
        mClosePopJsonObject.add("question_data", activity.jsArray)
        mClosePopJsonObject.addProperty("timer", "111111")
        // The whole JSON object is sent as text under the single key param.
        var map = hashMapOf(Pair<String, String>("param", mClosePopJsonObject.toString()))
        // No loading dialog is shown here. The reply goes to AnswerActivityCloseCallback, which
        // finishes the activity on error as well as on success.
        OkHttpManagerKt.postAsync1NoDialog(activity,Constant.postAddUserQuestionRecord,map,
            AnswerActivityCloseCallback(activity))
    }

}
