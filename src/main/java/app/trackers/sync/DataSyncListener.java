/*
 * Two callbacks that report whether a tracker data sync succeeded or failed.
 */
package app.trackers.sync;

public interface DataSyncListener {

    void dataSyncSuccess
            ();
    void dataSyncFail
            ();
}
