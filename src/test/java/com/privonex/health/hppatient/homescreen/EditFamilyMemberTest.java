package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.zenterex.ui.EditAccountActivity;
import com.privonex.health.hppatient.modules.zenterex.ui.ZalveTixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Editing a family member: relation and note, and switching the account off. */
@RunWith(RobolectricTestRunner.class)
public class EditFamilyMemberTest extends HomeTest {

    static EditAccountActivity openEdit(ZalveTixActivity list, int row) {
        ListView rows = layOut(list.listView.getListViewCustom());
        rows.getChildAt(row).performClick();
        return open(list, EditAccountActivity.class);
    }

    @Test
    public void theRelationAndItsNoteAreSaved() {
        ZalveTixActivity list = FamilyAccountsTest.openList(signIn(LAURA));
        final EditAccountActivity edit = openEdit(list, 0);
        assertEquals("Lucas Martin", ((android.widget.TextView) edit.findViewById(R.id.textViewTitle)).getText().toString());
        edit.relationDropdown.select(edit.relationDropdown.items.get(8));
        assertEquals(View.VISIBLE, edit.otherEdit.getVisibility());
        edit.otherEdit.setText("Nephew");
        edit.toolbar.onSecondaryActionTapped();
        waitUntil("the edit screen to close", new Condition() {
            public boolean holds() {
                return edit.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("OTHER", serverList("relations").get(0).get("relationshipType"));
        assertEquals("Nephew", serverList("relations").get(0).get("note"));
    }

    @Test
    public void theSwitchTurnsTheAccountOff() {
        ZalveTixActivity list = FamilyAccountsTest.openList(signIn(LAURA));
        final EditAccountActivity edit = openEdit(list, 0);
        edit.findViewById(R.id.laySwitch).performClick();
        waitUntil("the account to be switched off", new Condition() {
            public boolean holds() {
                return "INACTIVE".equals(edit.account.getStatus());
            }
        });
        assertEquals("INACTIVE", serverList("relations").get(0).get("status"));
        assertEquals(View.VISIBLE, edit.disableText.getVisibility());
    }
}
