/*
 * Lists a doctor's practice locations with the name, address, email, website and map image of
 * each, and hides sections that have nothing to show. A location gets clinic and video booking
 * buttons only when a slot in its timing JSON names its branch. bindOfferingClicks then shows a
 * button only when the offering list, the doctor's flags, the preference toggles and the stored
 * branch metadata all allow that type. The buttons and the card hand off to
 * AppointmentClickListener, VideoAppointmentClickListener and TimingsClickListener, which read
 * this adapter's public fields when tapped.
 */
package belmevex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.textview.LinkTypeText;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;
import com.privonex.health.hppatient.modules.hplist.model.LocationModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * Practice Location Adapter
 */

public class PracticeLocationAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public BaseActivity baseActivity;
    public ArrayList<LocationModel> locations;
    /**
     * Scanned by offering type for every matching timing slot; each entry can reveal a button, and
     * only getOfferingsType is read from it.
     */
    public ArrayList<LocationModel> offeringLocations;
    public String physicalType = "PHYSICAL_CONSULTATION";
    public String videoType = "VIDEO_CONSULTATION";

    /**
     * Each bind appends the shown name and a comma, and nothing here clears it, so rebinding a row
     * adds its name again.
     */
    public String vpNames="";

    /**
     * Not read here; TimingsClickListener passes it unchanged to the timings screen.
     */
    public String response;

    /**
     * Supplies the booking flags here, and the logo and uuid that the click listeners send.
     */
    public DoctorModelUpdated doctor;

    /**
     * Looks up the branch with this id in the "METADATA_DETAIL" JSON stored in "MELSAVEL"
     * prefs. Returns true only if that branch's availableOfferingTypes contains AppType. Only the
     * first matching branch is checked. Missing or unparsable metadata gives false.
     */
    public Boolean isOfferingAvailable(String branchId,String AppType) {

        try {
            // With no stored metadata the empty default makes the JSONObject constructor throw,
            // and the catch turns that into false. The same happens for a missing key or a null
            // branchId.
            String metaDetail = baseActivity.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("METADATA_DETAIL", "");
            JSONObject jsonObject = new JSONObject(metaDetail);
            JSONArray jsonArray = jsonObject.getJSONArray("branches");
            // Example: branches [{id "7", availableOfferingTypes ["VIDEO_CONSULTATION"]}] gives
            // true for ("7", "VIDEO_CONSULTATION") and false for ("7", "PHYSICAL_CONSULTATION") or
            // for branch "8".
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                if (branchId.equals(jsonObject1.getString("id"))) {
                    JSONArray jsonArray1 = jsonObject1.getJSONArray("availableOfferingTypes");
                    for (int k = 0; k < jsonArray1.length(); k++) {
                        // Entries are compared through toString, so a non-string entry matches by
                        // its text.
                        if (AppType.equals(jsonArray1.get(k).toString())){
                            return true;
                        }

                    }
                    break;
                }
            }
        }
        catch (Exception e){

        }
        return false;
    }

    public PracticeLocationAdapter(BaseActivity context, ArrayList<LocationModel> Locations, ArrayList<LocationModel> offeringLocations, DoctorModelUpdated doctor,String response) {
        this.baseActivity = context;
        this.locations = Locations;
        this.offeringLocations = offeringLocations;
        this.response=response;
        this.doctor=doctor;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Object getItem(int position) {
        return this.locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = this.inflater
                    .inflate(R.layout.adapter_sub_practice_location, null);
        }
        TextViewBase textVpName = (TextViewBase) view.findViewById(R.id.textVpName);
        TextViewBase laddress = (TextViewBase) view.findViewById(R.id.laddress);
        TextViewBase lEmail = (TextViewBase) view.findViewById(R.id.lEmail);
        LinkTypeText llink = view.findViewById(R.id.llink);
        LinearLayout layAppointment = view.findViewById(R.id.layAppointment);
        LinearLayout layVideo = view.findViewById(R.id.layVideo);
        CachedImageView locationImage = view.findViewById(R.id.locationImage);
        LinearLayout layAddress = view.findViewById(R.id.layAddress);
        LinearLayout laySupport = view.findViewById(R.id.laySupport);
        CardView card = view.findViewById(R.id.card_service);
        LinearLayout layTiming=view.findViewById(R.id.layTiming);


        textVpName.setText(locations.get(position).getVpname());

        lEmail.setText(locations.get(position).getEmails());

        laddress.setText(locations.get(position).getAddress());
        // Reads back the text just set, on every bind.
        vpNames+=textVpName.getText().toString()+",";

        // Cleared first so a recycled row can't keep the previous location's website.
        llink.setText("");
        try {
            // The website can be empty or the literal text "null". Only a real value is shown,
            // prefixed by a comma. A null website throws, and the link is left empty.
            if (!locations.get(position).getWebsite().equals("")&&!locations.get(position).getWebsite().equals("null")){

                llink.setText(","+locations.get(position).getWebsite());
            }

        } catch (Exception e) {

        }

        // Reset before choosing, so a recycled row doesn't show the previous location's picture.
        locationImage.resetImage();
        // Only a URL that is not null, not empty and not "null" in any case is loaded; anything
        // else gets the default map as its loading and error image.
        if (locations.get(position).getUrl() != null && locations.get(position).getUrl().length()!=0&& !locations.get(position).getUrl().equalsIgnoreCase("null")) {
            locationImage.loadImage(locations.get(position).getUrl(),2);
        } else {
            locationImage.setLoadingAndError(R.drawable.rn_practice_location_default_map);
        }


        locationImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        AppUtils.setVisibilityIfNotEmpty(textVpName.getText().toString(),textVpName);

        // An empty address hides the whole address block.
        if (laddress.getText().toString().equals("")){

            layAddress.setVisibility(View.GONE);
        } else {
            layAddress.setVisibility(View.VISIBLE);
        }

        // The support block shows when either the website link or the email has text.
        if (llink.getText().toString().equals("")&&lEmail.getText().toString().equals("")){

            laySupport.setVisibility(View.GONE);
        } else {
            laySupport.setVisibility(View.VISIBLE);
        }

        // The buttons and the card listener start hidden and unset on every bind; without this a
        // recycled row would keep the earlier location's buttons and click targets.
        layAppointment.setVisibility(View.GONE);
        layAppointment.setOnClickListener(null);
        layVideo.setVisibility(View.GONE);
        layVideo.setOnClickListener(null);
        card.setOnClickListener(null);

        try {

            // The offering buttons are bound only when a timing slot's branchId equals this
            // location's branch id, once for each matching slot. If parsing fails, the buttons
            // stay hidden.
            JSONArray jsonArray = new JSONObject(locations.get(position).getTimingSlot()).getJSONArray("slots");

            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObject = jsonArray.getJSONObject(j);

                if (jsonObject.optString("branchId").equals(locations.get(position).getBranchId())) {
                    locations.get(position).getVpname();
                    // Two slots with this branch id call this twice, which sets the same
                    // visibility and listeners again.
                    bindOfferingClicks(layAppointment, layVideo, position,card);

                }
            }
        }catch (Exception ex){

        }



        return view;
    }

    /**
     * Walks every offering entry. A PHYSICAL_CONSULTATION entry can show the clinic button and a
     * VIDEO_CONSULTATION entry the video button, each only when the doctor's flag, the preference
     * toggle and isOfferingAvailable for this branch all agree. Example: entries
     * [PHYSICAL_CONSULTATION, VIDEO_CONSULTATION] for a doctor without video show only
     * layAppointment, and the card still opens the timings.
     */
    public void bindOfferingClicks(LinearLayout layAppointment, LinearLayout layVideo, final int position, CardView card){

        for (int i=0;i<offeringLocations.size();i++) {

            boolean isExistOffering;

            // A null offering type throws here and ends the loop; getView's catch then leaves any
            // later entries unbound.
            if (offeringLocations.get(i).getOfferingsType().equals("PHYSICAL_CONSULTATION")) {

                if (doctor.isAppointments() && PreferenceStore.isClinicStatus(AppController.getInstance().getApplicationContext()) && isOfferingAvailable(locations.get(position).getBranchId(),"PHYSICAL_CONSULTATION")) {
                    layAppointment.setVisibility(View.VISIBLE);
                    isExistOffering=true;

                    layAppointment.setOnClickListener(new AppointmentClickListener(this, position));
                }else {
                    isExistOffering=false;
                }
            } else {
                if (offeringLocations.get(i).getOfferingsType().equals("VIDEO_CONSULTATION") && doctor.isHasVideoOnMobile() && PreferenceStore.isVideoStatus(AppController.getInstance().getApplicationContext()) && isOfferingAvailable(locations.get(position).getBranchId(),"VIDEO_CONSULTATION"))

                {
                    layVideo.setVisibility(View.VISIBLE);
                    isExistOffering=true;

                    layVideo.setOnClickListener(new VideoAppointmentClickListener(this, position));
                }else {

                    isExistOffering=false;
                }
            }

            // The flag only adds the card listener, so a later entry that fails doesn't remove a
            // listener set earlier.
            if (isExistOffering){
                card.setOnClickListener(new TimingsClickListener(this, position));
            }



        }

    }

}
