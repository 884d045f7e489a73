/*
 * Shows the student's classes. Each time the fragment resumes, the add-class popup closes or the
 * dropdown icon is tapped, reData posts a class member query and rebuilds the screen from the
 * reply. The reply list is kept in myData, and a spinner lists each class name in the same order.
 * The selected entry is handed to a single MyClassAdapter, which is created on the first non-empty
 * reply and refreshed after that. The spinner position is saved to shared preferences on each
 * selection and restored after each reload.
 */
package com.dormerel.jcstudentside.ui.fragment

import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.study.myClass.MyClassAdapter
import com.dormerel.jcstudentside.base.BaseKtFragment
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.model.classMember.ClassMemberListBean
import com.dormerel.jcstudentside.model.classMember.ClassMemberListBean.ResultDataBean.DataBean
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback
import com.dormerel.jcstudentside.ui.pop.AddClassPopWindow
import java.lang.ref.WeakReference
import okhttp3.Request

class MyClassFragment : BaseKtFragment() {

    /**
     * Assigned once in initView; its dismiss listener triggers a reload.
     */
    private lateinit var pop: AddClassPopWindow
    /**
     * Replaced by each reply; spinner positions index straight into it.
     */
    private var myData: MutableList<DataBean> = arrayListOf()
    /**
     * Stays null until the first non-empty reply, which creates it and attaches it to the
     * RecyclerView.
     */
    private var adapter: MyClassAdapter? = null

    override fun setLayout(): Int {
        return R.layout.fragment_my_class
    }

    override fun initData() {

    }

    override fun initView() {
        pop = AddClassPopWindow(activity!!)
        requireView().findViewById<ImageView>(R.id.iv_my_class_add).setOnClickListener {
            // Dims the activity to half opacity while the popup is open; the dismiss listener sets
            // it back to 1.
            pop.backgroundAlpha(requireActivity(), 0.5f)
            pop.showAtLocation(it, Gravity.CENTER, 0, 0)
        }

        requireView().findViewById<ImageView>(R.id.iv_spinner).setOnClickListener {
            // The request is asynchronous, so the spinner opens at once and its adapter is
            // replaced when the reply arrives.
            reData()
            requireView().findViewById<Spinner>(R.id.spinner).performClick()
        }

        // Closing the popup may follow adding a class, so the list is fetched again.
        pop.setOnDismissListener {
            reData()
            pop.backgroundAlpha(requireActivity(), 1f)
        }
    }

    override fun onResume() {
        super.onResume()
        reData()
    }

    private fun reData(){
        // An empty where array adds no filter; page 1 with limit 99 asks for up to 99 classes in
        // one request.
        val where = JsonArray()
        val jsonObject = JsonObject()
        jsonObject.addProperty("page", 1)
        jsonObject.addProperty("limit", 99)
        jsonObject.add("where", where)

        // The body goes through UtilEncryption together with the endpoint path, and no loading
        // dialog is shown.
        OkHttpManagerKt.postAsyncNoDialog(
            activity!!,
            Constant.mainUrl + Constant.classMemberList,
            UtilEncryption.encryption(Constant.classMemberList, jsonObject, activity!!),
            object :
                ResultCallback<ClassMemberListBean>() {
                override fun onResponse(response: ClassMemberListBean) {
                    // The reply can arrive after the view is gone; returning here keeps
                    // requireView from throwing.
                    if (view == null) return
                    myData = response.resultData.data
                    // An empty reply shows the no-data overlay and leaves the adapter untouched.
                    if (response.resultData.data.size == 0) {
                        requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                        if (adapter != null) {
                            adapter!!.reData(response.resultData.data[0])
                        } else {
                            // Shows the first class until the saved selection below is applied.
                            adapter = MyClassAdapter(activity!!, response.resultData.data[0])
                            requireView().findViewById<RecyclerView>(R.id.rv_my_class).adapter = adapter
                        }
                    }
                    // Labels are added in myData order, so spinner position i maps to myData[i].
                    val list = ArrayList<String>()
                    for (i in 0..(response.resultData.data.size - 1)) {
                        list.add(response.resultData.data[i].class_name)
                    }

                    val arrayAdapter =
                        ArrayAdapter<String>(activity!!, R.layout.item_selete, list)
                    //mySpinner加载
                    arrayAdapter.setDropDownViewResource(R.layout.item_dropdown)
                    if (response.resultData.data.isNotEmpty()) {
                        requireView().findViewById<Spinner>(R.id.spinner).prompt =
                            response.resultData.data[0].class_name
                    }
                    requireView().findViewById<Spinner>(R.id.spinner).adapter =
                        arrayAdapter
                    // Restore the previously selected class, falling back to the first one
                    var myClassNumber = SharedPreferencesUtils.getMyClassNumber(requireActivity())
                    Log.d("cxzcjxzjc", myClassNumber.toString())
                    if (myClassNumber != -1 && myData.isNotEmpty()) {
                        try {
                            requireView().findViewById<Spinner>(R.id.spinner).setSelection(myClassNumber)
                            adapter!!.reData(myData[myClassNumber])
                        } catch (e: Exception) {
                            requireView().findViewById<Spinner>(R.id.spinner).setSelection(0)
                            adapter!!.reData(myData[0])
                        }
                    }
                    // Each later selection re-points the adapter and saves the position for the
                    // next reload.
                    requireView().findViewById<Spinner>(R.id.spinner).onItemSelectedListener = MySelectedListener(this@MyClassFragment)
                }

                // Failures are ignored, and the screen keeps its previous contents.
                override fun onError(request: Request, e: Exception) {
                }
            })
    }

    // Holds the fragment weakly so the spinner listener does not leak it
    class MySelectedListener(fragment:MyClassFragment):AdapterView.OnItemSelectedListener{
        /**
         * The adapter and myData are reached through this reference, and only while the fragment
         * is still alive.
         */
        private val fragmentWeakReference:WeakReference<MyClassFragment> = WeakReference(fragment)
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val fragment = fragmentWeakReference.get()
            fragment?.adapter?.reData(fragment.myData[position])
            // Stored so that the next reload restores this class.
            SharedPreferencesUtils.saveMyClassNumber(fragment!!.requireActivity(), position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }

    }
}
