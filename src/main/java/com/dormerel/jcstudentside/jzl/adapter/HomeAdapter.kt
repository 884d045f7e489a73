/*
 * Binds a RecyclerView list of rows from HomeJZLBean data. Each row is drawn as a circle whose
 * background colour, flower picture and percent overlay depend on the row's now_level and now_unit
 * strings. A row counts as unlocked when it is row 0 and the unlock flag is true, or when the row
 * before it has a crown_count other than "0". setBackColor draws that state, and the click
 * listener checks the same rule again. One shared HomeStudyPopWindow serves every row: each path
 * calls initData with the row's fields and then shows it under a view. Clicking an unlocked row
 * plays a GIF flower that a five-second timer swaps back to the still image, guarded by isStale.
 */
package com.dormerel.jcstudentside.jzl.adapter

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.ClickListen
import com.dormerel.jcstudentside.jzl.JzlActivity
import com.dormerel.jcstudentside.jzl.pop.HomeStudyPopWindow
import com.dormerel.jcstudentside.model.home.HomeJZLBean
import com.dormerel.jcstudentside.tool.ToastUtil
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The context must be an Activity, because pop is built from it at construction and several paths
 * cast it again. The width is compared with window x coordinates in pixels to choose where the
 * popup sits.
 */
class HomeAdapter(
    val context: Context,
    var data: List<HomeJZLBean.RvBean.UserHomeDataBean>,
    private val unlock: Boolean,
    private val callback: JzlActivity.HomeCallBack,
    private val width: Int
) : RecyclerView.Adapter<HomeAdapter.ViewHolder>() {


    /**
     * Set to false the first time a row with last_exe_row "Y" is bound, so the automatic popup
     * shows once per adapter instance. refresh does not reset it.
     */
    private var isFirstOpen = true
    /**
     * Indexes 0 to 4 serve now_level "1" to "5", and index 5 is the background for a locked row.
     */
    private val colorList = arrayOf(
        R.color.home_item3,
        R.color.home_item5,
        R.color.home_item4,
        R.color.home_item2,
        R.color.home_item1,
        R.color.home_item6
    )
    /**
     * percentImg[0] to percentImg[3] serve now_unit "2" to "5". Unit "1" loads a transparent
     * colour instead.
     */
    private val percentImg = arrayOf(
        R.mipmap.percent25,
        R.mipmap.percent50,
        R.mipmap.percent75,
        R.mipmap.percent100
    )
    /**
     * Index 0 is the locked flower, and indexes 1 to 5 match now_level "1" to "5" directly, so
     * this array has one more entry than flowerImgGif.
     */
    val flowerImg = arrayOf(
        R.mipmap.flower0,
        R.mipmap.flower1,
        R.mipmap.flower2,
        R.mipmap.flower3,
        R.mipmap.flower4,
        R.mipmap.flower5
    )
    /**
     * Indexed by level minus one: now_level "3" loads flowerImgGif[2], while the still image for
     * the same level is flowerImg[3].
     */
    val flowerImgGif = arrayOf(
        R.drawable.flower1_gif,
        R.drawable.flower2_gif,
        R.drawable.flower3_gif,
        R.drawable.flower4_gif,
        R.drawable.flower5_gif
    )
    /**
     * One popup is shared by all rows. Every show is preceded by initData for the chosen row, so
     * the popup holds whatever the last initData call set.
     */
    val pop = HomeStudyPopWindow(context as Activity)

    /**
     * Fills the texts and images for one row, may show the one-time popup, and installs a click
     * listener. The listener captures this bind-time position for the data lookups it does later,
     * on click and in the timers.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = "${data[position].row_name}  行"

        // crown_count is compared as text, so only the exact string "0" hides the crown icon.
        if (data[position].crown_count != "0") {
            holder.ivCrown.visibility = View.VISIBLE
        } else {
            holder.ivCrown.visibility = View.GONE
        }
        holder.tvLevelNumber.text = data[position].crown_count.toString()



        setBackColor(holder, position)


        //第一次打开的时候 默认行弹出点击提示
        if (data[position].last_exe_row == "Y") {
            if (isFirstOpen) {
                isFirstOpen = false

                val location = IntArray(2)
                holder.fl.getLocationInWindow(location)
                val location1 = IntArray(2)
                holder.fl.getLocationOnScreen(location1)



                // Picks the popup's skip value from fixed position lists. Positions 2, 4, 7 and so
                // on give 2, positions 3, 5, 8 and so on give 1, and any other position, such as
                // 0, 1, 6 or 9, gives 0. The click path works this value out from the row's
                // horizontal offset instead.
                val skip: Int = when (position) {
                    2,4,7,11,13,17,20,22,24 -> 2
                    3,5,8,12,14,18,21,23,25 -> 1
                    else -> 0
                }

                pop.initData(
                    context as Activity,
                    skip,
                    data[position].now_level,
                    data[position].now_unit,
                    data[position].row_name,
                    data[position].promotion_flag,
                    data[position].challenge_flag,
                    data[position].row_id,
                    data[position].level_data
                )
                // This is queued during binding until the row's frame is attached, anchored under
                // the row's frame rather than the clicked view.
                holder.fl.post { pop.showAsDropDown(holder.fl, 0, 0, Gravity.BOTTOM) }
            }
        } else {
            Log.d("cxzcxzkcxzkc", "")
        }
        // A new listener replaces the old one on every bind, so a recycled holder does not keep a
        // previous row's handler. The captured position stays as it was at bind time until the row
        // is bound again.
        holder.fl.setOnClickListener(object : ClickListen.StaticListener() {
            override fun onClick(it: View) {

                // A click does nothing at all when isTimeEnabled returns false.
                if (isTimeEnabled()) {
                    // Row 0 has no previous row, so its lock state comes from the constructor's
                    // unlock flag rather than from a crown count.
                    if (position == 0) {
                        if (unlock) {
                            when (data[position].now_level) {
                                "1" -> Glide.with(context).load(R.drawable.flower1_gif)
                                    .into(holder.ivFlower)
                                "2" -> Glide.with(context).load(R.drawable.flower2_gif)
                                    .into(holder.ivFlower)
                                "3" -> Glide.with(context).load(R.drawable.flower3_gif)
                                    .into(holder.ivFlower)
                                "4" -> Glide.with(context).load(R.drawable.flower4_gif)
                                    .into(holder.ivFlower)
                                "5" -> Glide.with(context).load(R.drawable.flower5_gif)
                                    .into(holder.ivFlower)
                            }
                            // After 5000 ms the GIF is swapped back to the still flower for the
                            // same level. The 1000 ms tick callback does nothing.
                            object : CountDownTimer(5000, 1000) {
                                override fun onTick(millisUntilFinished: Long) {

                                }

                                override fun onFinish() {
                                    // Within the five seconds, the holder may have been rebound to
                                    // another row, the list may have shrunk through refresh, or
                                    // the activity may be gone. Any of these cases skips the
                                    // reload.
                                    if (isStale(holder, position)) return
                                    when (data[position].now_level) {
                                        "1" -> {
                                            Glide.with(context).load(flowerImg[1])
                                                .into(holder.ivFlower)
                                        }
                                        "2" -> {
                                            Glide.with(context).load(flowerImg[2])
                                                .into(holder.ivFlower)
                                        }
                                        "3" -> {
                                            Glide.with(context).load(flowerImg[3])
                                                .into(holder.ivFlower)
                                        }
                                        "4" -> {
                                            Glide.with(context).load(flowerImg[4])
                                                .into(holder.ivFlower)
                                        }
                                        "5" -> {
                                            Glide.with(context).load(flowerImg[5])
                                                .into(holder.ivFlower)
                                        }
                                    }
                                }
                            }.start()

                            // On this branch the position, which is always 0, is passed where the
                            // other paths pass skip, so row 0's popup uses skip 0.
                            pop.initData(
                                context as Activity,
                                position,
                                data[position].now_level,
                                data[position].now_unit,
                                data[position].row_name,
                                data[position].promotion_flag,
                                data[position].challenge_flag,
                                data[position].row_id,
                                data[position].level_data
                            )

                            // Any exception thrown while showing is swallowed. The GIF and the
                            // timer have already started by this point either way.
                            try {
                                pop.showAsDropDown(it, 0, 0, Gravity.BOTTOM)
                            } catch (ex: Exception) {
                            }
                        } else {
                            ToastUtil.showShortToast("所有上述假名都获得一个皇冠才能解锁本假名！")
                        }
                    } else {
                        // The previous row must hold at least one crown (crown_count not "0") for
                        // this row to open. Otherwise a toast reports that the row is locked.
                        if (data[position - 1].crown_count != "0") {

                            //获取item的位置数组
                            val location = IntArray(2)
                            it.getLocationInWindow(location)
                            val y = location[1]
                            val location1 = IntArray(2)
                            it.getLocationOnScreen(location1)

                            // The activity receives the row index and its window y coordinate
                            // before the popup is built and shown.
                            callback.onCallBack(position, y)

                            // 根据item的水平位置决定弹窗的位置
                            var skip = 0
                            // offsetX measures how far the view's left edge sits from where a 144
                            // dp wide view would be centred. Example: with width 1080 and dip2px
                            // returning 432, a left edge at x 100 gives (1080-432)/2-100 = 224, so
                            // skip is 2. An edge at x 320 gives 4, which lies inside ±10, so skip
                            // is 0. An edge at x 400 gives -76, so skip is 1.
                            val offsetX = (width - ToastUtil.dip2px(context, 144f)) / 2 - location[0]
                            skip = if (offsetX >= 10) {
                                2
                            } else if (offsetX < 10 && offsetX > -10) {
                                0
                            } else {
                                1
                            }

                            when (data[position].now_level) {
                                "1" -> Glide.with(context).load(flowerImgGif[0]).into(holder.ivFlower)
                                "2" -> Glide.with(context).load(flowerImgGif[1]).into(holder.ivFlower)
                                "3" -> Glide.with(context).load(flowerImgGif[2]).into(holder.ivFlower)
                                "4" -> Glide.with(context).load(flowerImgGif[3]).into(holder.ivFlower)
                                "5" -> Glide.with(context).load(flowerImgGif[4]).into(holder.ivFlower)
                            }
                            // Same five-second restore as the row 0 path, with the same staleness
                            // check before touching data or the holder.
                            object : CountDownTimer(5000, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                }

                                override fun onFinish() {
                                    if (isStale(holder, position)) return
                                    when (data[position].now_level) {
                                        "1" -> Glide.with(context).load(flowerImg[1])
                                            .into(holder.ivFlower)
                                        "2" -> Glide.with(context).load(flowerImg[2])
                                            .into(holder.ivFlower)
                                        "3" -> Glide.with(context).load(flowerImg[3])
                                            .into(holder.ivFlower)
                                        "4" -> Glide.with(context).load(flowerImg[4])
                                            .into(holder.ivFlower)
                                        "5" -> Glide.with(context).load(flowerImg[5])
                                            .into(holder.ivFlower)
                                    }
                                }
                            }.start()

                            pop.initData(
                                context as Activity,
                                skip,
                                data[position].now_level,
                                data[position].now_unit,
                                data[position].row_name,
                                data[position].promotion_flag,
                                data[position].challenge_flag,
                                data[position].row_id,
                                data[position].level_data
                            )

                            try {
                                pop.showAsDropDown(it, 0, 0, Gravity.BOTTOM)
                            } catch (ex: Exception) {

                            }
                        } else {
                            ToastUtil.showShortToast("所有上述假名都获得一个皇冠才能解锁本假名！")
                        }
                    }
                }
            }
        })
    }

    /**
     * Draws lock state by the same rule as the click path: row 0 uses unlock, and every other row
     * checks the previous row's crown_count. A level or unit outside "1" to "5" matches no branch,
     * so that image view keeps whatever it showed before.
     */
    private fun setBackColor(holder: ViewHolder, position: Int) {
        if (position == 0) {
            if (!unlock) {
                holder.civBg.setImageResource(colorList[5])
            } else {

                when (data[position].now_level) {
                    "1" -> holder.civBg.setImageResource(colorList[0])
                    "2" -> holder.civBg.setImageResource(colorList[1])
                    "3" -> holder.civBg.setImageResource(colorList[2])
                    "4" -> holder.civBg.setImageResource(colorList[3])
                    "5" -> holder.civBg.setImageResource(colorList[4])
                }
            }
        } else {
            when (data[position].now_level) {
                "1" -> {
                    if (data[position - 1].crown_count == "0") {
                        holder.civBg.setImageResource(colorList[5])
                    } else {
                        holder.civBg.setImageResource(colorList[0])
                    }
                }
                "2" -> {
                    if (data[position - 1].crown_count == "0") {
                        holder.civBg.setImageResource(colorList[5])
                    } else {
                        holder.civBg.setImageResource(colorList[1])
                    }
                }
                "3" -> {
                    if (data[position - 1].crown_count == "0") {
                        holder.civBg.setImageResource(colorList[5])
                    } else {
                        holder.civBg.setImageResource(colorList[2])
                    }
                }
                "4" -> {
                    if (data[position - 1].crown_count == "0") {
                        holder.civBg.setImageResource(colorList[5])
                    } else {
                        holder.civBg.setImageResource(colorList[3])
                    }
                }
                "5" -> {
                    if (data[position - 1].crown_count == "0") {
                        holder.civBg.setImageResource(colorList[5])
                    } else {
                        holder.civBg.setImageResource(colorList[4])
                    }
                }
            }
        }


        // The percent overlay and flower also follow lock state. A locked row 0 gets flowerImg[0]
        // and a transparent overlay. Any other row always gets its unit overlay, even when it is
        // locked.
        if (position == 0) {
            if (unlock) {
                when (data[position].now_unit) {
                    "1" -> Glide.with(context).load(R.color.transparent)
                        .into(holder.ivPercent)
                    "2" -> Glide.with(context).load(percentImg[0]).into(holder.ivPercent)
                    "3" -> Glide.with(context).load(percentImg[1]).into(holder.ivPercent)
                    "4" -> Glide.with(context).load(percentImg[2]).into(holder.ivPercent)
                    "5" -> Glide.with(context).load(percentImg[3]).into(holder.ivPercent)
                }
                when (data[position].now_level) {
                    "1" -> Glide.with(context).load(flowerImg[1]).into(holder.ivFlower)
                    "2" -> Glide.with(context).load(flowerImg[2]).into(holder.ivFlower)
                    "3" -> Glide.with(context).load(flowerImg[3]).into(holder.ivFlower)
                    "4" -> Glide.with(context).load(flowerImg[4]).into(holder.ivFlower)
                    "5" -> Glide.with(context).load(flowerImg[5]).into(holder.ivFlower)
                }
            } else {
                Glide.with(context).load(flowerImg[0])
                    .into(holder.ivFlower)
                Glide.with(context).load(R.color.transparent)
                    .into(holder.ivPercent)
            }
        } else {
            when (data[position].now_unit) {
                "1" -> Glide.with(context).load(R.color.transparent)
                    .into(holder.ivPercent)
                "2" -> Glide.with(context).load(percentImg[0]).into(holder.ivPercent)
                "3" -> Glide.with(context).load(percentImg[1]).into(holder.ivPercent)
                "4" -> Glide.with(context).load(percentImg[2]).into(holder.ivPercent)
                "5" -> Glide.with(context).load(percentImg[3]).into(holder.ivPercent)
            }

            // A locked row shows flowerImg[0]. An unlocked row shows the flower at its level
            // number, so level "4" loads flowerImg[4].
            if (data[position - 1].crown_count == "0") {
                Glide.with(context).load(flowerImg[0])
                    .into(holder.ivFlower)
            } else {
                when (data[position].now_level) {
                    "1" -> Glide.with(context).load(flowerImg[1]).into(holder.ivFlower)
                    "2" -> Glide.with(context).load(flowerImg[2]).into(holder.ivFlower)
                    "3" -> Glide.with(context).load(flowerImg[3]).into(holder.ivFlower)
                    "4" -> Glide.with(context).load(flowerImg[4]).into(holder.ivFlower)
                    "5" -> Glide.with(context).load(flowerImg[5]).into(holder.ivFlower)
                }
            }
        }
    }

    /**
     * Returns true when a timer's target is no longer valid. That happens when the holder now
     * shows another position (or -1 after removal), the captured position is past the end of the
     * current list, or the activity is destroyed. The size test runs before onFinish indexes data,
     * which prevents an out-of-range read.
     */
    private fun isStale(holder: ViewHolder, position: Int): Boolean =
        holder.adapterPosition != position || position >= data.size ||
            (context as Activity).isDestroyed

    /**
     * Row count follows whichever list refresh last set.
     */
    override fun getItemCount(): Int {
        return data.size
    }


    /**
     * Looks up each child view once per holder, so binding does not repeat findViewById.
     */
    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        internal val tvName: TextView = itemView.findViewById(R.id.tv_home_list_name)
        internal val civBg: CircleImageView = itemView.findViewById(R.id.civ_home_item)
        internal val tvLevelNumber: TextView = itemView.findViewById(R.id.tv_home_item_level_number)
        internal val ivCrown: ImageView = itemView.findViewById(R.id.iv_crown_number)
        internal val ivPercent: ImageView = itemView.findViewById(R.id.iv_home_item_percent)
        internal val fl: FrameLayout = itemView.findViewById(R.id.fl_home)
        internal val ivFlower: ImageView = itemView.findViewById(R.id.iv_home_item_flower)
    }

    /**
     * Swaps in the new list and rebinds every row. Timers still running from old bindings compare
     * against this new list in isStale.
     */
    fun refresh(data1: List<HomeJZLBean.RvBean.UserHomeDataBean>) {
        this.data = data1
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view is inflated without a parent, so it is not attached here. RecyclerView attaches
        // it during layout.
        val view = View.inflate(parent.context, R.layout.item_recycle_home, null)
        return ViewHolder(view)
    }
}
