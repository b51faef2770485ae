/*
 * A Pair of Integer and Object whose protected constructor sets both halves to null; startTask
 * takes it as its parameter type.
 */
package app.health.reading;

import android.util.Pair;

public class NullPair extends Pair<Integer, Object> {

    protected NullPair() {
        super(null, null);
    }

}
