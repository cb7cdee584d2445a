/*
 * Builds an explicit intent to H5ActivityNative with the page address in the url extra and starts
 * it from the given activity.
 */
package com.lf.yao.widget

import android.app.Activity
import android.content.Intent
import com.lf.config.Configs
import com.lf.yao.acitivty.H5ActivityNative

/**
 * Shared screen openers.
 */
object ConstantMethod {

    /** Opens the membership agreement in the in-app web page. */
    fun agreementVip(activity: Activity) {
        activity.startActivity(
            Intent(activity, H5ActivityNative::class.java).putExtra("url", Configs.MembershipServiceAgreement)
        )
    }
}
