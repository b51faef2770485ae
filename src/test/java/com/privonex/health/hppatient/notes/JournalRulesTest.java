package com.privonex.health.hppatient.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.fileuploadview.FileUploadView;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLor;
import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLorEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import app.consultation.dialogs.ConfirmDialog;
import app.consultation.dialogs.DeleteDialog;

/** The health journal's rules: an empty entry refused, the draft kept, an edit and a delete reaching the server, sharing, attaching a file. */
@RunWith(RobolectricTestRunner.class)
public class JournalRulesTest extends NotesTest {

    @Test
    public void anEmptyEntryIsNotSent() {
        MySelreLor journal = openJournal();
        ((EditText) journal.findViewById(R.id.chatText)).setText("   ");
        journal.findViewById(R.id.imageViewSendOrMic).performClick();
        advance(500);
        assertEquals(journal.getString(R.string.health_journal_write_something), ShadowToast.getTextOfLatestToast());
        assertEquals(3, notesServer("journal").size());
    }

    @Test
    public void theDraftIsKeptWhenTheJournalIsLeftAndOpenedAgain() {
        MelsaVelHome home = signIn(LAURA);
        tapRow(home.drawerFragment.drawerListView, 3);
        Intent fromDrawer = waitForStart(home, MySelreLor.class);
        ActivityController<MySelreLor> first = Robolectric.buildActivity(MySelreLor.class, fromDrawer).setup();
        ((EditText) first.get().findViewById(R.id.chatText)).setText("Half written");
        first.get().onBackPressed();
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();

        advance(1100);
        tapRow(home.drawerFragment.drawerListView, 3);
        MySelreLor again = open(home, MySelreLor.class);
        assertEquals("Half written", ((EditText) again.findViewById(R.id.chatText)).getText().toString());
    }

    @Test
    public void anEditReachesTheServerAndTheListReloads() {
        final MySelreLor journal = openJournal();
        row(journalRows(journal), 1).findViewById(R.id.icnJournalEdit).performClick();
        Intent editIntent = shadowOf(journal).getNextStartedActivityForResult().intent;
        MySelreLorEdit edit = start(editIntent);
        assertEquals("Slept badly, mild headache in the morning.", edit.commentEditText.getText().toString());
        edit.commentEditText.setText("Slept badly, headache gone by noon.");
        edit.findViewById(R.id.submitEditComment).performClick();
        waitUntil("the edit screen to close", () -> edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Slept badly, headache gone by noon.", notesServer("journal").get(0).get("message"));

        shadowOf(journal).receiveResult(editIntent, Activity.RESULT_OK, null);
        waitUntil("the edited entry in the list", () -> "Slept badly, headache gone by noon.".equals(
                ((android.widget.TextView) row(journalRows(journal), 1).findViewById(R.id.txtPatientComment)).getText().toString()));
    }

    @Test
    public void aDeleteAsksFirstThenReachesTheServer() {
        final MySelreLor journal = openJournal();
        row(journalRows(journal), 4).findViewById(R.id.icnJournalDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DeleteDialog && dialog.isShowing());
        dialog.findViewById(R.id.buttonOk).performClick();
        waitUntil("the entry gone from the list", () -> journal.journalListView.getListViewCustom().getAdapter().getCount() == 3);
        assertEquals(2, notesServer("journal").size());
    }

    @Test
    public void aDoctorsEntryCannotBeEditedAndAnyEntryIsSharedAsText() {
        MySelreLor journal = openJournal();
        ListView rows = journalRows(journal);
        assertNull(row(rows, 2).findViewById(R.id.icnJournalEdit));
        row(rows, 1).findViewById(R.id.icnJournalShare).performClick();
        Intent chooser = shadowOf(journal).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Slept badly, mild headache in the morning.\nOn 14 Dec 2026 at 08:30 AM", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anAttachedPhotoIsSentWithTheEntryAndLeavingWhileItUploadsAsksFirst() {
        final MySelreLor journal = openJournal();
        journal.findViewById(R.id.imageViewAttach).performClick();
        Intent pick = shadowOf(journal).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/photo/1");
        shadowOf(journal.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(journal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        journal.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertFalse(journal.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        waitUntil("the photo uploaded", () -> journal.fileUploadView.uploadList.size() == 1);
        assertEquals(1, journal.imageAdapter.imageAdapter.getCount());

        journal.findViewById(R.id.imageViewSendOrMic).performClick();
        waitUntil("the entry with its photo", () -> journal.journalListView.getListViewCustom().getAdapter().getCount() == 7);
        List<Map<String, Object>> saved = notesServer("journal");
        assertEquals(1, ((List<?>) saved.get(saved.size() - 1).get("attachments")).size());
        View lastRow = row(journalRows(journal), 6);
        assertEquals(View.VISIBLE, lastRow.findViewById(R.id.Attachments).getVisibility());
        assertEquals(0, journal.fileUploadView.uploadList.size());
    }
}
