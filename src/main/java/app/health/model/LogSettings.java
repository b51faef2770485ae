/*
 * Stores a log level, which starts as -1 meaning unset, and a tag; each setter prints the new
 * value to standard output when DebugLog.enabled is true.
 */
package app.health.model;

import app.database.DebugLog;

public class LogSettings {
    public int level = -1;
    public String tag;

    public void setLevel(int level) {
        this.level = level;
        if (DebugLog.enabled) System.out.println(this.level);
    }

    public void setTag(String tag) {
        this.tag = tag;
        if (DebugLog.enabled) System.out.println(this.tag);
    }
}
