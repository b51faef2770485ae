package com.privonex.health.hppatient.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.privonex.health.hppatient.controller.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiUrls;
import app.signal.SignalManager;
import core.health.patient.app.common.signal.SignalHandler;
import core.health.patient.app.common.signal.transport.SignalTransport;

/** A8: when home is created it sends a message on the app's signalling socket, opening it first. */
@RunWith(RobolectricTestRunner.class)
public class A8SessionSocketTest extends HomeTest {

    /** A transport that only records what it is asked to do. */
    static class RecordingTransport extends SignalTransport {
        final List<String> opened = new ArrayList<String>();
        final List<String> sent = new ArrayList<String>();

        @Override
        public synchronized boolean isOpen() {
            return !opened.isEmpty();
        }

        @Override
        public synchronized void open(String url, SignalHandler handler) {
            opened.add(url);
        }

        @Override
        public synchronized boolean send(String text) {
            sent.add(text);
            return true;
        }
    }

    @Test
    public void homeOpensTheSocketAndSendsOnCreate() throws Exception {
        RecordingTransport transport = new RecordingTransport();
        SignalManager.SignalManagerBuilder builder = new SignalManager.SignalManagerBuilder();
        builder.transport = transport;
        builder.handler = new SignalHandler();
        Field socket = AppController.class.getDeclaredField("socket");
        socket.setAccessible(true);
        socket.set(AppController.getInstance(), new SignalManager(builder, null));

        signIn(LAURA);
        assertEquals(1, transport.opened.size());
        assertEquals(ApiUrls.socketUrl, transport.opened.get(0));
        assertFalse(transport.sent.isEmpty());
    }
}
