package com.veldavia.http.model;

import java.util.List;

/**
 * The live list as the server sends it: one HomeDataBean a classify, each with its channels.
 */
public class AppListData {
    public List<HomeDataBean> data;

    public List<HomeDataBean> getData() {
        return data;
    }
}
