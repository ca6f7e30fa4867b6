/*
 * Process-wide static holder for an enabled flag and string settings.
 */
package app.video.control;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {
    public static boolean enabled;
    public static Map<String, String> settings = new HashMap<>();
}
