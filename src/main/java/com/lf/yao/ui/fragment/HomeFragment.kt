package com.lf.yao.ui.fragment

/** The home tab (festival themes) under the name HomeActivity.start defaults to. */
typealias HomeFragment = com.lf.yao.acitivty.frgment.HomeSCBFragment
