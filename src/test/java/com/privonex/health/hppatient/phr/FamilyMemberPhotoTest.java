package com.privonex.health.hppatient.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.homescreen.FamilyAccountsTest;
import com.privonex.health.hppatient.homescreen.AddFamilyMemberTest;
import com.privonex.health.hppatient.modules.zenterex.ui.AddAccountActivity;
import com.privonex.health.hppatient.modules.zenterex.ui.ZalveTixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    /** The gallery's picture at this address, picked on the add screen, once it is uploaded. */
    static void pickFromGallery(final AddAccountActivity add, Uri picked) {
        add.imageView.performClick();
        ((ChooseMediaDialog) ShadowDialog.getLatestDialog()).galleryButton.performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        shadowOf(add.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitUntil("the uploaded picture", new Condition() {
            public boolean holds() {
                return add.imageChanged;
            }
        });
    }

    /** A gallery whose provider names the picture with its folder in front, as some do. */
    public static class FolderNamingGallery extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"Camera/IMG_0012.png"});
            return cursor;
        }

        public String getType(Uri uri) {
            return "image/png";
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPictureNamedWithItsFolderIsCopiedAndUploaded() {
        Robolectric.setupContentProvider(FolderNamingGallery.class, "gallery.example");
        final AddAccountActivity add = AddFamilyMemberTest.openAdd(FamilyAccountsTest.openList(signIn(LAURA)));
        pickFromGallery(add, Uri.parse("content://gallery.example/images/12"));
        assertTrue(add.imageView.imageUrl, add.imageView.imageUrl.contains("files/"));
    }

    @Test
    public void aPictureFromTheGalleryIsSavedWithTheNewMemberAndListed() {
        final ZalveTixActivity list = FamilyAccountsTest.openList(signIn(LAURA));
        final AddAccountActivity add = AddFamilyMemberTest.openAdd(list);
        pickFromGallery(add, Uri.parse("content://media/external/images/media/12"));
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
