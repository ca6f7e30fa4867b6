package app.listener;

import com.veldavia.http.model.Model_Upgrade;

import com.google.gson.reflect.TypeToken;

/**
 * TypeToken subclass for Model_Upgrade; UpdateCallback passes its getType() to parser.fromJson.
 */
public class UpgradeTypeToken extends TypeToken<Model_Upgrade> {

    public final UpdateCallback listener;

    public UpgradeTypeToken(UpdateCallback host) {
        super();
        listener = host;
    }
}
