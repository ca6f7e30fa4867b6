package app.listener;

import com.ev.player.model.VodProgram;

import d.j.c.c.a_2;

/**
 * a_2 subclass for VodProgram; HistoryItemSelectedListener passes its getType() to parser.a.
 */
public class ProgramTypeToken extends a_2<VodProgram> {

    public final HistoryItemSelectedListener listener;

    public ProgramTypeToken(HistoryItemSelectedListener host) {
        super();
        listener = host;
    }
}
