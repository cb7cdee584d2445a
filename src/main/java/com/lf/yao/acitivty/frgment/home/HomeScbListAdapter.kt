package com.lf.yao.acitivty.frgment.home

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lf.yao.R
import com.lf.yao.app.AppAdapter

/**
 * One cell per theme resource on item_home_scb_list, showing its main image (icon).
 */
class HomeScbListAdapter(context: Context) : AppAdapter<HomeListBean.ResourcesBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_home_scb_list) {

        private val imageView by lazy { findViewById<ImageView>(R.id.iv_image) }

        override fun onBindView(position: Int) {
            Glide.with(context).load(getItem(position).icon).into(imageView)
        }
    }
}
