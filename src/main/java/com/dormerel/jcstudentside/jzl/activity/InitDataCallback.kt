/*
 * Turns a downloaded QuestionBean into ordered item lists for an answering screen, passes them on
 * by Intent and closes the loading screen. On success, onResponse picks a layout. If either flag
 * equals "Y" it builds a promotion or challenge run. Otherwise it builds one of five layouts
 * chosen by unit, and does nothing when level is "999999". Each layout appends DataHandleTools
 * results to LoadActivity's shared data, dataError and dataRight lists in a fixed order, then
 * sends those lists, level, row_id and exe_guid to one of the Answer activities. On failure,
 * onError only shows a toast and the loading screen stays open.
 */
package com.dormerel.jcstudentside.jzl.activity

import android.content.Intent

import com.dormerel.jcstudentside.jzl.DataHandleTools
import com.dormerel.jcstudentside.jzl.bean.QuestionBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.http.ResultCallback

import java.io.Serializable

import okhttp3.Request

/**
 * Holds the request's context. The two flags select the promotion/challenge layout and unit
 * selects among the normal ones. level gates the normal layouts and, with rowId, is forwarded as
 * an extra. activity owns the three lists and is the Context that starts the next screen. Any
 * String parameter may be null: a null flag never equals "Y", and a null level differs from
 * "999999", so it still reaches the unit switch.
 */
class InitDataCallback(private val promotionFlag: String?, private val challengeFlag: String?,private val activity: LoadActivity,
private val level:String?,private val rowId:String?,private val unit:String?): ResultCallback<QuestionBean>() {
    /**
     * Only a short toast is shown. No list is touched and no screen is started, so the user stays
     * on LoadActivity.
     */
    override fun onError(request: Request, exception: Exception) {
        ToastUtil.showShortToast("服务器错误")
    }
    /**
     * Every layout indexes question_data and each group list directly. A response with fewer
     * entries than a layout reads throws IndexOutOfBoundsException before any Intent is sent,
     * leaving the lists partly filled. The adds only append and nothing here clears data,
     * dataError or dataRight, so they must be empty when this runs for the item order below to
     * hold.
     */
    override fun onResponse(response: QuestionBean) {
        // This is checked before level and unit, so a "Y" in either flag overrides every unit
        // layout. Both flags set to "Y" behaves the same as one.
        if (promotionFlag=="Y"|| challengeFlag=="Y"){
            // addAll inserts however many items DataHandleTools builds from review_question_data,
            // so the position of every later item shifts by that count. If it returns an empty
            // list, the yin_data item below comes first.
            activity.data.addAll(DataHandleTools.addReviewQuestion(response.rv.review_question_data))
            activity.data.add(DataHandleTools.getDataForXXLLevel7ToFive(response.rv.yin_data))
            // Single items take the first element of one group of one question_data entry, here
            // entry 0's chlx group1. This branch reads up to entry 2, so the response needs at
            // least three question_data entries.
            activity.data.add(DataHandleTools.getDataForCHLXLevel1(response.rv.question_data[0].question_data.chlx.chlx.group1[0]))
            // This is entry 0's llk group1 item. Later in the run, llk is read from group2 and
            // group3 of entry 0, and finally group1 of entry 2.
            activity.data.add(DataHandleTools.getDataForLLKLevel1(response.rv.question_data[0].question_data.llk.llk.group1[0]))
            // A second variable-length block, built from error_question_data, comes after the
            // review block and three single items and ahead of the eighteen single items that
            // follow.
            activity.data.addAll(DataHandleTools.addErrorQuestion1(response.rv.error_question_data))
            activity.data.add(DataHandleTools.getDataForXXLLevel3ToFive(response.rv.yin_data))
            activity.data.add(DataHandleTools.getDataForCHLXLevel2(response.rv.question_data[0].question_data.chlx.chlx.group2[0]))
            activity.data.add(DataHandleTools.getDataForLLKLevel2(response.rv.question_data[0].question_data.llk.llk.group2[0]))
            // The same builder runs on entries 0, 1 and 2 in a row. This triple pattern is used
            // for ping group5 here, group6 on entries 0 and 1 next, and later for pian group5 and
            // a pair of pian group4 items.
            activity.data.add(DataHandleTools.getDataForNormalLevel5(response.rv.question_data[0].question_data.normal.ping.group5[0]))
            activity.data.add(DataHandleTools.getDataForNormalLevel5(response.rv.question_data[1].question_data.normal.ping.group5[0]))
            activity.data.add(DataHandleTools.getDataForNormalLevel5(response.rv.question_data[2].question_data.normal.ping.group5[0]))
            activity.data.add(DataHandleTools.getDataForNormalLevel6(response.rv.question_data[0].question_data.normal.ping.group6[0]))
            activity.data.add(DataHandleTools.getDataForNormalLevel6(response.rv.question_data[1].question_data.normal.ping.group6[0]))
            activity.data.add(DataHandleTools.getDataForXXLLevel4ToFive(response.rv.yin_data))
            activity.data.add(DataHandleTools.getDataForCHLXLevel2(response.rv.question_data[1].question_data.chlx.chlx.group2[0]))
            activity.data.add(DataHandleTools.getDataForLLKLevel3(response.rv.question_data[0].question_data.llk.llk.group3[0]))
            activity.data.add(DataHandleTools.getDataForNormalLevel5Pian(response.rv.question_data[0].question_data.normal.pian.group5[0]))
            activity.data.add(DataHandleTools.getDataForNormalLevel5Pian(response.rv.question_data[1].question_data.normal.pian.group5[0]))
            activity.data.add(DataHandleTools.getDataForNormalLevel5Pian(response.rv.question_data[2].question_data.normal.pian.group5[0]))
            activity.data.add(DataHandleTools.getDataForNormalLevel4Pian(response.rv.question_data[0].question_data.normal.pian.group4[0]))
            activity.data.add(DataHandleTools.getDataForNormalLevel4Pian(response.rv.question_data[1].question_data.normal.pian.group4[0]))
            activity.data.add(DataHandleTools.getDataForXXLLevel8ToFive(response.rv.yin_data))
            // The final item reads entry 2's llk group1, whereas the earlier group1 read uses
            // entry 0. In all, this branch holds the two variable blocks plus 21 single items.
            activity.data.add(DataHandleTools.getDataForLLKLevel1(response.rv.question_data[2].question_data.llk.llk.group1[0]))

            // AnswerFourActivity is the target only for the flag branch. The unit layouts go to
            // AnswerActivity, AnswerTwoActivity or one of the two AnswerThree activities.
            val intent = Intent(activity, AnswerFourActivity::class.java)
            // The as Serializable cast succeeds only if the list's runtime class implements
            // Serializable; otherwise it throws ClassCastException before startActivity is
            // reached.
            intent.putExtra("data", activity.data as Serializable)
            // This branch adds nothing to dataError or dataRight, so these extras carry whatever
            // the lists already hold when the callback runs.
            intent.putExtra("dataError", activity.dataError as Serializable)
            intent.putExtra("dataRight", activity.dataRight as Serializable)
            // level and row_id are forwarded unchanged from the constructor and may be null.
            intent.putExtra("level", level)
            intent.putExtra("row_id", rowId)
            // exe_guid comes from the response rather than the constructor, and every branch
            // forwards it under this same key.
            intent.putExtra("exe_guid",response.rv.exe_guid)
            activity.startActivity(intent)
            // Finishing right after startActivity removes LoadActivity from the back stack, so
            // backing out of the answer screen does not return to the loader.
            activity.finish()
        }
        else if (level != "999999") {
            // Only "1" through "5" have a case. Any other unit, including null, falls through the
            // when with no else branch, so nothing is added and no screen is started. Units 1 to 4
            // each build 15 data items and differ in the builders used, the sizes of dataError and
            // dataRight, and the target activity.
            when (unit) {
                "1" -> {
                    //初始化data集合
                    activity.data.add(DataHandleTools.getDataForNormalLevel1(response.rv.question_data[0].question_data.normal.ping.group1[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel1(response.rv.question_data[1].question_data.normal.ping.group1[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel1(response.rv.question_data[2].question_data.normal.ping.group1[0]))
                    // Unit 1 opens with ping group1 and then ping group3 for entries 0 to 2. These
                    // six items come before the first chlx and yin_data items.
                    activity.data.add(DataHandleTools.getDataForNormalLevel3(response.rv.question_data[0].question_data.normal.ping.group3[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel3(response.rv.question_data[1].question_data.normal.ping.group3[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel3(response.rv.question_data[2].question_data.normal.ping.group3[0]))
                    activity.data.add(DataHandleTools.getDataForCHLXLevel1(response.rv.question_data[0].question_data.chlx.chlx.group1[0]))
                    // yin_data is passed whole rather than indexed, so this item does not depend
                    // on how many question_data entries exist.
                    activity.data.add(DataHandleTools.getDataForXXLLevel1(response.rv.yin_data))
                    activity.data.add(DataHandleTools.getDataForNormalLevel5(response.rv.question_data[0].question_data.normal.ping.group5[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel5(response.rv.question_data[1].question_data.normal.ping.group5[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel5(response.rv.question_data[2].question_data.normal.ping.group5[0]))
                    activity.data.add(DataHandleTools.getDataForCHLXLevel1(response.rv.question_data[1].question_data.chlx.chlx.group1[0]))
                    activity.data.add(DataHandleTools.getDataForCHLXLevel2(response.rv.question_data[1].question_data.chlx.chlx.group2[0]))
                    activity.data.add(DataHandleTools.getDataForXXLLevel3(response.rv.yin_data))
                    // Every unit 1 to 4 layout ends data with entry 0's llk group1 item, so that
                    // call sits at index 14 of the 15.
                    activity.data.add(DataHandleTools.getDataForLLKLevel1(response.rv.question_data[0].question_data.llk.llk.group1[0]))

                    // dataError repeats the three group1 items that open data, then adds ping
                    // group2 for entries 0 to 2, six entries in all. Unit 1's data never uses
                    // group2.
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel1(response.rv.question_data[0].question_data.normal.ping.group1[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel1(response.rv.question_data[1].question_data.normal.ping.group1[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel1(response.rv.question_data[2].question_data.normal.ping.group1[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel2(response.rv.question_data[0].question_data.normal.ping.group2[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel2(response.rv.question_data[1].question_data.normal.ping.group2[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel2(response.rv.question_data[2].question_data.normal.ping.group2[0]))
                    //展示正确答案
                    activity.dataRight.add(DataHandleTools.getDataForNormalLevel6(response.rv.question_data[0].question_data.normal.ping.group6[0]))
                    // With the lines above and below, dataRight holds three group6 items, one per
                    // entry, none of which appear in unit 1's data.
                    activity.dataRight.add(DataHandleTools.getDataForNormalLevel6(response.rv.question_data[1].question_data.normal.ping.group6[0]))
                    activity.dataRight.add(DataHandleTools.getDataForNormalLevel6(response.rv.question_data[2].question_data.normal.ping.group6[0]))


                    // Units 1 and 2 both go to AnswerActivity and are the only layouts that also
                    // send a yinData extra.
                    val intent = Intent(activity, AnswerActivity::class.java)
                    intent.putExtra("data", activity.data as Serializable)
                    intent.putExtra("dataError", activity.dataError  as Serializable)
                    intent.putExtra("dataRight", activity.dataRight  as Serializable)
                    intent.putExtra("level", level)
                    intent.putExtra("exe_guid",response.rv.exe_guid)
                    // addYinData builds a separate value from the whole yin_data, and its result
                    // must also pass the Serializable cast.
                    intent.putExtra("yinData",DataHandleTools.addYinData(response.rv.yin_data) as Serializable)
                    intent.putExtra("row_id", rowId)
                    activity.startActivity(intent)
                    activity.finish()
                }
                "2" -> {
                    // Unit 2 matches unit 1 item for item except in three places. Entry 2's first
                    // item comes from ping group2 instead of group1, the second XXL builder is
                    // Level3ToFive instead of Level3, and dataRight gets a fourth item.
                    activity.data.add(DataHandleTools.getDataForNormalLevel1(response.rv.question_data[0].question_data.normal.ping.group1[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel1(response.rv.question_data[1].question_data.normal.ping.group1[0]))
                    // Because of this swap, entry 2's group2 item appears in both data and
                    // dataError for unit 2.
                    activity.data.add(DataHandleTools.getDataForNormalLevel2(response.rv.question_data[2].question_data.normal.ping.group2[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel3(response.rv.question_data[0].question_data.normal.ping.group3[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel3(response.rv.question_data[1].question_data.normal.ping.group3[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel3(response.rv.question_data[2].question_data.normal.ping.group3[0]))
                    activity.data.add(DataHandleTools.getDataForCHLXLevel1(response.rv.question_data[0].question_data.chlx.chlx.group1[0]))
                    activity.data.add(DataHandleTools.getDataForXXLLevel1(response.rv.yin_data))
                    activity.data.add(DataHandleTools.getDataForNormalLevel5(response.rv.question_data[0].question_data.normal.ping.group5[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel5(response.rv.question_data[1].question_data.normal.ping.group5[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel5(response.rv.question_data[2].question_data.normal.ping.group5[0]))
                    activity.data.add(DataHandleTools.getDataForCHLXLevel1(response.rv.question_data[1].question_data.chlx.chlx.group1[0]))
                    activity.data.add(DataHandleTools.getDataForCHLXLevel2(response.rv.question_data[1].question_data.chlx.chlx.group2[0]))
                    activity.data.add(DataHandleTools.getDataForXXLLevel3ToFive(response.rv.yin_data))
                    activity.data.add(DataHandleTools.getDataForLLKLevel1(response.rv.question_data[0].question_data.llk.llk.group1[0]))

                    activity.dataError.add(DataHandleTools.getDataForNormalLevel1(response.rv.question_data[0].question_data.normal.ping.group1[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel1(response.rv.question_data[1].question_data.normal.ping.group1[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel1(response.rv.question_data[2].question_data.normal.ping.group1[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel2(response.rv.question_data[0].question_data.normal.ping.group2[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel2(response.rv.question_data[1].question_data.normal.ping.group2[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel2(response.rv.question_data[2].question_data.normal.ping.group2[0]))
                    //展示正确答案
                    activity.dataRight.add(DataHandleTools.getDataForNormalLevel6(response.rv.question_data[0].question_data.normal.ping.group6[0]))
                    activity.dataRight.add(DataHandleTools.getDataForNormalLevel6(response.rv.question_data[1].question_data.normal.ping.group6[0]))
                    activity.dataRight.add(DataHandleTools.getDataForNormalLevel6(response.rv.question_data[2].question_data.normal.ping.group6[0]))
                    // This yin_data item makes dataRight four entries long: three group6 items
                    // followed by the Level7ToFive result.
                    activity.dataRight.add(DataHandleTools.getDataForXXLLevel7ToFive(response.rv.yin_data))


                    val intent = Intent(activity, AnswerActivity::class.java)
                    intent.putExtra("data", activity.data as Serializable)
                    intent.putExtra("dataError", activity.dataError  as Serializable)
                    intent.putExtra("dataRight", activity.dataRight  as Serializable)
                    intent.putExtra("level", level)
                    intent.putExtra("exe_guid",response.rv.exe_guid)
                    intent.putExtra("row_id", rowId)
                    // The extras match unit 1. Only the order of the put calls differs, which has
                    // no effect because extras are looked up by key.
                    intent.putExtra("yinData",DataHandleTools.addYinData(response.rv.yin_data) as Serializable)
                    activity.startActivity(intent)
                    activity.finish()
                }
                "3" -> {
                    // Unit 3 switches from ping to pian groups. It reads pian group1 and group5
                    // for entries 0 to 2, then a chlx item, a yin_data item and pian group4 for
                    // entries 0 to 2. Its later chlx reads use entry 2 rather than entry 1 as
                    // units 1 and 2 do.
                    activity.data.add(DataHandleTools.getDataForNormalLevel1Pian(response.rv.question_data[0].question_data.normal.pian.group1[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel1Pian(response.rv.question_data[1].question_data.normal.pian.group1[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel1Pian(response.rv.question_data[2].question_data.normal.pian.group1[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel5Pian(response.rv.question_data[0].question_data.normal.pian.group5[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel5Pian(response.rv.question_data[1].question_data.normal.pian.group5[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel5Pian(response.rv.question_data[2].question_data.normal.pian.group5[0]))
                    activity.data.add(DataHandleTools.getDataForCHLXLevel1(response.rv.question_data[0].question_data.chlx.chlx.group1[0]))
                    // Level3ToFive is used twice in unit 3, here and just before the final llk
                    // item, so those two entries come from identical calls on the same yin_data.
                    activity.data.add(DataHandleTools.getDataForXXLLevel3ToFive(response.rv.yin_data))
                    activity.data.add(DataHandleTools.getDataForNormalLevel4Pian(response.rv.question_data[0].question_data.normal.pian.group4[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel4Pian(response.rv.question_data[1].question_data.normal.pian.group4[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel4Pian(response.rv.question_data[2].question_data.normal.pian.group4[0]))
                    activity.data.add(DataHandleTools.getDataForCHLXLevel1(response.rv.question_data[2].question_data.chlx.chlx.group1[0]))
                    activity.data.add(DataHandleTools.getDataForCHLXLevel2(response.rv.question_data[2].question_data.chlx.chlx.group2[0]))
                    activity.data.add(DataHandleTools.getDataForXXLLevel3ToFive(response.rv.yin_data))
                    activity.data.add(DataHandleTools.getDataForLLKLevel1(response.rv.question_data[0].question_data.llk.llk.group1[0]))

                    // dataError has nine entries: pian group3, then group2, then group1, each for
                    // entries 0 to 2. The group1 triple repeats the three items that open data.
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel3Pian(response.rv.question_data[0].question_data.normal.pian.group3[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel3Pian(response.rv.question_data[1].question_data.normal.pian.group3[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel3Pian(response.rv.question_data[2].question_data.normal.pian.group3[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel2Pian(response.rv.question_data[0].question_data.normal.pian.group2[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel2Pian(response.rv.question_data[1].question_data.normal.pian.group2[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel2Pian(response.rv.question_data[2].question_data.normal.pian.group2[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel1Pian(response.rv.question_data[0].question_data.normal.pian.group1[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel1Pian(response.rv.question_data[1].question_data.normal.pian.group1[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel1Pian(response.rv.question_data[2].question_data.normal.pian.group1[0]))
                    //展示正确答案
                    activity.dataRight.add(DataHandleTools.getDataForNormalLevel3Pian(response.rv.question_data[0].question_data.normal.pian.group3[0]))
                    // With the lines above and below, dataRight repeats the three group3 calls
                    // that begin dataError, so each of those items sits in both lists.
                    activity.dataRight.add(DataHandleTools.getDataForNormalLevel3Pian(response.rv.question_data[1].question_data.normal.pian.group3[0]))
                    activity.dataRight.add(DataHandleTools.getDataForNormalLevel3Pian(response.rv.question_data[2].question_data.normal.pian.group3[0]))

                    // Units 3 and 4 go to AnswerTwoActivity and send no yinData extra.
                    val intent = Intent(activity, AnswerTwoActivity::class.java)
                    intent.putExtra("data", activity.data as Serializable)
                    intent.putExtra("dataError", activity.dataError  as Serializable)
                    intent.putExtra("dataRight", activity.dataRight  as Serializable)
                    intent.putExtra("level", level)
                    intent.putExtra("row_id", rowId)
                    intent.putExtra("exe_guid",response.rv.exe_guid)
                    activity.startActivity(intent)
                    activity.finish()

                }
                "4" -> {
                    // Unit 4 is unit 3 with three changes. Entry 2's first item comes from pian
                    // group3 instead of group1, the first XXL builder is Level4ToFive instead of
                    // Level3ToFive, and dataRight gains a Level8ToFive item as its fourth entry.
                    activity.data.add(DataHandleTools.getDataForNormalLevel1Pian(response.rv.question_data[0].question_data.normal.pian.group1[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel1Pian(response.rv.question_data[1].question_data.normal.pian.group1[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel3Pian(response.rv.question_data[2].question_data.normal.pian.group3[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel5Pian(response.rv.question_data[0].question_data.normal.pian.group5[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel5Pian(response.rv.question_data[1].question_data.normal.pian.group5[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel5Pian(response.rv.question_data[2].question_data.normal.pian.group5[0]))
                    activity.data.add(DataHandleTools.getDataForCHLXLevel1(response.rv.question_data[0].question_data.chlx.chlx.group1[0]))
                    activity.data.add(DataHandleTools.getDataForXXLLevel4ToFive(response.rv.yin_data))
                    activity.data.add(DataHandleTools.getDataForNormalLevel4Pian(response.rv.question_data[0].question_data.normal.pian.group4[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel4Pian(response.rv.question_data[1].question_data.normal.pian.group4[0]))
                    activity.data.add(DataHandleTools.getDataForNormalLevel4Pian(response.rv.question_data[2].question_data.normal.pian.group4[0]))
                    activity.data.add(DataHandleTools.getDataForCHLXLevel1(response.rv.question_data[2].question_data.chlx.chlx.group1[0]))
                    activity.data.add(DataHandleTools.getDataForCHLXLevel2(response.rv.question_data[2].question_data.chlx.chlx.group2[0]))
                    activity.data.add(DataHandleTools.getDataForXXLLevel3ToFive(response.rv.yin_data))
                    activity.data.add(DataHandleTools.getDataForLLKLevel1(response.rv.question_data[0].question_data.llk.llk.group1[0]))

                    activity.dataError.add(DataHandleTools.getDataForNormalLevel3Pian(response.rv.question_data[0].question_data.normal.pian.group3[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel3Pian(response.rv.question_data[1].question_data.normal.pian.group3[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel3Pian(response.rv.question_data[2].question_data.normal.pian.group3[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel2Pian(response.rv.question_data[0].question_data.normal.pian.group2[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel2Pian(response.rv.question_data[1].question_data.normal.pian.group2[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel2Pian(response.rv.question_data[2].question_data.normal.pian.group2[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel1Pian(response.rv.question_data[0].question_data.normal.pian.group1[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel1Pian(response.rv.question_data[1].question_data.normal.pian.group1[0]))
                    activity.dataError.add(DataHandleTools.getDataForNormalLevel1Pian(response.rv.question_data[2].question_data.normal.pian.group1[0]))
                    //展示正确答案
                    activity.dataRight.add(DataHandleTools.getDataForNormalLevel3Pian(response.rv.question_data[0].question_data.normal.pian.group3[0]))
                    activity.dataRight.add(DataHandleTools.getDataForNormalLevel3Pian(response.rv.question_data[1].question_data.normal.pian.group3[0]))
                    activity.dataRight.add(DataHandleTools.getDataForNormalLevel3Pian(response.rv.question_data[2].question_data.normal.pian.group3[0]))
                    activity.dataRight.add(DataHandleTools.getDataForXXLLevel8ToFive(response.rv.yin_data))

                    val intent = Intent(activity, AnswerTwoActivity::class.java)
                    intent.putExtra("data", activity.data as Serializable)
                    intent.putExtra("dataError", activity.dataError  as Serializable)
                    intent.putExtra("dataRight", activity.dataRight  as Serializable)
                    intent.putExtra("row_id", rowId)
                    intent.putExtra("level", level)
                    intent.putExtra("exe_guid", response.rv.exe_guid)
                    activity.startActivity(intent)
                    activity.finish()

                }
                "5" -> {
                    // The size test splits unit 5 in two. Three or fewer question_data entries
                    // take the branch that reads indices 0 to 2 and targets AnswerThreeActivity2,
                    // which needs exactly three entries. More entries take the branch that reads
                    // indices 0 to 4 and targets AnswerThreeActivity, which needs at least five.
                    // With 5 entries, 5 <= 3 is false, so the else branch runs.
                    if (response.rv.question_data.size<=3){
                        // Each of the four pinG_PIAN groups, group1 to group4, is read for all three
                        // entries. A yin_data entry follows each of the first three groups, giving
                        // 12 + 3 = 15 entries.
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian(response.rv.question_data[0].question_data.normal.pinG_PIAN.group1[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian(response.rv.question_data[1].question_data.normal.pinG_PIAN.group1[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian(response.rv.question_data[2].question_data.normal.pinG_PIAN.group1[0]))
                        // The three XXL builders placed between the groups are Level5ToFive,
                        // Level6ToFive and Level7ToFive, in that order, and the large branch
                        // places the same three calls in the same positions.
                        activity.data.add(DataHandleTools.getDataForXXLLevel5ToFive(response.rv.yin_data))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian2(response.rv.question_data[0].question_data.normal.pinG_PIAN.group2[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian2(response.rv.question_data[1].question_data.normal.pinG_PIAN.group2[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian2(response.rv.question_data[2].question_data.normal.pinG_PIAN.group2[0]))
                        activity.data.add(DataHandleTools.getDataForXXLLevel6ToFive(response.rv.yin_data))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian3(response.rv.question_data[0].question_data.normal.pinG_PIAN.group3[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian3(response.rv.question_data[1].question_data.normal.pinG_PIAN.group3[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian3(response.rv.question_data[2].question_data.normal.pinG_PIAN.group3[0]))
                        activity.data.add(DataHandleTools.getDataForXXLLevel7ToFive(response.rv.yin_data))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian4(response.rv.question_data[0].question_data.normal.pinG_PIAN.group4[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian4(response.rv.question_data[1].question_data.normal.pinG_PIAN.group4[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian4(response.rv.question_data[2].question_data.normal.pinG_PIAN.group4[0]))

                        // dataError holds only the group1 items, one per question_data entry, the
                        // same items that open data.
                        activity.dataError.add(DataHandleTools.getDataForNormalLevel1Piing_Pian(response.rv.question_data[0].question_data.normal.pinG_PIAN.group1[0]))
                        activity.dataError.add(DataHandleTools.getDataForNormalLevel1Piing_Pian(response.rv.question_data[1].question_data.normal.pinG_PIAN.group1[0]))
                        activity.dataError.add(DataHandleTools.getDataForNormalLevel1Piing_Pian(response.rv.question_data[2].question_data.normal.pinG_PIAN.group1[0]))
                        //展示正确答案
                        activity.dataRight.add(DataHandleTools.getDataForLLKLevel3(response.rv.question_data[0].question_data.llk.llk.group3[0]))
                        // dataRight here takes no pinG_PIAN items. It holds entry 0's llk group3
                        // above, this Level8ToFive yin_data item, and entry 0's llk group4 below,
                        // for three entries; the large branch builds the same three.
                        activity.dataRight.add(DataHandleTools.getDataForXXLLevel8ToFive(response.rv.yin_data))
                        activity.dataRight.add(DataHandleTools.getDataForLLKLevel4(response.rv.question_data[0].question_data.llk.llk.group4[0]))

                        // Only the small unit 5 branch targets AnswerThreeActivity2, and neither
                        // unit 5 branch sends a yinData extra.
                        val intent = Intent(activity, AnswerThreeActivity2::class.java)
                        intent.putExtra("data", activity.data as Serializable)
                        intent.putExtra("dataError", activity.dataError  as Serializable)
                        intent.putExtra("dataRight", activity.dataRight  as Serializable)
                        intent.putExtra("level", level)
                        intent.putExtra("exe_guid", response.rv.exe_guid)
                        intent.putExtra("row_id", rowId)
                        activity.startActivity(intent)
                        activity.finish()
                    }else{
                        // This follows the small branch's layout with five entries per group. Four
                        // groups of 5 plus 3 yin_data items gives 23 data entries. Index 4 must
                        // exist, so the response needs at least five question_data entries.
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian(response.rv.question_data[0].question_data.normal.pinG_PIAN.group1[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian(response.rv.question_data[1].question_data.normal.pinG_PIAN.group1[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian(response.rv.question_data[2].question_data.normal.pinG_PIAN.group1[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian(response.rv.question_data[3].question_data.normal.pinG_PIAN.group1[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian(response.rv.question_data[4].question_data.normal.pinG_PIAN.group1[0]))
                        activity.data.add(DataHandleTools.getDataForXXLLevel5ToFive(response.rv.yin_data))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian2(response.rv.question_data[0].question_data.normal.pinG_PIAN.group2[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian2(response.rv.question_data[1].question_data.normal.pinG_PIAN.group2[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian2(response.rv.question_data[2].question_data.normal.pinG_PIAN.group2[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian2(response.rv.question_data[3].question_data.normal.pinG_PIAN.group2[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian2(response.rv.question_data[4].question_data.normal.pinG_PIAN.group2[0]))
                        activity.data.add(DataHandleTools.getDataForXXLLevel6ToFive(response.rv.yin_data))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian3(response.rv.question_data[0].question_data.normal.pinG_PIAN.group3[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian3(response.rv.question_data[1].question_data.normal.pinG_PIAN.group3[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian3(response.rv.question_data[2].question_data.normal.pinG_PIAN.group3[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian3(response.rv.question_data[3].question_data.normal.pinG_PIAN.group3[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian3(response.rv.question_data[4].question_data.normal.pinG_PIAN.group3[0]))
                        activity.data.add(DataHandleTools.getDataForXXLLevel7ToFive(response.rv.yin_data))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian4(response.rv.question_data[0].question_data.normal.pinG_PIAN.group4[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian4(response.rv.question_data[1].question_data.normal.pinG_PIAN.group4[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian4(response.rv.question_data[2].question_data.normal.pinG_PIAN.group4[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian4(response.rv.question_data[3].question_data.normal.pinG_PIAN.group4[0]))
                        activity.data.add(DataHandleTools.getDataForNormalLevel1Piing_Pian4(response.rv.question_data[4].question_data.normal.pinG_PIAN.group4[0]))

                        // One group1 item per question_data entry, giving 5 entries.
                        activity.dataError.add(DataHandleTools.getDataForNormalLevel1Piing_Pian(response.rv.question_data[0].question_data.normal.pinG_PIAN.group1[0]))
                        activity.dataError.add(DataHandleTools.getDataForNormalLevel1Piing_Pian(response.rv.question_data[1].question_data.normal.pinG_PIAN.group1[0]))
                        activity.dataError.add(DataHandleTools.getDataForNormalLevel1Piing_Pian(response.rv.question_data[2].question_data.normal.pinG_PIAN.group1[0]))
                        activity.dataError.add(DataHandleTools.getDataForNormalLevel1Piing_Pian(response.rv.question_data[3].question_data.normal.pinG_PIAN.group1[0]))
                        activity.dataError.add(DataHandleTools.getDataForNormalLevel1Piing_Pian(response.rv.question_data[4].question_data.normal.pinG_PIAN.group1[0]))
                        //展示正确答案
                        activity.dataRight.add(DataHandleTools.getDataForLLKLevel3(response.rv.question_data[0].question_data.llk.llk.group3[0]))
                        activity.dataRight.add(DataHandleTools.getDataForXXLLevel8ToFive(response.rv.yin_data))
                        activity.dataRight.add(DataHandleTools.getDataForLLKLevel4(response.rv.question_data[0].question_data.llk.llk.group4[0]))

                        // The large branch targets AnswerThreeActivity, using the same extra keys
                        // as every other branch, so each receiving screen reads the lists under
                        // data, dataError and dataRight.
                        val intent = Intent(activity, AnswerThreeActivity::class.java)
                        intent.putExtra("data", activity.data as Serializable)
                        intent.putExtra("dataError", activity.dataError  as Serializable)
                        intent.putExtra("dataRight", activity.dataRight  as Serializable)
                        intent.putExtra("level", level)
                        intent.putExtra("exe_guid", response.rv.exe_guid)
                        intent.putExtra("row_id", rowId)
                        activity.startActivity(intent)
                        activity.finish()

                    }
                }
            }
        }
    }
}
