package com.lf.yao.acitivty.bean;

/**
 * One entry of a left category list. type is the category id sent to the API.
 */
public class LeftListBean {

    public String title;
    public String type;
    public boolean selceted;

    public LeftListBean(String title, String type, boolean selceted) {
        this.title = title;
        this.type = type;
        this.selceted = selceted;
    }
}
