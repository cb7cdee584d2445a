package com.lf.yao.acitivty.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lf.yao.R
import com.lf.yao.acitivty.bean.ScbBean
import com.lf.yao.app.AppAdapter

/**
 * One row per ScbBean.Url on item_scb_list: url_01 and url_02 side by side.
 */
class ScbListAdapter(context: Context) : AppAdapter<ScbBean.Url?>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_scb_list) {

        private val image1 by lazy { findViewById<ImageView>(R.id.iv_image1) }
        private val image2 by lazy { findViewById<ImageView>(R.id.iv_image2) }

        override fun onBindView(position: Int) {
            val item = getItem(position)
            Glide.with(context).load(item?.url_01).into(image1)
            Glide.with(context).load(item?.url_02).into(image2)
        }
    }
}
