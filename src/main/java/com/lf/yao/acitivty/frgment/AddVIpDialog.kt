/*
 * A dialog with a close button that plays the cancel sound and dismisses, and a VIP button that
 * plays the save sound, runs openVip if it is set, then dismisses.
 */
package com.lf.yao.acitivty.frgment

import android.os.Bundle
import android.view.View

import com.lf.yao.acitivty.base.BaseDialog
import com.lf.yao.acitivty.view.SoundEffectManager
import com.lf.yao.databinding.DialogYjVipBinding

class AddVIpDialog : BaseDialog<DialogYjVipBinding>(
    DialogYjVipBinding::inflate
) {

    /**
     * If this is left null, a VIP tap only plays the sound and dismisses.
     */
    var openVip: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            dismissAllowingStateLoss()
        }

        binding.tvVip.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            openVip?.let { it() }
            dismissAllowingStateLoss()
        }

    }
}
