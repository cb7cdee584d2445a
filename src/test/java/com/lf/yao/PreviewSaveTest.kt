/*
 * Drives ScbDetailActivity under Robolectric against the local backend, whose files come from
 * stubs/server/files. detail() starts the screen through the activity's own start() helper. Each
 * test then clicks the download, pick or wallpaper buttons and checks toasts, files under
 * DCIM/Camera, broadcasts and started intents. Downloads finish on worker threads, so checks wait
 * through TestSupport.waitFor for a toast or a dialog change before reading files. SP flags set
 * the login and member state. The download_count preferences hold the per-day counter that
 * non-members run into. Storage permission is either granted up front or answered through
 * onRequestPermissionsResult.
 */
package com.lf.yao

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.lf.yao.acitivty.ScbDetailActivity
import com.lf.yao.acitivty.frgment.AddVIpDialog
import com.lf.yao.acitivty.login.VipDetailActivity
import com.lf.yao.app.AppApplication
import com.lf.yao.other.SP
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** ScbDetailActivity pages, saves to DCIM/Camera, picks and sets wallpaper; the daily quota for non-members. */
@RunWith(RobolectricTestRunner::class)
class PreviewSaveTest {
    /**
     * A getter rather than a stored value, so each access reads the application of the test that
     * is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<AppApplication>()
    /**
     * The pair the activity is expected to request, in this order. The first test compares the
     * requested list against it and then grants both.
     */
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Resolved on each access because the external storage root belongs to the running test.
     * Downloads are expected to land here under their served file name.
     */
    private val camera get() = File(Environment.getExternalStorageDirectory(), "DCIM/Camera")
    /**
     * Reads the bytes the local server serves for a name, relative to the working directory, so
     * saved files can be compared byte for byte.
     */
    private fun served(name: String) = File("stubs/server/files", name).readBytes()

    /**
     * Builds the screen as the app would: start() starts an intent on the application, the test
     * takes it from the shadow's queue and hands it to buildActivity, and the looper is then idled
     * so posted start-up work runs before any check.
     */
    private fun detail(vararg names: String): ScbDetailActivity {
        // The device's DCIM folder; the activity makes Camera inside it.
        File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs()
        // Each name becomes a URL on the local server's files path, and their order sets the pages
        // and the indicator's total.
        ScbDetailActivity.start(app, names.map { "http://127.0.0.1:18080/files/$it" })
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(ScbDetailActivity::class.java, intent).setup().get().also { TestSupport.idle() }
    }

    private fun download(a: ScbDetailActivity) {
        // Clears the last toast first, so the wait can only end on a toast raised by this click.
        // Used where permission is already granted, so the click goes straight to the download.
        ShadowToast.reset()
        a.findViewById<View>(R.id.ll_xiazai).performClick()
        TestSupport.waitFor("download") { ShadowToast.getTextOfLatestToast() != null }
    }

    @Test
    fun memberSavesTheShownImageAfterPermission() {
        TestSupport.backend()
        SP.mToken = "token"
        SP.mMember = true
        val a = detail("scb1.png", "scb2.png", "scb3.png")
        val indicator = a.findViewById<TextView>(R.id.tv_image_preview_indicator)
        assertEquals("1/3", indicator.text.toString())
        val pager = a.findViewById<ViewPager2>(R.id.vp_image_preview_pager)
        // A drag of 60% of the width to the left passes the half-way point, so the pager settles
        // on the next page. later(1000) lets the settle finish before the indicator is read again.
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.width * 0.6f)
        pager.endFakeDrag()
        TestSupport.later(1000)
        assertEquals("2/3", indicator.text.toString())

        // Without granted permission the click only asks for storage. The test then grants it in
        // the shadow and feeds the result back with the same request code, and that is what starts
        // the download.
        a.findViewById<View>(R.id.ll_xiazai).performClick()
        TestSupport.idle()
        val asked = shadowOf(a).lastRequestedPermission
        assertEquals(storage.toList(), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*storage)
        a.onRequestPermissionsResult(asked.requestCode, storage, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        TestSupport.waitFor("download") { ShadowToast.getTextOfLatestToast() != null }

        // The toast carries the 1-based position of the shown page, so page index 1 reads as 2.
        assertEquals("第2张下载成功", ShadowToast.getTextOfLatestToast())
        val saved = File(camera, "scb2.png")
        assertArrayEquals(served("scb2.png"), saved.readBytes())
        // The same bytes are also expected as a copy at the storage root under wallpapaer.jpg.
        assertArrayEquals(served("scb2.png"), File(Environment.getExternalStorageDirectory(), "wallpapaer.jpg").readBytes())
        // single() fails if the scan is broadcast more than once or not at all, and its data must
        // be the saved file's URI.
        val scan = shadowOf(app).broadcastIntents.single { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }
        assertEquals(Uri.fromFile(saved), scan.data)
        // After saving, a pick intent has already been started, before the pick button is pressed.
        assertEquals(Intent.ACTION_PICK, shadowOf(app).nextStartedActivity.action)
        // A member's download leaves the daily counter untouched: the preferences file stays
        // empty.
        assertTrue(a.getSharedPreferences("download_count", 0).all.isEmpty())

        // The file button opens the image picker on external media. The wallpaper button wraps
        // ACTION_SET_WALLPAPER in a chooser, which is read back from EXTRA_INTENT.
        a.findViewById<View>(R.id.ll_wenjian).performClick()
        val pick = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, pick.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.data)
        a.findViewById<View>(R.id.ll_bizhi_setting).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SET_WALLPAPER, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

    @Test
    fun aListOfOver2000SendsTheChosenImageAloneAndSavesIt() {
        TestSupport.backend()
        SP.mMember = true
        shadowOf(app).grantPermissions(*storage)
        File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs()
        // 2001 URLs with the chosen one at index 5 and all others the same image, and the last
        // argument picks the start page. The toast then reads position 1 and the saved bytes are
        // those of scb2.png, so only the chosen URL reaches the screen.
        ScbDetailActivity.start(app, List(2001) { "http://127.0.0.1:18080/files/" + if (it == 5) "scb2.png" else "scb1.png" }, 5)
        val a = Robolectric.buildActivity(ScbDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        download(a)
        assertEquals("第1张下载成功", ShadowToast.getTextOfLatestToast())
        assertArrayEquals(served("scb2.png"), File(camera, "scb2.png").readBytes())
    }

    @Test
    fun nonMemberGetsTwoADayThenTheVipDialog() {
        TestSupport.backend()
        shadowOf(app).grantPermissions(*storage)
        val counts = app.getSharedPreferences("download_count", 0)
        // A count left under an old date does not count against today: the first download today
        // leaves today's entry at 1.
        counts.edit().putInt("2000-01-01", 2).commit()
        // The key format of the counter, one entry per local day.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val a = detail("scb3.png")
        // For a non-member, one view is added to the ad frame.
        assertEquals(1, a.findViewById<android.view.ViewGroup>(R.id.mFrameLayoutAD01).childCount)

        download(a)
        assertEquals(1, counts.getInt(today, 0))
        download(a)
        assertEquals("第1张下载成功", ShadowToast.getTextOfLatestToast())
        assertEquals(2, counts.getInt(today, 0))
        assertTrue(File(camera, "scb3.png").exists())
        // Empties the queue left by the downloads, so the next started activity that is read is
        // the one the VIP dialog starts.
        shadowOf(app).clearNextStartedActivities()

        ShadowToast.reset()
        // A third click with the quota used: no toast within a second and the count stays at 2.
        // The VIP dialog is shown instead, and its button opens VipDetailActivity.
        a.findViewById<View>(R.id.ll_xiazai).performClick()
        TestSupport.later(1000)
        assertNull("no third download", ShadowToast.getTextOfLatestToast())
        assertEquals(2, counts.getInt(today, 0))
        val dialog = a.supportFragmentManager.fragments.filterIsInstance<AddVIpDialog>().single()
        dialog.requireView().findViewById<View>(R.id.tv_vip).performClick()
        assertEquals(VipDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun failedDownloadClosesTheLoadingDialogAndSavesNothing() {
        TestSupport.backend()
        SP.mMember = true
        shadowOf(app).grantPermissions(*storage)
        // missing.png is not among the served files, so the download fails. The loading dialog the
        // click shows must close with no toast, no file and no scan broadcast.
        val a = detail("missing.png")
        a.findViewById<View>(R.id.ll_xiazai).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        TestSupport.waitFor("the failure") { !dialog.isShowing }
        assertFalse(File(camera, "missing.png").exists())
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE })
    }
}
