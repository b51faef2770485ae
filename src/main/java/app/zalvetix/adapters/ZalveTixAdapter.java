/*
 * List adapter that renders one row per ZalveTixModel account. Each row shows the patient name, a
 * relation/gender/age line and an avatar with a gender-based fallback image. Tapping a row opens
 * EditAccountActivity for that model through startActivityForResult with requestCode. Tapping the
 * switch area sets a background status preference and requests an access token for that account;
 * the switch is hidden for non-ACTIVE accounts. The list is held by reference, so code that
 * changes it must notify the adapter.
 */
package app.zalvetix.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zenterex.listeners.AccessTokenResponseHandler;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.imageview.CachedBoxImageView;
import com.privonex.health.hppatient.customview.textview.MediumTextView;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.modules.zenterex.model.ZalveTixModel;
import com.privonex.health.hppatient.modules.zenterex.ui.EditAccountActivity;
import com.privonex.health.hppatient.modules.zenterex.ui.ZalveTixActivity;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.util3.AppUtils;

import java.util.ArrayList;

public class ZalveTixAdapter extends BaseAdapter {

    public BaseActivity activity;
    public ArrayList<ZalveTixModel> accounts;
    public LayoutInflater inflater;
    /**
     * genderText and relationText are scratch values kept as fields; each getView call overwrites
     * both before building the row text.
     */
    public String genderText = "", relationText;
    /**
     * The host activity receives this code in onActivityResult after the edit screen closes.
     */
    public int requestCode = 1988;

    public ZalveTixAdapter(BaseActivity activity,
                                ArrayList<ZalveTixModel> accounts) {
        super();
        this.activity = activity;
        this.accounts = accounts;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell accounts apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so visibility changes
        // made below never carry over to another position.
        convertView = inflater.inflate(
                R.layout.activity_family_accpunr_list_adapter, null);
        final TextView txtTitle = (MediumTextView) convertView
                .findViewById(R.id.textViewTitle);
        final TextView txtRelation = (MediumTextViewSecondary) convertView
                .findViewById(R.id.textViewRelation);

        MediumTextViewSecondary title2 = (MediumTextViewSecondary) convertView.findViewById(R.id.textViewTitle2);
        MediumTextViewSecondary subTitle = (MediumTextViewSecondary) convertView.findViewById(R.id.textView);

        txtTitle.setText(accounts.get(position).getPatientName());
        ImageView btnEdit = (ImageView) convertView.findViewById(R.id.btnEdit);

        // For example, age 34 and a DOB value D give "34 ( D )".
        String age = accounts.get(position).getAge() + " ( " + accounts.get(position).getDOB() + " )";
        // The relation "OTHER" shows the free-text note instead of the looked-up relation label.
        // getRelationName must not be null.
        if (accounts.get(position).getRelationName().equals("OTHER")) {
            relationText = accounts.get(position).getNote();
        } else
            relationText = AppUtils.getRelationCode(activity,
                    accounts.get(position).getRelationName());

        // The gender "NA" leaves genderText empty so no extra comma appears. Any other value
        // becomes ", " followed by the looked-up gender label.
        if (!accounts.get(position).getGender().equals("NA")) {
            genderText = StringUtils2.newBuilder(", ").append(AppUtils.getGenderFromFua(activity,
                    accounts.get(position).getGender())).toString();
        } else {
            genderText = "";
        }
        // For example, relation "Son", gender "Male" and age part "12 ( D )" give "Son, Male, 12 (
        // D )".
        txtRelation.setText(relationText + genderText + ", " + age);

        CachedBoxImageView imgUser = (CachedBoxImageView) convertView
                .findViewById(R.id.imageViewUser);
        LinearLayout laySwitch = (LinearLayout) convertView
                .findViewById(R.id.laySwitch);
        int genderDrawable;
        // Any gender other than FEMALE or MALE, including NA, falls back to the neutral avatar.
        if (accounts.get(position).getGender().equals("FEMALE")) {
            genderDrawable = R.drawable.female_user_avatar_sq_icon;
        } else if (accounts.get(position).getGender().equals("MALE")) {
            genderDrawable = R.drawable.male_user_avatar_sq_icon;
        } else {
            genderDrawable = R.drawable.default_gen_neutral_doc_icon_square1;
        }

        // The same drawable serves as both the placeholder and the error image. Both are assigned
        // before loadImage is called.
        imgUser.errorResId = genderDrawable;
        imgUser.placeholderResId = genderDrawable;

        imgUser.loadImage(accounts.get(position).getImage(), 2);

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(activity,
                        EditAccountActivity.class);
                // The model itself travels as an Intent extra, so ZalveTixModel must match one of
                // putExtra's serializable or parcelable overloads.
                intent.putExtra("model", accounts.get(position));
                activity.startActivityForResult(intent, requestCode);
            }
        });

        // Non-ACTIVE accounts lose both the switch area and the edit icon, but the row click set
        // above still opens the editor.
        if (!accounts.get(position).getStatus().equals("ACTIVE")) {
            laySwitch.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
        }

        laySwitch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PreferenceStore.setBackgroundStatus(activity, "1");
                // Requests an access token for the selected family member's account
                ZalveTixActivity familyActivity = (ZalveTixActivity) activity;
                // The adapter's activity is cast to ZalveTixActivity here, so tapping the
                // switch under any other host throws ClassCastException.
                ZalveTixModel model = accounts.get(position);
                // Example: member id 42 gives relatedUserUrl followed by "42/getToken?".
                String url = ApiUrls.relatedUserUrl + model.getId() + "/getToken?";
                // The request uses the ZalveTixActivity's own activity field, not the adapter's.
                // When that field is null, no progress layout is passed.
                BaseActivity baseActivity = familyActivity.activity;
                // The token response is handed to AccessTokenResponseHandler along with the host
                // activity and the chosen model.
                new ApiRequester(baseActivity, url, false,
                        baseActivity == null ? null : baseActivity.getProgressViewLayout())
                        .fetch(true, new AccessTokenResponseHandler(familyActivity, model));
            }
        });

        return convertView;
    }

}
