package app.common;

/**
 * A vendor cloud file reply: the HTTP code first, the value second.
 */
public class Result<T> {

    public final int first;

    public final T second;

    public Result(int first, T second) {
        this.first = first;
        this.second = second;
    }
}
