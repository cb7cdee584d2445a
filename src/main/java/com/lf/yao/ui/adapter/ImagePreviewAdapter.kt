/*
 * Each row gets its own ViewHolder, whose image view is found once and reused on every bind. Glide
 * loads the string item into that view.
 */
package com.lf.yao.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lf.yao.R
import com.lf.yao.app.AppAdapter

/**
 * One full-page image per URL on item_image_preview.
 */
class ImagePreviewAdapter(context: Context) : AppAdapter<String>(context) {

    val count: Int
        get() = itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_image_preview) {

        /**
         * Found on first use and then kept, because a holder keeps one inflated layout for its
         * whole life.
         */
        private val imageView by lazy { findViewById<ImageView>(R.id.iv_image) }

        override fun onBindView(position: Int) {
            // Glide clears any earlier request on this view before starting the new one, so a
            // recycled row does not end up showing the previous image.
            Glide.with(context).load(getItem(position)).into(imageView)
        }
    }
}
