package com.lf.yao.acitivty.adapter

import android.content.Context
import com.lf.yao.R
import com.lf.yao.acitivty.bean.SearchInfo

/**
 * Search result rows inflate item_ppt_right. Subclasses bind each ModelsBean.
 */
abstract class ScbSearchAdapter(context: Context) :
    BaseRecyclerAdapter<SearchInfo.DataBean.ModelsBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_right
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
