/*
 * Binds a list of SelreLorModel rows to three row layouts chosen by each model's type: 0 shows a
 * date, 1 a patient comment with actions and an attachment strip, and 2 a doctor comment with
 * name, designation and attachments. getView inflates a layout only when no recycled view is
 * given, fills it for the type, then wires edit, delete and share listeners on patient rows. Those
 * listeners read the public activity, presenter and model fields. The presenter is created once in
 * the constructor and shared by every delete action.
 */
package app.selrelor.adapter;

import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiUrls;
import app.attachments.AttachmentImageAdapter;
import app.selrelor.presenter.JournalPresenter;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.listview.HorizontalListView;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.selrelor.model.SelreLorAttachment;
import com.privonex.health.hppatient.modules.selrelor.model.SelreLorModel;

import java.util.ArrayList;
import java.util.List;

public class SelreLorAdapter extends BaseAdapter {

    /**
     * Used for inflation, resources and display metrics, and as the host from which the click
     * listeners start screens and dialogs.
     */
    public BaseActivity activity;
    /**
     * Read by position on every call, so positions given to getView and getItemViewType must be
     * within its size.
     */
    public List<SelreLorModel> journals;
    public JournalPresenter presenter;
    /**
     * Holds the attachments of the most recently bound comment row. Each bind gives it a new list,
     * so every row's attachment adapter keeps its own.
     */
    public ArrayList<AttachImageModel> attachmentImages;

    public SelreLorAdapter(BaseActivity activity, List<SelreLorModel> journals) {
        this.activity = activity;
        this.journals = journals;
        this.attachmentImages = new ArrayList<>();
        // The activity's own layout must already contain a view with this id whose adapter is an
        // AttachmentImageAdapter; otherwise the lookup or cast throws during construction.
        HorizontalListView attachments = (HorizontalListView) this.activity.findViewById(R.id.horizontalImageListView);
        presenter = new JournalPresenter(
                this.activity,
                (AttachmentImageAdapter) attachments.getAdapter()
        );
    }

    /**
     * Assumes a TextView with this id exists inside parent; a missing id gives a null view and a
     * NullPointerException.
     */
    public final void setTextById(View parent, int id, CharSequence value) {
        TextView textView = (TextView) parent.findViewById(id);
        textView.setText(value);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of row layouts. ListView only hands getView a recycled view made
        // for the same type, which is why inflation can key on type alone.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Returned types must lie between 0 and 2, as getViewTypeCount promises.
        return journals.get(position).getType();
    }

    @Override
    public int getCount() {
        return journals.size();
    }

    @Override
    public Object getItem(int position) {
        return journals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelreLorModel journal = journals.get(position);
        // Only a null convertView is inflated. A recycled view still carries the previous row's
        // values, so every bind below must reset whatever it sets.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            switch (journals.get(position).getType()) {
                case 0:
                    convertView = inflater.inflate(R.layout.adapter_health_journal_date, parent, false);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.adapter_health_journal_patient_comment, parent, false);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.adapter_health_journal_doctor_comment, parent, false);
                    break;
            }
        }
        // Filling runs for both newly inflated and recycled views.
        switch (journal.getType()) {
            case 0:
                setTextById(convertView, R.id.txtSelreLorEntryDate, journal.getDate());
                break;
            // Each patient image gets its fallback and loading drawables before loadImage, so they
            // are in place for the profile icon load.
            case 1:
                ((CachedImageView) convertView.findViewById(R.id.imgDisplayPic)).defaultIndexImage = R.drawable.neutral_user_avatar_sq_icon;
                ((CachedImageView) convertView.findViewById(R.id.imgDisplayPic)).loadingImage = R.drawable.loading;
                ((CachedImageView) convertView.findViewById(R.id.imgDisplayPic)).loadImage(
                        journal.getProfileIcon(), 2);
                ((CachedImageView) convertView.findViewById(R.id.imgDisplayPic)).setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Keeps only the part before the first comma, so "A, B" shows "A"; a value without
                // a comma is shown whole.
                setTextById(convertView, R.id.txtJournalEntryTime, journal.getDateCreatedTimezone().split(",")[0]);
                setTextById(convertView, R.id.txtPatientComment, journal.getMessageText().trim());

                // Each bind builds a fresh list and adapter for this row's strip rather than
                // reusing those from the row's previous binding.
                HorizontalListView imageHorizontalListView = (HorizontalListView) convertView.findViewById(R.id.horizontalImageListView);
                attachmentImages = new ArrayList<>();
                AttachmentImageAdapter attachmentImageAdapter = new AttachmentImageAdapter(activity, imageHorizontalListView, attachmentImages);
                imageHorizontalListView.setAdapter(attachmentImageAdapter);
                attachmentImages.clear();
                // An empty attachment list hides the container; otherwise it is made visible
                // again, since a recycled row may have hidden it.
                if (journal.getAttachment().isEmpty()) {
                    convertView.findViewById(R.id.Attachments).setVisibility(View.GONE);
                } else {
                    convertView.findViewById(R.id.Attachments).setVisibility(View.VISIBLE);
                    // Each attachment's id is appended to this prefix. With comment id 42 and
                    // attachment id 7, the download URL ends in "&commentId=42&attachmentId=7",
                    // with the stored auth token earlier in the query.
                    String imageUrl = ApiUrls.razorResponseMobileUrl
                            + "token=" + PreferenceStore.getUserAuthToken(activity)
                            + "&commentId=" + journal.getCommentID() + "&attachmentId=";
                    for (SelreLorAttachment attachment : journal.getAttachment()) {
                        AttachImageModel attachImageModel = new AttachImageModel();
                        attachImageModel.setAttachmentId(attachment.getObjectId());
                        attachImageModel.setImageFilePath(attachment.getAttachmentName());
                        attachImageModel.setTYPE("ON_BUBBLE");
                        // The thread id, not the comment id, goes into the question content id.
                        attachImageModel.setQuestionContentId(journal.getThreadID() + "");
                        attachImageModel.setDownloadURL(imageUrl + attachment.getId());
                        attachImageModel.setDefaultErrorIcon(R.drawable.no_image_error);
                        attachmentImages.add(attachImageModel);
                    }
                }
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                // The strip gets one square a tenth of the screen width per attachment. On a 1080
                // px wide screen, 3 attachments give width 324 and height 108; with none, the
                // width is 0.
                imageHorizontalListView.getLayoutParams().width = (int) (attachmentImages.size() * (width * 0.1));
                imageHorizontalListView.getLayoutParams().height = (int) (width * 0.1);
                // Refresh runs after this row's list is filled, so the strip shows this row's
                // attachments.
                attachmentImageAdapter.refresh();
                break;
            // Doctor images use a doctor fallback icon but otherwise load the same way as patient
            // images.
            case 2:
                ((CachedImageView) convertView.findViewById(R.id.imgDocDisplayPicture)).defaultIndexImage = R.drawable.default_doctor_icon_on_error_2;
                ((CachedImageView) convertView.findViewById(R.id.imgDocDisplayPicture)).loadingImage = R.drawable.loading;
                ((CachedImageView) convertView.findViewById(R.id.imgDocDisplayPicture)).loadImage(
                        journal.getProfileIcon(), 2);
                ((CachedImageView) convertView.findViewById(R.id.imgDocDisplayPicture)).setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The name is bold, and ", " plus the designation follows only when the trimmed
                // designation is non-empty.
                setTextById(convertView, R.id.lblDocName,
                        Html.fromHtml("<b>" + journal.getName().trim() + "</b></br>"
                                + (journal.getDesignation().trim().isEmpty() ? ""
                                : StringUtils2.newBuilder(", ").append(journal.getDesignation()).toString())));
                setTextById(convertView, R.id.lblDocComment, journal.getMessageText().trim());
                // Unlike patient rows, the whole trimmed timestamp is shown here.
                setTextById(convertView, R.id.lblDocEntryTime, journal.getDateCreatedTimezone().trim());

                imageHorizontalListView = (HorizontalListView) convertView.findViewById(R.id.horizontalImageListView);
                attachmentImages = new ArrayList<>();
                attachmentImageAdapter = new AttachmentImageAdapter(activity, imageHorizontalListView, attachmentImages);
                imageHorizontalListView.setAdapter(attachmentImageAdapter);
                attachmentImages.clear();
                if (journal.getAttachment().isEmpty()) {
                    convertView.findViewById(R.id.Attachments).setVisibility(View.GONE);
                } else {
                    convertView.findViewById(R.id.Attachments).setVisibility(View.VISIBLE);
                    String imageUrl = ApiUrls.razorResponseMobileUrl
                            + "token=" + PreferenceStore.getUserAuthToken(activity)
                            + "&commentId=" + journal.getCommentID() + "&attachmentId=";
                    for (SelreLorAttachment attachment : journal.getAttachment()) {
                        AttachImageModel attachImageModel = new AttachImageModel();
                        attachImageModel.setAttachmentId(attachment.getObjectId());
                        attachImageModel.setImageFilePath(attachment.getAttachmentName());
                        attachImageModel.setTYPE("ON_BUBBLE");
                        attachImageModel.setQuestionContentId(journal.getThreadID() + "");
                        attachImageModel.setDownloadURL(imageUrl + attachment.getId());
                        attachImageModel.setDefaultErrorIcon(R.drawable.no_image_error);
                        attachmentImages.add(attachImageModel);
                    }
                    // Sizing and refresh run only in this branch. A doctor row without attachments
                    // keeps the strip's existing layout size, and its new adapter is not
                    // refreshed.
                    displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    width = displayMetrics.widthPixels;
                    imageHorizontalListView.getLayoutParams().width = (int) (attachmentImages.size() * (width * 0.1));
                    imageHorizontalListView.getLayoutParams().height = (int) (width * 0.1);
                    attachmentImageAdapter.refresh();
                }
                break;
        }
        // Only patient rows get action listeners; date and doctor rows get none.
        switch (journal.getType()) {
            case 1:
                // Editable rows get enabled icons and listeners bound to this row's model, so a
                // click acts on the model bound now.
                if (journal.isEditable()) {
                    ((ImageView) convertView.findViewById(R.id.imgJournalEdit)).setImageResource(R.drawable.journal_edit_icon_enabled);
                    ((ImageView) convertView.findViewById(R.id.imgJournalDelete)).setImageResource(R.drawable.journal_delete_icon_enabled);
                    convertView.findViewById(R.id.icnJournalDelete).setOnClickListener(new DeleteJournalClickListener(this, journal));
                    convertView.findViewById(R.id.icnJournalEdit).setOnClickListener(new EditJournalClickListener(this, journal));
                } else {
                    ((ImageView) convertView.findViewById(R.id.imgJournalEdit)).setImageResource(R.drawable.journal_edit_icon_disabled);
                    ((ImageView) convertView.findViewById(R.id.imgJournalDelete)).setImageResource(R.drawable.journal_delete_icon_disabled);
                    // Clearing both listeners keeps a recycled row from acting on a model that an
                    // editable row bound earlier.
                    convertView.findViewById(R.id.icnJournalDelete).setOnClickListener(null);
                    convertView.findViewById(R.id.icnJournalEdit).setOnClickListener(null);
                }
                // Share is wired whether or not the row is editable.
                convertView.findViewById(R.id.icnJournalShare).setOnClickListener(new ShareJournalClickListener(this, journal));
                break;
        }
        return convertView;
    }

}
