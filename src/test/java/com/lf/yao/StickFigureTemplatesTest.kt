/*
 * Opens HomeActivity, reaches JbhFrgment through the bottom navigation and checks its two lists:
 * categories on the left and a result grid on the right, filled by ScbSearchAdapter from the local
 * backend. results() and highlighted() read state back from the adapter's data and from the text
 * colour of the visible category views. A result click depends on SP state in a fixed order: no
 * token opens login, a token without membership opens the VIP page, and a member opens
 * JbhDetailActivity. The detail tests check its step views and its video visibility. They also
 * check that a failed load stops retrying and that a destroyed detail adds nothing when its answer
 * arrives.
 */
package com.lf.yao

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import org.robolectric.RuntimeEnvironment
import com.hjq.bar.TitleBar
import com.lf.yao.acitivty.HomeActivity
import com.lf.yao.acitivty.JbhDetailActivity
import com.lf.yao.acitivty.ScbDetailActivity
import com.lf.yao.acitivty.adapter.ScbSearchAdapter
import com.lf.yao.acitivty.frgment.JbhFrgment
import com.lf.yao.acitivty.login.LoginActivity
import com.lf.yao.acitivty.login.VipDetailActivity
import com.lf.yao.other.SP
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn

/** Tab 4 (JbhFrgment) searches the drawing API per category; JbhDetailActivity shows a result. */
@RunWith(RobolectricTestRunner::class)
class StickFigureTemplatesTest {

    private lateinit var home: HomeActivity
    private lateinit var tab: JbhFrgment
    /**
     * Getters, because the fragment's views can be replaced when the pager lets go of them, and a
     * cached view would go stale.
     */
    private val left get() = tab.requireView().findViewById<RecyclerView>(R.id.mRecyclerView_left)
    private val right get() = tab.requireView().findViewById<RecyclerView>(R.id.mRecyclerView_right)

    /**
     * An empty list until the adapter is set, so waits can start before the first answer arrives.
     */
    private fun results() = (right.adapter as? ScbSearchAdapter)?.datas?.map { it.title } ?: emptyList()

    /**
     * Only views on screen are checked. Orange text marks the selected category, and each match is
     * mapped back to its adapter position.
     */
    private fun highlighted() = (0 until left.childCount).map { left.getChildAt(it) as TextView }
        .filter { it.currentTextColor == ContextCompat.getColor(home, R.color.orange) }
        .map { left.getChildAdapterPosition(it) }

    /** Taps the navigation items one at a time, as the pager lets go of the views of pages away from the shown one. */
    private fun tabs(vararg positions: Int) = positions.forEach {
        // !! fails if the item is not laid out. Idling after each tap lets the page switch finish
        // before the next tap.
        home.findViewById<RecyclerView>(R.id.rv_home_navigation).findViewHolderForAdapterPosition(it)!!.itemView.performClick()
        TestSupport.idle()
    }

    /** Goes to the fourth navigation item and waits for the first category's results. */
    private fun openTab() {
        TestSupport.backend()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Moves through items 1 and 2 before 3, one step at a time, instead of jumping straight to
        // 3.
        tabs(1, 2, 3)
        // single() fails if the fragment is missing or was added twice.
        tab = home.supportFragmentManager.fragments.filterIsInstance<JbhFrgment>().single()
        TestSupport.waitFor("the first category's results") { results().isNotEmpty() }
    }

    private fun opened(from: android.app.Activity) = shadowOf(from).nextStartedActivity

    @Test
    fun tab4ListsCategoriesAndResultsAndOpensTheDetailForMembers() {
        openTab()
        // 26 categories, with the first selected and the first page holding 20 results in two
        // staggered columns.
        assertEquals(26, left.adapter!!.itemCount)
        assertEquals("通用\n手抄报", (left.getChildAt(0) as TextView).text.toString())
        assertEquals(listOf(0), highlighted())
        assertEquals(20, results().size)
        assertEquals("通用手抄报模板 横版", results()[0])
        assertEquals(2, (right.layoutManager as StaggeredGridLayoutManager).spanCount)

        val first = right.findViewHolderForAdapterPosition(0)!!.itemView
        // The same item is clicked three times, with SP changed between clicks. Each click starts
        // exactly one activity.
        first.performClick()
        assertEquals(LoginActivity::class.java.name, opened(home).component!!.className)
        SP.mToken = "token"
        first.performClick()
        assertEquals(VipDetailActivity::class.java.name, opened(home).component!!.className)
        SP.mMember = true
        first.performClick()
        val intent = opened(home)
        assertEquals(JbhDetailActivity::class.java.name, intent.component!!.className)

        val detail = Robolectric.buildActivity(JbhDetailActivity::class.java, intent).setup().get()
        val content = detail.findViewById<LinearLayout>(R.id.ll_add)
        // The steps are added as child views only after the answer arrives.
        TestSupport.waitFor("the detail") { content.childCount > 0 }
        val bar = detail.findViewById<TitleBar>(R.id.mTitleBar)
        assertEquals("通用手抄报模板 横版", bar.title.toString())
        // Text steps alternate with image views, which read as null, so child 2 is the first
        // image.
        assertEquals(listOf("通用手抄报模板 横版，按步骤完成。", "画出边框和标题", null, "添加插图并涂色", null),
            (0 until content.childCount).map { (content.getChildAt(it) as? TextView)?.text?.toString() })
        assertEquals(View.GONE, detail.findViewById<View>(R.id.mJzVideoPlayer).visibility)
        content.getChildAt(2).performClick()
        val step = opened(detail)
        assertEquals(ScbDetailActivity::class.java.name, step.component!!.className)
        // The image opens ScbDetailActivity with a one-item list, and that URL is on the backend's
        // files path.
        assertEquals(listOf(BackendStandIn.URL + "files/scb1.png"), step.getStringArrayListExtra("imageList"))
        // The title bar's left view closes the detail.
        bar.leftView.performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun aTappedCategoryIsHighlightedAloneAndRefreshAndMoreRepeatItsWord() {
        openTab()
        left.getChildAt(1).performClick()
        // Category 1's search has a single result, which replaces the first page rather than being
        // appended to it.
        TestSupport.waitFor("国庆节 results replacing the first page") { results() == listOf("国庆节手抄报 红旗") }
        assertEquals(listOf(1), highlighted())
        left.getChildAt(0).performClick()
        TestSupport.waitFor("通用 results again") { results().size == 20 }
        assertEquals(listOf(0), highlighted())

        val pull = tab.requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout2)
        // autoLoadMore returns true when it starts. later(2000) runs the delayed finish, and page
        // 2's two results then take the list from 20 to 22.
        assertTrue(pull.autoLoadMore())
        TestSupport.later(2000)
        TestSupport.waitFor("page 2 appended") { results().size == 22 }
        assertEquals("通用手抄报 样式20", results().last())
        // Refresh reloads page 1 of the same category, replacing the list instead of appending to
        // it.
        assertTrue(pull.autoRefresh())
        TestSupport.later(2000)
        TestSupport.waitFor("page 1 replacing the list") { results().size == 20 }
        assertEquals("通用手抄报模板 横版", results()[0])
    }

    @Test
    fun tab4ComesBackWholeAfterVisitingTheFirstTab() {
        openTab()
        // Goes back to item 1, so the pager lets go of this tab's views, then returns. The tab
        // must rebuild its categories and load its results again.
        tabs(2, 1, 2, 3)
        TestSupport.waitFor("the first category's results again") { results().size == 20 }
        assertEquals(26, left.adapter!!.itemCount)
    }

    @Test
    fun aDetailThatCannotLoadStopsRetryingAndAClosedOneIsLeftAlone() {
        TestSupport.backend()
        // With no id extra the backend answers 404.
        val intent = Intent(RuntimeEnvironment.getApplication(), JbhDetailActivity::class.java) // no id: 404
        Robolectric.buildActivity(JbhDetailActivity::class.java, intent).setup()
        // Sleeps a real second between checks so retries started on worker threads can post back.
        // The wait ends once the main looper has nothing queued.
        TestSupport.waitFor("the retries to end") { Thread.sleep(1000); shadowOf(Looper.getMainLooper()).isIdle }
        // Closed before its answer is handled (nothing idles the main looper in between).
        val closed = Robolectric.buildActivity(JbhDetailActivity::class.java, Intent(intent).putExtra("id", "3")).create().destroy()
        // settle() lets the answer arrive. The destroyed activity must not have added any step
        // views.
        TestSupport.settle()
        assertEquals(0, closed.get().findViewById<LinearLayout>(R.id.ll_add).childCount)
    }

    @Test
    fun theDetailShowsTheVideoOnlyWhenGivenAndBackClosesIt() {
        TestSupport.backend()
        // The detail with id 3 has a video, so the player is visible.
        val intent = Intent(RuntimeEnvironment.getApplication(), JbhDetailActivity::class.java).putExtra("id", "3")
        val detail = Robolectric.buildActivity(JbhDetailActivity::class.java, intent).setup().get()
        TestSupport.waitFor("the detail") { detail.findViewById<TitleBar>(R.id.mTitleBar).title == "国庆节手抄报 红旗" }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.mJzVideoPlayer).visibility)
        // A full down and up pair of back key events finishes the activity.
        detail.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        detail.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(detail.isFinishing)
    }
}
