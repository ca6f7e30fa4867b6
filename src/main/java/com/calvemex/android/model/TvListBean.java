/*
 * A replay category as parsed data: its name and its channel list, each channel with a name and an
 * id kept in rid.
 */
package com.calvemex.android.model;

import java.util.List;

/**
 * 回看分类：分类名称及其频道列表。
 */
public class TvListBean {
    public String name;
    public List<Tvlist> tvlist;

    public String getName() {
        return name;
    }

    public List<Tvlist> getTvlist() {
        return tvlist;
    }

    /** 频道：名称与频道Id */
    public static class Tvlist {
        public String name;
        /**
         * The channel id is kept as a string, not a number.
         */
        public String rid;

        public String getName() {
            return name;
        }

        public String getRid() {
            return rid;
        }
    }
}
