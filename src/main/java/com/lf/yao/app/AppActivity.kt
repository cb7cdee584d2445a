package com.lf.yao.app

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.Window
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.StringRes
import com.gyf.immersionbar.ImmersionBar
import com.hjq.base.BaseActivity

/**
 * Business base activity: status bar styling, member toasts, a loading dialog, and key presses
 * offered first to the resumed [AppFragment]s.
 */
abstract class AppActivity : BaseActivity() {

    /** Built on first use from [createStatusBarConfig]. */
    val statusBarConfig: ImmersionBar by lazy { createStatusBarConfig() }

    private var dialog: Dialog? = null
    /** showDialog calls not yet matched by hideDialog; the dialog closes when it drops to 0. */
    private var dialogCount = 0

    open fun isStatusBarDarkFont(): Boolean = true

    open fun createStatusBarConfig(): ImmersionBar =
        ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont())

    override fun initLayout() {
        super.initLayout()
        statusBarConfig.init()
    }

    fun toast(text: CharSequence?) {
        if (text != null) Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    fun toast(@StringRes id: Int) {
        toast(getString(id))
    }

    fun showDialog() {
        if (isFinishing || isDestroyed) return
        dialogCount++
        val shown = dialog ?: Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(context))
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }.also { dialog = it }
        if (!shown.isShowing) shown.show()
    }

    fun hideDialog() {
        if (dialogCount > 0) dialogCount--
        if (dialogCount == 0 && dialog?.isShowing == true) dialog?.dismiss()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is AppFragment<*> && fragment.isResumed &&
                    fragment.onKeyDown(event.keyCode, event)
                ) return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }
}
