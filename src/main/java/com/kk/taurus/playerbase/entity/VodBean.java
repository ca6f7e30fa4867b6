package com.kk.taurus.playerbase.entity;

import com.ev.player.model.VodProgram;

import java.util.List;

/**
 * A page of films as the film list requests answer it: data is the page, total the count of all.
 */
public class VodBean {
    public int total;
    public List<DataBean> data;

    /** A film of the page: a VodProgram, so it opens in the film screen as it is */
    public static class DataBean extends VodProgram {
    }
}
