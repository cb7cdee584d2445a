/*
 * Shows a two-pane template browser: a fixed list of categories on the left and a two-column grid
 * of items on the right, loaded page by page from the network. Tapping a category, pulling to
 * refresh and scrolling to load more all end in getRightList, which sends the request and either
 * replaces the grid or appends to it. The page counter and mType are shared by those paths and
 * tell each request which category and page to ask for. A category type of "0" is treated as no
 * category, so no request is sent for it.
 */
package com.lf.yao.acitivty.frgment

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.lf.yao.R
import com.lf.yao.acitivty.HomeActivity
import com.lf.yao.acitivty.SearchActivity
import com.lf.yao.acitivty.adapter.BaseRecyclerHolder
import com.lf.yao.acitivty.adapter.PptLeftAdapter
import com.lf.yao.acitivty.adapter.PptRightAdapter
import com.lf.yao.acitivty.bean.LeftListBean
import com.lf.yao.acitivty.bean.SCBinfo
import com.lf.yao.acitivty.http.net.HttpFactory
import com.lf.yao.acitivty.http.net.HttpObserver
import com.lf.yao.app.TitleBarFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class TemplateFragment : TitleBarFragment<HomeActivity>() {
    var mPptLeftAdapter: PptLeftAdapter? = null
    /**
     * Stays null until the first successful response; getRightList appends to it only when it
     * exists and the page is not the first, and otherwise builds a new one.
     */
    var mPptRightAdapter: PptRightAdapter? = null

    private var mRecyclerView_left: RecyclerView? = null
    private var mRecyclerView_right: RecyclerView? = null
    private val search: String = ""

    private val mList_left = ArrayList<LeftListBean>()

    private val mList_right = ArrayList<Any?>()
    /**
     * Next page to request: set to 1 on refresh or a category tap, raised by load-more, and
     * lowered again when a later page fails.
     */
    private var page: Int = 1
    /**
     * Type of the last category sent to getRightList; refresh and load-more reuse it instead of
     * reading the left list.
     */
    var mType: String = ""
    override fun getLayoutId(): Int {
        return R.layout.frgment_template
    }

    private var mRefreshLayout: SmartRefreshLayout? = null

    /**
     * Inverts whatever the base class returns for the status bar setting.
     */
    override fun isStatusBarEnabled(): Boolean {
        return !super.isStatusBarEnabled()
    }

    /**
     * The views must be found before initRV, because initRV starts the first request and
     * getRightList calls finishRefresh on mRefreshLayout at once.
     */
    override fun initView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout)
        mRecyclerView_left = findViewById(R.id.mRecyclerView_left)
        mRecyclerView_right = findViewById(R.id.mRecyclerView_right)
        initRV()

        findViewById<View>(R.id.ll_sousuo)?.setOnClickListener {
            startActivity(Intent(activity, SearchActivity::class.java))
        }
        mRefreshLayout?.apply {
            setOnRefreshListener {
                // Waits one second, then stops the refresh spinner without a request if no network
                // is connected.
                Handler().postDelayed({
                    if (!isOnline()) {
                        it.finishRefresh()
                        return@postDelayed
                    }
                    //---------请求列表数据进行刷新---------
                    page = 1
                    // With no category chosen there is nothing to reload, so both indicators are
                    // closed and the page stays at 1.
                    if (mType == "0") {
                        it.finishRefresh()
                        it.finishLoadMore()
                        return@postDelayed
                    }
                    getRightList(mType, page)
                }, 1000)

            }
            // Gets the indicator instance from the layout; for type "0" it closes both indicators
            // and does not advance the page.
            setOnLoadMoreListener { refreshLayout ->
                //---------请求下一页列表数据---------
                if (mType == "0") {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    return@setOnLoadMoreListener
                }

                // The page is advanced before the request. It is rolled back only when the request
                // fails, not when the next page comes back empty.
                page++
                getRightList(mType, page)

            }
        }

    }

    //-----------------------------------------------------左边列表加载-------------------------------------------------------------
    private fun initRV() {
        // Builds the fixed category list. Each entry holds a title, a type string sent to the
        // server, and a selected flag, with only the first entry starting as selected.
        mList_left.add(LeftListBean("手抄报", "271", true))
        mList_left.add(LeftListBean("动物", "1", false))
        mList_left.add(LeftListBean("节日", "69", false))
        mList_left.add(LeftListBean("人物", "148", false))
        mList_left.add(LeftListBean("风景", "110", false))
        mList_left.add(LeftListBean("交通工具", "183", false))
        mList_left.add(LeftListBean("生活", "201", false))
        mList_left.add(LeftListBean("认知", "321", false))
        mList_left.add(LeftListBean("创意", "273", false))
        // Rows are drawn from mList_left, and the selected flag picks the row background, so
        // selection lives in the beans, not in the adapter.
        mPptLeftAdapter = object : PptLeftAdapter(attachActivity!!) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                val title = holder.getView<TextView>(R.id.tvTitle)
                val item = mList_left[position]
                title.text = item.title
                if (item.selected!!) {
                    title.background = resources.getDrawable(R.color.text_color_9)
                } else title.background = resources.getDrawable(R.color.white)
                // A tap clears every flag, marks this row, redraws the whole list, and reloads the
                // grid from page 1 for this row's type.
                title.setOnClickListener {
                    for (i in mList_left.indices) {
                        mList_left[i].selected = false
                    }
                    mList_left[position].selected = true
                    mPptLeftAdapter!!.notifyDataSetChanged()

                    page = 1
                    val type = mList_left[position].type
                    getRightList(type!!, page)

                }
            }

        }
        mPptLeftAdapter?.updateData(mList_left)

        mRecyclerView_left!!.layoutManager = LinearLayoutManager(activity)
        mRecyclerView_left!!.adapter = mPptLeftAdapter
        mPptLeftAdapter?.notifyDataSetChanged()
        // Loads the first category at startup; page is still 1 here, so the grid is built fresh by
        // setAdapter.
        val type = mList_left[0].type
        getRightList(type!!, page)

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
    }


    //-----------------------------------------------------网络请求-------------------------------------------------------------

    //根据type 检索获取列表数据
    private fun getRightList(type: String, page: Int) {
        // The dialog is shown even for type "0" and is hidden again at once.
        showDialog()
        if (type == "0") {
            hideDialog()
            return
        }
        mType = type
        // Both indicators are closed as the request starts, not when it ends; the dialog is the
        // only sign that loading is in progress.
        mRefreshLayout!!.finishRefresh()
        mRefreshLayout!!.finishLoadMore()
        // Asks for 20 items of the given type and page, with the page sent as text; the
        // subscription is disposed along with the activity's lifecycle.
        HttpFactory.API_IP_SCB(activity).getSCB_list(type, "20", page.toString())
            .compose(HttpObserver.schedulers(activity))
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(HttpObserver<SCBinfo>({ scBinfo ->
                hideDialog()
                val data: List<SCBinfo.DataBean> = scBinfo.data
                // An empty later page leaves the grid as it was. An empty first page empties it,
                // so a category with no items shows none.
                if (scBinfo.data.size == 0 && page != 1) return@HttpObserver
                // Example: page 3 with items and an existing adapter appends them; page 1 always
                // rebuilds the grid, so an earlier category's items are dropped.
                if (mPptRightAdapter != null && page != 1) {
                    mPptRightAdapter?.addAll(scBinfo.data)
                } else {
                    setAdapter(data)
                }


            }) {
                // The page parameter shadows the field, so this.page is set to one below the page
                // that was asked for; for example, a failed page 3 sets the field back to 2.
                hideDialog()
                // A failed later page is asked for again by the next load-more.
                if (page > 1) this.page = page - 1
            })
    }

    /**
     * Builds a new adapter on every call and replaces the old one, so a first-page load always
     * starts the grid from scratch.
     */
    private fun setAdapter(data: List<SCBinfo.DataBean>) {
        mPptRightAdapter = object : PptRightAdapter(attachActivity!!) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                val pptBean = datas[position]
                val tvTitle = holder.getView<TextView>(R.id.tvTitle)
                val picUrl = holder.getView<ImageView>(R.id.picUrl)

                val clicknum = holder.getView<TextView>(R.id.clicknum)
                // Each cell loads its thumbnail through Glide, then shows the item's created_at
                // text in the clicknum view and its title.
                Glide.with(activity!!).load(pptBean.thumb).into(picUrl)

                holder.getView<View>(R.id.clItem).setOnClickListener {
                }

                clicknum.text = pptBean.created_at
                tvTitle.text = pptBean.title
            }

        }
        mPptRightAdapter?.updateData(data)
        // Two vertical columns, with each cell taking its own height.
        mRecyclerView_right!!.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mRecyclerView_right!!.adapter = mPptRightAdapter
        mPptRightAdapter?.notifyDataSetChanged()
    }


    //-----------------------------------------------------网络判断-------------------------------------------------------------
    private fun isOnline(): Boolean {
        // Returns false when no active network is reported or it is not connected.
        val cm = (attachActivity?.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        // 注意，这个方法只是说明是否有网络以及是否连接，如果手机欠费或者该业务服务器挂掉，这些都会导致没有正常的网络数据上传和下载
        return networkInfo != null && networkInfo.isConnected
    }

    companion object {
        fun newInstance(): TemplateFragment {
            return TemplateFragment()
        }
    }

    override fun initData() {

    }

}
