package com.lf.yao.acitivty.bean;

/**
 * One entry of a left category list. type is the category id sent to the API.
 */
public class LeftListBean {

    public String title;
    public String type;
    public boolean selected;

    public LeftListBean(String title, String type, boolean selected) {
        this.title = title;
        this.type = type;
        this.selected = selected;
    }
}
