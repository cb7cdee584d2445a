/*
 * Selection lives only in selectedPosition. Every bind compares its position with it, and every
 * change redraws all rows. A tap asks the listener first; with no listener, or when the listener
 * returns false, nothing changes.
 */
package com.lf.yao.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import com.lf.yao.R
import com.lf.yao.app.AppAdapter

/**
 * Bottom tab bar: one icon and title per [MenuItem], all in one row; the selected tab is drawn in
 * its selected state. A tap selects the tab if the [OnNavigationListener] accepts it.
 */
class NavigationAdapter(context: Context) : AppAdapter<NavigationAdapter.MenuItem>(context) {

    private var listener: OnNavigationListener? = null

    var selectedPosition = 0
        set(value) {
            field = value
            // Redraws every row, because both the old tab and the new tab must change state.
            notifyDataSetChanged()
        }

    init {
        setOnItemClickListener { _, _, position ->
            if (listener?.onNavigationItemSelected(position) == true) {
                selectedPosition = position
            }
        }
    }

    fun addItem(item: MenuItem) {
        data.add(item)
        // Appends at the end, so tab positions follow the order of addItem calls, and those are
        // the indices the listener receives.
        notifyItemInserted(data.size - 1)
    }

    fun getString(@StringRes id: Int): String = context.getString(id)

    fun setOnNavigationListener(listener: OnNavigationListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.home_navigation_item) {

        private val iconView by lazy { findViewById<ImageView>(R.id.iv_home_navigation_icon) }
        private val titleView by lazy { findViewById<TextView>(R.id.tv_home_navigation_title) }

        override fun onBindView(position: Int) {
            val item = getItem(position)
            iconView.setImageDrawable(item.drawable)
            titleView.text = item.text
            // Sets the selected state on both views, so state-based drawables and colours can show
            // which tab is chosen.
            iconView.isSelected = position == selectedPosition
            titleView.isSelected = position == selectedPosition
        }
    }

    /**
     * Either value may be null; a null drawable clears the icon and a null text shows nothing.
     */
    class MenuItem(val text: String?, val drawable: Drawable?)

    interface OnNavigationListener {
        fun onNavigationItemSelected(position: Int): Boolean
    }
}
