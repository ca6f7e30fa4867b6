/*
 * Gson fills this from the update check reply; only data is mapped, and the outer code is not.
 */
package com.veldavia.http.model;

/**
 * The app update check's answer: {"code":0,"data":{"isupdate","code","version","comment","url","md5"}};
 * data.code 1 makes the update forced.
 */
public class Model_Upgrade {

    /**
     * This is null if the reply has no data object, so callers must check it before reading
     * getData's fields.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public boolean isupdate;
        public int code;
        public String version, comment, url, md5;

        public boolean isIsupdate() {
            return isupdate;
        }

        public int getCode() {
            return code;
        }

        public String getVersion() {
            return version;
        }

        public String getComment() {
            return comment;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }
    }
}
