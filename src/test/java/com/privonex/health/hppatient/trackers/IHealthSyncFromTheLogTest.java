package com.privonex.health.hppatient.trackers;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.privonex.health.hppatient.devices.DevicesTest;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.consultation.dialogs.ConfirmDialog;
import app.prefs.PreferenceStore;
import ihealth.sync.IHealthSyncManager;

/**
 * With iHealth on, an empty log of a tracker iHealth measures offers "sync now"; the sync runs
 * for that tracker alone and tells whether readings came (the iHealth cloud is the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class IHealthSyncFromTheLogTest extends TrackersTest {

    @After
    public void noIHealthAccount() {
        IHealthSyncManager.forget();
    }

    @Test
    public void anEmptyOxygenLogSyncsFromIHealthAndSaysWhatCame() {
        BrivaVioActivity hub = openHub();
        PreferenceStore.setIHealthAccessToken("ihealth-token-1", hub);
        hub.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).edit().putBoolean("I_HEALTH_ENABLED", true).commit();
        final IndividualTrackerLogWithGraph log = openLog(hub, "Oxygen Level");
        waitUntil("the iHealth panel of the empty log", new Condition() {
            public boolean holds() {
                return log.iHealthInfoLayout.getVisibility() == View.VISIBLE;
            }
        });

        IHealthSyncManager.giveReadings(2);
        log.iHealthSyncButton.performClick();
        ConfirmDialog synced = DevicesTest.confirmation();
        assertEquals("Your readings were synced.", DevicesTest.message(synced));
        assertEquals(View.VISIBLE, log.lastSyncedText.getVisibility());
        synced.positiveButton.performClick();

        log.iHealthSyncButton.performClick();
        assertEquals("There were no new readings to sync.", DevicesTest.message(DevicesTest.confirmation()));
    }
}
