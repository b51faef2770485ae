/*
 * Supplies the rows of a ListView of questions. It binds each AskQuestionModel to a row layout and
 * uses the question's status to choose which action buttons show and what they say. The labels set
 * here are what ActionClickListener later compares against, so button text and click behaviour
 * must stay in step. Binding the last row also drives paging: it asks the hosting
 * AskQuestionFragment, or the monitoring dashboard's current MonitoringQuestionsFragment, to load
 * a larger list. The list is held by reference in questions and is read on every call.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util3.AppUtils;
import app.askquestions.listener.AskQuestionFragment;
import app.monitoring.logs.MonitoringQuestionsFragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.textview.DialogOkCancelTextView;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;

import java.util.ArrayList;

public class AskQuestionAdapter extends BaseAdapter {

    /**
     * Taken from the fragment at construction; also used to tell a monitoring dashboard host apart
     * from a question fragment host.
     */
    public Activity activity;
    public ArrayList<AskQuestionModel> questions;
    public AdapterCallback listener;

    public LayoutInflater inflater;
    public Fragment fragment;

    public int communityColor;
    public int normalColor;

    @Override
    public int getViewTypeCount() {
        // Four view types are declared; each model's getViewType must stay in 0 to 3, because
        // ListView recycling only hands back a convertView of the same type.
        return 2 + 2;
    }



    @Override
    public int getItemViewType(int position) {
        return questions.get(position).getViewType();
    }


    /**
     * The fragment must already be attached, since its activity is used at once for the inflater
     * and the two background colours.
     */
    public AskQuestionAdapter(Fragment fragment, ListView listview, ArrayList<AskQuestionModel> questions) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.questions = questions;
        this.inflater = LayoutInflater.from(activity);
        // Resolved once here and applied per row as the background for community and other
        // questions.
        communityColor = activity.getResources().getColor(R.color.ask_question_community_question);
        normalColor = activity.getResources().getColor(R.color.ask_question_normal_question);

    }




    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;


        // A recycled view is reused as is; a new one is inflated from the layout for view type 1
        // or 2.
        if (v == null) {

            if (questions.get(position).getViewType() == 1) {
                v = inflater.inflate(R.layout.adapter_ask_question_list_row, null);
            } else if (questions.get(position).getViewType() == 2) {
                v = inflater.inflate(R.layout.adapter_video_list_view_three, null);
            }
        }


        // the last row is being shown: request the next page once per list size
        if (questions.size() == position + 1) {
            // Example: with 20 questions, pageSize 10 and lastLoadedCount below 20, binding row 19
            // calls loadQuestions(0, 30, ...) and sets lastLoadedCount to 20. Rebinding row 19
            // then asks again only after the list grows past 20.
            if (fragment instanceof AskQuestionFragment) {
                AskQuestionFragment askQuestionFragment = (AskQuestionFragment) fragment;
                int size = questions.size();
                System.out.println("08112019");
                if (askQuestionFragment.lastLoadedCount < size) {
                    askQuestionFragment.loadQuestions(0, askQuestionFragment.pageSize + size, false, false);
                    askQuestionFragment.lastLoadedCount = size;
                }
            } else if (activity instanceof NewRemoteMonitoringOnDashboard) {
                // Any exception here, such as the dashboard's current fragment not being a
                // MonitoringQuestionsFragment, is printed and paging is skipped.
                try {
                    MonitoringQuestionsFragment monitoringQuestionsFragment = (MonitoringQuestionsFragment) ((NewRemoteMonitoringOnDashboard) activity).getContentFragment().currentFragment;
                    int size = questions.size();
                    if (monitoringQuestionsFragment.lastLoadedCount < size) {
                        monitoringQuestionsFragment.loadQuestions(0, monitoringQuestionsFragment.pageSize + size, false);
                        monitoringQuestionsFragment.lastLoadedCount = size;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        }


        // Only type 1 rows get data; type 2 rows are returned as inflated.
        if (questions.get(position).getViewType() == 1) {


            MediumTextViewSecondary fullName = (MediumTextViewSecondary) v.findViewById(R.id.textViewTitle2);


            CachedImageView imageView = (CachedImageView) v.findViewById(R.id.imageView);


            MediumTextViewSecondary name = (MediumTextViewSecondary) v.findViewById(R.id.textViewTitle);
            DialogOkCancelTextView button_three = (DialogOkCancelTextView) v.findViewById(R.id.textViewThree);
            DialogOkCancelTextView button_two = (DialogOkCancelTextView) v.findViewById(R.id.textViewTwo);
            DialogOkCancelTextView button_one = (DialogOkCancelTextView) v.findViewById(R.id.textViewOne);

            SmallTextView statusName = (SmallTextView) v.findViewById(R.id.textViewDrStatusString);
            RelativeLayout detailView = (RelativeLayout) v.findViewById(R.id.paperButtonAskQuestionRowBAse);

            RelativeLayout baseLayout = (RelativeLayout) v.findViewById(R.id.baseLayout);
            SmallTextView dateCreated = (SmallTextView) v.findViewById(R.id.textViewDate);

            // Flavor code "1" loads the question's logo URL with avatar and loading placeholders;
            // any other flavor shows a fixed icon and ends the loading state at once.
            if(activity.getString(R.string.product_flavor_code).equalsIgnoreCase("1")) {
                imageView.defaultImageResId = R.drawable.neutral_doc_avatar_sq_icon;
                imageView.loadingImageResId = R.drawable.loading;
                imageView.loadImage(questions.get(position).getLogoUrl(), 2);
            }else{
                imageView.image.setImageResource(R.drawable.monitoring_questions_adapter_icon);
                imageView.finishLoading();
            }

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            String fullNameString = "";
            // Flavor "1" shows the assigned name when it is not blank after trimming, and the
            // doctor name otherwise; other flavors show the Asked-to label followed by the
            // monitoring team name.
            if (activity.getString(R.string.product_flavor_code).equalsIgnoreCase("1")) {

                if (questions.get(position).getAssignedToName().trim().length() != 0) {
                    fullNameString = questions.get(position).getAssignedToName();
                } else {
                    fullNameString = questions.get(position).getDrName();
                }
            } else {
                fullNameString = activity.getString(R.string.ask_question_Asked_to) + " " + questions.get(position).getPatientMonitorTeamName();
            }
            fullName.setText(fullNameString);
            name.setText(questions.get(position).getTitle());
            dateCreated.setText("@ " + questions.get(position).getDateCreatedTimezone());
            // The status label and its colour come from AppUtils using different fields: the
            // patient display status for the text, and the status name plus the overdue flag for
            // the colour.
            statusName.setText(AppUtils.getQuestionStatusLabel(activity, questions.get(position).getQuestionStatusPatientDisplay()).toUpperCase());
            statusName.setTextColor(AppUtils.getQuestionColor((BaseActivity) activity, questions.get(position).getQuestionStatusName(), questions.get(position).isOverDue()));


            // Community questions get their own background, and while unassigned their name line
            // is replaced by a fixed community label. The else branch sets the normal colour
            // because a recycled row keeps its previous background.
            if (questions.get(position).isCommunityQuestion()) {
                baseLayout.setBackgroundColor(communityColor);
                if (questions.get(position).isUnassigned()) {
                    fullName.setText(activity.getResources().getString(R.string.question_community_question_doc_name));
                }

            } else {
                baseLayout.setBackgroundColor(normalColor);
            }

            // Status codes map to buttons: 1 shows Pay; 2 and 3 show Send reminder only when
            // overdue; 4 shows Thank and Recommend; 5 shows the same but hides Thank once the
            // doctor was thanked; 6 shows Respond and replaces the status text; 7 hides all.
            if (questions.get(position).getStatus().equalsIgnoreCase("1")) {
                button_three.setText(activity.getResources().getString(R.string.ask_empty_buton_text_CANCEL));
                button_two.setText(activity.getResources().getString(R.string.ask_empty_buton_text_PAY));
                button_one.setText("");

                // For status 1 the Cancel label is set but the button stays hidden; only the draft
                // check below shows it.
                button_three.setVisibility(View.GONE);
                button_two.setVisibility(View.VISIBLE);
                button_one.setVisibility(View.GONE);
            } else if (questions.get(position).getStatus().equalsIgnoreCase("2") || questions.get(position).getStatus().equalsIgnoreCase("3")) {
                button_three.setText("");
                button_two.setText(activity.getResources().getString(R.string.ask_empty_buton_text_SEND_REMINDER));
                button_one.setText("");

                button_three.setVisibility(View.GONE);
                // Once a reminder succeeds, ReminderCallback clears the overdue flag and
                // refreshes, which hides this button on rebind.
                if (questions.get(position).isOverDue()) {
                    button_two.setVisibility(View.VISIBLE);
                } else {
                    button_two.setVisibility(View.GONE);
                }

                button_one.setVisibility(View.GONE);
            } else if (questions.get(position).getStatus().equalsIgnoreCase("4")) {
                button_three.setText("");
                button_two.setText(activity.getResources().getString(R.string.ask_empty_buton_text_THANK));
                button_one.setText(activity.getResources().getString(R.string.ask_empty_buton_text_RECOMMEND));

                button_three.setVisibility(View.GONE);
                button_two.setVisibility(View.VISIBLE);
                button_one.setVisibility(View.VISIBLE);
            } else if (questions.get(position).getStatus().equalsIgnoreCase("5")) {
                button_three.setText("");
                button_two.setText(activity.getResources().getString(R.string.ask_empty_buton_text_THANK));
                button_one.setText(activity.getResources().getString(R.string.ask_empty_buton_text_RECOMMEND));

                button_three.setVisibility(View.GONE);
                button_one.setVisibility(View.VISIBLE);
                if (questions.get(position).isThankDoctor()) {
                    button_two.setVisibility(View.GONE);
                } else {
                    button_two.setVisibility(View.VISIBLE);
                }
            } else if (questions.get(position).getStatus().equalsIgnoreCase("6")) {
                button_three.setText("");
                button_two.setText(activity.getResources().getString(R.string.ask_empty_buton_text_RESPOND));
                button_one.setText("");

                button_three.setVisibility(View.GONE);
                button_two.setVisibility(View.VISIBLE);
                button_one.setVisibility(View.GONE);
                // Overrides the label set above from the patient display status.
                statusName.setText(activity.getResources().getString(R.string.ask_Answered_Your_response_pending));
            } else if (questions.get(position).getStatus().equalsIgnoreCase("7")) {
                button_three.setText("");
                button_two.setText("");
                button_one.setText("");

                button_three.setVisibility(View.GONE);
                button_two.setVisibility(View.GONE);
                button_one.setVisibility(View.GONE);


            }

            // Runs after the status checks, so a draft always ends with Cancel and Pay visible,
            // whatever its status code.
            if (questions.get(position).getQuestionStatusPatientDisplay().equalsIgnoreCase("DRAFT")) {
                button_three.setText(activity.getResources().getString(R.string.ask_empty_buton_text_CANCEL));
                button_two.setText(activity.getResources().getString(R.string.ask_empty_buton_text_PAY));
                button_one.setText("");

                button_three.setVisibility(View.VISIBLE);
                button_two.setVisibility(View.VISIBLE);
                button_one.setVisibility(View.GONE);
            }


            // Listeners are rebound on every call because a recycled row must act on its current
            // question, not the one it last showed.
            bindActionClick(button_one, questions.get(position), position);
            bindActionClick(button_two, questions.get(position), position);
            bindActionClick(button_three, questions.get(position), position);

            // Taps elsewhere on the row go to DetailClickListener with this position.
            detailView.setOnClickListener(new DetailClickListener(this, position));


        } else if (questions.get(position).getViewType() == 2) {

        }


        return v;
    }

    /**
     * Each call makes a new ActionClickListener holding the question and position, replacing any
     * earlier listener on the view.
     */
    public final void bindActionClick(TextView textView, AskQuestionModel question, int position) {

        textView.setOnClickListener(new ActionClickListener(this,question, position));
    }


    public interface AdapterCallback {
    }





}
