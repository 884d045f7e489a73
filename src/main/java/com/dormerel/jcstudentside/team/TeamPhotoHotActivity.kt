/*
 * Loads one activity's ranking and shows it in one of two lists, chosen by two tab buttons, and
 * plays a URL reported by the second list through ExoPlayer. initView reads activeGuid and type
 * from the intent and wires the buttons. onResume and each tab click call addData, which posts a
 * ranking request and either builds both adapters or refills them from the same data, then shows
 * rv_tph1 for type 1 and rv_tph otherwise. The second adapter's callback toggles playback, and
 * playVoiceId links its marker to the player's state. The player is created on first use and
 * released in onDestroy.
 */
package com.dormerel.jcstudentside.team

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.team.adapter.TeamPhotoHotAdapter
import com.dormerel.jcstudentside.team.adapter.TeamPhotoHotTwoAdapter
import com.dormerel.jcstudentside.team.model.TeamRankBean
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import kotlinx.android.synthetic.main.activity_team_photo_hot.*

import okhttp3.Request

class TeamPhotoHotActivity : BaseKtActivity() {
    private var adapter: TeamPhotoHotAdapter? = null
    /**
     * Assigned only in the first successful response; the player listener and the play callback
     * dereference it with !!.
     */
    var adapter1: TeamPhotoHotTwoAdapter? = null
    /**
     * Null until the first initializePlayer call; after that the same instance is reused for every
     * clip.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * 1 shows rv_tph1; any other value shows rv_tph. The default 0, used when the extra is absent,
     * highlights neither button.
     */
    private var type: Int = 0
    private var activeGuid = ""
    /**
     * -1 means nothing is playing; otherwise it holds the id last passed to the play callback.
     */
    var playVoiceId = -1
    private var page = 1

    override fun setLayout(): Int = R.layout.activity_team_photo_hot

    override fun initView() {
        // Throws if the extra is missing; the value is sent with every request and passed on to
        // the search and result screens.
        activeGuid = intent.getStringExtra("activeGuid")!!
        type = intent.getIntExtra("type", 0)
        // Pull-to-refresh is off because onResume already reloads the list each time the screen is
        // shown.
        rv_tph.setPullRefreshEnabled(false)
        rv_tph1.setPullRefreshEnabled(false)
        rv_tph.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onLoadMore() {
                // Nothing is fetched here: addData reloads the whole list (up to 99 entries) from
                // page 1 on resume or a tab switch, so page is only counted.
                page += 1
                rv_tph.loadMoreComplete()
            }

            override fun onRefresh() {

            }

        })
        rv_tph1.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onLoadMore() {
                // Same bookkeeping as the first list; both lists share the one page counter.
                page += 1
                rv_tph1.loadMoreComplete()
            }

            override fun onRefresh() {

            }

        })
        iv_tph_back.setOnClickListener {
            finish()
        }

        // Sets only the initial highlight; the list itself is chosen once addData's response
        // arrives.
        when (type) {
            1 -> {
                btn_tph_work.setBackgroundResource(R.drawable.shape_blue)
                btn_tph_work.setTextColor(Color.parseColor("#FFFFFF"))
                btn_tph_rank.setBackgroundResource(R.drawable.shape_white_two)
                btn_tph_rank.setTextColor(Color.parseColor("#1796EF"))
            }
            2 -> {
                btn_tph_rank.setBackgroundResource(R.drawable.shape_blue)
                btn_tph_rank.setTextColor(Color.parseColor("#FFFFFF"))
                btn_tph_work.setBackgroundResource(R.drawable.shape_white_two)
                btn_tph_work.setTextColor(Color.parseColor("#1796EF"))
            }
        }

        btn_tph_work.setOnClickListener {
            // type is set before addData so that the response's visibility check uses the new tab.
            // The visibility switch just below shows the chosen list at once, still holding the
            // previous data until the reply lands.
            type = 1
            btn_tph_work.setBackgroundResource(R.drawable.shape_blue)
            btn_tph_work.setTextColor(Color.parseColor("#FFFFFF"))
            btn_tph_rank.setBackgroundResource(R.drawable.shape_white_two)
            btn_tph_rank.setTextColor(Color.parseColor("#1796EF"))
            addData()
            if (type == 1) {
                rv_tph1.visibility = View.VISIBLE
                rv_tph.visibility = View.GONE
            } else {
                rv_tph1.visibility = View.GONE
                rv_tph.visibility = View.VISIBLE
            }
        }
        btn_tph_rank.setOnClickListener {
            // Mirror of the work tab, with type 2, so rv_tph becomes visible.
            type = 2
            btn_tph_rank.setBackgroundResource(R.drawable.shape_blue)
            btn_tph_rank.setTextColor(Color.parseColor("#FFFFFF"))
            btn_tph_work.setBackgroundResource(R.drawable.shape_white_two)
            btn_tph_work.setTextColor(Color.parseColor("#1796EF"))
            addData()
            if (type == 1) {
                rv_tph1.visibility = View.VISIBLE
                rv_tph.visibility = View.GONE
            } else {
                rv_tph1.visibility = View.GONE
                rv_tph.visibility = View.VISIBLE
            }
        }

        // Both search controls open the same screen with type fixed at 1, whichever tab is active.
        tv_tph_search.setOnClickListener {
            val intent = Intent(this, TeamSearchActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("activeGuid", activeGuid)
            startActivity(intent)
        }
        btn_tph_search.setOnClickListener {
            val intent = Intent(this, TeamSearchActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("activeGuid", activeGuid)
            startActivity(intent)
        }
        ll_tph_gift.setOnClickListener {
            val intent = Intent(this, TeamResultActivity::class.java)
            intent.putExtra("activeGuid", activeGuid)
            startActivity(intent)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // A no-op when nothing was ever played, since the player is created lazily.
        exoPlayer?.release()
    }

    override fun onResume() {
        super.onResume()
        // Loads on first display and reloads after returning from the search or result screen.
        addData()
    }

    override fun initData() {

    }


    /**
     * Builds the player and its listener only once, binding it to exo_tph_player. Every call then
     * prepares a fresh source, which replaces whatever clip was loaded, so at most one clip plays
     * at a time.
     */
    fun initializePlayer(uri: String) {
        if (exoPlayer==null) {
            // 1. Create a default TrackSelector
            val trackSelector = DefaultTrackSelector()

            // 2. Create a default LoadControl
            val loadControl = DefaultLoadControl()

            // 3. Create the player
             exoPlayer = ExoPlayerFactory.newSimpleInstance(DefaultRenderersFactory(this), trackSelector, loadControl)

            exo_tph_player.player = exoPlayer
            // Added inside the null check, so exactly one listener is attached however many clips
            // are played.
            exoPlayer!!.addListener(object :Player.EventListener{
                override fun onSeekProcessed() {

                }

                override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {

                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_BUFFERING -> {
                        }
                        Player.STATE_IDLE -> {
                        }
                        Player.STATE_READY -> {
                            // Nothing else sets playWhenReady to true, so this is what starts
                            // playback once the clip has buffered.
                            exoPlayer!!.playWhenReady = true
                        }
                        Player.STATE_ENDED->{
                            Log.d("TeamPhotoHotTag","@@@@@")
                            // Clearing both markers on finish means the next tap on the same entry
                            // starts it again instead of being treated as a stop. adapter1 is
                            // non-null here because the player is only created from its callback.
                            adapter1!!.playVoice(-1)
                            playVoiceId = -1
                        }
                        else -> {
                        }
                    }

                }

                override fun onLoadingChanged(isLoading: Boolean) {

                }

                override fun onPositionDiscontinuity(reason: Int) {
                }

                override fun onRepeatModeChanged(repeatMode: Int) {
                }

                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                }

                override fun onPlayerError(error: ExoPlaybackException?) {
                }

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
                }

                override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {

                }

            })

        }

        // This is the MediaSource representing the media to be played.
        val videoSource = ExtractorMediaSource.Factory(DefaultHttpDataSourceFactory("exoplayer-codelab")).
                createMediaSource(Uri.parse(uri))

        // Prepare the player with the source.
        exoPlayer!!.prepare(videoSource,false,true)
        // Forces the new clip to start from its beginning.
        exoPlayer!!.seekTo(0)


    }


    /**
     * Posts the encrypted request without a dialog. On error nothing changes, so the lists keep
     * whatever they last showed.
     */
    private fun addData() {
        val params = JsonObject()
        params.addProperty("active_guid", activeGuid)
        // Always page 1: each answer replaces the whole list.
        params.addProperty("page", 1)
        // Up to 99 entries in one reply, sent as a string.
        params.addProperty("limit", "99")
        params.addProperty("type", "favor")
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + Constant.getActivityRanking, UtilEncryption.encryption(Constant.getActivityRanking, params, this), object : ResultCallback<TeamRankBean>() {
            override fun onError(request: Request, exception: Exception) {

            }

            override fun onResponse(response: TeamRankBean) {
                // The first reply builds both adapters over the same list, and later replies go
                // through reData. For example, onResume followed by a tab click gives one build,
                // then one refill.
                if (adapter == null) {
                        adapter = TeamPhotoHotAdapter(this@TeamPhotoHotActivity, response.resultData.data, activeGuid)
                        rv_tph.adapter = adapter
                        adapter1 = TeamPhotoHotTwoAdapter(this@TeamPhotoHotActivity, response.resultData.data, activeGuid,
                                object : TeamPhotoHotTwoAdapter.PlayVoiceCallBack() {
                                    override fun callback(id: Int, url: String) {
                                        // A tap on the entry already playing stops it. Any other
                                        // id loads a new clip into the shared player, which
                                        // replaces the current one.
                                        if (playVoiceId==id){
                                            if (exoPlayer!=null) {
                                                exoPlayer!!.playWhenReady = false
                                                exoPlayer!!.stop()
                                            }
                                            adapter1!!.playVoice(-1)
                                            playVoiceId = -1
                                        }else{
                                            Log.d("TeamPhotoHotTag",Constant.mainImageUrl + url)
                                            initializePlayer(Constant.mainImageUrl + url)
                                            playVoiceId = id
                                        }
                                    }

                                })
                        rv_tph1.adapter = adapter1

                } else {
                    adapter!!.reData(response.resultData.data)
                    adapter1!!.reData(response.resultData.data)
                }

                // Checked again on arrival because the tab may have changed while the request was
                // in flight; the type current at that moment wins.
                if (type == 1) {
                    rv_tph1.visibility = View.VISIBLE
                    rv_tph.visibility = View.GONE
                } else {
                    rv_tph1.visibility = View.GONE
                    rv_tph.visibility = View.VISIBLE
                }
            }

        })
    }

}
