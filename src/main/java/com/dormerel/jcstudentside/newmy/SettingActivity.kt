/*
 * Drives a settings screen in which each click handler acts on one row. The cache row shows
 * DataCleanManager's total size and, after a confirm dialog, clears the cache and refreshes the
 * label. The account and about rows open their activities, and the privacy switch mirrors a
 * boolean kept through SharedPreferencesUtils. Sign-out, after its own confirm dialog, resets the
 * stored uid, posts a CloseMainBean on the default EventBus, opens LoginActivity and finishes this
 * screen.
 */
package com.dormerel.jcstudentside.newmy

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.model.main.CloseMainBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.ui.activity.login.LoginActivity

import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseKtActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_setting;
    }

    override fun initView() {
        // The size label is filled here when the screen opens and again only after a confirmed
        // clear, so it shows the figure from one of those two moments.
        findViewById<TextView>(R.id.tv_cache).setText(DataCleanManager.getTotalCacheSize(this))
        findViewById<ConstraintLayout>(R.id.cl_clean_cache).setOnClickListener {
            val builder = AlertDialog.Builder(this)  //先得到构造器
            builder.setTitle("提示") //设置标题
            builder.setMessage("确定要清除缓存吗") //设置内容
            //设置取消按钮
            builder.setNegativeButton("取消", { dialog, which ->
                dialog!!.cancel() //取消对话框
            })
            builder.setPositiveButton("确定", { dialog, which ->
                DataCleanManager.clearAllCache(this)
                // Reads the size again after clearing so the label shows the new total rather than
                // the figure computed when the screen opened.
                findViewById<TextView>(R.id.tv_cache).setText(DataCleanManager.getTotalCacheSize(this))
            })
            val create = builder.create() //得到对话框

            create.show() //显示对话框
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<ConstraintLayout>(R.id.cl_account).setOnClickListener {
            startActivity(Intent(this,AccountActivity::class.java))
        }
        // Restores the saved state before the listener is attached, so this initial setChecked
        // does not trigger a write back to preferences.
        findViewById<SwitchCompat>(R.id.sw_privacy).setChecked(SharedPreferencesUtils.getswPrivacyChecked(this))
        // Both branches store isChecked unchanged, so after each toggle the saved preference
        // matches the switch.
        findViewById<SwitchCompat>(R.id.sw_privacy).setOnCheckedChangeListener(OnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked){
                SharedPreferencesUtils.setswPrivacyChecked(this, true)
            }else{
                SharedPreferencesUtils.setswPrivacyChecked(this, false)
            }
        })
        findViewById<ConstraintLayout>(R.id.cl_about).setOnClickListener {
            startActivity(Intent(this,AboutActivity::class.java))
        }
        findViewById<Button>(R.id.btn_signout).setOnClickListener {
            val builder = AlertDialog.Builder(this)  //先得到构造器
            builder.setTitle("提示") //设置标题
            builder.setMessage("确定要退出登录吗") //设置内容
            //设置取消按钮
            builder.setNegativeButton("取消", { dialog, which ->
                dialog!!.cancel() //取消对话框
            })
            // Sign-out runs in this order: the uid is overwritten with "0", then CloseMainBean(1f)
            // is posted so any subscriber for that type on the default bus receives it, then the
            // login screen starts.
            builder.setPositiveButton("确定", { dialog, which ->
                SharedPreferencesUtils.setUid(this,"0")
                val bean = CloseMainBean(1f)
                EventBus.getDefault().post(bean)
                startActivity(Intent(this, LoginActivity::class.java))
                // Finishing removes this screen from the back stack, so pressing back from
                // LoginActivity does not return to settings.
                finish()
            })
            val create = builder.create() //得到对话框

            create.show() //显示对话框
        }
    }

    override fun initData() {
    }
}
