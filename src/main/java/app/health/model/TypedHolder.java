/*
 * Holds two public, mutable values of independent generic types, both null until assigned.
 */
package app.health.model;

public class TypedHolder<T, V> {
    public T first;
    public V second;
}
