/*
 * Replay entry that adds a stream server and channel id to VodVideo; the player reads channelId to
 * build its local relay request when the URL is not http.
 */
package com.jalderen.model;

import com.ev.player.model.VodVideo;

/**
 * 回看视频：回看地址 http://streamip/channelId/... 拆出的流服务器与频道Id。
 */
public class PBVodVideo extends VodVideo {
    public String channelId;
    public String streamip;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getStreamip() {
        return streamip;
    }

    public void setStreamip(String streamip) {
        this.streamip = streamip;
    }
}
