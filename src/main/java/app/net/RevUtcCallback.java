/*
 * Middle step of loadUtcRevision. When the server UTC string arrives, it posts the parameters
 * built from data and rid to revclilist, with that string as utcTime. A UTC failure is logged and
 * ends the chain at callback.
 */
package app.net;

class RevUtcCallback implements ApiClient.ResultCallback {

    /**
     * These fields are public so that RevListCallback can read them through its owner reference
     * for logging and forwarding.
     */
    public final String data;
    public final String rid;
    public final ContentApi.ContentCallback callback;

    public RevUtcCallback(final String data, final String rid, final ContentApi.ContentCallback callback) {
        this.data = data;
        this.rid = rid;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String message) {
        // The UTC reply message goes in as utcTime, so it is used to sign the request and is sent
        // in the utctime header.
        ApiClient.doPostApi(AppConfig.primaryDnsHost, "/api6/rev/so/revclilist?", ParamBuilder.buildRevParams(data, rid),message, new RevListCallback(this));
    }


    @Override
    public void onFailure(String error) {
        AppConfig.logMessage("step_by_data: for UTC onFailure=" + error);
        callback.onFailure(error);
    }
}
