/*
 * Shows one blood glucose reading passed in the "ARGUMENT_READING" argument and decides where the
 * user goes next. onActivityCreated fills in the value, time and a range message, and shows
 * Continue only when the stored value parses inside the accepted range. Continue opens the tracker
 * "3" entry screen for request 1256, or, for other callers, returns the reading as the activity's
 * result and finishes. When the entry screen returns, the host is finished too. Read Again opens a
 * confirmation dialog whose listener replaces this fragment with a new connection fragment.
 */
package app.trackers.dnurse.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import app.common.CommonUtils;
import app.consultation.dialogs.ConfirmDialog;
import app.trackers.entry.IntentFactory;
import app.util.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.brivavio.models.sensor.BloodSugarModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

public class DnurseReadingsFragment extends Fragment implements View.OnClickListener {
    /**
     * This ARGUMENT_FROM value takes the same path as 0: both launch the entry screen instead of
     * returning a result. Only 0 also opens the log screen afterwards.
     */
    private static final int FROM_COACH_FLOW = 234;

    /**
     * Sent as "DNURSE_READING" on Continue. Stays null when the argument is missing or of another
     * type.
     */
    public BloodSugarModel reading;

    public TextViewBase valueLabel;
    public TextViewBase timeLabel;
    public TextViewBase descriptionLabel;

    public View readAgainButton;
    public View continueButton;
    /**
     * Read from "ARGUMENT_FROM", defaulting to 0, and used to choose the Continue path and the
     * post-result navigation.
     */
    public int argumentFrom;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dnurse_device_readings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        valueLabel = view.findViewById(R.id.lblResultValue);
        timeLabel = view.findViewById(R.id.lblResultTime);
        descriptionLabel = view.findViewById(R.id.lblResultDescription);

        readAgainButton = view.findViewById(R.id.btnReadAgain);
        continueButton = view.findViewById(R.id.btnContinue);

        readAgainButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // The instanceof test also rejects a missing argument, since null is never an
            // instance.
            if (getArguments().getSerializable("ARGUMENT_READING") instanceof BloodSugarModel) {
                BloodSugarModel reading = (BloodSugarModel) getArguments()
                        .getSerializable("ARGUMENT_READING");
                if (reading != null) {
                    this.reading = reading;
                    // A blank value leaves the value label unset; the range check below then
                    // reports the reading as invalid.
                    if (reading.getValue() != null && !reading.getValue().trim().isEmpty()) {
                        final int userPreferredUnit = AppUtils.getUserUnitValue(getContext(), "3");

                        // Unit preference 2 shows the stored value as is, any other is converted
                        String trackerValue = userPreferredUnit == 2
                                ? reading.getValue()
                                : AppUtils.convertBloodSugarUnit(reading.getValue());
                        valueLabel.setText(trackerValue + " "
                                + AppUtils.getTrackableUnit(getContext(), "3"));
                    }

                    // The label reads "@ " followed by the created date formatted as "hh:mm a, dd
                    // MMM yyyy". It is left unset when the date is blank.
                    if (reading.getDateCreated() != null && !reading.getDateCreated().trim().isEmpty()) {
                        timeLabel.setText(
                                new StringBuilder("@ ")
                                        .append(CommonUtils.formatDate(reading.getDateCreated(), "hh:mm a, dd MMM yyyy"))
                                        .toString());
                    }

                    // Parse reading description message
                    final int INNER_ERR = 629;
                    final int BELOW_RANGE = 630;
                    final int ABOVE_RANGE = 631;
                    final int OK = 632;
                    // The four local codes only choose the message in the switch below.
                    int description;
                    String value = reading.getValue();
                    if (value == null || value.trim().isEmpty()) {
                        description = INNER_ERR;
                    } else {
                        try {
                            // Checks the raw stored value, before any unit conversion, against
                            // exclusive bounds. For example, "0.5" is below range, "50" is above
                            // range, and "5.6", "0.55" and "49.95" are OK. A value that fails to
                            // parse, such as "abc", counts as invalid.
                            Double result = Double.parseDouble(value.trim());
                            description = result < .55D
                                    ? BELOW_RANGE
                                    : result > 49.95D
                                    ? ABOVE_RANGE
                                    : OK;
                        } catch (NumberFormatException e) {
                            description = INNER_ERR;
                        }
                    }

                    // Hidden by default; only an OK reading makes Continue visible.
                    continueButton.setVisibility(View.GONE);
                    @StringRes int descriptionMsg = 0;
                    switch (description) {
                        case INNER_ERR:
                            descriptionMsg = R.string.dnurse_result_description_invalid_reading;
                            break;
                        case BELOW_RANGE:
                            descriptionMsg = R.string.dnurse_result_description_below_range;
                            break;
                        case ABOVE_RANGE:
                            descriptionMsg = R.string.dnurse_result_description_above_range;
                            break;
                        case OK:
                            continueButton.setVisibility(View.VISIBLE);
                            descriptionMsg = R.string.dnurse_result_description;
                            break;
                    }

                    if (descriptionMsg != 0) {
                        descriptionLabel.setText(descriptionMsg);
                    }
                }
            }
            // Read even when no valid reading was passed.
            argumentFrom = getArguments().getInt("ARGUMENT_FROM", 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnContinue :
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    // For 0 and FROM_COACH_FLOW, builds the tracker "3" entry intent with the
                    // blood sugar extras and starts it for request 1256. Any other caller gets a
                    // bare intent with the reading, set as RESULT_OK, and the host finishes at
                    // once.
                    Intent intent = argumentFrom == 0 || argumentFrom == FROM_COACH_FLOW
                            ? new IntentFactory(getContext())
                              .createIntent("3")
                            : new Intent();
                    if (argumentFrom == 0 || argumentFrom == FROM_COACH_FLOW) {
                        intent.putExtra("TYPE", "Blood Sugar");
                        intent.putExtra("FROM", "MY_DEVICES");
                        intent.putExtra("TRACKER_ID", "3");
                        intent.putExtra("HAS_ATTACHMENT", true);
                    }
                    // The reading is attached on both paths, so the receiver gets the same
                    // BloodSugarModel either way.
                    intent.putExtra("DNURSE_READING", reading);
                    if (argumentFrom == 0 || argumentFrom == FROM_COACH_FLOW) {
                        startActivityForResult(intent, 1256);
                    } else {
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    }
                }
                break;

            case R.id.btnReadAgain :
                // Dialog texts are ordered title, description, negative button, positive button,
                // and the colours array matches them by index.
                String[] readAgainDialogData = {
                        getString(R.string.dnurse_read_again_title),
                        getString(R.string.dnurse_read_again_desc),
                        getString(R.string.dnurse_read_again_button_negative),
                        getString(R.string.dnurse_read_again_button_positive)
                };
                int[] colors =
                        {CommonUtils.getColorCompat(getActivity(), R.color.app_label_color),
                        CommonUtils.getColorCompat(getActivity(), R.color.app_label_color_secondary),
                        CommonUtils.getColorCompat(getActivity(), R.color.app_label_color),
                        CommonUtils.getColorCompat(getActivity(), R.color.app_label_color)};

                ConfirmDialog dialog = new ConfirmDialog(getActivity(),readAgainDialogData,
                        colors, new ReadAgainDialogListener(this));

                // A transparent window background, so that only the dialog layout's own background
                // is drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the entry screen's request. On RESULT_OK with argumentFrom 0, it also opens
        // the log-with-graph screen for tracker "3"; coach-flow callers skip this. In every case
        // the host then finishes with RESULT_OK, even if the entry screen was cancelled.
        if (requestCode == 1256) {
            if (resultCode == Activity.RESULT_OK) {
                if (argumentFrom == 0) {
                    Intent intent = new Intent(getActivity(), IndividualTrackerLogWithGraph.class);
                    intent.putExtra("TYPE", "Blood Sugar");
                    intent.putExtra("FROM", "MY_DEVICES");
                    intent.putExtra("TRACKER_ID", "3");
                    intent.putExtra("HAS_ATTACHMENT", true);
                    getActivity().startActivity(intent);
                }
            }

            // Close current activity when come back
            if (getActivity() != null && !getActivity().isDestroyed()) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }
}
