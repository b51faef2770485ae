package com.privonex.health.hppatient.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDeviceFAQActivity;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.api.ApiUrls;

/** My Devices' help button opens the Omron help page of the operations host. */
@RunWith(RobolectricTestRunner.class)
public class DeviceHelpTest extends DevicesTest {

    static String get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    @Test
    public void omronHelpOpensItsPageFromTheOperationsHost() throws Exception {
        MyDevicesActivity devices = openMyDevices(signIn(LAURA));
        advance(1100);
        devices.omronHelpButton.performClick();
        MyDeviceFAQActivity help = open(devices, MyDeviceFAQActivity.class);
        assertEquals(158, help.context);
        String url = shadowOf(help.webView).getLastLoadedUrl();
        assertEquals(ApiUrls.omronHelpPageUrl, url);
        assertTrue(url.endsWith("/ops/s/omron-help-page"));
        assertTrue(get(url).contains("Omron blood pressure monitor"));
        assertEquals(help.getString(R.string.my_devices_faq_context_omron_title_bar_text),
                ((android.widget.TextView) help.findViewById(R.id.toolbarTitle)).getText().toString());
    }
}
