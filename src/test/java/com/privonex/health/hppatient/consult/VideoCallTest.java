package com.privonex.health.hppatient.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.obrilio.model.ObriLioFragmentDTO;
import com.privonex.health.hppatient.modules.obrilio.ui.ObriLioActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.consultation.dialogs.ConfirmDialog;
import app.obrilio.ObriLioFragment;
import app.obrilio.config.VideoConfig;
import app.priralin.list.ObriLioListFragment;

import com.opentok.android.v3.Session;

/**
 * Joining a video consultation from the list. The video service can't be reached from here:
 * the server hands out a session of its own making, the SDK's connect fails and its error
 * callback runs the screen's error path. Where a test's own call lets the video service stand-in
 * answer, the call connects and the doctor's stream comes in when the test says so.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest extends ConsultTest {

    @Before
    public void allowCameraAndMicrophone() {
        // The host's clock starts in 1970; today's consultation needs today's date.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET, Manifest.permission.BLUETOOTH);
    }

    @After
    public void videoServiceGone() {
        Session.serviceAnswers = false;
    }

    /** Today's consultation joined: the call screen once the service answers, the doctor's stream in. */
    public static ObriLioActivity joinWithTheDoctor() {
        // The phone has a back and a front camera.
        for (int facing = 0; facing < 2; facing++) {
            android.hardware.Camera.CameraInfo camera = new android.hardware.Camera.CameraInfo();
            camera.facing = facing;
            ShadowCamera.addCameraInfo(facing, camera);
        }
        record("appointments", "701").put("requestedDate", new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(new Date()));
        Session.serviceAnswers = true;
        MelsaVelHome home = signIn(LAURA);
        ObriLioListFragment video = videoList(home, 5);
        row(video.recyclerView.getRecyclerView(), 3).findViewById(R.id.textViewThree).performClick();
        ObriLioActivity call = start(waitForStart(home, ObriLioActivity.class));
        final ObriLioFragment screen = call.fragment;
        waitUntil("the patient's stream reported live", new Condition() {
            public boolean holds() {
                return screen.publisher != null && Boolean.TRUE.equals(videoSession().get("patientLive"));
            }
        });
        Session.latest.streamArrives("301", true);
        // The doctor's picture shows; the patient's state, sent to the session once the doctor is
        // in, comes back and sets the call running.
        waitUntil("the doctor's picture and the call running", new Condition() {
            public boolean holds() {
                return screen.subscriber != null && screen.subscriberContainer.getChildCount() == 1 && screen.connectionState == 0;
            }
        });
        return call;
    }

    /** The video session the server handed out for the consultation. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> videoSession() {
        List<Map<String, Object>> sessions = (List<Map<String, Object>>) consultPart().get("sessions");
        return sessions.isEmpty() ? new HashMap<String, Object>() : sessions.get(0);
    }

    /** The last signal the call screen sent to the session, of this type. */
    public static String lastSignal(String type) {
        String data = null;
        for (String[] signal : Session.latest.sentSignals) {
            if (signal[0].equals(type)) {
                data = signal[1];
            }
        }
        return data;
    }

    /**
     * Once the service answers and the doctor's stream is in, the controls work on the screen:
     * mute, camera off and switch camera each change what is published and tell the doctor, and
     * stop asks first, then ends the session and closes the call screen.
     */
    @Test
    public void controlsWorkOnceTheDoctorIsIn() {
        ObriLioActivity call = joinWithTheDoctor();
        final ObriLioFragment screen = call.fragment;
        assertEquals(View.GONE, screen.warningLabel.getVisibility());
        assertEquals(View.GONE, screen.loadingSpinner.getVisibility());

        screen.micButton.performClick();
        waitUntil("the microphone off", new Condition() {
            public boolean holds() {
                return !screen.publisher.getPublishAudio();
            }
        });
        assertEquals(R.drawable.mute_pub, shadowOf(screen.micButton.getDrawable()).getCreatedFromResId());
        assertTrue(lastSignal("sessionStateChanged").contains("\"isAudioEnabled\":false"));

        screen.cameraButton.performClick();
        waitUntil("the camera off", new Condition() {
            public boolean holds() {
                return !screen.publisher.getPublishVideo();
            }
        });
        assertEquals(R.drawable.video_off, shadowOf(screen.cameraButton.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, screen.publisherContainer.getVisibility());
        assertEquals(View.VISIBLE, screen.publisherAvatar.getVisibility());
        assertTrue(lastSignal("sessionStateChanged").contains("\"isVideoEnabled\":false"));

        int camera = screen.publisher.getCameraId();
        int signals = Session.latest.sentSignals.size();
        call.findViewById(R.id.btnCameraSwitch).performClick();
        assertNotEquals(camera, screen.publisher.getCameraId());
        assertEquals(signals + 1, Session.latest.sentSignals.size());

        screen.stopButton.performClick();
        ConfirmDialog stop = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("Stop the session?", stop.titleText.getText().toString());
        stop.positiveButton.performClick();
        assertTrue(lastSignal("sessionStateChanged").contains("\"isStopped\":true"));
        final ObriLioActivity closing = call;
        waitUntil("the call screen closed", new Condition() {
            public boolean holds() {
                return closing.isFinishing();
            }
        });
        assertFalse(Session.latest.connected);
    }

    /**
     * A lost connection shows the dropped notice and leaves only stop; when the network is back,
     * the connectivity broadcast starts a new session, which joins the call again.
     */
    @Test
    public void reconnectsWhenTheNetworkIsBack() {
        ObriLioActivity call = joinWithTheDoctor();
        final ObriLioFragment screen = call.fragment;
        final Session first = Session.latest;
        first.drop();
        waitUntil("the session gone", new Condition() {
            public boolean holds() {
                return screen.session == null;
            }
        });
        assertEquals("The connection to Dr. Elena Castro was lost. Waiting for it to come back…",
                screen.warningLabel.getText().toString());
        assertFalse(screen.micButton.hasOnClickListeners());

        ConnectivityManager network = (ConnectivityManager) call.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        call.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil("a new session joined", new Condition() {
            public boolean holds() {
                return Session.latest != first && Session.latest.connected && screen.publisher != null;
            }
        });
        assertEquals("newParticipant", Session.latest.sentSignals.get(0)[0]);
    }

    /** Today's confirmed consultation offers Start; the call screen opens with the server's session and shows the failed connection. */
    @Test
    public void startTodaysConsultation() {
        Map<String, Object> appointment = record("appointments", "701");
        appointment.put("requestedDate", new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(new Date()));
        MelsaVelHome home = signIn(LAURA);
        ObriLioListFragment video = videoList(home, 5);
        View today = row(video.recyclerView.getRecyclerView(), 3);
        assertEquals("Start session", text(today, R.id.textViewThree));
        today.findViewById(R.id.textViewThree).performClick();

        Intent intent = waitForStart(home, ObriLioActivity.class);
        ObriLioFragmentDTO dto = (ObriLioFragmentDTO) intent.getSerializableExtra("model");
        assertEquals("701", dto.getSessionId());
        // The server made a session for the appointment and marked it ongoing.
        assertEquals("7", appointment.get("stateId"));
        assertTrue(VideoConfig.sessionId.startsWith("2_") && !VideoConfig.token.isEmpty());

        ObriLioActivity call = start(intent);
        final ObriLioFragment screen = call.fragment;
        assertEquals("Session with Dr. Elena Castro", screen.subscriberNameLabel.getText().toString());
        assertEquals("20:00 min", screen.timerLabel.getText().toString());
        waitUntil("the SDK's error callback", new Condition() {
            public boolean holds() {
                return screen.connectionState == -6;
            }
        });
        assertEquals("Could not connect to the video service.", screen.warningLabel.getText().toString());
        assertEquals(View.VISIBLE, screen.warningLabel.getVisibility());

        // Until the doctor's stream arrives, the microphone and camera take no taps; stop asks nothing yet.
        assertFalse(screen.micButton.hasOnClickListeners());
        assertFalse(screen.cameraButton.hasOnClickListeners());
        assertTrue(screen.stopButton.hasOnClickListeners());
        screen.stopButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(screen.session);
    }

    /**
     * The doctor's side talks through the session's signals: a hold shows the hold notice and
     * leaves only stop usable; a stop ends the session, and once the SDK reports the session gone
     * the concluded dialog shows, whose OK closes the call screen.
     */
    @Test
    public void doctorHoldsThenStops() {
        record("appointments", "701").put("stateId", "7");
        MelsaVelHome home = signIn(LAURA);
        ObriLioListFragment video = videoList(home, 5);
        row(video.recyclerView.getRecyclerView(), 3).findViewById(R.id.textViewThree).performClick();
        ObriLioActivity call = start(waitForStart(home, ObriLioActivity.class));
        final ObriLioFragment screen = call.fragment;
        advance(100);

        String doctor = "{\"participants\":[{\"userId\":\"301\",\"userType\":\"1\",\"isAudioEnabled\":true,"
                + "\"isVideoEnabled\":true,\"isPause\":false,\"isStopped\":%s}],\"appointmentId\":\"701\",\"timeInSeconds\":\"-1\",\"sender\":\"301\"}";
        screen.signalManager.signalListener.onSignalReceived(screen.session, "sessionOnHold", String.format(doctor, "false"), null);
        advance(100);
        assertEquals("The doctor has put the session on hold.", screen.warningLabel.getText().toString());
        assertFalse(screen.micButton.hasOnClickListeners());

        screen.signalManager.signalListener.onSignalReceived(screen.session, "sessionStateChanged", String.format(doctor, "true"), null);
        advance(100);
        assertEquals(-3, screen.connectionState);
        screen.onDisconnected(screen.session);
        ConfirmDialog concluded = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(concluded.isShowing());
        assertEquals("Consultation concluded", concluded.titleText.getText().toString());
        concluded.positiveButton.performClick();
        assertTrue(call.isFinishing());
    }

    /** A consultation that is no longer confirmed can't be joined: the server refuses a session and no call opens. */
    @Test
    public void pendingConsultationGetsNoSession() {
        Map<String, Object> appointment = record("appointments", "701");
        appointment.put("requestedDate", new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(new Date()));
        appointment.put("stateId", "7");
        MelsaVelHome home = signIn(LAURA);
        ObriLioListFragment video = videoList(home, 5);
        View row = row(video.recyclerView.getRecyclerView(), 3);
        assertEquals("Resume session", text(row, R.id.textViewThree));
        appointment.put("stateId", "1");
        row.findViewById(R.id.textViewThree).performClick();
        // The server's refusal arrives and is handled while the main looper runs.
        settle(1500);
        for (Intent started : started(home)) {
            assertFalse(ObriLioActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        assertEquals("1", appointment.get("stateId"));
    }
}
