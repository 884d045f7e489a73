/*
 * Builds a home screen whose fixed entry tiles open other activities, and whose book, study
 * progress, feature tiles and advert banner come from a server response. initView wires the static
 * tiles and sizes the banner from the screen width. Each onResume posts the home-page request
 * again, and its callback rebuilds the book tiles, the unit-picker popup and the banner. The
 * fields bid, detailGuid, bookData and pop are shared between that callback and the click
 * listeners. They stay empty or uninitialised until the first response arrives, so the listeners
 * read them at click time rather than at setup.
 */
package com.dormerel.jcstudentside.home

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.dailyTask.DailyTaskActivity
import com.dormerel.jcstudentside.dayClock.DayClockActivity
import com.dormerel.jcstudentside.function.FunctionListActivity
import com.dormerel.jcstudentside.home.pop.HomeSelectUnitPopWindow
import com.dormerel.jcstudentside.homeGrammar.HomeGrammarActivity
import com.dormerel.jcstudentside.homeHomeWork.HomeHomeworkActivity
import com.dormerel.jcstudentside.homeWord.HomeWordActivity
import com.dormerel.jcstudentside.level.LevelListActivity
import com.dormerel.jcstudentside.model.home.NewHomeBean
import com.dormerel.jcstudentside.newhome.ChooseBookActivity
import com.dormerel.jcstudentside.payLesson.Until
import com.dormerel.jcstudentside.publicClass.PublicClassActivity
import com.dormerel.jcstudentside.realQuestion.RealQuestionListActivity
import com.dormerel.jcstudentside.reciteWords.HomeReciteWordsActivity
import com.dormerel.jcstudentside.search.SearchActivity
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.activity.WebViewActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.Transformer
import com.youth.banner.loader.ImageLoader
import okhttp3.Request

class HomeThreeFragment : BaseKtFragment() {

    /**
     * Created only inside the home-page response, so it is uninitialised until that response
     * arrives, and it is replaced on every later onResume.
     */
    lateinit var pop: HomeSelectUnitPopWindow
    /**
     * Holds the current book and is changed in place by the unit-picker callback, which sets its
     * detail_guid and user_check_content.
     */
    lateinit var bookData: NewHomeBean.ResultDataBean.BookDataBean
    /**
     * Empty until the first response; taken from book_guid and sent as the "bid" extra by the
     * three book tiles.
     */
    var bid = ""
    /**
     * Empty until the first response; sent as the "detail_guid" extra and updated when the user
     * picks another unit.
     */
    var detailGuid = ""
    private var bookDataSelect: List<NewHomeBean.ResultDataBean.BookListDataBean> = ArrayList()
    /**
     * Replaced on each response; the banner click listener indexes into it by page position, so it
     * must stay in the same order as the banner images built from it.
     */
    private var dataAdList: List<NewHomeBean.ResultDataBean.AdListDataBean> = ArrayList()

    /**
     * Returns the layout the base fragment inflates; the view lookups below depend on that layout
     * containing every id they use.
     */
    override fun setLayout(): Int {
        return R.layout.fragment_home_four;
    }

    /**
     * Wires only the parts that need no server data; the book tiles and the banner content are
     * filled later in onResume.
     */
    override fun initView() {
        Glide.with(activity!!).load(R.drawable.home_search).into(view!!.findViewById<ImageView>(R.id.rl_home_search))

        view!!.findViewById<ImageView>(R.id.rl_home_search).setOnClickListener {
            startActivity(Intent(activity!!, SearchActivity::class.java))
        }

        Glide.with(activity!!).load(R.drawable.hf_icon4).into(view!!.findViewById<ImageView>(R.id.iv_hf_icon4))


        view!!.findViewById<LinearLayout>(R.id.ll_fhf_1)
                .setOnClickListener { startActivity(Intent(activity!!, HomeReciteWordsActivity::class.java)) }

        view!!.findViewById<LinearLayout>(R.id.ll_fhf_2)
                .setOnClickListener { startActivity(Intent(activity!!, DayClockActivity::class.java)) }

        view!!.findViewById<LinearLayout>(R.id.ll_fhf_3)
                .setOnClickListener { startActivity(Intent(activity!!, DailyTaskActivity::class.java)) }

        view!!.findViewById<LinearLayout>(R.id.ll_fhf_4)
                .setOnClickListener {
                    startActivity(Intent(activity, FunctionListActivity::class.java))
                }

        view!!.findViewById<LinearLayout>(R.id.rl_fhf_5)
                .setOnClickListener { startActivity(Intent(activity!!, ChooseBookActivity::class.java)) }

        // Tapping the book cover opens the unit picker for the current bid. If no response has
        // built pop yet, the lateinit access throws and the catch ignores the tap.
        view!!.findViewById<ImageView>(R.id.iv_home_three_word).setOnClickListener {
            try {
                pop.reData(activity!!, bid)
                pop.backgroundAlpha(activity!!, 0.5f)
                pop.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            } catch (e: Exception) {

            }
        }

        view!!.findViewById<ImageView>(R.id.rl_fhf_9)
            .setOnClickListener { startActivity(Intent(activity!!, RealQuestionListActivity::class.java)) }

        view!!.findViewById<ImageView>(R.id.rl_fhf_10).setOnClickListener {
            startActivity(Intent(activity!!,LevelListActivity::class.java))
        }

        // Same picker flow as the cover image, so both the cover and the book row open one shared
        // popup.
        view!!.findViewById<RelativeLayout>(R.id.rl_home_book).setOnClickListener {
            try {
                pop.reData(activity!!, bid)
                pop.backgroundAlpha(activity!!, 0.5f)
                pop.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            } catch (e: Exception) {

            }
        }

        // Stores the screen width in preferences and sizes the banner to that width minus a 24f
        // dip margin, at a 2.2:1 ratio. For example, on a 1080 px wide screen where dip2px returns
        // 72, the width is 1008 and the height is 1008 / 2.2 = 458.18, truncated to 458.
        val manager = activity!!.windowManager
        val outMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(outMetrics)
        val width = outMetrics.widthPixels
        SharedPreferencesUtils.saveWidthPixels(context, width)
        val layoutParams = view!!.findViewById<Banner>(R.id.banner_hf).layoutParams
        layoutParams.width = width-ToastUtil.dip2px(activity!!,24f)
        // The height uses float division and then toInt, which truncates the result rather than
        // rounding it.
        layoutParams.height =  ((width-ToastUtil.dip2px(activity!!,24f)) / 2.2f).toInt()
        Log.d("HomeThreeFragment", (((width-ToastUtil.dip2px(activity!!,24f)) / 2.2f).toInt()).toString())
        view!!.findViewById<Banner>(R.id.banner_hf).setLayoutParams(layoutParams)
    }

    /**
     * Runs on every resume, so returning from a picked book or unit reloads the home data, the
     * tile listeners, the popup and the banner.
     */
    override fun onResume() {
        super.onResume()
        OkHttpManagerKt.postAsyncNoDialog(activity!!, Constant.mainUrl + Constant.newHomePage, UtilEncryption.encryption1(Constant.newHomePage, "js", activity!!),
                object : ResultCallback<NewHomeBean>() {
                    override fun onError(request: Request, exception: Exception) {
                    }

                    override fun onResponse(response: NewHomeBean) {
                        // The request is asynchronous and may finish after the fragment is
                        // detached or its view destroyed; without this guard, the activity!! and
                        // view!! calls below would throw.
                        if (!isAdded || activity == null || view == null) return
                        bookDataSelect = response.resultData.book_list_data
                        bookData = response.resultData.book_data
                        dataAdList = response.resultData.ad_list_data

                        // bid is set before the popup is built at the bottom of this callback, so
                        // the popup receives the new book id.
                        bid = bookData.book_guid
                        // For this one book id, the three tiles use alternate images and the first
                        // two swap their targets, grammar first and words second. In every other
                        // case, words come first, then grammar, then homework.
                        if (bid == "e1638b2032ee11ecb83300163e323f8b") {
                            Glide.with(activity!!).load(R.mipmap.home_pic33).into(view!!.findViewById<ImageView>(R.id.rl_fhf_6))
                            Glide.with(activity!!).load(R.mipmap.home_pic22).into(view!!.findViewById<ImageView>(R.id.rl_fhf_7))
                            Glide.with(activity!!).load(R.mipmap.home_pic44).into(view!!.findViewById<ImageView>(R.id.rl_fhf_8))
                            // The listener reads bid and detailGuid when tapped, not when
                            // attached, so it picks up later changes from the unit picker.
                            view!!.findViewById<ImageView>(R.id.rl_fhf_6).setOnClickListener {
                                val intent = Intent(activity!!, HomeGrammarActivity::class.java)
                                intent.putExtra("bid", bid)
                                intent.putExtra("detail_guid", detailGuid)
                                startActivity(intent)
                            }
                            view!!.findViewById<ImageView>(R.id.rl_fhf_7).setOnClickListener {
                                val intent = Intent(activity!!, HomeWordActivity::class.java)
                                intent.putExtra("bid", bid)
                                intent.putExtra("detail_guid", detailGuid)
                                startActivity(intent)
                            }
                            view!!.findViewById<ImageView>(R.id.rl_fhf_8).setOnClickListener {
                                val intent = Intent(activity!!, HomeHomeworkActivity::class.java)
                                intent.putExtra("bid", bid)
                                intent.putExtra("detail_guid", detailGuid)
                                startActivity(intent)
                            }
                        } else {
                            Glide.with(activity!!).load(R.mipmap.home_pic2).into(view!!.findViewById<ImageView>(R.id.rl_fhf_6))
                            Glide.with(activity!!).load(R.mipmap.home_pic3).into(view!!.findViewById<ImageView>(R.id.rl_fhf_7))
                            Glide.with(activity!!).load(R.mipmap.home_pic4).into(view!!.findViewById<ImageView>(R.id.rl_fhf_8))
                            view!!.findViewById<ImageView>(R.id.rl_fhf_6).setOnClickListener {
                                val intent = Intent(activity!!, HomeWordActivity::class.java)
                                intent.putExtra("bid", bid)
                                intent.putExtra("detail_guid", detailGuid)
                                startActivity(intent)
                            }
                            view!!.findViewById<ImageView>(R.id.rl_fhf_7).setOnClickListener {
                                val intent = Intent(activity!!, HomeGrammarActivity::class.java)
                                intent.putExtra("bid", bid)
                                intent.putExtra("detail_guid", detailGuid)
                                startActivity(intent)
                            }
                            view!!.findViewById<ImageView>(R.id.rl_fhf_8).setOnClickListener {
                                val intent = Intent(activity!!, HomeHomeworkActivity::class.java)
                                intent.putExtra("bid", bid)
                                intent.putExtra("detail_guid", detailGuid)
                                startActivity(intent)
                            }
                        }

                        // Assigned after the listeners are attached; that order is harmless
                        // because they read the field at click time.
                        detailGuid = bookData.detail_guid

                        // Shows the server's progress text for the book, with a fixed label before
                        // it.
                        view!!.findViewById<TextView>(R.id.btn_home_book).text = "学习进度：" + bookData.user_check_content
                        Log.d("HomeThreeFragment", Constant.mainImageUrl + bookData.book_image)
                        // The cover URL is the image base URL joined to the relative book_image
                        // path.
                        Glide.with(activity!!).load(Constant.mainImageUrl + bookData.book_image).into(view!!.findViewById<ImageView>(R.id.iv_home_three_word))

                        // Caches VIP status and end time for other screens to read from
                        // preferences.
                        SharedPreferencesUtils.setVipState(activity!!, response.resultData.vip_data.status)
                        SharedPreferencesUtils.setVipTime(activity!!, response.resultData.vip_data.end_time)

                        // Called by the picker with the chosen unit's name and id. It updates
                        // bookData and the progress label, then tells the server about the new
                        // schedule and closes the popup. The server reply and any error are
                        // ignored, so the local label changes even if the request fails.
                        val unitCallBack = object : HomeSelectUnitPopWindow.HsuPopCallBack() {
                            override fun callBack(name: String, id: String) {
                                bookData.detail_guid = id
                                bookData.user_check_content = name
                                view!!.findViewById<TextView>(R.id.btn_home_book).text = "学习进度：" + bookData.user_check_content
                                // Re-reads book_guid, which the picker does not change, so bid
                                // stays the same book.
                                bid = bookData.book_guid
                                detailGuid = bookData.detail_guid
                                val params = JsonObject()
                                params.addProperty("book_guid", bid)
                                params.addProperty("detail_guid", detailGuid)

                                OkHttpManagerKt.postAsync1NoDialog(activity!!, Constant.mainUrl + Constant.userChangeBookLearnSchedule, UtilEncryption.encryption(Constant.userChangeBookLearnSchedule, params, activity!!), object : ResultCallback<String>() {
                                    override fun onError(request: Request, exception: Exception) {

                                    }

                                    override fun onResponse(response: String) {

                                    }
                                })
                                // Dismissing here fires the dismiss listener below, which restores
                                // the window background.
                                pop.dismiss()
                            }
                        }
                        // A fresh popup is built on each response; a tap before this line reaches
                        // the catch blocks in initView.
                        pop = HomeSelectUnitPopWindow(activity!!, bid, unitCallBack)
                        // Undoes the 0.5 dimming applied when the popup opens, however the popup
                        // is closed.
                        pop.setOnDismissListener {
                            pop.backgroundAlpha(activity!!, 1f)
                        }

                        // With no adverts, the banner is hidden instead of being started with an
                        // empty image list.
                        if (dataAdList.size != 0) {
                            val images = ArrayList<String>()
                            val positions = ArrayList<Int>()
                            // pos is the page index. Because images are built from dataAdList in
                            // order, pos maps straight to the matching advert.
                            view!!.findViewById<Banner>(R.id.banner_hf)
                                    .setOnBannerListener { pos ->
                                        Log.d("HomeThreeFragment@",dataAdList[pos].category)
                                        MyApplication.setTagRecord("","今题-查看广告-首页上方banner", "ZY-" + Build.BRAND + "-JT-CKGG")
                                        // Adverts of category "GKK" open the public-class screen
                                        // with a room id.
                                        if (dataAdList[pos].category=="GKK"){
                                            Log.d("HomeThreeFragment",dataAdList[pos].category)
                                            // param has no fixed type here, so it is serialised to
                                            // JSON and parsed again into the Param class to read
                                            // room_id as a typed field.
                                            var param=Gson().toJson(dataAdList[pos].param)
                                            Log.d("HomeThreeFragment",param)
                                            var bean=Gson().fromJson(param,NewHomeBean.ResultDataBean.AdListDataBean.Param::class.java)
                                            val intent =Intent(activity!!,PublicClassActivity::class.java)
                                            intent.putExtra("room_id",bean.room_id)
                                            startActivity(intent)
                                        }else{
                                            // link_type "5" launches a WeChat mini program whose
                                            // path is link_url; this needs WeChat installed, and
                                            // otherwise a toast is shown.
                                            if (dataAdList[pos].link_type == "5"){
                                                // An empty link_url makes the tap do nothing in both
                                                // the mini-program and web branches.
                                                if (dataAdList[pos].link_url.length>0){
                                                    if (Until.isWeixinAvilible(activity!!)) {
                                                        var api = WXAPIFactory.createWXAPI(activity!!,
                                                            "YOUR_WX_APP_ID")
                                                        var req =WXLaunchMiniProgram.Req()
                                                        req.userName = "YOUR_MINI_PROGRAM_ID"
                                                        req.path = dataAdList[pos].link_url
                                                        api.sendReq(req)
                                                    }else{
                                                        ToastUtil.showLongToast("您尚未安装微信")
                                                    }
                                                }

                                            }else{
                                                // Any other link type opens link_url in the in-app
                                                // web view, titled with the advert name.
                                                if (dataAdList[pos].link_url.length>0){
                                                    val intent = Intent(activity!!, WebViewActivity::class.java)
                                                    intent.putExtra("title", dataAdList[pos].advertising_name)
                                                    intent.putExtra("url", dataAdList[pos].link_url)
                                                    startActivity(intent)
                                                }
                                            }
                                        }

                                    }

                            // Each image URL is the image base URL joined to the advert's relative
                            // img_url, in the same order as dataAdList.
                            for (i in 0 until dataAdList.size) {
                                images.add(Constant.mainImageUrl + dataAdList[i].img_url)
                                positions.add(i)
                            }
                            view!!.findViewById<Banner>(R.id.banner_hf)
                                    .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)  //设置轮播的方式
                                    .setImageLoader(MyLoader())  //图片装载器
                                    .setImages(images) //图片集合
                                    .setBannerAnimation(Transformer.Default) //动画效果
                                    .setDelayTime(5000) //轮播间隔
                                    .isAutoPlay(true) //自动轮播
                                    .setIndicatorGravity(BannerConfig.RIGHT)
                                    .start()
                        } else {
                            view!!.findViewById<Banner>(R.id.banner_hf).visibility = View.GONE
                        }

                    }
                })
    }

    /**
     * Left empty; loading happens in onResume so that it repeats on each return to the screen.
     */
    override fun initData() {

    }

    /**
     * Loads banner images with Glide, centre-cropped and given rounded corners of radius 12.
     */
    private class MyLoader : ImageLoader() {
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            // The cast relies on the banner receiving only the String URLs built in onResume; any
            // other item type would throw ClassCastException.
            Glide.with(context).load(path as String)
                    .apply(RequestOptions().
                            transforms(CenterCrop(), RoundedCorners(12)))
                    .into(imageView)
        }
    }

}
