/*
 * Handles the answer to an episode url request: parses the body as JSON and posts either the url
 * or the server's message to the film screen's handler, which acts on the two message kinds.
 */
package app.player.detail;

import com.calvemex.android.player.BaseVideoViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import d.q.a.b.c_2;
import okhttp3.Call;
import okhttp3.Response;

/**
 * The play url of an episode: sent to the film screen's handler as 3145732, an error as 3145728.
 */
public class EpisodeUrlCallback extends c_2 {
    public final BaseVideoViewActivity activity;

    public EpisodeUrlCallback(BaseVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String body, Call call, Response response) {
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        // A code of 0 counts as success and the url is read from data.url; any other code sends
        // the msg field as the error text.
        if (json.get("code").getAsInt() == 0) {
            BaseVideoViewActivity.getHandler(activity).obtainMessage(3145732, json.getAsJsonObject("data").get("url").getAsString()).sendToTarget();
        } else {
            BaseVideoViewActivity.getHandler(activity).obtainMessage(3145728, json.get("msg").getAsString()).sendToTarget();
        }
    }

    @Override
    public void a(Call call, Response response, Exception e) {
        // A transport failure sends the exception's text under the same error value, so the
        // handler cannot tell it apart from a refusal by the server.
        BaseVideoViewActivity.getHandler(activity).obtainMessage(3145728, String.valueOf(e)).sendToTarget();
    }
}
