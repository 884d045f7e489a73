/*
 * Lets the user pick a school in three steps (province, then city, then school) from one list that
 * is refilled at each step, and saves the choice to the server. initData fetches the whole nested
 * tree once and keeps it in myData. The adapter callback moves select forward and records the
 * tapped position for the current level, while tv_school_p and tv_school_s step back to an earlier
 * level. Each row position is used directly as an index into myData, its city_data or its
 * school_data, because every list is built from those lists in the same order. Picking a school
 * opens a confirmation dialog that stores the school code locally and then posts the school guid.
 */
package com.dormerel.jcstudentside.ui.activity.school

import android.app.AlertDialog
import android.content.DialogInterface
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.school.SchoolAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.school.SchoolBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import kotlinx.android.synthetic.main.activity_school.*
import okhttp3.Request

class SchoolActivity : BaseKtActivity() {
    /**
     * Assigned only when the school list response arrives. select leaves 0 only through this
     * adapter's callback, so the handlers that check select >= 1 run only after it has been set.
     */
    lateinit var adapter: SchoolAdapter
    /**
     * Row positions tapped at each level, kept so that later steps, the back handlers and the
     * dialog can walk myData from the root.
     */
    var cityPosition: Int=0
    var provincePosition: Int=0
    var schoolPosition: Int=0

    // 0: choosing a province, 1: choosing a city, 2: choosing a school, 3: school chosen
    var  select = 0
    /**
     * Names shown together in tv_school_name as the path is built; a name is overwritten only when
     * its level is picked again.
     */
    var  provinceName: String = ""
    var  cityName: String = ""
    var  schoolName: String = ""
    /**
     * Labels currently handed to the adapter; replaced by a fresh list at each level change rather
     * than cleared.
     */
    var stringNameList: MutableList<String> = ArrayList()
    /**
     * Province tree from the response, with each province holding city_data and each city holding
     * school_data; empty until initData succeeds.
     */
    var myData: MutableList<SchoolBean.ResultDataBean> = ArrayList()




    override fun setLayout(): Int {
        return R.layout.activity_school
    }



    /**
     * Wires the back button and the three step indicators; tv_school_p and tv_school_s rebuild the
     * list from the stored myData without a new request.
     */
    override fun initView() {
        iv_school_back.setOnClickListener {
            finish()
        }
        // Goes back to province choice from any later step; at step 0 a tap does nothing.
        tv_school_p.setOnClickListener {
            if (select >= 1)
            {
                select=0
                iv_school_point1.setVisibility(View.GONE)
                iv_school_point2.setVisibility(View.GONE)
                tv_school_p.setBackgroundResource(R.drawable.circular_blue)
                tv_school_s.setBackgroundResource(R.drawable.circular_white)
                tv_school_l.setBackgroundResource(R.drawable.circular_white)

                // end is size minus one, so the inclusive loop covers every index; with no
                // provinces end is -1 and the loop does not run.
                var index = 0
                var end = myData.size
                end--
                stringNameList = ArrayList()
                while (index <= end)
                {

                    stringNameList.add(myData.get(index).province_name)
                    index++
                }
                adapter.reData(stringNameList)
                // Clears the path text to a single space, since no level is chosen any more.
                tv_school_name.setText(" ")

            }

        }
        // Goes back to city choice for the province already picked, and only once a city was
        // chosen (select 2 or 3). The stored city and school names stay set but are dropped from
        // the path text.
        tv_school_s.setOnClickListener {
            if (select >= 2)
            {
                select = 1
                iv_school_point1.setVisibility(View.VISIBLE)
                iv_school_point2.setVisibility(View.GONE)
                tv_school_p.setBackgroundResource(R.drawable.circular_blue)
                tv_school_s.setBackgroundResource(R.drawable.circular_blue)
                tv_school_l.setBackgroundResource(R.drawable.circular_white)
                var index = 0
                var end = myData.get(provincePosition).city_data.size
                end--
                stringNameList = ArrayList()
                while (index <= end)
                {

                    stringNameList.add(myData.get(provincePosition).city_data.get(index).city_name)
                    index++
                }
                adapter.reData(stringNameList)
                provinceName = myData.get(provincePosition).province_name
                tv_school_name.setText(provinceName)
            }
        }
        // Only recolors the three step indicators and shows both connecting points; it changes
        // neither select nor the list.
        tv_school_l.setOnClickListener {
            iv_school_point1.setVisibility(View.VISIBLE)
            iv_school_point2.setVisibility(View.VISIBLE)
            tv_school_p.setBackgroundResource(R.drawable.circular_blue)
            tv_school_s.setBackgroundResource(R.drawable.circular_blue)
            tv_school_l.setBackgroundResource(R.drawable.circular_blue)
        }
    }


    /**
     * Requests the full province, city and school tree for school_type 1; the params go through
     * UtilEncryption with the same endpoint constant used in the URL.
     */
    override fun initData() {
        val params = JsonObject()
        params.addProperty("school_type", 1)
        OkHttpManagerKt.postAsync(this, Constant.mainUrl + Constant.getSchoolListData, UtilEncryption.encryption(Constant.getSchoolListData, params, this), object : ResultCallback<SchoolBean>() {
            // Runs on a successful response: fills the province labels, then builds the adapter
            // whose callback drives every later step.
            override fun onResponse(response: SchoolBean) {
                myData = response.resultData
                var index = 0
                var end = myData.size
                end--
                while (index <= end)
                {
                    // Appends to the initial empty list, so the first screen shows one row per
                    // province in myData order.
                    stringNameList.add(myData.get(index).province_name)
                    index++
                }
                adapter = SchoolAdapter(stringNameList, this@SchoolActivity, object : SchoolAdapter.MySchoolCallBack() {
                     override fun callBack(position: Int) {
                        // select tells which level the tapped position belongs to; each branch
                        // moves one level deeper, except branch 3, which stays at 3.
                        when (select) {
                            0 -> {
                                // Example: tapping row 2 at step 0 sets provincePosition to 2 and
                                // lists the city names of myData[2].city_data.
                                select = 1
                                provincePosition = position

                                var index = 0
                                var end = myData.get(provincePosition).city_data.size
                                end--
                                stringNameList = ArrayList()
                                while (index <= end) {
                                    stringNameList.add(myData.get(provincePosition).city_data.get(index).city_name)
                                    index++
                                }
                                adapter.reData(stringNameList)
                                provinceName = myData.get(provincePosition).province_name
                                tv_school_name.setText(provinceName)
                                iv_school_point1.setVisibility(View.VISIBLE)
                                iv_school_point2.setVisibility(View.GONE)
                                tv_school_p.setBackgroundResource(R.drawable.circular_blue)
                                tv_school_s.setBackgroundResource(R.drawable.circular_white)
                                tv_school_l.setBackgroundResource(R.drawable.circular_white)
                            }
                            1 -> {
                                select = 2
                                cityPosition = position
                                var index = 0
                                // end starts at 0, so if the school lookup below throws, the loop
                                // still runs once at index 0. That add is guarded too, which
                                // leaves an empty list. With three schools, end becomes 2 and
                                // indices 0, 1 and 2 are added.
                                var end = 0
                                try {

                                    end = myData.get(provincePosition).city_data.get(cityPosition).school_data.size
                                    end--

                                } catch (e: Exception) {
                                }

                                stringNameList = java.util.ArrayList()
                                while (index <= end) {

                                    try {
                                        stringNameList.add(myData.get(provincePosition).city_data.get(cityPosition).school_data.get(index).school_name)
                                    } catch (e: Exception) {
                                    }
                                    index++
                                }

                                adapter.reData(stringNameList)
                                try {
                                    // If this lookup fails, cityName keeps its earlier value,
                                    // which then appears in the path text.
                                    cityName = myData.get(provincePosition).city_data.get(cityPosition).city_name
                                } catch (e: Exception) {
                                }
                                tv_school_name.setText(provinceName + "  " + cityName)
                                iv_school_point1.setVisibility(View.VISIBLE)
                                iv_school_point2.setVisibility(View.GONE)
                                tv_school_p.setBackgroundResource(R.drawable.circular_blue)
                                tv_school_s.setBackgroundResource(R.drawable.circular_blue)
                                tv_school_l.setBackgroundResource(R.drawable.circular_white)
                            }
                            2 -> {

                                // Set before the dialog is shown, so cancelling leaves the screen
                                // at step 3 with the school list still displayed, and the next row
                                // tap goes to branch 3.
                                select = 3
                                schoolPosition = position
                                try {
                                    schoolName = myData.get(provincePosition).city_data.get(cityPosition).school_data.get(schoolPosition).school_name
                                } catch (e: Exception) {
                                }
                                tv_school_name.setText(provinceName + "  " + cityName + "  " + schoolName)
                                iv_school_point1.setVisibility(View.VISIBLE)
                                iv_school_point2.setVisibility(View.VISIBLE)

                                tv_school_p.setBackgroundResource(R.drawable.circular_blue)
                                tv_school_s.setBackgroundResource(R.drawable.circular_blue)
                                tv_school_l.setBackgroundResource(R.drawable.circular_blue)


                                // The dialog asks the user to confirm the school; the negative
                                // button only dismisses it and changes no state.
                                val builder = AlertDialog.Builder(this@SchoolActivity)
                                builder.setTitle("提示")
                                builder.setMessage("确定设置为我的学校吗")
                                builder.setNegativeButton("取消", object : DialogInterface.OnClickListener {
                                    override fun onClick(dialogInterface: DialogInterface, which: Int) {
                                        dialogInterface.cancel()
                                    }
                                })
                                builder.setPositiveButton("确定", object : DialogInterface.OnClickListener {
                                    override fun onClick(dialogInterface: DialogInterface, which: Int) {

                                        // The positive button rereads the guid and code from
                                        // myData using the positions stored when it is pressed.
                                        var schoolGuid = myData.get(provincePosition).city_data.get(cityPosition).school_data.get(schoolPosition).school_guid
                                        val schoolCode = myData.get(provincePosition).city_data.get(cityPosition).school_data.get(schoolPosition).getSchool_code()
                                        Log.d("SchoolTag", schoolCode)
                                        // The school code is saved locally before the update
                                        // request, which is signed with it; if the request fails
                                        // the previous code is put back.
                                        val oldCode = SharedPreferencesUtils.getCode(this@SchoolActivity)
                                        SharedPreferencesUtils.setCode(this@SchoolActivity, schoolCode)
                                        val updateParams = JsonObject()
                                        updateParams.addProperty("school_guid", schoolGuid)
                                        // The request sends only school_guid, without the progress
                                        // dialog variant; success closes the activity, so the
                                        // newly saved code stays in place.
                                        OkHttpManagerKt.postAsync1NoDialog(this@SchoolActivity, Constant.mainUrl + Constant.updateUserBaseData, UtilEncryption.encryption(Constant.updateUserBaseData, updateParams, this@SchoolActivity), object : ResultCallback<String>() {
                                            override fun onResponse(response: String) {


                                                finish()
                                            }

                                            override fun onError(request: Request, exception: Exception) {
                                                // Puts back the code read before setCode and shows a
                                                // failure toast; the screen stays at step 3, so
                                                // another tap reopens the dialog.
                                                SharedPreferencesUtils.setCode(this@SchoolActivity, oldCode)
                                                Toast.makeText(this@SchoolActivity, "设置失败", Toast.LENGTH_SHORT).show()
                                            }
                                        })
                                    }
                                })
                                var dialog = builder.create()
                                dialog.show()
                            }
                            // Reached again when a row is tapped after a school was chosen; the
                            // tapped school replaces the earlier one before the dialog.
                            3 -> {

                                // Unlike branch 2, this branch does not recolor the step
                                // indicators, because branch 2 has already set them.
                                select = 3
                                schoolPosition = position
                                try {
                                    schoolName = myData.get(provincePosition).city_data.get(cityPosition).school_data.get(schoolPosition).school_name
                                } catch (e: Exception) {
                                }
                                tv_school_name.setText(provinceName + "  " + cityName + "  " + schoolName)


                                val builder = AlertDialog.Builder(this@SchoolActivity)
                                builder.setTitle("提示")
                                builder.setMessage("确定设置为我的学校吗")
                                builder.setNegativeButton("取消", object : DialogInterface.OnClickListener {
                                    override fun onClick(dialogInterface: DialogInterface, which: Int) {
                                        dialogInterface.cancel()
                                    }
                                })
                                builder.setPositiveButton("确定", object : DialogInterface.OnClickListener {
                                    override fun onClick(dialogInterface: DialogInterface, which: Int) {

                                        var schoolGuid = myData.get(provincePosition).city_data.get(cityPosition).school_data.get(schoolPosition).school_guid
                                        val oldCode = SharedPreferencesUtils.getCode(this@SchoolActivity)
                                        // Same order as branch 2: the old code is read, the new
                                        // code is saved, and then the request is sent, so onError
                                        // can restore the old code.
                                        SharedPreferencesUtils.setCode(this@SchoolActivity, myData.get(provincePosition).city_data.get(cityPosition).school_data.get(schoolPosition).getSchool_code())
                                        val updateParams = JsonObject()
                                        updateParams.addProperty("school_guid", schoolGuid)
                                        OkHttpManagerKt.postAsync1NoDialog(this@SchoolActivity, Constant.mainUrl + Constant.updateUserBaseData, UtilEncryption.encryption(Constant.updateUserBaseData, updateParams, this@SchoolActivity), object : ResultCallback<String>() {
                                            override fun onResponse(response: String) {
                                                finish()
                                            }

                                            override fun onError(request: Request, exception: Exception) {
                                                SharedPreferencesUtils.setCode(this@SchoolActivity, oldCode)
                                                Toast.makeText(this@SchoolActivity, "设置失败", Toast.LENGTH_SHORT).show()
                                            }
                                        })
                                    }
                                })
                                var dialog = builder.create()
                                dialog.show()
                            }
                        }
                    }
                })
                // The RecyclerView gets its adapter only here, so nothing is listed until the
                // first response arrives.
                rv_school.adapter = adapter
            }

            // A failed request is ignored: adapter stays unassigned, select stays 0, and the
            // step-back handlers do nothing.
            override fun onError(request: Request, exception: Exception) {
            }
        })

    }


}
