package app.playback;

import com.jalderen.model.DateModel;
import com.google.gson.reflect.TypeToken;
import com.jalderen.PlayBackActivity;

import java.util.List;

/**
 * Gson type of the date list, a list of DateModel.
 */
public class DateListType extends TypeToken<List<DateModel>> {
    public final PlayBackActivity activity;

    public DateListType(PlayBackActivity activity) {
        this.activity = activity;
    }
}
