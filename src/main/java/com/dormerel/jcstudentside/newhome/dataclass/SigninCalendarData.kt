/*
 * Gson model for a sign-in calendar response: two server fields, plus the ResultData string list
 * mapped onto resultData.
 */
package com.dormerel.jcstudentside.newhome.dataclass

import com.google.gson.annotations.SerializedName

data class SigninCalendarData(
    var ServerTime: Int,
    var ServerNo: Int,
    @SerializedName("ResultData") var resultData: MutableList<String>
)
