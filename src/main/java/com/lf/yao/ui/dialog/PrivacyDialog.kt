/*
 * Builds and shows a consent dialog anchored to the bottom of the screen and reports the user's
 * choice through PrivacyListener. Its text carries two tappable, coloured links that open the user
 * agreement and the privacy policy in WebActivity. Each call to show() inflates a new layout and
 * creates a new Dialog, keeping it in a field so the button handlers can dismiss it.
 */
package com.lf.yao.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lf.yao.R
import com.lf.yao.ui.activity.WebActivity

class PrivacyDialog(private val context: Context, private val mListener: PrivacyListener) {
    /**
     * Holds the Dialog created by the latest show() call; it stays null until show() first runs.
     */
    private var dialog: Dialog? = null
    fun show() {
        dialog = Dialog(context, R.style.zm_share_dialog_style)
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.privacy_dialog, null)

        layout.minimumWidth = 10000
        val mBtnCancel = layout.findViewById<TextView>(R.id.btnCancel)
        // Each button dismisses the dialog first and only then notifies the listener.
        mBtnCancel.setOnClickListener {
            dialog?.dismiss()
            mListener.onCancel()
        }

        val mBtnAgreed = layout.findViewById<TextView>(R.id.btnAgreed)
        mBtnAgreed.setOnClickListener {
            dialog?.dismiss()
            mListener.onAgreed()
        }
        val mTvPrivacyContent = layout.findViewById<TextView>(R.id.tvPrivacyContent)
        val color = ContextCompat.getColor(context, R.color.red)
        val spannableString = SpannableStringBuilder()
        // The span offsets below depend on these fragment lengths. The 12-character lead-in fills
        // indices 0–11, "用户协议" fills 12–15, "和" is 16 and "隐私政策" fills 17–20, which gives the
        // exclusive-end ranges 12–16 and 17–21. Any change to this text means those offsets must
        // move too.
        spannableString.append("请您使用前充分阅读并理解").append("用户协议")
        spannableString.append("和").append("隐私政策")
        spannableString.append(
            """
            
            1.当你点击（同意并获取权限）按钮之后，我们会收集您的设备型号，软件系统版本，软件安装列表，Mac地址，唯一设备标识符（IMEI,IMSI,Android_ID,IDFA）,IP,设备序列号用于标识唯一用户，友盟数据统计及信息推送；
            """.trimIndent()
        )
        spannableString.append(
            """
            
            2.我们使用SDK技术，有合作第三方机构提供，我们仅能知悉其要求获取的授权权限（IMEI,IMSI,MAC地址，软件列表安装等）用于检测微信登录等，其使用范围请阅读隐私政策
            """.trimIndent()
        )
        spannableString.append(
            """
            
            3.电话设备：我们会申请电话设备权限，接受并您的设备识别码相关信息，用于信息推送和数据统计
            """.trimIndent()
        )
        spannableString.append(
            """
            
            4.存储空间：当您使用此应用时，我们需要获取你的存储读写权限以便保存数据到本地
            """.trimIndent()
        )
        spannableString.append(
            """
            
            5.我们会在实际使用场景种获取所需权限，详细使用目的及范围请查看《隐私政策》并在我的页面设置隐私政策常住入口
            """.trimIndent()
        )
        // Tapping the first link starts WebActivity with the bundled user agreement asset passed
        // in the "url" extra.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("url", "file:///android_asset/user_agreement.html")
                context.startActivity(intent)
            }

            // Underlines the link text and draws it in the red colour resource.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true // 显示下划线
                ds.color = color //设置文字颜色
            }
        }, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The second link opens the privacy policy page in WebActivity, also through the "url"
        // extra.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra(
                    "url",
                    "https://docs.example/doc/privacy-policy"
                )
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true // 显示下划线
                ds.color = color //设置文字颜色
            }
        }, 17, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTvPrivacyContent.text = spannableString
        // Adds plain colour spans over the same two ranges after the text was first assigned, so
        // the text is assigned again below to include them.
        spannableString.setSpan(
            ForegroundColorSpan(color), 12, 16,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(color), 17, 21,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is what lets the ClickableSpans respond to taps in this TextView.
        mTvPrivacyContent.movementMethod = LinkMovementMethod.getInstance()
        mTvPrivacyContent.text = spannableString
        // If the dialog has no window, show() returns here and the dialog is never displayed.
        val params = dialog?.window?.attributes ?: return
        params.x = 0
        params.y = -1000
        // Anchors the window to the bottom of the screen, using the offsets set just above.
        params.gravity = Gravity.BOTTOM
        // Touches outside the dialog do not close it, so the user has to choose one of the two
        // buttons.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setContentView(layout)
        dialog?.show()
    }

    interface PrivacyListener {
        fun onCancel()
        fun onAgreed()
    }

    companion object {
        const val TAG = "ZMPrivacyDialog"
    }
}
