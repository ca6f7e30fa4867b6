/*
 * Starts the given activity class from the given context with an explicit intent.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public class ActivityNavigator {

    public static void start(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }
}
