package com.lf.yao.acitivty.frgment

/** The membership ("me") tab under the name HomeActivity adds. */
typealias MineFragment = VipFragment
