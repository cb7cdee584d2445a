/*
 * Plain holder of the pay response. Every field is a String, including timestamp, and nothing is
 * checked here.
 */
package com.lf.yao.other.info;

/**
 * WeChat pay parameters of the payment response. transId is synced after a successful payment.
 */
public class WxPayInfo {

    public Data data;

    public static class Data {
        public String timestamp;
        public String sign;
        public String prepayid;
        public String partnerid;
        public String appId;
        public String noncestr;
        public String transId;
    }
}
