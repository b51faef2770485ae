/*
 * Mutable pair of two public values, both null until assigned.
 */
package app.sdk;

public class Pair<T,V> {

    public T first;

    public V second;

    public Pair(){

    }
}
