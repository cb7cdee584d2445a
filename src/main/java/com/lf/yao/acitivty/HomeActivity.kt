/*
 * Main screen that pairs a six-tab bottom navigation list with a ViewPager holding six fragments,
 * and keeps the two in step by position. initView builds the tabs and initData builds the pages,
 * so the order of items in each decides which tab shows which page. Taps on the navigation go
 * through onNavigationItemSelected, while launch intents and restored state go through
 * switchFragment, which also moves the tab highlight. After setup it refreshes the stored user
 * info in the background when a token exists and, for non-members, shows a VIP dialog after three
 * seconds.
 */
package com.lf.yao.acitivty

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.hjq.base.FragmentPagerAdapter
import com.lf.config.net.APi
import com.lf.config.net.Constant
import com.lf.dai.DaiHuaFragment
import com.lf.yao.R
import com.lf.yao.acitivty.frgment.AddVIpDialog
import com.lf.yao.acitivty.frgment.HomeSCBFragment
import com.lf.yao.acitivty.frgment.MineFragment
import com.lf.yao.acitivty.frgment.SCBHomeFragment
import com.lf.yao.acitivty.frgment.courseware.BaseCoursewareFragment
import com.lf.yao.acitivty.frgment.home.FragmentSCB
import com.lf.yao.acitivty.login.VipDetailActivity
import com.lf.yao.acitivty.view.SoundEffectManager
import com.lf.yao.app.AppActivity
import com.lf.yao.app.AppFragment
import com.lf.yao.manager.ActivityManager
import com.lf.yao.other.DoubleClickHelper
import com.lf.yao.other.SP
import com.lf.yao.other.info.UserInfo
import com.lf.yao.ui.adapter.NavigationAdapter
import com.lf.yao.ui.fragment.HomeFragment
import java.io.IOException
import me.simple.ktx.isNotNullAndEmpty
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

/**
 * 主界面
 */
class HomeActivity : AppActivity(), NavigationAdapter.OnNavigationListener {

    /**
     * Stays null until initData runs, so onNewIntent does nothing with the extra before the pages
     * exist.
     */
    private var pagerAdapter:FragmentPagerAdapter<Fragment>? = null
    private var navigationAdapter: NavigationAdapter? = null

    /**
     * Lazily looked up on first use, which is only valid once the layout from getLayoutId has been
     * set.
     */
    private val viewPager:ViewPager? by lazy { findViewById(R.id.vp_home_pager) }
    private val navigationView:RecyclerView? by lazy { findViewById(R.id.rv_home_navigation) }

    companion object {
        private const val INTENT_KEY_IN_FRAGMENT_CLASS = "fragmentClass"
        private const val INTENT_KEY_IN_FRAGMENT_INDEX = "fragmentIndex"

        /**
         * JvmOverloads also gives Java callers an overload without fragmentClass, which falls back
         * to HomeFragment.
         */
        @JvmOverloads
        fun start(context: Context, fragmentClass: Class<out AppFragment<*>>? = HomeFragment::class.java) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_FRAGMENT_CLASS, fragmentClass)
            if (context !is Activity) {
                /** 如果这个 Context 不是 Activity 对象，就需要给 Intent 设置一个 FLAG  */
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.home_activity
    }

    override  fun initView() {
        // Tabs are added in order, so their positions 0 to 5 must match the order of fragments
        // added in initData.
        val navigationAdapter = NavigationAdapter(this)
        navigationAdapter.addItem(NavigationAdapter.MenuItem(navigationAdapter.getString(com.lf.yao.R.string.home_nav_index) ,
            ContextCompat.getDrawable(this, com.lf.yao.R.drawable.home_home_selector)))
        navigationAdapter.addItem(NavigationAdapter.MenuItem(navigationAdapter.getString(com.lf.yao.R.string.home_nav_tow) ,
            ContextCompat.getDrawable(this, com.lf.yao.R.drawable.home_found_selector)))
        navigationAdapter.addItem(NavigationAdapter.MenuItem(navigationAdapter.getString(com.lf.yao.R.string.home_nav_found) ,
            ContextCompat.getDrawable(this, com.lf.yao.R.drawable.home_three_selector)))
        navigationAdapter.addItem(NavigationAdapter.MenuItem(navigationAdapter.getString(com.lf.yao.R.string.home_nav_message) ,
            ContextCompat.getDrawable(this, com.lf.yao.R.drawable.home_daihua_selector)))

        navigationAdapter.addItem(NavigationAdapter.MenuItem(navigationAdapter.getString(com.lf.yao.R.string.home_dai_hua) ,
            ContextCompat.getDrawable(this, com.lf.yao.R.drawable.home_message_selector)))
        navigationAdapter.setOnNavigationListener(this)
        navigationAdapter.addItem(NavigationAdapter.MenuItem(navigationAdapter.getString(com.lf.yao.R.string.home_nav_me) ,
            ContextCompat.getDrawable(this, com.lf.yao.R.drawable.home_me_selector)))
        navigationAdapter.setOnNavigationListener(this)
        navigationView?.adapter = navigationAdapter
        this.navigationAdapter = navigationAdapter
    }

    override  fun initData() {
        // Page order here must line up with the tab order in initView, because both are addressed
        // by the same index.
        val pagerAdapter = FragmentPagerAdapter<Fragment>(this)
        pagerAdapter.addFragment(HomeSCBFragment.newInstance())
        pagerAdapter.addFragment(FragmentSCB.newInstance())
        pagerAdapter.addFragment(SCBHomeFragment.newInstance())

        pagerAdapter.addFragment(BaseCoursewareFragment.newInstance())

        pagerAdapter.addFragment(DaiHuaFragment.newInstance())

        pagerAdapter .addFragment(MineFragment.newInstance())
        viewPager?.adapter = pagerAdapter
        this.pagerAdapter = pagerAdapter
        // Applies the fragment class from the launching intent now that pagerAdapter is set; the
        // same path handles later intents sent to this activity.
        onNewIntent(intent)
        // The user info request is only made when a non-empty token is stored.
        if (SP.mToken.isNotNullAndEmpty()){
            getUerBean(SP.mToken!!)
        }
        // This check reads the membership flag already stored, because the request above is
        // asynchronous and may not have answered yet.
        if (!SP.mMember){
            // 非会员延迟弹出开通会员弹窗
            postDelayed({
                val dialog = AddVIpDialog()
                // Choosing to open VIP starts the detail screen from the dialog's activity and
                // then closes the dialog.
                dialog.openVip ={
                    VipDetailActivity.launch(dialog.requireActivity())
                    dialog.dialog?.dismiss()
                }
                // Allowing state loss, a launch sent to the background within the 3 s shows it on
                // return instead of failing.
                supportFragmentManager.beginTransaction().add(dialog, null).commitAllowingStateLoss()
            },3000)

        }
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The class from the extra is mapped to a page index; an index of -1 is ignored in
        // switchFragment.
        pagerAdapter?.let { switchFragment(it.getFragmentIndex(
            getSerializable(INTENT_KEY_IN_FRAGMENT_CLASS) as Class<Fragment?>?)) }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the visible page so a recreated activity can return to it.
        viewPager?.let { outState.putInt(INTENT_KEY_IN_FRAGMENT_INDEX, it.currentItem) }
    }
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt returns 0 when the key is absent, which selects the first page.
        switchFragment(savedInstanceState.getInt(INTENT_KEY_IN_FRAGMENT_INDEX))
    }
    /**
     * 切换Fragment
     */
    private fun switchFragment(fragmentIndex: Int) {
        // -1 means no page matched; any other index outside 0 to 5 is also ignored below.
        if (fragmentIndex == -1) {
            return
        }
        when (fragmentIndex) {
            0 ,1,2,3,4 ,5->{
                viewPager?.currentItem = fragmentIndex
                navigationAdapter?.selectedPosition = fragmentIndex
            }
            else -> {}
        }
    }

    /**
     * Returning true accepts the tap and plays the click sound; returning false for positions
     * outside 0 to 5 leaves the pager unchanged.
     */
    override fun onNavigationItemSelected(position: Int): Boolean {
        when (position) {
            0,1,2,3,4,5 -> {
                viewPager?.currentItem = position
                SoundEffectManager.playClick()
                return true
            }
            else -> {}
        }
            return false

    }
    //创建状态栏配置
    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig() // 指定导航栏背景颜色
            .navigationBarColor(R.color.white)
    }
    override fun onBackPressed() {
        // The first press only shows the exit hint; a second press that DoubleClickHelper counts
        // as a double click leaves the app.
        if (!DoubleClickHelper.isOnDoubleClick()) {
            toast(R.string.home_exit_hint)
            return
        }
        // 移动到上一个任务栈，避免侧滑引起的不良反应
        moveTaskToBack(false)
        // Activities are finished 300 ms after the task has moved to the back, so the user does
        // not see them close.
        postDelayed({ // 进行内存优化，销毁掉所有的界面
            ActivityManager.getInstance().finishAllActivities()
        }, 300)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the adapters and the listener drops their references to this activity.
        viewPager?.adapter = null
        navigationView?.adapter = null
        navigationAdapter?.setOnNavigationListener(null)
    }

    private fun getUerBean(token: String) {

        // Retrofit is built with no converter here, so the body comes back as raw ResponseBody and
        // is parsed by hand with Gson.
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()

        val request = retrofit.create(APi::class.java)

        val call: Call<ResponseBody> = request.userInfo(token,"")

        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>,response: Response<ResponseBody?>) {
                try {
                    // An HTTP error status has no body and changes nothing.
                    val string = response.body()?.string() ?: return
                    val userBean = Gson().fromJson(
                        string,
                        UserInfo::class.java
                    )

                    // A body containing ":401", for example "code":401, clears the stored token
                    // and returns before any user fields are written.
                    if (string.contains(":401")) {
                        SP.mToken = null
                        return
                    }

                    // The member flag is true only when isMember equals "1"; null, empty or any
                    // other value stores false.
                    if (userBean != null) {
                        SP.mUserId = userBean.data.userId
                       val  isMember  = userBean.data?.isMember
                        if (isMember.isNullOrEmpty()){
                            SP.mMember = false
                        }else{
                            SP.mMember = userBean.data.isMember.equals("1")
                        }
                    }

                } catch (e: IOException) {
                    Timber.tag("getUerInfo：").e(e.toString())
                    e.printStackTrace()
                }
            }

            // A failed request is only logged, so the stored token and membership flag keep their
            // earlier values.
            override fun onFailure(call: Call<ResponseBody?>, e: Throwable) {
                Timber.tag("getUerInfo：").e(e.toString())
            }
        })
    }
}
