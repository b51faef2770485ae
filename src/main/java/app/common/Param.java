package app.common;

/**
 * One labelled value of an uploaded reading.
 */
public class Param<V> {

    public final String name;

    public final V value;

    public Param(String name, V value) {
        this.name = name;
        this.value = value;
    }
}
