package com.lf.yao.acitivty.bean;

/**
 * One file on the download screen. sdURL holds only the local file name once it is saved.
 */
public class DownloadBean {

    public String url;
    public String title;
    public String headUrl;
    public boolean isSelected;
    public String sdURL;

    public DownloadBean(String url, String title, String headUrl, boolean isSelected, String sdURL) {
        this.url = url;
        this.title = title;
        this.headUrl = headUrl;
        this.isSelected = isSelected;
        this.sdURL = sdURL;
    }
}
