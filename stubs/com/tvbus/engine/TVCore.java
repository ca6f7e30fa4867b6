package com.tvbus.engine;

/**
 * Stand-in for the unserved TVBus P2P engine (a native engine, a device here): keeps its settings and tells
 * its listener when TVService starts or stops it. It streams nothing.
 */
public class TVCore {

    private static TVCore instance;

    public String authUrl, username, password, domainSuffix, mkBroker;
    public TVListener listener;

    public static synchronized TVCore getInstance() {
        if (instance == null) {
            instance = new TVCore();
        }
        return instance;
    }

    public void setAuthUrl(String url) {
        authUrl = url;
    }

    public void setUsername(String name) {
        username = name;
    }

    public void setPassword(String pass) {
        password = pass;
    }

    public void setDomainSuffix(String suffix) {
        domainSuffix = suffix;
    }

    public void setMKBroker(String url) {
        mkBroker = url;
    }

    public void setTVListener(TVListener l) {
        listener = l;
    }

    public void start() {
        if (listener != null) {
            listener.onInited("{\"tvcore\":0}");
            listener.onPrepared("{\"hls\":\"" + domainSuffix + "\"}");
        }
    }

    public void stop() {
        if (listener != null) {
            listener.onStop("{\"errno\":0}");
        }
    }
}
