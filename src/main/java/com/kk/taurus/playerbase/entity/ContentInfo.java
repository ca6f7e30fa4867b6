package com.kk.taurus.playerbase.entity;

import java.util.List;

/**
 * Film details as the detail api answers them: code, msg and the film with its episode list.
 */
public class ContentInfo {
    public int code;
    public String msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int videoid;
        public String name;
        public String intro;
        public List<CliList> list;

        public List<CliList> getList() {
            return list;
        }

        public void setVideoid(int videoid) {
            this.videoid = videoid;
        }
    }

    /** One episode. */
    public static class CliList {
        public String name;
        public String url;

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
