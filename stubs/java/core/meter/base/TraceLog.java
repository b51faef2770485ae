// Stand-in for the vendor meter SDK's trace log switch (core.meter.base).
package core.meter.base;

public class TraceLog {

    public static boolean enabled;
}
