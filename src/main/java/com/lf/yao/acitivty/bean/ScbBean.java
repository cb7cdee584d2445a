package com.lf.yao.acitivty.bean;

import java.util.List;

/**
 * Shape of scb.json and the label assets: {data:[{Name, url:[{url_01, url_02}]}]}.
 */
public class ScbBean {

    public List<Data> data;

    public static class Data {
        public String Name;
        public List<Url> url;
    }

    public static class Url {
        public String url_01;
        public String url_02;
    }
}
