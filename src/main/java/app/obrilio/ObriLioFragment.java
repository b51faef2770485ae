package app.obrilio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.core.JsonProcessingException;
import app.analytics.Analytics;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsProperty;
import app.signal.SignalManager;
import app.signal.SignalMessage;
import app.signal.listener.SignalListener;
import app.obrilio.config.VideoConfig;
import app.obrilio.audio.AndroidAudioDevice;
import app.permissions.PermissionHelper;
import app.api.ApiUrls;
import app.consultation.dialogs.ConfirmDialog;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import lib.permissions.ActivityCallback;
import lib.permissions.PermissionRequest;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.imageview.CachedCircularImageView;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.managers.internet.NetworkChangedBroadcastReceiver;
import com.privonex.health.hppatient.modules.obrilio.model.ConsultationDetails;
import com.privonex.health.hppatient.modules.obrilio.model.MessageStack;
import com.privonex.health.hppatient.modules.obrilio.model.Participant;
import com.privonex.health.hppatient.modules.obrilio.model.ObriLioFragmentDTO;
import com.opentok.android.AudioDeviceManager;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Fragment hosting the patient side of an OpenTok video consultation.
 */
public class ObriLioFragment extends Fragment
    implements
        Session.SessionListener,
        Session.StreamPropertiesListener,
        PublisherKit.PublisherListener,
        SubscriberKit.VideoListener,
        Session.ArchiveListener,
        SubscriberKit.SubscriberListener,
        View.OnClickListener,
        ActivityCallback,
        NetworkChangedBroadcastReceiver.NetworkChangeListener {

  public static final String TAG = ObriLioFragment.class.getSimpleName();

  /**************** Start of UI Variable ******************/
  public RelativeLayout subscriberContainer;
  public RelativeLayout publisherContainer;
  public RelativeLayout bottomTaskBar;
  public RelativeLayout extendedTimeLayout;
  public LinearLayout archiveView;
  public CachedCircularImageView subscriberAvatar;
  public CachedImageView publisherAvatar;
  public TextViewBase warningLabel;
  public TextViewBase subscriberNameLabel;
  public TextViewBase timerLabel;
  public TextViewBase extendedTimerLabel;
  public ImageView micButton;
  public ImageView cameraButton;
  public ImageView stopButton;
  public ProgressBar loadingSpinner;
  public Handler uiHandler;
  public NetworkChangedBroadcastReceiver networkReceiver;

  /**************** End of UI Variable ******************/

  /**************** Start of Session Variable ******************/
  public Session session;
  public Publisher publisher;
  public Subscriber subscriber;
  public int connectionState;
  private int stateBeforeStop;
  public SignalManager signalManager;
  public ObriLioFragmentDTO consultationDto;
  public Participant localParticipant;
  public List<String> streamNames;
  public List<Participant> participants;
  public boolean hasSubscriber;
  public BaseActivity activity;
  public MessageStack<String> messageStack;
  public boolean receiverRegistered;
  public boolean onHold;
  public String videoDisabledMessage = "";
  public String pausedMessage = "";
  public String qualityMessage = "";
  public List<String> videoDisabledMessages;
  public String onHoldMessage = "";
  public String streamDroppedMessage = "";
  public boolean showExtendedTimeMessage = true;

  public String userRole = "doctor";

  /**************** End of Session Variable ******************/

  public ProgressBar progressbar;

  /************************countdown*********************/
  public long timerOffset = 0;

  public Handler timerHandler = new Handler();
  public Runnable timerRunnable = new Runnable() {
    @Override
    public void run() {
      timerOffset = System.currentTimeMillis() - timerOffset;
      int seconds = (int) (timerOffset / 1000);
      int minutes = seconds / 60;
      seconds = seconds % 60;

      String message = "extendedTimerRunnable" + extendedTimerLabel.getText();
      // Reposts itself every 500 ms until its callbacks are removed.
      timerHandler.postDelayed(this, 500);
    }
  };

  /********************************************************************************/
  /******************************** LIFE CYCLE CALLBACK ***************************/
  /********************************************************************************/

  /**
   * Inflates the layout and binds the views of the consultation screen.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.vp_fragment_video_consultation, container, false);

    videoDisabledMessages = new ArrayList<>();
    streamNames = new ArrayList<>();
    participants = new ArrayList<>();
    uiHandler = new Handler();
    messageStack = new MessageStack<>();
    activity = (BaseActivity) getActivity();
    localParticipant = new Participant();
    subscriberContainer = view.findViewById(R.id.subscriberView);
    publisherContainer = view.findViewById(R.id.publisherView);
    RelativeLayout publisherLayout = view.findViewById(R.id.publisherContainer);
    bottomTaskBar = view.findViewById(R.id.bottomTaskBar);
    subscriberAvatar = view.findViewById(R.id.imgSubscriberDP);
    publisherAvatar = view.findViewById(R.id.imgPublisherDP);
    warningLabel = view.findViewById(R.id.lblWarning);
    subscriberNameLabel = view.findViewById(R.id.lblSubscribersName);
    timerLabel = view.findViewById(R.id.lblTimer);

    extendedTimeLayout = view.findViewById(R.id.extendedTimelayout);
    extendedTimeLayout.setVisibility(View.GONE);
    archiveView = view.findViewById(R.id.relArchive);

    extendedTimerLabel = view.findViewById(R.id.extendedTimer);

    // toolbar buttons
    micButton = view.findViewById(R.id.btnMic);
    cameraButton = view.findViewById(R.id.btnCamera);
    stopButton = view.findViewById(R.id.btnStop);

    loadingSpinner = view.findViewById(R.id.loadingSpinner);
    ImageView cameraSwitchButton = view.findViewById(R.id.btnCameraSwitch);
    cameraSwitchButton.setOnClickListener(this);

    progressbar = view.findViewById(R.id.progressBar);

    messageStack.setStackListener(new StackStateListener(this));

    networkReceiver = new NetworkChangedBroadcastReceiver();
    networkReceiver.listener = this;

    return view;
  }

  /**
   * Reads the consultation arguments, fills the labels and starts the session.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    Bundle arguments = getArguments();
    if (arguments != null) {
      // If the "model" argument is absent, consultationDto stays null. Later handlers read it
      // without a check, so the argument is expected to be set.
      consultationDto = (ObriLioFragmentDTO) arguments.getSerializable("model");
    }

    // With a blank doctor name the warning texts keep their empty defaults, and the "video
    // disabled" entry added below is empty.
    if (consultationDto != null && consultationDto.getDrName() != null) {
      if (!consultationDto.getDrName().trim().isEmpty()) {
        subscriberNameLabel.setText(
            getResources().getString(R.string.video_consultations_session) + " "
                + consultationDto.getDrName().trim());
        subscriberNameLabel.setVisibility(View.VISIBLE);
        subscriberAvatar.setVisibility(View.VISIBLE);
        warningLabel.setText(
            getString(R.string.video_consultation_welcome_message, consultationDto.getDrName().trim()));
        warningLabel.setVisibility(View.VISIBLE);
        onHoldMessage = getString(R.string.video_consultation_session_on_hold);
        streamDroppedMessage =
            getString(R.string.video_consultation_stream_dropped, consultationDto.getDrName().trim());
        videoDisabledMessage =
            getString(R.string.video_consultation_video_disabled, consultationDto.getDrName().trim());
      } else {
        subscriberAvatar.setVisibility(View.INVISIBLE);
        subscriberNameLabel.setVisibility(View.GONE);
      }

      subscriberAvatar.errorResId = R.drawable.default_doctor_icon_on_error_2;
      subscriberAvatar.defaultResId = R.drawable.default_doctor_icon_on_error_2;
      subscriberAvatar.loadImage(consultationDto.getDrProfileIcon(), 2);

      publisherAvatar.errorResId = R.drawable.neutral_user_avatar_icon;
      publisherAvatar.defaultResId = R.drawable.neutral_user_avatar_icon;
      publisherAvatar.loadImage(consultationDto.getPatientProfileIcon(), 2);

      pausedMessage = getString(R.string.video_consultation_session_paused);
      updateTimer(consultationDto.getRemainingTime());
      qualityMessage = getString(R.string.video_consultation_video_disabled_quality);

      // Rebuilt after the messages are resolved, so handleVideoEvent can pop every variant in one
      // call.
      videoDisabledMessages.clear();
      videoDisabledMessages.add(videoDisabledMessage);
      videoDisabledMessages.add(qualityMessage);
    }

    ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(true);

    try {
      requestPermissions();
    } catch (Exception e) {
    }

    // On first creation publisher is still null here, so this returns at once. The view is
    // attached in onConnected after the publisher is built.
    addPublisherView(publisher);
    // A zero delay still defers the runnable until this lifecycle callback has returned.
    uiHandler.postDelayed(new StartupRunnable(this), 0);

    try {
      startSession();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    timerHandler.removeCallbacks(timerRunnable);
    if (session != null) {
      session.disconnect();
    }
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onStop() {
    // Marks the fragment as stopped and keeps the previous state, which onResume restores while
    // the session still exists.
    stateBeforeStop = connectionState;
    connectionState = -3;
    super.onStop();
  }

  @Override
  public void onPause() {
    try {
      if (session != null) {
        // Forwards the fragment lifecycle to the session, as the OpenTok client expects.
        session.onPause();
      }

      // The flag prevents unregistering a receiver that was never registered, which Android
      // rejects with IllegalArgumentException.
      if (receiverRegistered) {
        activity.unregisterReceiver(networkReceiver);
        receiverRegistered = false;
      }
    } catch (Exception e) {
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    try {
      if (session != null) {
        session.onResume();

        // The receiver is registered only once a session exists, so network reconnects only happen
        // for a consultation that has started.
        activity.registerReceiver(
            networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        receiverRegistered = true;
      }

      if (connectionState == -3 && session != null) {
        connectionState = stateBeforeStop;
      }

      // Only a running (0) or paused (1) session gets its UI rebuilt after resume.
      if (connectionState >= 0) {
        updateSessionState(participants, localParticipant);
      }
    } catch (Exception e) {
    }

    super.onResume();
  }

  /**
   * Checks the CAMERA, MIC and related runtime permissions and requests them when missing.
   */
  @PermissionRequest(124)
  private void requestPermissions() {
    try {
      String[] perms =
          {
              Manifest.permission.INTERNET,
              Manifest.permission.CAMERA,
              Manifest.permission.RECORD_AUDIO,
              Manifest.permission.BLUETOOTH
          };
      if (PermissionHelper.hasPermissions(getActivity(), perms)) {
        // The custom audio device is installed only if none is set yet, and before startSession
        // builds the Session.
        if (AudioDeviceManager.getAudioDevice() == null) {
          AudioDeviceManager.setAudioDevice(new AndroidAudioDevice(activity));
        }
      } else {
        PermissionHelper.requestPermissions(
            this,
            getString(R.string.rationale_video_app),
            124,
            perms);
      }
    } catch (RuntimeException runtimeException) {
      AppUtils.showCustomToast(activity, runtimeException.toString(), Toast.LENGTH_SHORT);

      System.out.println(runtimeException.toString() + "585858");
    } catch (Exception e) {
    }
  }

  /**
   * This function starts the session. Creates the client connection with open TOK server using the
   * API key and the Token. Event OnConnected will be called into the SessionListener
   */
  public final void startSession() {
    // Repeated calls, for example from onNetworkChanged, do nothing while a session exists.
    // onDisconnected clears the field so a later call reconnects.
    if (session == null) {
      session =
          new Session.Builder(activity, VideoConfig.apiKey, VideoConfig.sessionId)
              .build();

      session.setSessionListener(this);
      session.setStreamPropertiesListener(this);
      session.setArchiveListener(this);

      SignalListener signalListener = new SignalListener(session);

      session.setSignalListener(signalListener);
      SignalManager.SignalManagerBuilder builder = new SignalManager.SignalManagerBuilder();
      builder.signalListener = signalListener;
      signalManager = new SignalManager(builder, null);

      signalManager.signalListener.addSignalHandler("newParticipant", new NewParticipantListener(this));

      SessionOnHoldListener onclickListener = new SessionOnHoldListener(this);

      signalManager.signalListener.addSignalHandler("sessionOnHold", onclickListener);

      // the same handler serves both signals
      UpdateDetailsListener updateDetailsListener = new UpdateDetailsListener(this);

      signalManager.signalListener.addSignalHandler("updateDetails", updateDetailsListener);

      signalManager.signalListener.addSignalHandler("sessionStateChanged", updateDetailsListener);

      session.connect(VideoConfig.token);
    }
  }

  // The app should handle error events properly.
  @Override
  public void onError(final Session session, final OpentokError exception) {
    StringBuilder sb = new StringBuilder();
    sb.append("session error message: ");
    sb.append(exception.getMessage());
    sb.append(" (");
    sb.append(exception.getErrorCode());
    sb.append(")");
    subscriberAvatar.setVisibility(View.VISIBLE);
    warningLabel.setVisibility(View.VISIBLE);

    // connectionState codes: -4 refused, -5 dropped, -6 failed, -99 any other error. Every
    // negative value makes onClick ignore mic, camera and camera switch, and makes onResume skip
    // updateSessionState.
    if (exception.getErrorCode().equals(OpentokError.ErrorCode.ConnectionRefused)) {
      connectionState = -4;
      warningLabel.setText(R.string.err_opentok_session_connection_refused);
    } else if (exception.getErrorCode().equals(OpentokError.ErrorCode.ConnectionDropped)) {
      connectionState = -5;
      warningLabel.setText(R.string.err_opentok_session_connection_dropped);
    } else if (exception.getErrorCode().equals(OpentokError.ErrorCode.ConnectionFailed)) {
      connectionState = -6;
      warningLabel.setText(R.string.err_opentok_session_connection_failed);
    } else {
      connectionState = -99;
      warningLabel.setText(R.string.err_opentok_session_others);
    }

    Analytics.TrackedEvent event =
        activity.trackWithProperties(AnalyticsEvents.EVENT_VIDEO_CONSULTATION_INTERRUPTED);
    event.properties.put("appointment_Id", consultationDto.getSessionId());
    event.properties.put(
        "reason", exception.getMessage() + " (" + exception.getErrorCode() + ")");

    // A non-zero error code stops onDisconnected from tracking a second "interrupted" event for
    // the same failure. onConnected resets it to 0 for the next connection.
    localParticipant.setErrorCode(exception.getErrorCode().getErrorCode());
  }

  /**
   * Handles the stop, mic, camera and camera switch buttons of the bottom bar.
   */
  @Override
  public void onClick(View v) {

    // Stop is checked before the connection state, so it works even while disconnected or in
    // error. It needs a remote stream to have been received at least once.
    if (hasSubscriber && v.getId() == R.id.btnStop) {
      String currentAppointmentId = consultationDto.getSessionId();

      String title = getString(R.string.video_consultation_stop_dialog_title);
      String desc = getString(R.string.video_consultation_stop_dialog_desc);
      String negText = getString(R.string.logout_dialog_cancel);
      String posText = getString(R.string.video_consultation_stop_positive_button);

      ConfirmDialog confirmStopDialog =
          new ConfirmDialog(
              activity,
              new String[]{title, desc, negText, posText},
              new int[]{
                  AppUtils.getColorCompat(activity, R.color.app_label_color),
                  AppUtils.getColorCompat(activity, R.color.app_label_color_secondary),
                  AppUtils.getColorCompat(activity, R.color.app_dialog_label_color),
                  AppUtils.getColorCompat(activity, R.color.app_dialog_label_color),
              },
              new StopDialogListener(this, currentAppointmentId));

      confirmStopDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      confirmStopDialog.show();

      return;
    }

    // Mic and camera changes are accepted only in state 0 or 1.
    if (connectionState < 0) {
      return;
    }
    SignalMessage message = new SignalMessage();
    message.type = "sessionStateChanged";

    switch (v.getId()) {
      case R.id.btnMic: {
        // Only the model is toggled here. Publishing follows these flags when updateSessionState
        // applies them.
        localParticipant.setIsAudioEnabled(
            !localParticipant.getIsAudioEnabled());

        Analytics.TrackedEvent event =
            activity.trackWithProperties(
                localParticipant.getIsAudioEnabled()
                    ? AnalyticsEvents.EVENT_VIDEO_CONSULTATION_MIC_SWITCHED_ON
                    : AnalyticsEvents.EVENT_VIDEO_CONSULTATION_MIC_SWITCHED_OFF);
        event.properties.put("appointment_Id", consultationDto.getSessionId());

        break;
      }
      case R.id.btnCamera: {
        localParticipant.setIsVideoEnabled(
            !localParticipant.getIsVideoEnabled());

        Analytics.TrackedEvent event =
            activity.trackWithProperties(
                localParticipant.getIsVideoEnabled()
                    ? AnalyticsEvents.EVENT_VIDEO_CONSULTATION_CAMERA_SWITCHED_ON
                    : AnalyticsEvents.EVENT_VIDEO_CONSULTATION_CAMERA_SWITCHED_OFF);
        event.properties.put("appointment_Id", consultationDto.getSessionId());

        break;
      }
      // Swapping the camera leaves the participant flags as they are but still broadcasts the
      // current state.
      case R.id.btnCameraSwitch: {
        if (publisher == null) {
          return;
        }
        publisher.swapCamera();

        message.data = serializeParticipants(participants,
            localParticipant);
        signalManager.signalListener.sendMessages(message);
        return;
      }
    }
    message.data = serializeParticipants(participants,
        localParticipant);
    signalManager.signalListener.sendMessages(message);
  }

  /**
   * Called once the session is connected; creates the local participant, announces it and
   * publishes the local camera stream.
   *
   * @param session the connected session
   */
  @Override
  public void onConnected(Session session) {
    // onDisconnected clears publisher, so after a reconnect a fresh publisher is built and
    // announced again.
    if (publisher == null) {
      publisher =
          new Publisher.Builder(activity)
              .name(getUserId())
              .resolution(Publisher.CameraCaptureResolution.HIGH)
              .frameRate(Publisher.CameraCaptureFrameRate.FPS_7)
              .build();

      // The local participant is rebuilt on every new connection, so flags and error code from a
      // previous connection do not carry over.
      localParticipant = new Participant();
      localParticipant.setUserId(
          PreferenceStore.getUserId(activity));
      localParticipant.setUserType("2");
      localParticipant.setConnectionId(this.session.getConnection().getConnectionId());
      localParticipant.setIsAudioEnabled(Boolean.TRUE);
      localParticipant.setIsVideoEnabled(Boolean.TRUE);
      localParticipant.setIsPause(Boolean.FALSE);
      localParticipant.setIsStopped(Boolean.FALSE);
      localParticipant.setJsonVersion(VideoConfig.jsonVersion);
      localParticipant.setErrorCode(0);

      // update local variables.
      streamNames.add(getUserId());

      SignalMessage message = new SignalMessage();
      message.type = "newParticipant";
      // serializeParticipants also inserts localParticipant into the participants field, which
      // makes the local user part of every later state check.
      message.data = serializeParticipants(participants,
          localParticipant);
      signalManager.signalListener.sendMessages(message);

      // add  publisher view
      publisher.setPublisherListener(this);

      addPublisherView(publisher);

      // Publishing happens after the view is attached and the listener is set, so onStreamCreated
      // finds the listener in place.
      this.session.publish(publisher);
    }
  }

  /**
   * Cleans up when the session is disconnected. If a participant stopped the consultation, the
   * concluded dialog is shown, or the activity is finished when the role is patient.
   *
   * @param session
   */
  @Override
  public void onDisconnected(final Session session) {
    try {
      if (publisher != null) {
        publisherContainer.removeView(publisher.getRenderer().getView());
      }
      if (subscriber != null) {
        subscriberContainer.removeView(subscriber.getRenderer().getView());
      }

      subscriberAvatar.setVisibility(View.VISIBLE);
      warningLabel.setVisibility(View.VISIBLE);

      // With nobody stopped, a disconnect is an interruption: the hold or dropped message is shown
      // and the consultation stays open.
      if (!hasStoppedParticipant(participants)) {
        if (onHold) {
          warningLabel.setText(onHoldMessage);
        } else {
          warningLabel.setText(streamDroppedMessage);
          if (localParticipant.getErrorCode() == 0 /*0 means no error*/) {
            Analytics.TrackedEvent event =
                activity.trackWithProperties(AnalyticsEvents.EVENT_VIDEO_CONSULTATION_INTERRUPTED);
            event.properties.put(
                AnalyticsProperty.PROPERTY_APPOINTMENT_ID.key, consultationDto.getSessionId());
          }
        }
      } else {
        Analytics.TrackedEvent event =
            activity.stopTimerWithProperties(AnalyticsEvents.EVENT_VIDEO_CONSULTATION_STOPPED);
        event.properties.put(AnalyticsProperty.PROPERTY_BY.key, userRole);
        event.properties.put(
            AnalyticsProperty.PROPERTY_APPOINTMENT_ID.key, consultationDto.getSessionId());

        warningLabel.setText(getString(R.string.video_consultation_session_stopped_message));

        // userRole starts as "doctor", so the concluded dialog is shown unless the role has been
        // set to "patient".
        if (!userRole.equalsIgnoreCase("patient")) {
          showConcludedDialog();
        } else {
          activity.finish();
        }
      }

      // Only the stop button stays usable after a disconnect.
      setControlsEnabled(false);

      // Clearing these fields lets startSession and onConnected build everything anew on the next
      // connection.
      publisher = null;
      subscriber = null;
      this.session = null;

      streamNames.clear();
      participants.clear();
      messageStack.clear();
    } catch (Exception e) {
    }
  }

  // Publisher callback
  @Override
  public void onError(final PublisherKit publisherKit, final OpentokError exception) {
    StringBuilder sb = new StringBuilder();
    sb.append("publisher error message: ");
    sb.append(exception.getMessage());
    sb.append(" (");
    sb.append(exception.getErrorCode());
    sb.append(")");

    Analytics.TrackedEvent event =
        activity.trackWithProperties(AnalyticsEvents.EVENT_VIDEO_CONSULTATION_INTERRUPTED);
    event.properties.put("appointment_Id", consultationDto.getSessionId());
    event.properties.put(
        "reason", exception.getMessage() + " (" + exception.getErrorCode() + ")");
    localParticipant.setErrorCode(exception.getErrorCode().getErrorCode());
  }

  /**
   * It is called once the stream is created; reports the stream of this appointment to the app
   * server.
   *
   * @param publisherKit
   * @param stream
   */
  @Override
  public void onStreamCreated(final PublisherKit publisherKit, final Stream stream) {
    String appointmentId = consultationDto.getSessionId();

    String request = ApiUrls.startVideoSessionUrl
        + appointmentId
        + "&token="
        + PreferenceStore.getUserAuthToken(activity)
        + "&actor="
        + "patient"; // A flag to identify doc / patient.

    new ApiRequester(activity, request, false, null)
        .fetch(false, new StreamCreatedResponseListener(this));
  }

  @Override
  public void onStreamDestroyed(final PublisherKit publisherKit, final Stream stream) {
  }

  /**
   * When the stream of the other end is dropped, usually caused by network connection, respective avatar icon,
   * messages and other cleannup will be set using this function call.
   *
   * @param session
   * @param stream
   */
  @Override
  public void onStreamDropped(final Session session, final Stream stream) {
    // Only the stream we subscribed to matters; other dropped streams are ignored.
    if (subscriber != null && stream.equals(subscriber.getStream())) {
      messageStack.clear();
      subscriberAvatar.setVisibility(View.VISIBLE);
      warningLabel.setText(onHold ? onHoldMessage : streamDroppedMessage);
      warningLabel.setVisibility(View.VISIBLE);
      streamNames.remove(stream.getName().trim());

      // -2 holds until a new remote stream arrives or a state update comes in.
      connectionState = -2;

      if (subscriber != null && subscriber.getStream().equals(stream)) {
        streamNames.remove(stream.getName().trim());
        subscriberContainer.removeView(subscriber.getView());
        setControlsEnabled(false);

        subscriber = null;

        try {
          // The session time is reported to the server on every drop of the remote stream.
          this.reportSessionTime(consultationDto.getSessionId());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Callback function that listen to a stream attributes changes
   *
   * @param session
   * @param stream
   * @param audio
   */
  @Override
  public void onStreamHasAudioChanged(final Session session, final Stream stream,
      boolean audio) {
    if (subscriber != null && stream.equals(subscriber.getStream())) {
      boolean hasPaused = hasPausedParticipant(participants);
    }
  }

  /**
   * Callback function that listen to a stream attributes changes
   *
   * @param session
   * @param stream
   * @param video
   */
  @Override
  public void onStreamHasVideoChanged(final Session session, final Stream stream,
      boolean video) {

  }

  /**
   * Callback function that listen to a stream attributes changes
   *
   * @param session
   * @param stream
   * @param width
   * @param height
   */
  @Override
  public void onStreamVideoDimensionsChanged(final Session session, final Stream stream,
      int width,
      int height) {

  }

  /**
   * Callback function that listen to a stream attributes changes
   *
   * @param session
   * @param stream
   * @param streamVideoType
   */
  @Override
  public void onStreamVideoTypeChanged(final Session session, final Stream stream,
      Stream.StreamVideoType streamVideoType) {

  }

  /**
   * when new stream from other part is created then this will be trigger
   *
   * @param session
   * @param stream
   */
  @Override
  public void onStreamReceived(final Session session, final Stream stream) {
    String name = stream.getName();
    // Streams with no name, or with a name already seen, are skipped. Only the first remote stream
    // is subscribed while subscriber is set.
    if (stream.getName() == null || streamNames.contains(stream.getName())) {
      return;
    }

    streamNames.add(stream.getName());

    // add the subscriber
    if (subscriber == null) {
      hasSubscriber = true;
      subscriber = new Subscriber.Builder(activity, stream).build();
      subscriber.setSubscriberListener(this);
      subscriber.setVideoListener(this);
      this.session.subscribe(subscriber);
      // -1 means a remote stream is subscribed but no session state has been applied yet. Mic and
      // camera clicks stay ignored until then.
      connectionState = -1;

      boolean hasPaused = hasPausedParticipant(participants);

      // Without remote video the view is attached now and a message is shown. With video,
      // onVideoDataReceived attaches the view once frames arrive, and the spinner covers the gap.
      if (!subscriber.getStream().hasVideo()) {
        addSubscriberView(subscriber);
        messageStack.push(
            !hasPaused ? videoDisabledMessage : pausedMessage);
      } else {
        if (!hasPaused) {
          loadingSpinner.setVisibility(View.VISIBLE);
        } else {
          messageStack.push(pausedMessage);
        }
      }

      // Each received stream creates its own pool: 60 core threads, 80 maximum, idle threads kept
      // for 10 s, and a queue of 80 tasks.
      LinkedBlockingQueue<Runnable> mQueueWorkingJobs = new LinkedBlockingQueue<>(80);
      ThreadPoolExecutor mRequestThreadPool =
          new ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, mQueueWorkingJobs);
      new ParticipantTask(this, hasPaused)
          .executeOnExecutor(mRequestThreadPool, new Void[0]);
      mRequestThreadPool.shutdown();

      // The bar fades in only the first time it becomes visible; later streams leave it as it is.
      if (bottomTaskBar.getVisibility() != View.VISIBLE) {

        bottomTaskBar.clearAnimation();

        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        bottomTaskBar.startAnimation(animation);
        bottomTaskBar.setVisibility(View.VISIBLE);
      }

      updateParticipantUi(localParticipant, hasPausedParticipant(participants));
    }
  }

  /**
   * When the video data is received, then the setup of the Subscriber view is performed
   *
   * @param subscriberKit
   */
  @Override
  public void onVideoDataReceived(final SubscriberKit subscriberKit) {
    addSubscriberView(subscriber);
  }

  @Override
  public void onVideoDisableWarning(final SubscriberKit subscriberKit) {
  }

  @Override
  public void onVideoDisableWarningLifted(final SubscriberKit subscriberKit) {
  }

  /**
   * video disabled
   *
   * @param subscriberKit
   * @param reason
   */
  @Override
  public void onVideoDisabled(final SubscriberKit subscriberKit, final String reason) {
    // Ignores video events from any subscriber other than the current one.
    if (subscriber == subscriberKit) {
      handleVideoEvent(false, reason);
    }

    warningLabel.setVisibility(View.VISIBLE);
  }

  /**
   * video enabled
   *
   * @param subscriberKit
   * @param reason
   */
  @Override
  public void onVideoEnabled(SubscriberKit subscriberKit, final String reason) {
    if (subscriber == subscriberKit) {
      handleVideoEvent(true, reason);
    }
  }

  /**
   * Configure GLsurface
   *
   * @param publisher
   */
  public final void addPublisherView(Publisher publisher) {
    if (publisher == null) {
      return;
    }

    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    publisherContainer.addView(publisher.getView(), params);
    publisherContainer.setDrawingCacheEnabled(true);

    // The literal strings are the renderer's video-scale style key and its fill value, which crops
    // the video to cover the container.
    String name = "STYLE_VIDEO_SCALE";
    String filter = "STYLE_VIDEO_FILL";

    publisher.setStyle(name, filter);

    // This should show on top of the subscriber view.
    if (publisher.getView() instanceof GLSurfaceView) {
      ((GLSurfaceView) publisher.getView()).setZOrderOnTop(true);
    }
  }

  /**
   * Configure GLsurface and listener for data
   *
   * @param subscriber
   */
  public final void addSubscriberView(Subscriber subscriber) {
    // While a participant is paused, the paused message and avatar stay on screen.
    if (!hasPausedParticipant(participants)) {
      warningLabel.setText("");
      warningLabel.setVisibility(View.GONE);
      subscriberAvatar.setVisibility(View.INVISIBLE);
    }

    loadingSpinner.setVisibility(View.GONE);

    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    // Removing the current view first lets repeated video-data callbacks re-add it. Adding a view
    // that already has a parent throws IllegalStateException.
    subscriberContainer.removeView(this.subscriber.getView());
    subscriberContainer.addView(subscriber.getView(), params);

    String name = "STYLE_VIDEO_SCALE";
    String filter = "STYLE_VIDEO_FILL";

    subscriber.setStyle(name, filter);
  }

  /**
   * Report the current session time in seconds to the App Server.
   *
   * @param appointmentId
   */
  public void reportSessionTime(String appointmentId) {
    String url =
        ApiUrls.liveVideoSessionUrl + appointmentId + "&sessionSeconds=" +
            consultationDto.getSessionSeconds() + "&token=" + PreferenceStore.getUserAuthToken(getActivity());

    new ApiRequester(getActivity(), url, false, null)
        .fetch(
            false,
            new ApiRequester.ResponseListener() {
              @Override
              public void responseFromCache(String result) {

              }

              @Override
              public void responseFromLive(String result) {

              }

              @Override
              public void responseFromLiveError(String result) {

              }
            });
  }

  /**
   * Returns a string representation of a Participants list serialized as JSON. If the participant is
   * not part of the participants list, then it is appended to JSON. Use to send Signals.
   *
   * @param participants
   * @param participant
   */
  public final String serializeParticipants(
      final List<Participant> participants, final Participant participant) {
    if (participant != null) {
      // Uses Participant.equals to find the entry. A match is replaced and anything else is
      // appended. The caller's list is modified in place.
      int i = participants.indexOf(participant);
      if (i == -1) {
        participants.add(participant);
      } else {
        participants.set(i, participant);
      }
    }

    ConsultationDetails current = new ConsultationDetails();
    current.setParticipants(participants);
    current.setAppointmentId(consultationDto.getSessionId());
    current.setTimeInSeconds("-1");
    current.setSender(
        PreferenceStore.getUserId(activity));

    // If serialization fails, the signal carries an empty JSON object instead of the participants.
    String result = "{}";
    try {
      result = AppController.getObjectMapper().writeValueAsString(current);
    } catch (JsonProcessingException e) {
      // an empty JSON object is sent instead
    }

    return result;
  }

  /**
   * Get userID for current user
   *
   * @return user id
   */
  public final String getUserId() {
    return PreferenceStore.getUserId(activity);
  }

  // Once the Session Archiving begins, the UI displays a label indicating that the Session is being archived.

  /**
   * When the archive is started this function will be called and it will show the archive label
   *
   * @param session
   * @param archiveId
   * @param archiveName
   */
  @Override
  public void onArchiveStarted(final Session session, final String archiveId,
      final String archiveName) {
    archiveView.setVisibility(View.VISIBLE);

  }

  /**
   * Once the Archiving is finished the archive label is hidden
   *
   * @param session
   * @param archiveId
   */
  @Override
  public void onArchiveStopped(final Session session, final String archiveId) {
    archiveView.setVisibility(View.GONE);
  }

  /**
   * When the subscriber is connected then progress spinner will stop here
   *
   * @param subscriberKit
   */
  @Override
  public void onConnected(final SubscriberKit subscriberKit) {
    loadingSpinner.setVisibility(View.GONE);
  }

  @Override
  public void onDisconnected(final SubscriberKit subscriberKit) {
  }

  // Subscriber callback
  @Override
  public void onError(final SubscriberKit subscriberKit, final OpentokError exception) {
    localParticipant.setErrorCode(exception.getErrorCode().getErrorCode());
  }

  /**
   * Restarts the session when the network comes back and nobody has stopped the consultation.
   *
   * @param isNetworkAvailable
   */
  @Override
  public void onNetworkChanged(boolean isNetworkAvailable) {
    // Reconnects only when the network is back and no participant has stopped the consultation.
    if (!hasStoppedParticipant(participants) && isNetworkAvailable) {
      startSession();
    }
  }

  /**
   * the permission result request will be received here
   *
   * @param requestCode
   * @param permissions
   * @param grantResults
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    PermissionHelper.handleRequestResult(requestCode, permissions, grantResults, this);
  }

  /**
   * permissions denial are received here
   *
   * @param requestCode
   * @param list
   */
  @Override
  public void onPermissionsDenied(int requestCode, List<String> list) {
    String msg = "onPermissionsDenied: " + requestCode + ": " + list;

    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
  }

  /**
   * permission granted
   *
   * @param requestCode
   * @param list
   */
  @Override
  public void onPermissionsGranted(int requestCode, List<String> list) {
    String msg = "onPermissionsGranted:" + requestCode + ": " + list;
  }

  // region UI PARTS

  /**
   * Updates the warning messages and the subscriber avatar when the remote video is enabled or
   * disabled.
   *
   * @param enabled whether the remote video was enabled
   * @param reason  the reason reported by the subscriber
   */
  public final void handleVideoEvent(final boolean enabled, String reason) {
    // Client side video handling
    if (hasPausedParticipant(participants)) {
      return;
    }

    if (enabled) {
      subscriberAvatar.setVisibility(View.INVISIBLE);

      warningLabel.setVisibility(View.GONE);
      // Removes both the "video disabled" and the "quality" messages, whichever caused the loss of
      // video.
      messageStack.pop(videoDisabledMessages);
    } else {
      subscriberAvatar.setVisibility(View.VISIBLE);
      if (onHold) {
        warningLabel.setText(onHoldMessage);

        // Disable all controls but stop
        setControlsEnabled(false);
      } else {
        // Reasons other than these three leave the message stack unchanged.
        switch (reason) {
          case "publishVideo":
          case "subscribeToVideo":
            messageStack.push(videoDisabledMessage);
            break;
          case "quality":
            messageStack.push(qualityMessage);
            break;
          default:
            break;
        }
      }
    }
  }

  /**
   * Returns true if any participant has paused the session.
   */
  public final boolean hasPausedParticipant(List<Participant> participants) {
    for (Participant participant : participants) {
      // A participant with no pause flag counts as not paused.
      if (participant.getIsPause() != null && participant.getIsPause()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true if any participant has stopped the session.
   */
  public final boolean hasStoppedParticipant(List<Participant> participants) {
    for (Participant participant : participants) {
      // A participant with no stop flag counts as not stopped.
      if (participant.getIsStopped() != null && participant.getIsStopped()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Set local button enable state.
   *
   * @param imageView
   * @param enabled
   */
  public final void setButtonEnabled(ImageView imageView, boolean enabled) {
    if (enabled) {
      imageView.clearColorFilter();
      imageView.setOnClickListener(this);
    } else {
      imageView.setColorFilter(
          AppUtils.getColorCompat(activity, R.color.disabled_icons));
      // A disabled button loses its listener, so clicks are not delivered at all. The tint only
      // marks the state.
      imageView.setOnClickListener(null);
    }
  }

  /**
   * Set local Control Setup
   *
   * @param enabled
   */
  public final void setControlsEnabled(boolean enabled) {
    setButtonEnabled(cameraButton, enabled);
    setButtonEnabled(micButton, enabled);
    // Stop is allowed at all times
    setButtonEnabled(stopButton, true);
  }

  /**
   * Set the state of all relevant UI elements. Must be executed on UI thread.
   */
  public final void updateParticipantUi(
      final Participant participant, final boolean isPaused) {
    if (participant == null) {
      return;
    }

    // Audio icon - locally this just displays the control icon, not the session state
    micButton.setImageResource(
        participant.getIsAudioEnabled().booleanValue() ? R.drawable.unmute_pub : R.drawable.mute_pub);

    // Video icon - locally this just displays the control icon, not the session state
    cameraButton.setImageResource(
        participant.getIsVideoEnabled()
            ? R.drawable.video_on
            : R.drawable.video_off);

    // Pause message
    if (isPaused) {
      messageStack.push(pausedMessage);
    } else {
      messageStack.pop(pausedMessage);
    }

    // Show the local avatar when the camera is off or the session is paused
    boolean showHoldIcon = !participant.getIsVideoEnabled() || isPaused;

    publisherAvatar.setVisibility(showHoldIcon ? View.VISIBLE : View.GONE);

    // Camera output - locally this just displays the users camera, not the session state
    publisherContainer.setVisibility(
        participant.getIsVideoEnabled() ? View.VISIBLE : View.GONE);

    // When not paused and the remote stream has no video, the avatar and the "video disabled"
    // message are shown.
    if (!isPaused && subscriber != null && !subscriber.getStream().hasVideo()) {
      // Other participants video disabled
      subscriberAvatar.setVisibility(View.VISIBLE);
      messageStack.push(videoDisabledMessage);
    }

    // Do not allow toggling of devices when session is paused or on hold
    setControlsEnabled(!isPaused);
  }

  /**
   * At the end of the session this Method presents a dialog to the user informing them the session
   * is over and move them back to the previous activity.
   */
  public final void showConcludedDialog() {

    String title = getString(R.string.video_consultation_concluded_title);
    String desc = getString(R.string.video_consultation_concluded_desc);
    String negText = "";
    String posText = getString(R.string.video_consultation_concluded_positive_button);

    ConfirmDialog dialog =
        new ConfirmDialog(
            activity,
            new String[]{title, desc, negText, posText},
            new int[]{
                AppUtils.getColorCompat(activity, R.color.app_label_color),
                AppUtils.getColorCompat(activity, R.color.app_label_color_secondary),
                AppUtils.getColorCompat(activity, R.color.app_dialog_label_color),
                AppUtils.getColorCompat(activity, R.color.app_dialog_label_color),
            },
            new ConfirmDialog.DialogClickListener() {
              @Override
              public void positiveClicked() {
                activity.finish();
              }

              @Override
              public void negativeClicked() {
              }
            });

    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();
    // The dialog cannot be dismissed with back or by touching outside; only the positive button
    // closes it, by finishing the activity.
    dialog.setCancelable(false);
  }

  /**
   * Updates the {@link Participant} message queue and all relevant UI elements (on or off-hold icons
   * and button states)
   *
   * @param participants the session participants
   * @param participant  session participant that represent local user
   */
  public final void updateSessionState(
      final List<Participant> participants,
      final Participant participant) {
    // Do not update session if no participants exist
    if (participants == null || participants.isEmpty()) {
      return;
    }

    warningLabel.setVisibility(View.VISIBLE);

    // Cache the stopped state
    boolean hasStopped = hasStoppedParticipant(participants);

    // Cache the on hold state
    boolean hasPaused = hasPausedParticipant(participants);

    // End the session if stopped
    if (hasStopped) {
      messageStack.clear();

      // -3 marks the consultation as stopped. The disconnect is issued last. The session's
      // onDisconnected callback then finds the stopped participant and shows the concluded dialog,
      // or finishes the activity for the patient role.
      connectionState = -3;

      timerHandler.removeCallbacks(timerRunnable);
      session.disconnect();
      return;
    }

    // Client side UI changes
    // on hold
    if (hasPaused) {
      // 1 means paused. Publishing is muted here without changing the local participant flags, so
      // the previous mic and camera choices come back when the pause ends.
      connectionState = 1;

      // Mute microphone
      publisher.setPublishAudio(false);
      // pause video output
      publisher.setPublishVideo(false);

      // timerRunnable reposts itself every 500 ms. Removing its callbacks, on stop or on pause, is
      // what ends the loop.
      timerHandler.removeCallbacks(timerRunnable);
    } else {
      // 0 means running. Each publish flag follows the local participant's choice. Video is also
      // published only while AppController reports the activity as visible.
      connectionState = 0;
      publisher.setPublishAudio(participant.getIsAudioEnabled().booleanValue());
      publisher.setPublishVideo(
          participant.getIsVideoEnabled().booleanValue() && AppController.isActivityVisible());

      timerHandler.postDelayed(timerRunnable, 0);
    }

    // Update the Participants layout
    updateParticipantUi(participant, hasPaused);
  }

  // Update the video timer
  @SuppressLint("SetTextI18n")
  public final void updateTimer(Integer remainTime) {
    try {
      // A null remaining time leaves the timer labels and the progress bar as they are.
      if (remainTime == null) {
        String reaminingtimeNull =
            "reaminingtime Null" + timerLabel.getText() + " " + extendedTimerLabel.getText();
        return;
      }
      String countMessage = "updateTimerCount" + extendedTimerLabel.getText();
      System.out.println(consultationDto.getSessionDurationAsInt() + " 15555555");
      System.out.println(remainTime + " 15555555");

      // Percentage of the session already used, in integer arithmetic. With a 30 minute session
      // and 900 s remaining, 100 - (90000 / 1800) = 50. Once the remaining time is negative the
      // value goes above 100. A session duration of 0 divides by zero, and the catch below then
      // ends the update with no label change.
      int progress = 100 - ((remainTime * 100) / (consultationDto.getSessionDurationAsInt() * 60));
      // Java division truncates toward zero and the remainder keeps the sign of the dividend. So
      // -75 s gives minutes -1 and seconds -15, and -30 s gives minutes 0 and seconds -30.
      int minutes = remainTime / 60;
      int seconds = remainTime % 60;
      progressbar.setProgress(progress);

      // Both parts are non-negative only when remainTime >= 0. Any overrun, even -30 s where
      // minutes is 0, goes to the extended-time branch.
      if (minutes > -1 && seconds > -1) {
        timerLabel.setText(String.format("%02d:%02d min", minutes, seconds));
        String ifMessage = "extendedTimerIF" + extendedTimerLabel.getText();
      } else {
        // Only the first overrun update shows the toast and resets timerOffset. The flag is
        // cleared right after, so later updates only refresh the labels.
        if (showExtendedTimeMessage) {
          timerOffset = 0;
          Toast.makeText(activity, R.string.Video_Extention_Message, Toast.LENGTH_LONG).show();
        }

        extendedTimeLayout.setVisibility(View.VISIBLE);

        showExtendedTimeMessage = false;

        timerLabel.setText(consultationDto.getSessionDuration() + " mins " + getString(R.string.elapsed));

        // the remaining time is negative here, so the sign is stripped for display
        String minutesString = String.format("%02d", minutes);
        String secondsString = String.format("%02d", seconds);
        // %02d writes the sign into the text, so -1 becomes "-1" and -15 becomes "-15". Stripping
        // it makes an overrun of -75 s display as "1 m 15 s".
        minutesString = minutesString.replace("-", "");
        secondsString = secondsString.replace("-", "");

        minutes =
            Integer.parseInt(minutesString);
        seconds =
            Integer.parseInt(secondsString);

        extendedTimerLabel.setText(minutesString + " m " + secondsString + " s");
        timerHandler.postDelayed(timerRunnable, 500);
        String elseMessage = " " + extendedTimerLabel.getText();
      }
      String timerMessage = "updateTimer" + timerLabel.getText();
    } catch (Exception e) {

    }
  }
  // endregion
}
