/*
 * Shows one entry of a bundled JSON asset as a one-column list and opens a detail screen when an
 * item is tapped. start puts the asset name into the intent. initView reads that name, loads
 * "<name>.json" through JsonGetUtil and parses it with Gson into ScbBean. It then picks one entry
 * of its data, giving that entry's url list to the adapter and its Name to the title bar.
 * onItemClick flattens the adapter's items into one image list for ScbDetailActivity.
 */
package com.lf.yao.acitivty

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.hjq.bar.TitleBar
import com.hjq.base.BaseAdapter
import com.hjq.widget.layout.WrapRecyclerView
import com.lf.yao.R
import com.lf.yao.acitivty.adapter.ScbListAdapter
import com.lf.yao.acitivty.bean.ScbBean
import com.lf.yao.acitivty.view.JsonGetUtil
import com.lf.yao.aop.CheckNet
import com.lf.yao.aop.Log
import com.lf.yao.app.AppActivity

@Suppress("TYPE_MISMATCH", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "TYPE_MISMATCH", "TYPE_MISMATCH")
class ScbListActivity : AppActivity(), BaseAdapter.OnItemClickListener {
    private var adapter: ScbListAdapter? = null

    /**
     * Any failure while reading, parsing or indexing is caught below and ignored, which leaves the
     * list empty and the title unset. An index outside bean.data also ends there.
     */
    override fun initView() {
        //显示版面
        try {
            val fileName =  intent.getStringExtra(INTENT_KEY)
            adapter = ScbListAdapter(this)
            adapter!!.setOnItemClickListener(this)
            findViewById<WrapRecyclerView>(R.id.mWrapRecyclerView)?.adapter = adapter
            findViewById<WrapRecyclerView>(R.id.mWrapRecyclerView).layoutManager = GridLayoutManager(this, 1)
            val json = JsonGetUtil.getJson(this, "$fileName.json")
            val bean = Gson().fromJson(json, ScbBean::class.java)

            val scbType = intent.getIntExtra(INTENT_KEY, 0);
            val data = bean.data[scbType]

            adapter?.data = data.url

            findViewById<TitleBar>(R.id.mTitleBar).title  = data.Name
        } catch (ignored: Throwable) {

        }
    }

    override fun initData() {

    }

    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        val dataList = adapter?.data
        var imageUrls: MutableList<String?> = mutableListOf()
        // Each item adds two entries, url_01 then url_02, with nulls included, so item p starts at
        // flat index 2p. For example, position 3 opens at index 6, which is item 3's first image.
        dataList!!.forEach { imageUrls.add(it?.url_01); imageUrls.add(it?.url_02) }

        ScbDetailActivity.start(this, imageUrls, position*2)
    }



    override fun getLayoutId(): Int {
        return R.layout.scb_list_activity
    }




    companion object {
        const val INTENT_KEY = "SCB_TYPE"

        @CheckNet
        @Log
        fun start(context: Context, type:String) {
            val intent = Intent(context, ScbListActivity::class.java)
            intent.putExtra(INTENT_KEY, type)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
