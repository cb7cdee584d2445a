/*
 * Decides what the app shows at launch, based on a stored privacy consent flag and the user's
 * membership. initView reads the MMKV "privacy_key" flag: without it PrivacyDialog asks for
 * consent, where agreeing stores the flag and continues and declining closes the screen.
 * intentToMainActivity then installs a Gson type-mismatch reporter. It sends VIP or member users
 * to HomeActivity after one second, and everyone else to a splash ad placed in mFrameLayout.
 * initActivity can finish a duplicate launcher copy of this screen before the base setup runs.
 */
package com.lf.yao.acitivty

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.gson.factory.GsonFactory
import com.hjq.widget.view.SlantedTextView
import com.lf.config.net.VipUtils
import com.lf.yao.R
import com.lf.yao.acitivty.view.DYLoadingView
import com.lf.yao.ad.ADUtils
import com.lf.yao.app.AppActivity
import com.lf.yao.other.AppConfig
import com.lf.yao.other.SP
import com.lf.yao.ui.dialog.PrivacyDialog
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import java.util.Locale

class SplashActivity : AppActivity() {

    /**
     * Shared default store; holds the consent flag read in initView and written in onAgreed.
     */
    val mmkv: MMKV = MMKV.defaultMMKV()
    private val lottieView by lazy { findViewById<LottieAnimationView>(R.id.lav_splash_lottie) }
    private val debugView by lazy { findViewById<SlantedTextView>(R.id.iv_splash_debug) }
    private val loadingView by lazy { findViewById<DYLoadingView>(R.id.loading_view) }
    /**
     * Lazy lookups resolve on first use, so they must not be read before the content view is set.
     * This one is the container the splash ad is drawn into.
     */
    private val mFrameLayout by lazy { findViewById<FrameLayout>(R.id.mFrameLayout) }



    override fun getLayoutId(): Int {
        return R.layout.splash_activity
    }

    /**
     * The default of false means a first run, or a run after declining, always shows the dialog.
     */
    override fun initView() {
        //如果没有隐私政策，先显示，再跳转
        if (!mmkv.getBoolean("privacy_key", false)) {
            showPrivacyDialog()
        } else {
            intentToMainActivity()
        }

    }

    private fun showPrivacyDialog() {
        PrivacyDialog(this, object : PrivacyDialog.PrivacyListener {
            override fun onCancel() {
                // Declining stores nothing, so the dialog appears again on the next launch.
                finish()
            }

            override fun onAgreed() {
                // The flag is written before navigating, so later launches go straight to
                // intentToMainActivity.
                mmkv.putBoolean("privacy_key", true)
                intentToMainActivity()
            }
        }).show()
    }

    private fun intentToMainActivity() {

        // Each Gson type mismatch is sent to Bugly as a caught exception naming the type token,
        // the field and the JSON token actually received.
        GsonFactory.setJsonCallback { typeToken: TypeToken<*>, fieldName: String?, jsonToken: JsonToken ->
            CrashReport.postCatchedException(
                IllegalArgumentException(
                    "类型解析异常：" + typeToken + "#" + fieldName + "，后台返回的类型为：" + jsonToken
                )
            )
        }
        //没有vip跳到广告页
        if (VipUtils.VIP || SP.mMember) {
            // Members wait 1000 ms, then open home and finish the splash so back does not return
            // to it.
            postDelayed(Runnable {
                HomeActivity.start(this)
                finish()
            }, 1000)
        } else {
            // The SDK is initialised with the application context before the splash ad is
            // requested. This branch does not open HomeActivity itself.
            ADUtils.getInstance().init(applicationContext)
            ADUtils.getInstance().initSplashAd(this, mFrameLayout)
        }
    }

    override fun initData() {
        if (debugView != null) {
            // For example, build type "debug" becomes "DEBUG". INVISIBLE still keeps the label's
            // space in the layout.
            debugView.text = AppConfig.getBuildType().uppercase(Locale.getDefault())
            if (AppConfig.isDebug()) {
                debugView.visibility = View.VISIBLE
            } else {
                debugView.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * Hides both the status and navigation bars on top of the base configuration.
     */
    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig() // 隐藏状态栏和导航栏
            .hideBar(BarHide.FLAG_HIDE_BAR)
    }


    /**
     * When the task already has activities and the launcher starts this screen again, it finishes
     * at once and skips super.initActivity, so the activity beneath it is shown.
     */
    override fun initActivity() {
        // 如果当前 Activity 不是任务的根 Activity
        if (!isTaskRoot) {
            // 获取 Activity 启动时的 Intent
            val intent = getIntent()
            // 如果 Intent 不为空且是从桌面启动的
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN == intent.getAction()
            ) {
                // 销毁 Activity
                finish()
                return
            }
        }

        super.initActivity()
    }

    /**
     * Without the super call, back never closes this screen. Within this class it closes only
     * through the finish calls.
     */
    override fun onBackPressed() {
        // back is ignored on the splash screen
    }

    override fun onDestroy() {
        super.onDestroy()


    }
}
