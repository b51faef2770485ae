package com.privonex.health.hppatient.login;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.privonex.health.hppatient.TestSupport;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * The login screens go on only once the user has allowed the phone state (checkManifestPermition),
 * as the user does at the first permission question.
 */
public abstract class LoginTest extends TestSupport {

    @Before
    public void allowPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }
}
