package app.listener;

import com.ev.player.model.VodProgram;

import d.j.c.c.a_2;

/**
 * a_2 subclass for VodProgram; HistoryItemClickListener passes its getType() to parser.a.
 */
public class VodProgramTypeToken extends a_2<VodProgram> {

    public final HistoryItemClickListener listener;

    public VodProgramTypeToken(HistoryItemClickListener host) {
        super();
        listener = host;
    }
}
