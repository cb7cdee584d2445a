/*
 * Tracks the scrim state in scrimsShown by overriding setScrimsShown, which the base layout calls
 * as it collapses and expands. The listener hears only actual changes.
 */
package com.lf.yao.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * CollapsingToolbarLayout that tells an [OnScrimsListener] when its scrim is shown or hidden.
 */
class XCollapsingToolbarLayout : CollapsingToolbarLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var listener: OnScrimsListener? = null
    /**
     * Starts false, so a first call with false notifies nobody.
     */
    private var scrimsShown = false

    /** Whether the scrim is shown now (the toolbar is collapsed). */
    val isScrimsShown: Boolean
        get() = scrimsShown

    fun setOnScrimsListener(listener: OnScrimsListener?) {
        this.listener = listener
    }

    override fun setScrimsShown(shown: Boolean, animate: Boolean) {
        // super runs first, so the base layout updates its scrim even when no change is reported.
        super.setScrimsShown(shown, animate)
        // Repeated calls with the same value are dropped, so the sequence true, true, false gives
        // two callbacks, not three.
        if (scrimsShown == shown) return
        scrimsShown = shown
        listener?.onScrimsStateChange(this, shown)
    }

    interface OnScrimsListener {
        fun onScrimsStateChange(layout: XCollapsingToolbarLayout, shown: Boolean)
    }
}
