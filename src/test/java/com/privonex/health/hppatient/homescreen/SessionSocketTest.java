package com.privonex.health.hppatient.homescreen;

import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.home.MelsaVelHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** When home is created it opens the app's signalling socket and sends a message on it. */
@RunWith(RobolectricTestRunner.class)
public class SessionSocketTest extends HomeTest {

    @Test
    public void homeOpensTheSocketAndTheServerReceivesItsMessage() {
        signIn(LAURA);
        waitForMessages(1);
    }

    @Test
    public void afterTheServerClosesTheSocketHomeSendsOnANewOne() {
        MelsaVelHome home = signIn(LAURA);
        waitForMessages(1);
        StandInServer.closeSockets();
        waitUntil("the app's socket closed", new Condition() {
            public boolean holds() {
                return !AppController.getInstance().getSocket().connection.isOpen();
            }
        });
        home.recreate();
        waitForMessages(2);
    }

    static void waitForMessages(final int count) {
        waitUntil(count + " messages on the socket", new Condition() {
            public boolean holds() {
                return StandInServer.socketMessages().size() >= count;
            }
        });
    }
}
