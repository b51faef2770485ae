package com.privonex.health.hppatient.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The health profile with its insurances; an insurance added, edited and deleted on the server. */
@RunWith(RobolectricTestRunner.class)
public class InsurancesTest extends PhrTest {

    static MyHealthProfileDetailPage openProfile() {
        MelsaVelHome home = signIn(LAURA);
        tapRow(home.drawerFragment.drawerListView, 0);
        final MyHealthProfileDetailPage page = open(home, MyHealthProfileDetailPage.class);
        waitUntil("the insurances", new Condition() {
            public boolean holds() {
                return page.insurances.size() == 1;
            }
        });
        return page;
    }

    static void waitForRows(final MyHealthProfileDetailPage page, final int rows) {
        waitUntil(rows + " insurance rows", new Condition() {
            public boolean holds() {
                return page.insuranceListView.getChildCount() == rows && page.insurances.size() == rows;
            }
        });
    }

    static String row(MyHealthProfileDetailPage page, int i) {
        View row = page.insuranceListView.getChildAt(i);
        return ((TextView) row.findViewById(R.id.textViewTitle)).getText() + " " + ((TextView) row.findViewById(R.id.textViewSub)).getText();
    }

    @Test
    public void anInsuranceIsAddedEditedAndDeleted() {
        MyHealthProfileDetailPage page = openProfile();
        assertEquals("Laura Martin", page.fullNameText.getText().toString());
        assertEquals("A+", page.bloodGroupText.getText().toString());
        assertEquals("Sanitas SAN-552310", row(page, 0));

        page.addButton.performClick();
        page.providerInput.setText("Mapfre");
        page.policyInput.setText("MAP-7781");
        page.saveButton.performClick();
        waitForRows(page, 2);
        assertEquals("Mapfre MAP-7781", row(page, 1));
        List<Map<String, Object>> stored = serverItems("101", "insurances");
        assertEquals(2, stored.size());
        assertEquals("MAP-7781", stored.get(1).get("policyNumber"));

        page.insuranceListView.getChildAt(1).findViewById(R.id.imageViewEdit).performClick();
        assertEquals("Mapfre", page.providerInput.getText());
        page.policyInput.setText("MAP-9000");
        page.saveButton.performClick();
        waitUntil("the edited row", new Condition() {
            public boolean holds() {
                return "Mapfre MAP-9000".equals(row(page, 1));
            }
        });
        assertEquals(2, stored.size());
        assertEquals("MAP-9000", serverItems("101", "insurances").get(1).get("policyNumber"));

        page.insuranceListView.getChildAt(0).findViewById(R.id.imageViewDelete).performClick();
        waitForRows(page, 1);
        assertEquals("Mapfre MAP-9000", row(page, 0));
        assertEquals(1, serverItems("101", "insurances").size());
    }

    @Test
    public void twoInsurancesAreDeletedOneAfterTheOther() {
        MyHealthProfileDetailPage page = openProfile();
        page.addButton.performClick();
        page.providerInput.setText("Mapfre");
        page.policyInput.setText("MAP-7781");
        page.saveButton.performClick();
        waitForRows(page, 2);

        page.insuranceListView.getChildAt(0).findViewById(R.id.imageViewDelete).performClick();
        waitForRows(page, 1);
        assertEquals("Mapfre MAP-7781", row(page, 0));
        page.insuranceListView.getChildAt(0).findViewById(R.id.imageViewDelete).performClick();
        waitForRows(page, 0);
        assertEquals(0, serverItems("101", "insurances").size());
    }

    @Test
    public void anInsuranceWithoutProviderOrPolicyIsRefused() {
        MyHealthProfileDetailPage page = openProfile();
        page.addButton.performClick();
        page.policyInput.setText("MAP-7781");
        page.saveButton.performClick();
        assertEquals(page.getString(R.string.error_mandatory_field_missing), String.valueOf(page.providerInput.getEditText().getError()));
        page.providerInput.setText("Mapfre");
        page.policyInput.setText("");
        page.saveButton.performClick();
        assertEquals(page.getString(R.string.error_mandatory_field_missing), String.valueOf(page.policyInput.getEditText().getError()));
        advance(500);
        assertTrue(page.saveButton.getVisibility() == View.VISIBLE);
        assertEquals(1, serverItems("101", "insurances").size());
    }
}
