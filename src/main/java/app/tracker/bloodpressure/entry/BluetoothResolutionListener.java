package app.tracker.bloodpressure.entry;

import android.content.IntentSender;

import c.f.a.b.e.l.h_2;
import c.f.a.b.e.l.i_2;
import c.f.a.b.j.c_2;

import com.google.android.gms.common.api.Status;

/**
 * Handles the outcome of a settings check. Only status code 6 starts the resolution; every other
 * code is ignored.
 */
public class BluetoothResolutionListener implements i_2 {

    public final OmronConnectionFragment fragment;

    public BluetoothResolutionListener(OmronConnectionFragment item) {
        this.fragment = item;
    }

    @Override
    public void a(h_2 result) {
        final Status status = ((c_2) result).a;
        int statusCode = status.b;
        // 6: the settings can be fixed by letting the user resolve them
        if (statusCode == 6) {
            try {
                // The resolution starts only while the hosting activity exists.
                if (fragment.Q() != null && !fragment.Q().isDestroyed())
                    status.m(fragment.Q(), 2);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
