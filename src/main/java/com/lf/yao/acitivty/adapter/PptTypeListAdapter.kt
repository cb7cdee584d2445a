/*
 * Adapter for PptTypeInfo.Data items inflated from status_item. onBindView stays abstract, so a
 * subclass supplies the binding for each row.
 */
package com.lf.yao.acitivty.adapter

import android.content.Context
import com.lf.yao.R
import com.lf.yao.other.info.PptTypeInfo

abstract class PptTypeListAdapter(private val context: Context) :
    BaseRecyclerAdapter<PptTypeInfo.Data>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.status_item
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
