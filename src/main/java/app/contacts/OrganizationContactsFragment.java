/*
 * Shows up to three organization contact rows (emergency, hospital, support) and an empty state
 * when none is present. onActivityCreated first draws the contacts stored in shared preferences,
 * then requests fresh ones from the API. OrganizationContactsCallback parses the reply, hands it
 * back to showContacts and stores it for the next start. The view fields are bound in
 * onViewCreated, which the fragment lifecycle runs before onActivityCreated, so they are set by
 * the time showContacts first runs.
 */
package app.contacts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.models.Contact;
import com.privonex.health.hppatient.models.OrganizationContact;

import java.io.IOException;
import java.util.Locale;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

public class OrganizationContactsFragment extends Fragment implements View.OnClickListener {
    public View emergencyContactLayout;

    public View hospitalContactLayout;

    public View ttsSupportLayout;

    public RelativeLayout emptyStateLayout;
    public LinearLayout contactListLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_contacts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        emergencyContactLayout = view.findViewById(R.id.lytEmergencyContact);
        hospitalContactLayout = view.findViewById(R.id.lytContactHospital);
        ttsSupportLayout = view.findViewById(R.id.lytTTSSupport);
        emptyStateLayout = view.findViewById(R.id.baseContactEmpty);
        contactListLayout = view.findViewById(R.id.contactBase);

        // The fragment handles all three row clicks itself; onClick reads the number that
        // showContacts stored in each row's tag.
        emergencyContactLayout.setOnClickListener(this);
        hospitalContactLayout.setOnClickListener(this);
        ttsSupportLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored once the host activity is gone, and so are rows whose tag is missing
        // or blank, such as a contact whose calling code and number were both null.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            if (v.getTag(R.id.contact_number) != null && !((String) v.getTag(R.id.contact_number)).trim().isEmpty()) {
                getContext();
                String contactNumber = (String) v.getTag(R.id.contact_number);
                Locale locale = AppUtils.defaultLocale;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // marks the lifecycle callback as handled, as the base implementation does
        super.onActivityCreated(savedInstanceState);
        // The stored contacts are drawn first so the screen is filled before the request returns;
        // the default "{}" is read when nothing is stored. Parse errors are only printed, and the
        // request below still runs.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            try {
                int preferenceMode = PreferenceStore.privateMode;
                OrganizationContact organizationContact = AppController.getObjectMapper().readValue(
                        getActivity().getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("ORGANIZATION_CONTACTS", "{}"), OrganizationContact.class);
                showContacts(organizationContact);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // The token and organization id from PreferenceStore are joined to the base URL with "&"
        // as extra query parameters.
        String url = ApiUrls.organizationContactsUrl + "&token=" + PreferenceStore.getUserAuthToken(getActivity())
                + "&organizationId=" + PreferenceStore.getOrganizationId(getActivity());
        // The host must be a BaseActivity, because its progress view is passed to the requester;
        // cached and live replies both reach showContacts through OrganizationContactsCallback.
        new ApiRequester(getActivity(), url, false, ((BaseActivity) getActivity()).getProgressViewLayout()).fetch(true, new OrganizationContactsCallback(this));
    }

    /**
     * Trims each part and joins them with no separator, e.g. " +1 " and " 234" give "+1234"; a
     * null code becomes a space that the final trim removes, so both parts null, or a null
     * contact, give "".
     */
    public final String formatPhoneNumber(Contact contact) {
        if (contact == null) return "";

        return (((contact.getPhoneCallingCode() == null) ? " " : contact.getPhoneCallingCode().trim())
                + ((contact.getPhoneNumber() == null) ? "" : contact.getPhoneNumber().trim())).trim();
    }

    /**
     * A row is shown only when its list has an entry, and its tag gets the first entry's formatted
     * number; a null or empty list hides the row. A null argument returns at once and leaves every
     * view as it was.
     */
    public final void showContacts(OrganizationContact organizationContact) {
        if (organizationContact == null) return;

        boolean someContactAvailable = false;

        if (organizationContact.getEmergencyContacts() != null && !organizationContact.getEmergencyContacts().isEmpty()) {
            emergencyContactLayout.setTag(R.id.contact_number, formatPhoneNumber(organizationContact.getEmergencyContacts().get(0)));
            emergencyContactLayout.setVisibility(View.VISIBLE);

            someContactAvailable = true;
        } else {
            emergencyContactLayout.setVisibility(View.GONE);
        }

        if (organizationContact.getOfficeContacts() != null && !organizationContact.getOfficeContacts().isEmpty()) {
            hospitalContactLayout.setTag(R.id.contact_number, formatPhoneNumber(organizationContact.getOfficeContacts().get(0)));
            hospitalContactLayout.setVisibility(View.VISIBLE);

            someContactAvailable = true;
        } else {
            hospitalContactLayout.setVisibility(View.GONE);
        }

        if (organizationContact.getSupportContacts() != null && !organizationContact.getSupportContacts().isEmpty()) {
            ttsSupportLayout.setTag(R.id.contact_number, formatPhoneNumber(organizationContact.getSupportContacts().get(0)));
            ttsSupportLayout.setVisibility(View.VISIBLE);

            someContactAvailable = true;
        } else {
            ttsSupportLayout.setVisibility(View.GONE);
        }

        // The empty state appears only when all three rows were hidden.
        if (someContactAvailable) {
            emptyStateLayout.setVisibility(View.GONE);
            contactListLayout.setVisibility(View.VISIBLE);
        } else {
            emptyStateLayout.setVisibility(View.VISIBLE);
            contactListLayout.setVisibility(View.GONE);
        }
    }
}
