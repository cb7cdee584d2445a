package com.lf.yao.acitivty.bean;

import java.util.List;

/**
 * Response of the drawing API's photo detail: {data:{title, description, details:[{title, uri}], video_url}}.
 */
public class ScbDetails {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String description;
        private List<DetailsBean> details;
        private String video_url;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public String getVideo_url() {
            return video_url;
        }
    }

    public static class DetailsBean {
        private String title;
        private String uri;

        public String getTitle() {
            return title;
        }

        public String getUri() {
            return uri;
        }
    }
}
