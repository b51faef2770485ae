package com.privonex.health.hppatient.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.midoctor24h.midoctor24h.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.oximeter.DeviceSettingsBinding;
import app.binding.oximeter.EcgControlsBindingBase;
import app.binding.oximeter.MeasureBindingBase;
import app.binding.oximeter.OxMeasureBindingBase;
import app.binding.oximeter.SettingsBindingBase;
import app.binding.oximeter.TrackerListBindingBase;
import app.ui.image.QrCodeInfo;

/**
 * The Health Monitor's fragments inflate their layouts through DataBindingUtil and cast what comes
 * back: the app's mapper has to hand back the binding each one casts to, and a bound text has to
 * follow its observable.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private ViewDataBinding inflate(int layout) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), layout, new FrameLayout(context), false);
    }

    @Test
    public void eachMeasureLayoutGivesTheBindingItsFragmentCasts() {
        assertTrue(inflate(R.layout.fragment_monitor_info) instanceof EcgControlsBindingBase);
        assertTrue(inflate(R.layout.fragment_dialog_ble_dev_list) instanceof TrackerListBindingBase);
        assertTrue(inflate(R.layout.fragment_spo2h) instanceof OxMeasureBindingBase);
        assertTrue(inflate(R.layout.fragment_bg) instanceof DeviceSettingsBinding);
        assertTrue(inflate(R.layout.fragment_bp) instanceof MeasureBindingBase);
        assertTrue(inflate(R.layout.fragment_bt) instanceof SettingsBindingBase);
    }

    @Test
    public void aBoundTextFollowsItsObservable() {
        EcgControlsBindingBase binding = (EcgControlsBindingBase) inflate(R.layout.fragment_monitor_info);
        QrCodeInfo status = new QrCodeInfo("Enable Device");
        binding.setFirstAction(status);
        binding.executePendingBindings();
        assertEquals("Enable Device", binding.titleLabel.getText().toString());

        status.setContent("Connected");
        binding.executePendingBindings();
        assertEquals("Connected", binding.titleLabel.getText().toString());
    }
}
