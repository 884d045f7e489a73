/*
 * Lets a student answer a picture task with text and up to three uploaded photos, and shows the
 * task and any teacher score. initData sends two requests keyed by the "guid" intent extra. The
 * first fills in the task description, the earlier reply text and the photo list, and builds the
 * photo adapter. The second shows the check remark and score. Photos from TakePhotoFragment arrive
 * in callBack, are uploaded through UpYunUntil, and the returned string is added to the adapter.
 * Submitting posts the text and photo URLs, and a complete_flag of "Y" hides the submit and camera
 * controls.
 */
package com.dormerel.jcstudentside.ui.activity.mission

import android.view.View

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.adapter.study.mission.MissionPicAdapter
import com.dormerel.jcstudentside.adapter.study.mission.MissionTakePhotoAdapter
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.base.Constant
import com.dormerel.jcstudentside.base.MainBean
import com.dormerel.jcstudentside.model.mission.MemberTaskDetailBean
import com.dormerel.jcstudentside.model.mission.ReadTaskCompleteBean
import com.dormerel.jcstudentside.takePhoto.TakePhotoFragment
import com.dormerel.jcstudentside.tool.MD5
import com.dormerel.jcstudentside.tool.SharedPreferencesUtils
import com.dormerel.jcstudentside.tool.ToastUtil
import com.dormerel.jcstudentside.tool.UpYunUntil
import com.dormerel.jcstudentside.tool.UtilEncryption
import com.dormerel.jcstudentside.tool.http.OkHttpManagerKt
import com.dormerel.jcstudentside.tool.http.ResultCallback

import java.io.File

import kotlinx.android.synthetic.main.activity_pic_mission.*

import okhttp3.Request

class PicMissionActivity : BaseKtActivity(),TakePhotoFragment.TpCallBack{
    override fun setLayout(): Int {
        return R.layout.activity_pic_mission

    }
    /**
     * Set in initView from complete_flag, 1 for a completed task and 0 otherwise, and passed as
     * the last argument of every MissionTakePhotoAdapter built here.
     */
    private var type = 0
    /**
     * Replaced with reply_data when the showMemberTaskDetail response arrives.
     */
    private var data: MutableList<MemberTaskDetailBean.ResultDataBean.ReplyDataBean> = ArrayList()
    private lateinit var mFragment: TakePhotoFragment
    private lateinit var adapter:MissionTakePhotoAdapter
    /**
     * Seeded with the stored sources_url values from picTaskSTUList and handed to each
     * MissionTakePhotoAdapter this screen creates.
     */
    private var photoUrls: MutableList<String> = ArrayList()
    /**
     * Puts a new TakePhotoFragment into main_act_container, replacing any fragment already there.
     * mFragment must be set before the take-photo button is tapped, which is why initView calls
     * this early.
     */
    fun initMainFragment() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        mFragment = TakePhotoFragment.newInstance()
        beginTransaction.replace(R.id.main_act_container, mFragment, "拍照")
        beginTransaction.commit()
    }
    private var complete_flag="N"
    override fun initView() {
        iv_pic_mission_back.setOnClickListener {
            finish()
        }
        initMainFragment()
        // The !! throws if the intent carries no complete_flag extra.
        complete_flag=intent.getStringExtra("complete_flag")!!
        iv_take_photo.setOnClickListener {
            // Sets the fragment's flag to "1" and then starts its events, in that order.
            mFragment.changeFlag("1")
            mFragment.initEvents()
        }
        // Turns off nested scrolling so the list scrolls with its enclosing container instead of
        // on its own.
        rv_pic_mission.isNestedScrollingEnabled=false
//提交
        btn_pic_mission_sub.setOnClickListener {
            // Reads the photo URLs from adapter, which is assigned when the picTaskSTUList
            // response arrives or the first photo is uploaded.
            val data=if (::adapter.isInitialized) adapter.data else photoUrls
            val textLength = et_pic_mission.text.toString().length
            // A reply needs text or at least one photo. Empty text with zero photos shows the
            // toast, while one photo with empty text is accepted.
            if (textLength==0&&data.size==0){
                ToastUtil.showLongToast("文字或者图片至少回复一项")
            }else {
                val jsonObject = JsonObject()
                jsonObject.addProperty("task_guid", intent.getStringExtra("guid"))
                jsonObject.addProperty("content", et_pic_mission.text.toString())
                // The category is fixed at 1 for picture replies.
                jsonObject.addProperty("task_category_id", 1)
                val jsonArray = JsonArray()
                for (k in data.indices) {
                    val value= JsonObject()
                    // Each photo becomes one sources entry, named by MD5.md5 of its URL with
                    // ".png" appended and typed image/png.
                    value.addProperty("sources_name", MD5.md5(data[k])+".png")
                    value.addProperty("sources_url",data[k])
                    value.addProperty("mimetype","image/png")
                    jsonArray.add(value)
                }
                jsonObject.add("sources",jsonArray)
                val context = this
                val url = Constant.menberTeskstdReplyCreate
                // The request body is built by UtilEncryption.encryption from the endpoint path
                // and the JSON, and the full URL is mainUrl followed by that path.
                OkHttpManagerKt.postAsync(this, Constant.mainUrl + url, UtilEncryption.encryption(url, jsonObject, context), object : ResultCallback<MainBean>() {
                    // Network errors are ignored, so the screen stays open with its input intact.
                    override fun onError(request: Request, e: Exception) {
                    }

                    override fun onResponse(response: MainBean) {
                        ToastUtil.showLongToast(response.resultData)
                        // resultData is shown as a toast in every case, and only serverNo 200
                        // closes the screen.
                        if (response.serverNo == 200) {
                            finish()
                        }
                    }
                }, "加载中")
            }
        }
        // A completed task hides submit and the camera and disables the text field.
        if (complete_flag=="Y"){
           btn_pic_mission_sub.visibility=View.GONE
            iv_take_photo.visibility=View.GONE
            et_pic_mission.isEnabled=false
            type=1
        }else{
            btn_pic_mission_sub.visibility=View.VISIBLE
            iv_take_photo.visibility=View.VISIBLE
            type=0
        }
    }

    /**
     * The two requests run independently, so their responses may arrive in either order.
     */
    override fun initData() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("task_guid", intent.getStringExtra("guid"))
        val context = this
        val url = Constant.picTaskSTUList
        OkHttpManagerKt.postAsync(this, Constant.mainUrl + url, UtilEncryption.encryption(url, jsonObject, context), object : ResultCallback<ReadTaskCompleteBean>() {
            override fun onError(request: Request, e: Exception) {
            }

            override fun onResponse(response: ReadTaskCompleteBean) {
                tv_pic_mission.text = response.resultData.data.describe
                et_pic_mission.setText(response.resultData.data.s_content)
                // The task's own images are listed through MissionPicAdapter, separate from the
                // reply photos.
                rv_pic_mission.adapter = MissionPicAdapter(context, response.resultData.data.imgList)
                // source may be null and entries may lack sources_url, and both cases are skipped.
                // The existing photo URLs seed photoUrls.
                if (response.resultData.data.source != null) {
                    for (j in 0 until response.resultData.data.source.size) {
                        val source=response.resultData.data.source
                        if (source[j].sources_url != null) {
                            photoUrls.add(source[j].sources_url)
                        }
                    }
                }
                // If callBack created an adapter before this response arrived, this line replaces
                // it with a new adapter over the same photoUrls list.
                adapter = MissionTakePhotoAdapter(context, photoUrls, type)
                rv_pic_mission_photo.adapter = adapter
            }
        }, "加载中")
        val obj= JsonObject()
        obj.addProperty("uid", SharedPreferencesUtils.getUid(this))
        obj.addProperty("task_guid",intent.getStringExtra("guid"))
        val url1 = Constant.showMemberTaskDetail
        // This request shows no loading dialog, unlike the first one.
        OkHttpManagerKt.postAsyncNoDialog(this, Constant.mainUrl + url1, UtilEncryption.encryption(url1, obj,this), object : ResultCallback<MemberTaskDetailBean>() {
            override fun onError(request: Request, e: Exception) {}
            override fun onResponse(response: MemberTaskDetailBean) {
                    data = response.resultData.reply_data
                // The remark and score appear only when check_flag is "Y". The score is converted
                // with toFloat to fill the rating bar.
                if (response.resultData.check_data.check_flag=="Y"){
                    ll_cv_score.visibility=View.VISIBLE
                    et_va_describe.text=response.resultData.check_data.remark
                    arb_ms.rating=response.resultData.check_data.score.toFloat()
                }else{
                    ll_cv_score.visibility=View.GONE
                }
            }
        })
        }

    /**
     * Receives the captured image path, and the !! throws if it is null. The flag argument is not
     * read. On a successful upload, the returned string is added as a photo.
     */
    override fun callBack(imagePath: String?, flag: String?) {
        val file = File(imagePath!!)
        UpYunUntil.parallelUpload(file, object : UpYunUntil.ResultCallbackUp() {
            override fun onError(error: String) {
                ToastUtil.showShortToast(error)
            }

            override fun onResponse(respose: String) {
                // Builds the adapter here if the picTaskSTUList response has not arrived yet, so
                // an upload never reaches an unset adapter.
                if (!this@PicMissionActivity::adapter.isInitialized) {
                    adapter = MissionTakePhotoAdapter(this@PicMissionActivity, photoUrls, type)
                    rv_pic_mission_photo.adapter = adapter
                }
                // The limit is three photos. With three already present, a fourth upload still
                // completes, but its result is rejected with a toast.
                if (adapter.itemCount >= 3) {
                    ToastUtil.showLongToast("最多上传3张图片")
                }else{
                    try {
                        adapter.addData(respose)
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }
}
