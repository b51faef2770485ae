package app.brivavio.entry;

import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableFieldOptionModel;

import java.util.List;

/** What the user entered on a tracker entry screen, gathered for the save. */
public class TrackerEntryRequest {
    public String entryId;
    public String dateText;
    public TrackableFieldOptionModel selectedOption;
    public String valueText;
    public String notes;
    public List<AttachImageModel> attachments;
    public String trackerType;
    public String trackableId;
    public String missedEntryId;
    public String monitoringPackageId;
}
