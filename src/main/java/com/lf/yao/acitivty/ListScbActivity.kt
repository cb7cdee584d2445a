/*
 * Shows a two-column grid of note entries for one type, loaded ten at a time. launch passes the
 * type id and title as extras, and initView reads them, asks the view model for page 1 and
 * observes its list LiveData. Refresh sets page back to 1 and load-more raises it before each new
 * request. When results arrive, the shared page field decides whether the observer builds a new
 * adapter or appends. Tapping an item plays a sound and opens ScbDetailActivity2 with that item's
 * mainId.
 */
package com.lf.yao.acitivty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.lf.yao.R
import com.lf.yao.acitivty.adapter.BaseRecyclerHolder
import com.lf.yao.acitivty.adapter.NotesHomeAdapter
import com.lf.yao.acitivty.adapter.ScbAdapter
import com.lf.yao.acitivty.bean.NotesDataListInfo
import com.lf.yao.acitivty.view.SoundEffectManager
import com.lf.yao.databinding.ActivityListScbNewBinding
import com.ppt.app.activity.base.BaseActivity

class ListScbActivity : BaseActivity<ActivityListScbNewBinding>({ActivityListScbNewBinding.inflate (it) }){
    // Sent as pageNum and read again by the observer when results arrive, so it must change before
    // each request. For example, after two load-mores it is 3 and the request asks for "3".
    var page = 1
    private var mPptRightAdapter: ScbAdapter? = null
    var mNotesHomeAdapter: NotesHomeAdapter? = null
    var mNotesViewModel = NotesViewModel()

    var typeId=""
    companion object {
        @JvmStatic
        fun launch(context: Context, objectId:String,title:String) {
            val intent = Intent(context, ListScbActivity::class.java)
            intent.putExtra("typeId", objectId)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        // Read once here, and this same value is sent with every later refresh and load-more
        // request.
        this.typeId=intent.getStringExtra("typeId").toString()
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        binding.tvTitle.text=intent.getStringExtra("title")
        mNotesViewModel.getNotesDataList(
            this, hashMapOf(
                Pair("typeId",typeId),
                Pair("pageNum", page.toString()),
                Pair("pageSize", "10")
            )
        )

        mNotesViewModel.mNotesDataListInfo.observe(this) {
            // A null or empty result returns early, so the grid keeps whatever it already shows.
            if (it.isNullOrEmpty()){
                return@observe
            }
            // Page 1 builds a new adapter, replacing the old list. Later pages go to appendData on
            // the existing adapter.
            if (page==1){
                setAdapter(it.toMutableList())
            }else{
                mNotesHomeAdapter?.appendData(it.toMutableList())
            }
        }
        setListener()
    }

    fun setListener(){
        binding.mRefreshLayout.setOnRefreshListener {
            // The refresh indicator is stopped at once, before the new data has arrived.
            binding.mRefreshLayout.finishRefresh()
            page = 1
            mNotesViewModel.getNotesDataList(
                this, hashMapOf(
                    Pair("typeId",typeId),
                    Pair("pageNum", page.toString()),
                    Pair("pageSize", "10")
                )
            )
        }
        binding.mRefreshLayout.setOnLoadMoreListener {
            // Raised before the request, so the observer sees page greater than 1 and appends
            // instead of rebuilding.
            page++
            binding.mRefreshLayout.finishLoadMore()
            mNotesViewModel.getNotesDataList(
                this, hashMapOf(
                    Pair("typeId",typeId),
                    Pair("pageNum", page.toString()),
                    Pair("pageSize", "10")
                )
            )
        }
    }
    private fun setAdapter(list:List<NotesDataListInfo>){
        mNotesHomeAdapter = object : NotesHomeAdapter(this) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                // The bean is captured for each bind, so the click listener below opens the item
                // shown at this position.
                val mPptBean = datas[position]
                val tvTitle = holder.getView<TextView>(R.id.tvTitle)
                val image = holder.getView<ImageView>(R.id.picUrl)
                //添加glide操作
                Glide.with(this@ListScbActivity).load(mPptBean.mainImg).into(image)
                val clItem = holder.getView<View>(R.id.clItem)
                clItem.setOnClickListener {
                    SoundEffectManager.playPage()
                    ScbDetailActivity2.launch(this@ListScbActivity, mPptBean.mainId.toString()) }
                tvTitle.text = mPptBean.mainName
            }
        }
        mNotesHomeAdapter!!.updateData(list)
        // The layout manager and adapter are set again on each page-1 load, which replaces the
        // previous grid contents.
        binding.mRecyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.mRecyclerView.adapter = mNotesHomeAdapter
        mNotesHomeAdapter!!.notifyDataSetChanged()

    }
}
