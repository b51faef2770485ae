package app.bind.callback;

/**
 * Listens to the vendor cloud socket's states.
 */
public interface CssListener {
}
