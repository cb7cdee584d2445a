/*
 * Home screen fragment showing a two-column grid of fixed topic labels, a random saying that
 * changes each time the Lottie animation finishes, and banner ads for users who are neither VIP
 * nor member. initView does all the setup: ads, adapter, label list, scrim listener, search click
 * and the first saying. A tapped label passes two gates before ScbListActivity opens. With no
 * saved token the user goes to login, and a non-member goes to the VIP detail screen. The status
 * bar font turns dark whenever the collapsing toolbar's scrim is shown.
 */
package com.lf.yao.acitivty.frgment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.hjq.base.BaseAdapter
import com.hjq.widget.layout.WrapRecyclerView
import com.lf.config.net.VipUtils
import com.lf.yao.R
import com.lf.yao.acitivty.HomeActivity
import com.lf.yao.acitivty.ScbListActivity
import com.lf.yao.acitivty.SearchSCBActivity
import com.lf.yao.acitivty.bean.ScbBean
import com.lf.yao.acitivty.data.AphorismData
import com.lf.yao.acitivty.login.LoginActivity
import com.lf.yao.acitivty.login.VipDetailActivity
import com.lf.yao.acitivty.view.JsonGetUtil
import com.lf.yao.acitivty.view.SoundEffectManager
import com.lf.yao.ad.ADUtils
import com.lf.yao.app.TitleBarFragment
import com.lf.yao.other.SP
import com.lf.yao.ui.adapter.StatusAdapter
import com.lf.yao.widget.XCollapsingToolbarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 *    desc   : 首页 fragment
 */
class HomeSCBFragment : TitleBarFragment<HomeActivity>(), OnRefreshLoadMoreListener,
    BaseAdapter.OnItemClickListener, XCollapsingToolbarLayout.OnScrimsListener {

    companion object {
        fun newInstance(): HomeSCBFragment {
            return HomeSCBFragment()
        }
    }

    private var adapter: StatusAdapter? = null

    /**
     * A custom getter, so each access calls findViewById again instead of caching, and yields null
     * when no view is found.
     */
    private val collapsingToolbarLayout: XCollapsingToolbarLayout? get() = findViewById(R.id.ctl_home_bar)

    private val recyclerView: WrapRecyclerView?
        get() = findViewById(R.id.rv_status_list_scb)

    private val homeFramelayout01: FrameLayout? get() = findViewById(R.id.homeFramelayout01)

    private val homeFramelayout02: FrameLayout? get() = findViewById(R.id.homeFramelayout02)
    /**
     * Unlike the getters above, lazy keeps the result of the first lookup for the fragment's
     * lifetime, including a null result.
     */
    private val homeFramelayout03: FrameLayout? by lazy { findViewById(R.id.homeFramelayout03) }
    private val homeFramelayout04: FrameLayout? by lazy { findViewById(R.id.homeFramelayout04) }

    private val lottieView: LottieAnimationView? get() = findViewById(R.id.lav_splash_lottie)

    private val tvText: TextView? get() = findViewById(R.id.tv_text)


    /**
     * Returns the opposite of the base class's setting.
     */
    override fun isStatusBarEnabled(): Boolean {
        return !super.isStatusBarEnabled()
    }

    override fun getLayoutId(): Int {
        return R.layout.homescb_fragment
    }

    override fun initView() {

        initAD()
        val scbList = JsonGetUtil.getJson(attachActivity, "scb.json")
        val scbBean = Gson().fromJson(scbList, ScbBean::class.java)
        // The non-null assertion throws if attachActivity is null when initView runs.
        adapter = StatusAdapter(attachActivity!!)
        adapter?.setOnItemClickListener(this)
        recyclerView?.adapter = adapter
        // With two columns, the 24 labels below fill 12 rows.
        recyclerView?.layoutManager = GridLayoutManager(attachActivity, 2)
        // initView runs again when the view is recreated, so the list starts empty each time. The
        // clicked label is what ScbListActivity receives.
        dataList.clear()
        dataList.add("春节")
        dataList.add("儿童节")
        dataList.add("妇女节")
        dataList.add("感恩节")
        dataList.add("国庆节")
        dataList.add("教师节")
        dataList.add("劳动节")
        dataList.add("清明节")
        dataList.add("元旦节")
        dataList.add("元宵节")
        dataList.add("植树节")
        dataList.add("中秋节")
        dataList.add("新年快乐")
        dataList.add("学习雷锋")
        dataList.add("暑假")
        dataList.add("数学")
        dataList.add("英语")
        dataList.add("新学期")
        dataList.add("科技")
        dataList.add("节约粮食")
        dataList.add("环保")
        dataList.add("寒假")
        dataList.add("读书")
        dataList.add("安全")

        // onItemClick indexes dataList by the clicked position, so it relies on the adapter
        // showing the entries in this order.
        adapter?.setData(dataList)


        // Scrim changes drive onScrimsStateChange, which recolours the status bar font.
        collapsingToolbarLayout?.setOnScrimsListener(this)

        findViewById<View>(com.xiaoywlscb.app.R.id.ll_sousuo)?.setOnClickListener {
            SoundEffectManager.playClick()
            startActivity(Intent(activity, SearchSCBActivity::class.java))
        }
        //随机生成一个 1 到 AphorismData().list 长度范围内的随机数
        var index = (1 + Math.random() * (AphorismData().list.size - 1 + 1)).toInt()
        if (index > AphorismData().list.size - 1) {
            index = 0
        }

        // Shows a first saying before any animation has played.
        tvText?.text = AphorismData().list[index]

        lottieView?.setOnClickListener {
            // Each tap replays the animation, and its end triggers the listener below.
            lottieView?.playAnimation()
        }

        lottieView?.addAnimatorListener(object : AnimatorListenerAdapter() {


            // Uses the same pick as above, so each finished play shows a random saying, which may
            // repeat the current one.
            override fun onAnimationEnd(animation: Animator) {

                //随机生成一个 1 到 AphorismData().list 长度范围内的随机数
                var index = (1 + Math.random() * (AphorismData().list.size - 1 + 1)).toInt()
                if (index > AphorismData().list.size - 1) {
                    index = 0
                }

                tvText?.text = AphorismData().list[index]
            }
        })
    }

    /**
     * Holds the grid labels, and getData returns this same list object.
     */
    private val dataList = mutableListOf<String>()

    fun getData(): List<String> {
        return dataList
    }


    private fun initAD() {
        // Banners load only when neither the VipUtils flag nor the saved membership flag is set,
        // and hideDialog runs either way.
        if (!VipUtils.VIP && !SP.mMember) {
            ADUtils.getInstance().initBannerAd(
                attachActivity, homeFramelayout01, "YOUR_BANNER_PLACEMENT_ID_1"
            )
            ADUtils.getInstance().initBannerAd(
                attachActivity, homeFramelayout02, "YOUR_BANNER_PLACEMENT_ID_2"
            )
        }
        hideDialog()
    }

    override fun initData() {
        hideDialog()


    }



    override fun onRefresh(refreshLayout: RefreshLayout) {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        SoundEffectManager.playClick()

        // A null or empty saved token opens login and returns, so logged-out users never reach the
        // membership check.
        SP.mToken.let {
            if (it.isNullOrEmpty()) {
                startActivity(Intent(requireActivity(), LoginActivity::class.java))
                return
            }
        }


        // A logged-in user who is not a member gets the VIP detail screen instead of the list.
        if (!SP.mMember) {
            VipDetailActivity.launch(requireActivity())
            return
        }

        // The label at the tapped position is passed to the list screen.
        dataList[position]?.let {  ScbListActivity.start(attachActivity!!, it) }
    }

    override fun isStatusBarDarkFont(): Boolean {
        // The font is dark only when the toolbar exists and its scrim is shown, and light
        // otherwise.
        return collapsingToolbarLayout != null && collapsingToolbarLayout!!.isScrimsShown
    }

    override fun onScrimsStateChange(layout: XCollapsingToolbarLayout, shown: Boolean) {
        // Reapplies the status bar as the scrim appears or disappears, using the same rule as
        // isStatusBarDarkFont.
        statusBarConfig.statusBarDarkFont(shown).init()
    }
}
