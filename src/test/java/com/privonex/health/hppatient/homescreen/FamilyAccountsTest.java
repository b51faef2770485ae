package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.zenterex.ui.ZalveTixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The family accounts of the signed-in patient, and the add icon of the primary account (at most 6 accounts). */
@RunWith(RobolectricTestRunner.class)
public class FamilyAccountsTest extends HomeTest {

    public static ZalveTixActivity openList(MelsaVelHome home) {
        tapRow(home.drawerFragment.drawerListView, 1);
        final ZalveTixActivity list = open(home, ZalveTixActivity.class);
        waitUntil("the family accounts", new Condition() {
            public boolean holds() {
                return !list.familyAccounts.isEmpty();
            }
        });
        return list;
    }

    static String rowText(ZalveTixActivity list, int position, int id) {
        ListView rows = layOut(list.listView.getListViewCustom());
        return ((TextView) rows.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void theListShowsTheMembersAndThePrimaryAccountMayAdd() {
        ZalveTixActivity list = openList(signIn(LAURA));
        assertEquals(2, list.familyAccounts.size());
        assertEquals("Lucas Martin", rowText(list, 0, R.id.textViewTitle));
        assertEquals("Carmen Lopez", rowText(list, 1, R.id.textViewTitle));
        assertEquals(View.VISIBLE, list.toolbarHelper.primaryActionIcon.getVisibility());
        ListView rows = layOut(list.listView.getListViewCustom());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.laySwitch).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.laySwitch).getVisibility());
    }

    @Test
    public void withSixAccountsTheAddIconIsGone() {
        for (int k = 0; k < 4; k++) {
            Map<String, Object> rel = new java.util.LinkedHashMap<String, Object>(serverList("relations").get(0));
            rel.put("id", "59" + k);
            serverList("relations").add(rel);
        }
        ZalveTixActivity list = openList(signIn(LAURA));
        assertEquals(6, list.familyAccounts.size());
        assertEquals(View.GONE, list.toolbarHelper.primaryActionIcon.getVisibility());
    }

    @Test
    public void theAddIconOpensTheAddScreen() {
        ZalveTixActivity list = openList(signIn(LAURA));
        list.toolbarHelper.onPrimaryActionTapped();
        waitForStart(list, com.privonex.health.hppatient.modules.zenterex.ui.AddAccountActivity.class);
    }
}
