package com.lf.yao.acitivty.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Loading mark of the splash screen: two coloured dots side by side.
 */
class DYLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = minOf(width / 4f, height / 2f) * 0.8f
        paint.color = Color.parseColor("#FF4081")
        canvas.drawCircle(width / 4f, height / 2f, radius, paint)
        paint.color = Color.parseColor("#00BCD4")
        canvas.drawCircle(width * 3 / 4f, height / 2f, radius, paint)
    }
}
