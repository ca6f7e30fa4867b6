package app.listener;

import com.veldavia.http.model.Model_Upgrade;

import d.j.c.c.a_2;

/**
 * a_2 subclass for Model_Upgrade; UpdateCallback passes its getType() to parser.a.
 */
public class UpgradeTypeToken extends a_2<Model_Upgrade> {

    public final UpdateCallback listener;

    public UpgradeTypeToken(UpdateCallback host) {
        super();
        listener = host;
    }
}
