package com.lf.yao.acitivty.frgment.home

/** The VIP upsell dialog under the name ScbDetailActivity shows. */
typealias OpenVIpDialog = com.lf.yao.acitivty.frgment.AddVIpDialog
