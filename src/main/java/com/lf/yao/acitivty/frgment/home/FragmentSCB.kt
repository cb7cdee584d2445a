/*
 * Shows a four-column grid of 16 fixed topic tiles, a search bar and two shortcut tiles that open
 * app store pages. initView fills `data` and gives the adapter a copy in the same order, so a
 * tapped position indexes straight back into `data`. The tapped title is then handed to
 * HomeListActivity.start. isExist and startAppStore are standalone helpers that this class does
 * not call.
 */
package com.lf.yao.acitivty.frgment.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.base.BaseAdapter
import com.lf.yao.R
import com.lf.yao.acitivty.HomeActivity
import com.lf.yao.acitivty.SearchSCBActivity
import com.lf.yao.acitivty.view.SoundEffectManager
import com.lf.yao.app.TitleBarFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FragmentSCB : TitleBarFragment<HomeActivity>(), OnRefreshLoadMoreListener,
    BaseAdapter.OnItemClickListener {
    override fun isStatusBarEnabled(): Boolean {
        return !super.isStatusBarEnabled()
    }
    private var adapter: HomeTopAdapter? = null
    private val recyclerView: RecyclerView? get() = findViewById(R.id.mRecyclerView_home)
    val data: MutableList<HomeTopBean> = arrayListOf()
    override fun initView() {
        // attachActivity must be set by now; the !! throws if it is null when initView runs.
        adapter = HomeTopAdapter(attachActivity!!)
        adapter?.setOnItemClickListener(this)
        recyclerView?.let {
            it.adapter = adapter
            it.layoutManager = GridLayoutManager(attachActivity, 4)
        }

        // initView runs again when the view is recreated, so the list starts empty each time.
        data.clear()
        data.add(HomeTopBean(R.mipmap.logo, "节日主题1"))
        data.add(HomeTopBean(R.mipmap.logo, "节日主题2"))
        data.add(HomeTopBean(R.mipmap.logo, "安全主题"))
        data.add(HomeTopBean(R.mipmap.logo, "校园主题"))
        data.add(HomeTopBean(R.mipmap.logo, "学习主题"))
        data.add(HomeTopBean(R.mipmap.logo, "爱国主题"))
        data.add(HomeTopBean(R.mipmap.logo, "通用模板"))

        data.add(HomeTopBean(R.mipmap.logo, "春节"))
        data.add(HomeTopBean(R.mipmap.logo, "24节气"))
        data.add(HomeTopBean(R.mipmap.logo, "寒暑假"))
        data.add(HomeTopBean(R.mipmap.logo, "假期安全"))
        data.add(HomeTopBean(R.mipmap.logo, "爱国教育"))
        data.add(HomeTopBean(R.mipmap.logo, "阅读"))
        data.add(HomeTopBean(R.mipmap.logo, "环境保护"))
        data.add(HomeTopBean(R.mipmap.logo, "数学"))
        data.add(HomeTopBean(R.mipmap.logo, "旅游"))
        // The adapter gets its own copy, so later edits to `data` do not reach the grid unless
        // this is repeated. Positions still line up with `data` because the order is the same.
        adapter?.data = data.toMutableList()
        adapter?.notifyDataSetChanged()
        // The layout must contain all three of these ids; each !! throws during initView if its
        // view is not found.
        view?.findViewById<LinearLayout>(R.id.ll_sousuo)!!.setOnClickListener {
            startActivity(Intent(activity, SearchSCBActivity::class.java))
        }

        view?.findViewById<ConstraintLayout>(R.id.cl_xnppt)!!.setOnClickListener {
            goThirdApp("com.diyippthw.app")
        }
        view?.findViewById<ConstraintLayout>(R.id.cl_fqtodo)!!.setOnClickListener {
            goThirdApp("todo.plan.tomatotime")
        }
    }

    fun goThirdApp(appPkg: String) {
        SoundEffectManager.playClick()
        // 下载地址
        val uri = Uri.parse("market://details?id=" + appPkg)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK lets the store page open in its own task rather than on this app's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Without an app store nothing can open it.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }


    fun isExist(context: Context, packageName: String?): Boolean {
        try {
            val localPackageManager = context.packageManager
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // that becomes false. A null packageName fails at the !! instead, and that is not
            // caught here.
            localPackageManager.getPackageInfo(packageName!!, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }


    fun startAppStore(context: Context, appPkg: String, marketPkg: String?) {
        try {
            // An empty appPkg ends the call quietly without sending any intent.
            if (TextUtils.isEmpty(appPkg)) return
            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        hideDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_scb
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }

    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        SoundEffectManager.playClick()
        // Reads `data`, not the adapter's copy, and relies on both having the same order. For
        // example, position 2 opens the list for the third title added above.
        HomeListActivity.start(attachActivity!!, data[position].title)
    }

    companion object {
        fun newInstance(): FragmentSCB {
            return FragmentSCB()
        }
    }
}
