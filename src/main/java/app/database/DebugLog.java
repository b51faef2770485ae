/*
 * Global switch: log returns at once when off, otherwise it only reads the class's simple name.
 */
package app.database;

public final class DebugLog {

    public static boolean enabled = true;

    public static void log(Class<?> clazz, String msg){
        if(enabled == false) return;
        clazz.getSimpleName();
    }
}
