package com.privonex.health.hppatient.phr;

import android.app.Activity;
import android.content.Intent;

import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.homescreen.HomeTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.melsavel.HealthDataDashboardFragment;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the health record tests: the PHR tab of a signed-in patient, its rows, a picture. */
public abstract class PhrTest extends HomeTest {

    /**
     * The file provider keeps the folders it shares in a static cache, which outlives the test that
     * filled it (each test has its own files folder): forget it.
     */
    @org.junit.Before
    public void forgetSharedFolders() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Laura signed in, on the health record tab. */
    static HealthDataDashboardFragment phrTab() {
        MelsaVelHome home = signIn(LAURA);
        return (HealthDataDashboardFragment) home.currentFragment;
    }

    /** Taps the health record row with this section id and opens the screen it starts. */
    static <A extends Activity> A openSection(HealthDataDashboardFragment phr, int itemId, Class<A> type) {
        for (int i = 0; i < phr.items.size(); i++) {
            if (phr.items.get(i).getItemId() == itemId) {
                tapRow(phr.dashboardList.getListViewCustom(), i);
                return open(phr.getActivity(), type);
            }
        }
        throw new AssertionError("no row " + itemId);
    }

    /** The patient's health record as the stand-in server keeps it, once the app has asked for it. */
    static java.util.Map<String, Object> serverRecord(final String userId) {
        waitUntil("the patient's record on the server", new Condition() {
            public boolean holds() {
                return storedRecord(userId) != null;
            }
        });
        return storedRecord(userId);
    }

    @SuppressWarnings("unchecked")
    static java.util.Map<String, Object> storedRecord(String userId) {
        java.util.Map<String, Object> records = serverPart("phr");
        return records == null ? null : (java.util.Map<String, Object>) records.get(userId);
    }

    /** The items of one section of the patient's record on the stand-in server. */
    @SuppressWarnings("unchecked")
    static java.util.List<java.util.Map<String, Object>> serverItems(String userId, String section) {
        return (java.util.List<java.util.Map<String, Object>>) serverRecord(userId).get(section);
    }

    /** How many files the stand-in server holds. */
    static int serverFiles() {
        return ((java.util.Map<?, ?>) serverField("files")).size();
    }

    /** A small PNG written to the file, as the camera leaves its picture. */
    static void writePicture(File file) throws IOException {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The camera's answer: the picture it took is in the file the screen gave it. */
    static void cameraReturns(Activity screen, Intent capture) {
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
    }
}
