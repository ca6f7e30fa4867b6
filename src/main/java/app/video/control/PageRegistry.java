/*
 * Static URL-to-PlayerControl map shared by all instances; duplicates overwrite.
 */
package app.video.control;

import java.util.HashMap;
import java.util.Map;

public class PageRegistry {
    public static Map<String,PlayerControl> pages = new HashMap<>();

    public void register(String url,PlayerControl page){
        pages.put(url,page);
    }
}
