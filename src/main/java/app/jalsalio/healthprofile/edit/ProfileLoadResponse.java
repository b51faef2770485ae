/*
 * Fills the edit page's fields from a profile reply, whether it comes from cache or the network,
 * so a live reply can overwrite what a cached one filled in. A reply is applied only when its
 * status is present and true. Each field is written only when its key holds a valid value, so an
 * absent key leaves whatever the field already shows. After the health record is applied, the
 * gender and blood group drop-downs are set up around the displayed text and the gender code is
 * derived from it. A JSONException stops population where it occurs, and fields already set keep
 * their values.
 */
package app.jalsalio.healthprofile.edit;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailEditPage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.request.ApiRequester;
import app.util3.AppUtils;

public class ProfileLoadResponse implements ApiRequester.ResponseListener {
    private final MyHealthProfileDetailEditPage page;

    public ProfileLoadResponse(MyHealthProfileDetailEditPage page) {
        this.page = page;
    }


    @Override
    public void responseFromCache(String responseString) {

        populateProfile(responseString);

    }

    @Override
    public void responseFromLive(String responseString) {

        populateProfile(responseString);

    }

    /**
     * Live errors are ignored, leaving the page with whatever a cached reply, if any, filled in.
     */
    @Override
    public void responseFromLiveError(String responseString) {

    }

    private void populateProfile(String resString) {

        try {
            JSONObject jsonObject = new JSONObject(resString);
            if (AppUtils.hasValidJsonValue(jsonObject, "status")) {
                if (jsonObject.optBoolean("status")) {

                    // getJSONObject throws when profileInfo is missing, so the catch is reached
                    // before any field is touched.
                    JSONObject mProfileInfo = jsonObject.getJSONObject("profileInfo");

                    if (AppUtils.hasValidJsonValue(mProfileInfo, "firstName")) {
                        page.userName.setText(mProfileInfo.optString("firstName"));

                    }

                    if (AppUtils.hasValidJsonValue(mProfileInfo, "lastName")) {
                        page.userLastName.setText(mProfileInfo.optString("lastName"));
                    }

                    // Unlike the text fields, the image view is reloaded in both branches; an
                    // empty path is passed when no icon is sent.
                    if (AppUtils.hasValidJsonValue(mProfileInfo, "profileIcon")) {

                        page.profileImageView.loadImage(mProfileInfo.optString("profileIcon"), 2);

                    } else {

                        page.profileImageView.loadImage("", 2);
                    }

                    // occupation
                    if (AppUtils.hasValidJsonValue(mProfileInfo, "occupation")) {
                        page.occupation.setText(mProfileInfo.optString("occupation"));
                    }

                    if (AppUtils.hasValidJsonValue(mProfileInfo, "identificationNumber")) {
                        page.identifier.setText(mProfileInfo.optString("identificationNumber"));
                    }

                    // This inner catch takes any exception, so a failure while building the
                    // attachment does not skip the health record, location and contact sections
                    // that follow.
                    try {
                        if (AppUtils.hasValidJsonValue(mProfileInfo, "identificationImage")) {

                            // Kept on the page so SaveButtonClickListener can send it back when
                            // the user keeps the existing image.
                            page.identificationImage = mProfileInfo.optString("identificationImage");

                            if (!page.identificationImage.equals("")) {

                                ArrayList<AttachImageModel> getAllImages = new ArrayList<>();

                                AttachImageModel model = new AttachImageModel();
                                // Id "1" marks the image that already exists on the server.
                                // SaveButtonClickListener turns a lone id of "1" into an empty
                                // resource id, so saving without a new upload sends "0" for
                                // identificationResourceId while keeping this URL.
                                model.setAttachmentId("1");
                                model.setImageFilePath(page.identificationImage);
                                model.setTYPE("ON_ATTACHMENTS");
                                model.setQuestionContentId("identificationImage");
                                // The download URL repeats the path because the save loop reads
                                // identificationImage back from each attachment's download URL.
                                model.setDownloadURL(page.identificationImage);
                                model.setIsTempImage(false);
                                model.setDefaultErrorIcon(R.drawable.no_image_error);

                                getAllImages.add(model);

                                page.fileUploadView.setAttachments(getAllImages);
                            } else {
                                // An empty list clears any attachment shown earlier; unless the
                                // user adds one, saving then sends an empty identificationImage.
                                page.fileUploadView.setAttachments(new ArrayList<AttachImageModel>());
                            }
                        } else {

                            page.fileUploadView.setAttachments(new ArrayList<AttachImageModel>());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (AppUtils.hasValidJsonValue(mProfileInfo, "personalHealthRecord")) {
                        // getJSONObject throws if this value is not an object, which ends
                        // population here and skips the location, contact and patient data.
                        JSONObject bloodJsonObject = mProfileInfo.getJSONObject("personalHealthRecord");

                        if (AppUtils.hasValidJsonValue(bloodJsonObject, "bloodGroup")) {
                            page.bloodGroupDropDown.setText(bloodJsonObject.optString("bloodGroup"));
                        }

                        if (AppUtils.hasValidJsonValue(bloodJsonObject, "height")) {
                            // Height and weight are formatted for the locale on display and parsed
                            // back with parseNumberLocale when saving, so the two steps must agree
                            // on the format.
                            page.height.setText(AppUtils.formatNumberLocale(page.activity, bloodJsonObject.optString("height")));
                        }

                        if (AppUtils.hasValidJsonValue(bloodJsonObject, "weight")) {

                            page.weight.setText(AppUtils.formatNumberLocale(page.activity, bloodJsonObject.optString("weight")));
                        }

                        if (AppUtils.hasValidJsonValue(bloodJsonObject, "DOB")) {
                            // The date is converted between the two patterns passed here before
                            // display; the save path passes dd-MM-yyyy for both patterns.
                            page.userDob.setText(AppUtils.convertDateWithLocale(bloodJsonObject.optString("DOB"), "dd-MM-yyyy", "dd/MM/yyyy"));
                        }

                        // Unlike the other fields, this runs even without a gender key. optString
                        // then gives an empty string, and getGenderCode decides what text that
                        // produces.
                        page.genderDropDown.setText(AppUtils.getGenderCode(page, bloodJsonObject.optString("gender")));

                        // The drop-downs are set up after their text is written, because each
                        // receives the current text as its initial selection.
                        page.setupBloodGroupDropDown(page.bloodGroupDropDown, page.bloodGroupDropDown.getText());
                        page.setupGenderDropDown(page.genderDropDown, page.genderDropDown.getText());

                        // Derived from the displayed gender text rather than the raw reply, so it
                        // must run after the gender field is set; this is the value sent as gender
                        // on save.
                        page.genderCode = String.valueOf(AppUtils.getGenderValue(page.activity, page.genderDropDown.getText()));
                    }


                    if (AppUtils.hasValidJsonValue(mProfileInfo, "userLocation")) {
                        JSONObject locationObject = mProfileInfo.optJSONObject("userLocation");

                        if (AppUtils.hasValidJsonValue(locationObject, "countryName")) {
                            page.country.setText(locationObject.optString("countryName"));
                        }

                        if (AppUtils.hasValidJsonValue(locationObject, "stateName")) {
                            page.state.setText(locationObject.optString("stateName"));
                        }

                        if (AppUtils.hasValidJsonValue(locationObject, "street")) {
                            // The street value goes to the second address line and the address
                            // value to the first; SaveButtonClickListener sends them back under
                            // the same two keys.
                            page.addressLineTwo.setText(locationObject.optString("street"));
                        }

                        if (AppUtils.hasValidJsonValue(locationObject, "city")) {
                            page.city.setText(locationObject.optString("city"));
                        }

                        if (AppUtils.hasValidJsonValue(locationObject, "zip")) {

                            page.pinCode.setText(locationObject.optString("zip"));
                        }

                        if (AppUtils.hasValidJsonValue(locationObject, "address")) {
                            page.addressLineOne.setText(locationObject.optString("address"));
                        }
                    }

                    if (AppUtils.hasValidJsonValue(mProfileInfo, "contactNumbers")) {
                        JSONArray contactNumbers = mProfileInfo.optJSONArray("contactNumbers");

                        // Entries are matched by title, ignoring case, to the home, mobile and
                        // office fields. Other titles are ignored, and a later entry with a
                        // repeated title overwrites the earlier one.
                        for (int i = 0; i < contactNumbers.length(); i++) {

                            JSONObject jsonObjectContactNumber = contactNumbers.optJSONObject(i);

                            // An entry that lacks either number or title is skipped entirely.
                            if (AppUtils.hasValidJsonValue(jsonObjectContactNumber, "number") && AppUtils.hasValidJsonValue(jsonObjectContactNumber, "title")) {

                                if (jsonObjectContactNumber.optString("title").equalsIgnoreCase("Home Phone")) {
                                    page.homePhoneNo.setText(AppUtils.removeWhitespace(jsonObjectContactNumber.optString("number")));

                                    // org.json's optString gives an empty string for a missing key
                                    // and the text null for a JSON null, so the last two tests
                                    // cover both cases; the device's country code is then shown
                                    // instead.
                                    if (jsonObjectContactNumber.optString("phoneCallingCode") == null ||
                                            jsonObjectContactNumber.optString("phoneCallingCode").length() == 0 ||
                                            jsonObjectContactNumber.optString("phoneCallingCode").equalsIgnoreCase("null")) {

                                        page.homePhoneCode.setText( AppUtils.getCountryCode(page));
                                    } else {
                                        page.homePhoneCode.setText(AppUtils.removeWhitespace(jsonObjectContactNumber.optString("phoneCallingCode")));
                                    }

                                } else if (jsonObjectContactNumber.optString("title").equalsIgnoreCase("Mobile")) {
                                    page.mobileNo.setText(AppUtils.removeWhitespace(jsonObjectContactNumber.optString("number")));

                                    if (jsonObjectContactNumber.optString("phoneCallingCode") == null ||
                                            jsonObjectContactNumber.optString("phoneCallingCode").length() == 0 ||
                                            jsonObjectContactNumber.optString("phoneCallingCode").equalsIgnoreCase("null")) {

                                        page.mobileCode.setText( AppUtils.getCountryCode(page));
                                    } else {
                                        page.mobileCode.setText(AppUtils.removeWhitespace(jsonObjectContactNumber.optString("phoneCallingCode")));
                                    }

                                } else if (jsonObjectContactNumber.optString("title").equalsIgnoreCase("Office Phone")) {
                                    page.officePhoneNo.setText(AppUtils.removeWhitespace(jsonObjectContactNumber.optString("number")));

                                    if (jsonObjectContactNumber.optString("phoneCallingCode") == null ||
                                            jsonObjectContactNumber.optString("phoneCallingCode").length() == 0 ||
                                            jsonObjectContactNumber.optString("phoneCallingCode").equalsIgnoreCase("null")) {

                                        page.officePhoneCode.setText( AppUtils.getCountryCode(page));
                                    } else {
                                        page.officePhoneCode.setText(AppUtils.removeWhitespace(jsonObjectContactNumber.optString("phoneCallingCode")));
                                    }
                                }

                            }

                        }
                    }

                    // Joining Date
                    JSONObject patient = jsonObject.getJSONObject("patient");
                    // The patient object is read with getJSONObject, which throws when it is
                    // missing. Every other field is already set by then, so only the joining date
                    // and record number are lost.
                    if (AppUtils.hasValidJsonValue(patient, "joiningDate")) {

                        // joiningDate is epoch milliseconds, formatted in the device's default
                        // time zone, so a value of 0 shows as 01/01/1970 at or east of UTC but as
                        // 31/12/1969 west of it.
                        long joiningDate = patient.getLong("joiningDate");
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(joiningDate);
                        page.joinDate.setText(dateFormat.format(calendar.getTime()));
                        // Disabled so the server-supplied date cannot be edited here; it is also
                        // not among the fields SaveButtonClickListener sends.
                        page.joinDate.setEnabled(false);
                    }

                    if (AppUtils.hasValidJsonValue(patient, "medicalRecordNumber")) {
                        // Shown as received; the save sends it back trimmed.
                        page.medicalRecordNumber.setText(patient.optString("medicalRecordNumber"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
