/*
 * Turns a list of doctors into rows of the select-doctor screen. getView reuses a row view and its
 * ViewHolder. When loadMoreEnabled is set and the last row is shown, it asks SelectDoctorMainList
 * for the next page. bindRow then fills the image, the texts and the type icon. Each row's tap
 * goes through DoctorRowClickListener, with the row's position, to itemListener. The activity must
 * be a SelectDoctorMainList whenever loadMoreEnabled is set, or the cast in getView throws.
 */
package app.selectdoctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.layout.RippleViewLayout3;
import com.privonex.health.hppatient.customview.textview.MediumTextView;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;
import com.privonex.health.hppatient.modules.selectdoctor.ui.SelectDoctorMainList;

import java.util.ArrayList;

import app.util3.AppUtils;

public class DoctorListAdapter extends BaseAdapter {
    /**
     * Guards the next-page request in getView. SelectDoctorResultsListener turns it off when a
     * search is cleared.
     */
    public boolean loadMoreEnabled = false;
    /** Set once a search reply has filled the list. */
    public boolean loaded = false;
    /** Set once a search reply has come; more pages may follow. */
    public boolean hasMore = false;
    public LayoutInflater inflater;
    public BaseActivity activity;
    public ArrayList<DoctorModelUpdated> doctors;
    public DoctorItemListener itemListener;
    /**
     * Chooses the row type icon. It must be non-null because bindRow calls equalsIgnoreCase on it.
     * Any other value leaves the icon as the layout or the row's previous binding set it.
     */
    public String consultationType;

    /**
     * Holds a row's views, looked up once on inflation and kept as the view's tag, so a recycled
     * row skips findViewById.
     */
    public class ViewHolder {
        public CachedImageView image;
        public RippleViewLayout3 rowButton;
        public MediumTextView title;
        public MediumTextViewSecondary designation;
        public SmallTextView qualifications;
        public ImageView typeIcon;
        public MediumTextViewSecondary organizationName;

        public ViewHolder(View view) {
            this.image = (CachedImageView) view.findViewById(R.id.imageView);
            this.rowButton = (RippleViewLayout3) view.findViewById(R.id.paperButtonAskQuestionRowBAse);
            this.title = (MediumTextView) view.findViewById(R.id.textViewTitle);
            this.designation = (MediumTextViewSecondary) view.findViewById(R.id.textViewDesignationOrSpecialityGroupName);
            this.qualifications = (SmallTextView) view.findViewById(R.id.textViewDrQualifications);
            this.typeIcon = (ImageView) view.findViewById(R.id.imageViewType);
            this.organizationName = (MediumTextViewSecondary) view.findViewById(R.id.textViewTitle2);
        }
    }

    public DoctorListAdapter(BaseActivity baseActivity, ListView listView, ArrayList<DoctorModelUpdated> arrayList, String consultationType) {
        this.activity = baseActivity;
        this.doctors = arrayList;
        this.inflater = LayoutInflater.from(baseActivity);
        this.consultationType = consultationType;
    }

    public final void bindRow(ViewHolder viewHolder, int i) {
        viewHolder.image.errorImageRes = R.drawable.default_doctor_icon_on_error_2;
        viewHolder.image.placeholderRes = R.drawable.loading;
        // A null logo URL or the literal text "null" both load an empty URL. The error and
        // placeholder drawables were set just before.
        if (this.doctors.get(i).getLogoUrl() == null || this.doctors.get(i).getLogoUrl().equalsIgnoreCase("null")) {
            viewHolder.image.loadImage("", 2);
        } else {
            viewHolder.image.loadImage(this.doctors.get(i).getLogoUrl(), 2);
        }
        viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewHolder.title.setText(this.doctors.get(i).getDrName());
        AppUtils.setVisibilityIfNotBlank(this.doctors.get(i).getDrName(), viewHolder.title);
        // The organisation name gets no blank check, unlike the other texts.
        viewHolder.organizationName.setText(this.doctors.get(i).getOrganizationName());
        AppUtils.setVisibilityIfNotBlank(this.doctors.get(i).getQualifications(), viewHolder.qualifications);
        viewHolder.qualifications.setText(this.doctors.get(i).getQualifications());
        AppUtils.setVisibilityIfNotBlank(this.doctors.get(i).getDesignation(), viewHolder.designation);
        viewHolder.designation.setText(this.doctors.get(i).getDesignation());
        // A new listener is made on each bind, so a recycled row always reports its current
        // position.
        viewHolder.rowButton.setOnClickListener(new DoctorRowClickListener(this, i));
        if (this.consultationType.equalsIgnoreCase("PHYSICAL_CONSULTATION")) {
            viewHolder.typeIcon.setImageResource(R.drawable.book_appointment_trigger);
        } else if (this.consultationType.equalsIgnoreCase("QUESTIONS")) {
            viewHolder.typeIcon.setImageResource(R.drawable.ask_question_trigger);
        } else if (this.consultationType.equalsIgnoreCase("VIDEO_CONSULTATION")) {
            viewHolder.typeIcon.setImageResource(R.drawable.video_consultation_trigger);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated with no parent, and the view holder is made only for a fresh view.
            view = this.inflater.inflate(R.layout.adapter_select_doctor_list_row, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (this.loadMoreEnabled) {
            // The last row is shown: ask the activity for the next page
            if (this.doctors.size() == position + 1) {
                // For example, with 25 doctors the check above passes at position 24 and the next
                // page is requested.
                SelectDoctorMainList selectDoctorMainList = (SelectDoctorMainList) this.activity;
                this.doctors.size();
                selectDoctorMainList.loadNextPage();
            }
        }
        try {
            bindRow(viewHolder, position);
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        return view;
    }

    @Override
    public int getCount() {
        return this.doctors.size();
    }

    @Override
    public Object getItem(int position) {
        return this.doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /** Told of the doctor the user picked. */
    public interface DoctorItemListener {
        void onDoctorSelected(int position);
    }
}
