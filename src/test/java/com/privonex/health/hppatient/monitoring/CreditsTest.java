package com.privonex.health.hppatient.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.creditspayment.ui.CreditsPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.consultation.dialogs.CreditDetailDialog;

/** Drawer row 11 opens My payments, which lists the patient's credits from the server. */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest extends MonitoringTest {

    @Test
    public void drawerRowElevenListsTheCreditsActiveUsedAndExpired() {
        MelsaVelHome home = signIn(LAURA);
        tapRow(home.drawerFragment.drawerListView, 11);
        final CreditsPaymentActivity credits = open(home, CreditsPaymentActivity.class);
        waitUntil("the credits", new Condition() {
            public boolean holds() {
                return credits.credits.size() == 3;
            }
        });
        final ListView list = (ListView) credits.findViewById(R.id.listViewCredits);
        // Drawing the last row asked for the next page, which is empty.
        layOut(list);
        waitUntil("the next page asked for", new Condition() {
            public boolean holds() {
                return credits.loadedItemCount == 3 && credits.offset == 10;
            }
        });
        assertEquals(3, list.getAdapter().getCount());

        // The active package: its remaining and used counts, the used credits under it.
        assertEquals("Ten video consultations", rowText(list, 0, R.id.textViewTitle));
        assertEquals("10", rowText(list, 0, R.id.txtAmount));
        assertEquals("(7 unused, 3 used)", rowText(list, 0, R.id.txtUsed));
        assertEquals("3 credits used", rowText(list, 0, R.id.textViewSub3));
        // The expired package is the row its position names: the past credits summary, greyed amount.
        assertEquals("Past credits", rowText(list, 1, R.id.txtStatus));
        assertEquals("(2 used, 3 expired)", rowText(list, 1, R.id.txtUsed));
        View expired = list.getChildAt(1);
        assertEquals(credits.getResources().getColor(R.color.NOSHOW_APPOINTMENT_COLOUR),
                ((android.widget.TextView) expired.findViewById(R.id.txtAmount)).getCurrentTextColor());
        assertEquals(View.GONE, expired.findViewById(R.id.textViewSub3).getVisibility());
        // The archived one without an end date shows its start date only.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.laystatus).getVisibility());
        assertTrue(rowText(list, 2, R.id.textViewSub2).matches("\\d+ \\w+ \\d{4}"));

        list.getChildAt(0).findViewById(R.id.iconInfo).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CreditDetailDialog);
    }
}
