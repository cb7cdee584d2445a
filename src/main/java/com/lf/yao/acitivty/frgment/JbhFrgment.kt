/*
 * Shows a two-pane template browser: a vertical list of fixed category tabs on the left and a
 * two-column staggered grid of search results on the right. Tapping a tab makes it the only
 * selected one and calls getRightList with its title as the keyword. getRightList fetches one page
 * over RxHttp, parses it with Gson, and then either rebuilds the right adapter through setAdapter
 * or appends to the current one. The keyword and page number kept in mType and page are shared
 * with the refresh layout, so pull-to-refresh restarts at page 1 and load-more asks for the next
 * page of the same word. Tapping a result opens login, detail or membership screens depending on
 * the stored token and membership flag.
 */
package com.lf.yao.acitivty.frgment

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hjq.base.BaseAdapter
import com.hjq.widget.layout.WrapRecyclerView
import com.lf.yao.R
import com.lf.yao.acitivty.JbhDetailActivity
import com.lf.yao.acitivty.SearchSCBActivity
import com.lf.yao.acitivty.adapter.BaseRecyclerHolder
import com.lf.yao.acitivty.adapter.PptLeftAdapter
import com.lf.yao.acitivty.adapter.RightAdapter
import com.lf.yao.acitivty.adapter.ScbSearchAdapter
import com.lf.yao.acitivty.bean.LeftListBean
import com.lf.yao.acitivty.bean.SearchInfo
import com.lf.yao.acitivty.login.LoginActivity
import com.lf.yao.acitivty.login.VipDetailActivity
import com.lf.yao.acitivty.view.SoundEffectManager
import com.lf.yao.app.AppActivity
import com.lf.yao.app.TitleBarFragment
import com.lf.yao.other.SP
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import rxhttp.RxHttp

class JbhFrgment: TitleBarFragment<AppActivity>(), BaseAdapter.OnItemClickListener {
    /**
     * refreshLayout and recyclerView are looked up once, on first use; mRecyclerView_left calls
     * findViewById on every access instead.
     */
    private val refreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.rl_status_refresh) }
    private val recyclerView by lazy { findViewById<WrapRecyclerView>(R.id.rv_status_list) }
    private val mRecyclerView_left get() = findViewById<RecyclerView>(R.id.mRecyclerView_left)

    /**
     * The first adapter placed on the right list in initView; setAdapter later puts
     * mPptRightAdapter on the same RecyclerView in its place.
     */
    private var adapter: RightAdapter? = null
    @JvmField
    var mPptRightAdapter: ScbSearchAdapter? = null
    var mPptLeftAdapter: PptLeftAdapter? = null

    @JvmField
    var page =1

    /**
     * Backing list for the left tabs; after a tap exactly one entry has selected set, and the left
     * adapter reads entries by position.
     */
    var mList_left = arrayListOf<LeftListBean>()

    override fun getLayoutId(): Int {
        return R.layout.frgment_template
    }
    var type = "271"
    /**
     * Keyword of the latest request, set at the start of getRightList; replies for any other
     * keyword are ignored.
     */
    var mType = "手抄报"
    override fun isStatusBarEnabled(): Boolean {
        // 与父类的状态栏设置取反
        return !super.isStatusBarEnabled()
    }

    override fun initView() {
        // 跳转到搜索界面
        findViewById<View>(com.xiaoywlscb.app.R.id.ll_sousuo)?.setOnClickListener {
            startActivity(Intent(activity, SearchSCBActivity::class.java))
        }
        // attachActivity!! requires the fragment to be attached when initView runs.
        adapter = RightAdapter(attachActivity!!).apply {
            setOnItemClickListener(this@JbhFrgment)
        }
        view?.findViewById<RecyclerView>(R.id.mRecyclerView_right)?.adapter = adapter
        view?.findViewById<RecyclerView>(R.id.mRecyclerView_right)!!
            .layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // The order matters: index 0 is the initially selected tab and drives the first request.
        // initView runs again when the view is recreated, so the list starts empty each time.
        mList_left.clear()
        // The title, line break included, is what later becomes the search keyword; this class
        // reads only the title and selected values.
        mList_left.add(LeftListBean("通用\n手抄报","1",true))
        mList_left.add(LeftListBean("国庆节\n手抄报","271",false))
        mList_left.add(LeftListBean("中秋节\n手抄报","1",false))
        mList_left.add(LeftListBean("教师节\n手抄报","1",false))
        mList_left.add(LeftListBean("秋天\n手抄报","1",false))
        mList_left.add(LeftListBean("数学\n手抄报","69",false))
        mList_left.add(LeftListBean("语文\n手抄报","148",false))
        mList_left.add(LeftListBean("英语\n手抄报","148",false))
        mList_left.add(LeftListBean("科学\n手抄报","148",false))
        mList_left.add(LeftListBean("环保\n手抄报","148",false))
        mList_left.add(LeftListBean("垃圾分类\n手抄报","1",false))
        mList_left.add(LeftListBean("文明主题\n手抄报","1",false))
        mList_left.add(LeftListBean("暑假\n手抄报","1",false))
        mList_left.add(LeftListBean("寒假\n手抄报","1",false))
        mList_left.add(LeftListBean("清明节\n手抄报","1",false))
        mList_left.add(LeftListBean("儿童节\n手抄报","1",false))
        mList_left.add(LeftListBean("感恩节\n手抄报","1",false))
        mList_left.add(LeftListBean("春节\n手抄报","1",false))
        mList_left.add(LeftListBean("妇女节\n手抄报","1",false))
        mList_left.add(LeftListBean("劳动节\n手抄报","1",false))
        mList_left.add(LeftListBean("元旦节\n手抄报","1",false))
        mList_left.add(LeftListBean("植树节\n手抄报","1",false))
        mList_left.add(LeftListBean("新年\n手抄报","1",false))
        mList_left.add(LeftListBean("新学期\n手抄报","1",false))
        mList_left.add(LeftListBean("雷锋\n手抄报","1",false))
        mList_left.add(LeftListBean("云霄节\n手抄报","1",false))
        // Binds rows from mList_left rather than from the adapter's own data, so both must hold
        // the same entries; updateData below passes the same list.
        mPptLeftAdapter = object : PptLeftAdapter(attachActivity!!){
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                var tvTitle = holder.getView<TextView>(R.id.tvTitle)
                var item = mList_left[position]
                tvTitle.text = item.title
                if (item.selected){
                    tvTitle.setTextColor(resources.getColor(R.color.orange))
                }else{
                    tvTitle.setTextColor(resources.getColor(R.color.text_color_3))
                }
                tvTitle.setOnClickListener {
                    SoundEffectManager.playClick()
                    // Every flag is cleared before the tapped one is set, which keeps a single
                    // highlighted tab; notifyDataSetChanged then recolours all rows.
                    for (i in 0..<mList_left.size){
                        mList_left[i].selected = false
                    }

                    mList_left[position].selected = true
                    mPptLeftAdapter!!.notifyDataSetChanged()

                    // Switching tabs restarts paging. For example, after pages 1 to 3 of one word,
                    // the new word starts at page 1 and its reply rebuilds the grid.
                    page = 1
                    var title = mList_left[position].title
                    getRightList(title,page)

                }

            }

        }

        mPptLeftAdapter!!.updateData(mList_left)
        mRecyclerView_left.layoutManager = LinearLayoutManager(activity)
        mRecyclerView_left.adapter = mPptLeftAdapter
        mPptLeftAdapter!!.notifyDataSetChanged()
        // Loads the first tab's results at page 1, so the grid fills without a tap.
        val title = mList_left.get(0).title
        getRightList(title,1)


        view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout2)?.let {
            it.setOnRefreshListener {
                // The refresh and load-more indicators are closed straight away, before the
                // request finishes.
                it.finishRefresh()
                page = 1
                getRightList(mType,page)

            }
            it.setOnLoadMoreListener {
                it.finishLoadMore()
                // Example: with page 2 shown, load-more asks for page 3; if that fails, the error
                // handler sets page back to 2, so the next load-more tries page 3 again.
                page++
                getRightList(mType,page)

            }

        }

    }

    override fun initData() {

    }

    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {

    }


    /**
     * Stores the keyword in mType so pull-to-refresh and load-more repeat the last search. Each
     * page asks for 20 items, so index 3 covers items 41 to 60. A failed later page is asked for
     * again by the next load-more; a reply for a word no longer shown, or after the view has gone,
     * is dropped.
     */
    fun getRightList(search_key: String, index: Int) {
        mType = search_key
        // Each call uses 10000 ms timeouts, handles the reply on the main thread, and is disposed
        // when the view lifecycle reaches ON_DESTROY.
        RxHttp.get("https://apiv2.jianbihua.com/api/v1/search")
            .add("word", search_key)
            .add("limit", 20)
            .add("page", index)
            .connectTimeout(10000)
            .readTimeout(10000)
            .writeTimeout(10000)
            .asString()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<String>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe({s: String ->
                if (search_key != mType) return@subscribe
                val searchInfo: SearchInfo? = Gson().fromJson(s, SearchInfo::class.java)
                val models: List<SearchInfo.DataBean.ModelsBean> = searchInfo?.data!!.models
                // Page 1, or no adapter yet, builds a new adapter so the grid shows only this
                // reply; any later page is appended to the existing adapter.
                if (mPptRightAdapter == null || index==1) {
                    // 设置适配器和布局管理器
                    setAdapter(models)

                } else {
                    mPptRightAdapter!!.addAll(models)
                }}) { throwable: Throwable? ->
                if (index > 1) page = index - 1
            }
    }
/**
 * Builds a new ScbSearchAdapter on every call, fills it with list, and installs it on the right
 * RecyclerView with a new two-column staggered layout manager, replacing the previous adapter.
 */
fun  setAdapter(list:  List<SearchInfo.DataBean.ModelsBean>){
     mPptRightAdapter = object : ScbSearchAdapter(requireActivity()){
         override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
             // Reads the item from the adapter's own data by position, so appended pages bind the
             // same way.
             val item = mPptRightAdapter?.datas?.get(position)
             var tvTitle = holder.getView<TextView>(R.id.tvTitle)
             var pic = holder.getView<ImageView>(R.id.picUrl)
             var clicknum = holder.getView<TextView>(R.id.clicknum)
             Glide.with(requireActivity())
                 .load(item?.thumb)
                 .into(pic)
             var clItem = holder.getView<View>(R.id.clItem)
             clItem.setOnClickListener {
                 SoundEffectManager.playClick()
                 // A null or empty token opens login and stops; only with a token is SP.mMember
                 // checked to choose between the detail screen and the membership screen.
                 if (SP.mToken.isNullOrEmpty()) {
                     startActivity(
                         Intent(
                             requireActivity(),
                             LoginActivity::class.java
                         )
                     )
                     return@setOnClickListener
                 }
                 if (SP.mMember) {
                     JbhDetailActivity.launch(requireActivity(),"${item?.id}",item)
                 }else{
                     VipDetailActivity.launch(requireActivity())
                 }
             }
             // The clicknum view shows the item's created_at value.
             clicknum.text = item?.created_at
             tvTitle.text = item?.title
         }
     }
    mPptRightAdapter!!.updateData(list)
    view?.findViewById<RecyclerView>(R.id.mRecyclerView_right)!!
        .layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    view?.findViewById<RecyclerView>(R.id.mRecyclerView_right)!!
        .adapter = mPptRightAdapter
    mPptRightAdapter!!.notifyDataSetChanged()
}
    companion object {
        /**
         * Returns a fragment with no arguments; all state is set up in initView.
         */
        fun newInstance(): JbhFrgment {
            return JbhFrgment()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed after hideDialog and never reaches super; other keys fall through to
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
