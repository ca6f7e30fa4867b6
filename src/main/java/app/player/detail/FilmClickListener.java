/*
 * Binds a film list to a ListView: the constructor builds a name-only ArrayAdapter and registers
 * itself as the click listener, and a click maps the row position back to the same index in films
 * and opens the film screen through open.
 */
package app.player.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists films by name in listView; a click opens the film screen.
 */
public class FilmClickListener implements AdapterView.OnItemClickListener {
    public final List<VodProgram> films;

    public FilmClickListener(ListView listView, List<VodProgram> films) {
        this.films = films;
        // Names are copied in list order, so a row's position equals the film's index in films,
        // which is what onItemClick relies on.
        List<String> names = new ArrayList<>();
        for (VodProgram film : films) {
            names.add(film.getName());
        }
        // This replaces the view's adapter and so belongs on the UI thread; SearchPageCallback
        // builds this listener from a posted run.
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        open(parent.getContext(), films.get(position));
    }

    /**
     * The film screen on film (the home pages' film cells open it too).
     */
    public static void open(Context context, VodProgram film) {
        // The film travels as an extra and its class id as decimal text, so a class id of 7 is
        // sent as "7".
        Intent intent = new Intent(context, BaseVideoViewActivity.class);
        intent.putExtra("intent_param1", film);
        intent.putExtra("intent_param2", String.valueOf(film.getClassid()));
        context.startActivity(intent);
    }
}
