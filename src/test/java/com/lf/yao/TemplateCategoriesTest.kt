/*
 * Adds a TemplateFragment over HomeActivity's content and checks its category list, photo grid and
 * search entry, then tests SearchActivity on its own. grid() reads titles from PptRightAdapter,
 * and highlighted() finds the selected category by its background colour. Search results come from
 * ScbSearchAdapter. The last test shows that a word is searched with 手抄报 appended only when it
 * does not already end with it, that results page by 20, and that an empty answer swaps the list
 * for the empty view.
 */
package com.lf.yao

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lf.yao.acitivty.HomeActivity
import com.lf.yao.acitivty.SearchActivity
import com.lf.yao.acitivty.adapter.PptRightAdapter
import com.lf.yao.acitivty.adapter.ScbSearchAdapter
import com.lf.yao.acitivty.frgment.TemplateFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** TemplateFragment (in no tab, so hosted in HomeActivity here) and its SearchActivity. */
@RunWith(RobolectricTestRunner::class)
class TemplateCategoriesTest {

    private lateinit var home: HomeActivity
    private lateinit var fragment: TemplateFragment
    private val left get() = fragment.requireView().findViewById<RecyclerView>(R.id.mRecyclerView_left)
    private val right get() = fragment.requireView().findViewById<RecyclerView>(R.id.mRecyclerView_right)

    /**
     * An empty list until the adapter is set, so the wait in host() can start at once.
     */
    private fun grid() = (right.adapter as? PptRightAdapter)?.datas?.map { it.title } ?: emptyList()

    /**
     * Each visible category's background is read as a ColorDrawable, and the one in text_color_9
     * is the selected one.
     */
    private fun highlighted() = (0 until left.childCount).map { left.getChildAt(it) }
        .filter { (it.background as ColorDrawable).color == ContextCompat.getColor(home, R.color.text_color_9) }
        .map { left.getChildAdapterPosition(it) }

    private fun host() {
        TestSupport.backend()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        fragment = TemplateFragment.newInstance()
        // commitNow attaches the fragment synchronously, so its view exists before the wait
        // starts.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        TestSupport.waitFor("the first category's photos") { grid().isNotEmpty() }
    }

    /**
     * Types the word and presses the search button, as a user would.
     */
    private fun SearchActivity.search(word: String) {
        findViewById<EditText>(R.id.et_sousuo).setText(word)
        findViewById<View>(R.id.tv_sousuo).performClick()
    }

    /**
     * Null until the adapter is set, which keeps "no adapter yet" apart from an empty result.
     */
    private fun SearchActivity.results() =
        (findViewById<RecyclerView>(R.id.mRecyclerView).adapter as? ScbSearchAdapter)?.datas?.map { it.title }

    @Test
    fun categoriesLoadTheirPhotosAndTheSearchBoxOpensAKeywordSearch() {
        host()
        // 9 categories, with the first selected and 20 photos in the grid.
        assertEquals(9, left.adapter!!.itemCount)
        assertEquals(listOf(0), highlighted())
        assertEquals(20, grid().size)
        assertEquals("通用手抄报模板 横版", grid()[0])

        // The search box opens SearchActivity, which the test builds from the captured intent.
        fragment.requireView().findViewById<View>(R.id.ll_sousuo).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        search.search("国庆节")
        TestSupport.waitFor("国庆节手抄报 results") { search.results() == listOf("国庆节手抄报 红旗") }
    }

    @Test
    fun aTappedCategoryIsHighlightedAloneAndLaterPagesAppend() {
        host()
        // Category 1 has one photo, and it replaces the grid.
        left.getChildAt(1).performClick()
        TestSupport.waitFor("动物 replacing the grid") { grid() == listOf("小猫简笔画") }
        assertEquals(listOf(1), highlighted())
        left.getChildAt(0).performClick()
        TestSupport.waitFor("手抄报 again") { grid().size == 20 }
        assertEquals(listOf(0), highlighted())

        val pull = fragment.requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        // Load more appends page 2's two items, giving 22. Refresh then puts back page 1's 20.
        assertTrue(pull.autoLoadMore())
        TestSupport.later(2000)
        TestSupport.waitFor("page 2 appended") { grid().size == 22 }
        assertEquals("通用手抄报 样式20", grid().last())
        assertTrue(pull.autoRefresh())
        // Idles the looper past the refresh's delayed work before waiting for the list.
        TestSupport.later(3000)
        TestSupport.waitFor("page 1 replacing the grid") { grid().size == 20 }
    }

    @Test
    fun searchAddsTheSuffixOnlyWhenMissingPagesBy20AndShowsTheEmptyView() {
        TestSupport.backend()
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val empty = search.findViewById<View>(R.id.ll_zwsj)
        val list = search.findViewById<View>(R.id.mRecyclerView)
        search.search("小猫") // 小猫简笔画 has no 手抄报, so 小猫手抄报 finds nothing
        // An empty answer shows ll_zwsj and hides the list.
        TestSupport.waitFor("the empty view") { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
        // A word that already ends in 手抄报 is searched unchanged. Its results bring the list back
        // and hide the empty view.
        search.search("国庆节手抄报")
        TestSupport.waitFor("国庆节手抄报 unchanged") { search.results() == listOf("国庆节手抄报 红旗") }
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(empty.visibility, list.visibility))

        // 通用 gets the suffix and pages by 20: page 1 has 20 results, and load more appends 2.
        search.search("通用")
        TestSupport.waitFor("page 1 of 通用手抄报") { search.results()?.size == 20 }
        assertTrue(search.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoLoadMore())
        TestSupport.later(2000)
        TestSupport.waitFor("page 2 appended") { search.results()?.size == 22 }
    }
}
