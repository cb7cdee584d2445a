package com.lf.yao.acitivty.bean;

/**
 * One file on the download screen. sdURL holds only the local file name once it is saved.
 */
public class DownloadBean {

    public String url;
    public String title;
    public String headUrl;
    public boolean isSelced;
    public String sdURL;

    public DownloadBean(String url, String title, String headUrl, boolean isSelced, String sdURL) {
        this.url = url;
        this.title = title;
        this.headUrl = headUrl;
        this.isSelced = isSelced;
        this.sdURL = sdURL;
    }
}
