package com.ev.player.model;

import java.io.Serializable;

/**
 * A film as the film lists give it; from tells where it was opened (history "0").
 */
public class VodProgram implements Serializable {

    public int id;
    public String name;
    public int classid;
    public String pic;
    public String from;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getClassid() {
        return classid;
    }

    public String getLogo() {
        return pic;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
