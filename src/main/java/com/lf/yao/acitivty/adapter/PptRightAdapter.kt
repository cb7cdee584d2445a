package com.lf.yao.acitivty.adapter

import android.content.Context
import com.lf.yao.R
import com.lf.yao.acitivty.bean.SCBinfo

/**
 * Category photo rows inflate item_ppt_right. Subclasses bind each SCBinfo.DataBean.
 */
abstract class PptRightAdapter(context: Context) : BaseRecyclerAdapter<SCBinfo.DataBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_right
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
