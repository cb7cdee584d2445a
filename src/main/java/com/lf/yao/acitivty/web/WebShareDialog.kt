package com.lf.yao.acitivty.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lf.yao.R
import com.lf.yao.acitivty.view.SoundEffectManager

/**
 * Offers to share the page link when the netdisk app is missing. The share action is set by the
 * host and runs before the dialog closes.
 */
class WebShareDialog : DialogFragment() {

    private var onShare: (() -> Unit)? = null

    fun setShare(block: () -> Unit) {
        onShare = block
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.web_share_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_share).setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            onShare?.invoke()
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            dismissAllowingStateLoss()
        }
    }
}
