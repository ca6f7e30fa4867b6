package app.listener;

import com.ev.player.model.VodProgram;

import com.google.gson.reflect.TypeToken;

/**
 * TypeToken subclass for VodProgram; HistoryItemSelectedListener passes its getType() to parser.fromJson.
 */
public class ProgramTypeToken extends TypeToken<VodProgram> {

    public final HistoryItemSelectedListener listener;

    public ProgramTypeToken(HistoryItemSelectedListener host) {
        super();
        listener = host;
    }
}
