/*
 * Public fields only, for a JSON mapper to fill.
 */
package com.lf.yao.other.info;

/**
 * Order response: data.orderId is passed on to the payment call.
 */
public class PptBuyInfo {

    public Data data;

    public static class Data {
        public String orderId;
    }
}
