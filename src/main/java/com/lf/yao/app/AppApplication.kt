package com.lf.yao.app

import android.app.Application
import com.lf.config.Configs
import com.lf.yao.acitivty.view.SoundEffectManager
import com.lf.yao.manager.ActivityManager
import com.lf.yao.other.AppConfig
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import timber.log.Timber

/**
 * Start-up work every screen relies on: the key-value store, activity tracking, sounds, logging,
 * the refresh header and footer, and the VIP date check.
 */
class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        MMKV.initialize(this)
        ActivityManager.getInstance().init(this)
        SoundEffectManager.init(this)
        // The refresh layouts declare no header or footer; without a footer, load-more never starts.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        if (AppConfig.isDebug()) {
            Timber.plant(Timber.DebugTree())
        }
        // Clears VipUtils.VIP on every day but the two start dates.
        Configs.getStartADdate()
    }

    companion object {
        /** The running application, for code without a Context of its own. */
        lateinit var app: AppApplication
            private set
    }
}
