// Stand-in for the EasyPay billing service (not rebuilt): every payment answers unpaid.
// The WeChat pay order parameters, as the app fills them in.
package com.xgr.wechatpay.wxpay;

public class WXPayInfoImpli {
    public String timestamp;
    public String sign;
    public String prepayId;
    public String partnerid;
    public String appid;
    public String nonceStr;
    public String packageValue;
}
