/*
 * Launches SplashActivity from a launcher intent and walks through the privacy consent dialog, the
 * splash ad decision and the hand-off to HomeActivity. Consent is read back from the privacy_key
 * flag in the default MMKV store, which lasts across launches within a test, so a launch after
 * agreeing skips the dialog. The splash ad slot on ADUtils is cleared first, so its value
 * afterwards shows whether an ad load was attempted. The second test pauses the choreographer and
 * moves the looper clock by hand to time the member's one-second wait. It then runs
 * Configs.getStartADdate against today's date.
 */
package com.lf.yao

import android.app.Dialog
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.lf.config.Configs
import com.lf.config.net.VipUtils
import com.lf.yao.acitivty.H5ActivityNative
import com.lf.yao.acitivty.HomeActivity
import com.lf.yao.acitivty.SplashActivity
import com.lf.yao.ad.ADUtils
import com.lf.yao.other.SP
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/** Start and consent, from the launcher intent on. */
@RunWith(RobolectricTestRunner::class)
class StartConsentTest {

    private fun launch(): SplashActivity {
        // The intent a launcher would send: MAIN with LAUNCHER, aimed at SplashActivity by class
        // name.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.xiaoywlscb.app", SplashActivity::class.java.name)
        return Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get().also { TestSupport.idle() }
    }

    private fun agreed() = MMKV.defaultMMKV().getBoolean("privacy_key", false)

    /**
     * Fails at once if the latest dialog is not on screen.
     */
    private fun shownDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    @Test
    fun consentThenNonMemberGoesThroughTheAdToHome() {
        TestSupport.backend()
        ADUtils.getInstance().splashAd = null
        val first = launch()
        val dialog = shownDialog()
        val content = dialog.findViewById<TextView>(R.id.tvPrivacyContent)
        val text = content.text as Spanned
        // Sorted by start offset, so the list follows the order of the links in the text and not
        // the order the spans are stored in.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        val urls = links.map { span ->
            span.onClick(content)
            val web = shadowOf(first).nextStartedActivity
            assertEquals(H5ActivityNative::class.java.name, web.component!!.className)
            val page = Robolectric.buildActivity(H5ActivityNative::class.java, web).setup().get()
            val loaded = shadowOf(page.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl
            text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString() + " " + loaded
        }
        // The first link loads a bundled asset page and the second a remote page.
        assertEquals(listOf("用户协议 file:///android_asset/user_agreement.html",
            "隐私政策 https://docs.example/doc/privacy-policy"), urls)

        // Declining finishes the splash, stores no consent and starts nothing.
        dialog.findViewById<TextView>(R.id.btnCancel).performClick()
        TestSupport.idle()
        assertTrue(first.isFinishing)
        assertFalse(agreed())
        assertNull(shadowOf(first).nextStartedActivity)

        val second = launch()
        // A new launch shows a new dialog, since nothing was stored.
        assertNotSame(dialog, shownDialog())
        shownDialog().findViewById<TextView>(R.id.btnAgreed).performClick()
        assertTrue(agreed())
        // Start-up cleared VIP (today is no start date), so a non-member gets the ad, which has no fill:
        // HomeActivity comes at once, not after the member's 1 s.
        assertFalse(VipUtils.VIP)
        TestSupport.idle()
        // Set afterwards, which shows a load was attempted for the non-member.
        assertNotNull(ADUtils.getInstance().splashAd)
        assertEquals(HomeActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)

        // Once consent is stored, a later launch shows no dialog and goes straight to
        // HomeActivity.
        val third = launch()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(HomeActivity::class.java.name, shadowOf(third).nextStartedActivity.component!!.className)
    }

    @Test
    fun memberOrStartDateSkipsTheAdAndWaitsOneSecond() {
        TestSupport.backend()
        MMKV.defaultMMKV().putBoolean("privacy_key", true)
        SP.mMember = true
        ADUtils.getInstance().splashAd = null
        // The splash animation would move the clock on by itself while it plays; hold it to time the 1 s.
        ShadowChoreographer.setPaused(true)
        val splash = launch()
        // 999 ms is not enough and one more is, so the hand-off is posted with a delay of exactly
        // 1000 ms.
        TestSupport.later(999)
        assertNull(shadowOf(splash).nextStartedActivity)
        TestSupport.later(1)
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        // Still null, so no ad load was attempted for a member.
        assertNull(ADUtils.getInstance().splashAd)

        // VIP is kept only on a start date; any other day clears it.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
        // Saved so that the finally block can put back the global date and clear VIP for later
        // tests.
        val kept = Configs.startAD_date2
        try {
            VipUtils.VIP = true
            // With today's date, getStartADdate keeps VIP. With the saved value, which this relies
            // on not being today, it clears VIP.
            Configs.startAD_date2 = today
            Configs.getStartADdate()
            assertTrue(VipUtils.VIP)
            Configs.startAD_date2 = kept
            Configs.getStartADdate()
            assertFalse(VipUtils.VIP)
        } finally {
            Configs.startAD_date2 = kept
            VipUtils.VIP = false
        }
    }
}
