/*
 * When the exit dialog is confirmed, this sends the current AnswerThreeActivity answer state to
 * the record endpoint. AnswerThreeActivityCloseCallback is left to close the screen.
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
class AnswerThreeActivityClosePopCallBack(activity: AnswerThreeActivity) :  AnswerCloseWindow.ClosePopCallBack(){
    private var activity: AnswerThreeActivity = activity

    override fun callBack(id: String) {
        // Values come from shared preferences (uid) and from the activity (exe_guid, errorNumber1,
        // jsArray) at confirm time. Any of them that is null becomes JSON null, and the key is
        // still sent.
        val mClosePopJsonObject = JsonObject()
        mClosePopJsonObject.addProperty("uid", SharedPreferencesUtils.getUid(activity))
        mClosePopJsonObject.addProperty("exe_guid", activity.exeGuid)
        mClosePopJsonObject.addProperty("loss_power", activity.errorNumber1)
        mClosePopJsonObject.addProperty("check_flag", "N")
        mClosePopJsonObject.add("question_data", activity.jsArray)
        mClosePopJsonObject.addProperty("timer", "111111")
        // The finished JSON object is sent as text under the single key param.
        var map = hashMapOf(Pair<String, String>("param", mClosePopJsonObject.toString()))
        // This uses the no-dialog post. AnswerThreeActivityCloseCallback finishes the activity
        // after either an error or a response.
        OkHttpManagerKt.postAsync1NoDialog(activity,Constant.postAddUserQuestionRecord,map,
            AnswerThreeActivityCloseCallback(activity))
    }

}
