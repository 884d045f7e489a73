/*
 * Binds one row per student answer in a graded homework report. Each row shows its 1-based
 * question number in a green or red circle, set by the answer's correctness, and the score
 * followed by "分". Rows in categories 7 and 8 show an image answer; all other rows show the text
 * answer. The image is loaded from Constant.mainImageUrl joined to an item's relative url. The
 * click listener picks the image with the same teacher-first rule as binding, so a tap opens the
 * picture the row displays in a full-screen PhotoViewer.
 */
package com.dormerel.jcstudentside.report.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.report.bean.ReportAnswerSheetBean
import com.wanglu.photoviewerlibrary.PhotoViewer

class HomeWorkReportTwoAdapter(private val context: Context, private val data: List<ReportAnswerSheetBean.ResultDataBean.StudentBean>) :RecyclerView.Adapter<HomeWorkReportTwoAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v=LayoutInflater.from(context).inflate(R.layout.item_homework_report_two,parent,false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the exact string "Y" gives green; any other value, including null or "N", gives
        // red.
        if ("Y" == data[position].is_right) {
            holder.tv.setBackgroundResource(R.drawable.circular_green)
        } else {
            holder.tv.setBackgroundResource(R.drawable.circular_red)
        }
        holder.tvScore.text=data[position].score+"分"
        // The badge shows the list index plus one, so the first row reads "1" whatever the
        // question's own id is.
        holder.tv.text= (position + 1).toString()


        // Categories 7 and 8 are answered with images; prefer the teacher's image over the student's
        if ("7" == data[position].category_id || "8" == data[position].category_id){
            // Rows are recycled, so both views' visibility is set on every bind. Without this, a
            // reused text row would keep a hidden image, or the reverse.
            holder.tvUser.visibility=View.GONE
            holder.iv.visibility=View.VISIBLE

            // Only the first image of a list is shown. A non-empty teacher list wins, then the
            // first answer image. An empty or missing answer list hides the view.
            if (data[position].teacher_img_list!=null){
                if (data[position].teacher_img_list.size>0){
                    Glide.with(context).load(Constant.mainImageUrl+data[position].teacher_img_list[0].url).into(holder.iv)
                }else{
                    if (data[position].answer_img_list!=null){
                        if (data[position].answer_img_list.size>0){
                            Glide.with(context).load(Constant.mainImageUrl+data[position].answer_img_list[0].url).into(holder.iv)
                        }else{
                            holder.iv.visibility=View.GONE
                        }
                    }else{
                        holder.iv.visibility=View.GONE
                    }
                }
            }else{
                if (data[position].answer_img_list!=null){
                    if (data[position].answer_img_list.size>0){
                        Glide.with(context).load(Constant.mainImageUrl+data[position].answer_img_list[0].url).into(holder.iv)
                    }else{
                        holder.iv.visibility=View.GONE
                    }
                }else{
                    holder.iv.visibility=View.GONE
                }
            }

        }else{
            // Non-image rows hide the image, so a recycled image row does not show a stale
            // picture.
            holder.iv.visibility=View.GONE
            holder.tvUser.visibility=View.VISIBLE
            try {
                // answer is not always a String. The failed cast is caught so that binding the
                // rest of the row still completes, and the row then shows no answer.
                holder.tvUser.text=(data[position].answer as String)
            }catch (e:Exception){
                holder.tvUser.text=""
            }
        }

        // A new listener replaces the old one on each bind and reads the item at the bound
        // position. When neither list has an image, the tap does nothing.
        holder.iv.setOnClickListener {
            if (data[position].teacher_img_list!=null){
                if (data[position].teacher_img_list.size>0){
                    openImg(Constant.mainImageUrl+data[position].teacher_img_list[0].url,holder.iv)
                }else{
                    if (data[position].answer_img_list!=null){
                        if (data[position].answer_img_list.size>0){
                            openImg(Constant.mainImageUrl+data[position].answer_img_list[0].url,holder.iv)
                        }
                    }
                }
            }else{
                if (data[position].answer_img_list!=null){
                    if (data[position].answer_img_list.size>0){
                        openImg(Constant.mainImageUrl+data[position].answer_img_list[0].url,holder.iv)
                    }
                }
            }
        }
    }

    /**
     * Shows url full screen, starting from the tapped view. The viewer loads the picture through
     * Glide via the callback. The adapter's context must be an AppCompatActivity, or the cast
     * throws when the image is tapped.
     */
    private fun openImg(url: String,iv:ImageView){
        PhotoViewer.setClickSingleImg(url,iv).setShowImageViewInterface(object :PhotoViewer.ShowImageViewInterface{
            override fun show(iv: ImageView, url: String) {
                Glide.with(iv.context).load(url).into(iv)
            }

        }).start(context as AppCompatActivity)
    }



    override fun getItemCount(): Int {
        return data.size
    }
    /**
     * The four views are looked up once per inflated row and reused on every later bind.
     */
    class ViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView){
        val tv:TextView = itemView.findViewById(R.id.tv_homework_report)
        val tvScore:TextView = itemView.findViewById(R.id.tv_homework_report_score)
        val tvUser:TextView = itemView.findViewById(R.id.tv_user_choose)
        val iv:ImageView = itemView.findViewById(R.id.iv_hr_item)

    }
}
