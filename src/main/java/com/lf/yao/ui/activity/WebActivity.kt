package com.lf.yao.ui.activity

/** The web page screen (reads the "url" extra) under the name PrivacyDialog starts. */
typealias WebActivity = com.lf.yao.acitivty.H5ActivityNative
