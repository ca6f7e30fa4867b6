/*
 * Gson fills one classify of the live list: its name, its icon and its channels as ListBean
 * entries.
 */
package com.veldavia.http.model;

import java.util.List;

/**
 * A classify of the live list with its channels.
 */
public class HomeDataBean {

    public String classify;
    public String icon;
    /**
     * This is null when the JSON gives no list for the classify, as for C1 to C4 in
     * LiveChannelFragmentTest, because Gson leaves absent fields unset.
     */
    public List<ListBean> list;

    public String getClassify() {
        return classify;
    }

    public String getIcon() {
        return icon;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A channel; url is a JSON array of {source name: address}.
     */
    public static class ListBean {
        /**
         * Every field is a String, id included, and any field missing from the JSON stays null.
         */
        public String id, dname, hd, icon, isrecord, recordid, note, order, timeshift, ismultitrack, timeshifturl, url, type;

        public String getId() {
            return id;
        }

        public String getDname() {
            return dname;
        }

        public String getHd() {
            return hd;
        }

        public String getIcon() {
            return icon;
        }

        public String getIsrecord() {
            return isrecord;
        }

        public String getRecordid() {
            return recordid;
        }

        public String getNote() {
            return note;
        }

        public String getOrder() {
            return order;
        }

        public String getTimeshift() {
            return timeshift;
        }

        public String getIsmultitrack() {
            return ismultitrack;
        }

        public String getTimeshifturl() {
            return timeshifturl;
        }

        /**
         * This is the raw array text, for example "[]". TitleContractTest expects a channel whose
         * url is empty or missing to be left out while the classifies after it still load.
         */
        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }
    }
}
