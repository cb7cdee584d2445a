/*
 * Holds app-wide constants, such as the app id, package names and document links, plus a few
 * mutable start-up flags. getStartADdate formats today's date as yyyy-MM-dd and clears
 * VipUtils.VIP unless today equals one of the two stored dates.
 */
package com.lf.config

import com.lf.config.net.VipUtils
import java.text.SimpleDateFormat
import java.util.Date

object Configs {
     const val WX_ID = "YOUR_WX_APP_ID"
    const val isDebug = false

   const val baiDuPackage = "com.baidu.netdisk"
    const val AGREEMENT = "file:///android_asset/user_agreement.html"
    const val PRIVACY = "https://docs.example/doc/privacy"
    const val MembershipServiceAgreement = "https://docs.example/doc/membership-agreement"

    const val noPackage="https://store.example/app"

    const val URL_PPT1 = "https://docs.example/doc/ppt1"
    const val URL_PPT2 = "http://pages.example/s/ppt2#block"

    const val versionName = "手抄报模板"
    var appPackage = "com.huawei.appmarket"

    var startAD_date: String? ="2023-09-26"
    var startAD_date2: String? ="2023-09-27"
    var isStartAD = false
    const val isStartMb =false

    fun getStartADdate() {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date =  simpleDateFormat.format(Date(System.currentTimeMillis()))

        // Uses the device clock and default time zone. A null stored date never equals today, so
        // nulling both always clears VIP; this method only ever sets VIP to false.
        if (!date.equals(startAD_date)&&!date.equals(startAD_date2))
        {
            VipUtils.VIP=false
        }
    }
}
