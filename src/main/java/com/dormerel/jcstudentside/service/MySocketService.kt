/*
 * Keeps a socket connection open through SocketServer1 and registers on it with the uid passed in
 * the start intent. A register message is sent when a uid arrives, again every 50 s, and again
 * whenever the connection opens. Answers posted on EventBus as MessageSendAnswerEvent are sent out
 * over the socket. Incoming text containing "roll_call" is parsed into BBBean, and its guid is
 * posted as OpenAnswerEvent.
 */
package com.dormerel.jcstudentside.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.blackboard.model.BBBean
import com.dormerel.jcstudentside.service.bean.MessageSendAnswerEvent
import com.dormerel.jcstudentside.service.bean.OpenAnswerEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MySocketService : Service(), SocketServer1.SocketCallback, SocketServer1.isError, SocketServer1.isOpen {
    private var socketServer: SocketServer1? = null
    /**
     * Holds the last uid received, so that callBackOpen can register again with the same id after
     * a reconnect.
     */
    private var uidData = "0"
    /**
     * Written by callBackError and read by the reconnect loop in onCreate.
     */
    private var shouldReconnect = false
    private val reconnectHandler = Handler()
    private val registerHandler = Handler()
    /**
     * In BACKGROUND mode, events posted from the main thread are delivered on a background thread,
     * which keeps the socket send off the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun event(messageEvent: MessageSendAnswerEvent) {
        socketServer!!.sendData(messageEvent.message)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        // Every 3 s the socket is started again whenever the last callBackError passed true. This
        // loop is removed in onDestroy.
        object : Runnable {
            override fun run() {
                if (shouldReconnect) {
                    socketServer!!.start()
                }
                reconnectHandler.postDelayed(this, 3000)
            }
        }.run()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If the intent or the uid extra is missing, the exception is swallowed and the current
        // socket and uid are left unchanged.
        var isUid = false
        var uid = ""
        try {
            uid = intent!!.getStringExtra("uid")!!
            isUid = true
        } catch (e: Exception) {
        }
        if (isUid) {
            uidData = uid
            // initSocket closes any previous server, so each uid start opens a fresh connection.
            initSocket()
            Log.d("zzxcjzcxjz", "uid")
            val js = JsonObject()
            js.addProperty("type", "register")
            val params = JsonObject()
            params.addProperty("guid", uid)
            js.add("params", params)
            // Cancels the earlier heartbeat so repeated starts never run parallel register loops.
            registerHandler.removeCallbacksAndMessages(null)
            object : Runnable {
                override fun run() {
                    // The next run is scheduled before sending, so sends happen at 0 s, 50 s, 100
                    // s and so on. The payload is {"type":"register","params":{"guid":uid}}.
                    registerHandler.postDelayed(this, 50000)
                    if (socketServer != null) {
                        socketServer!!.sendData(js.toString())
                    }
                }
            }.run()
        }
        return super.onStartCommand(intent, flags, startId)
    }


    private fun initSocket() {
        socketServer?.close()
        socketServer = SocketServer1()
        // The service itself receives the data, error and open callbacks.
        socketServer!!.setSocketCallback(this, this, this)
        socketServer!!.start()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Both loops are cancelled before the socket is closed, so neither can restart or use it
        // afterwards.
        reconnectHandler.removeCallbacksAndMessages(null)
        registerHandler.removeCallbacksAndMessages(null)
        socketServer?.close()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun callBack(data: String) {
        // This is a plain substring match on the raw text; any message containing "roll_call" is
        // parsed as BBBean.
        if (data.contains("roll_call")) {
            Log.d("xclkclkxcz", "3333333")
            val message = Gson().fromJson(data, BBBean::class.java)
            EventBus.getDefault().post(OpenAnswerEvent(message.data.guid))
        } else {
            Log.d("xclkclkxcz", "2222222")
        }
    }

    override fun callBackError(isDisconnected: Boolean) {
        // Only the latest error state counts; passing false stops the reconnect loop from
        // restarting the socket.
        shouldReconnect = isDisconnected
    }

    override fun callBackOpen() {
        // Re-registers with uidData every time the connection opens, including after reconnects.
        val js = JsonObject()
        js.addProperty("type", "register")
        val params = JsonObject()
        params.addProperty("guid", uidData)
        js.add("params", params)
        Log.d("Xczxkczc", js.toString())
        socketServer!!.sendData(js.toString())
    }
}
