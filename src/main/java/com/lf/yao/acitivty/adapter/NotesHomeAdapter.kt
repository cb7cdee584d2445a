/*
 * Adapter for NotesDataListInfo items inflated from item_notes_home. onBindView is declared
 * abstract again, so each subclass must bind the rows itself.
 */
package com.lf.yao.acitivty.adapter

import android.content.Context
import com.lf.yao.R
import com.lf.yao.acitivty.bean.NotesDataListInfo

abstract class NotesHomeAdapter(private val context: Context) :
    BaseRecyclerAdapter<NotesDataListInfo>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_notes_home
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)
}
