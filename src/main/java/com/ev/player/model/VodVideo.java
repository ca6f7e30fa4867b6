/*
 * Serializable play-list entry; the players read the name and url, while type and link are only
 * set here. Being Serializable, a list of entries can travel in an Intent extra.
 */
package com.ev.player.model;

import java.io.Serializable;

/**
 * 播放列表中的一个视频：名称、地址、格式与线路。
 */
public class VodVideo implements Serializable {
    public String name;
    public String url;
    public String type;
    public String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
