/*
 * Adds nothing to DefaultRenderersFactory; the constructor only passes the context through.
 */
package com.live.player;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

/**
 * 直播字幕测试的渲染器工厂：ExoPlayer 的默认渲染器（扩展模式由 TestLiveActivity 设置）。
 */
public class LiveRenderersFactory extends DefaultRenderersFactory {

    public LiveRenderersFactory(Context context) {
        super(context);
    }
}
