/*
 * Gson-style model of the first-level titles answer: a status code plus a list of DataBean titles,
 * each carrying the id, name and type that the title bar presenter binds and hands to its select
 * and focus callbacks.
 */
package com.calvemex.android.newhome.model;

import java.util.List;

/**
 * The first-level titles answer: {"code":0,"data":[{"id":35,"name":"...","type":1}]}.
 */
public class FirstTitleBean {

    public int code;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One title: its menu id, name and type (1 opens a second-level list).
     */
    public static class DataBean {
        public int id;
        public String name;
        /**
         * The value 1 is the one that opens a second-level list; any other value is stored as
         * given.
         */
        public int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
