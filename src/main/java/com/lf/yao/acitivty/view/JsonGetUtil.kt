package com.lf.yao.acitivty.view

import android.content.Context

/**
 * Reads a bundled asset file as text.
 */
object JsonGetUtil {

    /** The whole asset fileName (a path under assets/) as UTF-8; "" without a context. */
    fun getJson(context: Context?, fileName: String): String {
        if (context == null) return ""
        return context.assets.open(fileName).bufferedReader().use { it.readText() }
    }
}
