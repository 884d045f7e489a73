/*
 * Runs a scripted role-play dialogue one line at a time. initData loads a scene into mainData;
 * addChildView then appends a chat bubble for line addNumber, and play streams that line's audio.
 * A line whose role_guid matches roleId turns off automatic advance and waits for the user to
 * record through iv_dia_mic; the upload result is written into that line and the bubble is
 * replayed. Other lines advance when playback completes or when iv_dia_next is tapped. After the
 * last line, finishChart posts every line, including user recordings, back to the server. One
 * shared mediaPlayer and one shared timer mean that starting any line stops the previous audio and
 * progress animation.
 */
package com.dormerel.jcstudentside.languageLab

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.base.MyWebView
import com.dormerel.jcstudentside.base.view.BubbleLayout
import com.dormerel.jcstudentside.base.view.rcord.AudioRecorderButton
import com.dormerel.jcstudentside.languageLab.adapter.LanguageFinishActorAdapter
import com.dormerel.jcstudentside.languageLab.adapter.LanguageRoleAdapter
import com.dormerel.jcstudentside.languageLab.bean.SceneDetailBean
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_dialogue.*
import java.io.File
import java.io.IOException
import okhttp3.Request

class DialogueAgainActivity : BaseKtActivity() {

    /**
     * Index into mainData of the line now on screen. Each advance increments it first, and once it
     * reaches mainData.size the dialogue ends through finishChart.
     */
    var addNumber = 0
    /**
     * 1 means the current line belongs to the user and nothing has been uploaded yet, which blocks
     * iv_dia_next. 2 is set after a successful upload. 0 is used for other roles' lines.
     */
    var isHaveVoice: Int = 0
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Avatar of the newest bubble. The upload callback clicks it to replay the line with the
     * freshly stored recording.
     */
    var nowCiv: CircleImageView? = null
    private var timer: CountDownTimer? = null
    var timerNumber = 0
    /**
     * Replaced wholesale by the server's process_data in initData. Recording uploads write
     * user_source_url and user_duration into its entries.
     */
    var mainData: MutableList<SceneDetailBean.ResultDataBean.ProcessDataBean> = ArrayList()
    /**
     * Stays empty until a role is picked in LanguageRoleAdapter. Lines whose role_guid equals it
     * are treated as the user's own.
     */
    var roleId = ""

    /**
     * Read by the completion listener in play. When it is false, finishing the audio does not move
     * on to the next line.
     */
    private var automaticPlay = true
    private var sceneGuid = ""
    private var privateSceneGuid = ""
    private var isLike = "N"
    /**
     * Playback rate taken from the user settings. It is also the divisor of every bubble's timer
     * length, so the progress bar tracks the sped-up audio.
     */
    private var speed = 1f
    /**
     * Selects the request in initData: 0 loads a public scene, 1 loads a private scene, and any
     * other value creates a private scene from the "jsData" extra. Values 1 and 2 also skip the
     * role picker and start playing immediately.
     */
    private var isPrivateSceneGuid = 1

    private var title = ""

    /**
     * Lets addChildView hand back the avatar it just created, which callers store in nowCiv.
     */
    abstract class TakePlayCallBack {
        abstract fun callBack(civ: CircleImageView)
    }

    /**
     * The URL is the user's recording only when sc_dia is checked and the line has one; otherwise
     * it is source_url. Any existing player is torn down, a fresh one is prepared asynchronously
     * and started once ready. Completion can recurse into play for the next line, so lines chain
     * by themselves until a user line or the end is reached.
     */
    private fun play(bean: SceneDetailBean.ResultDataBean.ProcessDataBean) {
        var url: String = if (sc_dia.isChecked) {
            if (bean.user_source_url.isNullOrEmpty()) {
                bean.source_url
            } else {
                bean.user_source_url
            }
        } else {
            bean.source_url
        }
        // URLs already on the audio host are kept as they are. Anything else is treated as a
        // relative path, so "a/b.mp3" becomes Constant.mainImageUrl + "a/b.mp3".
        url = if (url.contains("audio-bucket.cdn.example")) {
            url.replace("audio-bucket.cdn.example", "audio-bucket.cdn.example")
        } else {
            Constant.mainImageUrl + url
        }
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        var isPlaying = false
        // isPlaying throws IllegalStateException on a player in an invalid state, so the catch
        // replaces the player before it is used.
        try {
            isPlaying = mediaPlayer!!.isPlaying

        } catch (e: IllegalStateException) {
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        if (mediaPlayer != null && isPlaying) {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }

        // A player always exists at this point, so every call ends up with a brand-new
        // MediaPlayer. Listeners from earlier lines are discarded along with the old player.
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        // With a blank URL no source is set and no listener is attached. Nothing plays, and
        // nothing advances on its own from this line.
        if (url.trim().isNotEmpty()) {

            try {
                mediaPlayer!!.setDataSource(url)
                mediaPlayer!!.prepareAsync()

                // Speed can only be set on API 23 and above. Older devices play at normal rate
                // while the bubble timer is still divided by speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer!!.playbackParams = mediaPlayer!!.playbackParams.setSpeed(speed)
                }
                // Start waits for the prepared callback because prepareAsync returns before the
                // stream is ready.
                mediaPlayer!!.setOnPreparedListener {
                    mediaPlayer!!.start()
                }
                mediaPlayer!!.setOnCompletionListener {
                    if (mediaPlayer != null) {
                        mediaPlayer!!.release()
                        mediaPlayer = null
                    }
                    if (!automaticPlay) {
                        return@setOnCompletionListener
                    }

                    // Example: with 3 lines and addNumber at 1, completion moves to 2 and shows
                    // the last line. When that line finishes, 3 >= 3 and finishChart runs instead.
                    addNumber++
                    if (addNumber >= mainData.size) {
                        finishChart()
                        return@setOnCompletionListener
                    }
                    addChildView(addNumber, object : TakePlayCallBack() {
                        override fun callBack(civ: CircleImageView) {

                            nowCiv = civ

                        }
                    })
                    play(mainData[addNumber])
                }

                // Returning false makes MediaPlayer also call the completion listener. A failed
                // stream on another role's line therefore still advances the dialogue.
                mediaPlayer!!.setOnErrorListener { _, what, extra ->
                    Log.e("DialogueTag", "play error $what $extra")
                    false
                }
            } catch (e: IOException) {
                e.printStackTrace()

            } catch (e: IllegalStateException) {
                e.printStackTrace()

            }
        }

    }

    /**
     * Releases the player and stops the timer. onFinish is called by hand before cancel so the
     * last bubble is drawn at full progress.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        if (timer != null) {
            timer!!.onFinish()
            timer!!.cancel()
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_dialogue
    }

    /**
     * Wires the header and controls. sceneGuid, used by the more and like buttons, stays empty
     * until the initData response arrives.
     */
    override fun initView() {
        iv_dia_more.visibility = View.INVISIBLE
        // The "title" extra is required. getStringExtra returns null when it is absent, and !!
        // then throws.
        title = intent.getStringExtra("title")!!
        tv_dia_title.text = "语音室：$title"
        iv_dia_back.setOnClickListener {
            finish()
        }
        iv_dia_more.setOnClickListener {
            val intent = Intent(this, StarListActivity::class.java)
            intent.putExtra("scene_guid", sceneGuid)
            intent.putExtra("title", title)
            startActivity(intent)
            finish()
        }
        //申请权限
        iv_dia_mic1.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                            this,
                            permissions[0]
                    ) != PackageManager.PERMISSION_GRANTED
            ) {
                startRequestPermission()
            } else {
                iv_dia_mic1.visibility = View.GONE
            }
        }
        iv_dia_mic.setAudioFinishRecorderListener(object : AudioRecorderButton.onAudioFinishRecorderListener {
            // Stops the progress timer and any playing line before recording begins.
            override fun onStart() {

                if (timer != null) {
                    timer!!.onFinish()
                    timer!!.cancel()
                }
                if (mediaPlayer != null) {
                    mediaPlayer!!.reset()
                    mediaPlayer!!.release()
                    mediaPlayer = null
                }
            }

            // Uploads the recorded file. The response string is taken as the stored URL of the
            // recording.
            override fun onFinish(seconds: Float, filePath: String) {
                Log.d("DialogueTagSec", seconds.toString())
                Log.d("DialogueTagPath", filePath)
                val file = File(filePath)

                UpYunUntil.parallelUpload1(file, object : UpYunUntil.ResultCallbackUp() {
                    override fun onError(request: String) {
                        ToastUtil.showShortToast(request)
                    }

                    // The result is written into the line that is current when the upload
                    // finishes. Clicking nowCiv then replays that line, and play picks the new
                    // recording if sc_dia is checked. Setting isHaveVoice to 2 unblocks
                    // iv_dia_next.
                    override fun onResponse(response: String) {
                        isHaveVoice = 2
                        Glide.with(this@DialogueAgainActivity).load(R.mipmap.chart_send).into(iv_dia_next)
                        mainData[addNumber].user_source_url = response
                        mainData[addNumber].user_duration = seconds.toInt()
                        nowCiv?.performClick()
                    }
                })

            }
        })
        // Advancing works even while audio is still playing, because the play call for the next
        // line stops the old player. Only an unrecorded user line blocks it.
        iv_dia_next.setOnClickListener {
            if (isHaveVoice == 1) {
                ToastUtil.showLongToast("按住说话扮演角色")
                return@setOnClickListener
            }
            isHaveVoice = 0
            addNumber++
            if (addNumber >= mainData.size) {
                finishChart()
                return@setOnClickListener
            }
            addChildView(addNumber, object : TakePlayCallBack() {
                override fun callBack(civ: CircleImageView) {

                    nowCiv = civ

                }
            })
            play(mainData[addNumber])
        }
        // The like state and count change on screen right away; the count is parsed from the
        // label's text. The likeScene request is then posted, and its result is ignored either
        // way.
        iv_dia_like.setOnClickListener {
            if (isLike == "Y") {
                isLike = "N"
                tv_dia_like_number.text = "${tv_dia_like_number.text.toString().toInt() - 1}"
                tv_dia_like_number.setTextColor(Color.parseColor("#666666"))
                Glide.with(this).load(R.mipmap.notlike).into(iv_dia_like)
            } else {
                isLike = "Y"
                tv_dia_like_number.setTextColor(Color.parseColor("#FC4232"))
                tv_dia_like_number.text = "${tv_dia_like_number.text.toString().toInt() + 1}"
                Glide.with(this).load(R.mipmap.like).into(iv_dia_like)

            }
            val data = JsonObject()
            data.addProperty("scene_guid", sceneGuid)
            OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.likeScene, UtilEncryption.encryption(Constant.likeScene, data, this), object : ResultCallback<MainBean>() {
                override fun onError(request: Request, exception: Exception) {

                }

                override fun onResponse(response: MainBean) {


                }


            })
        }

    }

    /**
     * Used with request code 321, which onRequestPermissionsResult checks for.
     */
    private val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
    /**
     * 开始提交请求权限
     */
    private fun startRequestPermission() {
        ActivityCompat.requestPermissions(this, permissions, 321)
    }

    /**
     * 用户权限处理
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The SDK check guards shouldShowRequestPermissionRationale, which exists on Activity only
        // from API 23.
        if (requestCode == 321 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.isNotEmpty()) {
            //处理授权结果
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //判断是否勾选禁止后不再询问
                val showRequestPermission = shouldShowRequestPermissionRationale(permissions[0])
                if (showRequestPermission) {
                    iv_dia_mic1.visibility = View.GONE
                }
            } else {
                iv_dia_mic1.visibility = View.GONE

            }
        }

    }

    override fun initData() {

        val data = JsonObject()
        val api: String
        // Each branch assigns api and yields the encrypted parameters. The else branch sends the
        // raw jsData string through encryption1 instead of a JsonObject.
        val params: Map<String, String> = when (isPrivateSceneGuid) {
            0 -> {
                data.addProperty("scene_guid", intent.getStringExtra("scene_guid"))
                api = Constant.getSceneDetail
                UtilEncryption.encryption(api, data, this)
            }
            1 -> {
                data.addProperty("private_scene_guid", intent.getStringExtra("scene_guid"))
                api = Constant.getPrivateSceneDetail
                UtilEncryption.encryption(api, data, this)
            }
            else -> {
                val realApi = Constant.createPrivateScene
                val realParams = intent.getStringExtra("jsData")!!
                api = realApi
                UtilEncryption.encryption1(realApi, realParams, this)
            }
        }

        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + api, params, object : ResultCallback<SceneDetailBean>() {
            override fun onError(request: Request, exception: Exception) {

            }

            // Applies the user settings and scene data, then either starts playback at once for
            // private scenes or shows the role picker in rl_dia_type1.
            override fun onResponse(response: SceneDetailBean) {
                // A missing or non-numeric speed falls back to normal rate.
                try {
                    speed = response.resultData.user_set.speed.toFloat()
                } catch (e: Exception) {
                    speed = 1f
                }

                // A cooperate_flag of "Y" checks sc_dia. That makes play and the timers prefer the
                // user's recordings and durations.
                sc_dia.isChecked = response.resultData.user_set.cooperate_flag == "Y"
                mainData = response.resultData.process_data
                sceneGuid = response.resultData.scene_guid
                privateSceneGuid = response.resultData.private_scene_guid
                tv_dia_like_number.text = "${response.resultData.like_count}"
                isLike = response.resultData.is_like
                if (isLike == "Y") {
                    tv_dia_like_number.setTextColor(Color.parseColor("#FC4232"))
                    Glide.with(this@DialogueAgainActivity).load(R.mipmap.like).into(iv_dia_like)
                } else {
                    tv_dia_like_number.setTextColor(Color.parseColor("#666666"))
                    Glide.with(this@DialogueAgainActivity).load(R.mipmap.notlike).into(iv_dia_like)
                }
                Glide.with(this@DialogueAgainActivity).load(Constant.mainImageUrl + response.resultData.bg_img_url).into(iv_dia_bg)

                rl_dia_type1.visibility = View.VISIBLE
                // The picker is hidden and the first line starts immediately, with roleId still
                // empty.
                if (isPrivateSceneGuid == 1 || isPrivateSceneGuid == 2) {
                    rl_dia_type1.visibility = View.GONE
                    addChildView(addNumber, object : TakePlayCallBack() {
                        override fun callBack(civ: CircleImageView) {

                            nowCiv = civ

                        }
                    })
                    // At least one line is assumed here; an empty process_data makes
                    // mainData[addNumber] throw.
                    play(mainData[addNumber])
                }
                val adapter1 = LanguageRoleAdapter(this@DialogueAgainActivity, response.resultData.role_data, object : LanguageRoleAdapter.LrCallBack() {
                    override fun onCallBack(id: String) {
                        roleId = id

                    }

                })
                rv_dia_role.adapter = adapter1
                // Starting the performance requires a picked role; without one, a prompt is shown
                // and nothing starts.
                rl_dia_act.setOnClickListener {
                    if (roleId.isEmpty()) {
                        ToastUtil.showLongToast("选择一个角色开始演出")
                        return@setOnClickListener
                    }
                    rl_dia_type1.visibility = View.GONE
                    addChildView(addNumber, object : TakePlayCallBack() {
                        override fun callBack(civ: CircleImageView) {
                            nowCiv = civ
                        }
                    })
                    play(mainData[addNumber])
                }

                //放照片
                val resultList = response.resultData.role_data
                val roleList: MutableList<SceneDetailBean.ResultDataBean.RoleDataBean> = ArrayList()
                for (a in 0 until resultList.size) {
                    if (!resultList[a].uid.isNullOrEmpty()) {
                        roleList.add(resultList[a])
                    }
                }

                if (roleList.size == 0) {
                    tv_dia_nobody.visibility = View.VISIBLE
                } else {
                    tv_dia_nobody.visibility = View.GONE
                }
                val adapter = LanguageFinishActorAdapter(this@DialogueAgainActivity, roleList, sceneGuid)
                rv_actor_list.adapter = adapter
            }


        })

    }

    /**
     * Appends one bubble for line number and sets its side and controls by ownership. It loads the
     * line's HTML, wires the avatar to replay the line, and starts the progress timer. Callers
     * call play afterwards, so the automaticPlay value set here is what the completion listener
     * sees.
     */
    private fun addChildView(number: Int, callback: TakePlayCallBack) {
        val v = LayoutInflater.from(this).inflate(R.layout.item_dialogue, ll_dia, false)
        ll_dia.addView(v)
        rl_dia_type2.visibility = View.VISIBLE
        val webContainer = v.findViewById<LinearLayout>(R.id.ll_item_dis_web)
        val htmlData = getHtmlData1(mainData[number].default_content)
        val bubble = v.findViewById<BubbleLayout>(R.id.bl_dialogue)
        val civ = v.findViewById<CircleImageView>(R.id.civ_dialogue)
        val civ1 = v.findViewById<CircleImageView>(R.id.civ_dialogue1)
        // For the user's line, the bubble points right and civ1 is shown. automaticPlay is off and
        // isHaveVoice is 1, so progress waits for a recording.
        if (mainData[number].role_guid == roleId) {
            //此时我是主角 应该显示语音录制和上传
            iv_dia_mic.visibility = View.VISIBLE
            if (ContextCompat.checkSelfPermission(
                            this,
                            permissions[0]
                    ) != PackageManager.PERMISSION_GRANTED
            ) {
                iv_dia_mic1.visibility = View.VISIBLE
            } else {
                iv_dia_mic1.visibility = View.GONE
            }
            civ1.visibility = View.VISIBLE
            civ.visibility = View.GONE
            automaticPlay = false
            isHaveVoice = 1
            bubble.setLook(BubbleLayout.Look.RIGHT)
            Glide.with(this).load(R.mipmap.chart_send0).into(iv_dia_next)

        } else {
            //应该在点击下一项和播放结束去自动跳转
            iv_dia_mic.visibility = View.GONE
            iv_dia_mic1.visibility = View.GONE
            civ1.visibility = View.GONE
            civ.visibility = View.VISIBLE
            automaticPlay = true
            isHaveVoice = 0
            bubble.setLook(BubbleLayout.Look.LEFT)
            Glide.with(this).load(R.mipmap.chart_next).into(iv_dia_next)

        }
        // civ is returned even for user lines, where it is GONE. performClick still runs its
        // listener, which is how replay after upload works.
        callback.callBack(civ)
        Glide.with(this).load(Constant.mainImageUrl + mainData[number].role_img).into(civ)
        Glide.with(this).load(Constant.mainImageUrl + mainData[number].role_img).into(civ1)

        // The container takes the first positive height reported and afterwards only shrinks.
        // Reports of 300, 450 and 280 give 300, then 300, then 280.
        var isFirst = true
        var shortHeight = 0
        //添加html
        val webView = MyWebView(webContainer.context, object : MyWebView.CallBackHeight() {
            override fun onCallBack(height: Int) {
                if (height > 0) {
                    if (isFirst) {
                        isFirst = false
                        shortHeight = height
                        val layoutParams = webContainer.layoutParams
                        layoutParams.height = height
                        webContainer.layoutParams = layoutParams
                    } else {
                        // Only a positive height strictly smaller than the current one is applied.
                        if (height in 1..(shortHeight - 1)) {
                            isFirst = false
                            shortHeight = height
                            val layoutParams = webContainer.layoutParams
                            layoutParams.height = shortHeight
                            webContainer.layoutParams = layoutParams
                        }
                    }
                }
            }

        })

        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        webView.background.alpha = 0; // 设置填充透明度 范围：0-255

        val webSettings = webView.settings
        webSettings.setAppCacheEnabled(false)
        webSettings.domStorageEnabled = false //启用或禁止使用DOM存储API.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.builtInZoomControls = true
        webSettings.setSupportZoom(true)
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null)

        //按下网页时等同点击头像
        webView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                civ.performClick()
            }
            false
        }
        webView.setWebViewClient(object : WebViewClient() {
            // After the content loads, the list scrolls to its bottom. post defers the scroll
            // until layout has run.
            override fun onPageFinished(p0: WebView?, p1: String?) {
                super.onPageFinished(p0, p1)
                nes_dia.post {
                    nes_dia.fullScroll(NestedScrollView.FOCUS_DOWN)
                }
            }

        })
        webContainer.removeAllViews()
        webContainer.addView(webView)
        bubble.setOnClickEdgeListener {
            civ.performClick()
        }

        // Replaying a line swaps in click_content, restarts the audio and restarts the progress
        // timer from zero.
        civ.setOnClickListener {
            timerNumber = 0

            // Length in ms is the user's duration when sc_dia is on and user_duration is non-zero,
            // otherwise the line's duration. It is multiplied by 1000, divided by speed, and kept
            // at 1000 or more. Example: duration 4 at speed 2 gives 2000; duration 0 gives 1000.
            sec = if (sc_dia.isChecked) {
                (if (mainData[number].user_duration == null || mainData[number].user_duration == 0) {
                    mainData[number].duration
                } else {
                    mainData[number].user_duration
                }).toLong() * 1000
            } else {
                mainData[number].duration.toLong() * 1000
            }
            sec = (sec / speed).toLong()
            if (sec < 1000) {
                sec = 1000
            }
            val htmlData1 = getHtmlData1(mainData[number].click_content)
            webView.loadDataWithBaseURL(null, htmlData1, "text/html", "utf-8", null)
            Log.d("czlkcxkzcxzc", sec.toString())
            // The previous timer is finished by hand, setting its bubble to full, before it is
            // cancelled and replaced.
            if (timer != null) {
                timer!!.onFinish()
                timer!!.cancel()
            }
            play(mainData[number])

            // Ticks every downTime ms, and percent is ticks × 100 / (sec / downTime). For sec 2000
            // and downTime 100, the fifth tick gives 25. Colors and progress are applied only once
            // the filled width exceeds 18dp.
            timer = object : CountDownTimer(sec, downTime) {
                override fun onTick(p0: Long) {
                    timerNumber++
                    val percent = (timerNumber * 100f) / (sec.toFloat() / downTime)
                    val canChange = (bubble.width * percent) / 100 > ToastUtil.dip2px(this@DialogueAgainActivity, 18f)
                    if (canChange) {
                        bubble.mProgressColor = Color.parseColor("#FFFFFF")
                        bubble.setBubbleColor(Color.parseColor("#8AC85C"))
                        bubble.setProgress(percent)
                    }
                }

                override fun onFinish() {

                    bubble.setProgress(100f)
                }
            }.start()

        }
        // Starts the same timed progress when the bubble is first added, using the same length
        // rules as a replay.
        timerNumber = 0
        if (timer != null) {
            timer!!.onFinish()
            timer!!.cancel()
        }

        sec = if (sc_dia.isChecked) {
            (if (mainData[number].user_duration == null || mainData[number].user_duration == 0) {
                mainData[number].duration
            } else {
                mainData[number].user_duration
            }).toLong() * 1000
        } else {
            mainData[number].duration.toLong() * 1000
        }
        sec = (sec / speed).toLong()
        if (sec < 1000) {
            sec = 1000
        }
        Log.d("czlkcxkzcxzc", sec.toString())

        timer = object : CountDownTimer(sec, downTime) {
            override fun onTick(p0: Long) {
                timerNumber++
                val percent = (timerNumber * 100f) / (sec.toFloat() / downTime)
                val canChange = (bubble.width * percent) / 100 > ToastUtil.dip2px(this@DialogueAgainActivity, 18f)
                if (canChange) {
                    bubble.mProgressColor = Color.parseColor("#FFFFFF")
                    bubble.setBubbleColor(Color.parseColor("#8AC85C"))
                    bubble.setProgress(percent)
                }
            }

            override fun onFinish() {

                bubble.setProgress(100f)
            }
        }.start()

    }

    /**
     * Shows the finished panel and submits every line. On a failure the dialogue panel returns,
     * and tapping iv_dia_next again re-enters here because addNumber is already past the end.
     */
    private fun finishChart() {
        rl_dia_type1.visibility = View.GONE
        rl_dia_type2.visibility = View.GONE
        rl_dia_type3.visibility = View.VISIBLE
        val data = JsonObject()
        data.addProperty("role_guid", roleId)
        data.addProperty("scene_guid", sceneGuid)
        data.addProperty("private_scene_guid", privateSceneGuid)
        val chartData = JsonArray()
        // Lines without a recording send user_source_url as JSON null, since Gson's addProperty
        // stores null as JsonNull.
        for (a in 0 until mainData.size) {
            val item = JsonObject()
            item.addProperty("role_guid", mainData[a].role_guid)
            item.addProperty("role_img", mainData[a].role_img)
            item.addProperty("role_name", mainData[a].role_name)
            item.addProperty("process_guid", mainData[a].process_guid)
            item.addProperty("process_num", mainData[a].process_num)
            item.addProperty("source_url", mainData[a].source_url)
            item.addProperty("duration", mainData[a].duration)
            item.addProperty("default_content", mainData[a].default_content)
            item.addProperty("click_content", mainData[a].click_content)
            item.addProperty("user_source_url", mainData[a].user_source_url)
            item.addProperty("user_duration", mainData[a].user_duration)
            chartData.add(item)
        }
        data.add("process_data", chartData)
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.userSubmitProcessData, UtilEncryption.encryption(Constant.userSubmitProcessData, data, this), object : ResultCallback<MainBean>() {
            override fun onError(request: Request, exception: Exception) {
                ToastUtil.showLongToast("提交失败，请重试")
                rl_dia_type3.visibility = View.GONE
                rl_dia_type2.visibility = View.VISIBLE
            }

            // Any ServerNo but 200 is a failed submission as well.
            override fun onResponse(response: MainBean) {
                if (response.serverNo == 200) return
                ToastUtil.showLongToast("提交失败，请重试")
                rl_dia_type3.visibility = View.GONE
                rl_dia_type2.visibility = View.VISIBLE
            }


        })
    }

    /**
     * bodyHTML is inserted verbatim into a page fixed to the device width with user scaling off.
     */
    private fun getHtmlData1(bodyHTML: String): String {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style></style></head><body>" + bodyHTML +
                "<div class='bottom'></div>" +
                "</body></html>"

    }

    /**
     * Shared by all bubbles. Each onTick reads the current value, which the next bubble or replay
     * recomputes after cancelling the old timer. downTime is the tick interval in ms.
     */
    var sec = 5000L
    var downTime = 100L
}
