package app.listener;

import com.ev.player.model.VodProgram;

import com.google.gson.reflect.TypeToken;

/**
 * TypeToken subclass for VodProgram; HistoryItemClickListener passes its getType() to parser.fromJson.
 */
public class VodProgramTypeToken extends TypeToken<VodProgram> {

    public final HistoryItemClickListener listener;

    public VodProgramTypeToken(HistoryItemClickListener host) {
        super();
        listener = host;
    }
}
