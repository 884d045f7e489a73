/*
 * Shows a single reading task: the teacher's audio or video in an ExoPlayer view, the task images
 * and description, the student's submitted voice replies and any teacher score. The "detail" extra
 * chooses the picture or voice layout in initView. reData fetches the task content and the reply
 * records in two independent requests, and their callbacks fill the views. The microphone button
 * runs optional VIP and permission checks, then opens a posting popup whose callback calls reData
 * again so the page shows the new submission. The player and the reply adapter are created lazily
 * and released in onDestroy.
 */
package com.dormerel.jcstudentside.ui.activity.mission

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.study.mission.CorrectionVoiceAdapter
import com.dormerel.jcstudentside.adapter.study.mission.MissionPicAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.mission.MemberTaskDetailBean
import com.dormerel.jcstudentside.model.mission.ReadTaskCompleteBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.TimeUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.pop.JoinMembershipPopWindow
import com.dormerel.jcstudentside.ui.pop.PostingPopWindow

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_reading_mission.*

import okhttp3.Request

class ReadingMissionActivity : BaseKtActivity() {

    /**
     * Created on the first initializePlayer call and reused by later calls; onDestroy releases it
     * and sets it back to null.
     */
    private var player: ExoPlayer? = null
    private var data: List<MemberTaskDetailBean.ResultDataBean.ReplyDataBean> = ArrayList()
    /**
     * Assigned only when the reply request returns at least one reply, so it may still be
     * uninitialized when the activity is destroyed.
     */
    private lateinit var adapter: CorrectionVoiceAdapter
    private var detail: String = ""

    private fun initializePlayer(uri: String) {
        // Only the first call builds the player and binds it to video_view; later calls, such as
        // the reload after a submission, reuse it and just load a new source.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(
                DefaultRenderersFactory(this),
                DefaultTrackSelector(), DefaultLoadControl()
            )
            video_view.player = player
        }

        val uri1 = Uri.parse(uri)
        val mediaSource = buildMediaSource(uri1)
        // With resetPosition false and resetState true, preparing again drops the previous source
        // and its state but does not reset the playback position.
        player?.prepare(mediaSource, false, true);
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // Streams the URI progressively over HTTP, sending the given string as the user agent; the
        // extractor detects the container format from the data itself.
        return ExtractorMediaSource.Factory(
            DefaultHttpDataSourceFactory("exoplayer-codelab")
        ).createMediaSource(uri)
    }

    override fun initView() {


        // The !! makes a missing "detail" extra throw; only the exact value "pic" selects the
        // picture layout, and any other value selects the voice layout.
        detail = intent.getStringExtra("detail")!!
        if (detail == "pic") {
            // INVISIBLE keeps the voice card's space in the layout, unlike the GONE used for the
            // microphone.
            cv_rm.visibility = View.INVISIBLE
            tv_rm_title.text = "图文任务"
            iv_mission_micro.visibility = View.GONE
        } else {
            cv_rm.visibility = View.VISIBLE
            tv_rm_title.text = "语音任务"
            iv_mission_micro.visibility = View.VISIBLE
        }

        iv_reading_mission_back.setOnClickListener { finish() }

        rv_reading_mission.isNestedScrollingEnabled = false

        iv_mission_micro.setOnClickListener {
            // When the "fydl" extra is 1, submitting requires VIP state "2" and a VIP time that
            // TimeUtil.getIsVip accepts; otherwise the membership popup opens instead. A missing
            // extra defaults to 0, which submits directly.
            if (intent.getIntExtra("fydl", 0) == 1) {
                if (SharedPreferencesUtils.getVipState(this) == "2" &&
                    TimeUtil.getIsVip(SharedPreferencesUtils.getVipTime(this))
                ) {//是VIP，直接提交
                    subVoice(it)
                } else {//不是VIP，弹出加入会员窗口
                    JoinMembershipPopWindow(this).showAtLocation(it, Gravity.CENTER, 0, 0)
                }
            } else {//直接提交
                subVoice(it)
            }
        }


    }

    fun subVoice(it: View) {
        // Without RECORD_AUDIO this call only requests it with request code 1 and shows no popup,
        // so the student has to tap again after granting it.
        if (ContextCompat.checkSelfPermission(
                this@ReadingMissionActivity,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this@ReadingMissionActivity, arrayOf(Manifest.permission.RECORD_AUDIO), 1
            )
        } else {
            // The callback ignores the returned id and reloads both the task content and the reply
            // list.
            val ppw = PostingPopWindow(this, intent.getStringExtra("guid")!!,
                object : PostingPopWindow.PopPPCallBack() {
                    override fun call(id: String) {
                        reData()
                    }
                })
            ppw.backgroundAlpha(this, 0.5f)
            ppw.showAtLocation(it, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }


    fun invalid_event(v: View) {
        // Only writes a debug log and changes no state.
        Log.d("invalid_event", "none")

    }


    //请求任务内容及提交记录，刷新页面
    private fun reData() {
        // The two requests below run independently, so their callbacks may arrive in either order.
        // The first shows a loading dialog and the second does not. Both ignore failures, so the
        // views stay as they were.
        val params = JsonObject()
        params.addProperty("task_guid", intent.getStringExtra("guid"))
        OkHttpManagerKt.postAsync(
            this, Constant.mainUrl + Constant.picTaskSTUList,
            UtilEncryption.encryption(Constant.picTaskSTUList, params, this),
            object : ResultCallback<ReadTaskCompleteBean>() {
                override fun onResponse(response: ReadTaskCompleteBean) {
                    // The media URL is the image base URL with the teacher's source path appended;
                    // every successful response prepares the player again.
                    initializePlayer(Constant.mainImageUrl + response.resultData.data.teacher_release_sources_url)

                    val picData = ArrayList<Any>()
                    for (index in 0 until response.resultData.data.imgList.size) {
                        picData.add(response.resultData.data.imgList[index])
                    }
                    rv_reading_mission.adapter =
                        MissionPicAdapter(this@ReadingMissionActivity, response.resultData.data.imgList)
                    tv_reading_mission.text = response.resultData.data.describe
                }

                override fun onError(request: Request, exception: Exception) {

                }
            },"加载中")
        val detailJson = JsonObject()
        detailJson.addProperty("uid", SharedPreferencesUtils.getUid(this@ReadingMissionActivity))
        detailJson.addProperty("task_guid", intent.getStringExtra("guid"))
        OkHttpManagerKt.postAsyncNoDialog(
            this, Constant.mainUrl + Constant.showMemberTaskDetail,
            UtilEncryption.encryption(Constant.showMemberTaskDetail, detailJson, this),
            object : ResultCallback<MemberTaskDetailBean>() {
                override fun onResponse(response: MemberTaskDetailBean) {
                    // A non-empty reply list means the student already submitted, so the
                    // microphone is hidden; an empty list shows it. This replaces the visibility
                    // initView chose for the task type.
                    data = response.resultData.reply_data
                    if (data.size > 0) {
                        iv_mission_micro.visibility = View.GONE
                        adapter = CorrectionVoiceAdapter(this@ReadingMissionActivity, data)
                        rv_cv.adapter = adapter
                    } else {
                        iv_mission_micro.visibility = View.VISIBLE
                    }
                    // Only a check_flag of exactly "Y" shows the teacher's score block, filling
                    // the remark and rating from check_data.
                    if (response.resultData.check_data.check_flag == "Y") {
                        ll_cv_score.visibility = View.VISIBLE
                        et_va_describe.text = response.resultData.check_data.remark
                        arb_ms.rating = response.resultData.check_data.score.toFloat()
                    } else {
                        ll_cv_score.visibility = View.GONE
                    }
                }

                override fun onError(request: Request, exception: Exception) {
                }

            })
    }

    override fun initData() {
        // All page content comes from reData, which also runs again after each submission.
        reData()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the player's resources, and setting it to null stops a later
        // initializePlayer call from reusing the released instance.
        if (player != null) {
            player!!.release()
            player = null
        }
        // Reading the lateinit adapter throws when no reply ever arrived; the catch swallows that
        // exception and any error from onStop.
        try {
            adapter.onStop()
        } catch (e: Exception) {

        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_reading_mission
    }
}
