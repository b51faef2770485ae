/*
 * Fills list rows with a doctor's photo, name, designation and academics, and offers actions to
 * ask a question, book a clinic visit or book a video visit. Which action buttons appear depends
 * on each doctor's flags, on preference toggles and, inside HPListTypeList, on a stored clinic id
 * that drives one combined button and the row tap. Taps end in bookPhysicalAppointment,
 * bookVideoAppointment, askQuestion or the details screen, and they read the shared doctors list
 * when tapped. Binding the last row asks the host activity or fragment for the next page, so the
 * list grows as the user scrolls.
 */
package belmevex.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.hplist.ui.HpListFragment;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.imageview.CachedBoxImageView;
import com.privonex.health.hppatient.customview.textview.MediumTextView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.fragments.TalteVia.ui.health_network_activity.TalteViaActivity;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;
import com.privonex.health.hppatient.modules.hplist.ui.HPListTypeList;
import com.privonex.health.hppatient.modules.hplist.ui.HpDetailsActivity;

import java.util.ArrayList;

public class DoctorListAdapter extends BaseAdapter {
    public ArrayList<DoctorModelUpdated> doctors;
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Offering type keys, compared with AppUtils.getStoredClinicId and sent as the TYPE extra, so
     * changing one changes both the matching and what the booking screen receives.
     */
    public String physicalType = "PHYSICAL_CONSULTATION";
    public String videoType = "VIDEO_CONSULTATION";
    public String questionsType = "QUESTIONS";

    public Fragment fragment;

    @Override
    public int getCount() {
        return doctors.size();
    }

    @Override
    public Object getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A recycled row arrives through convertView with the previous doctor's image, visibility
        // and listeners, so the views below are set again for this position.
        View view = convertView;
        if (view == null)
            view = inflater
                    .inflate(R.layout.adapter_my_doctor_list_row, null);


        CachedBoxImageView imageViewUser = (CachedBoxImageView) view.findViewById(R.id.imageViewUser);
        TextView textViewTitle = (MediumTextView) view.findViewById(R.id.textViewTitle);
        TextView textViewDesignationOrSpecialityGroupName = (TextViewBase) view.findViewById(R.id.textViewDesignationOrSpecialityGroupName);
        TextView textViewDrQualifications = (TextViewBase) view.findViewById(R.id.textViewDrQualifications);

        RipplesButton imageViewAppointment = (RipplesButton) view.findViewById(R.id.imageViewAppointment);
        RipplesButton imageViewAppointmentVideoBook = (RipplesButton) view.findViewById(R.id.imageViewVideoBook);
        RipplesButton imageViewAskQuestion = (RipplesButton) view.findViewById(R.id.imageViewAskQuestion);
        RipplesButton imageViewAppointmentall = (RipplesButton) view.findViewById(R.id.imageViewAppointmentall);
        LinearLayout lay=view.findViewById(R.id.lay);
        RelativeLayout hpRel=view.findViewById(R.id.hpRel);
        // set profile image
        imageViewUser.defaultImageResId = R.drawable.intersex_doc_avatar_sq_icon;
        imageViewUser.loadingImageResId = R.drawable.loading;
        // On an empty list the row is returned unbound.
        if (doctors.size()>0) {
            // A null URL, or the literal text "null" in any case, falls back to the bundled
            // avatar; anything else is loaded from the URL.
            if (doctors.get(position).getLogoUrl() != null && !doctors.get(position).getLogoUrl().equalsIgnoreCase("null")) {

                imageViewUser.loadImage(doctors.get(position).getLogoUrl(),2);
            } else {
                imageViewUser.defaultImageResId = R.drawable.intersex_doc_avatar_sq_icon;
                imageViewUser.loadingImageResId = R.drawable.loading;
                // resetImage drops whatever a recycled row was showing, and then the avatar is set
                // directly on the inner image view.
                imageViewUser.resetImage();
                imageViewUser.imageView.setImageResource(R.drawable.intersex_doc_avatar_sq_icon);
            }

            textViewTitle.setText(doctors.get(position).getDrName());
            textViewDesignationOrSpecialityGroupName.setText(doctors.get(position).getDesignation());
            textViewDrQualifications.setText(doctors.get(position).getAcadamics());


            // In HPListTypeList one combined button replaces the separate choices, and its icon is
            // picked from the stored clinic id; in any other host the lay container is shown
            // instead.
            if (activity instanceof HPListTypeList) {
                imageViewAppointmentall.setVisibility(View.VISIBLE);

                // A stored id that matches none of the three keys leaves whatever icon the button
                // already had.
                if (AppUtils.getStoredClinicId(activity).equals(questionsType)) {
                    imageViewAppointmentall.setRippleImage(R.drawable.rn_text_consultation_icon);

                } else if (AppUtils.getStoredClinicId(activity).equals(physicalType)) {
                    imageViewAppointmentall.setRippleImage(R.drawable.rn_book_clinic_consultation_icon);

                } else if (AppUtils.getStoredClinicId(activity).equals(videoType)) {
                    imageViewAppointmentall.setRippleImage(R.drawable.rn_book_video_consultation_icon);

                }
                imageViewAppointmentall.setOnClickListener(new RipplesButton.OnRippleClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The stored id is read again at click time, so the action follows the
                        // current setting even if it changed after the row was bound; with no
                        // match the tap does nothing.
                        if (AppUtils.getStoredClinicId(activity).equals(questionsType)) {

                            askQuestion(position);


                        }

                        //  physical
                        else if (AppUtils.getStoredClinicId(activity).equals(physicalType)) {
                            bookPhysicalAppointment(position);

                        }
                        //  video
                        else if (AppUtils.getStoredClinicId(activity).equals(videoType)) {

                            bookVideoAppointment(position);

                        }
                    }
                });

            }else {
                lay.setVisibility(View.VISIBLE);
            }


            // Each separate button needs both the doctor's flag and the matching preference
            // toggle, and AppUtils.setVisibilityByFilter then settles its visibility from the type
            // key. Otherwise the button is hidden, which also clears a recycled row's state.
            if (doctors.get(position).isHasQAndA() && PreferenceStore.isQuestionStatus(activity))
            {
                AppUtils.setVisibilityByFilter(questionsType,activity,imageViewAskQuestion);
            } else {
                imageViewAskQuestion.setVisibility(View.GONE);
            }


            ////////Physical
            if (doctors.get(position).isAppointments() && PreferenceStore.isClinicStatus(activity))
            {
                AppUtils.setVisibilityByFilter(physicalType,activity,imageViewAppointment);
            } else {
                imageViewAppointment.setVisibility(View.GONE);
            }

            ////////////Video
            if (doctors.get(position).isHasVideoOnMobile() && PreferenceStore.isVideoStatus(activity))

            {
                AppUtils.setVisibilityByFilter(videoType,activity,imageViewAppointmentVideoBook);
            } else {
                imageViewAppointmentVideoBook.setVisibility(View.GONE);
            }

            // last row reached: ask the host for the next page
            if (doctors.size() == position + 1) {

                // This runs every time the last row is bound, including after scrolling back to
                // it. Example: with 20 doctors, binding position 19 passes 20, the current size,
                // to loadNextPage; TalteViaActivity is only told that the end was reached.
                if (activity instanceof TalteViaActivity) {
                    ((TalteViaActivity) activity).onListEndReached();
                } else if (activity instanceof MelsaVelHome) {
                    // For MelsaVelHome, the fragment passed to the constructor must be an
                    // HpListFragment. A null or a failed cast is caught and only printed.
                    try {
                        ((HpListFragment) fragment).loadNextPage(doctors.size());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (activity instanceof HPListTypeList) {
                    // Here the request goes only to a current fragment that is an HpListFragment;
                    // with no fragment, or a fragment of another type, no page is requested.
                    if (((HPListTypeList) activity).currentFragment != null) {
                        if (((HPListTypeList) activity).currentFragment instanceof HpListFragment) {

                            ((HpListFragment) ((HPListTypeList) activity).currentFragment).loadNextPage(doctors.size());
                        }
                    }
                }
            }

            // On a row tap, HPListTypeList does the same as the combined button. Elsewhere the tap
            // opens HpDetailsActivity with the doctor's uuid, department and the whole model, so
            // DoctorModelUpdated has to be Serializable or Parcelable for that putExtra to
            // compile.
            hpRel.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception in the tap is swallowed, and the tap then has no effect.
                    try {
                        if (activity instanceof HPListTypeList) {

                            if (AppUtils.getStoredClinicId(activity).equals(questionsType)) {

                                askQuestion(position);


                            }

                            //  physical
                            else if (AppUtils.getStoredClinicId(activity).equals(physicalType)) {
                                bookPhysicalAppointment(position);

                            }
                            //  video
                            else if (AppUtils.getStoredClinicId(activity).equals(videoType)) {

                                bookVideoAppointment(position);

                            }

                        } else {

                            Intent intent = new Intent(activity,HpDetailsActivity.class);
                            intent.putExtra("UUID",doctors.get(position).getUuid());
                            intent.putExtra("DeptName",doctors.get(position).getDeptName());
                            intent.putExtra("myDoctorModels",doctors.get(position));

                            activity.startActivity(intent);

                        }
                    }catch (Exception ex){

                    }

                }

            });

            /////Video click
            imageViewAppointmentVideoBook.setOnClickListener(new RipplesButton.OnRippleClickListener() {
                @Override
                public void onClick(View view) {
                    // Listeners are replaced on every bind, so a recycled row acts on its new
                    // position, and the handler looks the doctor up in the shared list when
                    // tapped.
                    bookVideoAppointment(position);

                }
            });
            ////////Clinic click
            imageViewAppointment.setOnClickListener(new RipplesButton.OnRippleClickListener() {
                @Override
                public void onClick(View view) {
                    bookPhysicalAppointment(position);
                }
            });


            imageViewAskQuestion.setOnClickListener(new RipplesButton.OnRippleClickListener() {
                @Override
                public void onClick(View view) {

                    askQuestion(position);


                }
            });
        }
        return view;
    }


    /**
     * The list is kept by reference, not copied, so getCount and paging see changes made to it by
     * the caller. fragment is used only for MelsaVelHome paging.
     */
    public DoctorListAdapter(Activity activity, ArrayList<DoctorModelUpdated> Doctors,Fragment fragment) {
        this.activity = activity;
        this.doctors = Doctors;
        // The inflater comes from the activity, so rows are inflated with its theme.
        this.inflater = LayoutInflater.from(this.activity);
        this.fragment=fragment;
    }


    /**
     * Opens the booking screen for a clinic visit with an empty location id, practice location and
     * service id, and returns its result to the activity under request code 1985. Any exception,
     * such as one from an out-of-range position, is caught and nothing happens.
     */
    public void bookPhysicalAppointment(int position){
        try {

            Intent intent = new Intent(activity, BookNewAppointmentUpdated.class);
            intent.putExtra("ORGANIZATIONID", PreferenceStore.getOrganizationUuid(activity));
            intent.putExtra("LOGOURL", doctors.get(position).getLogoUrl());
            intent.putExtra("TYPE", physicalType);
            intent.putExtra("DOCTOR_UUID", doctors.get(position).getUuid());
            intent.putExtra("FROM", "DoctorListRNClass");
            intent.putExtra("serviceId", "");
            intent.putExtra("locationID", "");
            intent.putExtra("practiceLocation", "");
            activity.startActivityForResult(intent, 1985);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the question screen for doctor i with only the organization id, the doctor's uuid and
     * the FROM tag; failures are swallowed.
     */
    public void askQuestion(int i) {
        try {
            Intent intent = new Intent(activity, AskNewQuestion.class);
            intent.putExtra("ORGANIZATIONID", PreferenceStore.getOrganizationUuid(activity));
            intent.putExtra("DOCTOR_ID", doctors.get(i).getUuid());
            intent.putExtra("FROM", "DoctorListRNClass");

            activity.startActivityForResult(intent, 1983);
        } catch (Exception e) {

        }
    }

    /**
     * Builds the same booking request as bookPhysicalAppointment, but with TYPE set to videoType
     * and with request code 1983, the code askQuestion also uses.
     */
    public void bookVideoAppointment(int i) {
        try {
            Intent intent = new Intent(activity, BookNewAppointmentUpdated.class);
            intent.putExtra("ORGANIZATIONID", PreferenceStore.getOrganizationUuid(activity));
            intent.putExtra("LOGOURL", doctors.get(i).getLogoUrl());
            intent.putExtra("TYPE", videoType);
            intent.putExtra("DOCTOR_UUID", doctors.get(i).getUuid());
            intent.putExtra("practiceLocation", "");
            intent.putExtra("serviceId", "");
            intent.putExtra("locationID", "");
            intent.putExtra("FROM", "DoctorListRNClass");
            activity.startActivityForResult(intent, 1983);
        } catch (Exception e) {

        }
    }

}
