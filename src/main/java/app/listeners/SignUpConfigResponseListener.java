/*
 * Applies the sign-up configuration returned by the server to the sign-up screen. On a successful
 * status it stores the terms text and shows the patient introductory note, with a link that opens
 * the full note. It also reveals the identifier field and file upload view when the config turns
 * them on. Each option is read on its own, so a missing key leaves that part of the screen as it
 * was; a parse or network error sets isLoading to false.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import app.consultation.dialogs.IntroductoryNoteDialog;
import app.net.request.ApiRequester;
import app.util3.AppUtils;

import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpConfigResponseListener implements ApiRequester.ResponseListener {

    public final MelsaVelSignUpMoreField signUpScreen;

    public SignUpConfigResponseListener(MelsaVelSignUpMoreField signUpScreen) {
        this.signUpScreen = signUpScreen;
    }

    @Override
    public void responseFromCache(String response) {
    }

    @Override
    public void responseFromLive(final String response) {
        try {

            JSONObject mainObj = new JSONObject(response);
            if (mainObj.has("status")) {
                boolean isSuccessful = mainObj.optBoolean("status");
                if (isSuccessful) {
                    // The terms text is cached on the screen, and isLoading is set to true only
                    // when terms are present.
                    if (mainObj.has("terms")) {
                        signUpScreen.isLoading = true;
                        signUpScreen.cachedText = mainObj.optString("terms");
                    }

                    if (mainObj.has("patientIntroductoryNoteEnabled")) {
                        // The flag is compared as the string "1". A JSON number 1 also matches,
                        // since optString turns it into "1", but a boolean true does not.
                        if (mainObj.optString("patientIntroductoryNoteEnabled").equals("1") && mainObj.has("patientIntroductoryNote")) {
                            signUpScreen.defaultText = mainObj.optString("patientIntroductoryNote");

                            // defaultText is set before this check, but the note row is shown only
                            // when hasValidJsonValue accepts the note.
                            if(AppUtils.hasValidJsonValue(mainObj, "patientIntroductoryNote")) {
                                signUpScreen.termsNoteText.setText(signUpScreen.defaultText);
                                signUpScreen.termsNoteLayout.setVisibility(View.VISIBLE);
                                // Notes longer than 20 characters get the read-more link and a
                                // fixed note height of 120 pixels. A 25-character note shows the
                                // link, while a 15-character note hides it.
                                if (signUpScreen.defaultText.length() > 20) {
                                    signUpScreen.termsLink.setVisibility(View.VISIBLE);
                                    signUpScreen.termsNoteText.setHeight(120);
                                } else {
                                    signUpScreen.termsLink.setVisibility(View.GONE);
                                }
                                signUpScreen.termsLink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v_) {
                                        // The dialog reads defaultText at click time, so it shows
                                        // the note from the latest config reply.
                                        Dialog dialog = new IntroductoryNoteDialog(signUpScreen,
                                                signUpScreen.defaultText);
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                        dialog.show();
                                        // setLayout runs after show(), which makes the window span
                                        // the full width and wrap its content height.
                                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    }
                                });
                            }
                        }
                    }

                    if (mainObj.has("includeIdentifierInRegistration")) {
                        // Uses the same "1" string comparison; any other value leaves both views
                        // as they were.
                        if (mainObj.optString("includeIdentifierInRegistration").equals("1")) {
                            signUpScreen.fileUploadView.setVisibility(View.VISIBLE);
                            signUpScreen.identifierField.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        } catch (JSONException e_) {

            e_.printStackTrace();
            signUpScreen.isLoading = false;
        }
    }

    /**
     * A failed request only clears isLoading.
     */
    @Override
    public void responseFromLiveError(String response) {
        signUpScreen.isLoading = false;
    }
}
