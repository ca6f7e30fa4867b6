/*
 * Adapts ApiClient.ApiCallback to ContentApi.ContentCallback for loadAdList, forwarding success
 * and failure strings unchanged.
 */
package app.net;

class PassThroughCallback implements ApiClient.ApiCallback {

    public final ContentApi.ContentCallback callback;

    public PassThroughCallback(final ContentApi.ContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String message) {

        callback.onSuccess(message);
    }


    @Override
    public void onFailure(String error) {

        callback.onFailure(error);
    }
}
