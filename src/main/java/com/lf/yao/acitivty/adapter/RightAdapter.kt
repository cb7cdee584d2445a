package com.lf.yao.acitivty.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.lf.yao.R
import com.lf.yao.app.AppAdapter

/**
 * Titles on item_ppt_right rows; JbhFrgment's first right-hand adapter until results arrive.
 */
class RightAdapter(context: Context) : AppAdapter<String>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_ppt_right) {

        private val titleView: TextView? by lazy { findViewById(R.id.tvTitle) }

        override fun onBindView(position: Int) {
            titleView?.text = getItem(position)
        }
    }
}
