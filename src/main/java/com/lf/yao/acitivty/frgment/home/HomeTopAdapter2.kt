/*
 * Binds NotesTypeListInfo items into icon-and-text cells. Each cell loads typeIcon with Glide,
 * falls back to the logo if loading fails, and shows typeName.
 */
package com.lf.yao.acitivty.frgment.home

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lf.yao.R
import com.lf.yao.acitivty.bean.NotesTypeListInfo
import com.lf.yao.app.AppAdapter

internal class HomeTopAdapter2(context: Context) : AppAdapter<NotesTypeListInfo?>(
    context
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_home_top_icon_text) {

        /**
         * Each lazy lookup runs once per holder and is reused on every later bind.
         */
        private val imageView: ImageView? by lazy { findViewById(R.id.iv_icon) }
        private val textView: TextView? by lazy { findViewById(R.id.tv_text) }

        override fun onBindView(position: Int) {
            val item = getItem(position)
            Glide.with(context).load(item?.typeIcon).error(R.mipmap.logo).into(imageView!!)
            if (textView != null) {
                // A null item throws here, because the !! is reached whenever the text view
                // exists.
                textView?.text = item!!.typeName
            }
        }
    }

}
