package com.lf.yao.acitivty.view.extend

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.lf.yao.app.AppApplication

private const val TAG = "yao"

/** Shows this text as a short toast, from any thread. */
fun String.toast() = showToast(AppApplication.app, this)

fun Context.toast(text: CharSequence) = showToast(this, text)

/** Does nothing once the fragment is detached. */
fun Fragment.toast(text: CharSequence) {
    context?.let { showToast(it, text) }
}

private fun showToast(context: Context, text: CharSequence) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    } else {
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }
}

fun String.loge() {
    Log.e(TAG, this)
}

fun Context.loge(msg: String) = msg.loge()

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}
