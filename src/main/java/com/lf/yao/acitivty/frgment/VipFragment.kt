/*
 * Shows the membership page: four promotional images and a button that leads on according to the
 * user's state. Two images come from remote addresses and two from bundled resources, all loaded
 * through Glide into the view binding. The button's target depends on the login token and the
 * membership flag held in SP.
 */
package com.lf.yao.acitivty.frgment

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.lf.yao.R
import com.lf.yao.acitivty.H5ActivityNative
import com.lf.yao.acitivty.base.BaseFragment
import com.lf.yao.acitivty.login.LoginActivity
import com.lf.yao.acitivty.login.VipDetailActivity
import com.lf.yao.databinding.FragmentVipBinding
import com.lf.yao.other.SP

class VipFragment :
    BaseFragment<FragmentVipBinding>(FragmentVipBinding::inflate) {

    companion object {
        fun newInstance(): VipFragment {
            return VipFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        // Glide is bound to this fragment, so its loads follow the fragment's lifecycle.
        val url = "http://cdn.example/img/20220307/809a93496f544a7d9cd06de47e796fa9.jpg"
        Glide.with(this).load(url).into(binding.ivScb01)
        val url2 = "http://cdn.example/img/20220307/4452d1fdd9834b0689b430b120931151.jpg"
        Glide.with(this).load(url2).into(binding.ivScb02)


        Glide.with(this).load(R.mipmap.bg_vip_content6).into(binding.ivScb03)
        Glide.with(this).load(R.mipmap.bg_vip_content7).into(binding.ivScb04)
        binding.tvVip.setOnClickListener {
            // With no token the user is sent to log in first. A member gets the H5 page with its
            // address in the "url" extra, and anyone else gets VipDetailActivity.
            if (SP.mToken.isNullOrEmpty()) {
                startActivity(Intent(requireActivity(), LoginActivity::class.java))
                return@setOnClickListener
            }
            if (SP.mMember) {

                startActivity(
                    Intent(context, H5ActivityNative::class.java)
                        .apply { putExtra("url", "https://docs.qq.com/doc/DSkdad0dSZWJ5Yldn") })

            } else VipDetailActivity.launch(requireActivity())
        }
    }

}
