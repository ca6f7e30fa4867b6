/*
 * Fetches one page of search results and shows it: request sends the query, the callback parses
 * data into films on the network thread, then posts itself to the ListView so that run builds the
 * FilmClickListener on the UI thread.
 */
package app.player.detail;

import android.net.Uri;
import android.widget.ListView;

import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import d.q.a.b.c_2;
import okhttp3.Call;
import okhttp3.Response;

import java.util.List;

/**
 * One page of the film search by keyword, listed in listView (a click opens the film).
 */
public class SearchPageCallback extends c_2 implements Runnable {
    public final ListView listView;
    public List<VodProgram> films;

    public SearchPageCallback(ListView listView) {
        this.listView = listView;
    }

    public static void request(ListView listView, String host, String keyword, int index, int pageSize) {
        // The keyword is URL-encoded so spaces or symbols cannot break the query; index and
        // pageSize go in as given, so 2 and 20 become pagenum=2&pagesize=20.
        BaseVideoViewActivity.request(host, "/api6/vod/so/search?keyword=" + Uri.encode(keyword) + "&pagenum=" + index + "&pagesize=" + pageSize, new SearchPageCallback(listView));
    }

    @Override
    public void a(String body, Call call, Response response) {
        films = new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("data"),
                TypeToken.getParameterized(List.class, VodProgram.class).getType());
        // films is assigned before the post, so run sees the parsed page; each request creates its
        // own callback, so pages never share this field.
        listView.post(this);
    }

    @Override
    public void run() {
        new FilmClickListener(listView, films);
    }
}
