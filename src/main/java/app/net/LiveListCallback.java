/*
 * Decrypts the live-list file fetched by ContentApi.loadLiveListFile and passes the plain text to
 * the ContentCallback. On error it repeats the download while ContentApi's shared static retry
 * counter stays below maxRetry.
 */
package app.net;

import okhttp3.Response;

import d.q.a.b.c_2;
import app.security.AesUtils;
import app.security.KeyDigest;

class LiveListCallback  extends c_2 {

    private final String pkgName;
    private final ContentApi.ContentCallback callback;
    private final String host;
    private final String fileSuffix;

    public LiveListCallback(final String pkgName,final ContentApi.ContentCallback callback, final String host, final String fileSuffix) {
        this.pkgName = pkgName;
        this.callback = callback;
        this.host = host;
        this.fileSuffix = fileSuffix;
    }

    @Override
    public void a(String body, okhttp3.Call request, Response response) {
        String plain;
        // One hard-coded package decrypts with AppConfig.encryptIv as the key. All others use the
        // 16 characters at indexes 8 to 23 of KeyDigest.digest(encryptKey), which needs a digest
        // at least 24 characters long.
        if (pkgName.equals("com.yby.v11.myviu")) {
            plain = AesUtils.aesDecrypt(body, AppConfig.encryptIv);
        } else {
            String key = KeyDigest.digest(AppConfig.encryptKey).substring(8, 24);
            plain = AesUtils.aesDecrypt(body, key);
        }
        callback.onSuccess(plain);
    }

    @Override
    public void a(okhttp3.Call request, Response response, Exception error) {
        super.a(request, response, error);
        try {
            // The counter is raised before the check. With maxRetry 3, the first two errors give
            // counts 1 and 2 and retry, and the third gives 3 and fails, so there are two retries
            // in all.
            ContentApi.nextRetry();
            if (ContentApi.retryCount < ContentApi.maxRetry) {
                // The retry reuses the same host and suffix and creates a new LiveListCallback,
                // which shares the same static counter.
                ContentApi.loadLiveListFile(host, fileSuffix, callback);
            } else {
                // 重置重试计数
                ContentApi.setRetryCount(0);
                // Both values are reset to 0, so a later load starts from zero and, unless
                // maxRetry is raised again, gets no retries.
                ContentApi.setMaxRetry(0);
                callback.onFailure(error.getMessage());
            }
            // Logged after the retry or the failure has already been dispatched.
            AppConfig.logMessage("step_live list: Request Live List onError " + error.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
