package com.privonex.health.hppatient.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;

import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.homescreen.FamilyAccountsTest;
import com.privonex.health.hppatient.homescreen.AddFamilyMemberTest;
import com.privonex.health.hppatient.modules.zenterex.ui.AddAccountActivity;
import com.privonex.health.hppatient.modules.zenterex.ui.ZalveTixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.consultation.dialogs.ChooseMediaDialog;

import java.io.ByteArrayInputStream;
import java.util.Map;

/** The picture of a new family member, from the camera or the gallery, uploaded and shown. */
@RunWith(RobolectricTestRunner.class)
public class FamilyMemberPhotoTest extends PhrTest {

    @Test
    public void aPictureFromTheCameraIsUploadedAndShown() throws Exception {
        MelsaVelHome home = signIn(LAURA);
        tapRow(home.drawerFragment.drawerListView, 1);
        ZalveTixActivity list = open(home, ZalveTixActivity.class);
        list.toolbarHelper.onPrimaryActionTapped();
        final AddAccountActivity add = open(list, AddAccountActivity.class);

        add.imageView.performClick();
        ChooseMediaDialog dialog = (ChooseMediaDialog) ShadowDialog.getLatestDialog();
        dialog.galleryButton.performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(add).getNextStartedActivity().getAction());
        assertTrue(!dialog.isShowing());

        add.imageView.performClick();
        ((ChooseMediaDialog) ShadowDialog.getLatestDialog()).cameraButton.performClick();
        Intent capture = shadowOf(add).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        writePicture(add.imageFile);
        int filesBefore = serverFiles();
        cameraReturns(add, capture);
        waitUntil("the uploaded picture on the form", new Condition() {
            public boolean holds() {
                return add.imageChanged && add.imageView.getImageView().getDrawable() instanceof BitmapDrawable;
            }
        });
        assertEquals(filesBefore + 1, serverFiles());
    }

    @Test
    public void aPictureFromTheGalleryIsSavedWithTheNewMemberAndListed() {
        final ZalveTixActivity list = FamilyAccountsTest.openList(signIn(LAURA));
        final AddAccountActivity add = AddFamilyMemberTest.openAdd(list);
        add.imageView.performClick();
        ((ChooseMediaDialog) ShadowDialog.getLatestDialog()).galleryButton.performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/media/12");
        shadowOf(add.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitUntil("the uploaded picture", new Condition() {
            public boolean holds() {
                return add.imageChanged;
            }
        });
        String link = add.imageView.imageUrl;
        assertTrue(link, link.contains("files/"));

        AddFamilyMemberTest.addMarta(add);
        Map<String, Object> marta = serverList("users").get(serverList("users").size() - 1);
        assertEquals("Marta", marta.get("firstName"));
        assertEquals(link, marta.get("profileIcon"));
        shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        waitUntil("the list with Marta", new Condition() {
            public boolean holds() {
                return list.familyAccounts.size() == 3;
            }
        });
        assertEquals(link, list.familyAccounts.get(2).getImage());
    }
}
