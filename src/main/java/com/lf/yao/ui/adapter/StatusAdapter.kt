/*
 * Each holder finds its text view lazily and sets the item string on every bind.
 */
package com.lf.yao.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.lf.yao.R
import com.lf.yao.app.AppAdapter

/**
 * One label per row on status_item.
 */
class StatusAdapter(context: Context) : AppAdapter<String>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.status_item) {

        /**
         * Nullable, so a layout without tv_status_text binds nothing instead of throwing.
         */
        private val textView: TextView? by lazy { findViewById(R.id.tv_status_text) }

        override fun onBindView(position: Int) {
            textView?.text = getItem(position)
        }
    }
}
