package com.privonex.health.hppatient.homescreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** A8: when home is created it opens the app's signalling socket and sends a message on it. */
@RunWith(RobolectricTestRunner.class)
public class A8SessionSocketTest extends HomeTest {

    @Test
    public void homeOpensTheSocketAndTheServerReceivesItsMessage() {
        signIn(LAURA);
        waitUntil("a message on the socket", new Condition() {
            public boolean holds() {
                return !StandInServer.socketMessages().isEmpty();
            }
        });
    }
}
