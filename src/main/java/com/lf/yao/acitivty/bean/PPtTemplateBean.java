package com.lf.yao.acitivty.bean;

/**
 * Row type of ScbAdapter. Nothing reads its fields.
 */
public class PPtTemplateBean {

    public static class DataBean {

        public static class ListBean {
        }
    }
}
