package com.lf.yao.acitivty.adapter

import android.content.Context
import com.lf.yao.R
import com.lf.yao.acitivty.bean.LeftListBean

/**
 * Left category rows inflate item_ppt_left (tvTitle). Subclasses bind each LeftListBean.
 */
abstract class PptLeftAdapter(context: Context) : BaseRecyclerAdapter<LeftListBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_left
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
