/*
 * Serves as the model of the tracker update dialog, keeping the TrackableUpdater that
 * TrackerLogFragment builds over its trackables list; the fragment argument is not stored.
 */
package app.monitoring.logs;

import app.listdialog.MultiItemListDialog;
import app.monitoring.update.TrackableUpdater;

public class UpdateDialogCallback implements MultiItemListDialog.Model {
    public final TrackableUpdater trackableUpdater;

    public UpdateDialogCallback(
            TrackerLogFragment fragment,
            TrackableUpdater trackableUpdater
    ) {
        this.trackableUpdater = trackableUpdater;
    }
}
