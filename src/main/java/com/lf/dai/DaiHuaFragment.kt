/*
 * Fragment with two contact labels: tapping either copies a fixed string to the system clipboard
 * and shows a toast naming what was copied.
 */
package com.lf.dai

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import com.lf.yao.acitivty.view.extend.toast
import com.lf.yao.acitivty.base.BaseFragment
import com.lf.yao.databinding.FragmentDaiHuaBinding

class DaiHuaFragment : BaseFragment<FragmentDaiHuaBinding>(FragmentDaiHuaBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each tap replaces the current clipboard content; the clip label is null, so only the
        // plain text is offered to paste targets.
        binding.tvWxLx.setOnClickListener {
            val cm = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText(null, "demo_contact_01")
            cm.setPrimaryClip(mClipData)
            // The toast repeats the copied text as its own literal, so the two strings must be
            // changed together.
            toast("复制成功:demo_contact_01" )
        }

        binding.tvQqLx.setOnClickListener {
            val cm = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText(null, "10000001")
            cm.setPrimaryClip(mClipData)
            toast("复制成功:10000001" )
        }
    }

    companion object {
        const val SYSTEM_SET = "SYSTEM_SET"
        const val FOUR_WHAT = "FOUR_WHAT"
        const val CLASS_SET = "CLASS_SET"
        const val FUNC_SETS = "FUNC_SETS"
        const val ABOUT_US = "ABOUT_US"
        const val VOICE_SET = "VOICE_SET"
        fun newInstance() = DaiHuaFragment()
    }
}
