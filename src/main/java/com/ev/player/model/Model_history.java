package com.ev.player.model;

/**
 * A play-history row: the film's id (subcatid), its class id (cid), its name and the film itself
 * as JSON, so the history screen can open it again.
 */
public class Model_history {
    public String subcatid;
    public String cid;
    public String name;
    public String json;

    public String getSubcatid() {
        return subcatid;
    }

    public String getCid() {
        return cid;
    }

    public String getJson() {
        return json;
    }
}
