/*
 * Shows a membership purchase screen and runs the paid signup as a chain of asynchronous Retrofit
 * calls, each started from the previous call's callback. A tap on the buy button checks for a
 * login token and the agreement checkbox, then fetches the member type list, creates an order,
 * requests payment parameters and hands them to EasyPay on the WXPay channel. On a successful
 * payment it reports the transaction id and reloads the user info, and that reload closes the
 * screen once SP.mMember is true. The buy button rlAdd is disabled when the chain starts and
 * re-enabled on each path that ends it. The checkbox tag holds the agreement state, which the
 * click handlers and checkStates share.
 */
package com.lf.yao.acitivty.login

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.lf.config.net.Constant
import com.lf.yao.R
import com.lf.yao.acitivty.frgment.base.BaseActivity
import com.lf.yao.acitivty.view.SoundEffectManager
import com.lf.yao.acitivty.view.extend.setGone
import com.lf.yao.acitivty.view.extend.setVisible
import com.lf.yao.acitivty.view.extend.loge
import com.lf.yao.acitivty.view.extend.toast
import com.lf.yao.databinding.ActivityVipBinding
import com.lf.yao.other.MsgEvent
import com.lf.yao.other.SP
import com.lf.yao.other.info.PptBuyInfo
import com.lf.yao.other.info.TypeVipInfo
import com.lf.yao.other.info.UserInfo
import com.lf.yao.other.info.WxPayInfo
import com.lf.yao.ui.dialog.PaymentDialog
import com.lf.yao.widget.ConstantMethod
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli

import java.io.IOException

import kotlinx.android.synthetic.main.vip_top_hy2.*

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import timber.log.Timber

class VipDetailActivity : BaseActivity<ActivityVipBinding>(ActivityVipBinding::inflate) {
    /**
     * Holds the most recent parsed member type list from either list request; it stays null until
     * the first response has been parsed.
     */
    var mTypeVipInfo: TypeVipInfo? = null
    /**
     * Sent as "amount" in postPay. Every tier handler sets it to "29", so the amount is "29"
     * whichever tier row is highlighted.
     */
    var vipPrice = "29"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per creation, so a recreated activity fetches the member list again and
        // rebinds every listener.
        initView()
    }

    fun initView() {
        // This early fetch only warns when no member type is configured; the purchase itself
        // fetches the list again in getVipListInfo2.
        getVipListInfo()
        binding.back.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()

            finish() }
        // All three price labels show the same fixed value that vipPrice starts with.
        binding.vipTopHy.tvPriceNumber1.text = "29"
        binding.vipTopHy.tvPriceNumber2.text = "29"
        binding.vipTopHy.tvPriceNumber3.text = "29"
        // The tag is the agreement state. A tag equal to UNCHECK switches to CHECKED, and any
        // other tag, including one that matches neither constant, switches to UNCHECK.
        binding.vipTopHy.checkbox.setOnClickListener {
            if (binding.vipTopHy.checkbox.tag == UNCHECK) {
                binding.vipTopHy.checkbox.setImageResource(R.mipmap.login_checked)
                binding.vipTopHy.checkbox.tag = CHECKED
            }else {
                binding.vipTopHy.checkbox.setImageResource(R.mipmap.login_uncheck)
                binding.vipTopHy.checkbox.tag = UNCHECK
            }
        }
        binding.vipTopHy.agree.setOnClickListener {
            ConstantMethod.agreementVip(this)
        }

        // Inside these apply blocks the snake_case views resolve through the kotlinx synthetic
        // import of vip_top_hy2, not through the binding properties.
        binding.apply {
            vipTopHy.apply {
                // Each tier handler shows only its own marker, colors its own price yellow and the
                // others with the common color, and gives its row the checked background. The
                // three handlers differ only in which index they highlight.
                ll_vip_1.setOnClickListener {
                    SoundEffectManager.playClick()

                    iv_vip_type1.setVisible()
                    iv_vip_type2.setGone()
                    iv_vip_type3.setGone()

                    tv_price_yuan1.setTextColor(resources.getColor(R.color.color_yellow))
                    tv_price_yuan2.setTextColor(resources.getColor(R.color.color_text_common))
                    tv_price_yuan3.setTextColor(resources.getColor(R.color.color_text_common))
                    tv_price_number1.setTextColor(resources.getColor(R.color.color_yellow))
                    tv_price_number2.setTextColor(resources.getColor(R.color.color_text_common))
                    tv_price_number3.setTextColor(resources.getColor(R.color.color_text_common))
                    ll_vip_1.background = resources.getDrawable(R.drawable.bg_vip_product_checked)
                    ll_vip_2.background = resources.getDrawable(R.drawable.bg_vip_product_uncheck)
                    ll_vip_3.background = resources.getDrawable(R.drawable.bg_vip_product_uncheck)
                    vipPrice = "29"
                }
                ll_vip_2.setOnClickListener {
                    SoundEffectManager.playClick()
                    iv_vip_type1.setGone()
                    iv_vip_type2.setVisible()
                    iv_vip_type3.setGone()

                    tv_price_yuan2.setTextColor(resources.getColor(R.color.color_yellow))
                    tv_price_yuan1.setTextColor(resources.getColor(R.color.color_text_common))
                    tv_price_yuan3.setTextColor(resources.getColor(R.color.color_text_common))
                    tv_price_number2.setTextColor(resources.getColor(R.color.color_yellow))
                    tv_price_number1.setTextColor(resources.getColor(R.color.color_text_common))
                    tv_price_number3.setTextColor(resources.getColor(R.color.color_text_common))
                    ll_vip_2.background = resources.getDrawable(R.drawable.bg_vip_product_checked)
                    ll_vip_1.background = resources.getDrawable(R.drawable.bg_vip_product_uncheck)
                    ll_vip_3.background = resources.getDrawable(R.drawable.bg_vip_product_uncheck)
                    vipPrice = "29"
                }
                ll_vip_3.setOnClickListener {
                    SoundEffectManager.playClick()

                    iv_vip_type1.setGone()
                    iv_vip_type2.setGone()
                    iv_vip_type3.setVisible()

                    tv_price_yuan3.setTextColor(resources.getColor(R.color.color_yellow))
                    tv_price_yuan1.setTextColor(resources.getColor(R.color.color_text_common))
                    tv_price_yuan2.setTextColor(resources.getColor(R.color.color_text_common))
                    tv_price_number3.setTextColor(resources.getColor(R.color.color_yellow))
                    tv_price_number1.setTextColor(resources.getColor(R.color.color_text_common))
                    tv_price_number2.setTextColor(resources.getColor(R.color.color_text_common))
                    ll_vip_3.background = resources.getDrawable(R.drawable.bg_vip_product_checked)
                    ll_vip_1.background = resources.getDrawable(R.drawable.bg_vip_product_uncheck)
                    ll_vip_2.background = resources.getDrawable(R.drawable.bg_vip_product_uncheck)
                    vipPrice = "29"
                }
            }
        }

        // callOnClick invokes rlAdd's listener directly, so this button runs the same login and
        // agreement checks as rlAdd.
        binding.vipTopHy.rlAdd2.setOnClickListener {
            binding.rlAdd.callOnClick()
        }

        binding.rlAdd.setOnClickListener {
            SoundEffectManager.playClick()

            // A missing or empty token opens the login screen and stops this tap without starting
            // any request.
            if (SP.mToken.isNullOrEmpty()) {
                startActivity(Intent(this, LoginActivity::class.java))
                return@setOnClickListener
            }
            // checkStates opens the agreement dialog and returns false when the box is unchecked,
            // so in that case the purchase starts from the dialog's pay button instead.
            if(checkStates()) {
                goPay()
            }
        }
    }

    /**
     * Builds a fresh Retrofit instance with no converter, so the reply arrives as a raw
     * ResponseBody and is parsed here with Gson.
     */
    private fun getVipListInfo() {
        val retrofit =
            Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val pi: com.lf.config.net.APi = retrofit.create(com.lf.config.net.APi::class.java)
        val userInfoCall = pi.memberTypeList(SP.mToken)
        userInfoCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                try {
                    // string() reads and consumes the body, so the text is kept in a local and
                    // used for both the log and the parse.
                    val listInfo = response.body()!!.string()
                    loge("vipListInfo$listInfo")
                    mTypeVipInfo = Gson().fromJson(listInfo, TypeVipInfo::class.java)
                    mTypeVipInfo!!.let {
                        // An empty data list only raises a toast; a non-empty list needs nothing
                        // more here.
                        if (it.data.size <= 0) {
                            toast("没有配置会员")
                        }
                    }
                } catch (e: IOException) {
                    loge("vipListInfo$e")
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("vipListInfo$t")
            }
        })
    }

    /**
     * First step of the purchase chain. It disables rlAdd, fetches the list again and passes it to
     * orderPpt when the list has at least one entry; every other outcome re-enables the button.
     */
    private fun getVipListInfo2() {
        binding.rlAdd.isEnabled = false
        val retrofit =
            Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val pi: com.lf.config.net.APi = retrofit.create(com.lf.config.net.APi::class.java)
        val userInfoCall = pi.memberTypeList(SP.mToken)
        userInfoCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                try {
                    val listInfo = response.body()!!.string()
                    loge("vipListInfo$listInfo")
                    mTypeVipInfo = Gson().fromJson(listInfo, TypeVipInfo::class.java)
                    mTypeVipInfo!!.let {
                        if (it.data.size > 0) {
                            orderPpt(it)
                        }else {
                            toast("没有配置会员")
                            binding.rlAdd.isEnabled = true
                        }
                    }
                } catch (e: IOException) {
                    binding.rlAdd.isEnabled = true
                    loge("vipListInfo$e")
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                binding.rlAdd.isEnabled = true
                loge("vipListInfo$t")
            }
        })
    }

    /**
     * Creates an order from data[0] whichever tier row is highlighted, and sends its four fields
     * as a JSON object of string values.
     */
    private fun orderPpt(data: TypeVipInfo) {
        val retrofit =
            Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val pi: com.lf.config.net.APi = retrofit.create(com.lf.config.net.APi::class.java)
        val vipData = data.data[0]
        val map = HashMap<String, String>()
        // Numbers are sent as strings, for example a memberTime of 12 becomes "12".
        map["memberTime"] = vipData.memberTime.toString()
        map["memberName"] = vipData.memberName
        map["membersId"] = vipData.memberId.toString()
        map["userPrice"] = vipData.memberPrice.toString()
        val requestBody = Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
        val listInfoCall = pi.buyMember(SP.mToken, requestBody)
        listInfoCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                try {
                    val listInfoRes = response.body()!!.string()
                    "orderPpt_vip:$listInfoRes".loge()
                    val mPptInfo = Gson().fromJson(listInfoRes, PptBuyInfo::class.java)
                    // Matches the already-member message in the raw text rather than in the parsed
                    // object. That case stops the chain and re-enables the button; any other reply
                    // goes on to postPay.
                    if(listInfoRes.contains("您已经是会员")) {
                        toast("您已经是会员")
                        binding.rlAdd.isEnabled = true
                        return
                    }
                    postPay(mPptInfo)
                } catch (e: IOException) {
                    binding.rlAdd.isEnabled = true
                    "orderPpt_vip:$e".loge()
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                binding.rlAdd.isEnabled = true
                "orderPpt_vip:$t".loge()
            }
        })
    }

    /**
     * Requests payment parameters for the order id that orderPpt returned. It uses the account
     * from SP.mUserId, which must be non-null here, and the vipPrice string as the amount.
     */
    private fun postPay(data: PptBuyInfo) {
        val retrofit =
            Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val pi: com.lf.config.net.APi = retrofit.create(com.lf.config.net.APi::class.java)
        val map = HashMap<String, String>()
        map["account"] = SP.mUserId!!
        map["amount"] = vipPrice
        map["bizOrderId"] = data.data.orderId
        map["desc"] = "会员O_SCB"
        map["orderType"] = "1"
        map["payChannel"] = "WECHAT"

        val requestBody = Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
        val listInfoCall = pi.payPayment(SP.mToken, requestBody)
        listInfoCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                try {

                    val listInfoRes = response.body()!!.string()
                    val mPayInfo: WxPayInfo = Gson().fromJson(listInfoRes, WxPayInfo::class.java)
                    // On this path rlAdd stays disabled; it is re-enabled by the payment callbacks
                    // in wxPay.
                    wxPay(mPayInfo)
                    "postPay:$listInfoRes".loge()
                } catch (e: IOException) {
                    binding.rlAdd.isEnabled = true
                    "postPay:$e".loge()
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                binding.rlAdd.isEnabled = true
                "postPay:$t".loge()
            }
        })
    }

    /**
     * Copies the server's signed parameters into the WXPay request and starts the payment through
     * EasyPay. packageValue is the fixed value that WXPay app requests use.
     */
    private fun wxPay(data: WxPayInfo) {
        val mPayInfo: WxPayInfo.Data = data.data
        val payWx =  WXPay.getInstance()
        val impli = WXPayInfoImpli().apply {
            timestamp = mPayInfo.timestamp
            sign = mPayInfo.sign
            prepayId = mPayInfo.prepayid
            partnerid = mPayInfo.partnerid
            appid = mPayInfo.appId
            nonceStr = mPayInfo.noncestr
            packageValue = "Sign=WXPay"
        }
        // Every outcome re-enables rlAdd and reloads the user info. Success passes "1" as
        // isMember, and failure or cancel pass "0".
        EasyPay.pay(payWx, this, impli, object : IPayCallback {
            override fun success() {
                // syncTrans and getUerInfo are both enqueued at once, and neither waits for the
                // other.
                syncTrans(mPayInfo.transId)
                binding.rlAdd.isEnabled = true
                // This flag is set before getUerInfo is enqueued, so that call's response sees
                // true and closes the screen.
                SP.mMember = true
                SP.mToken?.let { getUerInfo(it, "1") }
                SP.mMember = true
                toast("支付成功")
            }

            override fun failed(code: Int, msg: String?) {
                binding.rlAdd.isEnabled = true
                SP.mToken?.let { getUerInfo(it, "0") }
                toast("支付失败$code$msg")
            }

            override fun cancel() {
                binding.rlAdd.isEnabled = true
                SP.mToken?.let { getUerInfo(it, "0") }
                toast("支付取消")
            }
        })
    }

    /**
     * Reports the transaction id to the server and only logs the reply. Its error paths also set
     * SP.mMember to true, which success() has already set by the time any reply arrives.
     */
    private fun syncTrans(transId: String) {
        val retrofit =
            Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val pi: com.lf.config.net.APi = retrofit.create(com.lf.config.net.APi::class.java)

        val map = HashMap<String, String>()
        map["transId"] = transId

        val requestBody = Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
        val listInfoCall = pi.syncTrans(SP.mToken, requestBody)
        listInfoCall.enqueue(object:Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    loge("syncTrans" + response.body()!!.string())
                }catch (e:IOException) {
                    loge("syncTrans$e")
                    e.printStackTrace()
                        SP.mMember = true
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                binding.rlAdd.isEnabled = true
                loge("syncTrans$t")
                SP.mMember = true
            }
        })
    }

    /**
     * Reloads the user with the given isMember flag, stores the returned userId in SP.mUserId and
     * re-enables rlAdd. When SP.mMember is true it posts the isMember_mine event and closes the
     * screen, even after a failed or cancelled payment if an earlier success already set the flag.
     */
    private fun getUerInfo(token: String, isMember: String?) {
        val retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val pi: com.lf.config.net.APi = retrofit.create(com.lf.config.net.APi::class.java)
        val userInfoCall = pi.userInfo(token, isMember)
        userInfoCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                var userJson: String? = null
                try {
                    userJson = response.body()!!.string()
                    // The button is re-enabled as soon as the body is read, before the parse.
                    binding.rlAdd.isEnabled = true
                    val user = Gson().fromJson(userJson, UserInfo::class.java)
                    SP.mUserId = user.data.userId
                    loge("getUerInfo：$userJson")
                    loge("getUerInfo：$user")
                    loge("getUerInfo_mUserId:${user.data.userId}")
                    loge("getUerInfo：isMember：${user.data.isMember}")
                    if (SP.mMember) {
                        EventBus.getDefault().post(MsgEvent("isMember_mine"))
                        finish()
                    }

                } catch (e: IOException) {
                    SP.mMember = true
                    Timber.tag("getUerInfo：").e( e.toString())
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Timber.tag("getUerInfo：").e( t.toString())
            }
        })
    }

    /**
     * Returns true only when the tag equals CHECKED. A tag equal to UNCHECK also opens the
     * agreement dialog, and any other tag just returns false.
     */
    private fun checkStates(): Boolean {
        if (binding.vipTopHy.checkbox.tag == UNCHECK) {
            showAgree()
        }
        return binding.vipTopHy.checkbox.tag == CHECKED
    }

    /**
     * Sets the image and the tag together, so the stored state always matches what the checkbox
     * shows.
     */
    fun setCheckState(isTrue:Boolean) {
        if (isTrue) {
            binding.vipTopHy.checkbox.setImageResource(R.mipmap.login_checked)
            binding.vipTopHy.checkbox.tag = CHECKED
        }else {
            binding.vipTopHy.checkbox.setImageResource(R.mipmap.login_uncheck)
            binding.vipTopHy.checkbox.tag = UNCHECK
        }

    }

    /**
     * The pay button ticks the checkbox and then starts goPay. The dialog is opened only from
     * checkStates, which runs after the token check.
     */
    fun showAgree() {
        PaymentDialog().apply {
            agreeClick = {
                ConstantMethod.agreementVip(this@VipDetailActivity)
            }
            payClick = {
                setCheckState(true)
                goPay()
            }
        }.show(supportFragmentManager, null)

    }

    /**
     * Entry point of the purchase chain; it always begins with a fresh member list fetch.
     */
    fun goPay(){
        getVipListInfo2()
    }

    /**
     * UNCHECK and CHECKED are the only tag values this code writes to the checkbox.
     */
    companion object {
        private const val UNCHECK = "uncheck"
        private const val CHECKED = "checked"
        private const val FILE = "《会员用户协议》"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
         * start this screen.
         */
        fun launch(context: Context){
            val intent = Intent(context, VipDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }


        /**
         * Passes id under the extra key "id" and adds no task flag, and Android requires an
         * Activity context to start an activity without one.
         */
        fun launch(context: Context,id: String){
            Intent(context, VipDetailActivity::class.java).apply {
                putExtra("id",id)
                context.startActivity(this)
            }
        }
    }
}
