/*
 * Second hop of the authorization chain. It relays the stbauth-config result to the
 * ContentCallback held by the DnsLookupCallback that created it, and logs failures under the tag
 * AAAA first.
 */
package app.net;

import android.util.Log;

class ForwardCallback implements ApiClient.ResultCallback {

    private final DnsLookupCallback owner;

    public ForwardCallback(final DnsLookupCallback owner) {
        this.owner = owner;
    }



    @Override
    public void onSuccess(String message) {

        owner.callback.onSuccess(message);
    }


    @Override
    public void onFailure(String strMsg) {
        Log.e("AAAA","strMsg111====="+strMsg);

        owner.callback.onFailure(strMsg);
    }
}
