/*
 * Binds a list of question-thread entries to ListView rows, choosing one of three layouts from
 * each entry's numeric type: the patient's own message, a reply from a doctor or care team, or a
 * row of action buttons. getView inflates a layout and its view holder only when no recycled view
 * is passed in; otherwise it reuses the holder stored in the view's tag, then fills it from the
 * entry at that position. Message rows show text, an avatar, a caption and an optional horizontal
 * strip of attachments sized by showAttachments. The caption text and which buttons appear depend
 * on the product_flavor_code string resource and, for button rows, on the entry's question status.
 */
package app.askquestions.adapter;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import app.ui.viewholder.ActionButtonsHolder;
import app.ui.viewholder.ListRowHolder;
import app.ui.viewholder.ListRowHolderCopy;
import app.attachments.AttachmentImageAdapter;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.HorizontalListView;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionChatModel;
import com.privonex.health.hppatient.modules.askquestions.ui.AskQuestionDetailView;

import java.util.ArrayList;

public class AskQuestionChatAdapter extends BaseAdapter {
    /**
     * Backing entries, indexed by list position in every adapter method; getCount, getItem and
     * getItemViewType all read this same list.
     */
    public ArrayList<AskQuestionChatModel> questions;
    public BaseActivity activity;
    public LayoutInflater inflater;

    /**
     * Sizes the horizontal strip so every attachment gets a square cell one tenth of the screen
     * width, then hands the images to a new AttachmentImageAdapter.
     */
    public final void showAttachments(ArrayList<AttachImageModel> image,
                                      final HorizontalListView imageView) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);

        int width = displaymetrics.widthPixels;

        // Width grows with the image count: on a 1080 px wide screen with 3 images this gives 1080
        // * 0.1 * 3 = 324 px wide and 108 px high; the double result is truncated by the int cast.
        imageView.getLayoutParams().width = (int) (width * 0.1 * image.size());
        imageView.getLayoutParams().height = (int) (width * 0.1);


        imageView.setAdapter(new AttachmentImageAdapter(activity, imageView,
                image));

    }

    /**
     * Each entry's type decides the layout: "1" uses row_one with ListRowHolderCopy, "2" uses
     * list_two with ListRowHolder, "3" uses row_three with ActionButtonsHolder. Only the holder
     * for the current type is non-null, and the binding section below uses just that one.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ListRowHolder holder2 = null;
        ActionButtonsHolder holder3 = null;
        ListRowHolderCopy holder = null;

        // Row types: 1 = patient message, 2 = doctor / care team reply, 3 = action buttons
        boolean isType1 = ("" + getItemViewType(position)).equals("1");

        // ListView only passes back a convertView that was created for the same view type, so the
        // tag cast below matches the holder this method stored when it inflated that view.
        View vi = convertView;

        if (convertView == null) {
            if (isType1) {
                vi = inflater.inflate(R.layout.adapter_ask_question_chat_list_row_one, null);
                holder = new ListRowHolderCopy(vi);
                vi.setTag(holder);
            } else if (("" + getItemViewType(position)).equals("2")) {
                vi = inflater.inflate(R.layout.adapter_ask_question_chat_list_two, null);
                holder2 = new ListRowHolder(vi);
                vi.setTag(holder2);

            } else if (("" + getItemViewType(position)).equals("3")) {
                vi = inflater.inflate(R.layout.adapter_ask_question_chat_list_row_three, null);
                holder3 = new ActionButtonsHolder(vi);
                vi.setTag(holder3);
            }
        } else {
            if (isType1) {
                holder = (ListRowHolderCopy) vi.getTag();
            } else if (("" + getItemViewType(position)).equals("2")) {
                holder2 = (ListRowHolder) vi.getTag();
            } else if (("" + getItemViewType(position)).equals("3")) {
                holder3 = (ActionButtonsHolder) vi.getTag();
            }
        }

        // Patient message row: the avatar comes from the stored user profile image, falling back
        // to the neutral user icon.
        if (("" + getItemViewType(position)).equals("1")) {
            holder.postSnippet.setText(questions.get(position).getChatText());

            holder.profileImage.defaultImage = R.drawable.neutral_user_avatar_sq_icon;
            holder.profileImage.loadingImage = R.drawable.loading;
            holder.profileImage.loadImage(PreferenceStore.getUserProfileImage(activity), 2);
            holder.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Date stays empty when the timezone-adjusted creation date is null or blank, so the
            // caption then ends with no date. Unlike the reply branch, the date here is not
            // trimmed.
            String date = "";
            if (questions.get(position).getDateCreatedTimezone() != null
                    && !questions.get(position).getDateCreatedTimezone().trim().isEmpty()) {

                date = questions.get(position).getDateCreatedTimezone();

            }
            // Flavor "1" shows who was asked; any other flavor shows only " @ " plus the date,
            // styled with the small label color.
            if (AppController
                    .getAppContext()
                    .getString(R.string.product_flavor_code)
                    .equalsIgnoreCase("1")) {
                if (questions.get(position).isUnassigned()) {
                    holder.doctorNameDetail.setText(activity
                            .getString(R.string.askedon) + "\n" + date);

                } else {

                    // Uses the assigned name when it is non-blank after trimming, otherwise the
                    // doctor's name. The chosen name is trimmed and followed by " on", a newline
                    // and the date, e.g. "<askedto> Jane Roe on\n<date>".
                    holder.doctorNameDetail
                            .setText(activity.getString(R.string.askedto)
                                    + " "
                                    + (questions.get(position)
                                    .getAssignedToName().trim().length() != 0 ? questions
                                    .get(position).getAssignedToName()
                                    : questions.get(position)
                                    .getDrName()).trim()
                                    + " on"
                                    + "\n"
                                    + date);
                }
            } else {
                holder.doctorNameDetail
                        .setText(AppUtils.buildStyledText(activity, "",
                                " @ " + date,
                                R.color.app_small_label_color));
            }

            // The strip is shown only for a non-null, non-empty attachment list; otherwise the
            // container is set to GONE, which also hides attachments left over from a recycled
            // row.
            if (questions.get(position).getattacedImageOrDocUrl() != null && questions.get(position).getattacedImageOrDocUrl().size() > 0) {

                holder.attachImage.setVisibility(View.VISIBLE);
                ArrayList<AttachImageModel> imageUri = questions.get(position).getattacedImageOrDocUrl();
                showAttachments(imageUri, holder.imageList);
            } else {
                holder.attachImage.setVisibility(View.GONE);
            }

        } else if (("" + getItemViewType(position)).equals("2")) {

            // Reply row: the avatar is loaded from the entry's own profile image URL, falling back
            // to the neutral doctor icon.
            holder2.postSnippet.setText(questions.get(position).getChatText());
            holder2.profileImage.defaultImage = R.drawable.neutral_doc_avatar_sq_icon;
            holder2.profileImage.loadingImage = R.drawable.loading;
            holder2.profileImage.loadImage(questions.get(position).getProfImage(), 2);
            holder2.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            String date = "";
            if (questions.get(position).getDateCreatedTimezone() != null
                    && !questions.get(position).getDateCreatedTimezone().trim().isEmpty()) {
                date = questions.get(position).getDateCreatedTimezone()
                        .trim();


            }
            // Flavor "1" captions with the postedby text joined directly to the trimmed doctor
            // name. Other flavors name the patient monitor team after the care-team label and put
            // "@ date" on a second line.
            if (AppController
                    .getAppContext()
                    .getString(R.string.product_flavor_code)
                    .equalsIgnoreCase("1")) {
                holder2.doctorNameDetail.setText(activity
                        .getString(R.string.postedby)
                        + questions.get(position).getDrName().trim()
                        + " on\n" + date);
            } else {


                holder2.doctorNameDetail
                        .setText(AppUtils.buildStyledText(activity,
                                AppController
                                        .getAppContext()
                                        .getString(
                                                R.string.log_postesd_by_care_team)
                                        + " "
                                        + questions.get(position)
                                        .getPatientMonitorTeam(), "\n@ "
                                        + date, R.color.app_small_label_color));
            }

            // Same rule as the patient row: attachments are visible only when the list is non-null
            // and non-empty.
            if (questions.get(position).getattacedImageOrDocUrl() != null && questions.get(position).getattacedImageOrDocUrl().size() > 0) {

                holder2.attachImage.setVisibility(View.VISIBLE);
                ArrayList<AttachImageModel> imageUri = questions.get(position).getattacedImageOrDocUrl();

                showAttachments(imageUri, holder2.imageList);
            } else {
                holder2.attachImage.setVisibility(View.GONE);
            }
        } else if (("" + getItemViewType(position)).equals("3")) {

            // Button one's label defaults to the thank-doctor text. Under flavor "1", statuses 1
            // through 6 overwrite it below.
            holder3.buttonOne.getTextView().setText(

                    activity.getResources().getString(
                            R.string.ask_question_Thank_Doctor));
            if (AppController
                    .getAppContext()
                    .getString(R.string.product_flavor_code)
                    .equalsIgnoreCase("1")) {
                // The question status is compared as a string, ignoring case. Status 1 sets the
                // follow-up and pay labels but keeps both buttons hidden.
                if (questions.get(position).getQuestionStatus()
                        .equalsIgnoreCase("1")) {


                    StringUtils2.setTextResource(activity,
                            R.string.ask_empty_buton_text_FOLLOWUP, holder3
                                    .buttonOne.getTextView());
                    StringUtils2.setTextResource(activity,
                            R.string.ask_empty_buton_text_PAY, holder3
                                    .buttonTwo.getTextView());
                    holder3.buttonOne.setVisibility(View.GONE);
                    holder3.buttonTwo.setVisibility(View.GONE);
                } else if (questions.get(position).getQuestionStatus()
                        .equalsIgnoreCase("2")
                        || questions.get(position).getQuestionStatus()
                        .equalsIgnoreCase("3")) {
                    StringUtils2.setTextResource(activity,
                            R.string.ask_empty_buton_text_SEND_REMINDER,
                            holder3.buttonOne.getTextView());
                    holder3.buttonOne.setVisibility(
                            android.view.View.VISIBLE);
                    holder3.buttonTwo.setVisibility(
                            android.view.View.GONE);
                    if (!questions.get(position).isOverDue()) {
                        holder3.buttonOne.setVisibility(View.GONE);
                    } else {
                        holder3.buttonOne.setVisibility(View.VISIBLE);
                    }
                } else if (questions.get(position).getQuestionStatus()
                        .equalsIgnoreCase("4")
                        || questions.get(position).getQuestionStatus()
                        .equalsIgnoreCase("6")) {

                    StringUtils2
                            .setTextResource(
                                    activity,
                                    R.string.ask_empty_buton_text_RECOMMEND,
                                    holder3.buttonOne.getTextView());
                    StringUtils2.setTextResource(activity,
                            R.string.ask_empty_buton_text_THANK, holder3
                                    .buttonTwo.getTextView());

                    holder3.buttonOne.setVisibility(View.VISIBLE);

                    if (questions.get(position).isThankDoctor()) {
                        holder3.buttonTwo.setVisibility(View.GONE);
                    } else {
                        holder3.buttonTwo.setVisibility(View.VISIBLE);
                    }

                } else if (questions.get(position).getQuestionStatus()
                        .equalsIgnoreCase("5")) {

                    StringUtils2
                            .setTextResource(
                                    activity,
                                    R.string.ask_empty_buton_text_RECOMMEND,
                                    holder3.buttonOne.getTextView());
                    StringUtils2.setTextResource(activity,
                            R.string.ask_empty_buton_text_THANK, holder3
                                    .buttonTwo.getTextView());

                    holder3.buttonOne.setVisibility(View.VISIBLE);

                    if (questions.get(position).isThankDoctor()) {
                        holder3.buttonTwo.setVisibility(View.GONE);
                    } else {
                        holder3.buttonTwo.setVisibility(View.VISIBLE);
                    }
                } else if (questions.get(position).getQuestionStatus()
                        .equalsIgnoreCase("7")) {

                    holder3.buttonOne.setVisibility(View.GONE);
                    holder3.buttonTwo.setVisibility(View.GONE);
                }


                // New listeners are attached on every bind, so a recycled row's buttons carry the
                // entry and position it shows now. Each listener also receives this adapter and
                // the button it belongs to.
                holder3.buttonOne.setOnClickListener(
                        new AskQuestionButtonClickListener(this, holder3
                                .buttonOne, questions.get(position), position));
                holder3.buttonTwo.setOnClickListener(
                        new AskQuestionButtonClickListener(this, holder3
                                .buttonTwo, questions.get(position), position));
            } else {
                // Outside flavor "1" the button row never shows either button.
                holder3.buttonOne.setVisibility(View.GONE);
                holder3.buttonTwo.setVisibility(View.GONE);
            }

        }

        return vi;
    }

    /**
     * The inflater is taken from the activity's context. The list is stored as passed, so later
     * edits to it show up after the adapter is notified.
     */
    public AskQuestionChatAdapter(AskQuestionDetailView activity, ListView list,
                                  ArrayList<AskQuestionChatModel> questions) {
        super();
        this.questions = questions;
        this.activity = activity;

        inflater = LayoutInflater.from(activity);
    }

    /**
     * Row count follows the backing list, so an empty list yields no rows.
     */
    @Override
    public int getCount() {
        return questions.size();

    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {

        return 0;
    }

    /**
     * The entry's type string is parsed as a decimal integer; a non-numeric type makes
     * Integer.parseInt throw NumberFormatException.
     */
    @Override
    public int getItemViewType(int position) {
        return Integer.parseInt(questions.get(position).getType());
    }

    /**
     * ListView requires each view type to lie between 0 and this count minus one. A count of 4
     * lets types 1 to 3 be used directly, with 0 left unused.
     */
    @Override
    public int getViewTypeCount() {

        return 4;
    }
}
