/*
 * Lets the user take photos through TakePhotoFragment, uploads each one with UpYunUntil, and lists
 * the returned strings in a RecyclerView. When the user taps send, it posts those strings as an
 * answer message on EventBus. The activity and BBAdapter work on the same imagePaths list, so
 * uploads added by the adapter and deletions made in its dialog are exactly what the send handler
 * reads when it is clicked.
 */
package com.dormerel.jcstudentside.blackboard

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.blackboard.adapter.BBAdapter
import com.dormerel.jcstudentside.service.bean.MessageSendAnswerEvent
import com.dormerel.jcstudentside.takePhoto.TakePhotoFragment
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import org.greenrobot.eventbus.EventBus
import java.io.File

class BlackBoardActivity : BaseKtActivity(), TakePhotoFragment.TpCallBack {
    /**
     * This list is handed by reference to BBAdapter. It holds upload responses, not local file
     * paths.
     */
    private val imagePaths = mutableListOf<String>()
    private lateinit var adapter: BBAdapter
    private lateinit var mFragment: TakePhotoFragment
    /**
     * Replaces main_act_container with a new TakePhotoFragment and keeps it in mFragment, so later
     * clicks can drive the same instance.
     */
    fun initMainFragment() {
        val ft = supportFragmentManager.beginTransaction()
        mFragment = TakePhotoFragment.newInstance()
        ft.replace(R.id.main_act_container, mFragment, "拍照")
        ft.commit()
    }

    override fun initView() {
        initMainFragment()
        val fl = findViewById<FrameLayout>(R.id.fl_bb)
        fl.visibility = View.VISIBLE
        // The "uid" extra is required, and `!!` throws if the launching intent lacks it. It is
        // sent as params.guid.
        val uid = intent.getStringExtra("uid")!!
        findViewById<LinearLayout>(R.id.ll_bb_send).setOnClickListener {
            // The size is read when the button is clicked. With zero entries nothing is posted and
            // only a toast is shown.
            val size = imagePaths.size
            when {
                size == 0 -> ToastUtil.showLongToast("没有上传图片")
                else -> {
                    // Builds {"type":"answer","params":{"guid":uid,"img":[...]}}. With two
                    // uploads, img holds both response strings in list order.
                    val root = JsonObject()
                    root.addProperty("type", "answer")
                    val params = JsonObject()
                    val img = JsonArray()
                    (0 until size).forEach { i ->
                        img.add(imagePaths[i])
                    }
                    params.addProperty("guid", uid)
                    params.add("img", img)
                    root.add("params", params)
                    // Only the serialized JSON goes onto the bus, and the subscriber does the
                    // sending. The restyle and the toast below run right after posting, without
                    // waiting for any result.
                    EventBus.getDefault().post(MessageSendAnswerEvent(root.toString()))
                    findViewById<LinearLayout>(R.id.ll_bb_send).setBackgroundResource(R.drawable.shape_button_yellow_class)
                    findViewById<TextView>(R.id.tv_bb_send).setTextColor(Color.parseColor("#1693ff"))
                    ToastUtil.showLongToast("发送成功")
                }
            }
        }
        findViewById<ImageView>(R.id.iv_bb_back).setOnClickListener {
            finish()
        }
        findViewById<FrameLayout>(R.id.fl_bb).setOnClickListener {
            findViewById<FrameLayout>(R.id.fl_bb).visibility = View.GONE
        }
        // Sets the fragment's flag to "1" and calls initEvents to start capture. Each photo taken
        // comes back through callBack.
        findViewById<LinearLayout>(R.id.ll_bb_tp).setOnClickListener {
            mFragment.changeFlag("1")
            mFragment.initEvents()
        }
    }

    override fun initData() {
        // Passes imagePaths itself rather than a copy, so changes made by the adapter are visible
        // to the send handler.
        adapter = BBAdapter(this, imagePaths)
        val rv = findViewById<RecyclerView>(R.id.rv_bb)
        rv.adapter = adapter
    }

    override fun setLayout(): Int {
        return R.layout.activity_backboard
    }

    /**
     * TpCallBack entry point. imagePath is asserted non-null. The file is uploaded, and on success
     * the response string is appended to the list. On error, the error text is shown as a toast.
     */
    override fun callBack(imagePath: String?, flag: String?) {
        val file = File(imagePath!!)
        UpYunUntil.parallelUpload(file, object : UpYunUntil.ResultCallbackUp() {
            override fun onError(request: String) {
                ToastUtil.showShortToast(request)
            }

            override fun onResponse(response: String) {
                Log.d("BlackBoardTag", response)
                // Any exception thrown by addData is caught and ignored.
                try {
                    adapter.addData(response)
                }catch (e:Exception){}
            }
        })
    }
}
