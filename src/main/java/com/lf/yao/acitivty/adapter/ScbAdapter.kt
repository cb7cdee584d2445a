/*
 * Adapter for PPtTemplateBean list entries inflated from item_ppt_right. onBindView stays
 * abstract, so a concrete subclass must fill each row.
 */
package com.lf.yao.acitivty.adapter

import android.content.Context
import com.lf.yao.R
import com.lf.yao.acitivty.bean.PPtTemplateBean

abstract class ScbAdapter(private val context: Context) :
    BaseRecyclerAdapter<PPtTemplateBean.DataBean.ListBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_right
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
