package app.trackers.sync;

/**
 * An empty class: it declares no fields, methods or behaviour.
 */
public class SyncFlags {
}
