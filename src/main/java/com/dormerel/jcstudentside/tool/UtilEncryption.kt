/*
 * Builds the parameter map for signed API requests, which carries the JSON params, a Unix-seconds
 * timestamp, the device value and an MD5 signature over url, time, guid, params and a key part.
 * When getToken returns "0", encryption signs with a fixed guid, the code "demoorg" and a constant
 * suffix. Otherwise it uses the stored uid, code and token, and adds six token characters to the
 * signature, picked by a position table that the token itself selects. encryption1 does only the
 * token path, taking params as a ready string.
 */
package com.dormerel.jcstudentside.tool

import android.content.Context
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.base.Constant

object UtilEncryption {
    fun encryption(url:String, js:JsonObject, context:Context): Map<String,String> {
        // Seconds, not millis; the same value is hashed and sent as "time", so both always agree.
        var mGMTime = System.currentTimeMillis()/1000
        if (SharedPreferencesUtils.getToken(context)=="0"){
            // js is turned into text by its toString, the same text sent as "param", so hash and
            // payload share one serialization.
            var signatures=MD5.md5(url + mGMTime + "99999999999999999999999999999999" +js + "SIGNING_SALT_PLACEHOLDER")
            var map=HashMap<String,String>()
            map.put("version", "2")
            map.put("guid", "99999999999999999999999999999999")
            map.put("code", "demoorg")
            map.put("signatures", signatures)
            map.put("param", js.toString())
            map.put("time", "" + mGMTime)
            map.put("device",  Constant.device)
            return map
        }else {
            var token=SharedPreferencesUtils.getToken(context)
            var code=SharedPreferencesUtils.getCode(context)
            // Each row lists six character positions within the token; the largest is 31, so the
            // token needs at least 32 characters or substring throws
            // StringIndexOutOfBoundsException.
            var crested_ibis = arrayOf(
                arrayOf(11, 4, 1, 17, 22, 29), arrayOf(2, 12, 19, 23, 30, 31), arrayOf(4, 12, 8, 1, 5, 10),
                arrayOf(
                    6,
                    16,
                    31,
                    15,
                    12,
                    18
                ), arrayOf(8, 20, 12, 18, 22, 20), arrayOf(10, 24, 17, 27, 1, 23), arrayOf(12, 28, 13, 19, 20, 21),
                arrayOf(14, 0, 20, 29, 18, 20)
            )

            // 토큰의 2, 5, 8번째 문자를 16진수로 읽어 8로 나눈 나머지로 위치 표를 선택
            var digitPositions = arrayOf("2", "5", "8")
            var tableIndex = ""
            for (item in digitPositions) {
                tableIndex += token.substring(item.toInt(), item.toInt() + 1)
            }
            // Example: characters "a","3","f" give "a3f", read as hex 2623; 2623 % 8 = 7 picks the
            // last row (14, 0, 20, 29, 18, 20). A non-hex character throws NumberFormatException.
            tableIndex = tableIndex.toInt(16).toString()
            tableIndex = (tableIndex.toLong() % 8).toString()
            var crested_ibis_y = ""
            // Positions may repeat (row 4 uses 20 twice), so one token character can appear twice
            // in crested_ibis_y.
            for (item in crested_ibis[tableIndex.toInt()]) {
                crested_ibis_y += token.substring(item, item + 1)
            }
            // Concatenation order fixes the hash: reordering or adding a part changes every
            // signature.
            var signatures=MD5.md5(url + mGMTime + SharedPreferencesUtils.getUid(context)+ js + crested_ibis_y + code)
            var map=HashMap<String,String>()
            map.put("version", "2")
            map.put("guid", SharedPreferencesUtils.getUid(context))
            map.put("code", code)
            map.put("signatures", signatures)
            map.put("param", js.toString())
            map.put("time", "" + mGMTime)
            map.put("device",  Constant.device)
            // Only this branch sends the raw token alongside the signature derived from it.
            map.put("crested_ibis_token",token)
            MyLog.d("MyLogTagMessage1",SharedPreferencesUtils.getUid(context))
            MyLog.d("MyLogTagMessage2",code)
            MyLog.d("MyLogTagMessage3",url)
            MyLog.d("MyLogTagMessage4",signatures)
            MyLog.d("MyLogTagMessage5",js.toString())
            MyLog.d("MyLogTagMessage6", "" + mGMTime)
            return map
        }
    }
    fun encryption1(url:String, js:String, context:Context): Map<String,String> {
        var mGMTime = System.currentTimeMillis()/1000
        var token=SharedPreferencesUtils.getToken(context)
        var code=SharedPreferencesUtils.getCode(context)
        var crested_ibis = arrayOf(
            arrayOf(11, 4, 1, 17, 22, 29), arrayOf(2, 12, 19, 23, 30, 31), arrayOf(4, 12, 8, 1, 5, 10),
            arrayOf(
                6,
                16,
                31,
                15,
                12,
                18
            ), arrayOf(8, 20, 12, 18, 22, 20), arrayOf(10, 24, 17, 27, 1, 23), arrayOf(12, 28, 13, 19, 20, 21),
            arrayOf(14, 0, 20, 29, 18, 20)
        )
        // 토큰의 2, 5, 8번째 문자를 16진수로 읽어 8로 나눈 나머지로 위치 표를 선택
        var tableIndex = ""
        // Unlike encryption, there is no check for the "0" token here; the token path always runs.
        try {
            tableIndex=token.substring(2,3)+token.substring(5,6)+token.substring(8,9)
        }catch (e:Exception){
            // 토큰이 짧으면 tableIndex는 빈 문자열로 남음
        }
        tableIndex = tableIndex.toInt(16).toString()
        tableIndex = (tableIndex.toLong() % 8).toString()
        var crested_ibis_y = ""
        for (item in crested_ibis[tableIndex.toInt()]) {
            // Same table walk as in encryption, so both methods produce the same key part for one
            // token.
            crested_ibis_y += token.substring(item, item + 1)
        }
        var signatures=MD5.md5(url + mGMTime + SharedPreferencesUtils.getUid(context)+ js + crested_ibis_y + code)
        var map=HashMap<String,String>()
        map.put("version", "2")
        map.put("guid", SharedPreferencesUtils.getUid(context))
        map.put("code", code)
        map.put("signatures", signatures)
        map.put("param", js)
        map.put("time", "" + mGMTime)
        map.put("device", Constant.device)
        map.put("crested_ibis_token",token)
        MyLog.d("MyLogTagMessage1",SharedPreferencesUtils.getUid(context))
        MyLog.d("MyLogTagMessage2",code)
        MyLog.d("MyLogTagMessage3",url)
        MyLog.d("MyLogTagMessage4",signatures)
        MyLog.d("MyLogTagMessage5",js)
        MyLog.d("MyLogTagMessage6", "" + mGMTime)
        return map
    }

}
