/*
 * Opens a two-column list for one topic type. The type string from the intent names a JSON file,
 * which is parsed into a HomeListBean; its resources fill the grid and its contentName becomes the
 * title. Tapping an entry gathers that entry's image URLs and passes them to ScbDetailActivity.
 */
package com.lf.yao.acitivty.frgment.home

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
import com.lf.yao.acitivty.ScbDetailActivity
import com.lf.yao.acitivty.view.JsonGetUtil
import com.lf.yao.aop.CheckNet
import com.lf.yao.aop.Log
import com.lf.yao.app.AppActivity

class HomeListActivity : AppActivity(), BaseAdapter.OnItemClickListener {
    override fun getLayoutId(): Int {
        return R.layout.scb_list_activity
    }

    override fun initView() {
        // Every step sits inside the try, so any throw, such as an unreadable file or JSON that
        // does not fit HomeListBean, is swallowed. The screen keeps whatever was set before the
        // failure.
        try {
            // A null extra still builds a name, because Kotlin concatenates null as the text
            // "null", which gives "null.json".
            val scbType = intent.getStringExtra(INTENT_KEY)
            adapter = HomeScbListAdapter(this)
            adapter?.setOnItemClickListener(this)
            findViewById<WrapRecyclerView>(R.id.mWrapRecyclerView)?.adapter = adapter
            findViewById<WrapRecyclerView>(R.id.mWrapRecyclerView)!!.layoutManager =
                GridLayoutManager(this, 2)
            val mFile = scbType + ".json"
            // For example, type "阅读" loads "SCB/阅读.json" through JsonGetUtil.
            val json =
                JsonGetUtil.getJson(this, "SCB/$mFile")
            val homeListBean = Gson().fromJson(json, HomeListBean::class.java)
            adapter?.data = homeListBean.data.pit.resources
            findViewById<TitleBar>(R.id.mTitleBar).setTitle(homeListBean.data.pit.contentName)
        } catch (_: Throwable) {
        }
    }

    override fun initData() {}
    private var adapter: HomeScbListAdapter? = null


    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        val data = adapter?.data
        val dataBean = data?.get(position)
        var imageUrls: MutableList<String?> = arrayListOf()
        // The main icon always comes first, even when it is null or empty; icon1 to icon5 follow
        // only if non-empty. So icon, icon1 and icon3 set with icon2 empty give three URLs.
        imageUrls.add(dataBean?.icon)
        if (!(dataBean?.icon1.isNullOrEmpty())) imageUrls.add(dataBean?.icon1)
        if (!(dataBean?.icon2.isNullOrEmpty())) imageUrls.add(dataBean?.icon2)
        if (!(dataBean?.icon3.isNullOrEmpty())) imageUrls.add(dataBean?.icon3)
        if (!(dataBean?.icon4.isNullOrEmpty())) imageUrls.add(dataBean?.icon4)
        if (!(dataBean?.icon5.isNullOrEmpty())) imageUrls.add(dataBean?.icon5)
        // The detail screen opens at index 0, which is the main icon.
        ScbDetailActivity.start(this, imageUrls as List<String>, 0)
    }

    companion object {
        const val INTENT_KEY = "SCB_TYPE"

        @CheckNet
        @Log
        fun start(context: Context, type: String) {
            val intent = Intent(context, HomeListActivity::class.java)
            intent.putExtra(INTENT_KEY, type)
            // Starting an activity from a non-Activity context needs NEW_TASK, since there is no
            // existing task to join.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
