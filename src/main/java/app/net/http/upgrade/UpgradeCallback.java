package app.net.http.upgrade;

import app.net.ContentApi;

/**
 * 说明：升级检查（ContentApi.loadAppNewest）的回调
 */
public interface UpgradeCallback extends ContentApi.ContentCallback {
}
