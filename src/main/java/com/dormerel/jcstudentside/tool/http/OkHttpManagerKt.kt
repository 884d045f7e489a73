/*
 * Sends HTTP GET and form POST requests through one shared OkHttp client and hands results to a
 * ResultCallback on the main thread. Each public entry point builds a Request, may show a loading
 * dialog, and passes everything to one of four deliver functions. Each deliver function starts a
 * connectivity check and enqueues the call, then routes the response body by substring. Bodies
 * with encrypt_data are AES-decrypted, ServerNo 400 bodies become errors, and ServerNo "505"
 * bodies post a SignOutBean on EventBus. Any other body counts as a normal result, parsed into
 * callback.mType by the plain variants and passed as a raw String by the "1" variants.
 */
package com.dormerel.jcstudentside.tool.http

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import com.dormerel.jcstudentside.base.AESUtils
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.http.SignOutBean
import com.dormerel.jcstudentside.model.EncryptDataBean
import com.dormerel.jcstudentside.tool.MD5
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.ui.view.dialog.LoadingDialog
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * A singleton object, so every request reuses one OkHttpClient with its connection pool and
 * dispatcher instead of building a new client per call.
 */
object OkHttpManagerKt {
    /**
     * Built on first use with 8-second connect, read and write timeouts; a call that stalls past
     * any of them reaches onFailure with an IOException.
     */
    private val mOkHttpClient: OkHttpClient by lazy {
        OkHttpClient().newBuilder().run {
            connectTimeout(8, TimeUnit.SECONDS)
            readTimeout(8, TimeUnit.SECONDS)
            writeTimeout(8, TimeUnit.SECONDS)
            build()
        }
    }
    /**
     * OkHttp runs enqueue callbacks on its own worker threads, so every result is re-posted
     * through this main-looper Handler before any ResultCallback method runs.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Shared instance used for parsing into callback.mType; the envelope parses below create their
     * own Gson instances instead.
     */
    private val mGson: Gson by lazy { Gson() }

    /**
     * GET that attaches the stored cookie, shows a loading dialog, and delivers a parsed object of
     * callback.mType through deliverResult.
     */
    fun getAsync(context: Context, url: String, callback: ResultCallback<*>, dialogTip: String? = null) {
        val cookie = SharedPreferencesUtils.getCookies(context)
        // The stored value "0" is treated as having no cookie, so no Cookie header is sent; any
        // other value is sent unchanged as the header.
        if (cookie == "0") {
            val loadingDialog = createLoadingDialog(context, dialogTip)
            deliverResult(callback, Request.Builder().url(url).build(), loadingDialog, context)
            Log.e("OkHttpTag1", cookie)
        } else {
            val loadingDialog = createLoadingDialog(context, dialogTip)
            deliverResult(callback, Request.Builder().addHeader("Cookie", cookie).url(url).build(), loadingDialog, context)
            Log.e("OkHttpTag2", "cookie attached")
        }
    }

    /**
     * GET without a cookie header whose result reaches the callback as a String, either the raw
     * body or the decrypted text, through deliverResult1.
     */
    fun getAsync1(context: Context, url: String, callback: ResultCallback<*>, dialogTip: String? = null) {
        val loadingDialog = createLoadingDialog(context, dialogTip)
        deliverResult1(callback, Request.Builder().url(url).build(), loadingDialog, context)
    }

    /**
     * Form-encoded POST with a loading dialog; each map entry becomes one field, added in the
     * map's key iteration order.
     */
    fun postAsync(context: Context, url: String, map: Map<String, String>, callback: ResultCallback<*>, dialogTip: String? = null) {
        val loadingDialog = createLoadingDialog(context, dialogTip)
        val body = FormBody.Builder().run {
            for (key in map.keys) {
                // Values are non-null by type, so the elvis branch is reached only if a key yields
                // no value when looked up again.
                add(key, map[key] ?: throw IllegalStateException(""))
            }
            build()
        }
        deliverResult(
            callback, Request.Builder().url(url).post(body).build(), loadingDialog, context
        )
    }

    /**
     * GET with neither a dialog nor a cookie; the parsed result is delivered through
     * deliverResultNoDialog.
     */
    fun getAsyncNoDialog(context: Context, url: String, callback: ResultCallback<*>) {
        deliverResultNoDialog(callback, Request.Builder().url(url).build(), context)
    }

    /**
     * Form POST without a dialog, parsed into callback.mType like postAsync.
     */
    fun postAsyncNoDialog(context: Context, url: String, map: Map<String, String>, callback: ResultCallback<*>) {
        val body = FormBody.Builder().run {
            for (key in map.keys) {
                add(key, map[key] ?: throw IllegalStateException(""))
            }
            build()
        }
        deliverResultNoDialog(
            callback, Request.Builder().url(url).post(body).build(), context
        )
    }

    /**
     * Form POST without a dialog whose callback receives a String, either the raw body or the
     * decrypted text.
     */
    fun postAsync1NoDialog(context: Context, url: String, map: Map<String, String>, callback: ResultCallback<*>) {
        val body = FormBody.Builder().run {
            for (key in map.keys) {
                add(key, map[key] ?: throw IllegalStateException(""))
            }
            build()
        }
        deliverResultNo1(
            callback, Request.Builder().url(url).post(body).build(), context
        )
    }

    /**
     * Form POST with a dialog and String results, the POST counterpart of getAsync1.
     */
    fun postAsync1(context: Context, url: String, map: Map<String, String>, callback: ResultCallback<*>, dialogTip: String? = null) {
        val loadingDialog = createLoadingDialog(context, dialogTip)
        val body = FormBody.Builder().run {
            for (key in map.keys) {
                add(key, map[key] ?: throw IllegalStateException(""))
            }
            build()
        }
        deliverResult1(callback, Request.Builder().url(url).post(body).build(), loadingDialog, context)
    }

    /**
     * Sends the request and routes the body into a parsed object of callback.mType, an error, or a
     * sign-out event, dismissing the dialog in every branch.
     */
    private fun deliverResult(callback: ResultCallback<*>, request: Request, dialog: LoadingDialog?, context: Context) {
        // The connectivity check runs on its own thread and does not hold back the enqueue below;
        // when MyApplication.isOnline() is false it posts an onError with a fixed message.
        Thread(Runnable {
            if (!MyApplication.isOnline()) {
                val e = Exception("网络不可用")
                sendFailureStringCallback(request, e, callback)
                Log.d("OkHttpTagD1", "233333")
            }
        }).start()
        // enqueue returns at once; onFailure or onResponse later runs on an OkHttp worker thread.
        mOkHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("OkHttpTagF1", e.toString())
                sendFailureStringCallback(request, e, callback)
                if (dialog != null)
                    stopLoadingDialog(dialog)
            }

            override fun onResponse(call: Call, response: Response) {

                // string() reads the whole body into memory and consumes it, so the body is read
                // exactly once and every branch below works on this copy.
                val string = response.body!!.string()
                Log.d("OkHttpTagO1", string)
                // The checks run in this order, so a body containing encrypt_data is always
                // decrypted, even if it also contains ServerNo text.
                if (string.contains("encrypt_data")) {
                    try {
                        // Only the encrypt_data field is taken from the envelope; a failure in
                        // parsing, key building or decryption lands in the catch and becomes
                        // onError.
                        val mFromJson = Gson().fromJson(string, EncryptDataBean::class.java)
                        val encrypt_data = mFromJson.encrypt_data
                        // AES key: first 16 chars of md5(salt + uid)
                        val decrypt = AESUtils.decrypt(
                            MD5.md5("${"ENCRYPTION_SALT_PLACEHOLDER"}${SharedPreferencesUtils.getUid(
                                context
                            )}").substring(0, 16),
                            encrypt_data
                        )
                        // The decrypted text must be JSON matching callback.mType. The unchecked
                        // cast lets the parsed value be handed to the callback typed as Any.
                        val mObject = mGson.fromJson<Any>(decrypt, callback.mType)
                        sendSuccessResultCallback(mObject, callback as ResultCallback<Any>)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        sendFailureStringCallback(request, e, callback)
                    }

                    if (dialog != null)
                        stopLoadingDialog(dialog)
                } else if (string.contains("\"ServerNo\":400,\"")) {
                    // Matches only an unquoted 400 followed directly by a comma and a quote, as in
                    // {"ServerNo":400,"resultData":"x"}. There the error message becomes x. A
                    // spaced or quoted "400" falls through to the plain-JSON branch.
                    try {
                        val mFromJson = Gson().fromJson(string, MainBean::class.java)
                        val e = Exception(mFromJson.resultData)
                        sendFailureStringCallback(request, e, callback)
                        if (dialog != null)
                            stopLoadingDialog(dialog)
                    } catch (e: Exception) {
                        val e1 = Exception("请求失败")
                        sendFailureStringCallback(request, e1, callback)
                        if (dialog != null)
                            stopLoadingDialog(dialog)
                    }
                } else if (string.contains("\"ServerNo\":\"505\"")) {
                    // Unlike the 400 check, this one matches a quoted "505". The callback gets
                    // neither onResponse nor onError here; only EventBus subscribers to
                    // SignOutBean react.
                    try {
                        val mFromJson = Gson().fromJson(string, MainBean::class.java)
                        val signOutBean = SignOutBean(mFromJson.resultData)
                        EventBus.getDefault().post(signOutBean)
                    } catch (e: Exception) {
                        // Falls back to a SignOutBean with a fixed message when resultData cannot
                        // be read.
                        EventBus.getDefault().post(SignOutBean("下线"))
                    }
                    if (dialog != null)
                        stopLoadingDialog(dialog)
                } else {
                    try {
                        // Any body that matched no marker is parsed as plain JSON into
                        // callback.mType; a mismatch becomes onError through the catch.
                        val mObject = mGson.fromJson<Any>(string, callback.mType)
                        sendSuccessResultCallback(mObject, callback as ResultCallback<Any>)
                        if (dialog != null)
                            stopLoadingDialog(dialog)
                    } catch (e: Exception) {
                        Log.d("OkHttpTagE2", e.toString())
                        sendFailureStringCallback(request, e, callback)
                        if (dialog != null)
                            stopLoadingDialog(dialog)
                    }
                }
            }
        })
    }

    /**
     * Same routing and parsing as deliverResult but with no dialog to dismiss; used by
     * getAsyncNoDialog and postAsyncNoDialog.
     */
    private fun deliverResultNoDialog(callback: ResultCallback<*>, request: Request, context: Context) {
        Thread(Runnable {
            if (!MyApplication.isOnline()) {
                val e = Exception("网络不可用")
                sendFailureStringCallback(request, e, callback)
                Log.d("OkHttpTagT2", "233333")
            }
        }).start()
        mOkHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("OkHttpTagO2", e.toString())
                sendFailureStringCallback(request, e, callback)
            }

            override fun onResponse(call: Call, response: Response) {
                val string = response.body!!.string()
                Log.d("OkHttpTagO2", string)

                if (string.contains("encrypt_data")) {
                    try {
                        val mFromJson = Gson().fromJson(string, EncryptDataBean::class.java)
                        val encrypt_data = mFromJson.encrypt_data
                        // The key is built the same way as in deliverResult. The uid is read from
                        // SharedPreferencesUtils on every response, so a changed uid changes the
                        // key for the next one.
                        val decrypt = AESUtils.decrypt(
                            MD5.md5("${"ENCRYPTION_SALT_PLACEHOLDER"}${SharedPreferencesUtils.getUid(
                                context
                            )}").substring(0, 16),
                            encrypt_data
                        )
                        val mObject = mGson.fromJson<Any>(decrypt, callback.mType)
                        sendSuccessResultCallback(mObject, callback as ResultCallback<Any>)
                    } catch (e: Exception) {
                        Log.d("OkHttpTagO3", e.toString())
                        sendFailureStringCallback(request, e, callback)
                    }

                } else if (string.contains("\"ServerNo\":400,\"")) {
                    try {
                        val mFromJson = Gson().fromJson(string, MainBean::class.java)
                        val e = Exception(mFromJson.resultData)
                        sendFailureStringCallback(request, e, callback)
                    } catch (e: Exception) {
                        val e1 = Exception("请求失败")
                        sendFailureStringCallback(request, e1, callback)
                    }
                } else if (string.contains("\"ServerNo\":\"505\"")) {
                    try {
                        val mFromJson = Gson().fromJson(string, MainBean::class.java)
                        val signOutBean = SignOutBean(mFromJson.resultData)
                        EventBus.getDefault().post(signOutBean)
                    } catch (e: Exception) {
                        EventBus.getDefault().post(SignOutBean("下线"))
                    }
                } else {
                    try {
                        val mObject = mGson.fromJson<Any>(string, callback.mType)
                        sendSuccessResultCallback(mObject, callback as ResultCallback<Any>)
                    } catch (e: Exception) {
                        Log.d("OkHttpTagO4", e.toString())
                        sendFailureStringCallback(request, e, callback)
                    }
                }
            }
        })
    }

    /**
     * String-result routing: decrypted text or the raw body goes to the callback as a String,
     * without reading callback.mType. The 505 check comes before the 400 check here.
     */
    private fun deliverResult1(callback: ResultCallback<*>, request: Request, dialog: LoadingDialog?, context: Context) {
        Thread(Runnable {
            if (!MyApplication.isOnline()) {
                val e = Exception("网络不可用")
                sendFailureStringCallback(request, e, callback)
                Log.d("OkHttpTagM2", "233333")
            }
        }).start()
        mOkHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("OkHttpTag03", e.toString())
                sendFailureStringCallback(request, e, callback)
                if (dialog != null)
                    stopLoadingDialog(dialog)
            }

            override fun onResponse(call: Call, response: Response) {
                val string = response.body!!.string()
                Log.d("OkHttpTagM4", string)
                if (string.contains("encrypt_data")) {
                    try {
                        val mFromJson = Gson().fromJson(string, EncryptDataBean::class.java)
                        val encrypt_data = mFromJson.encrypt_data
                        val decrypt = AESUtils.decrypt(
                            MD5.md5("${"ENCRYPTION_SALT_PLACEHOLDER"}${SharedPreferencesUtils.getUid(
                                context
                            )}").substring(0, 16),
                            encrypt_data
                        )
                        // The callback's type argument must accept String, because the decrypted
                        // text is delivered unparsed.
                        sendSuccessResultCallback(decrypt, callback as ResultCallback<Any>)
                        Log.d("OkHttpTagC1", decrypt)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (string.contains("\"ServerNo\":\"505\"")) {
                    try {
                        val mFromJson = Gson().fromJson(string, MainBean::class.java)
                        val signOutBean = SignOutBean(mFromJson.resultData)
                        EventBus.getDefault().post(signOutBean)
                    } catch (e: Exception) {
                        EventBus.getDefault().post(SignOutBean("下线"))
                    }
                } else if (string.contains("\"ServerNo\":400,\"")) {
                    try {
                        val mFromJson = Gson().fromJson(string, MainBean::class.java)
                        val e = Exception(mFromJson.resultData)
                        sendFailureStringCallback(request, e, callback)
                        if (dialog != null)
                            stopLoadingDialog(dialog)
                    } catch (e: Exception) {
                        val e1 = Exception("请求失败")
                        sendFailureStringCallback(request, e1, callback)
                        if (dialog != null)
                            stopLoadingDialog(dialog)
                    }
                } else {
                    try {
                        // The raw body is passed unchanged, so a body of {"a":1} arrives as that
                        // exact text.
                        sendSuccessResultCallback(string, callback as ResultCallback<Any>)
                    } catch (e: Exception) {
                        sendFailureStringCallback(request, e, callback)
                        e.printStackTrace()
                    }
                }
                // Runs after every branch, so the dialog closes on decrypt, sign-out, error and
                // success alike.
                if (dialog != null)
                    stopLoadingDialog(dialog)

            }
        })
    }

    /**
     * The dialog-free counterpart of deliverResult1, with the same route order and String results;
     * used by postAsync1NoDialog.
     */
    private fun deliverResultNo1(callback: ResultCallback<*>, request: Request, context: Context) {
        Thread(Runnable {
            if (!MyApplication.isOnline()) {
                val e = Exception("网络不可用")
                sendFailureStringCallback(request, e, callback)
                Log.d("OkHttpTagM4", "233333")
            }
        }).start()
        mOkHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("OkHttpTagF1", e.toString())
                sendFailureStringCallback(request, e, callback)
            }

            override fun onResponse(call: Call, response: Response) {
                val string = response.body!!.string()
                Log.d("OkHttpTagS1", string)
                if (string.contains("encrypt_data")) {
                    try {
                        val mFromJson = Gson().fromJson(string, EncryptDataBean::class.java)
                        val encrypt_data = mFromJson.encrypt_data
                        val decrypt = AESUtils.decrypt(
                            MD5.md5("${"ENCRYPTION_SALT_PLACEHOLDER"}${SharedPreferencesUtils.getUid(
                                context
                            )}").substring(0, 16),
                            encrypt_data
                        )
                        sendSuccessResultCallback(decrypt, callback as ResultCallback<Any>)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (string.contains("\"ServerNo\":\"505\"")) {
                    try {
                        val mFromJson = Gson().fromJson(string, MainBean::class.java)
                        val signOutBean = SignOutBean(mFromJson.resultData)
                        EventBus.getDefault().post(signOutBean)
                    } catch (e: Exception) {
                        EventBus.getDefault().post(SignOutBean("下线"))
                    }
                } else if (string.contains("\"ServerNo\":400,\"")) {
                    try {
                        val mFromJson = Gson().fromJson(string, MainBean::class.java)
                        val e = Exception(mFromJson.resultData)
                        sendFailureStringCallback(request, e, callback)
                    } catch (e: Exception) {
                        val e1 = Exception("请求失败")
                        sendFailureStringCallback(request, e1, callback)
                    }
                } else {
                    try {
                        sendSuccessResultCallback(string, callback as ResultCallback<Any>)
                    } catch (e: Exception) {
                        sendFailureStringCallback(request, e, callback)
                    }
                }
            }
        })
    }

    /**
     * Public so other code can report errors the same way; the error is posted to the main looper,
     * so onError never runs on the caller's thread.
     */
    fun sendFailureStringCallback(request: Request, exception: Exception, callback: ResultCallback<*>) {
        mHandler.post {
            callback.onError(request, exception)
        }
    }

    /**
     * Posts onResponse to the main looper; mObject is a parsed object or a String, depending on
     * which deliver function called it.
     */
    fun sendSuccessResultCallback(mObject: Any, callback: ResultCallback<Any>) {
        mHandler.post {
            callback.onResponse(mObject)
        }
    }
}

/**
 * Cannot be cancelled by the user; the message is set only after show().
 */
fun createLoadingDialog(context: Context, msg: String? = null): LoadingDialog {
    // Built with R.style.loadingdialog. Shown at once because every dialog-taking entry point
    // creates it before the request starts.
    val dialog = LoadingDialog(context, R.style.loadingdialog)
    dialog.setCancelable(false)
    dialog.show()
    if (msg != null) {
        dialog.setLoadMsg(msg)
    }
    return dialog
}

//关闭对话框函数
fun stopLoadingDialog(dialog: LoadingDialog?) {
    // Does nothing when the dialog is null or already hidden.
    if (dialog != null && dialog.isShowing) {
        dialog.dismiss()
    }
}

/**
 * Top-level shortcut so callers can write postAsync(...) without naming OkHttpManagerKt; it
 * forwards every argument unchanged, dialogTip included.
 */
fun postAsync(context: Context, url: String, map: Map<String, String>, callback: ResultCallback<*>, dialogTip: String? = null) =
    OkHttpManagerKt.postAsync(context, url, map, callback, dialogTip)
