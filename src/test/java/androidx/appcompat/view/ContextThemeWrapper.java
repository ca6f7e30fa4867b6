package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

/**
 * Test class path only. appcompat is no dependency; Glide's DrawableDecoderCompat names this class
 * and the JVM's verifier (unlike a device's) fails the whole class without it. With it, Glide finds
 * no AppCompatResources and falls back to ResourcesCompat as on a device without appcompat.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, 0);
    }
}
