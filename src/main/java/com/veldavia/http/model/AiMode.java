/*
 * Holds a response made of an integer code and a nested AiBean of string and boolean settings,
 * which callers read through getters or the public fields. Every getter except getDlConfig returns
 * its field unchanged, null for an unset string. getDlConfig falls back to a fixed URL when its
 * field is empty. Some fields, such as other1, other2 and vod_config_rh, have no getter and can
 * only be read directly.
 */
package com.veldavia.http.model;

import android.text.TextUtils;

public class AiMode {

    public int code;
    public AiBean Ai;

    /**
     * Returns null when no nested settings object was set.
     */
    public AiBean getAi() {
        return Ai;
    }

    /**
     * Unassigned strings stay null and unassigned booleans stay false, and the getters pass those
     * defaults on unchanged.
     */
    public static class AiBean {

        public String ai_search;
        public String pb_date;
        public String pb_left;
        public String pb_content;



        public String search;
        public String vod_config;
        public String tvlist;
        public String epg_list;
        public String utc;
        public String other1;
        public String other2;
        public String filter;
        public String bs_auth;
        public String second_right;
        public String second_left;
        /**
         * Being a primitive, this reads as false when it was never assigned, so callers cannot
         * tell an explicit false from no value.
         */
        public boolean dl_enable_http;
        public String home_item_content;

        public String auth;
        public String bs_tm;
        public String bs_broak;

        public String home_type;

        public String dl_track;
        public String ad;
        public String dl_config;
        /**
         * Like dl_enable_http, this is false unless it is assigned.
         */
        public boolean dl_clear_cache;
        public String update;
        public String detail;
        public String vod_config_rh;
        public String server_qrcode;
        public String server_qrcode_hx;

        public String getSearch() {
            return search;
        }

        public String getSecondLeft() {
            return second_left;
        }

        public String getSecondRight() {
            return second_right;
        }

        public String getServerQrcode() {
            return server_qrcode;
        }

        public String getServerQrcodeHx() {
            return server_qrcode_hx;
        }

        public String getTvlist() {
            return tvlist;
        }

        public String getUpdate() {
            return update;
        }

        public String getVodConfig() {
            return vod_config;
        }

        public boolean isDlClearCache() {
            return dl_clear_cache;
        }

        public String getAuth() {
            return auth;
        }

        public String getDetail() {
            return detail;
        }

        public String getFilter() {
            return filter;
        }

        public String getUtc() {
            return utc;
        }

        public String getAd() {
            return ad;
        }


        public String getAiSearch() {
            return ai_search;
        }

        public String getBsAuth() {
            return bs_auth;
        }

        public String getBsBroak() {
            return bs_broak;
        }

        public String getBsTm() {
            return bs_tm;
        }

        public String getDlConfig() {
            // TextUtils.isEmpty treats both null and "" as empty, so a dl_config of "" returns the
            // fixed endpoint, while any non-empty value, even a blank " ", is returned as it is.
            return TextUtils.isEmpty(dl_config) ? "http://api.example/api6/desktop/so/dlconfig?" : dl_config;
        }



        public boolean isDlEnableHttp() {
            return dl_enable_http;
        }

        public String getDlTrack() {
            return dl_track;
        }

        public String getEpgList() {
            return epg_list;
        }


        public String getHomeItemContent() {
            return home_item_content;
        }

        public String getHomeType() {
            return home_type;
        }

        public String getPbContent() {
            return pb_content;
        }

        public String getPbDate() {
            return pb_date;
        }

        public String getPbLeft() {
            return pb_left;
        }
    }
}
