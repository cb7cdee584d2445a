/*
 * Drives HomeActivity under Robolectric with the frame clock held, checking four behaviours: the
 * six bottom tabs swap ViewPager pages, and a fresh start intent brings the running screen back to
 * tab 0. The membership offer appears at the 3 s mark, or on return from the background, and two
 * back presses within the window finish the screen. setUp prepares the backend and pauses
 * ShadowChoreographer before any activity is built, so time moves only through TestSupport.later,
 * idle and frame. The user refresh test primes and then reads the SP fields that the home screen
 * updates from the backend's answers.
 */
package com.lf.yao

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.hjq.base.FragmentPagerAdapter
import com.lf.config.net.Constant
import com.lf.dai.DaiHuaFragment
import com.lf.yao.acitivty.HomeActivity
import com.lf.yao.acitivty.SplashActivity
import com.lf.yao.acitivty.frgment.AddVIpDialog
import com.lf.yao.acitivty.frgment.HomeSCBFragment
import com.lf.yao.acitivty.frgment.JbhFrgment
import com.lf.yao.acitivty.frgment.SCBHomeFragment
import com.lf.yao.acitivty.frgment.VipFragment
import com.lf.yao.acitivty.frgment.home.FragmentSCB
import com.lf.yao.acitivty.login.VipDetailActivity
import com.lf.yao.other.SP
import com.tencent.mmkv.MMKV
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import standin.BackendStandIn

/** The home screen's tabs, member offer, user refresh and double-back exit. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    @Before
    fun setUp() {
        TestSupport.backend()
        // Page animations would move the clock on by themselves; hold it so the 3 s and 1.5 s windows are timed here.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Launches the home screen the way the app does. HomeActivity.start queues an intent on the
     * application, and that intent is popped and handed to a real controller. One frame is then
     * idled so the navigation list is laid out before callers look up its view holders.
     */
    private fun home(): ActivityController<HomeActivity> {
        HomeActivity.start(RuntimeEnvironment.getApplication())
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also { frame() }
    }

    /** Idles one frame on, so views are laid out again (the Choreographer is held). */
    private fun frame() = TestSupport.later(20)

    /**
     * Returns the single AddVIpDialog attached to the activity, or null when there is none or more
     * than one; callers using !! expect exactly one.
     */
    private fun offer(home: HomeActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<AddVIpDialog>().singleOrNull()

    /**
     * Sends a whole key press, down then up. Idling afterwards runs whatever the press posted,
     * such as a toast or a finish, before the caller asserts.
     */
    private fun back(home: HomeActivity) {
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        TestSupport.idle()
    }

    @Test
    fun sixTabsSwitchPagesThenVipOfferAndBackTwiceLeaves() {
        // privacy_key is stored before SplashActivity is built, and the splash is then expected to
        // have queued the HomeActivity intent that the next line pops.
        MMKV.defaultMMKV().putBoolean("privacy_key", true)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.xiaoywlscb.app", SplashActivity::class.java.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        TestSupport.idle()
        val controller = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        val home = controller.get()
        // opened is the origin of the 3 s offer timer. It is read before frame(), so that frame's
        // 20 ms count toward the wait.
        val opened = TestSupport.now()
        frame()
        val pager = home.findViewById<ViewPager>(R.id.vp_home_pager)
        val nav = home.findViewById<RecyclerView>(R.id.rv_home_navigation)
        // The !! needs the row's view holder to exist, which is why a frame is idled after setup
        // and after each click.
        fun title(i: Int) = nav.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.tv_home_navigation_title)
        assertEquals(listOf("节日", "主题", "分类", "简笔画", "联系", "我的"), (0..5).map { title(it).text.toString() })
        val pages = listOf(HomeSCBFragment::class.java, FragmentSCB::class.java, SCBHomeFragment::class.java,
            JbhFrgment::class.java, DaiHuaFragment::class.java, VipFragment::class.java)
        // Tab 0 is selected on open, so the loop starts at 1. Each click is followed by a frame so
        // the pager settles and the clicked title is redrawn as selected.
        for (i in 1..5) {
            nav.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            frame()
            assertEquals(i, pager.currentItem)
            assertTrue(title(i).isSelected)
            // getItem(i) must yield the fragment actually shown at i: one of the expected class
            // that is resumed and has a view.
            val page = (pager.adapter as FragmentPagerAdapter<*>).getItem(i)
            assertEquals(pages[i], page.javaClass)
            assertTrue(page.isResumed && page.view != null)
        }
        // A later HomeActivity.start(context) comes to the running screen and selects the first tab.
        HomeActivity.start(splash)
        // newIntent delivers the intent to the existing controller rather than building a second
        // activity, so the same pager and navigation views are checked.
        controller.newIntent(shadowOf(splash).nextStartedActivity)
        frame()
        assertEquals(0, pager.currentItem)
        assertTrue(title(0).isSelected && !title(5).isSelected)
        assertTrue((pager.adapter as FragmentPagerAdapter<*>).getItem(0).isResumed)

        // A non-member is offered membership 3 s after the home screen opens.
        TestSupport.later(opened + 2999 - TestSupport.now())
        // At 2999 ms no offer exists. The frame() after it moves 20 ms on, past 3000, and the
        // dialog must then be attached and showing.
        assertNull(offer(home))
        frame()
        val dialog = offer(home)!!
        assertTrue(dialog.dialog!!.isShowing)
        // Laid out at the pop-up's own 300dp width, so its text stays on one line.
        assertEquals((300 * home.resources.displayMetrics.density).toInt(), dialog.binding.root.width)
        // Tapping the offer's tvVip opens VipDetailActivity and removes the offer.
        dialog.binding.tvVip.performClick()
        TestSupport.idle()
        assertEquals(VipDetailActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertNull(offer(home))

        // The first press only shows the toast and keeps the screen. The second, inside the
        // window, finishes it, and the 300 ms wait lets the splash beneath finish too.
        back(home)
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        back(home)
        TestSupport.later(300)
        assertTrue(home.isFinishing && splash.isFinishing)
    }

    @Test
    fun offerCloseJustClosesAndBackCountsTwiceOnlyWithinTheWindow() {
        val home = home().get()
        // home() already idled one 20 ms frame, so later(3000) plus another frame is past the 3 s
        // mark.
        TestSupport.later(3000)
        frame()
        offer(home)!!.binding.close.performClick()
        TestSupport.idle()
        assertNull(offer(home))
        assertNull(shadowOf(home).nextStartedActivity)

        // Presses 1500 ms apart each show a toast, giving 2, and neither finishes the screen. The
        // third press comes 300 ms after the second, inside the window, and finishes it.
        back(home)
        TestSupport.later(1500)
        back(home)
        assertEquals(2, ShadowToast.shownToastCount())
        TestSupport.later(300)
        assertFalse(home.isFinishing)
        back(home)
        TestSupport.later(300)
        assertTrue(home.isFinishing)
    }

    @Test
    fun anOfferDueWhileTheAppIsInTheBackgroundShowsOnReturn() {
        val controller = home()
        // The calls follow Android's order for going to the background. The 3 s pass while
        // stopped, and restart then resume must bring the offer that fell due meanwhile.
        controller.pause().saveInstanceState(Bundle()).stop()
        TestSupport.later(3000)
        controller.restart().resume()
        frame()
        assertTrue(offer(controller.get())!!.dialog!!.isShowing)
    }

    @Test
    fun userRefreshStoresIdAndMemberFlagAndA401ClearsTheToken() {
        // Signs in at BackendStandIn directly with a fixed code to get a real token and userId,
        // priming SP as if sign-in had run.
        val login = OkHttpClient().newCall(Request.Builder().url(BackendStandIn.URL + "api/reports/weixin/login")
            .post("""{"code":"test"}""".toRequestBody("application/json".toMediaType())).build()).execute()
        val user = JSONObject(login.body!!.string()).getJSONObject("data")
        val token = user.getString("token")
        SP.mToken = token
        home()
        // Opening home with a token makes it refresh the user and write the userId to SP; waitFor
        // polls until it appears.
        TestSupport.waitFor("user id") { SP.mUserId == user.getString("userId") }
        assertFalse(SP.mMember)

        // After the backend marks the token's user as a member, the next home() refresh sets
        // SP.mMember.
        BackendStandIn.makeMember(token)
        home()
        TestSupport.waitFor("member flag") { SP.mMember }

        // A member is not offered membership.
        SP.mToken = "expired"
        // An unknown token is answered with 401. That clears SP.mToken but keeps the member flag
        // and userId from before, and this member then sees no offer after 3 s.
        val memberHome = home().get()
        TestSupport.waitFor("token cleared") { SP.mToken == null }
        assertTrue(SP.mMember)
        assertEquals(user.getString("userId"), SP.mUserId)
        TestSupport.later(3000)
        frame()
        assertNull(offer(memberHome))

        // An HTTP error answer changes nothing.
        SP.mToken = token
        // Pointing Constant.XyUrl at a path with no handler makes the refresh fail at the HTTP
        // level; after settle the valid token is still stored.
        Constant.XyUrl = BackendStandIn.URL + "gone/"
        home()
        TestSupport.settle()
        assertEquals(token, SP.mToken)
    }
}
