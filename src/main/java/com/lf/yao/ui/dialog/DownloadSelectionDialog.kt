/*
 * Shows up to three download buttons for a DownloadResult and hides each button whose URL is null
 * or empty. The caller assigns data and any callbacks before the view is created. Each tap plays a
 * click sound, runs the matching callback if one is set, then dismisses the dialog.
 */
package com.lf.yao.ui.dialog

import android.os.Bundle
import android.view.View
import com.lf.yao.acitivty.base.BaseDialog
import com.lf.yao.acitivty.bean.DownloadResult
import com.lf.yao.acitivty.view.SoundEffectManager
import com.lf.yao.acitivty.view.extend.setGone
import com.lf.yao.databinding.DownloadSelectDialogBinding

class DownloadSelectionDialog :
    BaseDialog<DownloadSelectDialogBinding>(DownloadSelectDialogBinding::inflate) {

    /**
     * Must be non-null by the time onViewCreated runs, because all three URL checks read it with
     * !!.
     */
    var data: DownloadResult? = null
    var buyMember: (() -> Unit)? = null
    /**
     * The button callbacks are optional; a button whose callback is null still dismisses the
     * dialog.
     */
    var tvDownload1: (() -> Unit)? = null
    var tvDownload2: (() -> Unit)? = null
    var tvDownload3: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 取消
        binding.tvCancel.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            dismissAllowingStateLoss()
        }
        // 下载资源1
        binding.tvDownload1.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            tvDownload1?.invoke()
            dismissAllowingStateLoss()
        }
        // 下载资源2
        binding.tvDownload2.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            tvDownload2?.invoke()
            dismissAllowingStateLoss()
        }
        // 下载资源3
        binding.tvDownload3.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            tvDownload3?.invoke()
            dismissAllowingStateLoss()
        }

        // A button is hidden only when its URL is null or empty. For example, a result with only
        // downloadUrl2 set leaves just the second download button and cancel visible.
        val download1 = data!!.data.downloadUrl1
        if (download1.isNullOrEmpty()) {
            binding.tvDownload1.setGone()
        }

        val download2 = data!!.data.downloadUrl2
        if (download2.isNullOrEmpty()) {
            binding.tvDownload2.setGone()
        }


        val download3 = data!!.data.downloadUrl3
        if (download3.isNullOrEmpty()) {
            binding.tvDownload3.setGone()
        }

    }
}
