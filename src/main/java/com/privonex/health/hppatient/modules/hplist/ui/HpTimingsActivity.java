/*
 * Shows a practice location's weekly consultation timings and lets the patient pick a service
 * before continuing to booking. onCreate reads the slot JSON, the offerings JSON, the location
 * model and several ids from the launching Intent, fills the header, then calls loadServices.
 * loadServices fills the service drop-down with offerings tied to the slot's branch and enabled by
 * PreferenceStore flags, selects the first one and calls showSlots, and each later pick calls
 * showSlots again. showSlots redraws seven day columns from the slots tagged with the selected
 * service id and puts a placeholder in days with no slot. The fields serviceId and offeringType
 * hold the current choice, and the continue button reads them when tapped.
 */
package com.privonex.health.hppatient.modules.hplist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.hplist.ui.TimingsCloseListener;
import app.hplist.ui.TimingsNoopListener;

import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.customview.imageview.CachedBoxImageView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.privonex.health.hppatient.modules.hplist.model.LocationModel;
import com.privonex.health.hppatient.modules.hplist.model.SlotsModel;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HpTimingsActivity extends BaseActivity {
    /**
     * Set to this in onCreate, so the anonymous listeners below can pass it as the Context for
     * PreferenceStore calls and Intents.
     */
    public BaseActivity activity;
    public RelativeLayout continueButton;
    public TextViewBase practiceNameView;
    public TextViewBase addressView;
    public CachedBoxImageView locationImage;
    public LocationModel location;
    public LinearLayout mondayLayout;
    public LinearLayout tuesdayLayout;
    public LinearLayout wednesdayLayout;
    public LinearLayout thursdayLayout;
    public LinearLayout fridayLayout;
    public LinearLayout saturdayLayout;
    public LinearLayout sundayLayout;
    /**
     * Raw JSON from the "slot" extra. loadServices reads its branchId and showSlots reads its
     * slots array, so it must be assigned before loadServices runs.
     */
    public String slotJson;
    /**
     * Raw JSON from the "response" extra, holding the serviceOfferings array that loadServices
     * walks.
     */
    public String responseJson;
    /**
     * Rebuilt on every showSlots call and holds only the slots whose serviceOfferingIds contain
     * the selected service id.
     */
    public ArrayList<SlotsModel> slots;
    public DropDownView serviceDropDown;
    /**
     * serviceId and offeringType start empty, are set by loadServices and then by each drop-down
     * selection, and are read by the continue listener at click time.
     */
    public String serviceId = "";
    public String logoUrl = "";
    public String offeringType = "";
    public String practiceLocation = "";
    /**
     * doctorUuid, practiceLocation, locationId and logoUrl come from Intent extras and are passed
     * unchanged to the booking screen.
     */
    public String doctorUuid = "";
    public String locationId = "";
    /**
     * Days with at least one slot for the current service, stored in upper case from dayOfWeek.
     */
    public ArrayList<String> availableDays;
    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_hp_timingl;
    }

    @Override
    public String getActivityId() {
        return "HpTimingsActivity";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;

        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcon(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.appointmnet_consultation_timings);
        // The toolbar's progress view is stored in progressViewLayout and registered with the base
        // class in the same statement.
        setProgressViewLayout(progressViewLayout = toolbarHelper.progressView);
        toolbarHelper.setCloseListener(new TimingsCloseListener(this));
        toolbarHelper.dismissListener = new TimingsNoopListener(this);

        // slots and availableDays must exist before loadServices runs, because showSlots clears
        // and fills them.
        slots = new ArrayList<>();
        practiceNameView = findViewById(R.id.textVpName);
        addressView =  findViewById(R.id.laddress);
        locationImage =  findViewById(R.id.locationImage);
        serviceDropDown = findViewById(R.id.dropService);
        // Hides the drop-down arrow and restyles its text colour and size.
        serviceDropDown.dropIcon.setVisibility(View.GONE);
        serviceDropDown.textView.setTextColor(serviceDropDown.context.getResources().getColor(R.color.paper_button_shadow_color));
        serviceDropDown.textView.setTextSize(13.0F);
        continueButton = findViewById(R.id.btnContinue);
        availableDays = new ArrayList<>();


        mondayLayout = findViewById(R.id.layMON);
        tuesdayLayout = findViewById(R.id.layTUE);
        wednesdayLayout = findViewById(R.id.layWED);
        thursdayLayout = findViewById(R.id.layTHU);
        fridayLayout = findViewById(R.id.layFRI);
        saturdayLayout = findViewById(R.id.laySAT);
        sundayLayout = findViewById(R.id.laySUN);
        // Any exception thrown in this block skips the remaining steps, including loadServices,
        // and the day columns then stay empty. One example is a null location when no MODEL extra
        // is present.
        try {
            slotJson = getIntent().getStringExtra("slot");
            responseJson = getIntent().getStringExtra("response");
            logoUrl = getIntent().getStringExtra("LOGOURL");
            doctorUuid = getIntent().getStringExtra("DOCTOR_UUID");
            practiceLocation = getIntent().getStringExtra("practiceLocation");
            locationId = getIntent().getStringExtra("locationID");
            location = (LocationModel) getIntent().getExtras().getSerializable("MODEL");
            // A colour value of 0 is fully transparent, so neither the image nor its loading view
            // draws a background fill.
            locationImage.imageView.setBackgroundColor(0);
            locationImage.loadingView.setBackgroundColor(0);
            // A URL that is null, empty or the literal text "null" in any case falls back to the
            // default map drawable. Any other URL is loaded.
            if (location.getUrl() == null || location.getUrl().length() == 0 || location.getUrl().equalsIgnoreCase("null")) {
                locationImage.setLoadingAndError(R.drawable.rn_practice_location_default_map);
            } else {
                locationImage.loadImage(location.getUrl(), 2);
            }
            locationImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            practiceNameView.setText(location.getVpname());
            addressView.setText(location.getAddress());

            // Besides the response string passed here, loadServices also reads the slotJson field
            // assigned above.
            loadServices(responseJson);
        }catch (Exception e){

        }

    }

    /**
     * Empties all seven day columns. Without this, calling showSlots again after a new selection
     * would append the new rows beneath those of the previous service.
     */
    public void clearTimingViews(){
        mondayLayout.removeAllViews();
        tuesdayLayout.removeAllViews();
        wednesdayLayout.removeAllViews();
        thursdayLayout.removeAllViews();
        fridayLayout.removeAllViews();
        saturdayLayout.removeAllViews();
        sundayLayout.removeAllViews();

    }

    /**
     * Adds one "not available" row to every day whose upper-case name is missing from
     * availableDays. It must run after the slot rows are drawn, because only then does
     * availableDays list the days that got rows. For example, if availableDays is ["MONDAY",
     * "FRIDAY"], the other five columns each receive one placeholder row.
     */
    public void addUnavailableDays(RelativeLayout.LayoutParams layoutParams) {
        if (!availableDays.contains("SUNDAY")) {
            // The row is inflated with no parent, so the layoutParams passed to addView decide its
            // size.
            View child = getLayoutInflater().inflate(R.layout.sub_timing_textview,null);
            TextViewBase text = child.findViewById(R.id.textTime);
            text.setText(getResources().getString(R.string.time_not_avilable));
            sundayLayout.addView(child, layoutParams);
        }

        if (!availableDays.contains("MONDAY")) {
            View child = getLayoutInflater().inflate(R.layout.sub_timing_textview,null);
            TextViewBase text = child.findViewById(R.id.textTime);
            text.setText(getResources().getString(R.string.time_not_avilable));
            mondayLayout.addView(child, layoutParams);
        }

        if (!availableDays.contains("TUESDAY")) {
            View child = getLayoutInflater().inflate(R.layout.sub_timing_textview,null);
            TextViewBase text = child.findViewById(R.id.textTime);
            text.setText(getResources().getString(R.string.time_not_avilable));
            tuesdayLayout.addView(child, layoutParams);
        }
        if (!availableDays.contains("WEDNESDAY")) {
            View child = getLayoutInflater().inflate(R.layout.sub_timing_textview,null);
            TextViewBase text = child.findViewById(R.id.textTime);
            text.setText(getResources().getString(R.string.time_not_avilable));
            wednesdayLayout.addView(child, layoutParams);
        }
        if (!availableDays.contains("THURSDAY")) {
            View child = getLayoutInflater().inflate(R.layout.sub_timing_textview,null);
            TextViewBase text = child.findViewById(R.id.textTime);
            text.setText(getResources().getString(R.string.time_not_avilable));
            thursdayLayout.addView(child, layoutParams);
        }
        if (!availableDays.contains("FRIDAY")) {
            View child = getLayoutInflater().inflate(R.layout.sub_timing_textview,null);
            TextViewBase text = child.findViewById(R.id.textTime);
            text.setText(getResources().getString(R.string.time_not_avilable));
            fridayLayout.addView(child, layoutParams);
        }
        if (!availableDays.contains("SATURDAY")) {
            View child = getLayoutInflater().inflate(R.layout.sub_timing_textview,null);
            TextViewBase text = child.findViewById(R.id.textTime);
            text.setText(getResources().getString(R.string.time_not_avilable));
            saturdayLayout.addView(child, layoutParams);
        }
    }

    /**
     * Walks serviceOfferings in a nested loop. Each branch whose branchId equals the slot's
     * branchId adds one entry when the offering is PHYSICAL_CONSULTATION with clinic status on, or
     * VIDEO_CONSULTATION with video status on; any other type adds nothing. An offering that lists
     * the matching branchId twice is added twice. Example: slot branchId "B1" and offering {id
     * "S1", type VIDEO_CONSULTATION, branches [B1, B2]} with video status on gives a single entry
     * S1.
     */
    public void loadServices(String myresponseJson) {
        final ArrayList<DropDownModel> services = new ArrayList<>();
        try {
            // Both strings are parsed first. A parse error, or a missing serviceOfferings or
            // branches array, throws JSONException, and services keeps only the entries added
            // before the failure.
            JSONObject slotObject = new JSONObject(slotJson);
            JSONObject response = new JSONObject(myresponseJson);
            JSONArray serviceOfferings = response.getJSONArray("serviceOfferings");
            for(int i=0;i<serviceOfferings.length();i++){
                JSONObject each = serviceOfferings.getJSONObject(i);
                JSONArray branches = each.getJSONArray("branches");
                for(int j=0;j<branches.length();j++){
                    JSONObject object = branches.getJSONObject(j);
                    // Only offerings available at the slot's branch are listed
                    if(slotObject.optString("branchId").equals(object.optString("branchId"))){
                        if (each.optString("offeringsType").equals("PHYSICAL_CONSULTATION") && PreferenceStore.isClinicStatus(activity)){
                            DropDownModel model = new DropDownModel();
                            model.setObject(each.optString("id"));
                            model.setText(each.optString("name"));
                            model.setType(each.optString("offeringsType"));
                            // This drop-down text is overwritten on every match, and the first
                            // entry's name replaces it below.
                            serviceDropDown.setText(each.optString("name"));
                            services.add(model);
                        }else if(each.optString("offeringsType").equals("VIDEO_CONSULTATION") && PreferenceStore.isVideoStatus(activity)){
                            DropDownModel model = new DropDownModel();
                            model.setObject(each.optString("id"));
                            model.setText(each.optString("name"));
                            model.setType(each.optString("offeringsType"));
                            serviceDropDown.setText(each.optString("name"));
                            services.add(model);
                        }
                    }
                }
            }

        } catch (JSONException ignored) {

        }

        // The first matching offering becomes the default selection and drives the first showSlots
        // call. When nothing matched, or the JSON failed to parse, services is empty and the
        // continue button is hidden.
        if (services.isEmpty()) {
            continueButton.setVisibility(View.GONE);
            return;
        }
        // getObject returns the id string given to setObject, and concatenating it with "" makes
        // it a String.
        serviceId = "" + services.get(0).getObject();
        offeringType = services.get(0).getType();
        serviceDropDown.setText(services.get(0).getText());
        // Each selection clears availableDays first, because showSlots only adds to that list.
        // Without the clear, days kept from the previous service would suppress their
        // placeholders.
        serviceDropDown.setItems(this, services, new DropDownView.DropDownSelectionListener() {
            @Override
            public void onSelected(DropDownModel model) {
                availableDays.clear();
                // The cast holds because setObject only ever received optString values.
                serviceId = (String) model.getObject();
                serviceDropDown.setText(model.getText());
                offeringType = model.getType();
                showSlots(serviceId);
            }
        });

        // This first call relies on availableDays still being empty from onCreate.
        showSlots(serviceId);

        // The listener reads serviceId and offeringType when the button is tapped, so the booking
        // screen gets the latest selection rather than the initial one.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if(offeringType.equals("PHYSICAL_CONSULTATION")){
                    intent = new Intent(activity, BookNewAppointmentUpdated.class);
                }else{
                    intent = new Intent(activity, BookNewAppointmentUpdated.class);
                }
                // The organization id comes from PreferenceStore. The other extras are the fields
                // filled from the launching Intent and the current selection.
                intent.putExtra("ORGANIZATIONID", PreferenceStore.getOrganizationUuid(activity));
                intent.putExtra("LOGOURL", logoUrl);
                intent.putExtra("TYPE", offeringType);
                intent.putExtra("ASK_CLICK_FROM", "my doctors");
                intent.putExtra("FROM", "DoctorListRNClass");
                intent.putExtra("DOCTOR_UUID", doctorUuid);
                intent.putExtra("practiceLocation", practiceLocation);
                intent.putExtra("serviceId", serviceId);
                intent.putExtra("locationID", locationId);
                startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds slots from slotJson, keeping each slot whose serviceOfferingIds include
     * selectedService, then draws one "start - end" row per slot in its day's column. Example: the
     * slot {dayOfWeek "monday", startTime "540", endTime "600", serviceOfferingIds ["S1"]} with
     * "S1" selected gives a MONDAY row built from 540 and 600. availableDays becomes ["MONDAY"],
     * the other six days get placeholders, and continue is shown.
     */
    public void showSlots(String selectedService) {
        try {
            slots.clear();
            // slotJson is parsed again on every call rather than kept as a parsed object.
            JSONObject response = new JSONObject(slotJson);
            JSONArray slotsArray = response.getJSONArray("slots");
            for (int i = 0; i < slotsArray.length(); i++) {
                JSONObject slotObject = slotsArray.getJSONObject(i);
                JSONArray serviceOfferingIds = slotObject.getJSONArray("serviceOfferingIds");
                // A slot whose serviceOfferingIds hold the selected id twice is added twice and
                // therefore drawn twice.
                for (int j = 0; j < serviceOfferingIds.length(); j++) {
                    String serviceOfferingId = serviceOfferingIds.getString(j);
                    if (serviceOfferingId.equals(selectedService)) {
                        SlotsModel model = new SlotsModel();
                        // A field stays unset when hasValidJsonValue returns false. A slot with no
                        // dayOfWeek is skipped when drawing, while a slot with a missing time
                        // makes Integer.valueOf throw.
                        if (AppUtils.hasValidJsonValue(slotObject, "startTime")) {
                            model.setStartTime(slotObject.optString("startTime"));
                        }
                        if (AppUtils.hasValidJsonValue(slotObject, "endTime")) {
                            model.setEndTime(slotObject.optString("endTime"));
                        }
                        if (AppUtils.hasValidJsonValue(slotObject, "dayOfWeek")) {
                            // Locale.ROOT makes the upper-casing independent of the device locale,
                            // so "friday" always becomes "FRIDAY" and matches the names compared
                            // later.
                            model.setDayOfWeek(slotObject.optString("dayOfWeek").toUpperCase(Locale.ROOT));
                        }
                        slots.add(model);
                    }
                }
            }
            // This one wrap-content LayoutParams instance is shared by every slot row and every
            // placeholder.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The columns are cleared only after the slots array has parsed, so a JSONException
            // above leaves the previous rows in place.
            clearTimingViews();
            // Each slot's day is compared with the seven day names. A value that matches none,
            // such as "HOLIDAY", adds neither a row nor an availableDays entry.
            for(int i=0;i<slots.size();i++){
                if(slots.get(i).getDayOfWeek() == null){
                    continue;
                }
                if(slots.get(i).getDayOfWeek().equalsIgnoreCase("MONDAY")){
                    View child = getLayoutInflater().inflate(R.layout.sub_timing_textview,null);
                    TextView text =  child.findViewById(R.id.textTime);
                    // startTime and endTime must be integer minute counts. A missing or
                    // non-numeric value makes Integer.valueOf throw NumberFormatException, which
                    // the handler below catches.
                    String startTime = AppUtils.formatMinutesAsTime(Integer.valueOf(slots.get(i).getStartTime()));
                    String endTime = AppUtils.formatMinutesAsTime(Integer.valueOf(slots.get(i).getEndTime()));
                    slots.get(i).getStartTime();
                    slots.get(i).getEndTime();
                    text.setText(startTime +" - " + endTime);
                    mondayLayout.addView(child, layoutParams);
                    // availableDays keeps dayOfWeek as parsed, which is upper-cased above, so it
                    // matches the upper-case names addUnavailableDays tests for and stops the
                    // "not available" placeholder for that day.
                    if(!availableDays.contains(slots.get(i).getDayOfWeek())){
                        availableDays.add(slots.get(i).getDayOfWeek());
                    }
                }
                if(slots.get(i).getDayOfWeek().equalsIgnoreCase("TUESDAY")){
                    View child = getLayoutInflater().inflate(R.layout.sub_timing_textview,null);
                    TextView text =  child.findViewById(R.id.textTime);
                    String startTime = AppUtils.formatMinutesAsTime(Integer.valueOf(slots.get(i).getStartTime()));
                    String endTime = AppUtils.formatMinutesAsTime(Integer.valueOf(slots.get(i).getEndTime()));
                    slots.get(i).getStartTime();
                    slots.get(i).getEndTime();
                    text.setText(startTime +" - " + endTime);
                    tuesdayLayout.addView(child, layoutParams);
                    if(!availableDays.contains(slots.get(i).getDayOfWeek())){
                        availableDays.add(slots.get(i).getDayOfWeek());
                    }
                }
                if(slots.get(i).getDayOfWeek().equalsIgnoreCase("WEDNESDAY")){
                    View child = getLayoutInflater().inflate(R.layout.sub_timing_textview,null);
                    TextView text =  child.findViewById(R.id.textTime);
                    String startTime = AppUtils.formatMinutesAsTime(Integer.valueOf(slots.get(i).getStartTime()));
                    String endTime = AppUtils.formatMinutesAsTime(Integer.valueOf(slots.get(i).getEndTime()));
                    slots.get(i).getStartTime();
                    slots.get(i).getEndTime();
                    text.setText(startTime +" - " + endTime);
                    wednesdayLayout.addView(child, layoutParams);
                    if(!availableDays.contains(slots.get(i).getDayOfWeek())){
                        availableDays.add(slots.get(i).getDayOfWeek());
                    }
                }
                if(slots.get(i).getDayOfWeek().equalsIgnoreCase("THURSDAY")){
                    View child = getLayoutInflater().inflate(R.layout.sub_timing_textview,null);
                    TextView text =  child.findViewById(R.id.textTime);
                    String startTime = AppUtils.formatMinutesAsTime(Integer.valueOf(slots.get(i).getStartTime()));
                    String endTime = AppUtils.formatMinutesAsTime(Integer.valueOf(slots.get(i).getEndTime()));
                    slots.get(i).getStartTime();
                    slots.get(i).getEndTime();
                    text.setText(startTime +" - " + endTime);
                    thursdayLayout.addView(child, layoutParams);
                    if(!availableDays.contains(slots.get(i).getDayOfWeek())){
                        availableDays.add(slots.get(i).getDayOfWeek());
                    }
                }
                if(slots.get(i).getDayOfWeek().equalsIgnoreCase("FRIDAY")){
                    View child = getLayoutInflater().inflate(R.layout.sub_timing_textview,null);
                    TextView text =  child.findViewById(R.id.textTime);
                    String startTime = AppUtils.formatMinutesAsTime(Integer.valueOf(slots.get(i).getStartTime()));
                    String endTime = AppUtils.formatMinutesAsTime(Integer.valueOf(slots.get(i).getEndTime()));
                    slots.get(i).getStartTime();
                    slots.get(i).getEndTime();
                    text.setText(startTime +" - " + endTime);
                    fridayLayout.addView(child, layoutParams);
                    if(!availableDays.contains(slots.get(i).getDayOfWeek())){
                        availableDays.add(slots.get(i).getDayOfWeek());
                    }
                }
                if(slots.get(i).getDayOfWeek().equalsIgnoreCase("SATURDAY")){
                    View child = getLayoutInflater().inflate(R.layout.sub_timing_textview,null);
                    TextView text =  child.findViewById(R.id.textTime);
                    String startTime = AppUtils.formatMinutesAsTime(Integer.valueOf(slots.get(i).getStartTime()));
                    String endTime = AppUtils.formatMinutesAsTime(Integer.valueOf(slots.get(i).getEndTime()));
                    slots.get(i).getStartTime();
                    slots.get(i).getEndTime();
                    text.setText(startTime +" - " + endTime);
                    saturdayLayout.addView(child, layoutParams);
                    if(!availableDays.contains(slots.get(i).getDayOfWeek())){
                        availableDays.add(slots.get(i).getDayOfWeek());
                    }
                }
                if(slots.get(i).getDayOfWeek().equalsIgnoreCase("SUNDAY")){
                    View child = getLayoutInflater().inflate(R.layout.sub_timing_textview,null);
                    TextView text =  child.findViewById(R.id.textTime);
                    String startTime = AppUtils.formatMinutesAsTime(Integer.valueOf(slots.get(i).getStartTime()));
                    String endTime = AppUtils.formatMinutesAsTime(Integer.valueOf(slots.get(i).getEndTime()));
                    slots.get(i).getStartTime();
                    slots.get(i).getEndTime();
                    text.setText(startTime +" - " + endTime);
                    sundayLayout.addView(child, layoutParams);
                    if(!availableDays.contains(slots.get(i).getDayOfWeek())){
                        availableDays.add(slots.get(i).getDayOfWeek());
                    }
                }
            }
            // Placeholders come after all slot rows, so a day that got a row gets none. Continue
            // is shown only when at least one row was drawn for the selected service.
            addUnavailableDays(layoutParams);
            if (!availableDays.isEmpty()) {
                continueButton.setVisibility(View.VISIBLE);
            } else {
                continueButton.setVisibility(View.GONE);
            }
        } catch (JSONException | NumberFormatException ignored) {

        }

    }
}
