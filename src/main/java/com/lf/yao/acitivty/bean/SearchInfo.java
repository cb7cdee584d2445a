package com.lf.yao.acitivty.bean;

import java.util.List;

/**
 * Response of the drawing API's search: {data:{models:[{id, thumb, title, created_at}]}}.
 */
public class SearchInfo {

    public DataBean data;

    public static class DataBean {
        public List<ModelsBean> models;

        public static class ModelsBean {
            public String id;
            public String thumb;
            public String title;
            public String created_at;
        }
    }
}
