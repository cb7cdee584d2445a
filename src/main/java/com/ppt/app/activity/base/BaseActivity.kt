package com.ppt.app.activity.base

/** The same binding activity base under the package ListScbActivity imports. */
typealias BaseActivity<VB> = com.lf.yao.acitivty.frgment.base.BaseActivity<VB>
