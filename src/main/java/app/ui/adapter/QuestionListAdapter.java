/*
 * Builds the rows of a question list from a list of AskQuestionModel items and wires their
 * buttons. getView inflates a row by the model's view type and asks the host activity for the next
 * page when the last row is drawn. For type 1 rows it then fills in the name, title, date, status
 * and colours, and chooses which of three action buttons show and what they read. Each button gets
 * an ActionClickListener that picks its action by comparing the button's current label to string
 * resources, so the labels set in getView decide the action. A tap on the row body goes to
 * itemClickListener through ButtonClickListener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.monitoring.logs.MonitoringQuestionsFragment;
import app.askquestions.api.AskQuestionApi;
import app.text.StringUtils2;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.textview.DialogOkCancelTextView;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;
import com.privonex.health.hppatient.modules.askquestions.ui.AskQuestionDetailView;
import com.privonex.health.hppatient.modules.askquestions.ui.AskQuestionsListMain;
import com.privonex.health.hppatient.modules.askquestions.ui.RecommendDoctor;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class QuestionListAdapter extends BaseAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * This is the caller's list itself, not a copy. getCount, getItem and getView read it by
     * index, and ReminderCallback changes an element in place before calling notifyDataSetChanged.
     */
    public ArrayList<AskQuestionModel> items;
    /**
     * Both row background colours are read from resources once, in the constructor, and reused for
     * every row: community questions use the first and all others the second.
     */
    public int communityColor;
    public int normalColor;

    /**
     * Optional; ButtonClickListener checks it for null, so row taps do nothing until a listener is
     * assigned.
     */
    public OnItemActionListener itemClickListener;

    public interface OnItemActionListener {

        void onItemAction(View view, int position);
    }

    /**
     * Needs a live activity: its resources supply the two colours and its inflater builds the
     * rows. Later, getView and the click listeners check its class to choose how to page and how
     * to pay.
     */
    public QuestionListAdapter(BaseActivity activity, ListView listView, ArrayList<AskQuestionModel> trips) {
        this.activity = activity;
        this.items = trips;
        this.inflater = LayoutInflater.from(activity);

        communityColor = this.activity.getResources().getColor(R.color.ask_question_community_question);
        normalColor = this.activity.getResources().getColor(R.color.ask_question_normal_question);
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per view type and expects getItemViewType to return a
        // value from 0 to 3 here, so every model view type must lie in that range.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView hands getView only a convertView of the same type, which lets getView reuse a
        // row without checking its layout.
        return items.get(position).getViewType();
    }

    /**
     * setOnClickListener replaces any earlier listener, so a recycled row always acts on the model
     * and position from its latest bind.
     */
    public final void bindClickListener(final TextView textView, final AskQuestionModel qs, final int position) {
        textView.setOnClickListener(new ActionClickListener(this, qs, position));
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated: type 1 from the question row layout and type 2 from the
        // video layout. A recycled convertView is bound as it is. Inflating with a null parent is
        // what the class-level InflateParams suppression covers.
        if (convertView == null) {
            if (items.get(position).getViewType() == 1) {
                convertView = inflater.inflate(R.layout.adapter_ask_question_list_row,
                        null);
            } else if (items.get(position).getViewType() == 2) {
                convertView = inflater.inflate(
                        R.layout.adapter_video_list_view_three, null);
            }


        }

        // Paging fires only when the last row is drawn, and the host activity's class decides
        // which loader runs.
        int totalItemCount = getCount();
        // When the last row is shown, request the next page.
        if (totalItemCount == position + 1) {
            // Lazy loading
            if (this.activity instanceof AskQuestionsListMain) {
                AskQuestionsListMain aqact = (AskQuestionsListMain) this.activity;
                int nextOffset = totalItemCount;
                System.out.println("08112019");
                // Example: with 10 items, drawing row 9 gives a nextOffset of 10. If
                // loadedItemCount is below 10, the code fetches with pageOffset + 10 and stores
                // 10. Drawing row 9 again then does not fetch until the list grows past 10 items.
                if (aqact.loadedItemCount < nextOffset) {
                    aqact.fetchQuestions(0, aqact.pageOffset + nextOffset, false, false);
                    aqact.loadedItemCount = nextOffset;
                }
            } else if(this.activity instanceof NewRemoteMonitoringOnDashboard){
                try {
                    // The cast chain expects the dashboard's content fragment to hold a
                    // MonitoringQuestionsFragment. Any exception along the way is printed, and
                    // paging is skipped for this draw. The counter rule is the same as above,
                    // using lastLoadedCount and pageSize.
                    MonitoringQuestionsFragment rm = (MonitoringQuestionsFragment)((NewRemoteMonitoringOnDashboard) this.activity).getContentFragment().monitoringFragment;
                    int nextOffset = totalItemCount;
                    if (rm.lastLoadedCount < nextOffset) {
                        rm.loadQuestions(0, rm.pageSize + nextOffset, false);
                        rm.lastLoadedCount = nextOffset;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }


        // Only type 1 rows are filled in; a type 2 row is returned as it was inflated or recycled.
        if (items.get(position).getViewType() == 1) {
                MediumTextViewSecondary doctorName = (MediumTextViewSecondary) convertView.findViewById(R.id.textViewTitle2);
                CachedImageView profileImage = (CachedImageView) convertView.findViewById(R.id.imageView);
                MediumTextViewSecondary questionInTitle = (MediumTextViewSecondary) convertView.findViewById(R.id.textViewTitle);
                DialogOkCancelTextView actionThree = (DialogOkCancelTextView) convertView.findViewById(R.id.textViewThree);
                DialogOkCancelTextView actionTwo = (DialogOkCancelTextView) convertView.findViewById(R.id.textViewTwo);
                DialogOkCancelTextView actionOne = (DialogOkCancelTextView) convertView.findViewById(R.id.textViewOne);
                SmallTextView drStatus =  (SmallTextView)convertView.findViewById(R.id.textViewDrStatusString);

                RelativeLayout paperButtonAskQuestionRowBAse = (RelativeLayout)convertView.findViewById(R.id.paperButtonAskQuestionRowBAse);
                RelativeLayout baseLayout = (RelativeLayout) convertView.findViewById(R.id.baseLayout) ;
                SmallTextView dateInTitle = (SmallTextView) convertView.findViewById(R.id.textViewDate);



                    // When the product_flavor_code string is "1", the avatar loads from the
                    // model's logo URL, with default and loading images set first. Otherwise a
                    // fixed icon is set and showPlaceholder is called.
                    if(activity.getString(R.string.product_flavor_code).equalsIgnoreCase("1")) {
                        profileImage.defaultImageResId = R.drawable.neutral_doc_avatar_sq_icon;
                        profileImage.loadingImageResId = R.drawable.loading;
                        profileImage.load(items.get(position).getLogoUrl(), 2);
                    }else{
                        profileImage.imageView.setImageResource(R.drawable.monitoring_questions_adapter_icon);
                        profileImage.showPlaceholder();
                    }

                profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Same flavour switch. With "1", the assigned name is shown unless it is blank
                // after trimming; for example, "  " falls back to getDrName. Otherwise the row
                // shows the asked-to label, a space, and the monitor team name.
                doctorName.setText(activity.getString(R.string.product_flavor_code).equalsIgnoreCase("1")?(items.get(position).getAssignedToName().trim().length()!= 0 ?items.get(position).getAssignedToName(): items.get(position).getDrName()):activity.getString(R.string.ask_question_Asked_to)+" "+items.get(position).getPatientMonitorTeamName());//doc name to set
                questionInTitle.setText(items.get(position).getTitle());// question title will set
                dateInTitle.setText("@ "+items.get(position).getDateCreatedTimezone());
                // The label comes from the patient display status, upper-cased, and its colour
                // from the status name and the overdue flag. The status 6 branch below replaces
                // this label text.
                drStatus.setText(AppUtils.getQuestionStatusLabel(activity, items.get(position).getQuestionStatusPatientDisplay()).toUpperCase());
                drStatus.setTextColor(AppUtils.getQuestionColor((BaseActivity)activity, items.get(position).getQuestionStatusName(), items.get(position).isOverDue()));

                // Community questions get the community background and, when unassigned, replace
                // the name just set with the community doctor-name string. Others get the normal
                // background, which also resets a recycled row's colour.
                if(items.get(position).isCommunityQuestion()){
                    if(items.get(position).isUnassigned()) {
                        doctorName.setText(activity.getResources().getString(R.string.question_community_question_doc_name));
                    }
                    baseLayout.setBackgroundColor(communityColor);
                }else{
                    baseLayout.setBackgroundColor(normalColor);
                }


            // The status code sets the label and visibility of each button. Because
            // ActionClickListener dispatches on label text, each label set here is also the action
            // a tap on that button will run.
            if (items.get(position).getStatus().equalsIgnoreCase("1")) {
                actionThree.setText(activity.getResources().getString(R.string.ask_empty_buton_text_CANCEL)); // cancel draft
                actionTwo.setText(activity.getResources().getString(R.string.ask_empty_buton_text_PAY)); // pay and send
                actionOne.setText("");
                actionThree.setVisibility(View.GONE);
                actionTwo.setVisibility(View.VISIBLE);
                actionOne.setVisibility(View.GONE);
            }else if (items.get(position).getStatus().equalsIgnoreCase("2") || items.get(position).getStatus().equalsIgnoreCase("3")) {
                    actionThree.setText(""); // Empty
                    actionTwo.setText(activity.getResources().getString(R.string.ask_empty_buton_text_SEND_REMINDER)); // send reminder
                    actionOne.setText(""); // empty

                    actionThree.setVisibility(View.GONE); // hidden
                    actionOne.setVisibility(View.GONE); // hidden
                    // The reminder button shows only while the question is overdue. A successful
                    // reminder clears that flag and redraws the list, which hides the button.
                    if(items.get(position).isOverDue()){
                        actionTwo.setVisibility(View.VISIBLE);
                    }else{
                        actionTwo.setVisibility(View.GONE); // hidden
                    }

                } else if (items.get(position).getStatus().equalsIgnoreCase("4")) {
                    actionThree.setText("");
                    actionTwo.setText(activity.getResources().getString(R.string.ask_empty_buton_text_THANK)); //thank
                    actionOne.setText(activity.getResources().getString(R.string.ask_empty_buton_text_RECOMMEND)); // recommend


                    actionThree.setVisibility(View.GONE);
                    actionTwo.setVisibility(View.VISIBLE);
                    actionOne.setVisibility(View.VISIBLE);
                } else if (items.get(position).getStatus().equalsIgnoreCase("6")) {
                    actionThree.setText("");
                    actionTwo.setText(activity.getResources().getString(R.string.ask_empty_buton_text_RESPOND)); // respond
                    actionOne.setText("");
                    actionThree.setVisibility(View.GONE); // hidden
                    actionTwo.setVisibility(View.VISIBLE);
                    actionOne.setVisibility(View.GONE); // hidden

                    // This replaces the status text set above with the pending-response string and
                    // keeps the earlier colour.
                    drStatus.setText(activity.getResources().getString(R.string.ask_Answered_Your_response_pending)); // status text changes
                } else if (items.get(position).getStatus().equalsIgnoreCase("5")) {
                    actionThree.setText("");
                    actionTwo.setText(activity.getResources().getString(R.string.ask_empty_buton_text_THANK)); // thank
                    actionOne.setText(activity.getResources().getString(R.string.ask_empty_buton_text_RECOMMEND)); // recommend
                    actionThree.setVisibility(View.GONE); // hidden
                    actionOne.setVisibility(View.VISIBLE);

                    // thank button is hidden once the doctor was thanked
                    if(items.get(position).isThankDoctor()){
                        actionTwo.setVisibility(View.GONE); // hidden
                    }else {
                        actionTwo.setVisibility(View.VISIBLE);
                    }
                }else if (items.get(position).getStatus().equalsIgnoreCase("7")) {
                    actionThree.setText("");
                    actionTwo.setText("");
                    actionOne.setText("");
                    actionThree.setVisibility(View.GONE); // hidden
                    actionTwo.setVisibility(View.GONE); // hidden
                    actionOne.setVisibility(View.GONE); // hidden
                }

                // This runs after the status branches, so a DRAFT display status (compared
                // ignoring case) overrides their choice and shows cancel and pay, whatever the
                // status code is.
                if(items.get(position).getQuestionStatusPatientDisplay().equalsIgnoreCase("DRAFT")) {
                    actionThree.setText(activity.getResources().getString(R.string.ask_empty_buton_text_CANCEL)); // cancel draft
                    actionTwo.setText(activity.getResources().getString(R.string.ask_empty_buton_text_PAY)); // pay and send
                    actionOne.setText("");

                    actionThree.setVisibility(View.VISIBLE);
                    actionTwo.setVisibility(View.VISIBLE);
                    actionOne.setVisibility(View.GONE); // hidden
                }
                // All three buttons get fresh listeners, hidden ones too, so each one carries this
                // row's model and position.
                bindClickListener(actionOne, items.get(position), position);
                bindClickListener(actionTwo, items.get(position), position);
                bindClickListener(actionThree, items.get(position), position);
                // The row body does not act on its own; it reports the tap with this position
                // through itemClickListener.
                paperButtonAskQuestionRowBAse.setOnClickListener(new ButtonClickListener(this, position));

        }
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Holds the model and position captured when the row was bound. onClick reads the tapped
     * view's current text and compares it, in order, to the recommend, reminder, thank, pay,
     * cancel and respond strings. The first match runs; a label that matches none of them,
     * including an empty one, does nothing.
     */
    public class ActionClickListener implements View.OnClickListener {

        public final QuestionListAdapter adapter;
        public final AskQuestionModel question;
        public final int position;

        public ActionClickListener(QuestionListAdapter adapter, AskQuestionModel question, int position) {
            this.adapter = adapter;
            this.question = question;
            this.position = position;

        }

        @Override
        public void onClick(View v) {
            TextView b = (TextView) v;
            String buttonText = b.getText().toString();
            // Recommend opens RecommendDoctor with the whole model under "MODEL", so
            // AskQuestionModel must be storable as an Intent extra.
            if (StringUtils2.equalsResourceString(this.adapter.activity, R.string.ask_empty_buton_text_RECOMMEND, buttonText)) {
                Intent ik = new Intent(this.adapter.activity, RecommendDoctor.class);
                ik.putExtra("MODEL", question);
                this.adapter.activity.startActivity(ik);
            }else{
                if (StringUtils2.equalsResourceString(this.adapter.activity, R.string.ask_empty_buton_text_SEND_REMINDER, b.getText().toString())) {
                    AskQuestionApi api = new AskQuestionApi(this.adapter.activity);
                    // The result comes back through ReminderCallback, which updates this
                    // listener's row on success.
                    api.sendReminder(question, new ReminderCallback(this));

                }else{
                    if (StringUtils2.equalsResourceString(this.adapter.activity, R.string.ask_empty_buton_text_THANK, b.getText().toString())) {
                        AskQuestionApi api = new AskQuestionApi(this.adapter.activity);
                        // No callback is passed, so this row is not updated or redrawn from here
                        // after thanking.
                        api.thankDoctor(question);

                    }else{
                        if (StringUtils2.equalsResourceString(this.adapter.activity, R.string.ask_empty_buton_text_PAY, b.getText().toString())) {
                                // Payment depends on the host activity. The questions list
                                // activity starts the payment screen for result with request code
                                // 1987, and the dashboard hands off to its monitoring fragment.
                                // Any other activity does nothing.
                                if (this.adapter.activity instanceof AskQuestionsListMain) {
                                    AskQuestionsListMain aqact = (AskQuestionsListMain) this.adapter.activity;
                                    Intent intent = new Intent(aqact, AppPaymentGatewayActivity.class);
                                    intent.putExtra("MODEL", this.question);
                                    aqact.startActivityForResult(intent, 1987);
                                }else if(this.adapter.activity instanceof NewRemoteMonitoringOnDashboard){
                                    try{
                                        ((MonitoringQuestionsFragment)((NewRemoteMonitoringOnDashboard) this.adapter.activity).getContentFragment().monitoringFragment).openPayment(this.question);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                        }else{
                            if (StringUtils2.equalsResourceString(this.adapter.activity, R.string.ask_empty_buton_text_CANCEL, b.getText().toString())) {
                                // Cancel acts only on a draft: the model's display status is
                                // checked again here, not just the label.
                                if(question.getQuestionStatusPatientDisplay().equalsIgnoreCase("DRAFT")) {
                                    AskQuestionApi api = new AskQuestionApi(this.adapter.activity);
                                    api.cancelDraft();
                                }
                            }else {
                                if (StringUtils2.equalsResourceString(this.adapter.activity, R.string.ask_empty_buton_text_RESPOND, b.getText().toString())) {
                                    // Respond opens the question detail by id under "QUESTIONID"
                                    // with request code 1986, the same key and code that
                                    // DetailClickListener uses. On the dashboard, it asks the
                                    // monitoring fragment to open the detail instead.
                                    if (this.adapter.activity instanceof AskQuestionsListMain) {
                                        AskQuestionsListMain aqact = (AskQuestionsListMain) this.adapter.activity;
                                        Intent intent = new Intent(aqact, AskQuestionDetailView.class);
                                        intent.putExtra("QUESTIONID", this.question.getId());
                                        aqact.startActivityForResult(intent, 1986);
                                    }else if(this.adapter.activity instanceof NewRemoteMonitoringOnDashboard){
                                        try{
                                            ((MonitoringQuestionsFragment)((NewRemoteMonitoringOnDashboard) this.adapter.activity).getContentFragment().monitoringFragment).openQuestionDetail(this.question.getId());
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

        public class ReminderCallback implements AskQuestionApi.ActionCallback {

            /**
             * The listener that sent the reminder, kept so its adapter and row position can be
             * found later.
             */
            public final ActionClickListener actionClickListener;

            public ReminderCallback(ActionClickListener actionClickListener) {
                this.actionClickListener = actionClickListener;
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess() {
                // Clears the overdue flag at the position captured at bind time, then redraws so
                // getView hides the reminder button.
                actionClickListener.adapter.items.get(actionClickListener.position).setIsOverDue(false);
                actionClickListener.adapter.notifyDataSetChanged();
            }
        }
    }


}
