/*
 * Asks the user to confirm a payment with agree and pay buttons. Each button plays a click sound,
 * runs its optional callback, then dismisses the dialog, so the callback always runs before the
 * dismissal.
 */
package com.lf.yao.ui.dialog

import android.os.Bundle
import android.view.View
import com.lf.yao.acitivty.base.BaseDialog
import com.lf.yao.acitivty.view.SoundEffectManager
import com.lf.yao.databinding.SurePaymentDialogBinding

class PaymentDialog : BaseDialog<SurePaymentDialogBinding>(SurePaymentDialogBinding::inflate) {

    /**
     * Assign these before the user taps; a button whose callback is left null only closes the
     * dialog.
     */
    var payClick: (() -> Unit)? = null
    var agreeClick: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // agree
        binding.agree.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            agreeClick?.invoke()
            dismissAllowingStateLoss()
        }
        // pay
        binding.tvPay.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            payClick?.invoke()
            dismissAllowingStateLoss()
        }
    }
}
