package com.lf.yao.acitivty.bean;

/**
 * The whole downloadHand response: {code, msg, data:{downloadUrl1, downloadUrl2, downloadUrl3}}.
 * Empty URLs are hidden in the selection dialog.
 */
public class DownloadResult {

    public Data data;

    public static class Data {
        public String downloadUrl1;
        public String downloadUrl2;
        public String downloadUrl3;
    }
}
