/*
 * Generic RecyclerView adapter that keeps its items in an internal list and inflates one layout
 * per subclass. Binding is handed to onBindView, and a row click listener is attached on each
 * bind. The mutators differ in how they notify: addAll notifies a ranged insert, updateData and
 * appendData refresh everything, and setData does not notify at all.
 */
package com.lf.yao.acitivty.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T>(private var context: Context) :
    RecyclerView.Adapter<BaseRecyclerHolder>() {
    /**
     * The adapter owns this list; datas returns this same instance typed as a read-only List, not
     * a copy.
     */
    protected val mDatas: ArrayList<T> = ArrayList<T>()
    var listener: OnClickListener? = null
    abstract fun getItemLayoutId(): Int
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerHolder {
        val view = LayoutInflater.from(context).inflate(
            getItemLayoutId(),
            parent, false
        )
        return BaseRecyclerHolder(view)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    abstract fun onBindView(holder: BaseRecyclerHolder, position: Int)
    override fun onBindViewHolder(holder: BaseRecyclerHolder, position: Int) {
        // The listener is read when the row is clicked, so a listener set after binding still
        // receives clicks.
        holder.itemView.setOnClickListener { view ->
            if (listener != null) {
                listener!!.onClick(view, position)
            }
        }
        onBindView(holder, position)
    }

    interface OnClickListener {
        fun onClick(view: View, position: Int)
    }

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    fun addAll(datas: List<T>) {
        // The insert starts at the old size. For example, 3 items plus 2 new ones notifies an
        // insert at index 3 with a count of 2. An empty input makes addAll return false, so no
        // notification is sent.
        val position = mDatas.size
        if (mDatas.addAll(datas)) {
            notifyItemRangeInserted(position, datas.size)
        }
    }

    fun updateData(datas: List<T>) {
        mDatas.clear()
        mDatas.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * No notification is sent; the caller must notify the adapter before the RecyclerView shows
     * the new items.
     */
    fun setData(datas: List<T>) {
        mDatas.clear()
        mDatas.addAll(datas)
    }

    val datas: List<T>
        get() = mDatas

    /**
     * Appends the items but refreshes the whole list, unlike addAll.
     */
    fun appendData(datas: List<T>) {
        mDatas.addAll(datas)
        notifyDataSetChanged()
    }
}
