package com.lf.yao.acitivty.bean;

import java.util.List;

/**
 * Response of the drawing API's category photos: {data:[{title, thumb, created_at}]}.
 */
public class SCBinfo {

    public List<DataBean> data;

    public static class DataBean {
        public String title;
        public String thumb;
        public String created_at;
    }
}
