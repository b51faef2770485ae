/*
 * Callbacks the save flow uses on the screen: clearing and showing validation errors, checking
 * uploads, and reporting a saved record or a server failure.
 */
package app.jalsalio.hospitalization.add;

import com.privonex.health.hppatient.modules.jalsalio.models.hospitalization.HospitalizationModel;

public interface AddHospitalizationView {

    void onHospitalizationSaved(HospitalizationModel hospitalizationModel);

    void clearErrors();

    void showDateOrderError();

    void showDoctorNameError();

    void showReasonError();

    boolean isUploadComplete();

    void showUploadIncompleteError();

    void showServerError();

}
