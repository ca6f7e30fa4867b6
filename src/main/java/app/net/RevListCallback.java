/*
 * Last step of loadUtcRevision. It logs the revclilist reply together with the data and rid held
 * by the RevUtcCallback that created it, then forwards success or failure to that owner's
 * ContentCallback.
 */
package app.net;

class RevListCallback implements ApiClient.ResultCallback {

    private final RevUtcCallback owner;

    public RevListCallback(final RevUtcCallback owner) {
        this.owner = owner;
    }


    @Override
    public void onSuccess(String message) {
        AppConfig.logMessage("step_by_data: data=" + owner.data + ",rid=" + owner.rid + ",result=" + message);
        owner.callback.onSuccess(message);
    }


    @Override
    public void onFailure(String error) {
        AppConfig.logMessage("step_by_data: onFailure=" + error);
        owner.callback.onFailure(error);
    }
}
