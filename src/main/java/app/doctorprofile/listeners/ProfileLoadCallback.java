package app.doctorprofile.listeners;

import android.view.View;
import android.widget.ListView;

import app.health.network.list.ProfileListAdapter;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;
import com.privonex.health.hppatient.modules.doctorsprofile.models.ProfileListItemModel;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The doctor's profile reply: name, designation, academics and about; the sections with entries
 * (academics, practice locations, work experience, achievements, posts, testimonials) are listed
 * and shown, the others stay hidden; the book, video and ask buttons follow the services the
 * doctor offers and the organisation has on.
 */
public class ProfileLoadCallback implements ApiRequester.ResponseListener {
    public final DoctorsProfile activity;

    public ProfileLoadCallback(DoctorsProfile activity) {
        this.activity = activity;
    }

    @Override
    public void responseFromCache(String response) {
    }

    @Override
    public void responseFromLiveError(String error) {
    }

    @Override
    public void responseFromLive(String response) {
        try {
            JSONObject profile = new JSONObject(response);
            // Opened by the doctor's node alone, the screen's book, video and ask buttons take the
            // doctor from this reply.
            if (activity.doctorModel == null) {
                activity.doctorModel = new DoctorModelUpdated();
                activity.doctorModel.setUuid(profile.optString("uuid"));
                activity.doctorModel.setLogoUrl(profile.optString("profileIcon"));
            }
            activity.titleTextView.setText((AppUtils.getHonorificTitle(activity, profile.optString("honorific"))
                    + profile.optString("firstName") + " " + profile.optString("lastName")).trim());
            activity.designationTextView.setText(profile.optString("designation"));
            if (AppUtils.hasValidJsonValue(profile, "employeeDescription")) {
                activity.aboutContentTextView.setText(profile.optString("employeeDescription"));
                activity.aboutLayout.setVisibility(View.VISIBLE);
            }
            activity.academicItems = items(profile.optJSONArray("acadamics"), "qualification", "specializationName", "two_text");
            activity.specializationItems = items(profile.optJSONArray("departments"), "name", "", "two_text");
            activity.practiceLocationItems = items(profile.optJSONArray("branches"), "name", "address", "location");
            activity.workExperienceItems = items(profile.optJSONArray("workExperience"), "hospitalName", "designation", "two_text");
            activity.achievementItems = items(profile.optJSONArray("achievements"), "recognition", "yearOfRecognition", "two_text");
            activity.postItems = items(profile.optJSONArray("posts"), "title", "description", "two_text");
            activity.testimonialItems = items(profile.optJSONArray("testimonials"), "testimony", "name", "two_text");
            StringBuilder qualifications = new StringBuilder();
            for (ProfileListItemModel item : activity.academicItems) {
                qualifications.append(qualifications.length() > 0 ? ", " : "").append(item.getTitle());
            }
            activity.qualificationsTextView.setText(qualifications.toString());
            show(activity.academicsLayout, activity.academicsListView, activity.academicItems);
            show(activity.specializationsLayout, activity.specializationsListView, activity.specializationItems);
            show(activity.practiceLocationLayout, activity.practiceLocationListView, activity.practiceLocationItems);
            show(activity.workExperienceLayout, activity.workExperienceListView, activity.workExperienceItems);
            show(activity.achievementsLayout, activity.achievementsListView, activity.achievementItems);
            show(activity.postsLayout, activity.postsListView, activity.postItems);
            activity.testimonialsLayout.setVisibility(activity.testimonialItems.isEmpty() ? View.GONE : View.VISIBLE);

            JSONArray types = profile.optJSONArray("offeringsTypes");
            String offered = types == null ? "" : types.toString();
            activity.askQuestionButton.setVisibility(offered.contains("QUESTIONS") && PreferenceStore.isQuestionStatus(activity) ? View.VISIBLE : View.GONE);
            activity.obriLioButton.setVisibility(offered.contains("VIDEO_CONSULTATION") && PreferenceStore.isVideoStatus(activity) ? View.VISIBLE : View.GONE);
            activity.bookAppointmentButton.setVisibility(offered.contains("PHYSICAL_CONSULTATION") && PreferenceStore.isClinicStatus(activity) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The entries of one section, each shown as a row of the given kind (see ProfileListAdapter). */
    static ArrayList<ProfileListItemModel> items(JSONArray array, String titleKey, String subTitleKey, String type) {
        ArrayList<ProfileListItemModel> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject entry = array.optJSONObject(i);
            if (entry == null) {
                continue;
            }
            ProfileListItemModel item = new ProfileListItemModel();
            item.setTitle(entry.optString(titleKey));
            item.setSubTitle(subTitleKey.isEmpty() ? "" : entry.optString(subTitleKey));
            item.setType(type);
            items.add(item);
        }
        return items;
    }

    /** A section shows its entries through the profile list adapter, or is hidden when it has none. */
    void show(View section, ListView list, ArrayList<ProfileListItemModel> items) {
        list.setAdapter(new ProfileListAdapter(activity, items, items.size()));
        section.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
