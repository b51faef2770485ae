// Stand-in for a Play services internal check, under its short name (no public class of the library is it): StringUtils2.checkAndGet runs it on a list before reading it.
package c.f.a.b.c;

import java.util.List;

public class a_2 {
    /** Throws when the position is not an index of the list, naming what was looked up. */
    public static void N0(String name, int position, List list) {
        if (position < 0 || position >= list.size()) {
            throw new IndexOutOfBoundsException(name + ": " + position + " of " + list.size());
        }
    }
}
