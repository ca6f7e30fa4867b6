/*
 * Shows the cover of the history entry that gains selection: its JSON is parsed into a VodProgram,
 * and the program's logo is loaded into HistoryActivity's cover view with the activity's image
 * options.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.ev.player.model.VodProgram;
import com.calvemex.android.activity.HistoryActivity;

import app.util.ImageLoader;
import com.google.gson.Gson;

public class HistoryItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final HistoryActivity activity;

    public HistoryItemSelectedListener(HistoryActivity host) {
        activity = host;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String json = activity.historyItems.get(position).getJson();
        // Parse or load failures are swallowed, so the cover view is left unchanged.
        try {
            Gson parser = new Gson();
            VodProgram program = parser.fromJson(json, new ProgramTypeToken(this).getType());
            ImageLoader.load(
                    activity.getBaseContext(),
                    program.getLogo(),
                    HistoryActivity.getCoverView(activity),
                    HistoryActivity.getImageOptions(activity));
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Losing selection leaves the cover as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
