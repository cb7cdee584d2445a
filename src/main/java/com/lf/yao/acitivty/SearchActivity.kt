/*
 * Searches an online picture API by keyword and shows the hits in a two-column staggered grid with
 * pull-to-refresh and load-more paging. The search button, the refresh listener and the load-more
 * listener all go through getSearchList. It rewrites the keyword, keeps it in mType and uses the
 * shared page field. Its response either rebuilds the adapter through setAdapter or appends to it.
 * Tapping a result sends users without a token to the login screen and logged-in non-members to
 * the VIP page. Banner ads appear only when neither VIP flag is set.
 */
package com.lf.yao.acitivty

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hjq.base.BaseActivity
import com.lf.config.net.VipUtils
import com.lf.yao.R
import com.lf.yao.acitivty.adapter.BaseRecyclerHolder
import com.lf.yao.acitivty.adapter.ScbSearchAdapter
import com.lf.yao.acitivty.bean.SearchInfo
import com.lf.yao.acitivty.login.LoginActivity
import com.lf.yao.acitivty.login.VipDetailActivity
import com.lf.yao.acitivty.view.SoundEffectManager
import com.lf.yao.ad.ADUtils
import com.lf.yao.other.SP
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers

import rxhttp.RxHttp

class SearchActivity : BaseActivity() {

    //添加view
    private var mRecyclerView: RecyclerView? = null
    //添加view
    private var tv_sousuo: TextView? = null
    /**
     * Empty-result view, shown in place of the list when the first page returns no models.
     */
    private var ll_zwsj: LinearLayout? = null
    //下拉刷新
    var mRefreshLayout: SmartRefreshLayout? = null
    //页数
    private var page = 1
    //类型
    public var mType: String = ""

    /**
     * Rebuilt for every first page and reused to append later pages.
     */
    internal var mPptRightAdapter: ScbSearchAdapter? = null



    ///Layout加载
    public override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    public override fun initView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout)
        mRecyclerView = findViewById(com.xiaoywlscb.app.R.id.mRecyclerView)
        tv_sousuo = findViewById(R.id.tv_sousuo)

        val adFrameLayout01 = findViewById<FrameLayout>(R.id.mFrameLayout01)
        val adFrameLayout02 = findViewById<FrameLayout>(R.id.mFrameLayout02)

        // Both banner slots are filled only for users who are neither VIP nor member.
        if (!VipUtils.VIP && !SP.mMember){
            ADUtils.getInstance().initBannerAd(this, adFrameLayout01, "YOUR_BANNER_PLACEMENT_ID_01")
            ADUtils.getInstance().initBannerAd(this, adFrameLayout02, "YOUR_BANNER_PLACEMENT_ID_02")
        }

        val et_sousuo = findViewById<EditText>(R.id.et_sousuo)
        //返回
        findViewById<View>(R.id.iv_back).setOnClickListener {
            SoundEffectManager.playClick()
            finish()
        }
        //清除
        findViewById<View>(R.id.iv_delete).setOnClickListener { et_sousuo.setText("") }

        //搜索
        findViewById<View>(R.id.tv_sousuo).setOnClickListener{

            hideInputKeyboard(tv_sousuo)
            // Trimming drops every leading and trailing character up to the space code, so control
            // characters go too. A new search always starts again at page 1.
            val searchKey = et_sousuo.text.toString().trim { it <= ' ' }
            page = 1
            getSearchList(
                searchKey,
                page
            )

        }


        ll_zwsj = findViewById(R.id.ll_zwsj)

        val id = intent.getStringExtra("id")


    }

    public override fun initData() {



        // The refresh waits one second before acting. Without a network it only stops the spinner
        // and keeps the current list.
        mRefreshLayout!!.setOnRefreshListener { refreshLayout ->
            Handler().postDelayed({
                if (!isOnline()) {//没网络
                    mRefreshLayout!!.finishRefresh()
                    return@postDelayed
                }
                page = 1
                // mType already holds the rewritten keyword, so refresh and load-more reuse it and
                // the suffix is not added a second time.
                getSearchList(mType, page)

            }, 1000) //延迟1秒
        }
        //加载更多
        mRefreshLayout!!.setOnLoadMoreListener { refreshLayout ->
            page++
            getSearchList(mType, page)
        }



    }

    //按关键词搜索手抄报
    internal fun getSearchList(search_key: String, page: Int) {
        mType = search_key

        // A keyword containing neither term gets the suffix appended, e.g. "春节" becomes "春节手抄报",
        // while "春节手抄报" is sent as typed.
        if (search_key.contains("手抄报") || search_key.contains("手抄")) {
            mType = search_key
        } else {
            mType = "${search_key}手抄报"
        }
        // Both indicators are stopped when the request is sent, not when its response arrives.
        mRefreshLayout!!.finishRefresh()
        mRefreshLayout!!.finishLoadMore()
        // Requests fetch 20 results per page, with 10-second connect, read and write timeouts. A
        // failed request leaves the list as it was, and a failed later page is asked for again by
        // the next load-more.
        RxHttp.get("https://apiv2.jianbihua.com/api/v1/search")
            .add("word", mType)
            .add("limit", 20)
            .add("page", page)
            .connectTimeout(10000)
            .readTimeout(10000)
            .writeTimeout(10000)
            .asString()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ s ->
                val info = Gson().fromJson(s, SearchInfo::class.java)
                val sData = info?.data
                val models = sData?.models!!
                // Only the first page switches between the empty view and the list, so an empty
                // later page leaves both as they are.
                if (page == 1) {
                    if (models.size == 0) {
                        ll_zwsj!!.visibility = View.VISIBLE
                        mRecyclerView!!.visibility = View.GONE
                    } else {
                        ll_zwsj!!.visibility = View.GONE
                        mRecyclerView!!.visibility = View.VISIBLE
                    }
                }
                // A missing adapter also forces a rebuild, so a later page arriving with no
                // adapter yet still gets a list.
                if (mPptRightAdapter==null||page == 1) {
                    setAdapter(models)
                } else {
                    mPptRightAdapter?.addAll(models)
                }
            }) { throwable -> if (page > 1) this.page = page - 1 }

    }


    /*
     * 设置搜索结果列表
     */
    fun setAdapter(list: List<SearchInfo.DataBean.ModelsBean>) {

        mPptRightAdapter = object : ScbSearchAdapter(this) {

            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                val item = mPptRightAdapter?.datas?.get(position) ///获取行数据
                val tv_title = holder.getView<TextView>(R.id.tvTitle)//标题
                val ivpicUrl = holder.getView<ImageView>(R.id.picUrl)//图片

                val clicknum = holder.getView<TextView>(R.id.clicknum)
                Glide.with(this@SearchActivity).load(item?.thumb).into(ivpicUrl)

                // A logged-in user who is neither VIP nor member goes to the VIP page, and a null
                // or empty token leads to login. A tap by a logged-in VIP or member does nothing
                // here.
                holder.getView<View>(R.id.clItem).setOnClickListener{

                    val mToken = SP.mToken
                    if(mToken!=null&&mToken!!.isNotEmpty()&&!VipUtils.VIP&&!SP.mMember){
                        VipDetailActivity.launch(this@SearchActivity)
                    }
                    else if(mToken == null||mToken!!.isEmpty()){
                        val intent = Intent(this@SearchActivity, LoginActivity::class.java)
                        startActivity(intent) //启动下一个Activity
                    }

                }

                clicknum.text = item?.created_at
                tv_title.text = item?.title


            }
        }
        mPptRightAdapter?.updateData(list)

        // Layout manager and adapter are set again on each rebuild, with two vertical columns.
        mRecyclerView!!.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)


        mRecyclerView!!.adapter = mPptRightAdapter
        mPptRightAdapter?.notifyDataSetChanged()
    }


    /**
     * Throws if v is null, since its window token is needed to close the keyboard.
     */
    protected fun hideInputKeyboard(v: View?) {
        val manager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(v!!.windowToken, 0)
    }
    protected fun showInputKeyboard(v: View?) {
        val manager = this@SearchActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(v, 0)
    }




    /**
     * activeNetworkInfo is null when no network is active, which counts as offline.
     */
    fun isOnline(): Boolean {
        val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        return netInfo != null && netInfo.isConnected
    }


    companion object {
        fun launch(context: Context, objectId: String?) {
            val intent = Intent(context, SearchSCBActivity::class.java)
            intent.putExtra("id", objectId)
            context.startActivity(intent)
        }
    }

}
