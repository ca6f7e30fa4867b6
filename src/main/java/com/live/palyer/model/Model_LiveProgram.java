/*
 * Holds one live channel as its public fields, set once by the constructor; classifyId places it
 * in a classify.
 */
package com.live.palyer.model;

import com.veldavia.http.model.EncryptUrlModel;

import java.util.ArrayList;

/**
 * A live channel of a classify, as the live list gives it; path is its first address, urls all of them.
 */
public class Model_LiveProgram {

    /**
     * MyPlayerActivity matches this against the requested classify to count channel positions.
     */
    public int classifyId;
    public String dname, hd, icon, id, isrecord, recordid, note, order, timeshift, ismultitrack, timeshifturl, path, type;
    public ArrayList<EncryptUrlModel> urls;

    /**
     * The arguments are stored as given, but note that urls comes before type here, unlike the
     * field declaration order.
     */
    public Model_LiveProgram(int classifyId, String dname, String hd, String icon, String id, String isrecord, String recordid,
                             String note, String order, String timeshift, String ismultitrack, String timeshifturl, String path,
                             ArrayList<EncryptUrlModel> urls, String type) {
        this.classifyId = classifyId;
        this.dname = dname;
        this.hd = hd;
        this.icon = icon;
        this.id = id;
        this.isrecord = isrecord;
        this.recordid = recordid;
        this.note = note;
        this.order = order;
        this.timeshift = timeshift;
        this.ismultitrack = ismultitrack;
        this.timeshifturl = timeshifturl;
        this.path = path;
        this.urls = urls;
        this.type = type;
    }

    public int getClassifyId() {
        return classifyId;
    }
}
