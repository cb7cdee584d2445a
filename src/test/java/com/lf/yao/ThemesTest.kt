/*
 * Drives the home screen under Robolectric and checks its two theme lists: the two-column festival
 * label grid and the four-column theme icon grid on the FragmentSCB tab. Each test calls
 * TestSupport.backend() first, then builds HomeActivity from the intent that HomeActivity.start
 * sends. Every tap is followed by next(), which pops the one intent that tap started. open()
 * builds the next screen from that same intent, so its extras arrive as the app sent them.
 * SP.mToken and SP.mMember decide where a label tap leads.
 */
package com.lf.yao

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.hjq.bar.TitleBar
import com.lf.yao.acitivty.HomeActivity
import com.lf.yao.acitivty.ScbDetailActivity
import com.lf.yao.acitivty.ScbListActivity
import com.lf.yao.acitivty.SearchSCBActivity
import com.lf.yao.acitivty.data.AphorismData
import com.lf.yao.acitivty.frgment.home.FragmentSCB
import com.lf.yao.acitivty.frgment.home.HomeListActivity
import com.lf.yao.acitivty.login.LoginActivity
import com.lf.yao.acitivty.login.VipDetailActivity
import com.lf.yao.app.AppApplication
import com.lf.yao.other.SP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Festival themes (tab 1) and theme icons (tab 2), from HomeActivity as the splash starts it. */
@RunWith(RobolectricTestRunner::class)
class ThemesTest {
    private val app get() = ApplicationProvider.getApplicationContext<AppApplication>()
    /**
     * Each expected image URL is this prefix plus a file name, and the detail intents below must
     * carry exactly those URLs.
     */
    private val files = "http://127.0.0.1:18080/files/"

    private fun home(): HomeActivity {
        HomeActivity.start(app)
        return Robolectric.buildActivity(HomeActivity::class.java, next()).setup().get().also { TestSupport.idle() }
    }

    /**
     * Robolectric removes the returned intent from its queue, so each call reads the next unread
     * start; when none is left, the declared non-null Intent type makes the null fail right here.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity

    private fun <A : android.app.Activity> open(cls: Class<A>): A {
        val intent = next()
        // Fails unless the popped intent names cls; an intent with no component fails at the !!.
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { TestSupport.idle() }
    }

    /**
     * The holder is null for a row that is not laid out, so the !! fails for it; the click runs
     * the row's own listener.
     */
    private fun tap(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    private fun spans(list: RecyclerView) = (list.layoutManager as GridLayoutManager).spanCount

    private fun images(intent: Intent) = intent.getSerializableExtra("imageList") as List<*>

    @Test
    fun festivalLabelOpensItsListAndEntryOpensItsImages() {
        TestSupport.backend()
        val home = home()
        val labels = home.findViewById<RecyclerView>(R.id.rv_status_list_scb)
        assertEquals(24, labels.adapter!!.itemCount)
        assertEquals(2, spans(labels))
        val saying = home.findViewById<TextView>(R.id.tv_text)
        assertTrue(saying.text.toString() in AphorismData().list)
        // Cleared so that the check after the splash animation passes only if a saying is written
        // again.
        saying.text = ""
        home.findViewById<View>(R.id.lav_splash_lottie).performClick()
        TestSupport.later(2000)
        assertTrue("a saying after the animation ends", saying.text.toString() in AphorismData().list)

        SP.mToken = "token"
        SP.mMember = true
        // With both set, label 0 goes straight to its list instead of login or the membership
        // page.
        tap(labels, 0)
        val list = open(ScbListActivity::class.java)
        assertEquals("春节手抄报", list.findViewById<TitleBar>(R.id.mTitleBar).title)
        val entries = list.findViewById<RecyclerView>(R.id.mWrapRecyclerView)
        assertEquals(2, entries.adapter!!.itemCount)
        tap(entries, 1)
        val detail = next()
        assertEquals(ScbDetailActivity::class.java.name, detail.component!!.className)
        // Entry 1 sends four URLs, with scb1.png twice, and imageIndex 2; the -1 default makes a
        // missing extra fail.
        assertEquals(listOf("scb1.png", "scb2.png", "scb3.png", "scb1.png").map { files + it }, images(detail))
        assertEquals(2, detail.getIntExtra("imageIndex", -1))
    }

    @Test
    fun labelTapNeedsTokenThenMembership() {
        TestSupport.backend()
        val labels = home().findViewById<RecyclerView>(R.id.rv_status_list_scb)
        // The same label is tapped three times and each start is popped in turn: first login with
        // no token, then membership with a token but no membership.
        tap(labels, 3)
        assertEquals(LoginActivity::class.java.name, next().component!!.className)
        SP.mToken = "token"
        tap(labels, 3)
        assertEquals(VipDetailActivity::class.java.name, next().component!!.className)
        SP.mMember = true
        tap(labels, 3)
        assertEquals("感恩节", next().getStringExtra(ScbListActivity.INTENT_KEY))
    }

    @Test
    fun bothThemeTabsComeBackWholeAfterTheLastTabAndACardWithNoStoreDoesNothing() {
        TestSupport.backend()
        val home = home()
        val nav = home.findViewById<RecyclerView>(R.id.rv_home_navigation)
        // One tab at a time: the pager keeps the pages next to the shown one and lets the others' views go.
        listOf(1, 2, 3, 2, 1).forEach { tap(nav, it); TestSupport.idle() }
        // single() fails unless exactly one FragmentSCB exists, and requireView throws if its view
        // is gone, so this proves the tab was rebuilt.
        val tab = home.supportFragmentManager.fragments.filterIsInstance<FragmentSCB>().single().requireView()
        assertEquals(16, tab.findViewById<RecyclerView>(R.id.mRecyclerView_home).adapter!!.itemCount)
        assertEquals(24, home.findViewById<RecyclerView>(R.id.rv_status_list_scb).adapter!!.itemCount)
        // From here on, Robolectric throws ActivityNotFoundException for a start that no activity
        // can take, so the click below passes only if the card copes with a missing store.
        shadowOf(app).checkActivities(true)
        tab.findViewById<View>(R.id.cl_xnppt).performClick()
    }

    @Test
    fun themeIconOpensItsResourcesAndCardsOpenTheStore() {
        TestSupport.backend()
        val home = home()
        val tab = home.supportFragmentManager.fragments.filterIsInstance<FragmentSCB>().single().requireView()
        val icons = tab.findViewById<RecyclerView>(R.id.mRecyclerView_home)
        assertEquals(16, icons.adapter!!.itemCount)
        assertEquals(4, spans(icons))
        tap(icons, 7)
        val list = open(HomeListActivity::class.java)
        assertEquals("春节", list.findViewById<TitleBar>(R.id.mTitleBar).title)
        val resources = list.findViewById<RecyclerView>(R.id.mWrapRecyclerView)
        assertEquals(2, spans(resources))
        tap(resources, 0)
        val detail = next()
        assertEquals(ScbDetailActivity::class.java.name, detail.component!!.className)
        // Resource 0 sends three URLs with no repeat, and no imageIndex is checked here.
        assertEquals(listOf("scb1.png", "scb2.png", "scb3.png").map { files + it }, images(detail))

        // checkActivities is off in this test, so these store intents are recorded without any app
        // needed to take them.
        tab.findViewById<View>(R.id.cl_xnppt).performClick()
        assertEquals("market://details?id=com.diyippthw.app", next().dataString)
        tab.findViewById<View>(R.id.cl_fqtodo).performClick()
        assertEquals("market://details?id=todo.plan.tomatotime", next().dataString)
        tab.findViewById<View>(R.id.ll_sousuo).performClick()
        assertEquals(SearchSCBActivity::class.java.name, next().component!!.className)
    }
}
