package com.lf.yao.acitivty.frgment.home;

/**
 * One icon of the theme grid. title also names the asset SCB/&lt;title&gt;.json.
 */
public class HomeTopBean {

    public int icon;
    public String title;

    public HomeTopBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
