/*
 * Mirrors the sign-in answer; its two values sit at resultData.baseData, inside the nested
 * ResultData and BaseData classes.
 */
package com.dormerel.jcstudentside.newhome.dataclass

import com.google.gson.annotations.SerializedName

/**
 * The user's sign-in summary (getUserSigninInfo): total days signed and whether today is signed.
 */
data class SignBean(
    var ServerTime: Int,
    var ServerNo: Int,
    @SerializedName("ResultData") var resultData: ResultData
) {
    data class ResultData(var baseData: BaseData)
    data class BaseData(var totalSigninDays: Int, var hasSignedToday: Boolean)
}
