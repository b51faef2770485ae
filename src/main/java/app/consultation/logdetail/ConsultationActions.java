/*
 * Builds and opens the consultation summary PDF link for the detail screen's app bar, and handles
 * its other toolbar callbacks. shareEncounterLink reads the encounter already set on the screen's
 * encounterModel. It combines it with the stored auth token, the app language code, a fixed
 * sourceType and the user agent, then passes the URL to AppUtils.openUrl. close finishes the
 * screen, while onError and onRetry do nothing.
 */
package app.consultation.logdetail;

import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.modules.consultation.model.EncounterAdapterModel;
import com.privonex.health.hppatient.modules.consultation.ui.LogConsultationDetal;

import app.api.ApiUrls;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

/**
 * Controller actions to be performed when the app bar of
 * {@link com.privonex.health.hppatient.modules.consultation.ui.LogConsultationDetal}
 * is button-clicked
 */
public class ConsultationActions implements ToolbarHelper.ActivityCallback {
    /**
     * Screen whose encounter is read for the link and which is finished on close; it is assigned
     * once, in the constructor.
     */
    public final LogConsultationDetal detailView;

    public ConsultationActions(LogConsultationDetal detailView) {
        this.detailView = detailView;
    }

    /**
     * Builds the link to the consultation summary PDF and opens it
     */
    @Override
    public void shareEncounterLink() {
        final LogConsultationDetal fragment = detailView;
        final EncounterAdapterModel encounterModel = fragment.encounterModel;
        // Without a loaded encounter there is no id for the link, so the call does nothing and
        // opens nothing.
        if (encounterModel != null && encounterModel.getEncounter() != null) {
            // The language preference is read through the application's base context and turned
            // into the code sent as the lang parameter.
            final String currentLanguage =
                    AppUtils.toLanguageCode(
                            PreferenceStore.getLanguage(
                                    AppController.getInstance().getBaseContext()
                            )
                    );

            StringBuilder linkT = new StringBuilder();
            // The URL takes the form: summary-PDF base URL, "/", encounter id, then the query
            // parameters token, lang, sourceType and User-agent in that order.
            linkT.append(ApiUrls.logConsultationSummaryPdfUrl)
                    .append("/")
                    .append(fragment.encounterModel.getEncounter().getId())
                    .append("?token=")
                    .append(PreferenceStore.getUserAuthToken(fragment))
                    .append("&")
                    .append("lang")
                    .append("=")
                    .append(currentLanguage)
                    .append("&")
                    .append("sourceType")
                    .append("=").append("5")
                    .append("&")
                    .append("User-agent")
                    .append("=")
                    .append(
                            AppUtils.getUserAgent(fragment)
                    );

            AppUtils.openUrl(linkT.toString(), fragment);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Toolbar callbacks">
    @Override
    public void close() {
        // Closing from the toolbar ends the whole detail screen.
        detailView.finish();
    }

    /**
     * Toolbar errors and retries are ignored, so neither has any visible effect on this screen.
     */
    @Override
    public void onError(final String message) {

    }

    @Override
    public void onRetry() {

    }
    // </editor-fold>
}
