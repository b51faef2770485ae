package app.trackers.entry.serializer;

import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableFieldOptionModel;

import java.util.List;

/** What the user entered on the seek bar entry screen, gathered for the save. */
public class TrackableFieldRequest {
    public String entryId;
    public String dateTime;
    public TrackableFieldOptionModel selectedOption;
    public int seekPosition;
    public List<AttachImageModel> attachments;
    public String notes;
    public String type;
    public String trackerId;
    public String missedEntryId;
    public String packageId;
}
