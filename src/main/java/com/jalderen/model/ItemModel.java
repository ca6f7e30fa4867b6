/*
 * Replay programme list for one channel and date: data holds entries with start time, name and
 * replay URL, each returned by a plain getter.
 */
package com.jalderen.model;

import java.util.List;

/**
 * 某频道某日期的回看节目列表。
 */
public class ItemModel {
    public List<Data> data;

    /** 节目：开始时间、名称与回看地址 */
    public static class Data {
        public String time;
        public String name;
        public String url;

        public String getTime() {
            return time;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
