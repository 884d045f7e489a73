/*
 * Runs a scripted multi-role dialogue, adding one chat bubble per line, playing each line's audio
 * and letting the user record the lines of the role they picked. initData loads the scene in one
 * of three ways and stores its lines in mainData; starting a performance calls addChildView and
 * then play for the line at addNumber. play's completion listener moves automatically through
 * other roles' lines and stops at the user's lines, where the user records and then presses Next.
 * After the last line, finishChart submits all lines. The fields timer, mediaPlayer, addNumber,
 * roleId, automaticPlay, isHaveVoice and nowCiv are shared by every path, and addChildView must
 * run for a line before play so that automaticPlay and nowCiv match that line.
 */
package com.dormerel.jcstudentside.languageLab

import android.Manifest
import android.app.AlertDialog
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

import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.activity_dialogue.*

import okhttp3.Request

class DialogueActivity : BaseKtActivity() {

    /**
     * Drives the progress fill of the current bubble. Only one is kept: each new bubble or replay
     * first calls onFinish on the old timer, which fills its bubble to 100%, and then cancels it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Ticks counted by the current timer. It is reset to 0 before each timer starts and turned
     * into a fill percentage in onTick.
     */
    var timerNumber=0
    /**
     * The single player for line audio. play replaces it with a fresh instance on every call, and
     * the completion listener, the recorder start, Next and onDestroy release it and set it to
     * null.
     */
    private var mediaPlayer: MediaPlayer? = null


    /**
     * Lines of the scene in playback order, replaced as a whole by the loaded response's
     * process_data. The recorder callback writes the user's upload into the entry at addNumber,
     * and finishChart sends every entry back.
     */
    var mainData: MutableList<SceneDetailBean.ResultDataBean.ProcessDataBean> = ArrayList()
    /**
     * Guid of the role the user plays. It stays empty until the role adapter reports a choice, and
     * starting a performance is refused while it is empty.
     */
    var roleId = ""

    /**
     * Set by addChildView: false for the user's own lines and true for other roles. The completion
     * listener reads it to decide whether to move on by itself.
     */
    private var automaticPlay = true
    /**
     * Filled from the loaded scene and sent with the like, role-check and submit requests.
     */
    var sceneGuid = ""

    /**
     * Filled from the loaded scene and sent together with sceneGuid on the role-check and submit
     * requests.
     */
    var privateSceneGuid = ""
    /**
     * 0 = nothing to wait for, 1 = it is the user's line and nothing has been recorded yet (Next
     * is blocked), 2 = a recording was uploaded for the current line.
     */
    var isHaveVoice=0
    /**
     * Avatar of the newest bubble. The recorder callback clicks it to replay the line with the new
     * recording.
     */
    var nowCiv: CircleImageView?=null

    /**
     * Index in mainData of the line shown last. It starts at 0 and is raised by Next and by
     * automatic playback, and reaching mainData.size ends the dialogue.
     */
    var addNumber=0
    /**
     * "Y" or "N", taken from the loaded scene and flipped locally by the like button.
     */
    private var isLike = "N"
    /**
     * Playback rate from the user's settings, falling back to 1. It also divides the timer length
     * so the progress bar matches the faster or slower audio.
     */
    private var speed = 1f
    private var title = ""
    private var exampleFlag = "Y"//是否有示范--Y=有

    private var isPrivateSceneGuid = 0 //当为1时为个人的私有剧情

    /**
     * The single permission the recorder needs. Index 0 is checked before showing or hiding the
     * mic overlay.
     */
    private val permissions = arrayOf<String>(Manifest.permission.RECORD_AUDIO)

    override fun setLayout(): Int {
        return R.layout.activity_dialogue
    }

    /**
     * Length in ms of the current progress timer. It is computed again for each bubble and replay
     * and is never below 1000.
     */
    var sec: Long = 5000
    /**
     * Tick interval in ms of the progress timer. With sec = 2000 the timer runs for 2000 / 100 =
     * 20 ticks.
     */
    var downTime: Long = 100

    /**
     * Starts the audio of one line. When it ends, the completion listener either moves on to the
     * next line or stops and waits for the user, depending on automaticPlay and on who owns the
     * next line.
     */
    fun play(bean: SceneDetailBean.ResultDataBean.ProcessDataBean) {
        // For the user's own role: the example recording (source_url) until an upload has set
        // isSub, then the user's recording. For other roles: the line's user_source_url when
        // sc_dia is checked and it is non-empty, otherwise source_url.
        var mp3_url = if (bean.role_guid == roleId) {
            if (bean.isSub == 0) bean.source_url else bean.user_source_url
        } else {
            if (sc_dia.isChecked) {
                if (bean.user_source_url.isNullOrEmpty()) bean.source_url else bean.user_source_url
            } else {
                bean.source_url
            }
        }

        // URLs on that audio host are kept as full URLs, and any other value is treated as a path
        // under Constant.mainImageUrl.
        if (mp3_url.contains("audio.cdn.example")){
            mp3_url = mp3_url.replace("audio.cdn.example","audio.cdn.example")
        }else{
            mp3_url = Constant.mainImageUrl + mp3_url
        }

        // These steps always end with a new MediaPlayer in its idle state. The isPlaying probe
        // throws IllegalStateException for a player in an error or released state, and that case
        // also gets a new instance.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        var isPlaying = false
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
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }

        // For a blank URL nothing is prepared and no completion fires, so automatic playback stops
        // at this line.
        if (mp3_url.trim().isNotEmpty()) {
            try {

                mediaPlayer!!.setDataSource(mp3_url)
                mediaPlayer!!.prepareAsync()
                // Playback speed can only be set through PlaybackParams from API 23 onward. Older
                // devices play at normal rate, though the timer is still scaled by speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer!!.playbackParams = mediaPlayer!!.playbackParams.setSpeed(speed)
                }
                // prepareAsync returns at once, so playback starts only in this prepared callback.
                mediaPlayer!!.setOnPreparedListener { mediaPlayer!!.start() } //准备完毕时播放音乐
                // Releases the finished player first, so the next play call starts from null. If
                // the bubble just played belongs to the user (automaticPlay false), it stops there
                // and waits for Next.
                mediaPlayer!!.setOnCompletionListener { mp ->
                    if (mediaPlayer != null) {
                        mediaPlayer!!.release()
                        mediaPlayer = null
                    }
                    if (!automaticPlay){
                        return@setOnCompletionListener
                    }
                    // Moves to the next line. Once the index passes the last line, for example
                    // addNumber 5 with 5 lines, the dialogue ends and is submitted.
                    addNumber++
                    if (addNumber>=mainData.size){
                        finishChart()
                        return@setOnCompletionListener
                    }
                    addChildView(addNumber,object :TakePlayCallBack(){
                        override fun callBack(civ: CircleImageView) {
                            nowCiv=civ
                        }
                    })
                    // When the next line is the user's and the scene has no example, nothing is
                    // played: the previous timer is filled and stopped, and the new bubble waits
                    // for a recording.
                    if (mainData[addNumber].role_guid == roleId && exampleFlag == "N") {
                        timer?.onFinish()
                        timer?.cancel()
                    } else {
                        play(mainData[addNumber])
                    }
                }
                // Returning false makes MediaPlayer call the completion listener after an error,
                // so a failed line still moves the dialogue on.
                mediaPlayer!!.setOnErrorListener { _, what, extra ->
                    Log.e("DialogueActivity", "play error $what $extra")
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
     * Frees the player and stops the progress timer so neither outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        if (timer!=null){
            // onFinish is called by hand before cancel so the bubble is drawn fully filled,
            // because cancel alone never calls onFinish.
            timer?.onFinish()
            timer?.cancel()
        }
    }

    /**
     * Sets up the header, the mic permission overlay, the recorder, the Next and like buttons.
     * Scene data arrives later, in initData.
     */
    override fun initView() {
        // The launching Intent must carry a "title" extra, or the !! throws.
        title = intent.getStringExtra("title")!!
        tv_dia_title.text = "语音室：$title"
        iv_dia_back.setOnClickListener { finish() }
        // Opens the list screen for the same scene and closes this dialogue.
        iv_dia_more.setOnClickListener {
            val starListIntent = Intent(this@DialogueActivity, StarListActivity::class.java)
            starListIntent.putExtra("scene_guid",sceneGuid)
            starListIntent.putExtra("title",title)
            startActivity(starListIntent)
            finish()
        }

        iv_dia_mic1.setOnClickListener {
            val mPermission = ContextCompat.checkSelfPermission(this@DialogueActivity, permissions[0])
            // The overlay only hides itself once the microphone permission is held.
            if (mPermission == PackageManager.PERMISSION_GRANTED) {
                iv_dia_mic1.visibility=View.GONE
            } else {
                startRequestPermission()
            }
        }
        // The recorder stops any playback and timer when recording begins, and uploads the file
        // when it ends.
        iv_dia_mic.setAudioFinishRecorderListener(object :
            AudioRecorderButton.onAudioFinishRecorderListener {
            // Stops the progress timer, with its bubble filled, and releases the player so no line
            // audio runs during recording.
            override fun onStart() {
                if (timer!=null){
                    timer?.onFinish()
                    timer?.cancel()
                }
                if (mediaPlayer != null) {
                    mediaPlayer!!.reset()
                    mediaPlayer!!.release()
                    mediaPlayer = null
                }
            }

            // second is the recorded length. It is truncated to whole seconds when stored, so 2.8
            // s becomes 2.
            override fun onFinish(second: Float, filePath: String) {
                Log.d("DialogueTagSec", second.toString())
                Log.d("DialogueTagPath", filePath)
                val file = File(filePath)
                // On success, response is stored as the line's user_source_url. play and
                // finishChart both read it from there.
                UpYunUntil.parallelUpload1(file, object : UpYunUntil.ResultCallbackUp() {
                    override fun onError(request: String) {
                        ToastUtil.showShortToast(request)
                    }

                    override fun onResponse(response: String) {
                        // Marks the line as recorded, which unblocks Next, and switches the Next
                        // icon to the send image.
                        isHaveVoice=2
                        Glide.with(this@DialogueActivity).load(R.mipmap.chart_send).into(iv_dia_next)
                        // Writes into the line at addNumber, the bubble that is current when the
                        // upload finishes.
                        mainData[addNumber].user_source_url=response
                        mainData[addNumber].user_duration=second.toInt()
                        // isSub = 1 makes play choose user_source_url for the user's own role from
                        // now on.
                        mainData[addNumber].isSub=1
                        // Replays the current bubble, so the user hears the new recording with a
                        // timer sized to user_duration when sc_dia is checked.
                        nowCiv?.performClick()

                    }
                })
            }
        })

        // Moves the dialogue on by one line when the user presses Next.
        iv_dia_next.setOnClickListener {
            // On the user's line nothing moves until a recording has been uploaded, which sets
            // isHaveVoice to 2.
            if (isHaveVoice==1){
                ToastUtil.showLongToast("按住说话扮演角色")
                return@setOnClickListener
            }
            isHaveVoice=0
            // Same step as in the completion listener, except that here the current player is also
            // released when the next line is the user's line without an example.
            addNumber++
            if (addNumber>=mainData.size){
                finishChart()
                return@setOnClickListener
            }
            addChildView(addNumber,object :TakePlayCallBack(){
                override fun callBack(civ: CircleImageView) {
                    nowCiv=civ
                }
            })
            if (mainData[addNumber].role_guid == roleId && exampleFlag == "N") {
                timer?.onFinish()
                timer?.cancel()
                if (mediaPlayer!=null){
                    mediaPlayer!!.reset()
                    mediaPlayer!!.release()
                    mediaPlayer = null
                }
            } else {
                play(mainData[addNumber])
            }
        }
        // Toggles the like state and count on screen right away, then posts the toggle. The reply
        // is not read, so the shown count is only changed locally.
        iv_dia_like.setOnClickListener {
            if (isLike == "Y") {
                isLike = "N"
                // The count is read back from the label text, so it must hold a plain integer,
                // which initData sets from like_count.
                tv_dia_like_number.text = (tv_dia_like_number.text.toString().toInt() - 1).toString()
                tv_dia_like_number.setTextColor(Color.parseColor("#666666"))
                Glide.with(this@DialogueActivity).load(R.mipmap.notlike).into(iv_dia_like)
            } else {
                isLike = "Y"
                tv_dia_like_number.setTextColor(Color.parseColor("#FC4232"))
                tv_dia_like_number.text = (tv_dia_like_number.text.toString().toInt() + 1).toString()
                Glide.with(this@DialogueActivity).load(R.mipmap.like).into(iv_dia_like)
            }
            val json = JsonObject()
            json.addProperty("scene_guid", sceneGuid)
            // Every request in this class builds its body from the endpoint name plus a JsonObject
            // through UtilEncryption, then posts it to mainUrl plus the same endpoint.
            val map = UtilEncryption.encryption(Constant.likeScene, json, this@DialogueActivity)
            OkHttpManagerKt.postAsyncNoDialog(this@DialogueActivity, Constant.mainUrl + Constant.likeScene, map, object : ResultCallback<MainBean>() {
                override fun onError(request: Request, e: Exception) {}
                override fun onResponse(response: MainBean) {}
            })
        }

        btn_dia_again.visibility = View.GONE
        btn_dia_again.setOnClickListener {


        }
    }

    /**
     * 请求权限
     */
    private fun startRequestPermission() {
        // Request code 321 is matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this@DialogueActivity, permissions, 321)
    }

    /**
     * Hides the mic overlay once the permission is granted, and also after a denial where the
     * system would still show a rationale. After a permanent denial the overlay stays visible.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first permission and result are checked, which covers the single RECORD_AUDIO
        // entry in permissions.
        if (requestCode == 321 && grantResults.isNotEmpty() && permissions.isNotEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale(permissions[0])){
                        iv_dia_mic1.visibility = View.GONE
                    }
                } else {
                    iv_dia_mic1.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Loads the scene and fills all shared state. isPrivateSceneGuid selects the request: 0 loads
     * a public scene, 1 loads a private scene, and any other value creates a private scene from a
     * prepared JSON string. All three responses are handled the same way.
     */
    override fun initData() {
        // The "isPrivateSceneGuid" extra defaults to 0, so a missing extra loads the public scene.
        isPrivateSceneGuid = intent.getIntExtra("isPrivateSceneGuid", 0)
        if (isPrivateSceneGuid == 0) {
            val jsData = JsonObject()
            jsData.addProperty("scene_guid", intent.getStringExtra("scene_guid"))
            val map = UtilEncryption.encryption(Constant.getSceneDetail, jsData, this@DialogueActivity)
            OkHttpManagerKt.postAsyncNoDialog(this@DialogueActivity, Constant.mainUrl + Constant.getSceneDetail, map, object : ResultCallback<SceneDetailBean>() {
                override fun onError(request: Request, e: Exception) {}
                override fun onResponse(response: SceneDetailBean) {
                    // A missing or non-numeric speed, for example "", falls back to 1.
                    speed = try {
                        response.resultData.user_set.speed.toFloat()
                    } catch (e: Exception) {
                        1f
                    }
                    exampleFlag = response.resultData.user_set.example_flag
                    // The cooperate setting checks sc_dia, which play and the timer length then
                    // read.
                    sc_dia.isChecked = response.resultData.user_set.cooperate_flag == "Y"
                    mainData = response.resultData.process_data
                    sceneGuid = response.resultData.scene_guid
                    privateSceneGuid = response.resultData.private_scene_guid
                    tv_dia_like_number.text = response.resultData.like_count.toString()
                    isLike = response.resultData.is_like
                    if (isLike == "Y") {
                        tv_dia_like_number.setTextColor(Color.parseColor("#FC4232"))
                        Glide.with(this@DialogueActivity).load(R.mipmap.like).into(iv_dia_like)
                    } else {
                        tv_dia_like_number.setTextColor(Color.parseColor("#666666"))
                        Glide.with(this@DialogueActivity).load(R.mipmap.notlike).into(iv_dia_like)
                    }
                    Glide.with(this@DialogueActivity).load(Constant.mainImageUrl + response.resultData.bg_img_url).into(iv_dia_bg)
                    rl_dia_type1.visibility = View.VISIBLE
                    // Never true in this branch, because it runs only when isPrivateSceneGuid is
                    // 0, so the role picker stays visible.
                    if (isPrivateSceneGuid == 1 || isPrivateSceneGuid == 2) {
                        rl_dia_type1.visibility = View.GONE
                        addChildView(addNumber,object :TakePlayCallBack(){
                            override fun callBack(civ: CircleImageView) {
                                nowCiv=civ
                            }
                        })
                        play(mainData[addNumber])
                    }
                    // The role adapter only reports the picked guid. Nothing starts until
                    // rl_dia_act is clicked.
                    rv_dia_role.adapter = LanguageRoleAdapter(this@DialogueActivity, response.resultData.role_data, object : LanguageRoleAdapter.LrCallBack() {
                        override fun onCallBack(id: String) {
                            roleId = id
                        }
                    })
                    // Starting a performance needs a role, and the server must accept it first.
                    rl_dia_act.setOnClickListener {
                        if (roleId.isEmpty()) {
                            ToastUtil.showLongToast("选择一个角色开始演出")
                            return@setOnClickListener
                        }

                        val jsData = JsonObject()
                        jsData.addProperty("role_guid", roleId)
                        jsData.addProperty("scene_guid", sceneGuid)
                        jsData.addProperty("private_scene_guid", privateSceneGuid)
                        val map = UtilEncryption.encryption(Constant.userCheckRole, jsData, this@DialogueActivity)
                        // userCheckRole answers 200 when the role can be played and 202 when this
                        // role already has finished data. Other codes, and network errors, leave
                        // the picker showing.
                        OkHttpManagerKt.postAsyncNoDialog(this@DialogueActivity, Constant.mainUrl + Constant.userCheckRole, map, object : ResultCallback<MainBean>() {
                            override fun onError(request: Request, e: Exception) {}
                            override fun onResponse(response: MainBean) {
                                // Starts at line addNumber, which is still 0 here. process_data
                                // must therefore hold at least one line, or mainData[0] throws.
                                if (response.serverNo == 200) {
                                    rl_dia_type1.visibility = View.GONE
                                    addChildView(addNumber,object :TakePlayCallBack(){
                                        override fun callBack(civ: CircleImageView) {
                                            nowCiv=civ
                                        }
                                    })
                                    play(mainData[addNumber])
                                } else if (response.serverNo == 202) {
                                    val builder = AlertDialog.Builder(this@DialogueActivity)
                                    builder.setTitle("提示")
                                    builder.setMessage("该角色已有完成数据，是否清空？")
                                    builder.setNegativeButton("取消") { dialogInterface, i -> dialogInterface.cancel() }
                                    builder.setPositiveButton("确定") { dialogInterface, i ->
                                        val obj = JsonObject()
                                        obj.addProperty("role_guid", roleId)
                                        obj.addProperty("scene_guid", sceneGuid)
                                        obj.addProperty("private_scene_guid", privateSceneGuid)
                                        obj.addProperty("clear_flag", "Y")
                                        val mapToSetDefault1 = UtilEncryption.encryption(Constant.userCheckRole, obj, this@DialogueActivity)
                                        OkHttpManagerKt.postAsyncNoDialog(this@DialogueActivity, Constant.mainUrl + Constant.userCheckRole, mapToSetDefault1, object : ResultCallback<MainBean>() {
                                            override fun onError(request: Request, e: Exception) {}
                                            // The clear request's reply code is not checked: any
                                            // response starts the performance.
                                            override fun onResponse(response: MainBean) {
                                                rl_dia_type1.visibility = View.GONE
                                                addChildView(addNumber,object :TakePlayCallBack(){
                                                    override fun callBack(civ: CircleImageView) {
                                                        nowCiv=civ
                                                    }
                                                })
                                                play(mainData[addNumber])
                                            }
                                        })
                                    }
                                    val dialog = builder.create()
                                    dialog.show()
                                }
                            }
                        })
                    }
                    // Lists only roles whose uid is non-null and non-empty. A role with uid "" is
                    // left out.
                    val list: MutableList<SceneDetailBean.ResultDataBean.RoleDataBean> = ArrayList()
                    for (bean in response.resultData.role_data) {
                        if (bean.uid != null) {
                            if (bean.uid.isNotEmpty()) {
                                list.add(bean)
                            }
                        }
                    }
                    // With no such roles, the empty notice is shown instead of a blank list.
                    if (list.size == 0) {
                        tv_dia_nobody.visibility = View.VISIBLE
                    } else {
                        tv_dia_nobody.visibility = View.GONE
                    }
                    rv_actor_list.adapter = LanguageFinishActorAdapter(this@DialogueActivity, list, sceneGuid)
                }
            })
        } else if (isPrivateSceneGuid == 1) {
            val jsData = JsonObject()
            jsData.addProperty("private_scene_guid", intent.getStringExtra("scene_guid"))
            val map = UtilEncryption.encryption(Constant.getPrivateSceneDetail, jsData, this@DialogueActivity)
            OkHttpManagerKt.postAsyncNoDialog(this@DialogueActivity, Constant.mainUrl + Constant.getPrivateSceneDetail, map, object : ResultCallback<SceneDetailBean>() {
                override fun onError(request: Request, e: Exception) {}
                override fun onResponse(response: SceneDetailBean) {
                    speed = try {
                        response.resultData.user_set.speed.toFloat()
                    } catch (e: Exception) {
                        1f
                    }
                    exampleFlag = response.resultData.user_set.example_flag
                    sc_dia.isChecked = response.resultData.user_set.cooperate_flag == "Y"
                    mainData = response.resultData.process_data
                    sceneGuid = response.resultData.scene_guid
                    privateSceneGuid = response.resultData.private_scene_guid
                    tv_dia_like_number.text = response.resultData.like_count.toString()
                    isLike = response.resultData.is_like
                    if (isLike == "Y") {
                        tv_dia_like_number.setTextColor(Color.parseColor("#FC4232"))
                        Glide.with(this@DialogueActivity).load(R.mipmap.like).into(iv_dia_like)
                    } else {
                        tv_dia_like_number.setTextColor(Color.parseColor("#666666"))
                        Glide.with(this@DialogueActivity).load(R.mipmap.notlike).into(iv_dia_like)
                    }
                    Glide.with(this@DialogueActivity).load(Constant.mainImageUrl + response.resultData.bg_img_url).into(iv_dia_bg)
                    rl_dia_type1.visibility = View.VISIBLE
                    // Always true here, because isPrivateSceneGuid is 1: the role picker is hidden
                    // and the first line plays at once with whatever roleId holds, which is empty
                    // at this point.
                    if (isPrivateSceneGuid == 1 || isPrivateSceneGuid == 2) {
                        rl_dia_type1.visibility = View.GONE
                        addChildView(addNumber,object :TakePlayCallBack(){
                            override fun callBack(civ: CircleImageView) {
                                nowCiv=civ
                            }
                        })
                        play(mainData[addNumber])
                    }
                    rv_dia_role.adapter = LanguageRoleAdapter(this@DialogueActivity, response.resultData.role_data, object : LanguageRoleAdapter.LrCallBack() {
                        override fun onCallBack(id: String) {
                            roleId = id
                        }
                    })
                    rl_dia_act.setOnClickListener {
                        if (roleId.isEmpty()) {
                            ToastUtil.showLongToast("选择一个角色开始演出")
                            return@setOnClickListener
                        }

                        val jsData = JsonObject()
                        jsData.addProperty("role_guid", roleId)
                        jsData.addProperty("scene_guid", sceneGuid)
                        jsData.addProperty("private_scene_guid", privateSceneGuid)
                        val map = UtilEncryption.encryption(Constant.userCheckRole, jsData, this@DialogueActivity)
                        OkHttpManagerKt.postAsyncNoDialog(this@DialogueActivity, Constant.mainUrl + Constant.userCheckRole, map, object : ResultCallback<MainBean>() {
                            override fun onError(request: Request, e: Exception) {}
                            override fun onResponse(response: MainBean) {
                                if (response.serverNo == 200) {
                                    rl_dia_type1.visibility = View.GONE
                                    addChildView(addNumber,object :TakePlayCallBack(){
                                        override fun callBack(civ: CircleImageView) {
                                            nowCiv=civ
                                        }
                                    })
                                    play(mainData[addNumber])
                                } else if (response.serverNo == 202) {
                                    val builder = AlertDialog.Builder(this@DialogueActivity)
                                    builder.setTitle("提示")
                                    builder.setMessage("该角色已有完成数据，是否清空？")
                                    builder.setNegativeButton("取消") { dialogInterface, i -> dialogInterface.cancel() }
                                    builder.setPositiveButton("确定") { dialogInterface, i ->
                                        val obj = JsonObject()
                                        obj.addProperty("role_guid", roleId)
                                        obj.addProperty("scene_guid", sceneGuid)
                                        obj.addProperty("private_scene_guid", privateSceneGuid)
                                        obj.addProperty("clear_flag", "Y")
                                        val mapToSetDefault1 = UtilEncryption.encryption(Constant.userCheckRole, obj, this@DialogueActivity)
                                        OkHttpManagerKt.postAsyncNoDialog(this@DialogueActivity, Constant.mainUrl + Constant.userCheckRole, mapToSetDefault1, object : ResultCallback<MainBean>() {
                                            override fun onError(request: Request, e: Exception) {}
                                            override fun onResponse(response: MainBean) {
                                                rl_dia_type1.visibility = View.GONE
                                                addChildView(addNumber,object :TakePlayCallBack(){
                                                    override fun callBack(civ: CircleImageView) {
                                                        nowCiv=civ
                                                    }
                                                })
                                                play(mainData[addNumber])
                                            }
                                        })
                                    }
                                    val dialog = builder.create()
                                    dialog.show()
                                }
                            }
                        })
                    }
                    val list: MutableList<SceneDetailBean.ResultDataBean.RoleDataBean> = ArrayList()
                    for (bean in response.resultData.role_data) {
                        if (bean.uid != null) {
                            if (bean.uid.isNotEmpty()) {
                                list.add(bean)
                            }
                        }
                    }
                    if (list.size == 0) {
                        tv_dia_nobody.visibility = View.VISIBLE
                    } else {
                        tv_dia_nobody.visibility = View.GONE
                    }
                    rv_actor_list.adapter = LanguageFinishActorAdapter(this@DialogueActivity, list, sceneGuid)
                }
            })
        } else {
            val jsData = intent.getStringExtra("jsData")!!
            val map = UtilEncryption.encryption1(Constant.createPrivateScene, jsData, this@DialogueActivity)
            OkHttpManagerKt.postAsyncNoDialog(this@DialogueActivity, Constant.mainUrl + Constant.createPrivateScene, map, object : ResultCallback<SceneDetailBean>() {
                override fun onError(request: Request, e: Exception) {}
                override fun onResponse(response: SceneDetailBean) {
                    speed = try {
                        response.resultData.user_set.speed.toFloat()
                    } catch (e: Exception) {
                        1f
                    }
                    exampleFlag = response.resultData.user_set.example_flag
                    sc_dia.isChecked = response.resultData.user_set.cooperate_flag == "Y"
                    mainData = response.resultData.process_data
                    sceneGuid = response.resultData.scene_guid
                    privateSceneGuid = response.resultData.private_scene_guid
                    tv_dia_like_number.text = response.resultData.like_count.toString()
                    isLike = response.resultData.is_like
                    if (isLike == "Y") {
                        tv_dia_like_number.setTextColor(Color.parseColor("#FC4232"))
                        Glide.with(this@DialogueActivity).load(R.mipmap.like).into(iv_dia_like)
                    } else {
                        tv_dia_like_number.setTextColor(Color.parseColor("#666666"))
                        Glide.with(this@DialogueActivity).load(R.mipmap.notlike).into(iv_dia_like)
                    }
                    Glide.with(this@DialogueActivity).load(Constant.mainImageUrl + response.resultData.bg_img_url).into(iv_dia_bg)
                    rl_dia_type1.visibility = View.VISIBLE
                    // Starts at once only when the extra was exactly 2. Any other value that
                    // reaches this branch keeps the role picker visible.
                    if (isPrivateSceneGuid == 1 || isPrivateSceneGuid == 2) {
                        rl_dia_type1.visibility = View.GONE
                        addChildView(addNumber,object :TakePlayCallBack(){
                            override fun callBack(civ: CircleImageView) {
                                nowCiv=civ
                            }
                        })
                        play(mainData[addNumber])
                    }
                    rv_dia_role.adapter = LanguageRoleAdapter(this@DialogueActivity, response.resultData.role_data, object : LanguageRoleAdapter.LrCallBack() {
                        override fun onCallBack(id: String) {
                            roleId = id
                        }
                    })

                    // Role choice, the clear dialog and the actor list work the same as in the
                    // other two branches.
                    rl_dia_act.setOnClickListener {
                        if (roleId.isEmpty()) {
                            ToastUtil.showLongToast("选择一个角色开始演出")
                            return@setOnClickListener
                        }
                        val jsData = JsonObject()
                        jsData.addProperty("role_guid", roleId)
                        jsData.addProperty("scene_guid", sceneGuid)
                        jsData.addProperty("private_scene_guid", privateSceneGuid)
                        val map = UtilEncryption.encryption(Constant.userCheckRole, jsData, this@DialogueActivity)
                        OkHttpManagerKt.postAsyncNoDialog(this@DialogueActivity, Constant.mainUrl + Constant.userCheckRole, map, object : ResultCallback<MainBean>() {
                            override fun onError(request: Request, e: Exception) {}
                            override fun onResponse(response: MainBean) {
                                if (response.serverNo == 200) {
                                    rl_dia_type1.visibility = View.GONE
                                    addChildView(addNumber,object :TakePlayCallBack(){
                                        override fun callBack(civ: CircleImageView) {
                                            nowCiv=civ
                                        }
                                    })
                                    play(mainData[addNumber])
                                } else if (response.serverNo == 202) {
                                    val builder = AlertDialog.Builder(this@DialogueActivity)
                                    builder.setTitle("提示")
                                    builder.setMessage("该角色已有完成数据，是否清空？")
                                    builder.setNegativeButton("取消") { dialogInterface, i -> dialogInterface.cancel() }
                                    builder.setPositiveButton("确定") { dialogInterface, i ->
                                        val obj = JsonObject()
                                        obj.addProperty("role_guid", roleId)
                                        obj.addProperty("scene_guid", sceneGuid)
                                        obj.addProperty("private_scene_guid", privateSceneGuid)
                                        obj.addProperty("clear_flag", "Y")
                                        val mapToSetDefault1 = UtilEncryption.encryption(Constant.userCheckRole, obj, this@DialogueActivity)
                                        OkHttpManagerKt.postAsyncNoDialog(this@DialogueActivity, Constant.mainUrl + Constant.userCheckRole, mapToSetDefault1, object : ResultCallback<MainBean>() {
                                            override fun onError(request: Request, e: Exception) {}
                                            override fun onResponse(response: MainBean) {
                                                rl_dia_type1.visibility = View.GONE
                                                addChildView(addNumber,object :TakePlayCallBack(){
                                                    override fun callBack(civ: CircleImageView) {
                                                        nowCiv=civ
                                                    }
                                                })
                                                play(mainData[addNumber])
                                            }
                                        })
                                    }
                                    val dialog = builder.create()
                                    dialog.show()
                                }
                            }
                        })
                    }
                    val list: MutableList<SceneDetailBean.ResultDataBean.RoleDataBean> = ArrayList()
                    for (bean in response.resultData.role_data) {
                        if (bean.uid != null) {
                            if (bean.uid.isNotEmpty()) {
                                list.add(bean)
                            }
                        }
                    }
                    if (list.size == 0) {
                        tv_dia_nobody.visibility = View.VISIBLE
                    } else {
                        tv_dia_nobody.visibility = View.GONE
                    }
                    rv_actor_list.adapter = LanguageFinishActorAdapter(this@DialogueActivity, list, sceneGuid)
                }
            })
        }




    }

    /**
     * Appends one chat bubble for mainData[number], decides whose turn it is, loads the line's
     * HTML into a WebView and starts the progress timer. It passes the bubble's left avatar to
     * callback, so the caller can replay the line later through nowCiv.
     */
    fun addChildView(number:Int,callback:TakePlayCallBack) {
        // Inflated with attachToRoot false and added by hand, so bubbles pile up in ll_dia in
        // dialogue order.
        val view = LayoutInflater.from(this@DialogueActivity).inflate(R.layout.item_dialogue,ll_dia,false)
        ll_dia.addView(view)
        rl_dia_type2.visibility = View.VISIBLE
        // State shared by this bubble's height callbacks: whether a height has been applied yet,
        // and the smallest one applied.
        var isFirst=true
        var shortHeight=0
        val layout=view.findViewById(R.id.ll_item_dia) as LinearLayout
        val bodyHTML = mainData[number].default_content
        val html_data = getHtmlData1(bodyHTML)
        val bl_dia = view.findViewById(R.id.bl_dia) as BubbleLayout
        val civ = view.findViewById(R.id.civ_dialogue) as CircleImageView
        val mine_civ = view.findViewById(R.id.civ_dialogue1) as CircleImageView
        // The user's own line: mic and tip are shown, the bubble points right with the right
        // avatar, and automatic playback stops after this line until a recording is made.
        if (mainData[number].role_guid == roleId) {
            iv_dia_mic.visibility=View.VISIBLE
            tv_dialog_tip.visibility=View.VISIBLE
            // The mic overlay covers the recorder until microphone permission is granted.
            val mPermission = ContextCompat.checkSelfPermission(this@DialogueActivity, permissions[0])
            if (mPermission == PackageManager.PERMISSION_GRANTED) {
                iv_dia_mic1.visibility=View.GONE
            } else {
                iv_dia_mic1.visibility=View.VISIBLE
            }
            mine_civ.visibility = View.VISIBLE
            civ.visibility = View.INVISIBLE
            automaticPlay=false
            isHaveVoice=1
            bl_dia.setLook(BubbleLayout.Look.RIGHT)
            Glide.with(this).load(R.mipmap.chart_send0).into(iv_dia_next)
        } else {
            iv_dia_mic.visibility=View.GONE
            iv_dia_mic1.visibility=View.GONE
            tv_dialog_tip.visibility=View.GONE
            mine_civ.visibility = View.INVISIBLE
            civ.visibility = View.VISIBLE
            automaticPlay=true
            isHaveVoice=0
            bl_dia.setLook(BubbleLayout.Look.LEFT)
            Glide.with(this).load(R.mipmap.chart_next).into(iv_dia_next)
        }
        // Always the left avatar, even when it is INVISIBLE for the user's own line. performClick
        // still runs its listener, so nowCiv can replay either kind of line.
        callback.callBack(civ)
        Glide.with(this).load(Constant.mainImageUrl+mainData[number].role_img).into(civ)
        Glide.with(this).load(Constant.mainImageUrl+mainData[number].role_img).into(mine_civ)
        // The bubble takes its height from the page's content. The first positive height is
        // applied, and later ones only if smaller. For example, reports of 300, 180 and 250 give
        // 300, then 180, and 250 is ignored.
        val web=MyWebView(layout.context,object :MyWebView.CallBackHeight(){
            override fun onCallBack(height: Int) {
                if (height>0){
                    if (isFirst){
                        shortHeight=height
                        isFirst=false
                        val layoutParams = layout.layoutParams
                        layoutParams.height = height
                        layout.layoutParams = layoutParams
                    }else{
                        if (height in 1 until shortHeight) {
                            shortHeight=height
                            isFirst=false
                            val layoutParams = layout.layoutParams
                            layoutParams.height = shortHeight
                            layout.layoutParams = layoutParams
                        }

                    }

                }
            }
        })
        // A transparent background with alpha 0 lets the bubble drawing show through the page.
        web.setBackgroundColor(Color.TRANSPARENT) // 设置背景色
        web.background.alpha = 0 // 设置填充透明度 范围：0-255
        val settings = web.settings
        // No app cache or DOM storage is needed, because the page is a static HTML string with no
        // base URL.
        settings.setAppCacheEnabled(false)
        settings.domStorageEnabled = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.defaultTextEncodingName = "utf-8"
        settings.builtInZoomControls = true
        settings.setSupportZoom(true)
        web.loadDataWithBaseURL(null, html_data, "text/html", "utf-8", null)
        // Touching the text replays the line. Returning false still lets the WebView handle the
        // gesture itself.
        web.setOnTouchListener { _, event ->
            run {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    civ.performClick()
                }
            }
            false
        }
        web.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // A single 300 ms countdown delays the scroll after the page loads. The scroll is
                // posted to nes_dia so it runs after pending layout, bringing the new bubble into
                // view.
                val mCountDownTimer: CountDownTimer = object : CountDownTimer(300, 300) {
                    override fun onFinish() {
                        nes_dia.post { nes_dia.fullScroll(View.FOCUS_DOWN) }
                    }
                    override fun onTick(millisUntilFinished: Long) {

                    }
                }
                mCountDownTimer.start()
            }
        })
        // Replaces whatever ll_item_dia held with the WebView.
        layout.removeAllViews()
        layout.addView(web)
        // Tapping the bubble's edge replays the line, the same as tapping the avatar.
        bl_dia.setOnClickEdgeListener {
            civ.performClick()
        }


        // Replays this bubble's line: a timer sized to this line replaces the old one, and the
        // audio restarts through play.
        civ.setOnClickListener {
            timerNumber=0
            // sec = duration in ms divided by speed. With sc_dia checked a non-zero user_duration
            // is used first. For example, duration 3 at speed 1.5 gives 3000 / 1.5 = 2000 ms, and
            // duration 0 gives 0, which is raised to 1000.
            sec = (1000L*(if(sc_dia.isChecked)(if(mainData[number].user_duration!=0)(mainData[number].user_duration!!) else (mainData[number].duration)) else mainData[number].duration)/speed).toLong()
            if (sec<1000){
                sec=1000
            }
            Log.d("czlkcxkzcxzc", sec.toString())
            // The old timer is filled and stopped before the new one starts, so at most one timer
            // runs.
            timer?.onFinish()
            timer?.cancel()
            play(mainData[number])
            timer = object : CountDownTimer(sec, downTime) {
                override fun onTick(millisUntilFinished: Long) {
                    timerNumber++
                    val percent = timerNumber*100f/(sec/downTime.toFloat())
                    val chu = (bl_dia.width*percent)/100
                    // The bubble is recolored and the fill drawn only once the filled width passes
                    // 18 dp in pixels. On a 400 px bubble at 25%, chu is 100 px.
                    if (chu > ToastUtil.dip2px(this@DialogueActivity, 18f)) {
                        // 设置进度条颜色
                        bl_dia.mProgressColor = Color.parseColor("#FFFFFF")
                        // 修改bubble的填充颜色
                        bl_dia.setBubbleColor(Color.parseColor("#8AC85C"))
                        bl_dia.setProgress(percent)
                    }
                }
                // Fills the bar completely when the time runs out or when another path calls
                // onFinish before cancelling.
                override fun onFinish() {
                    bl_dia.setProgress(100f)
                }
            }
            timer?.start()
        }
        //第一次进入
        timerNumber=0
        // On creation the previous bubble's timer is completed and dropped before this bubble's
        // timer is built with the same length rule as a replay.
        timer?.onFinish()
        timer?.cancel()
        sec = (1000L*(if(sc_dia.isChecked)(if(mainData[number].user_duration!=0)(mainData[number].user_duration!!) else (mainData[number].duration)) else mainData[number].duration)/speed).toLong()
        if (sec<1000){
            sec=1000
        }
        Log.d("czlkcxkzcxzc", sec.toString())
        timer = object : CountDownTimer(sec, downTime) {
            override fun onTick(millisUntilFinished: Long) {
                timerNumber++
                val percent = timerNumber*100f/(sec/downTime.toFloat())
                val chu = (bl_dia.width*percent)/100
                if (chu > ToastUtil.dip2px(this@DialogueActivity, 18f)) {
                    // 设置进度条颜色
                    bl_dia.mProgressColor = Color.parseColor("#FFFFFF")
                    // 修改bubble的填充颜色
                    bl_dia.setBubbleColor(Color.parseColor("#8AC85C"))
                    bl_dia.setProgress(percent)
                }
            }
            override fun onFinish() {
                bl_dia.setProgress(100f)
            }
        }
        if (timer != null) {
            // The timer starts on its own unless the line at addNumber is the user's own line and
            // the scene has no example. In that case it waits until a replay after recording.
            if (mainData[addNumber].role_guid != roleId || exampleFlag != "N") {
                timer?.start()
            }
        }
    }

    /**
     * Shows the result panel and submits every line, including the user's uploaded takes. A failed
     * submission goes back to the dialogue panel, where Next submits again.
     */
    private fun finishChart() {
        // Hides the role picker and dialogue panels and shows the result panel before the request
        // is made.
        rl_dia_type1.visibility = View.GONE
        rl_dia_type2.visibility = View.GONE
        rl_dia_type3.visibility = View.VISIBLE

        val jsData = JsonObject()
        jsData.addProperty("role_guid", roleId)
        jsData.addProperty("scene_guid", sceneGuid)
        jsData.addProperty("private_scene_guid", privateSceneGuid)
        val array = JsonArray()
        // One entry per line in mainData order, carrying both the example fields and the user's
        // recording fields.
        for (i in mainData.indices) {
            val object1 = JsonObject()
            object1.addProperty("role_guid", mainData[i].role_guid)
            object1.addProperty("role_img", mainData[i].role_img)
            object1.addProperty("role_name", mainData[i].role_name)
            object1.addProperty("process_guid", mainData[i].process_guid)
            object1.addProperty("process_num", mainData[i].process_num)
            object1.addProperty("source_url", mainData[i].source_url)
            object1.addProperty("duration", mainData[i].duration)
            object1.addProperty("default_content", mainData[i].default_content)
            object1.addProperty("click_content", mainData[i].click_content)
            object1.addProperty("user_source_url", mainData[i].user_source_url)
            object1.addProperty("user_duration", mainData[i].user_duration)
            array.add(object1)
        }
        jsData.add("process_data", array)

        // Endpoint name and body are encrypted together, the same as for the other requests in
        // this class.
        val mapToSetDefault = UtilEncryption.encryption(Constant.userSubmitProcessData, jsData, this@DialogueActivity)
        OkHttpManagerKt.postAsyncNoDialog(this@DialogueActivity, Constant.mainUrl + Constant.userSubmitProcessData, mapToSetDefault, object : ResultCallback<MainBean>() {
            override fun onError(request: Request, e: Exception) {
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
     * Wraps a line's HTML fragment in a page with a device-width viewport, for example "<p>Hi</p>"
     * becomes "<html><head>…</head><body><p>Hi</p><div class='bottom'></div></body></html>".
     * bodyHTML is inserted without escaping.
     */
    private fun getHtmlData1(bodyHTML: String): String {
        return "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style></style>" +
                "</head>" +
                "<body>" +
                bodyHTML +
                "<div class='bottom'></div>" +
                "</body>" +
                "</html>"
    }


    /**
     * Lets addChildView pass a new bubble's avatar back to its caller, which stores it in nowCiv.
     */
    abstract class TakePlayCallBack {
        abstract fun callBack(civ: CircleImageView)
    }
}
