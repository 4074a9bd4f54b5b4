/*
 * Holds mutable static defaults: a name, an enabled switch and a version string.
 */
package app.cache;

public class Defaults {
    public static String defaultName = "";
    public static boolean enabled = true;
    public static String version = "1.1.6";
}
