package app.contacts;

import com.fasterxml.jackson.databind.ObjectMapper;

import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.modules.contacts.models.GetOrganizationContactsResponseModel;

import java.io.IOException;

import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

/**
 * Receives organization contacts for OrganizationContactsFragment. Cached and live responses go
 * through the same parsing, so either can update the screen.
 */
public class OrganizationContactsCallback implements ApiRequester.ResponseListener {
    public final OrganizationContactsFragment fragment;

    public OrganizationContactsCallback(OrganizationContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void responseFromCache(String response) {
        parseContacts(response);
    }

    @Override
    public void responseFromLive(String response) {
        parseContacts(response);
    }

    /**
     * A failed live request changes nothing, so contacts already shown from the cache stay
     * visible.
     */
    @Override
    public void responseFromLiveError(String response) {
    }

    /**
     * Contacts are shown and stored only when the status is true and getActivity() is non-null and not
     * destroyed. A null or false status drops the response. Parse failures are only printed.
     */
    public final void parseContacts(String response) {
        try {
            ObjectMapper objectMapper = AppController.getObjectMapper();
            GetOrganizationContactsResponseModel model = objectMapper.readValue(response,
                    GetOrganizationContactsResponseModel.class);
            if (model.getStatus() != null && model.getStatus()) {
                if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
                    fragment.showContacts(model.getOrganizationContacts());

                    // cache the contacts so they can be shown before the next request completes
                    if (model.getOrganizationContacts() != null) {
                        PreferenceStore.setOrganizationContacts(fragment.getActivity(), AppController.getObjectMapper()
                                .writeValueAsString(model.getOrganizationContacts()));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
