/*
 * Shows the signed-in user's entry in one competition activity: it loads the user's activity
 * record, shows a live countdown to the contest's start or end, and lets the user submit or
 * replace a work. A work comes from one of three sources, chosen by the category extra: the
 * embedded TakePhotoFragment for photo contests, a recording popup for audio contests, and the
 * ChooseFile picker for any other category. Every source ends in upLoad, which sends the file to
 * UpYun while showing progress on the start button. It then posts the returned URL with
 * active_guid to the backend and calls addData to redraw the status. isUpload blocks a second
 * submission during an upload, and addData replaces countDownTimer on each call.
 */
package com.dormerel.jcstudentside.team

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.inks.fileselect.ChooseFile
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.takePhoto.TakePhotoFragment
import com.dormerel.jcstudentside.team.model.UserInfoBean
import com.dormerel.jcstudentside.team.pop.MatchPostingPopWindow
import com.dormerel.jcstudentside.team.pop.TeamSharePopWindow
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

import okhttp3.Request

class TeamPhotoActivity : BaseKtActivity(), TakePhotoFragment.TpCallBack {

    /**
     * Created only by initMainFragment; being lateinit, it must exist before the start button
     * configures it for photo contests.
     */
    private lateinit var mFragment: TakePhotoFragment

    /**
     * Puts a new TakePhotoFragment into the main container under the tag "拍照", replacing any
     * fragment already there; commit() applies the change asynchronously.
     */
    fun initMainFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        mFragment = TakePhotoFragment.newInstance()
        fragmentTransaction.replace(R.id.main_act_container, mFragment, "拍照")
        fragmentTransaction.commit()
    }


    /**
     * Holds the file most recently returned by the file chooser.
     */
    private var file: File? = null
    /**
     * Set on every progress event and cleared on error or completion; the start button refuses to
     * begin a new submission while it is true.
     */
    private var isUpload: Boolean=false
    /**
     * URL string that UpYun returns for the uploaded file; it is sent to the backend as the work's
     * "url".
     */
    private var workUrl:String=""
    private var countDownTimer: CountDownTimer? = null
    private lateinit var chooseFile: ChooseFile
    /**
     * Filled by addData only when nick_name is non-null; the share button dereferences it with !!,
     * so a tap before that throws, the empty catch swallows it, and nothing happens.
     */
    private var useData: UserInfoBean.ResultDataBean.UserDataBean?=null
    private lateinit var api: IWXAPI


    /**
     * Shared upload path for camera, recorder and file-chooser results: UpYun progress callbacks
     * drive the button text, and success triggers the backend registration.
     */
    private fun upLoad(file: File) {

        UpYunUntil.parallelUploadProgress(file, object : UpYunUntil.ResultCallbackUpProgress() {
            override fun onError(request: String) {
                // Resets the flag so the user can press the start button again to retry.
                ToastUtil.showShortToast(request)
                findViewById<Button>(R.id.btn_tp_start).text = "上传失败"
                isUpload = false
            }
            override fun onProgress(progress: Int) {
                isUpload = true
                // The percentage goes straight into the label; for example, progress 42 gives
                // "上传中42%".
                findViewById<Button>(R.id.btn_tp_start).text = "上传中" + progress + "%"
            }

            override fun onResponse(response: String) {
                // Cleared once UpYun has the file, before the backend post below completes.
                isUpload = false
                try {
                    workUrl=response
                    val json = JsonObject()
                    json.addProperty("active_guid", activeGuid)
                    json.addProperty("url", workUrl)
                    val url = Constant.mainUrl + Constant.uploadWorksUrl
                    // The body is built by UtilEncryption from the endpoint path and the JSON. On
                    // success the server's message is shown and addData re-reads the user's
                    // record, so the panel and button change to reflect the new work.
                    OkHttpManagerKt.postAsyncNoDialog(this@TeamPhotoActivity, url, UtilEncryption.encryption(Constant.uploadWorksUrl, json, this@TeamPhotoActivity), object : ResultCallback<MainBean>() {
                        override fun onError(request: Request, exception: Exception) {
                            ToastUtil.showLongToast(exception.message)
                        }

                        override fun onResponse(response: MainBean) {
                            ToastUtil.showLongToast(response.resultData)
                            addData()
                        }
                    })
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * TakePhotoFragment hands back the captured image path; the flag argument is not used, and the
     * file is uploaded directly.
     */
    override fun callBack(imagePath: String, flag: String) {
        upLoad(File(imagePath))
    }

    /**
     * 音频
     */
    fun subVoice(anchor: View) {
        // Without RECORD_AUDIO this call only requests it with request code 1, and no recorder
        // opens; the user has to tap the start button again after granting.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            //申请GRANTED
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
        } else {
            // The popup returns the recorded file through call(), which feeds the same upload path
            // as photos and chosen files.
            val matchPostingPopWindow = MatchPostingPopWindow(this,object :MatchPostingPopWindow.PopPPCallBack(){
                override fun call(file: File) {
                    upLoad(file)
                }
            })
            matchPostingPopWindow.backgroundAlpha(this, 0.5f) //0.0-1.0
            matchPostingPopWindow.showAtLocation(anchor, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    /**
     * These four strings are filled from the intent in initData and from the server response in
     * addData.
     */
    private var activeGuid:String=""
    private var category:String=""
    private var startTime:String=""
    private var endTime:String=""
    /**
     * Wires every button on the screen, creates the camera fragment and the file chooser, and
     * registers the WeChat API.
     */
    override fun initView() {

        // Copies the user's number, which addData puts in tv_tp_code, to the clipboard as plain
        // text.
        findViewById<ImageView>(R.id.iv_tp_copy).setOnClickListener {
            val code = findViewById<TextView>(R.id.tv_tp_code).text.toString()
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("ID", code)//文本型数据
            clipboard.primaryClip = clip
            ToastUtil.showLongToast("ID已经复制")
        }
        // The camera fragment is added for every category, although only photo contests use it.
        initMainFragment()
        // Must run before any share tap, because the share popup receives the lateinit api.
        registerWeChat(this)
        findViewById<ImageView>(R.id.iv_tp_share).setOnClickListener {
            try {
                TeamSharePopWindow(this,api,useData!!).showAsDropDown(it)
            }catch (e:Exception){}
        }
        // Dispatches on category: photo contests open the camera, audio contests open the
        // recorder, and every other value opens the file chooser.
        findViewById<Button>(R.id.btn_tp_start).setOnClickListener {
            if(isUpload){
                ToastUtil.showLongToast("作品上传中请稍后")
                return@setOnClickListener
            }
            if(category=="PICTURE_COMPETITION"){
                // Sets up the fragment before initEvents: flag "1", free-style cropping, and the
                // size arguments 1920, 1080, 1.7f and 1f.
                mFragment.changeFlag("1")
                mFragment.setFreeStyleCrop(true)
                mFragment.setSize(1920,1080,1.7f,1f)
                mFragment.initEvents()
            }else if(category=="AUDIO_COMPETITION"){
                subVoice(it)
            }else{
                // The picker reports its result through chooseFileBack, which is registered
                // further down in this method; that works because the click can only happen after
                // initView finishes.
                chooseFile.popupChoose(this, it, window,layoutInflater,true)
            }
        }

        // Read once here and captured by the two RichTextActivity buttons below; a missing extra
        // is passed on as null.
        var reward = intent.getStringExtra("reward")
        var content = intent.getStringExtra("content")

        findViewById<Button>(R.id.btn_tp_activity).setOnClickListener {
            val intent = Intent(this, RichTextActivity::class.java)
            intent.putExtra("title","活动介绍")
            intent.putExtra("content", content)
            startActivity(intent)
        }
        findViewById<Button>(R.id.btn_tp_reward).setOnClickListener {
            val intent = Intent(this, RichTextActivity::class.java)
            intent.putExtra("title","活动奖励")
            intent.putExtra("content",reward)
            startActivity(intent)
        }
        findViewById<ImageView>(R.id.iv_tp_back).setOnClickListener {
            finish()
        }
        // The hot list and the ranking open the same activity and differ only in the "type" extra:
        // 1 for hot, 2 for rank.
        findViewById<Button>(R.id.btn_tp_hot).setOnClickListener {
            val intent = Intent(this, TeamPhotoHotActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("activeGuid", activeGuid)
            startActivity(intent)
        }
        findViewById<Button>(R.id.btn_tp_rank).setOnClickListener {
            val intent = Intent(this, TeamPhotoHotActivity::class.java)
            intent.putExtra("type", 2)
            intent.putExtra("activeGuid", activeGuid)
            startActivity(intent)
        }
        chooseFile=ChooseFile()
        chooseFile.setOnChooseFileBack(chooseFileBack);

        // The toast appears as soon as the request is sent, before addData's response arrives.
        findViewById<ImageView>(R.id.iv_team_refresh).setOnClickListener {
            addData()
            ToastUtil.showLongToast("审核状态已更新")
        }
    }

    /**
     * Wraps the chosen path in a File and sends it through upLoad.
     */
    private val chooseFileBack = ChooseFile.onChooseFileBack { filePath, fileName ->
        file = File(filePath)
        if (file==null){
            ToastUtil.showLongToastCenter("未找到文件")
        }else{
            upLoad(file!!)
        }
    }


    /**
     * active_guid, category and title are required extras; a missing one throws at the !!.
     */
    override fun initData() {
        activeGuid = intent.getStringExtra("active_guid")!!
        category=intent.getStringExtra("category")!!
        val title = intent.getStringExtra("title")!!
        findViewById<TextView>(R.id.tv_tp_title).text = title
        addData()

    }

    override fun setLayout(): Int {
        return R.layout.activity_team_photo
    }
    /**
     * Cancelling stops further ticks, so the timer does not keep updating views after the activity
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.onFinish()
        countDownTimer?.cancel()
    }

    /**
     * Fetches the user's record for this activity, restarts the countdown from the returned start
     * and end times, and redraws the profile, work panel, audit label and number.
     */
    fun addData() {
        // Stops any earlier timer so two timers never write the countdown text at once.
        if (countDownTimer != null) {
            countDownTimer!!.onFinish()
            countDownTimer!!.cancel()
        }
        val json = JsonObject()
        json.addProperty("active_guid", activeGuid)
        val url = Constant.mainUrl + Constant.getUserAbilityActivityInfo
        OkHttpManagerKt.postAsyncNoDialog(this@TeamPhotoActivity, url, UtilEncryption.encryption(Constant.getUserAbilityActivityInfo, json,this@TeamPhotoActivity), object : ResultCallback<UserInfoBean>() {
            // Failures are ignored, so the screen keeps whatever it showed before.
            override fun onError(request: Request, exception: Exception) {
            }

            override fun onResponse(response: UserInfoBean) {
                startTime=response.resultData.active_info.start_time
                endTime=response.resultData.active_info.end_time
                //获取开始比赛的时间戳
                val startTimestamp = TimeUtil.getTimestamp(startTime) * 1000
                //获取结束比赛的时间戳
                val endTimestamp = TimeUtil.getTimestamp(endTime) * 1000
                countDownTimer?.cancel()
                // A response that arrives after the activity is destroyed starts no new timer.
                if (this@TeamPhotoActivity.isDestroyed) return
                // Ticks once a second for 100,000,000 ms, about 27.8 hours. Each tick works out
                // the phase from the wall clock rather than from millisUntilFinished. For example,
                // if the start is 30 s away, the first branch shows the time left until the start.
                countDownTimer = object : CountDownTimer(100000000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val currentTime=System.currentTimeMillis()
                        // Ties at the edges go to the earlier branch: a time equal to the start
                        // counts as before the start, and a time equal to the end counts as
                        // running.
                        if (currentTime <= startTimestamp) {
                            try {
                                Glide.with(this@TeamPhotoActivity).load(R.mipmap.tc_hourglass1).into(findViewById<ImageView>(R.id.iv_tp_hourglass))
                                findViewById<TextView>(R.id.tv_tp_time).setTextColor(Color.parseColor("#666666"))
                                findViewById<TextView>(R.id.tv_tp_time).text = "距离比赛开始还有"+TimeUtil.getSurplusTime(currentTime, startTimestamp)
                            }catch (e:Exception){}
                        } else if (startTimestamp <= currentTime && currentTime <= endTimestamp) {
                            try {
                                Glide.with(this@TeamPhotoActivity).load(R.mipmap.tc_hourglass).into(findViewById<ImageView>(R.id.iv_tp_hourglass))
                                findViewById<TextView>(R.id.tv_tp_time).setTextColor(Color.parseColor("#FC4232"))
                                findViewById<TextView>(R.id.tv_tp_time).text = "距离比赛结束还有"+TimeUtil.getSurplusTime(currentTime,  endTimestamp)
                            }catch (e:Exception){}
                        } else if (currentTime >= endTimestamp) {
                            try {
                                Glide.with(this@TeamPhotoActivity).load(R.mipmap.tc_hourglass1).into(findViewById<ImageView>(R.id.iv_tp_hourglass))
                                findViewById<TextView>(R.id.tv_tp_time).setTextColor(Color.parseColor("#666666"))
                                findViewById<TextView>(R.id.tv_tp_time).text ="您的比赛已结束"
                            }catch (e:Exception){}
                        }
                    }
                    override fun onFinish() {
                    }
                }.start()

                // Set outside any try, unlike the fields that follow.
                findViewById<TextView>(R.id.tv_like_tp_number).text=response.resultData.user_data.favor_cnt.toString()
                try {
                   if(response.resultData.user_data.nick_name!=null){
                       useData=response.resultData.user_data
                       findViewById<TextView>(R.id.tv_name_tp).text=response.resultData.user_data.nick_name
                   }
                    if(response.resultData.user_data.school_name!=null){
                        findViewById<TextView>(R.id.tv_school_tp).text="学校："+response.resultData.user_data.school_name
                   }
                    Glide.with(this@TeamPhotoActivity)
                            .load(Constant.mainImageUrl+response.resultData.user_data.avatar).into(findViewById<CircleImageView>(R.id.civ_tp))
                }catch (e:Exception){}

                try {
                   // A non-empty source_url means a work has been submitted. The "my work" panel
                   // and the audit label are then shown, the start button reads "修改作品", and the
                   // view button opens the viewer that matches the category. A category with no
                   // matching viewer does nothing on tap.
                   if(response.resultData.user_data.source_url!=null){
                       val length = response.resultData.user_data.source_url?.length
                       if(length!!>0){
                           findViewById<RelativeLayout>(R.id.ll_tp_my_product).visibility=View.VISIBLE
                           findViewById<TextView>(R.id.tv_tp_audit).visibility=View.VISIBLE
                           findViewById<Button>(R.id.btn_tp_start).text="修改作品"
                           findViewById<Button>(R.id.btn_tp_look).setOnClickListener {
                               if(category=="VIDEO_COMPETITION"){
                                   val intent=Intent(this@TeamPhotoActivity,BrowseWorksVideoActivity::class.java)
                                   intent.putExtra("source",response.resultData.user_data.source_url)
                                   startActivity(intent)
                               }else if(category=="PICTURE_COMPETITION"){
                                   val intent=Intent(this@TeamPhotoActivity,BrowseWorksPhotoActivity::class.java)
                                   intent.putExtra("source",response.resultData.user_data.source_url)
                                   startActivity(intent)
                               }else if(category=="AUDIO_COMPETITION"){
                                   val intent=Intent(this@TeamPhotoActivity,BrowseWorksAudioActivity::class.java)
                                   intent.putExtra("source",response.resultData.user_data.source_url)
                                   startActivity(intent)
                               }

                           }
                       }else{
                           // An empty URL, a null URL or any exception hides both the panel and
                           // the audit label.
                           findViewById<RelativeLayout>(R.id.ll_tp_my_product).visibility=View.GONE
                           findViewById<TextView>(R.id.tv_tp_audit).visibility=View.GONE
                       }
                   }else{
                        findViewById<RelativeLayout>(R.id.ll_tp_my_product).visibility=View.GONE
                        findViewById<TextView>(R.id.tv_tp_audit).visibility=View.GONE
                    }
                }catch (e:Exception){
                    findViewById<RelativeLayout>(R.id.ll_tp_my_product).visibility=View.GONE
                    findViewById<TextView>(R.id.tv_tp_audit).visibility=View.GONE
                }

                try {
                    if(response.resultData.user_data.audit_status!=null){
                        // Status 0 and 2 both show "passed", 1 shows "under review" and 3 shows
                        // "rejected". Any other value leaves the label text unchanged.
                        when(response.resultData.user_data.audit_status){
                            0->{
                                findViewById<TextView>(R.id.tv_tp_audit).text="*审核通过"
                            }
                            1->{
                                findViewById<TextView>(R.id.tv_tp_audit).text="*审核中..."
                            }
                            2->{
                                findViewById<TextView>(R.id.tv_tp_audit).text="*审核通过"
                            }
                            3->{
                                findViewById<TextView>(R.id.tv_tp_audit).text="*审核未通过"
                            }
                        }
                    }
                }catch (e:Exception){}

                try {
                    // The number shown here is what the copy icon puts on the clipboard; when it
                    // is null the field is hidden.
                    if(response.resultData.user_data.number!=null){
                        findViewById<TextView>(R.id.tv_tp_code).text=response.resultData.user_data.number
                    }else{
                        findViewById<TextView>(R.id.tv_tp_code).visibility=View.GONE
                    }
                }catch (e:Exception){
                    findViewById<TextView>(R.id.tv_tp_code).visibility=View.GONE
                }
            }
        })
    }

    /**
     * Creates the WeChat API with Constant.APP_ID and registers the app, leaving it in api for the
     * share popup.
     */
    private fun registerWeChat(context: Context) {
        api = WXAPIFactory.createWXAPI(context, Constant.APP_ID, true)
        api.registerApp(Constant.APP_ID)
    }



}
