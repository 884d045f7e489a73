/*
 * Shows the detail of one entry from a list fetched by a single POST request, with two parallel
 * image sets per entry that the user can switch between. initData reads the starting index from
 * the intent, posts the request, and in onResponse stores the list in data, fills the texts,
 * images, example list and video, and wires every click listener. Selection changes come back from
 * DetailAdapter through Handler1, which rewrites choiceNumber and redraws the same views; the
 * toggle button flips isPing and reloads either the ping_ or the pian_ fields. choiceNumber,
 * isPing and data are shared by the response callback, the handler and onConfigurationChanged, so
 * data has to be assigned before anything indexes into it.
 */
package com.dormerel.jcstudentside.jzl.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.jzl.adapter.detail.DetailAdapter
import com.dormerel.jcstudentside.jzl.adapter.detail.DetailExampleAdapter
import com.dormerel.jcstudentside.jzl.bean.DetailBean
import com.dormerel.jcstudentside.jzl.view.answer.myVideo.CommonVideoView
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.view.answer.MyHornView
import okhttp3.Request
import java.lang.ref.WeakReference

@SuppressLint("SetTextI18n")
class FiftyToneDetailActivity : BaseKtActivity() {
    override fun setLayout(): Int = R.layout.activity_fifty_tone_detail
    /**
     * Assigned only in onResponse. Reading it earlier throws UninitializedPropertyAccessException,
     * which is why onConfigurationChanged checks ::data.isInitialized. Handler1 needs no such
     * check because the adapter that holds the handler is built on the line right after data is
     * assigned.
     */
    private lateinit var data: List<DetailBean.RvBean>
    /**
     * Index taken from the "fromWhich" intent extra, defaulting to 0. It seeds choiceNumber and is
     * also handed to DetailAdapter.
     */
    private var fromWhich: Int = 0
    /**
     * Index into data of the entry on screen, replaced by msg.what in Handler1. It is used
     * unchecked with get(), so it must stay within 0 until data.size.
     */
    private var choiceNumber = 0
    /**
     * Chooses between the ping_ and the pian_ fields of the current entry. It starts true, the
     * tv_detail_change click inverts it, and every selection change through Handler1 sets it back
     * to true.
     */
    private var isPing = true
    /**
     * Created in initData before the request, so it already exists when onResponse passes it to
     * DetailAdapter.
     */
    private lateinit var handler: Handler1
    override fun initView() {
        findViewById<ImageView>(R.id.iv_fifty_back).setOnClickListener{finish()}
    }

    override fun initData() {
        fromWhich = intent.getIntExtra("fromWhich",0)
        val row_id = intent.getStringExtra("row_id")
        choiceNumber = fromWhich
        handler = Handler1(this)
        // The request body is a JSON object (type, uid, row_id, timer) serialised to a string and
        // sent as the single form field "param".
        var json = JsonObject()
        json.addProperty("type","NOTALL")
        json.addProperty("uid", SharedPreferencesUtils.getUid(this))
        json.addProperty("row_id",row_id)
        json.addProperty("timer",111111)
        val param = HashMap<String, String>()
        param.put("param",json.toString())

            // The callback is typed to DetailBean, so onResponse receives the parsed bean. The
            // final string argument is passed to postAsync together with the request.
            OkHttpManagerKt.postAsync(this,Constant.detailUrl,
                param,object : ResultCallback<DetailBean>(){
                override fun onResponse(response: DetailBean) {
                    // response.rv and data refer to the same list, which is why the rest of the
                    // callback uses them interchangeably.
                    data = response.rv
                    // The adapter receives the handler, and Handler1.handleMessage treats msg.what
                    // as the newly chosen index.
                    findViewById<RecyclerView>(R.id.rv_detail).adapter = DetailAdapter(this@FiftyToneDetailActivity,response.rv,handler,fromWhich)
                    findViewById<TextView>(R.id.tv_detail_roma).text = response.rv.get(choiceNumber).luoma
                    findViewById<TextView>(R.id.tv_skill_content).text = response.rv.get(choiceNumber).skill_content
                    val skill_content: String = data.get(choiceNumber).skill_content
                    // Rule applied here, in Handler1 and in the portrait branch: cv_five is shown
                    // only when skill_content is non-empty.
                    if (skill_content.length > 0) {
                        findViewById<CardView>(R.id.cv_five).visibility = View.VISIBLE
                    } else {
                        findViewById<CardView>(R.id.cv_five).visibility = View.GONE
                    }
                    // Both branches follow the same pattern: cv_four is shown only if the selected
                    // origin source string is non-empty, then the gif, base and origin images and
                    // the example adapter are loaded from the matching field set.
                    if (isPing) {
                        Log.d("xczjcxjzcx", response.rv.get(choiceNumber).ping_kana_origin_source)
                        val originSource: String = response.rv.get(choiceNumber).ping_kana_origin_source
                        if (originSource.length > 0) {
                            findViewById<CardView>(R.id.cv_four).visibility = View.VISIBLE
                        } else {
                            findViewById<CardView>(R.id.cv_four).visibility = View.GONE
                        }
                        Glide.with(this@FiftyToneDetailActivity).load(response.rv.get(choiceNumber).ping_kana_gif_img_source).into(findViewById(R.id.iv_fifty_detail_name))
                        Glide.with(this@FiftyToneDetailActivity).load(response.rv.get(choiceNumber).ping_kana_base_img_source).into(findViewById(R.id.iv_detail_base))
                        Glide.with(this@FiftyToneDetailActivity).load(response.rv.get(choiceNumber).ping_kana_origin_source).into(findViewById(R.id.iv_detail_origin))
                        findViewById<RecyclerView>(R.id.rv_detail_example).adapter =DetailExampleAdapter(this@FiftyToneDetailActivity,data.get(choiceNumber).example_data)
                    } else {
                        Log.d("xczjcxjzcx", response.rv.get(choiceNumber).pian_kana_origin_source)
                        val originSource: String = response.rv.get(choiceNumber).pian_kana_origin_source
                        if (originSource.length > 0) {
                            findViewById<CardView>(R.id.cv_four).visibility = View.VISIBLE
                        } else {
                            findViewById<CardView>(R.id.cv_four).visibility = View.GONE
                        }
                        Glide.with(this@FiftyToneDetailActivity).load(response.rv.get(choiceNumber).pian_kana_gif_img_source).into(findViewById(R.id.iv_fifty_detail_name))
                        Glide.with(this@FiftyToneDetailActivity).load(response.rv.get(choiceNumber).pian_kana_base_img_source).into(findViewById(R.id.iv_detail_base))
                        Glide.with(this@FiftyToneDetailActivity).load(response.rv.get(choiceNumber).pian_kana_origin_source).into(findViewById(R.id.iv_detail_origin))
                        findViewById<RecyclerView>(R.id.rv_detail_example).adapter =DetailExampleAdapter(this@FiftyToneDetailActivity,data.get(choiceNumber).example_data)
                    }
                    // cv_three, which holds the examples, is hidden when the current entry has no
                    // example_data.
                    if (data.get(choiceNumber).example_data.size == 0)
                        findViewById<CardView>(R.id.cv_three).visibility = View.GONE
                    else findViewById<CardView>(R.id.cv_three).visibility = View.VISIBLE
                    // INVISIBLE keeps the icon's layout space, unlike GONE. Its click listener
                    // does nothing.
                    findViewById<ImageView>(R.id.iv_detail_write).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.iv_detail_write).setOnClickListener {  }

                        // Reads choiceNumber when clicked, so the button follows later selections.
                        // It stops the horn before calling play, then pauses the video so that the
                        // sound and the video do not overlap.
                        findViewById<MyHornView>(R.id.mv_horn).setOnClickListener{
                            var url= response.rv.get(choiceNumber).kana_sound_source
                            findViewById<MyHornView>(R.id.mv_horn).onStop()
                            findViewById<MyHornView>(R.id.mv_horn).play(url, "", this@FiftyToneDetailActivity)
                            findViewById<CommonVideoView>(R.id.cvv).pause1()
                        }

                    // Starts the teaching video of the initially selected entry as soon as the
                    // data arrives.
                    findViewById<CommonVideoView>(R.id.cvv).start(response.rv.get(choiceNumber).teach_vedio_source)

                    // Stops both horns and pauses the video, then plays the sound of the first
                    // example only. get(0) requires at least one example; the card containing this
                    // button is GONE when example_data is empty.
                    findViewById<MyHornView>(R.id.mv_horn_lj).setOnClickListener{
                        findViewById<MyHornView>(R.id.mv_horn).onStop()
                        findViewById<MyHornView>(R.id.mv_horn_lj).onStop()
                        findViewById<CommonVideoView>(R.id.cvv).pause1()
                        var url=data.get(choiceNumber).example_data.get(0).sound_source
                        findViewById<MyHornView>(R.id.mv_horn_lj).play(url, "", this@FiftyToneDetailActivity)
                    }

                    // Calls pause() rather than pause1() and hides the overlay. Handler1 makes the
                    // overlay visible again on every selection change.
                    findViewById<ImageView>(R.id.iv_play_video).setOnClickListener{
                        findViewById<CommonVideoView>(R.id.cvv).pause()
                        findViewById<ImageView>(R.id.iv_play_video).visibility = View.GONE
                    }


                    // Inverts isPing and redraws only the views that depend on it: the cv_four
                    // visibility, the three images, the example list and the video. Roma text and
                    // skill content are the same for both field sets.
                    findViewById<TextView>(R.id.tv_detail_change).setOnClickListener {
                        isPing = !isPing
                        if (isPing) {
                            val originSource: String = response.rv.get(choiceNumber).ping_kana_origin_source
                            if (originSource.length > 0) {
                                findViewById<CardView>(R.id.cv_four).visibility = View.VISIBLE
                            } else {
                                findViewById<CardView>(R.id.cv_four).visibility = View.GONE
                            }

                            // The label is set to one of two fixed strings depending on the new
                            // isPing. Handler1 resets it to this same string whenever it resets
                            // isPing to true.
                            findViewById<TextView>(R.id.tv_detail_change).text = "片假名"

                            Glide.with(this@FiftyToneDetailActivity).load(response.rv.get(choiceNumber).ping_kana_gif_img_source).into(findViewById(R.id.iv_fifty_detail_name))
                            Glide.with(this@FiftyToneDetailActivity).load(response.rv.get(choiceNumber).ping_kana_base_img_source).into(findViewById(R.id.iv_detail_base))
                            Glide.with(this@FiftyToneDetailActivity).load(response.rv.get(choiceNumber).ping_kana_origin_source).into(findViewById(R.id.iv_detail_origin))
                            findViewById<RecyclerView>(R.id.rv_detail_example).adapter =DetailExampleAdapter(this@FiftyToneDetailActivity,data.get(choiceNumber).example_data)

                            // Both branches call start again with the same teach_vedio_source, so
                            // toggling also re-issues the video start.
                            findViewById<CommonVideoView>(R.id.cvv).start(data.get(choiceNumber).teach_vedio_source)
                        } else {
                            val originSource: String = response.rv.get(choiceNumber).pian_kana_origin_source
                            if (originSource.length > 0) {
                                findViewById<CardView>(R.id.cv_four).visibility = View.VISIBLE
                            } else {
                                findViewById<CardView>(R.id.cv_four).visibility = View.GONE
                            }

                            findViewById<TextView>(R.id.tv_detail_change).text = "平假名"
                            Glide.with(this@FiftyToneDetailActivity).load(response.rv.get(choiceNumber).pian_kana_gif_img_source).into(findViewById(R.id.iv_fifty_detail_name))

                            findViewById<RecyclerView>(R.id.rv_detail_example).adapter =DetailExampleAdapter(this@FiftyToneDetailActivity,data.get(choiceNumber).example_data)
                            
                            Glide.with(this@FiftyToneDetailActivity).load(response.rv.get(choiceNumber).pian_kana_base_img_source).into(findViewById(R.id.iv_detail_base))
                            Glide.with(this@FiftyToneDetailActivity).load(response.rv.get(choiceNumber).pian_kana_origin_source).into(findViewById(R.id.iv_detail_origin))
                            findViewById<RecyclerView>(R.id.rv_detail_example).adapter =DetailExampleAdapter(this@FiftyToneDetailActivity,data.get(choiceNumber).example_data)
                            
                            findViewById<CommonVideoView>(R.id.cvv).start(data.get(choiceNumber).teach_vedio_source)

                        }
                    }
                }

                override fun onError(request: Request, exception: Exception) {

                }

            },"加载中")

    }
    /**
     * Holds the activity through a WeakReference so a queued message does not keep a finished
     * activity reachable; if the activity has been collected, the message is ignored. The
     * no-argument Handler constructor binds to the looper of the creating thread, which is the
     * main thread here because initData creates it.
     */
    private class Handler1(activity: FiftyToneDetailActivity) : Handler() {
        private val activityWeakReference: WeakReference<FiftyToneDetailActivity> =
            WeakReference(activity)
        
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityWeakReference.get()
            activity?.apply {
                // msg.what becomes the new index, for example what = 3 shows data[3]. Each
                // selection starts on the ping_ set with the matching label, whatever the toggle
                // showed before.
                choiceNumber = msg.what
                findViewById<TextView>(R.id.tv_detail_change).text = "片假名"
                isPing = true
                findViewById<TextView>(R.id.tv_detail_roma).text = data.get(choiceNumber).luoma
                findViewById<TextView>(R.id.tv_skill_content).text = data.get(choiceNumber).skill_content

                // Re-shows the play overlay that the iv_play_video click hides.
                findViewById<ImageView>(R.id.iv_play_video).visibility = View.VISIBLE
                if (isPing) {
                    val originSource: String = data.get(choiceNumber).ping_kana_origin_source
                    if (originSource.length > 0) {
                        findViewById<CardView>(R.id.cv_four).visibility = View.VISIBLE
                    } else {
                        findViewById<CardView>(R.id.cv_four).visibility = View.GONE
                    }
                    Glide.with(this).load(data.get(choiceNumber).ping_kana_gif_img_source).into(findViewById(R.id.iv_fifty_detail_name))
                    Glide.with(this).load(data.get(choiceNumber).ping_kana_base_img_source).into(findViewById(R.id.iv_detail_base))
                    Glide.with(this).load(data.get(choiceNumber).ping_kana_origin_source).into(findViewById(R.id.iv_detail_origin))
                    findViewById<RecyclerView>(R.id.rv_detail_example).adapter =DetailExampleAdapter(this,data.get(choiceNumber).example_data)
                } else {
                    val originSource: String = data.get(choiceNumber).pian_kana_origin_source
                    if (originSource.length > 0) {
                        findViewById<CardView>(R.id.cv_four).visibility = View.VISIBLE
                    } else {
                        findViewById<CardView>(R.id.cv_four).visibility = View.GONE
                    }
                    Glide.with(this).load(data.get(choiceNumber).pian_kana_gif_img_source).into(findViewById(R.id.iv_fifty_detail_name))
                    Glide.with(this).load(data.get(choiceNumber).pian_kana_base_img_source).into(findViewById(R.id.iv_detail_base))
                    Glide.with(this).load(data.get(choiceNumber).pian_kana_origin_source).into(findViewById(R.id.iv_detail_origin))
                    findViewById<RecyclerView>(R.id.rv_detail_example).adapter =DetailExampleAdapter(this,data.get(choiceNumber).example_data)
                }

                Log.d("xczlklxkczc", data.get(choiceNumber).example_data.size.toString())
                // Same visibility rules as in onResponse, recomputed for the new entry: cv_three
                // depends on the examples and cv_five on skill_content.
                if (data.get(choiceNumber).example_data.size == 0)
                    findViewById<CardView>(R.id.cv_three).visibility = View.GONE
                else findViewById<CardView>(R.id.cv_three).visibility = View.VISIBLE

                val skill_content: String = data.get(choiceNumber).skill_content
                if (skill_content.length > 0) {
                    findViewById<CardView>(R.id.cv_five).visibility = View.VISIBLE
                } else {
                    findViewById<CardView>(R.id.cv_five).visibility = View.GONE
                }
                // Switches the video to the new entry's teaching video.
                findViewById<CommonVideoView>(R.id.cvv).start(data.get(choiceNumber).teach_vedio_source)
            }
        }

    }

    /**
     * Called only when the activity handles orientation changes itself instead of being recreated,
     * so choiceNumber, isPing and data survive the rotation. Landscape keeps only cv_two visible
     * and makes the video fill the screen; portrait restores the rest of the layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<RelativeLayout>(R.id.rl_title_one).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_fifty_detail_one).visibility = View.GONE
            findViewById<CardView>(R.id.cv_two).visibility = View.VISIBLE
            findViewById<CardView>(R.id.cv_three).visibility = View.GONE
            findViewById<CardView>(R.id.cv_four).visibility = View.GONE
            findViewById<CardView>(R.id.cv_five).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_title_study).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_fifty_detail_one).visibility = View.GONE
            // The parameter types must match the parents: LinearLayout params for nsv_detail and
            // FrameLayout params for cvv. A mismatched type causes a ClassCastException when the
            // parent lays out.
            val linearParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            linearParams.setMargins(0, 0, 0, 0)
            findViewById<NestedScrollView>(R.id.nsv_detail).setLayoutParams(linearParams)
            findViewById<NestedScrollView>(R.id.nsv_detail).requestLayout()
            val frameParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            frameParams.setMargins(0, 0, 0, 0)
            findViewById<CommonVideoView>(R.id.cvv).setLayoutParams(frameParams)
            findViewById<CommonVideoView>(R.id.cvv).requestLayout()
            findViewById<CommonVideoView>(R.id.cvv).setFullScreen()
        } else {
            val linearParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            // Portrait restores the 12dp top margin, converted to pixels with dip2px. Landscape
            // had set it to 0.
            linearParams.setMargins(0, CommonVideoView.dip2px(this,12f), 0, 0)
            findViewById<NestedScrollView>(R.id.nsv_detail).setLayoutParams(linearParams)
            findViewById<NestedScrollView>(R.id.nsv_detail).requestLayout()

            findViewById<RelativeLayout>(R.id.rl_title_one).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_fifty_detail_one).visibility = View.VISIBLE
            findViewById<CardView>(R.id.cv_two).visibility = View.VISIBLE
            // Cards are not shown unconditionally: each one follows the same emptiness rule as
            // onResponse, applied to the current entry. Before data is loaded, isInitialized is
            // false and every card falls back to VISIBLE.
            findViewById<CardView>(R.id.cv_three).visibility = if (::data.isInitialized && data.get(choiceNumber).example_data.size == 0) View.GONE else View.VISIBLE
            // The origin source is picked by isPing. For example, with isPing false and an empty
            // pian_kana_origin_source, cv_four becomes GONE.
            findViewById<CardView>(R.id.cv_four).visibility = if (::data.isInitialized && (if (isPing) data.get(choiceNumber).ping_kana_origin_source else data.get(choiceNumber).pian_kana_origin_source).length == 0) View.GONE else View.VISIBLE
            findViewById<CardView>(R.id.cv_five).visibility = if (::data.isInitialized && data.get(choiceNumber).skill_content.length == 0) View.GONE else View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_fifty_detail_one).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_title_study).visibility = View.VISIBLE
            findViewById<CommonVideoView>(R.id.cvv).setNormalScreen(0)
        }
    }

    /**
     * Releases the video player and stops the main horn when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<CommonVideoView>(R.id.cvv).release()
        findViewById<MyHornView>(R.id.mv_horn).onStop()
    }
}
