package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.ThermometerReading;
import app.health.listener.DataMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * The vendor sample's thermometer screen: the device's address and last reading, the switch that
 * shows a device is seen, and the readings collected for upload once the device is bound.
 */
public class ThermometerActivity extends AppCompatActivity implements DataMarker {

    public TextView infoView;
    public TextView addressText;
    public CompoundButton switchView;
    public final Settings settings = new Settings();
    public final BindInfo bindInfo = new BindInfo();
    public long lastUploadTime;
    public final ReadingAdapter dataAdapter = new ReadingAdapter();

    public void onBindFinished(boolean bound) {
        bindInfo.bound = bound;
    }

    /** Whether readings are uploaded. */
    public static class Settings {
        public boolean enabled;
    }

    /** Whether the device is bound to the account. */
    public static class BindInfo {
        public boolean bound;
    }

    /** The readings collected, newest first. */
    public static class ReadingAdapter {
        public final List<ThermometerReading> items = new ArrayList<>();
        public final ReadingStore repository = new ReadingStore(items);
    }

    /** Keeps the last saved copy of the readings. */
    public static class ReadingStore {
        public final List<ThermometerReading> source;
        public final List<ThermometerReading> saved = new ArrayList<>();

        public ReadingStore(List<ThermometerReading> source) {
            this.source = source;
        }

        public void save() {
            saved.clear();
            saved.addAll(source);
        }
    }
}
