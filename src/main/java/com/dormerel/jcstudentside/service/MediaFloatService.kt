/*
 * Shows a small floating window over other apps and lets the user drag it around or close it. Each
 * start command builds the overlay again; any window left from an earlier start is removed first.
 * The window is 300×150 dp and is anchored to the right edge of the screen. It only appears on API
 * 23 and later, and only when overlay permission has been granted. The close icon clears
 * MyApplication.mediaFloatShow and stops the service, and onDestroy then removes the window.
 */
package com.dormerel.jcstudentside.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.tool.ToastUtil

class MediaFloatService : Service() {
    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    private var mView: View? = null
    private var screenWidth = 0
    private var screenHeight = 0
    private var floatView: ViewFloatMediaBinding? = null
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Every start rebuilds the window from scratch, then returns whatever the base Service
     * returns.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        initWindow(intent)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // This is the step that takes the overlay off screen after the close icon calls stopSelf.
        windowManager?.removeView(floatView)
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initWindow(intent: Intent?) {
        // Below API 23, or without overlay permission, nothing is shown, but the service still
        // counts as started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查是否允许悬浮窗的权限
            if (Settings.canDrawOverlays(this)) {
                // Drops the window from a previous start, so repeated starts never stack two
                // overlays.
                floatView?.let { windowManager?.removeView(it) }
                windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
                val metrics = DisplayMetrics()
                windowManager!!.defaultDisplay.getMetrics(metrics)
                screenWidth = metrics.widthPixels
                screenHeight = metrics.heightPixels
                layoutParams = WindowManager.LayoutParams()
                // TYPE_APPLICATION_OVERLAY is the overlay type from API 26 on; TYPE_PHONE is used
                // on older releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams!!.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    layoutParams!!.type = WindowManager.LayoutParams.TYPE_PHONE
                }
                // NOT_FOCUSABLE keeps key input with the app behind the window. NOT_TOUCH_MODAL
                // lets touches outside the 300×150 window pass through to that app.
                layoutParams!!.flags = (WindowManager.LayoutParams.FLAG_FULLSCREEN
                        or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                layoutParams!!.format = PixelFormat.RGBA_8888
                //设置大小
                layoutParams!!.width = ToastUtil.dip2px(this, 300f)
                layoutParams!!.height = ToastUtil.dip2px(this, 150f)
                // With right gravity, x is an offset leftward from the right edge, so x = 0 sits
                // flush right; this is why the drag code subtracts horizontal motion.
                layoutParams!!.gravity = Gravity.RIGHT
                layoutParams!!.x = 0
                //选择y轴的位置
                layoutParams!!.y = 100
                floatView = ViewFloatMediaBinding(this)
                mView = floatView!!.getRoot()
                // Clearing the flag lets other code see the overlay is gone; stopSelf leads to
                // onDestroy, which removes the view.
                floatView!!.ivFloatMediaClose!!.setOnClickListener {
                    MyApplication.mediaFloatShow = false
                    stopSelf()
                }
                // The drag state lives in this listener object, so each rebuilt window starts with
                // fresh values.
                floatView!!.setOnTouchListener(object : View.OnTouchListener {
                    private var lastX = 0
                    private var lastY = 0
                    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                        when (motionEvent.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // Recording the press position here keeps the first MOVE from
                                // jumping by the distance to an old position.
                                lastX = motionEvent.rawX.toInt()
                                lastY = motionEvent.rawY.toInt()
                            }
                            MotionEvent.ACTION_MOVE -> {
                                val nowX = motionEvent.rawX.toInt()
                                val nowY = motionEvent.rawY.toInt()
                                // Raw screen coordinates are used because the view moves under the
                                // finger. Each event applies only the step since the last one: x
                                // counts from the right edge, so rawX going 200 to 230 takes 30 from x.
                                val movedX = nowX - lastX
                                val movedY = nowY - lastY
                                lastX = nowX
                                lastY = nowY
                                layoutParams!!.x = layoutParams!!.x - movedX
                                // Screen y grows downward, so vertical motion is added: rawY
                                // moving from 500 to 520 adds 20 to y.
                                layoutParams!!.y = layoutParams!!.y + movedY
                                // mView and floatView are the same object, because getRoot returns
                                // the view itself.
                                windowManager!!.updateViewLayout(mView, layoutParams)
                            }
                            else -> {}
                        }
                        // Returning true consumes every event, which keeps MOVE events coming
                        // after DOWN; the close icon handles its own clicks.
                        return true
                    }
                })
                // The window is added last, once its size, flags and listeners are all set.
                windowManager!!.addView(floatView, layoutParams)
            }
        }
    }
}
