package com.lf.yao.acitivty.frgment.home;

import java.util.List;

/**
 * Shape of the SCB/*.json assets: {data:{pit:{contentName, resources:[{icon, icon1..icon5}]}}}.
 */
public class HomeListBean {

    public DataBean data;

    public static class DataBean {
        public PitBean pit;
    }

    public static class PitBean {
        public String contentName;
        public List<ResourcesBean> resources;
    }

    public static class ResourcesBean {
        public String icon;
        public String icon1;
        public String icon2;
        public String icon3;
        public String icon4;
        public String icon5;
    }
}
