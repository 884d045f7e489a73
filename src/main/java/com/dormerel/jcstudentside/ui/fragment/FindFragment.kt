/*
 * Builds a discovery screen. initView loads two images, makes each tile open its own activity, and
 * turns off nested scrolling on three lists. initData sends two asynchronous posts whose callbacks
 * fill the lesson lists and a holiday list. Both callbacks write to views owned by the fragment,
 * so each first returns if the activity or view is gone. Errors from either request are ignored.
 */
package com.dormerel.jcstudentside.ui.fragment

import android.content.Intent
import android.os.Build
import android.view.View

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MyApplication
import com.dormerel.jcstudentside.course.adapter.CoursePersonalAdapter
import com.dormerel.jcstudentside.exerciseTraining.ExerciseTrainingActivity
import com.dormerel.jcstudentside.exerciseTraining.StudySetActivity
import com.dormerel.jcstudentside.find.activity.FindListenActivity
import com.dormerel.jcstudentside.find.activity.FindReadActivity
import com.dormerel.jcstudentside.find.adapter.FreeCourseAdapter
import com.dormerel.jcstudentside.find.adapter.OtherCourseAdapter
import com.dormerel.jcstudentside.find.bean.NewLessonListBean
import com.dormerel.jcstudentside.find.specialFind.ExaminationSpecialActivity
import com.dormerel.jcstudentside.function.FunctionListActivity
import com.dormerel.jcstudentside.holiday.HolidayHomeAdapter
import com.dormerel.jcstudentside.holiday.bean.HolidayHomeBean
import com.dormerel.jcstudentside.jzl.JzlActivity
import com.dormerel.jcstudentside.languageLab.LanguageLabListActivity
import com.dormerel.jcstudentside.sprint.SprintActivity
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.wordTraining.WordTrainingActivity

import kotlinx.android.synthetic.main.fragment_find.*

import okhttp3.Request

//发现界面
class FindFragment : BaseKtFragment() {

    /**
     * The returned layout holds the views that the synthetic import binds by id, such as
     * iv_find_function and rv_find_lesson.
     */
    override fun setLayout(): Int {
        return R.layout.fragment_find
    }

    override fun initView() {
        // Glide ties the load to the host activity, and activity!! throws if the fragment is not
        // attached when this runs.
        Glide.with(activity!!).load(R.drawable.huodong).into(iv_find_function)
        Glide.with(activity!!).load(R.drawable.hot).into(iv_find_function1)
        //学习五十音
        iv_find_fifty.setOnClickListener {
            // Records a tag before opening the screen. The third argument joins a fixed prefix,
            // Build.BRAND and a fixed suffix, so brand "xiaomi" gives "ZY-xiaomi-KS-FX-XXWSY".
            MyApplication.setTagRecord(
                "",
                "学习五十音",
                "ZY-" + Build.BRAND + "-KS-FX-XXWSY"
            )
            val intent = Intent(activity, JzlActivity::class.java)
            startActivity(intent)

        }
        ll_meet_room.setOnClickListener {
            startActivity(Intent(activity!!, LanguageLabListActivity::class.java))
        }
        //listenClick
        iv_fl.setOnClickListener {
            val intent = Intent(activity, FindListenActivity::class.java)
            startActivity(intent)
        }
        //readClick
        iv_fr.setOnClickListener {
            val intent = Intent(activity, FindReadActivity::class.java)
            startActivity(intent)
        }
       iv_st.setOnClickListener {
            val intent = Intent(activity, ExerciseTrainingActivity::class.java)
            startActivity(intent)
        }
        //wordClick
        iv_dc.setOnClickListener {
            val intent = Intent(activity, WordTrainingActivity::class.java)
            startActivity(intent)
        }
      iv_es.setOnClickListener {
            val intent = Intent(activity, ExaminationSpecialActivity::class.java)
            startActivity(intent)
        }

      ll_study_set.setOnClickListener {
            val intent = Intent(activity, StudySetActivity::class.java)
            startActivity(intent)
        }
      ll_sprint.setOnClickListener {
            val intent = Intent(activity, SprintActivity::class.java)
            startActivity(intent)
        }
        ll_find_function.setOnClickListener {
            val intent = Intent(activity, FunctionListActivity::class.java)
            startActivity(intent)
        }
        // With nested scrolling off, these RecyclerViews stop sending nested scroll events to a
        // parent, so scrolling is left to the enclosing layout.
        rv_find_lesson.isNestedScrollingEnabled=false
        rv_find_personal.isNestedScrollingEnabled=false
        rv_find_function.isNestedScrollingEnabled=false
    }

    override fun initData() {

        // The lesson request sends an empty JSON object, which UtilEncryption.encryption combines
        // with the endpoint name to build the request body.
        val params = JsonObject()
        OkHttpManagerKt.postAsyncNoDialog(activity!!, Constant.mainUrl + Constant.getLessonList, UtilEncryption.encryption(Constant.getLessonList, params, activity!!), object : ResultCallback<NewLessonListBean>() {
            override fun onResponse(response: NewLessonListBean) {
                // The response can arrive after the fragment is detached or its view destroyed,
                // and then the view lookups and activity!! below would fail, so the callback stops
                // here.
                if (activity == null || view == null) return
                // Each section's header is hidden when its list is empty. For example, zero
                // lesson_data entries hides tv_find_lesson_title, and rv_find_lesson gets no new
                // adapter.
                if (response.resultData.lesson_data.size==0){
                    tv_find_lesson_title.visibility=View.GONE

                }else{
                    tv_find_lesson_title.visibility=View.VISIBLE
                    rv_find_lesson.adapter=OtherCourseAdapter(
                        response.resultData.lesson_data,
                        activity!!
                    )
                }
                if (response.resultData.customize_lesson_data.size==0){
                    tv_find_personal.visibility=View.GONE

                }else{
                    tv_find_personal.visibility=View.VISIBLE
                }
                if (response.resultData.active_lesson_data.size==0){
                    tv_find_lesson_title2.visibility=View.GONE

                }else{
                    tv_find_lesson_title2.visibility=View.VISIBLE
                }
                if (response.resultData.free_lesson_data.size==0){
                    rv_free.visibility=View.GONE

                }else{
                    rv_free.visibility=View.VISIBLE
                    rv_free.adapter=FreeCourseAdapter(
                        response.resultData.free_lesson_data,
                        activity!!
                    )
                }
                // These two lists always get an adapter, even an empty one, unlike rv_find_lesson
                // and rv_free. Only their titles change with emptiness.
                rv_find_personal.adapter= CoursePersonalAdapter(
                    response.resultData.customize_lesson_data,
                    activity!!
                )
                rv_find_function.adapter= CoursePersonalAdapter(
                    response.resultData.active_lesson_data,
                    activity!!
                )
            }

            // A failed request does nothing, so each section keeps the visibility and adapter it
            // already had.
            override fun onError(request: Request, exception: Exception) {
            }
        })

        // This request calls encryption1 with the fixed argument "js" instead of a JSON body. It
        // is sent right after the first without waiting for it, so the two callbacks can run in
        // either order.
        OkHttpManagerKt.postAsyncNoDialog(activity!!, Constant.mainUrl + Constant.getLearnModelList, UtilEncryption.encryption1(Constant.getLearnModelList,"js",activity!!), object : ResultCallback<HolidayHomeBean>() {
            override fun onResponse(response: HolidayHomeBean) {
                if (activity == null || view == null) return
                // Only the exact string "Y" shows the holiday list. Any other value, such as "y",
                // an empty string or null, hides it.
                if (response.resultData.holiday_model.display_flag=="Y"){
                    rv_holiday.visibility=View.VISIBLE
                    rv_holiday.adapter= HolidayHomeAdapter(
                        activity!!,
                        response.resultData.holiday_model
                    )
                }else{
                    rv_holiday.visibility=View.GONE
                }
            }

            override fun onError(request: Request, exception: Exception) {
            }
        })
    }

}
