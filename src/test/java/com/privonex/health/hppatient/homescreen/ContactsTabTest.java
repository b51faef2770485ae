package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.contacts.OrganizationContactsFragment;

/** The Contacts tab shows the organisation's first emergency, office and support numbers. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest extends HomeTest {

    @Test
    public void theContactsTabShowsTheOrganisationsNumbers() {
        MelsaVelHome home = signIn(LAURA);
        tapTab(home, R.id.tabContacts);
        final OrganizationContactsFragment contacts = (OrganizationContactsFragment) home.currentFragment;
        waitUntil("the contact numbers", new Condition() {
            public boolean holds() {
                return contacts.emergencyContactLayout.getTag(R.id.contact_number) != null;
            }
        });
        assertEquals("+34112", contacts.emergencyContactLayout.getTag(R.id.contact_number));
        assertEquals("+34910000001", contacts.hospitalContactLayout.getTag(R.id.contact_number));
        assertEquals("+34910000002", contacts.ttsSupportLayout.getTag(R.id.contact_number));
        assertEquals(View.VISIBLE, contacts.contactListLayout.getVisibility());
        assertEquals(View.GONE, contacts.emptyStateLayout.getVisibility());
    }
}
