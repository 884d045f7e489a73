/*
 * Shows a carousel banner above two lists, all filled by two independent POST requests that
 * `addData` sends on the first load and again on every pull-to-refresh. `initView` sizes the
 * banner and wires the refresh gesture. The first request fills the top and bottom lists. The
 * second request either builds the banner or hides it, and then stops the refresh spinner. The
 * fragment keeps no fields: all state lives in the views, which both callbacks look up through
 * `view!!`.
 */
package com.dormerel.jcstudentside.treasure.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.treasure.TreasureVideoActivity
import com.dormerel.jcstudentside.treasure.adapter.TreasureOneBottomAdapter
import com.dormerel.jcstudentside.treasure.adapter.TreasureOneTopAdapter
import com.dormerel.jcstudentside.treasure.bean.CarouselFigureBean
import com.dormerel.jcstudentside.treasure.bean.IndexModuleNewBean
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.Transformer
import com.youth.banner.loader.ImageLoader

import okhttp3.Request

class TreasureThreeFragment : BaseKtFragment() {


    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initView() {
        // Fills the metrics from the default display; `widthPixels` is the full screen width in
        // pixels.
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        val screenWidth: Int = dm.widthPixels
        val banner: Banner = view!!.findViewById(R.id.banner_tt)
        val banParam = banner.layoutParams
        // The banner is the screen width less 24dp, at a 2.2:1 ratio. For example, on a 1080px
        // screen where `dip2px` gives 72, the width is 1008 and the height is 1008 / 2.2 = 458.18,
        // truncated to 458.
        banParam.width = screenWidth - ToastUtil.dip2px(activity!!,24f)
        banParam.height = ((screenWidth - ToastUtil.dip2px(activity!!,24f)) / 2.2f).toInt()
        banner.layoutParams = banParam

        // With nested scrolling off, these lists leave scrolling to their parent instead of
        // scrolling on their own.
        view!!.findViewById<RecyclerView>(R.id.rv_treasure_one_top).isNestedScrollingEnabled = false
        view!!.findViewById<RecyclerView>(R.id.rv_treasure_one_bottom).isNestedScrollingEnabled = false

        view!!.findViewById<SwipeRefreshLayout>(R.id.swr_tt).setColorSchemeResources(R.color.color_main)
        view!!.findViewById<SwipeRefreshLayout>(R.id.swr_tt).setOnRefreshListener {
            // A pull reruns both requests. The spinner is cleared only when the carousel request
            // completes or fails.
            addData()
        }

    }

    @SuppressLint("SetTextI18n")
    private fun addData() {


        // The request body is built from the endpoint name alone, with no page or filter
        // parameters.
        OkHttpManagerKt.postAsyncNoDialog(activity!!,Constant.mainUrl + Constant.getIndexModule,
            UtilEncryption.encryption1(Constant.getIndexModule,"js",activity!!),object : ResultCallback<IndexModuleNewBean>() {

                override fun onResponse(response: IndexModuleNewBean) {
                    // The response is read by position: entry 0 supplies `video_list` and entry 1
                    // supplies `album_list`, so it must hold at least two entries. New adapters
                    // replace the old ones on each response, so a refresh never appends.
                    view!!.findViewById<RecyclerView>(R.id.rv_treasure_one_top).adapter =
                        TreasureOneTopAdapter(activity!!,response.resultData[0].video_list)
                    view!!.findViewById<RecyclerView>(R.id.rv_treasure_one_bottom).adapter =
                        TreasureOneBottomAdapter(activity!!,response.resultData[1].album_list)

                }

                // Failures are ignored, and both lists keep whatever they showed before.
                override fun onError(request: Request, exception: Exception) {
                }
            })


        OkHttpManagerKt.postAsyncNoDialog(activity!!,Constant.mainUrl + Constant.getCarouselFigure,
            UtilEncryption.encryption1(Constant.getCarouselFigure,"js",activity!!),object : ResultCallback<CarouselFigureBean>() {

                override fun onResponse(response: CarouselFigureBean) {

                    // An empty result hides the banner instead of starting it with no images.
                    if (response.resultData.size != 0){

                        val list: MutableList<String> = ArrayList()
                        val listNot: MutableList<Int> = ArrayList()


                        val banner = view!!.findViewById<Banner>(R.id.banner_tt)
                        // The listener captures this response, so a click at position i reads
                        // `resultData[i]`, the same entry whose image was added at index i below.
                        // Only the TREASURE category opens `TreasureVideoActivity` with its
                        // `album_guid` as "albumGuid"; other categories do nothing on click.
                        banner.setOnBannerListener { position ->
                            if (response.resultData[position].category == "TREASURE"){
                                val param: CarouselFigureBean.ResultDataBean.ParamBean =
                                    response.resultData[position].param
                                val intent = Intent(context, TreasureVideoActivity::class.java)
                                intent.putExtra("albumGuid", param.album_guid)
                                startActivity(intent)
                            }
                        }

                        for (i in 0 until response.resultData.size) {
                            // Each image path is relative and gets the image host prefix.
                            list.add(Constant.mainImageUrl + response.resultData[i].img_url)
                            listNot.add(i)
                        }
                        //设置banner样式
                        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                        //设置图片加载器
                        banner.setImageLoader(MyLoader())
                        //设置图片集合
                        banner.setImages(list)
                        //设置banner动画效果
                        banner.setBannerAnimation(Transformer.Default)
                        //设置自动轮播，默认为true
                        banner.setDelayTime(5000)
                        // Pages advance every 5000 ms.
                        banner.isAutoPlay(true)
                        //设置指示器位置（当banner模式中有指示器时）
                        banner.setIndicatorGravity(BannerConfig.RIGHT)
                        //banner设置方法全部调用完毕时最后调用
                        banner.start()

                    }else{
                        view!!.findViewById<Banner>(R.id.banner_tt).visibility = View.GONE
                    }

                    // Runs after both branches, so the spinner stops whether the banner was built
                    // or hidden.
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swr_tt).isRefreshing = false

                }

                override fun onError(request: Request, exception: Exception) {
                    // Uses safe calls so that a failure arriving after the view is gone does
                    // nothing.
                    view?.findViewById<SwipeRefreshLayout>(R.id.swr_tt)?.isRefreshing = false
                }
            })

    }

    override fun setLayout(): Int {

        return R.layout.fragment_treasure_three
    }

    override fun initData() {

        // The first load uses the same path as a pull-to-refresh.
        addData()

    }



    /**
     * 自定义图片加载器
     */
    private class MyLoader : ImageLoader() {
        /**
         * `path` is cast to `String` because `setImages` is given only URL strings. The
         * placeholder shows while loading, and each image is centre-cropped and then given 12px
         * rounded corners.
         */
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            //Glide 加载图片简单用法
            Glide.with(context).load(path as String).placeholder(R.mipmap.floor_plan1).apply(
                RequestOptions().transforms(
                    CenterCrop(),
                    RoundedCorners(12)
                )
            ).into(imageView)
        }

    }



}
