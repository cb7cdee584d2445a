/*
 * Robolectric tests that run the real screens. tab starts HomeActivity, taps a bottom navigation
 * row and returns the single fragment of the requested type; web starts H5ActivityNative with a
 * url extra. TestSupport.backend runs before each screen starts. The assertions read the
 * clipboard, toasts, started intents and the WebView shadow's recorded loads and history.
 */
package com.lf.yao

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lf.config.Configs
import com.lf.dai.DaiHuaFragment
import com.lf.yao.acitivty.H5ActivityNative
import com.lf.yao.acitivty.HomeActivity
import com.lf.yao.acitivty.frgment.MineFragment
import com.lf.yao.acitivty.login.LoginActivity
import com.lf.yao.acitivty.login.VipDetailActivity
import com.lf.yao.acitivty.web.WebShareDialog
import com.lf.yao.other.SP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The contact tab, the me tab and the web page. */
@RunWith(RobolectricTestRunner::class)
class ContactMeWebTest {

    /** Opens HomeActivity as the launcher path does and taps the bottom tab at [position]. */
    private inline fun <reified F : Fragment> tab(position: Int): Pair<HomeActivity, F> {
        TestSupport.backend()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        TestSupport.idle()
        // Clicks the row's itemView, so the adapter's item click path runs.
        // findViewHolderForAdapterPosition returns null when the row is not laid out, and the !!
        // turns that into a failure.
        home.findViewById<RecyclerView>(R.id.rv_home_navigation)
            .findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        TestSupport.idle()
        // single() fails the test if the tap left zero fragments of type F, or more than one.
        return home to home.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    private fun web(url: String) =
        Robolectric.buildActivity(H5ActivityNative::class.java, Intent().putExtra("url", url)).setup().get()

    @Test
    fun contactTabCopiesWeChatIdAndQq() {
        // Index 4 of the bottom bar hosts DaiHuaFragment.
        val (home, tab) = tab<DaiHuaFragment>(4)
        val clipboard = home.getSystemService(ClipboardManager::class.java)
        tab.binding.tvWxLx.performClick()
        // Each tap replaces the primary clip, so item 0 is the latest copy; the toast repeats the
        // copied text after a fixed prefix.
        assertEquals("demo_contact_01", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功:demo_contact_01", ShadowToast.getTextOfLatestToast())
        tab.binding.tvQqLx.performClick()
        assertEquals("10000001", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功:10000001", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun meTabShowsImagesAndSendsNewUserToLogin() {
        val (home, tab) = tab<MineFragment>(5)
        // The images arrive asynchronously, so the test waits until all four views hold a
        // drawable.
        TestSupport.waitFor("images") { listOf(tab.binding.ivScb01, tab.binding.ivScb02, tab.binding.ivScb03, tab.binding.ivScb04).all { it.drawable != null } }
        // No token has been stored at this point, so the button leads to LoginActivity.
        tab.binding.tvVip.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun meTabButtonGoesByMembership() {
        val (home, tab) = tab<MineFragment>(5)
        // With a token but mMember still false the button opens VipDetailActivity. Setting mMember
        // to true then makes it open the web page with the document address.
        SP.mToken = "t"
        tab.binding.tvVip.performClick()
        assertEquals(VipDetailActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        SP.mMember = true
        tab.binding.tvVip.performClick()
        val doc = shadowOf(home).nextStartedActivity
        assertEquals(H5ActivityNative::class.java.name, doc.component!!.className)
        assertEquals("https://docs.qq.com/doc/DSkdad0dSZWJ5Yldn", doc.getStringExtra("url"))
    }

    @Test
    fun webPageLoadsSharesOffersNetdiskDialogAndGoesBackThroughHistory() {
        TestSupport.backend()
        val url = "http://127.0.0.1:18080/files/note.jpg"
        val page = web(url)
        TestSupport.idle()
        val web = page.binding.mWebView
        val shadow = shadowOf(web)
        assertEquals(url, shadow.lastLoadedUrl)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.settings.mixedContentMode)
        assertEquals(View.VISIBLE, page.binding.mWebProgress.visibility)
        // Robolectric's WebView loads nothing, so the test calls the clients itself. After
        // progress 100 and onPageFinished the bar must be gone.
        shadow.webChromeClient.onProgressChanged(web, 100)
        shadow.webViewClient.onPageFinished(web, url)
        assertEquals(View.GONE, page.binding.mWebProgress.visibility)

        page.binding.tvShare.performClick()
        assertShares(url, shadowOf(page).nextStartedActivity)

        // Configs.baiDuPackage is not installed here, so tvBaidu is visible and a WebShareDialog
        // is already present once the page has loaded.
        assertEquals(View.VISIBLE, page.binding.tvBaidu.visibility)
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<WebShareDialog>().single()
        // The dialog's own share button sends the same chooser and dismisses the dialog.
        dialog.requireView().findViewById<View>(R.id.tv_share).performClick()
        TestSupport.idle()
        assertShares(url, shadowOf(page).nextStartedActivity)
        assertTrue(page.supportFragmentManager.fragments.none { it is WebShareDialog })

        val next = "http://127.0.0.1:18080/files/scb1.png"
        // A link inside the page loads in the same WebView.
        shadow.webViewClient.shouldOverrideUrlLoading(web, next)
        assertEquals(next, shadow.lastLoadedUrl)
        listOf(url, next, url).forEach(shadow::pushEntryToHistory) // the engine's history: three pages
        // Each press sends a down and an up event, as the hardware key does.
        val back = { listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { page.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
        // With three history entries the first two presses call goBack and keep the page open. The
        // third press finds no page behind and finishes the activity.
        back()
        assertEquals(1, shadow.goBackInvocations)
        back()
        assertEquals(2, shadow.goBackInvocations)
        assertFalse(page.isFinishing)
        back()
        assertTrue(page.isFinishing)
    }

    private fun assertShares(url: String, chooser: Intent) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // This typed getParcelableExtra overload needs API 33 or later on the test SDK.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun netdiskInstalledHidesBannerAndDialog() {
        TestSupport.backend()
        // Registering Configs.baiDuPackage with the shadow package manager makes that app count as
        // installed, so the banner is hidden and a click on it shows no dialog.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = Configs.baiDuPackage })
        val page = web(Configs.MembershipServiceAgreement)
        TestSupport.idle()
        assertEquals(View.GONE, page.binding.tvBaidu.visibility)
        page.binding.tvBaidu.performClick()
        TestSupport.idle()
        assertTrue(page.supportFragmentManager.fragments.none { it is WebShareDialog })
    }
}
