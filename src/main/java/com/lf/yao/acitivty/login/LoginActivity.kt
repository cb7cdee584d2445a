package com.lf.yao.acitivty.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lf.config.Configs
import com.lf.config.net.APi
import com.lf.config.net.Constant
import com.lf.yao.R
import com.lf.yao.acitivty.view.SoundEffectManager
import com.lf.yao.acitivty.view.extend.toast
import com.lf.yao.other.SP
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * WeChat sign-in. WeChat answers through the wxapi.WXEntryActivity alias of this screen, and the
 * code it returns is exchanged at the backend for the token, user id and member flag.
 */
class LoginActivity : AppCompatActivity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        api = WXAPIFactory.createWXAPI(this, Configs.WX_ID, true)
        api.registerApp(Configs.WX_ID)
        findViewById<View>(R.id.iv_back).setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        findViewById<View>(R.id.tv_login).setOnClickListener {
            SoundEffectManager.playClick()
            if (!api.isWXAppInstalled) {
                toast("您还没有安装微信")
                return@setOnClickListener
            }
            api.sendReq(SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = "login"
            })
        }
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            login(resp.code)
        } else {
            toast("登录失败")
        }
    }

    /** Sends {"code": code}; the answer's data holds token, userId and isMember ("1" = member). */
    private fun login(code: String) {
        val body = JSONObject().put("code", code).toString()
            .toRequestBody("application/json;charset=utf-8".toMediaType())
        val service = Retrofit.Builder().baseUrl(Constant.XyUrl).build().create(APi::class.java)
        service.login(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val data = JSONObject(response.body()!!.string()).getJSONObject("data")
                    val token = data.getString("token")
                    SP.mToken = token
                    SP.mUserId = data.optString("userId")
                    SP.mMember = data.optString("isMember") == "1"
                    toast("登录成功")
                    finish()
                } catch (e: Exception) {
                    toast("登录失败")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                toast("登录失败")
            }
        })
    }
}
