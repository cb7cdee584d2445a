/*
 * Exercises WeChat sign-in through LoginActivity and the VIP purchase on VipDetailActivity, with
 * the payment result switched by WXPay.answerPaidForTest. weChatAnswer builds the intent the
 * opensdk delivers back to the app and checks that it resolves to LoginActivity through the wxapi
 * entry; the login tests then feed it to a running LoginActivity with newIntent. signedIn and
 * vipPage open VipDetailActivity with or without a stored token and wait for its plans to load,
 * which every purchase test needs before pressing buttons. The @After method resets the payment
 * answer to unpaid so a paid test cannot carry over into the next.
 */
package com.lf.yao

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.lf.config.Configs
import com.lf.config.net.Constant
import com.lf.yao.acitivty.H5ActivityNative
import com.lf.yao.acitivty.login.LoginActivity
import com.lf.yao.acitivty.login.VipDetailActivity
import com.lf.yao.other.SP
import com.lf.yao.ui.dialog.PaymentDialog
import com.sun.net.httpserver.HttpServer
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.xgr.wechatpay.wxpay.WXPay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

/** WeChat sign-in and the VIP purchase. */
@RunWith(RobolectricTestRunner::class)
class LoginVipTest {

    /**
     * A getter, so each use reads the application of the test that is running rather than one
     * captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun unpaid() = WXPay.answerPaidForTest(false)

    /** WeChat's answer as the served opensdk delivers it: to this app's wxapi.WXEntryActivity. */
    private fun weChatAnswer(resp: SendAuth.Resp): Intent {
        // toBundle fills in the response fields, and wx_token_key is added beside them before the
        // bundle is sent.
        val bundle = Bundle().also { resp.toBundle(it) }
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        // send must succeed and start an activity in this package; that started intent is popped
        // from the application's queue.
        assertTrue(MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; this.bundle = bundle }))
        val answer = shadowOf(app).nextStartedActivity
        assertEquals("com.xiaoywlscb.app.wxapi.WXEntryActivity", answer.component!!.className)
        // The entry's targetActivity must be LoginActivity, which is why the answer can be handed
        // to a LoginActivity controller.
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(answer, 0)!!.activityInfo.targetActivity)
        return answer
    }

    @Test
    fun weChatSignInStoresTokenUserAndMemberFlag() {
        TestSupport.backend()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        // Under Robolectric the tap ends in exactly one toast, asserted by its text and count; the
        // reply is then delivered by hand.
        login.get().findViewById<View>(R.id.tv_login).performClick()
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToast.shownToastCount())
        // ERR_OK with a code makes LoginActivity exchange the code at the backend. Once it
        // finishes, the token and userId are stored and the new user is not a member.
        login.newIntent(weChatAnswer(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code" }))
        TestSupport.waitFor("sign-in") { login.get().isFinishing }
        assertTrue(SP.mToken!!.isNotEmpty())
        assertTrue(SP.mUserId!!.isNotEmpty())
        assertFalse(SP.mMember)
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun refusedSignInStoresNothing() {
        TestSupport.backend()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        // ERR_AUTH_DENIED carries no code, so the activity shows its failure toast, stores no
        // token and stays open.
        login.newIntent(weChatAnswer(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_AUTH_DENIED }))
        TestSupport.idle()
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast())
        assertNull(SP.mToken)
        assertFalse(login.get().isFinishing)
    }

    /** A user signed in at the backend stand-in, as LoginActivity leaves it. */
    private fun signedIn(): VipDetailActivity {
        TestSupport.backend()
        val body = "{\"code\":\"wx-code\"}".toRequestBody("application/json".toMediaType())
        // Posts to the same login path on Constant.XyUrl that sign-in uses, then stores the
        // answer's token and userId in SP.
        val answer = OkHttpClient().newCall(Request.Builder().url(Constant.XyUrl + "api/reports/weixin/login").post(body).build())
            .execute().body!!.string()
        val data = JSONObject(answer).getJSONObject("data")
        SP.mToken = data.getString("token")
        SP.mUserId = data.getString("userId")
        return vipPage()
    }

    private fun vipPage(): VipDetailActivity {
        val vip = Robolectric.buildActivity(VipDetailActivity::class.java).setup().get()
        // Waits until mTypeVipInfo is filled by the plan request, so later clicks act on a loaded
        // page.
        TestSupport.waitFor("plans") { vip.mTypeVipInfo != null }
        return vip
    }

    private fun VipDetailActivity.paymentDialog(): PaymentDialog? {
        // Idles first so that a dialog shown by a preceding click is attached to the fragment
        // manager.
        TestSupport.idle()
        return supportFragmentManager.fragments.filterIsInstance<PaymentDialog>().firstOrNull()
    }

    @Test
    fun unpaidPurchaseLeavesNonMember() {
        val vip = signedIn()
        // The backend serves two plans.
        assertEquals(2, vip.mTypeVipInfo!!.data.size)
        // With a token, rlAdd opens PaymentDialog and its tvPay starts paying, after which the
        // agreement checkbox tag must read checked. With the unpaid answer the failure toast
        // appears, the pay button comes back enabled and the user stays a non-member.
        vip.binding.rlAdd.performClick()
        vip.paymentDialog()!!.binding.tvPay.performClick()
        assertEquals("checked", vip.binding.vipTopHy.checkbox.tag)
        TestSupport.waitFor("pay answer") { ShadowToast.getTextOfLatestToast()?.startsWith("支付失败") == true }
        TestSupport.waitFor("pay button back") { vip.binding.rlAdd.isEnabled }
        assertFalse(SP.mMember)
        assertFalse(vip.isFinishing)
    }

    @Test
    fun paidPurchaseMakesMemberAndCloses() {
        val vip = signedIn()
        // With the paid answer and the agreement ticked first, rlAdd2 pays without any
        // PaymentDialog. The screen then finishes and the member flag is set.
        WXPay.answerPaidForTest(true)
        vip.binding.vipTopHy.checkbox.performClick()
        vip.binding.vipTopHy.rlAdd2.performClick()
        assertNull(vip.paymentDialog())
        TestSupport.waitFor("screen closed") { vip.isFinishing }
        assertTrue(SP.mMember)
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tokenAndAgreementGateThePayButton() {
        TestSupport.backend()
        val vip = vipPage()
        // Without a token, the pay button opens LoginActivity instead of the payment dialog.
        vip.binding.rlAdd.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(vip).nextStartedActivity.component!!.className)
        assertNull(vip.paymentDialog())
        vip.binding.vipTopHy.agree.performClick()
        assertAgreement(shadowOf(vip).nextStartedActivity)

        // Any non-null token is enough to open the dialog. Its agreement link opens the agreement
        // page, closes the dialog and leaves the checkbox tag at uncheck.
        SP.mToken = "t"
        vip.binding.rlAdd.performClick()
        vip.paymentDialog()!!.binding.agree.performClick()
        assertAgreement(shadowOf(vip).nextStartedActivity)
        assertNull(vip.paymentDialog())
        assertEquals("uncheck", vip.binding.vipTopHy.checkbox.tag)
    }

    /**
     * The agreement opens in H5ActivityNative with Configs.MembershipServiceAgreement as its url
     * extra.
     */
    private fun assertAgreement(page: Intent) {
        assertEquals(H5ActivityNative::class.java.name, page.component!!.className)
        assertEquals(Configs.MembershipServiceAgreement, page.getStringExtra("url"))
    }

    @Test
    fun planCardsHighlightOneAtATime() {
        TestSupport.backend()
        val top = vipPage().binding.vipTopHy
        val cards = listOf(top.llVip1, top.llVip2, top.llVip3)
        val marks = listOf(top.ivVipType1, top.ivVipType2, top.ivVipType3)
        val prices = listOf(top.tvPriceNumber1, top.tvPriceNumber2, top.tvPriceNumber3)
        val yellow = ContextCompat.getColor(app, R.color.color_yellow)
        // Clicks the cards from third to first, so the highlight moves every time. After each
        // click only the chosen card shows its type mark and has its price in yellow.
        for (chosen in 2 downTo 0) {
            cards[chosen].performClick()
            for (i in 0..2) {
                assertEquals(i == chosen, marks[i].visibility == View.VISIBLE)
                assertEquals(i == chosen, prices[i].currentTextColor == yellow)
            }
        }
    }

    @Test
    fun noPlansToastsNoMembership() {
        // Port 0 lets the system choose a free port, and every path answers 200 with an empty data
        // array.
        val empty = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0) // a backend with no plans configured
        empty.createContext("/") { ex -> ex.sendResponseHeaders(200, 0); ex.responseBody.use { it.write("{\"data\":[]}".toByteArray()) } }
        empty.start()
        try {
            Constant.XyUrl = "http://127.0.0.1:${empty.address.port}/"
            // The page's plan request finds no plans and shows the toast that the wait looks for.
            vipPage()
            TestSupport.waitFor("toast") { ShadowToast.getTextOfLatestToast() == "没有配置会员" }
        } finally {
            // Stopping in finally frees the port even when the wait fails.
            empty.stop(0)
        }
    }
}
