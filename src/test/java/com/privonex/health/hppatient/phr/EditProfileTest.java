package com.privonex.health.hppatient.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailEditPage;
import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.consultation.dialogs.ChooseMediaDialog;

/** The profile edit form, filled from the server, with the country list and a new photo, saved. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends PhrTest {

    static MyHealthProfileDetailEditPage openEdit(MyHealthProfileDetailPage profile) {
        profile.titleBar.onPrimaryActionTapped();
        final MyHealthProfileDetailEditPage edit = open(profile, MyHealthProfileDetailEditPage.class);
        waitUntil("the form filled from the server", new Condition() {
            public boolean holds() {
                return "Laura".equals(edit.userName.getText().toString()) && edit.country.items.size() == 4;
            }
        });
        return edit;
    }

    @Test
    public void theProfileIsEditedWithANewPhotoAndSaved() throws Exception {
        MyHealthProfileDetailPage profile = InsurancesTest.openProfile();
        final MyHealthProfileDetailEditPage edit = openEdit(profile);
        assertEquals("Martin", edit.userLastName.getText().toString());
        assertEquals("14-03-1986", edit.userDob.getText().toString());
        assertEquals("Spain", edit.country.getText());
        assertEquals("Madrid", edit.city.getText().toString());

        edit.nameText.performClick();
        ((ChooseMediaDialog) ShadowDialog.getLatestDialog()).cameraButton.performClick();
        Intent capture = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        writePicture(edit.cameraFile);
        cameraReturns(edit, capture);
        waitUntil("the uploaded photo", new Condition() {
            public boolean holds() {
                return edit.profileIcon.contains("/files/");
            }
        });

        edit.occupation.setText("Architect");
        edit.weight.setText("60");
        edit.country.select(edit.country.items.get(2));
        edit.saveButton.performClick();
        waitUntil("the saved profile", new Condition() {
            public boolean holds() {
                return edit.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Map<String, Object> laura = serverUser("101");
        assertEquals("Architect", laura.get("occupation"));
        assertEquals("60", laura.get("weight"));
        assertEquals("Portugal", laura.get("countryName"));
        assertEquals("14-03-1986", laura.get("dob"));
        assertEquals(edit.profileIcon, laura.get("profileIcon"));

        profile.onActivityResult(profile.requestCode, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("Architect", profile.occupationText.getText().toString());
    }

    @Test
    public void aFormWithoutNameOrWithABirthDateToComeIsRefused() {
        MyHealthProfileDetailEditPage edit = openEdit(InsurancesTest.openProfile());
        edit.userName.setText("");
        edit.saveButton.performClick();
        assertEquals(edit.getString(R.string.error_mandatory_field_missing), edit.userName.getValidateMessage());

        edit.userName.setText("Laura");
        edit.userDob.setText("01-01-2999");
        edit.saveButton.performClick();
        assertEquals(edit.getString(R.string.error_text_future_date), edit.userDob.getValidateMessage());
        advance(500);
        assertTrue(!edit.isFinishing());
    }
}
