package app.brivavio.entry;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableFieldModel;

/**
 * The screen side of a single-field tracker entry form (choice or value, with units), as the
 * TrackerEntryPresenter drives it.
 */
public interface AddTrackerView {

    void bindField(TrackableFieldModel model);

    void setValueField(TrackableFieldModel model);

    void setupUnitDropDown(int unitsValue, int resId);

    void selectUnitByValue(int unitValue);

    void onUnitSettingsSaved(int newSettingValue);

    void onUploadsCleared();

    boolean hasNoPendingUploads();

    void returnResult(String response);

    void showEmptyRadioError();

    void showEmptyFormError();

    void showInvalidReadingError();

    void showMandatoryFieldError();

    void showFutureDateError();

    void showDateMissingError();

    void showValueTooLowError();

    void showValueTooHighError();

    void showUploadIncompleteError();
}
