/*
 * Opens playback for a clicked history entry: the row position indexes activity.historyItems, the
 * entry's stored JSON is parsed into a VodProgram, and BaseVideoViewActivity is started with the
 * program, the entry's cid and isAuto set to "1".
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.calvemex.android.activity.HistoryActivity;
import com.calvemex.android.player.BaseVideoViewActivity;

import com.google.gson.Gson;

public class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    public final HistoryActivity activity;

    public HistoryItemClickListener(HistoryActivity host) {
        activity = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Model_history model = activity.historyItems.get(position);
        String json = model.getJson();
        // Any parse failure, or a null program from empty JSON, ends in the empty catch, so the
        // click does nothing.
        try {
            Gson parser = new Gson();
            VodProgram program = parser.fromJson(json, new VodProgramTypeToken(this).getType());
            program.setFrom("0");

            Intent intent = new Intent(activity.getBaseContext(), BaseVideoViewActivity.class);
            intent.putExtra("intent_param2", model.getCid());
            intent.putExtra("intent_param1", program);
            intent.putExtra("isAuto", "1");
            activity.startActivity(intent);
        } catch (Exception e) {
            // ignore
        }
    }
}
