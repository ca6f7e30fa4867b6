/*
 * Static switches read globally; debug gates ItemClickListener's console logging.
 */
package app.video.control;

/** 封装flag
 *
 *
 */
public class AppFlags {
    public static boolean debug = true;
    public static boolean active = true;
}
