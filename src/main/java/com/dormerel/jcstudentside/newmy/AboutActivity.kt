/*
 * Builds the About screen. It shows the installed version name, an app icon chosen by
 * Constant.device and the app name, then wires up the rows. One row dials a support number, four
 * open AgreementActivity with a title and a document URL, and one opens MakeComplaintsActivity.
 * Each document URL is a fixed address with Constant.protocol appended as the type query value.
 * All the work happens in initView; initData is empty.
 */
package com.dormerel.jcstudentside.newmy

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.ui.activity.my.MakeComplaintsActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.tool.ToastUtil

class AboutActivity : BaseKtActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_about
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // This stays empty if the package lookup fails, so the label then reads "v ".
        var version = ""

        try {
            val pi: PackageInfo =
                applicationContext.packageManager.getPackageInfo(packageName, 0)
            // Flags 0 requests no extra package details; only versionName is read.
            version = pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        findViewById<TextView>(R.id.tv_about_version).text = "v $version"
        // Only this exact device string gets ic_launcher; every other value gets ic_launcher1.
        if (Constant.device == "android-pad-hs-student"){
            Glide.with(this).load(R.mipmap.ic_launcher).into(findViewById<ImageView>(R.id.iv_ic_app))
        }else{
            Glide.with(this).load(R.mipmap.ic_launcher1).into(findViewById<ImageView>(R.id.iv_ic_app))
        }
        findViewById<TextView>(R.id.tv_app_name).text = Constant.appName
        findViewById<ConstraintLayout>(R.id.cl_constract).setOnClickListener {
            // ACTION_DIAL opens the dialer with the number filled in and needs no call permission.
            // If no app handles it, startActivity throws and a toast is shown instead.
            try {
                val intent = Intent(Intent.ACTION_DIAL)
                val data = Uri.parse("tel:4000000000")
                intent.data = data
                startActivity(intent)
            } catch (e: Exception) {
                ToastUtil.showLongToast("无法拨打电话")
            }
        }
        // The four document rows share this one Intent. Each click overwrites title and url, but
        // base is set only by the privacy row, so it stays on the Intent for later launches from
        // this screen.
        val intent = Intent(this, AgreementActivity::class.java)
        findViewById<ConstraintLayout>(R.id.cl_privacy).setOnClickListener {
            intent.putExtra("title", "隐私政策")
            intent.putExtra("base", "YSZC")
            intent.putExtra(
                "url",
                "https://www.edu-service.example/service/jcryyszc?type=" + Constant.protocol
            )
            startActivity(intent)
        }
        findViewById<ConstraintLayout>(R.id.cl_sdk).setOnClickListener {
            intent.putExtra("title", "第三方SDK说明")
            intent.putExtra(
                "url",
                "https://www.edu-service.example/service/jcrysdksm?type=" + Constant.protocol
            )
            startActivity(intent)
        }
        findViewById<ConstraintLayout>(R.id.cl_user_agreement).setOnClickListener {
            intent.putExtra("title", "隐私政策简明版")
            intent.putExtra(
                "url",
                "https://www.edu-service.example/service/jcryyszcjb?type=" + Constant.protocol
            )
            startActivity(intent)
        }
        findViewById<ConstraintLayout>(R.id.cl_user_protocol).setOnClickListener {
            intent.putExtra("title", "用户协议")
            intent.putExtra("url", "http://www.edu-service.example/service/yhfwxy?type=" + Constant.protocol)
            startActivity(intent)
        }
        findViewById<ConstraintLayout>(R.id.cl_report).setOnClickListener {
            startActivity(Intent(this, MakeComplaintsActivity::class.java))
        }
    }

    override fun initData() {

    }
}
