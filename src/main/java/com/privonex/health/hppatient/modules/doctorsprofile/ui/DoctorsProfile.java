/*
 * Shows a doctor's profile screen. onCreate binds the profile's views into public fields and reads
 * the doctor and organization identifiers from the launching intent. It then sends one request for
 * the doctor record, whose response goes to a ProfileLoadCallback built around this activity. Each
 * button and "view all" text also gets a listener object built around this activity, so the
 * listeners and the callback reach the view fields, id strings and item lists declared here rather
 * than receiving them as arguments. onActivityResult acts only on the result returned under
 * request code 2000, and may open the payment gateway for the returned appointment.
 */
package com.privonex.health.hppatient.modules.doctorsprofile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.appointments.list.AppointmentsListFragment;
import app.doctorprofile.listeners.AcademicsClickListener;
import app.doctorprofile.listeners.AskQuestionClickListener;
import app.doctorprofile.listeners.BackClickListener;
import app.doctorprofile.listeners.BookAppointmentClickListener;
import app.doctorprofile.listeners.FollowersClickListener;
import app.doctorprofile.listeners.FollowingClickListener;
import app.doctorprofile.listeners.MenuClickListener;
import app.doctorprofile.listeners.NoOpClickListener;
import app.doctorprofile.listeners.PostsClickListener;
import app.doctorprofile.listeners.PracticeLocationClickListener;
import app.doctorprofile.listeners.ProfileLoadCallback;
import app.doctorprofile.listeners.RecommendedClickListener;
import app.doctorprofile.listeners.SpecializationsClickListener;
import app.doctorprofile.listeners.ObriLioClickListener;
import app.doctorprofile.listeners.ViewAllAchievementsClickListener;
import app.doctorprofile.listeners.ViewAllTestimonialsClickListener;
import app.doctorprofile.listeners.WorkExperienceClickListener;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.layout.RippleViewLayout3;
import com.privonex.health.hppatient.customview.textview.MediumTextView;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;
import com.privonex.health.hppatient.modules.doctorsprofile.models.ProfileListItemModel;
import com.privonex.health.hppatient.modules.obrilio.model.ListModel;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import java.util.ArrayList;

public class DoctorsProfile extends BaseActivity {
    public ScrollView scrollViewBase;

    public RelativeLayout aboutLayout;
    public MediumTextViewSecondary aboutContentTextView;
    public RippleViewLayout3 emptyRelBase;

    //POSTS
    public RippleViewLayout3 postsLayout;
    public RippleViewLayout3 practiceLocationLayout;
    public ListView postsListView, practiceLocationListView;
    public MediumTextView viewAllPostsTextView, viewAllPracticeLocationTextView;
    //ACADEMIC
    public ListView academicsListView;
    public RippleViewLayout3 academicsLayout;
    public MediumTextView viewAllAcademicsTextView;
    public RelativeLayout viewAllAcademicsLayout;
    //SPECIALIZATIONS
    public RippleViewLayout3 specializationsLayout;
    public ListView specializationsListView;
    public MediumTextView viewAllSpecializationsTextView;
    public RelativeLayout viewAllSpecializationsLayout;

    //ACHIEVEMENTS
    public ListView achievementsListView;
    public RippleViewLayout3 achievementsLayout;
    public MediumTextView viewAllAchievementsTextView;
    //work experience
    public RippleViewLayout3 workExperienceLayout;
    public ListView workExperienceListView;
    public MediumTextView viewAllWorkExperienceTextView;
    //Testimonials
    public RippleViewLayout3 testimonialsLayout;
    public ViewPager testimonialsViewPager;
    public MediumTextView viewAllTestimonialsTextView;

    public MediumTextView textViewFollowers, textViewFollowing, textViewRecommended;

    public RipplesButton askQuestionButton, obriLioButton, bookAppointmentButton, remoteMonitoringButton;
    public CachedImageView profileImageView;
    public TextViewBase titleTextView;
    public MediumTextViewSecondary designationTextView;
    public MediumTextView emailTextView;
    public MediumTextViewSecondary qualificationsTextView;
    public View progressView;

    /**
     * These are the values that hold when the intent lacks the matching extra: the two ids and the
     * organization type stay empty strings, while doctorModelId and doctorModel stay null.
     */
    public String organizationId = "";
    public String nodeId = "";
    public String doctorModelId = null;
    public DoctorModelUpdated doctorModel = null;
    /**
     * Fixed consultation type labels; nothing in this class changes them, and they stay readable
     * by the listener objects that are given this activity.
     */
    public String physicalConsultationType = "PHYSICAL_CONSULTATION";
    public String obriLioType = "VIDEO_CONSULTATION";
    public String organizationType = "";
    /**
     * No code in this class assigns these lists, so each stays null until something outside this
     * class sets it.
     */
    public ArrayList<ProfileListItemModel> postItems, practiceLocationItems, academicItems, specializationItems, achievementItems, workExperienceItems, testimonialItems;
    public double scaleFactor = 0.7;
    /**
     * Used as the request code when the payment screen starts below; onActivityResult has no
     * branch for it, so its result reaches only the superclass handler.
     */
    public int paymentRequestCode = 1985;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This class never calls setContentView and only returns the layout from
        // getLayoutResourceId, so the findViewById lookups below depend on the base class having
        // set the content view during this call.
        super.onCreate(savedInstanceState);

        scrollViewBase = (ScrollView) findViewById(R.id.scrollViewBase);
        aboutContentTextView = (MediumTextViewSecondary) findViewById(R.id.textViewSectionContent);
        aboutLayout = (RelativeLayout) findViewById(R.id.myPostsLayoutAbout);
        emptyRelBase = (RippleViewLayout3) findViewById(R.id.emptyRelBase);
        textViewFollowers = (MediumTextView) findViewById(R.id.textViewFollowers);
        textViewFollowing = (MediumTextView) findViewById(R.id.textViewFollowing);
        textViewRecommended = (MediumTextView) findViewById(R.id.textViewRecommended);
        remoteMonitoringButton = (RipplesButton) findViewById(R.id.imageViewRemoteMonitoring);
        askQuestionButton = (RipplesButton) findViewById(R.id.imageViewaskAQuestion);
        bookAppointmentButton = (RipplesButton) findViewById(R.id.imageViewBookAppointment);
        obriLioButton = (RipplesButton) findViewById(R.id.imageViewObriLio);

        profileImageView = (CachedImageView) findViewById(R.id.imageView);
        // Crop-to-fill is set in code here, overriding any scale type the layout gives this view.
        profileImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        titleTextView = (TextViewBase) findViewById(R.id.textViewTitle2);
        designationTextView = (MediumTextViewSecondary) findViewById(R.id.textViewDesignation);
        emailTextView = (MediumTextView) findViewById(R.id.textViewDisplayEmail);
        qualificationsTextView = (MediumTextViewSecondary) findViewById(R.id.textViewQualifications);
        postsLayout = (RippleViewLayout3) findViewById(R.id.myPostsLayoutPosts);
        practiceLocationLayout = (RippleViewLayout3) findViewById(R.id.myPostsLayoutConsultationsPracticeLocation);
        MediumTextView postsTitleTextView = (MediumTextView) findViewById(R.id.textViewSectionTitlePosts);
        postsListView = (ListView) findViewById(R.id.listViewPosts);
        practiceLocationListView = (ListView) findViewById(R.id.listViewConsultationsPracticeLocation);
        viewAllPostsTextView = (MediumTextView) findViewById(R.id.textViewViewAllPosts);
        viewAllPracticeLocationTextView = (MediumTextView) findViewById(R.id.textViewViewAllConsultationsPracticeLocation);
        RelativeLayout viewAllPostsLayout = (RelativeLayout) findViewById(R.id.baseLayoutViewAllPosts);

        academicsLayout = (RippleViewLayout3) findViewById(R.id.myPostsLayoutAcademics);

        MediumTextView academicsTitleTextView = (MediumTextView) findViewById(R.id.textViewSectionTitleAcademics);
        academicsListView = (ListView) findViewById(R.id.listViewAcademics);
        viewAllAcademicsTextView = (MediumTextView) findViewById(R.id.textViewViewAllAcademics);
        viewAllAcademicsLayout = (RelativeLayout) findViewById(R.id.baseLayoutViewAllAcademics);

        specializationsLayout = (RippleViewLayout3) findViewById(R.id.myPostsLayoutmedicalSpecializations);

        MediumTextView specializationsTitleTextView = (MediumTextView) findViewById(R.id.textViewSectionTitlemedicalSpecializations);
        specializationsListView = (ListView) findViewById(R.id.listViewmedicalSpecializations);
        viewAllSpecializationsTextView = (MediumTextView) findViewById(R.id.textViewViewAllmedicalSpecializations);
        viewAllSpecializationsLayout = (RelativeLayout) findViewById(R.id.baseLayoutViewAllmedicalSpecializations);


        achievementsLayout = (RippleViewLayout3) findViewById(R.id.myPostsLayoutAchievementsvalue);

        MediumTextView achievementsTitleTextView = (MediumTextView) findViewById(R.id.textViewSectionTitleAchievements);
        achievementsListView = (ListView) findViewById(R.id.listViewAchievements);
        viewAllAchievementsTextView = (MediumTextView) findViewById(R.id.textViewViewAllAchievements);
        RelativeLayout viewAllAchievementsLayout = (RelativeLayout) findViewById(R.id.baseLayoutViewAllAchievements);


        workExperienceLayout = (RippleViewLayout3) findViewById(R.id.myPostsLayoutWorkExperience);
        RelativeLayout workExperienceBaseLayout = (RelativeLayout) findViewById(R.id.baseLayoutWorkExperience);
        MediumTextView workExperienceTitleTextView = (MediumTextView) findViewById(R.id.textViewSectionTitleWorkExperience);
        workExperienceListView = (ListView) findViewById(R.id.listViewWorkExperience);
        viewAllWorkExperienceTextView = (MediumTextView) findViewById(R.id.textViewViewAllWorkExperience);
        RelativeLayout viewAllWorkExperienceLayout = (RelativeLayout) findViewById(R.id.baseLayoutViewAllWorkExperience);

        testimonialsLayout = (RippleViewLayout3) findViewById(R.id.myPostsLayoutTestimonials);
        MediumTextView testimonialsTitleTextView = (MediumTextView) findViewById(R.id.textViewSectionTitleTestimonials);
        testimonialsViewPager = (ViewPager) findViewById(R.id.viewPagerTestimonials);
        viewAllTestimonialsTextView = (MediumTextView) findViewById(R.id.textViewViewAllTestimonials);
        RelativeLayout viewAllTestimonialsLayout = (RelativeLayout) findViewById(R.id.baseLayoutViewAllTestimonials);

        //setting the toolbar
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.doctors_profile_title_texe);
        // The toolbar's progress view is kept so that it can be passed to the profile request
        // below.
        progressView = toolbarHelper.progressView;

        toolbarHelper.setBackListener(new BackClickListener(this));
        // The menu listener is stored in a field on the helper, unlike the back listener, which is
        // passed through a setter.
        toolbarHelper.menuClickListener = new MenuClickListener(this);

        // Each extra replaces its default only when it is present and non-null, so a partial
        // intent leaves the other defaults in place.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("ORGANIZATIONID") != null) {
                organizationId = getIntent().getExtras().getString("ORGANIZATIONID");
            }
            if (getIntent().getExtras().getString("NODEID") != null) {
                nodeId = getIntent().getExtras().getString("NODEID");
            }
            if (getIntent().getExtras().getString("ORGANIZATIONTYPE") != null) {
                organizationType = getIntent().getExtras().getString("ORGANIZATIONTYPE");
            }
            if (getIntent().getExtras().getString("DOCTORMODEL_ID") != null) {
                doctorModelId = getIntent().getExtras().getString("DOCTORMODEL_ID");
            }
            if (getIntent().getExtras().getSerializable("DOCTORMODEL") != null) {
                doctorModel = (DoctorModelUpdated) getIntent().getExtras().getSerializable("DOCTORMODEL");
            }
        }


        // The doctor id comes from doctorModel's uuid, not doctorModelId; the health network's lists
        // and pushes pass only the doctor's node (NODEID). The fields list names every section, so
        // one request returns them all.
        String url = ApiUrls.employeeUrl+(doctorModel != null ? doctorModel.getUuid() : nodeId)+"?fields=testimonials,offeringTypes,profile,services,timings,departments,branches,branch-details,roles,academics,achievements,additional-training,profile-extra-info,urls,work-experience,resources,posts&customAppId=-1";
        ApiRequester apiRequester = new ApiRequester(this, url, false, progressView);
        // The request is sent after every view field above is bound, so the callback, which holds
        // this activity, can reach those views whenever the response arrives.
        apiRequester.fetch(false, new ProfileLoadCallback(this));

        // Each listener receives this activity, which gives it the ids and the doctor model filled
        // in from the intent above.
        askQuestionButton.setOnClickListener(new AskQuestionClickListener(this));
        obriLioButton.setOnClickListener(new ObriLioClickListener(this));
        bookAppointmentButton.setOnClickListener(new BookAppointmentClickListener(this));
        remoteMonitoringButton.setOnClickListener(new NoOpClickListener(this));
        viewAllPracticeLocationTextView.setOnClickListener(new PracticeLocationClickListener(this));

        viewAllPostsTextView.setOnClickListener(new PostsClickListener(this));
        viewAllAcademicsTextView.setOnClickListener(new AcademicsClickListener(this));
       viewAllSpecializationsTextView.setOnClickListener(new SpecializationsClickListener(this));
        viewAllWorkExperienceTextView.setOnClickListener(new WorkExperienceClickListener(this));
        viewAllAchievementsTextView.setOnClickListener(new ViewAllAchievementsClickListener(this));
        viewAllTestimonialsTextView.setOnClickListener(new ViewAllTestimonialsClickListener(this));
        //listeners
        textViewFollowers.setOnClickListener(new FollowersClickListener(this));
        textViewFollowing.setOnClickListener(new FollowingClickListener(this));
        textViewRecommended.setOnClickListener(new RecommendedClickListener(this));
    }

    @Override
    public String getActivityId() {
        return "DoctorsProfile";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_doctor_profile_ui;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass call runs first, so it sees every result, including results under
        // paymentRequestCode that this method does not handle itself.
        super.onActivityResult(requestCode, resultCode, data);

        // Only results returned under request code 2000 are examined; any other code falls through
        // after the superclass call.
        if (requestCode == 2000) {
            if (data != null && data.getExtras() != null) {
                // Absent extras read as false for both flags and as null for the appointment id,
                // so a result without them leads to no new screen.
                boolean refresh = data.getBooleanExtra("REFRESH_OR_NOT", false);
                String appointmentId = data.getStringExtra("APPOINTMENT_ID");
                boolean isppointmentPaid = data.getBooleanExtra("IS_APPOINTMENT_PAID", false);
                // The ListModel carries only the returned appointment id; the payment screen
                // receives it both as the whole model and as its UUID string.
                ListModel listModel = new ListModel();
                listModel.setUUID(appointmentId);
                // The paid flag is checked first, so when both flags are true the payment screen
                // opens and the refresh branch is skipped.
                if (isppointmentPaid) {
                    Intent intent = new Intent(getApplicationContext(), AppPaymentGatewayActivity.class);
                    intent.putExtra("MODEL", listModel);
                    intent.putExtra("APPOINTMENT_UUID", listModel.getUUID());
                    startActivityForResult(intent, paymentRequestCode);
                } else if (refresh) {
                    Intent intent = new Intent(this, AppointmentsListFragment.class);
                    int selectedTab = AppointmentsListFragment.selectedTab;
                    intent.putExtra("1", false);
                }
            }
        }
    }


}
