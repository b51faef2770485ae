package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.privonex.health.hppatient.modules.zenterex.ui.AddAccountActivity;
import com.privonex.health.hppatient.modules.zenterex.ui.ZalveTixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Adding a family member from the primary account. */
@RunWith(RobolectricTestRunner.class)
public class AddFamilyMemberTest extends HomeTest {

    public static AddAccountActivity openAdd(ZalveTixActivity list) {
        list.toolbarHelper.onPrimaryActionTapped();
        return open(list, AddAccountActivity.class);
    }

    /** Fills the form in for Marta, Laura's daughter, and saves it; returns once the screen closes. */
    public static void addMarta(final AddAccountActivity add) {
        add.firstNameEdit.setText("Marta");
        add.lastNameEdit.setText("Martin");
        add.dobEdit.setText("12-02-2010");
        add.genderDropdown.select(add.genderDropdown.items.get(2));
        add.relationDropdown.select(add.relationDropdown.items.get(2));
        add.termsCheckBox.setChecked(true);
        add.toolbar.onSecondaryActionTapped();
        waitUntil("the add screen to close", new Condition() {
            public boolean holds() {
                return add.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void aNewMemberIsSavedAndTheListReloads() {
        final ZalveTixActivity list = FamilyAccountsTest.openList(signIn(LAURA));
        addMarta(openAdd(list));
        assertEquals(3, serverList("relations").size());
        Map<String, Object> added = serverList("relations").get(2);
        assertEquals("DAUGHTER", added.get("relationshipType"));

        list.onActivityResult(list.requestCode, Activity.RESULT_OK, null);
        waitUntil("the reloaded list", new Condition() {
            public boolean holds() {
                return list.familyAccounts.size() == 3;
            }
        });
        assertEquals("Marta Martin", list.familyAccounts.get(2).getPatientName());
    }

    @Test
    public void withoutTheConsentNothingIsSent() {
        ZalveTixActivity list = FamilyAccountsTest.openList(signIn(LAURA));
        AddAccountActivity add = openAdd(list);
        add.firstNameEdit.setText("Marta");
        add.lastNameEdit.setText("Martin");
        add.dobEdit.setText("12-02-2010");
        add.relationDropdown.select(add.relationDropdown.items.get(2));
        add.toolbar.onSecondaryActionTapped();
        assertEquals(add.getString(com.midoctor24h.midoctor24h.R.string.fa_accept_consent), ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
        assertEquals(2, serverList("relations").size());
    }
}
