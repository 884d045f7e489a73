/*
 * Keeps one OkHttp WebSocket open and passes its events to three listeners set with
 * setSocketCallback. Each start cancels the previous socket and raises a generation counter. A
 * socket's listener compares the counter with the generation it was created with, so only the
 * newest socket reports closes and failures. close also raises the counter, so a deliberate
 * shutdown is not reported as a drop.
 */
package com.dormerel.jcstudentside.service

import com.dormerel.jcstudentside.base.Constant
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The classroom socket connection (a WebSocket to [Constant.socketUrl]): hands each message to [SocketCallback],
 * tells [isOpen] when connected and [isError] whether the connection dropped and should be started again.
 */
class SocketServer1 {
    private val client = OkHttpClient()
    private var webSocket: WebSocket? = null
    private var callback: SocketCallback? = null
    private var error: isError? = null
    private var open: isOpen? = null
    /**
     * start and close write the counter on the caller's thread, and OkHttp's listener threads read
     * it. Example: start sets it to 1 and close sets it to 2, so the first socket's failure
     * compares 1 with 2 and stays silent.
     */
    @Volatile
    private var generation = 0

    fun setSocketCallback(callback: SocketCallback, error: isError, open: isOpen) {
        this.callback = callback
        this.error = error
        this.open = open
    }

    fun start() {
        // Cancelling makes OkHttp report a failure on the old socket; the generation check keeps
        // that failure from counting as a drop.
        webSocket?.cancel()
        val gen = ++generation
        webSocket = client.newWebSocket(Request.Builder().url(Constant.socketUrl).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                error?.callBackError(false)
                open?.callBackOpen()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                callback?.callBack(text)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Answers the server's close frame with the same code, which completes the
                // handshake so that onClosed follows.
                webSocket.close(code, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (gen != generation) return
                error?.callBackError(true)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (gen != generation) return
                error?.callBackError(true)
            }
        })
    }

    /** Drops the connection at once; its end is not reported as a drop to reconnect. */
    fun close() {
        generation++
        webSocket?.cancel()
    }

    fun sendData(data: String) {
        webSocket?.send(data)
    }

    interface SocketCallback {
        fun callBack(data: String)
    }

    interface isError {
        fun callBackError(isDisconnected: Boolean)
    }

    interface isOpen {
        fun callBackOpen()
    }
}
