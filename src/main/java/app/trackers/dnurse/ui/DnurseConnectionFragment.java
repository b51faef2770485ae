/*
 * Drives the screen that links an audio-jack blood glucose meter to the app and shows its progress
 * step by step. Once the view exists and the animations are loaded, the fragment checks the
 * record-audio permission and either shows the permission panel or registers itself as listener on
 * the shared TestPaperDevice manager and starts its reader. Each state callback from the manager
 * goes through showDeviceState, which flips three status icons and sets a title and hint from the
 * state's ordinal. When a test finishes inside DnurseBGActivity, the reading is wrapped in a
 * BloodSugarModel and handed to DnurseReadingsFragment, which replaces this one.
 */
package app.trackers.dnurse.ui;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util3.AppUtils;
import app.device.testpaper.TestPaperDevice;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.brivavio.models.sensor.BloodSugarModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.dnurseBP.activity.DnurseBGActivity;

public class DnurseConnectionFragment extends Fragment
        implements TestPaperDevice.StateListener, View.OnClickListener {

    /**
     * Views and animations are public and set during the fragment's lifecycle, so they stay null
     * until onViewCreated and onActivityCreated have run.
     */
    public TextViewBase titleView, infoView;
    public ProgressBar progressBar;
    public ImageView deviceImage, stripImage, bloodImage;
    public View micPermissionLayout, deviceConnectionLayout;
    public View micIssueButton, wakeUpButton;

    /**
     * Loaded in onActivityCreated, which runs after onViewCreated; setPermissionLayoutVisible uses
     * them and so must not be called earlier.
     */
    public Animation leftInAnimation, leftOutAnimation, rightInAnimation, rightOutAnimation;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dnurse_device_connection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleView = (TextViewBase) view.findViewById(R.id.lblDnurseConnectionTitle);
        infoView = (TextViewBase) view.findViewById(R.id.lblDnurseConnectionInfo);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        deviceImage = (ImageView) view.findViewById(R.id.imgDevice);
        stripImage = (ImageView) view.findViewById(R.id.imgStrip);
        bloodImage = (ImageView) view.findViewById(R.id.imgBlood);
        micPermissionLayout = view.findViewById(R.id.lytMicPermission);
        deviceConnectionLayout = view.findViewById(R.id.lytDeviceConnection);
        micIssueButton = view.findViewById(R.id.btnMicIssue);
        wakeUpButton = view.findViewById(R.id.btnWakeUp);

        // Each icon stores its last shown on/off state under the isViewActive tag; starting at
        // false means the first state report flips only the icons that turn on.
        deviceImage.setTag(R.id.isViewActive, false);
        stripImage.setTag(R.id.isViewActive, false);
        bloodImage.setTag(R.id.isViewActive, false);

        // MULTIPLY tints the spinner's drawable with the title bar color.
        progressBar.getIndeterminateDrawable().setColorFilter(AppUtils.getColorCompat(getContext(), R.color.app_title_bar_color), PorterDuff.Mode.MULTIPLY);
        // The spinner stays hidden until showDeviceState gets ordinal 7, and onTestFinish hides it
        // again.
        progressBar.setVisibility(View.GONE);

        micIssueButton.setOnClickListener(this);
        wakeUpButton.setOnClickListener(this);
    }

    /**
     * A true flag shows the device connection panel and hides the permission panel, sliding them
     * right-in and left-out; false does the reverse.
     */
    public final void setPermissionLayoutVisible (boolean flag) {
        if (flag) {
            deviceConnectionLayout.setVisibility(View.VISIBLE);
            micPermissionLayout.setVisibility(View.GONE);
            deviceConnectionLayout.startAnimation(rightInAnimation);
            micPermissionLayout.startAnimation(leftOutAnimation);
        } else {
            deviceConnectionLayout.setVisibility(View.GONE);
            micPermissionLayout.setVisibility(View.VISIBLE);
            deviceConnectionLayout.startAnimation(rightOutAnimation);
            micPermissionLayout.startAnimation(leftInAnimation);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        leftInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.activity_left_in);
        leftOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.activity_left_out);
        rightInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.activiyt_right_in);
        rightOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.activiyt_right_out);

        // With the record-audio permission the session starts at once; without it only the
        // permission panel is shown, and the mic button repeats this check later.
        if (((BaseActivity) getActivity()).checkManifestPermition("android.permission.RECORD_AUDIO")) {
            setPermissionLayoutVisible(true);
            startDnurseSession();
        } else {
            setPermissionLayoutVisible(false);
        }
    }

    /**
     * Makes this fragment the manager's single listener, replacing any earlier one, so every later
     * callback reaches this instance.
     */
    public final void startDnurseSession () {
        TestPaperDevice manager = getDnurseManager();
        manager.listener = this;
        // When the manager's int state is 9 the reader is restarted; in any other state the reader
        // is started with the manager as its argument.
        if (manager.state == 9)
           manager.restartReader();
        else
            manager.reader.start(manager);
    }

    @Override
    public void onClick(View v) {
        // The mic button re-runs the same permission check as onActivityCreated, and the wake-up
        // button restarts the reader whatever the current state.
        switch (v.getId()) {
            case R.id.btnMicIssue:
                if (((BaseActivity) getActivity()).checkManifestPermition("android.permission.RECORD_AUDIO")) {
                    setPermissionLayoutVisible(true);
                    startDnurseSession();
                } else {
                    setPermissionLayoutVisible(false);
                }
                break;

            case R.id.btnWakeUp:
                TestPaperDevice manager = getDnurseManager();
                manager.restartReader();
                break;
        }
    }

    /**
     * The manager comes from the AppController singleton, so its state and listener are shared by
     * all screens that use it.
     */
    public final TestPaperDevice getDnurseManager() {
        return AppController.getInstance().getDnurseManager();
    }

    @Override
    public void onTestFinish(TestPaperDevice.DeviceState state, String stripNumber, float value) {
        // The spinner is hidden before the host check, so it goes away even when no reading screen
        // is opened.
        progressBar.setVisibility(View.GONE);
        // The reading screen opens only when the host is a live DnurseBGActivity; in any other
        // host the result is dropped.
        if(getActivity() != null
                && (!getActivity().isDestroyed())
                && getActivity() instanceof DnurseBGActivity){
            DnurseBGActivity activity = (DnurseBGActivity)getActivity();
            // The float value is turned into text by string concatenation, for example 5.6f
            // becomes "5.6".
            BloodSugarModel bloodsugarModel = new BloodSugarModel(stripNumber, "" + value);
            Fragment fragment = new DnurseReadingsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ARGUMENT_READING", bloodsugarModel);
            // The reading screen gets the measurement together with the host's callingFrom value, and it
            // replaces this fragment in fragmentContainer.
            bundle.putInt("ARGUMENT_FROM", activity.callingFrom);
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The new fragment enters from the right while this one leaves to the left, matching
            // the slides used in setPermissionLayoutVisible.
            transaction.setCustomAnimations(R.anim.activiyt_right_in, R.anim.activity_left_out);
            transaction.replace(R.id.fragmentContainer, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onNotInserted(TestPaperDevice.DeviceState state) {
        showDeviceState(state);
    }

    @Override
    public void onOldTestPaperInserted(TestPaperDevice.DeviceState state) {
        showDeviceState(state);
    }

    @Override
    public void onTestPaperInserted(TestPaperDevice.DeviceState state) {
        showDeviceState(state);
    }

    @Override
    public void onRecognizing(TestPaperDevice.DeviceState state) {
        showDeviceState(state);
    }

    @Override
    public void onRecognized(TestPaperDevice.DeviceState state) {
        showDeviceState(state);
    }

    @Override
    public void onStateChanged(TestPaperDevice.DeviceState state) {
        showDeviceState(state);
    }

    @Override
    public void onCommunicating(TestPaperDevice.DeviceState state) {
        showDeviceState(state);
    }

    @Override
    public void onTestStart(TestPaperDevice.DeviceState state) {
        showDeviceState(state);
    }

    @Override
    public void onTestPaperRemoved(TestPaperDevice.DeviceState state) {
        showDeviceState(state);
    }

    /**
     * Redraws the status icons and texts for a reported state and shows the wake-up button from
     * the manager's own int state, which is read separately from the reported state.
     */
    public final void showDeviceState (TestPaperDevice.DeviceState state) {
        // Callbacks may arrive after the host activity is gone, so nothing is drawn then.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        TestPaperDevice manager = getDnurseManager();
        // show the wake-up button when the manager state is outside 0..8
        int mCurrentstate = manager.state;

        // For example a manager state of 9 or 10 makes isSleeping true and shows the wake-up
        // button, while 0 through 8 hide it.
        boolean isSleeping = !(mCurrentstate == 0 || mCurrentstate == 1 || mCurrentstate == 2
                || mCurrentstate == 3 || mCurrentstate == 4 || mCurrentstate == 5
                || mCurrentstate == 6 || mCurrentstate == 7 || mCurrentstate == 8);

        if (isSleeping)
            wakeUpButton.setVisibility(View.VISIBLE);
        else
            wakeUpButton.setVisibility(View.GONE);

        // Each flag is on only for the ordinals listed below; every other ordinal leaves all three
        // off.
        boolean isDeviceConnected = false;
        boolean isStripsConnected = false;
        boolean isReadingDone = false;

        // cases are ordinals of the reported device state
        switch (state.ordinal()) {
            // Ordinals 3, 5 and 6 light only the device icon, 4 adds the strip icon, and 7 and 8
            // light all three.
            case 3:
            case 5:
            case 6:
                isDeviceConnected = true;
                break;
            case 4:
                isDeviceConnected = true;
                isStripsConnected = true;
                break;
            case 7:
            case 8:
                isDeviceConnected = true;
                isStripsConnected = true;
                isReadingDone = true;
                break;
        }
        // A missing tag counts as off, so the comparison also works for an icon whose tag was
        // never set.
        boolean oldDeviceConnectedState = deviceImage.getTag(R.id.isViewActive) == null ? false : (boolean) deviceImage.getTag(R.id.isViewActive);
        boolean oldStripConnectedState = stripImage.getTag(R.id.isViewActive) == null ? false : (boolean) stripImage.getTag(R.id.isViewActive);;
        boolean oldReadingDoneState = bloodImage.getTag(R.id.isViewActive) == null ? false : (boolean) bloodImage.getTag(R.id.isViewActive);;

        // An icon is animated only when its flag changes; for example going from ordinal 3 to 4
        // flips only the strip icon, since the device icon stays on.
        if (isDeviceConnected != oldDeviceConnectedState) {
            deviceImage.setTag(R.id.isViewActive, isDeviceConnected);
            deviceImage.clearAnimation();
            // Each flip is a 180-degree turn about the Y axis over 500 ms, and the new image is
            // set right away instead of waiting for the turn to end.
            deviceImage.animate().rotationYBy(180).setListener(new ReadAgainRotateListener(this)).setDuration(500).start();
            deviceImage.setImageResource(isDeviceConnected ? R.drawable.device_connected_success : R.drawable.device_connected_unsuccess);
        }

        if (isStripsConnected != oldStripConnectedState) {
            stripImage.setTag(R.id.isViewActive, isStripsConnected);
            stripImage.clearAnimation();
            stripImage.animate().rotationYBy(180).setListener(new ContinueRotateListener(this)).setDuration(500).start();
            stripImage.setImageResource(isStripsConnected ? R.drawable.strips_connected : R.drawable.strips_not_connected);
        }

        if (isReadingDone != oldReadingDoneState) {
            bloodImage.setTag(R.id.isViewActive, isReadingDone);
            bloodImage.clearAnimation();
            bloodImage.animate().rotationYBy(180).setListener(new MeasureIconRotateListener(this)).setDuration(500).start();
            bloodImage.setImageResource(isReadingDone ? R.drawable.blood_reading_done : R.drawable.blood_reading_not_done);
        }

        // Only the title and hint change here; an ordinal with no case, such as 8, leaves the
        // previous texts on screen.
        switch (state.ordinal()) {
            case 0:
                titleView.setText(getString(R.string.dnurse_not_insert));
                infoView.setText(getString(R.string.dnurse_not_insert_desc));
                break;
            case 1:
                titleView.setText(getString(R.string.dnurse_communicating));
                infoView.setText("");
                break;
            case 2:
                titleView.setText(getString(R.string.dnurse_recognizing));
                infoView.setText("");
                break;
            case 3:
                titleView.setText(getString(R.string.dnurse_recognized));
                infoView.setText(getString(R.string.dnurse_recognized_desc));
                break;
            case 4:
                titleView.setText(getString(R.string.dnurse_strips_inserted));
                infoView.setText(getString(R.string.dnurse_strips_inserted_desc));
                break;
            case 5:
                titleView.setText(getString(R.string.dnurse_strips_used));
                infoView.setText(getString(R.string.dnurse_strips_used_desc));
                break;
            case 6:
                titleView.setText(getString(R.string.dnurse_strips_removed));
                infoView.setText(getString(R.string.dnurse_strips_removed_desc));
                break;
            case 7:
                titleView.setText(getString(R.string.dnurse_count_down));
                // Ordinal 7 is the only state that shows the spinner, and no later state in this
                // method hides it.
                progressBar.setVisibility(View.VISIBLE);
                infoView.setText("");
                break;
            case 9:
                titleView.setText(getString(R.string.dnurse_device_sleep));
                infoView.setText("");
                break;
            case 10:
                titleView.setText(getString(R.string.dnurse_device_low_power));
                infoView.setText(getString(R.string.dnurse_device_low_power_desc));
                break;
            case 11:
                titleView.setText(getString(R.string.dnurse_device_non_cal));
                infoView.setText(getString(R.string.dnurse_device_non_cal_desc));
                break;
            case 12:
                titleView.setText(getString(R.string.dnurse_device_low_temp));
                infoView.setText(getString(R.string.dnurse_device_low_temp_desc));
                break;
            case 13:
                titleView.setText(getString(R.string.dnurse_device_high_temp));
                infoView.setText(getString(R.string.dnurse_device_high_temp_desc));
                break;
            // Ordinals 14, 15 and 16 all share the same recognition-failed texts.
            case 14:
            case 15:
            case 16:
                titleView.setText(getString(R.string.dnurse_recognize_failed));
                infoView.setText(getString(R.string.dnurse_recognize_failed_desc));
                break;
            case 17:
                titleView.setText(getString(R.string.dnurse_device_no_act));
                infoView.setText(getString(R.string.dnurse_device_no_act_desc));
                break;
        }

    }

}
