/*
 * Validates the edit form and submits it as an upload of parallel key and value arrays, handing
 * the reply to SaveProfileResponse. page.isDefaultImage works as a one-save-at-a-time guard: a
 * click is accepted only while it is true, it is cleared just before the request, and
 * SaveProfileResponse sets it back when a save fails. Checks run in a fixed order and stop at the
 * first failure, which marks that field or shows a toast.
 */
package app.jalsalio.healthprofile.edit;

import android.view.View;
import android.widget.Toast;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.fileuploadview.FileUploadView;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailEditPage;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.util3.AppUtils;

public class SaveButtonClickListener implements RipplesButton.OnRippleClickListener {
    private final MyHealthProfileDetailEditPage page;

    public SaveButtonClickListener(MyHealthProfileDetailEditPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {

        // While a save is in flight this is false, and the click only shows the plswait toast.
        if (page.isDefaultImage) {

            // FileUploadView's static submit flag must also be set; when it is not, the same toast
            // appears and no validation runs.
            if (FileUploadView.getcanSubmit()) {

                AppUtils.hideKeyboard(page);

                // The date of birth is checked first, so when several fields are wrong only the
                // date error shows until it is fixed.
                if (StringUtils2.textLengthRaw(page.userDob) == 0) {
                    page.userDob.setValidationState(false, page.getResources().getString(R.string.error_mandatory_field_Enter_dob));

                } else if (StringUtils2.textMatches(page.userDob, "dd-MM-yyyy")) {
                    page.userDob.setValidationState(false, page.getString(R.string.error_text_future_date));

                } else if (StringUtils2.textLengthRaw(page.userName) == 0) {
                    page.userName.setValidationState(false, page.getResources().getString(R.string.error_mandatory_field_missing));

                } else if (StringUtils2.textLengthRaw(page.userLastName) == 0) {
                    page.userLastName.setValidationState(false, page.getResources().getString(R.string.error_mandatory_field_missing));

                } else if (!page.mobileNo.getText().toString().trim().isEmpty()) {

                    if (!AppUtils.isPhoneNumber(page.mobileNo.getText().toString())) {
                        page.mobileNo.setValidationState(false, page.getString(R.string.error_text_mobile_error_length));

                    } else if (!AppUtils.isFieldEmpty(page.homePhoneNo) && !AppUtils.isPhoneNumber(page.homePhoneNo.getText().toString())) {

                        page.homePhoneNo.setValidationState(false, page.getString(R.string.error_text_mobile_error_length));

                    } else if (!AppUtils.isFieldEmpty(page.officePhoneNo) && !AppUtils.isPhoneNumber(page.officePhoneNo.getText().toString())) {

                        page.officePhoneNo.setValidationState(false, page.getString(R.string.error_text_mobile_error_length));

                    } else {

                        // State and Country are the placeholder texts these fields show when
                        // nothing is chosen, so a toast asks for the value instead of marking a
                        // field. CountryLoadResponse sets the Country placeholder when its list is
                        // empty.
                        if (page.state.getText().toString().equalsIgnoreCase("State")) {

                            AppUtils.showCustomToast(page, page.getResources().getString(R.string.error_State_Name_missing), Toast.LENGTH_SHORT);

                        } else if (page.country.getText().equalsIgnoreCase("Country")) {

                            AppUtils.showCustomToast(page, page.getResources().getString(R.string.error_Country_Name_missing), Toast.LENGTH_SHORT);

                        } else {

                            // Cleared before the request so further clicks are refused until
                            // SaveProfileResponse restores it on failure, or the page closes on
                            // success.
                            page.isDefaultImage = false;
                            page.emptyText = "";

                            // Builds a comma-joined list of attachment ids, and leaves
                            // identificationImage set to the last attachment's download URL.
                            for (AttachImageModel attachImageModel : page.fileUploadView.getAttachImages()) {

                                page.emptyText = page.emptyText + attachImageModel.getAttachmentId() + ",";
                                page.identificationImage = attachImageModel.getDownloadURL();
                            }

                            if (page.emptyText.length() != 0) {
                                // The loop leaves a trailing comma, which cropEnd is called to
                                // remove; for ids 1 and 5 the text goes from "1,5," to "1,5".
                                page.emptyText = StringUtils2.cropEnd(page.emptyText, 1, 0);
                            }

                            // No attachments clears the identification image. A lone id of "1" is
                            // the server image loaded by ProfileLoadResponse, so the id list is
                            // emptied, identificationResourceId becomes "0" and
                            // identificationImage keeps its URL.
                            if (page.emptyText.length() == 0) {
                                page.identificationImage = "";
                            } else if (page.emptyText.equals("1")) {
                                page.emptyText = "";
                            }

                            ApiRequester apiRequester = new ApiRequester(page, ApiUrls.saveProfileUrl, false, page.progressLayout);

                            // str and str2 are parallel, 28 entries each, with every key's value
                            // at the same index, so adding or moving a key needs the matching
                            // change in the other array. phone takes the home number, workPhone
                            // the office number, address the first address line and street the
                            // second.
                            String[] str = {"firstName", "lastName", "height", "weight", "dateOfBirth", "gender", "bloodType", "occupation", "AttachmentDTO", "profileIcon", "mobile", "phone",
                                    "workPhone", "mobilePhoneCode", "phonePhoneCode", "workPhonePhoneCode", "address", "street", "zip", "city", "stateName", "countryName",
                                    "token", "organizationId", "identificationNumber", "identificationImage", "identificationResourceId", "medicalRecordNumber"};
                            // Height and weight are parsed back with the page's locale, reversing
                            // the display formatting. The date gets the same pattern for input and
                            // output, AttachmentDTO is always empty, and an empty id list is sent
                            // as "0".
                            String[] str2 = {

                                    page.userName.getText().toString(),
                                    page.userLastName.getText().toString(),
                                    AppUtils.parseNumberLocale(page, page.height.getText().toString()),
                                    AppUtils.parseNumberLocale(page, page.weight.getText().toString()),
                                    AppUtils.convertDateWithLocale(page.userDob.getText().toString().trim(), "dd-MM-yyyy", "dd-MM-yyyy"),
                                    page.genderCode, page.bloodGroupCode, page.occupation.getText().toString(),
                                    "", page.profileIcon, page.mobileNo.getText().toString(), page.homePhoneNo.getText().toString(), page.officePhoneNo.getText().toString(),
                                    page.mobileCode.getText(), page.homePhoneCode.getText(), page.officePhoneCode.getText(),
                                    page.addressLineOne.getText().toString(), page.addressLineTwo.getText().toString(),
                                    page.pinCode.getText().toString(), page.city.getText().toString(), page.state.getText().toString(), page.country.getText(),
                                    PreferenceStore.getUserAuthToken(page), PreferenceStore.getOrganizationId(page),
                                    page.identifier.getText().toString(),
                                    page.identificationImage,
                                    page.emptyText.length() == 0 ? "0" : page.emptyText,
                                    page.medicalRecordNumber.getText().toString().trim()
                            };

                            for (String aStr : str) {

                                String myString = aStr;

                            }

                            for (String aStr2 : str2) {

                                String myString = aStr2;

                            }

                            // The reply goes to SaveProfileResponse, which decides whether the
                            // page closes or isDefaultImage is restored.
                            apiRequester.uploadFiles(str, str2, new SaveProfileResponse(page));

                        }

                    }
                } else {
                    // Reached when the mobile field is blank or holds only spaces.
                    page.mobileNo.setValidationState(false, page.getResources().getString(R.string.error_mandatory_field_missing));
                }

            } else {

                Toast.makeText(page.getApplicationContext(), page.getResources().getString(R.string.plswait), Toast.LENGTH_SHORT).show();
            }

        } else {

            Toast.makeText(page.getApplicationContext(), page.getResources().getString(R.string.plswait), Toast.LENGTH_SHORT).show();
        }
    }
}
