package com.lf.yao.acitivty.frgment.home

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lf.yao.R
import com.lf.yao.app.AppAdapter

/**
 * Theme icons with their titles on item_home_top_icon_text.
 */
class HomeTopAdapter(context: Context) : AppAdapter<HomeTopBean>(
    context
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_home_top_icon_text) {

        private val imageView: ImageView? by lazy { findViewById(R.id.iv_icon) }
        private val textView: TextView? by lazy { findViewById(R.id.tv_text) }

        override fun onBindView(position: Int) {
            val item = getItem(position)
            imageView?.setImageResource(item.icon)
            textView?.text = item.title
        }
    }

}
