/*
 * Searches notes by keyword and shows the results in a two-column grid that supports
 * pull-to-refresh and paging. The search button and the keyboard's search key both store the
 * keyword in mType, reset page to 1 and call getContentList. getContentList posts a JSON request
 * and parses the reply. A reply for page 1 builds a fresh adapter through setAdapter, and any
 * later page is appended to the current adapter. The shared fields page, mType and mScbAdapter tie
 * these paths together, and a failed load-more steps page back by one.
 */
package com.lf.yao.acitivty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.base.BaseAdapter
import com.lf.yao.R
import com.lf.config.net.NAPi
import com.lf.config.net.NConstant
import com.lf.yao.acitivty.adapter.BaseRecyclerHolder
import com.lf.yao.acitivty.adapter.NotesHomeAdapter
import com.lf.yao.acitivty.bean.NotesDataListInfo
import com.lf.yao.acitivty.bean.NotesTypeListInfo
import com.lf.yao.acitivty.frgment.base.BaseActivity
import com.lf.yao.acitivty.frgment.home.HomeTopAdapter2
import com.lf.yao.acitivty.login.LoginActivity
import com.lf.yao.acitivty.view.SoundEffectManager
import com.lf.yao.acitivty.view.extend.toast
import com.lf.yao.databinding.ActivitySearchNotesBinding

import java.io.IOException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import timber.log.Timber

class SearchSCBActivity : BaseActivity<ActivitySearchNotesBinding>(ActivitySearchNotesBinding::inflate),
    BaseAdapter.OnItemClickListener {

    /**
     * Fixed once, when the activity object is constructed, so it keeps the same value for the
     * activity's lifetime.
     */
    val timestamp: String =  System.currentTimeMillis().toString()
    internal var mHomeTopAdapter: HomeTopAdapter2? = null
    private var mScbAdapter: NotesHomeAdapter? = null
    /**
     * Only ever written, set to false, by onItemClick in this class.
     */
    var isOpen = false
    /**
     * The keyword of the last search; refresh and load-more reuse it, so they page through the
     * same search rather than reading the box again.
     */
    var mType: String=""
    /**
     * One-based number of the page last requested; it is set before the request goes out.
     */
    private var page = 1

    companion object{
        fun launch(context: Context) {
            val intent = Intent(context, SearchSCBActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        binding.ivBack.setOnClickListener{
            SoundEffectManager.playDialogCancelClick()
            finish()
        }

        binding.tvSousuo.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            hideInputKeyboard(binding.etSousuo)
            // Trimming with this predicate drops every character up to and including space,
            // control characters too, so "  tea\n" becomes "tea".
            mType= binding.etSousuo.text.toString().trim { it <= ' ' }
            page = 1
            getContentList(mType,page,"")
        }

        binding.etSousuo.setOnEditorActionListener { view, actionId, keyEvent -> //搜索回车键监听
            //点击搜索按钮以后要做的事情
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SoundEffectManager.playDialogSaveClick()
                // Unlike the button path, this text is not trimmed, so "tea " is sent with its
                // trailing space.
                mType = binding.etSousuo.text.toString()
                page = 1
                getContentList(mType,page,"")
            }
            // Returning false leaves the action unconsumed, and the keyboard is not hidden here as
            // it is by the search button.
            false
        }
        setListener()
    }

    fun setListener() {
        // A refresh restarts at page 1 with the stored keyword, which rebuilds the adapter from
        // scratch.
        binding.mRefreshLayout.setOnRefreshListener {
            page = 1
            getContentList(mType,page,"")
        }
        binding.mRefreshLayout.setOnLoadMoreListener {   // 加载更多事件监听
            // The page is advanced before the request goes out, and the response appends to the
            // current rows. Until a first page has built the list, page 1 is loaded instead.
            page = if (mScbAdapter == null) 1 else page + 1
            getContentList(mType,page,"")
        }
    }

    //隐藏键盘
    fun hideInputKeyboard(v: View?) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The !! throws when v is null; the only caller passes the search box.
        imm.hideSoftInputFromWindow(v!!.windowToken, 0)
    }

    //打开键盘
    fun showInputKeyboard(v: View?) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(v, 0)
    }


    /**
     * A new Retrofit client is built on each call. The body is JSON with every value as a string,
     * for example {"mainName":"tea","pageNum":"2","pageSize":"10","typeId":""}. Both callbacks
     * touch views, which works because Retrofit on Android delivers callbacks on the main thread.
     */
    private fun getContentList(keyWord:String,pageNum:Int,typeId:String){
        // No converter factory is added, so the API returns a raw ResponseBody that is parsed by
        // hand below.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(NConstant.XyUrl)
            .build()
        val api = retrofit.create(NAPi::class.java)
        val map = HashMap<String, String>()
        map["mainName"] = keyWord
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = "10"
        map["typeId"] = typeId
        //返回Retrofit中的工具类需要将String类型的参数转换为RequestBody
        val paramsJson = Gson().toJson(map)
        val requestBody: RequestBody = paramsJson.toRequestBody("application/json;charset=utf-8".toMediaType())

        val editCall: Call<ResponseBody> = api.getNotesDataList(requestBody)
        editCall.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("getContentList:", t.toString())
                // Both finish calls are made because the code does not track which gesture started
                // the request.
                binding.mRefreshLayout.finishRefresh()
                binding.mRefreshLayout.finishLoadMore()
                // The failed page is asked for again by the next load-more.
                if (pageNum > 1) page = pageNum - 1
            }

            override fun onResponse(
                call: Call<ResponseBody>, response: Response<ResponseBody?>
            ) {
                binding.mRefreshLayout.finishRefresh()
                binding.mRefreshLayout.finishLoadMore()

                try {
                    // An HTTP error status has no body and changes nothing.
                    val body: ResponseBody = response.body() ?: return
                    // string() reads the whole body in one go, and the body can only be consumed
                    // once.
                    val string = body.string()
                    val jsonObject = JSONObject(string)
                    Log.e("getContentList:", string)
                    val msg = jsonObject.getString("msg")
                    val code = jsonObject.getInt("code")
                    val jsonArray =
                        jsonObject.optJSONArray("rows")
                    // A 401 opens the login screen without finishing this one and leaves the list
                    // unchanged.
                    if (code == 401) {
                        val intent = Intent(this@SearchSCBActivity, LoginActivity::class.java)
                        startActivity(intent)
                        return
                    }
                    if (code == 200) {
                        // A reply without "rows" leaves the current list and the placeholder as
                        // they are.
                        if (jsonArray != null){
                            val type = object : TypeToken<ArrayList<NotesDataListInfo?>?>() {}.type
                            val list: List<NotesDataListInfo> = Gson().fromJson(
                                jsonArray.toString(),
                                type
                            )

                            // Appending relies on mScbAdapter already existing, which the
                            // load-more listener ensures by asking for page 1 until an adapter has
                            // been built.
                            if (pageNum==1){
                                setAdapter(list)
                            }else{
                                mScbAdapter!!.appendData(list)
                            }

                            // The empty-state view appears only for an empty first page; an empty
                            // later page keeps the grid visible.
                            if (list.isEmpty() && pageNum==1){
                                toast("没有数据,换个关键次试一试")
                                binding.llZwsj.visibility = View.VISIBLE
                                binding.mRecyclerView.visibility = View.GONE
                            }else{
                                binding.llZwsj.visibility = View.GONE
                                binding.mRecyclerView.visibility = View.VISIBLE
                            }
                        }

                    }
                } catch (e: IOException) {
                    Timber.tag("XY_WL").e(e.toString())
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Marks the clicked item as selected and every other item as unselected. Inside the loop, each
     * item's typeId is also requested as page 1, and the list is switched to mHomeTopAdapter in a
     * horizontal layout. For example, three items lead to three requests, and each successful
     * reply puts the grid adapter back through setAdapter.
     */
    override fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
        SoundEffectManager.playClick()
        binding.mRecyclerView?.smoothScrollToPosition(position)
        var i = 0
        mHomeTopAdapter?.data?.forEach { item ->
            item?.selected = position ==i
            i++
            page = 1
            getContentList("",1,item?.typeId.toString())
            binding.mRecyclerView?.apply {
                adapter = mHomeTopAdapter
                layoutManager = LinearLayoutManager(this@SearchSCBActivity).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            }
            isOpen = false
        }
        mHomeTopAdapter?.notifyDataSetChanged()// 可选：如果需要，通知适配器数据已更改
    }
    private fun setAdapter(list:List<NotesDataListInfo>) {
        // Each call creates a new adapter, discarding the rows already shown. Binding a row loads
        // mainImg through Glide, and tapping the row opens ScbDetailActivity2 with mainId as a
        // string.
        mScbAdapter = object : NotesHomeAdapter(this){
            override  fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                val contentListInfo = datas[position]
                val title = holder.getView<TextView>(R.id.tvTitle)
                val picUrl = holder.getView<ImageView>(R.id.picUrl)
                Glide.with(this@SearchSCBActivity).load(contentListInfo.mainImg)
                    .into(picUrl)
                val cl_item = holder.getView<View>(R.id.clItem)
                cl_item.setOnClickListener{
                    SoundEffectManager.playPage()
                    ScbDetailActivity2.launch(this@SearchSCBActivity,contentListInfo.mainId.toString())
                }
                title.setText(contentListInfo.mainName)
            }
        }
        mScbAdapter?.updateData(list)
        // The results show as a grid with two columns.
        binding.mRecyclerView.layoutManager = GridLayoutManager(this,2)
        binding.mRecyclerView.adapter = mScbAdapter
        mScbAdapter!!.notifyDataSetChanged()// 可选：如果需要，通知适配器数据已更改
    }
}
