package com.ev.player.model;

/**
 * A cached film-details answer: the raw JSON keyed by the film id (sid).
 */
public class VideoDetails {
    public String sid;
    public String json;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
