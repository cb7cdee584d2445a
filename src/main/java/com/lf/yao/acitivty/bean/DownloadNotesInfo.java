/*
 * Holds a download answer as three public strings: a message, a yes-or-no flag and a URL.
 */
package com.lf.yao.acitivty.bean;

public class DownloadNotesInfo {

    public String msg;
    public String yesOrNo;
    public String downloadUrl;

}
