/*
 * Shows one class as a single card: the class name, an animated live icon loaded through Glide,
 * and a set of buttons that each open a screen for that class. Every button passes the same
 * class_guid to its screen, under an extra key that depends on the screen. Most click handlers
 * first record a tag through MyApplication.setTagRecord and then start the activity from the
 * adapter's context. reData swaps the class and redraws the card. The item count is fixed at one,
 * so the list is always exactly this card.
 */
package com.dormerel.jcstudentside.adapter.study.myClass

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.certificate.CertificateActivity
import com.dormerel.jcstudentside.excellentHomework.ExcellentHomeWorkActivity
import com.dormerel.jcstudentside.knowledgePoints.KnowledgePointsActivity
import com.dormerel.jcstudentside.model.classMember.ClassMemberListBean
import com.dormerel.jcstudentside.notice.NoticeActivity
import com.dormerel.jcstudentside.test.MyTestActivity
import com.dormerel.jcstudentside.ui.activity.errorbook.ErrorBookClassActivity
import com.dormerel.jcstudentside.ui.activity.means.MeansActivity
import com.dormerel.jcstudentside.ui.activity.myclass.MyClassDetailActivity
import com.dormerel.jcstudentside.ui.activity.myclass.MyClassHomeworkActivity
import com.dormerel.jcstudentside.ui.activity.myclass.MyClassPreviewActivity

/**
 * Holds one class at a time. The context is used both to inflate the card and to start every
 * target activity.
 */
class MyClassAdapter(private val context: Context, private var data: ClassMemberListBean.ResultDataBean.DataBean) : RecyclerView.Adapter<MyClassAdapter.ViewHolder>() {

    /**
     * Inflates the class card. The ViewHolder looks up all its views once, so bind only sets text
     * and listeners.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyClassAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_study_my_list, null)
        return ViewHolder(view)
    }

    /**
     * Replaces the shown class. notifyDataSetChanged makes the single row rebind, so the title and
     * every extra use the new class.
     */
    fun reData(data1: ClassMemberListBean.ResultDataBean.DataBean) {
        this.data = data1
        notifyDataSetChanged()
    }

    /**
     * The listeners read the data property when clicked, not when bound, so a click always sends
     * the class_guid of the current data.
     */
    override fun onBindViewHolder(holder: MyClassAdapter.ViewHolder, position: Int) {
        holder.tvTitle.text = data.class_name
        Glide.with(context).load(R.drawable.live_icon).into(holder.ivGif)

        // Opens the class preview tasks. The guid goes under the key "id", which
        // MyClassPreviewActivity is given here.
        holder.btn1.setOnClickListener {
            MyApplication.setTagRecord("", "查看班级预习任务", "ZY-${Build.BRAND}-KS-BJ-CKBJYXRW")
            val intent = Intent(context, MyClassPreviewActivity::class.java)
            intent.putExtra("id", data.class_guid)
            context.startActivity(intent)
        }

        // btn2 and btn3 open the same MyClassHomeworkActivity. The from extra tells it which list
        // to show: "1" here and "2" for btn3.
        holder.btn2.setOnClickListener {
            MyApplication.setTagRecord("", "查看班级随堂测试", "ZY-${Build.BRAND}-KS-BJ-CKBJSTCS")
            val intent = Intent(context, MyClassHomeworkActivity::class.java)
            intent.putExtra("from", "1")
            intent.putExtra("id", data.class_guid)
            context.startActivity(intent)
        }

        // Same screen as btn2, with from set to "2".
        holder.btn3.setOnClickListener {
            MyApplication.setTagRecord("", "查看作业", "ZY-${Build.BRAND}-KS-BJ-CKBJZY")
            val intent = Intent(context, MyClassHomeworkActivity::class.java)
            intent.putExtra("from", "2")
            intent.putExtra("id", data.class_guid)
            context.startActivity(intent)
        }

        // MeansActivity gets the guid under the key "guid" rather than "id".
        holder.btn4.setOnClickListener {
            MyApplication.setTagRecord("", "查看班级资源", "ZY-${Build.BRAND}-KS-BJ-CKBJZY")
            val intent = Intent(context, MeansActivity::class.java)
            intent.putExtra("guid", data.class_guid)
            context.startActivity(intent)
        }

        holder.btn5.setOnClickListener {
            MyApplication.setTagRecord("", "查看班级错题本", "ZY-${Build.BRAND}-KS-BJ-CKBJCTB")
            val intent = Intent(context, ErrorBookClassActivity::class.java)
            intent.putExtra("id", data.class_guid)
            context.startActivity(intent)

        }

        // Opens the summary of personal weak knowledge points for this class.
        holder.btn6.setOnClickListener {
            MyApplication.setTagRecord("", "查看个人薄弱知识点汇总", "ZY-${Build.BRAND}-KS-BJ-CKBRZSD")
            val intent = Intent(context, KnowledgePointsActivity::class.java)
            intent.putExtra("id", data.class_guid)
            context.startActivity(intent)
        }

        holder.btn7.setOnClickListener {
            MyApplication.setTagRecord("", "查看证书", "ZY-${Build.BRAND}-KS-BJ-CKZS")
            val intent = Intent(context, CertificateActivity::class.java)
            intent.putExtra("id", data.class_guid)
            context.startActivity(intent)
        }

        // The main enter button records no tag. It sends the guid under "uid", as btn8 and btn9
        // do.
        holder.btn.setOnClickListener {
            val intent = Intent(context, MyClassDetailActivity::class.java)
            intent.putExtra("uid", data.class_guid)
            context.startActivity(intent)
        }

        holder.btn8.setOnClickListener {
            MyApplication.setTagRecord("","今题-班级-查看班级公告","ZY-${Build.BRAND}-KS-BJ-CKBJGG")
            val intent = Intent(context, NoticeActivity::class.java)
            intent.putExtra("uid", data.class_guid)
            context.startActivity(intent)
        }

        // Like btn, this one starts its screen without recording a tag.
        holder.btn9.setOnClickListener {
            val intent = Intent(context, ExcellentHomeWorkActivity::class.java)
            intent.putExtra("uid", data.class_guid)
            context.startActivity(intent)
        }

        // The view bound to tv_class_live opens MyTestActivity with from set to "2", the same flag
        // value btn3 uses for homework.
        holder.btnLive.setOnClickListener {
            MyApplication.setTagRecord("","今题-班级-查看考试列表","ZY-${Build.BRAND}-KS-BJ-CKKSLB")
            val intent = Intent(context, MyTestActivity::class.java)
            intent.putExtra("from", "2")
            intent.putExtra("id", data.class_guid)
            context.startActivity(intent)
        }
    }

    /**
     * Always one row, whatever data holds. The adapter shows only the class passed in or set by
     * reData.
     */
    override fun getItemCount(): Int = 1

    /**
     * Caches the card's views. btn is a Button and ivGif an ImageView; all the others are
     * TextViews used as clickable labels.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val btn1: TextView = itemView.findViewById(R.id.tv_my_class_btn1)
        val btn2: TextView = itemView.findViewById(R.id.tv_my_class_btn2)
        val btn3: TextView = itemView.findViewById(R.id.tv_my_class_btn3)
        val btn4: TextView = itemView.findViewById(R.id.tv_my_class_btn4)
        val btn5: TextView = itemView.findViewById(R.id.tv_my_class_btn5)
        val btn6: TextView = itemView.findViewById(R.id.tv_my_class_btn6)
        val btn7: TextView = itemView.findViewById(R.id.tv_my_class_btn7)
        val btnLive: TextView = itemView.findViewById(R.id.tv_class_live)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_my_class_name)
        val btn: Button = itemView.findViewById(R.id.btn_study_into)
        val ivGif: ImageView = itemView.findViewById(R.id.iv_gif_live)
        val btn8: TextView = itemView.findViewById(R.id.tv_my_class_btn8)
        val btn9: TextView = itemView.findViewById(R.id.tv_homework_good)

    }
}
