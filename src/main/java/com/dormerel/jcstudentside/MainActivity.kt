/*
 * Main screen of the student app. initView builds a tab bar from the tabs list and shows the first
 * tab, then initData registers for EventBus events, starts the socket service and opens whatever a
 * push asked for. Tab fragments are created only on their first selection and kept in fragments,
 * at the same index as in tabs and tabViews. The EventBus handlers run on the main thread and open
 * the blackboard, close the screen, or open a single renew screen that renewOpen guards until its
 * result returns.
 */
package com.dormerel.jcstudentside

import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Intent
import androidx.fragment.app.Fragment
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.blackboard.BlackBoardActivity
import com.dormerel.jcstudentside.home.HomeThreeFragment
import com.dormerel.jcstudentside.homeClass.NewMyClassFragment
import com.dormerel.jcstudentside.http.SignOutBean
import com.dormerel.jcstudentside.logout.LogoutRenewActivity
import com.dormerel.jcstudentside.model.main.CloseMainBean
import com.dormerel.jcstudentside.service.MySocketService
import com.dormerel.jcstudentside.service.bean.OpenAnswerEvent
import com.dormerel.jcstudentside.ui.activity.means.MeansActivity
import com.dormerel.jcstudentside.ui.activity.myclass.MyClassHomeworkActivity
import com.dormerel.jcstudentside.ui.activity.myclass.MyClassPreviewActivity
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.treasure.TreasureFragment
import com.dormerel.jcstudentside.ui.fragment.FindFragment
import com.dormerel.jcstudentside.ui.fragment.HomeTwoFragment
import com.dormerel.jcstudentside.ui.fragment.rank.RankFragment1
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: a bar of tabs, each showing one of the app's main fragments. A push opens it with the
 * "category" and "id" extras.
 */
class MainActivity : BaseKtActivity() {
    /**
     * Request code of the renew screen; onActivityResult matches it to clear renewOpen.
     */
    private val RENEW = 505
    /**
     * Each tab pairs its label with a factory, which is called only the first time that tab is
     * selected.
     */
    private val tabs: List<Pair<String, () -> Fragment>> = listOf(
        "首页" to { HomeThreeFragment() },
        "学习" to { HomeTwoFragment() },
        "班级" to { NewMyClassFragment() },
        "宝库" to { TreasureFragment() },
        "发现" to { FindFragment() },
        "排行" to { RankFragment1() }
    )
    private val tabViews = ArrayList<TextView>()
    /**
     * Null until a tab is first selected; after that it holds the fragment added for that index,
     * reused on every later selection.
     */
    private val fragments = arrayOfNulls<Fragment>(tabs.size)
    /**
     * True while the renew screen started by onSignOut has not yet returned a result.
     */
    private var renewOpen = false

    override fun setLayout(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        val bar = findViewById<LinearLayout>(R.id.ll_main_tabs)
        tabs.forEachIndexed { index, tab ->
            val tv = TextView(this)
            tv.text = tab.first
            tv.gravity = Gravity.CENTER
            tv.setPadding(0, 24, 0, 24)
            tv.setOnClickListener { selectTab(index) }
            // A width of 0 with weight 1 gives every tab an equal share of the bar.
            bar.addView(tv, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            tabViews.add(tv)
        }
        // Guard so that an empty tabs list does not index past fragments in selectTab.
        if (tabs.isNotEmpty()) selectTab(0)
    }

    private fun selectTab(index: Int) {
        tabViews.forEachIndexed { i, tv -> tv.setTextColor(if (i == index) Color.parseColor("#2F80ED") else Color.GRAY) }
        // Each tab's fragment is added once and then hidden or shown, so a tab keeps its view (and its requests in flight).
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, f -> if (i != index && f != null) transaction.hide(f) }
        // On a first visit, for example selecting tab 2 hides tab 0, creates the class fragment,
        // stores it at index 2 and adds it to fl_main in the same transaction; later visits only
        // show it.
        val fragment = fragments[index] ?: tabs[index].second().also { fragments[index] = it; transaction.add(R.id.fl_main, it) }
        transaction.show(fragment).commit()
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        // The socket service gets the value of SharedPreferencesUtils.getUid as its "uid" extra.
        startService(Intent(this, MySocketService::class.java).putExtra("uid", SharedPreferencesUtils.getUid(this)))
        openPushed()
    }

    /** A push names a class item by category and class id: open it as the message list does. */
    private fun openPushed() {
        // Without an "id" extra nothing is opened; an unknown or missing category also returns
        // through the else branch without starting anything.
        val id = intent.getStringExtra("id") ?: return
        startActivity(when (intent.getStringExtra("category")) {
            "SHARE" -> Intent(this, MeansActivity::class.java).putExtra("guid", id)
            "TASK" -> Intent(this, MyClassPreviewActivity::class.java).putExtra("id", id)
            "EXAM" -> Intent(this, MyClassHomeworkActivity::class.java).putExtra("id", id).putExtra("from", "1")
            "HOMEWORK" -> Intent(this, MyClassHomeworkActivity::class.java).putExtra("id", id).putExtra("from", "2")
            else -> return
        })
    }

    /** A roll call in a live class opens the blackboard to answer it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenAnswer(event: OpenAnswerEvent) {
        startActivity(Intent(this, BlackBoardActivity::class.java).putExtra("uid", event.guid))
    }

    /** Logging out elsewhere closes the main screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClose(event: CloseMainBean) {
        finish()
    }

    /** The back end ended this login (another device, or membership expired): offer renewal or a new login,
     * on one renew screen however many answers say so while it is open. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignOut(event: SignOutBean) {
        if (renewOpen) return
        renewOpen = true
        startActivityForResult(Intent(this, LogoutRenewActivity::class.java).putExtra("message", event.message), RENEW)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code, a cancelled screen included, clears the guard, so the next SignOutBean
        // can open a renew screen again.
        if (requestCode == RENEW) renewOpen = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered only here, matching the register in initData, so events keep arriving while
        // the screen is stopped behind others.
        EventBus.getDefault().unregister(this)
    }
}
