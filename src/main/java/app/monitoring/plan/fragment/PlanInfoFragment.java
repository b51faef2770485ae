/*
 * Shows the information tab of a monitoring plan: a header plus description, team, instructions
 * and FAQ sections, each hidden when its data is empty. onCreateView finds the views.
 * onActivityCreated then reads the package from the arguments, draws it at once if present, and
 * requests fresh details by package id. showPackage redraws everything from one model and rebuilds
 * each list from scratch, so it can run again when newer data arrives.
 */
package app.monitoring.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.remote_monitoring.model.CCPackageModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.FAQModel;
import com.privonex.health.hppatient.modules.remote_monitoring.model.MonitoringTeamModel;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.remote.monitoring.adapter.MonitoringPlanViewHolder;

import java.util.List;

public class PlanInfoFragment extends Fragment {
    private MonitoringPlanViewHolder header;
    private View teamSection, descriptionSection, instructionsSection, faqSection;
    private LinearLayout teamList, instructionsList, faqList;
    private TextViewBase descriptionView;

    /**
     * Package last read from the arguments; package-private, so other classes in this package can
     * read or replace it.
     */
    CCPackageModel packageModel;

    /**
     * set values
     *
     * @param model package model to set
     */
    final void showPackage(final CCPackageModel model) {
        // Needs onCreateView to have run first, since every view field used here is assigned
        // there.
        header.bind(model);

        // A description of only whitespace counts as empty and hides the section; shown text is
        // trimmed.
        if (model.getDescription() == null || model.getDescription().trim().isEmpty()) {
            descriptionSection.setVisibility(View.GONE);
        } else {
            descriptionView.setText(model.getDescription().trim());
            descriptionSection.setVisibility(View.VISIBLE);
        }

        final List<MonitoringTeamModel> team = model.getPatientMonitorTeams();
        if (team == null || team.isEmpty()) {
            teamSection.setVisibility(View.GONE);
        } else {
            teamSection.setVisibility(View.VISIBLE);
            // Old rows are removed first, so calling this again with a new model does not append
            // duplicates.
            teamList.removeAllViews();
            for (final MonitoringTeamModel member : team) {
                // Null members are skipped, so a list holding only nulls shows the section with no
                // rows.
                if (member == null) {
                    continue;
                }

                // Rows are inflated with attachToRoot false and then added by hand, which keeps
                // the parent's layout params without attaching the row twice.
                final View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_monitoring_plan_detail_plan_info_team, teamList, false);
                ((TextViewBase) view.findViewById(R.id.lblTeamName)).setText(member.getName());
                teamList.addView(view);
            }
        }

        final String instruction = model.getTermsAndInstructions();
        if (instruction == null || instruction.trim().isEmpty()) {
            instructionsSection.setVisibility(View.GONE);
        } else {
            instructionsSection.setVisibility(View.VISIBLE);
            instructionsList.removeAllViews();
            // Steps arrive as one string joined by "##". For example "Fast##Rest" gives two rows,
            // "Fast" and "Rest", while "A####B" gives "A", a blank row and "B".
            for (final String stem : instruction.split("##")) {
                if (stem == null) {
                    continue;
                }

                final View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_monitoring_plan_detail_plan_info_instructions, instructionsList, false);
                ((TextViewBase) view.findViewById(R.id.lblInstruction)).setText(stem);
                instructionsList.addView(view);
            }
        }

        final List<FAQModel> faq = model.getFaq();
        if (faq == null || faq.isEmpty()) {
            faqSection.setVisibility(View.GONE);
        } else {
            faqSection.setVisibility(View.VISIBLE);
            faqList.removeAllViews();
            for (final FAQModel qna : faq) {
                final String question = qna.getQuestion();
                final String answer = qna.getAnswer();

                // An entry is dropped only when both parts are null. A blank but non-null question
                // still yields a row, with that label hidden.
                if (question == null && answer == null) {
                    continue;
                }

                final View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_monitoring_plan_detail_plan_info_faq, faqList, false);
                final TextViewBase questionLabel = view.findViewById(R.id.lblQuestion);
                final TextViewBase answerLabel = view.findViewById(R.id.lblAnswer);

                if (question == null || question.trim().isEmpty()) {
                    questionLabel.setVisibility(View.GONE);
                } else {
                    questionLabel.setText(question);
                    questionLabel.setVisibility(View.VISIBLE);
                }

                if (answer == null || answer.trim().isEmpty()) {
                    answerLabel.setVisibility(View.GONE);
                } else {
                    answerLabel.setText(answer);
                    answerLabel.setVisibility(View.VISIBLE);
                }

                faqList.addView(view);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The id comes from argument "2" unless argument "1" holds a CCPackageModel, whose own id
        // then takes its place.
        String ccPackageId = "";
        if (getArguments() != null) {
            if (getArguments().getSerializable("2") != null) {
                ccPackageId = getArguments().getString("2");
            }

            if (getArguments().getSerializable("1") != null && getArguments().getSerializable("1") instanceof CCPackageModel) {
                packageModel = (CCPackageModel) getArguments().getSerializable("1");
                ccPackageId = packageModel.getCcPackageId();
            }
        }

        // Drawing the passed model first gives content at once; the network reply may redraw it
        // later.
        if (packageModel != null) {
            showPackage(packageModel);
        }

        // With a null or blank id no request is made, and only the passed model, if any, is shown.
        if (ccPackageId != null && !ccPackageId.trim().isEmpty()) {
            // The token and package id are appended with a leading "&", so they extend the query
            // already held by the base URL.
            String ccPackageDetailsUrl = ApiUrls.packageDetailsUrl +
                    "&token=" + PreferenceStore.getUserAuthToken(getActivity()) +
                    "&packageId=" + ccPackageId;

            ApiRequester apiRequester = new ApiRequester(
                    getActivity(),
                    ccPackageDetailsUrl,
                    false,
                    ((BaseActivity) getActivity()).getProgressViewLayout()
            );

            apiRequester.fetch(true, new SubscriptionsResponseCallback(this));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_monitoring_plan_info, container, false);

        // The header holder wraps the included plan-info layout and is bound in showPackage.
        header = new MonitoringPlanViewHolder(view.findViewById(R.id.lytMonitoringPlanInfo));
        teamSection = view.findViewById(R.id.lytTeam);
        descriptionSection = view.findViewById(R.id.lytDescription);
        instructionsSection = view.findViewById(R.id.lytInstructions);
        faqSection = view.findViewById(R.id.lytFAQ);

        teamList = view.findViewById(R.id.lstTeam);
        instructionsList = view.findViewById(R.id.lstInstructions);
        faqList = view.findViewById(R.id.lstFAQs);

        descriptionView = view.findViewById(R.id.lblDescription);

        // Sets the holder's clickable flag to false for this screen.
        header.clickable = false;

        return view;
    }

}
