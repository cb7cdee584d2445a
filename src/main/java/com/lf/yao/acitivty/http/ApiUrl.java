/*
 * Holds two URL strings as non-final statics; a caller must replace the {type} placeholder in
 * API_IP_scb before use.
 */
package com.lf.yao.acitivty.http;

public class ApiUrl {
    public static String API_IP_scb = "https://apiv2.jianbihua.com/api/v1/categories/{type}/photos";

    public static String API_IP_scb_home = "https://www.zhidiy.com";
}
