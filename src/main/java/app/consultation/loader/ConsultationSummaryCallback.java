/*
 * Adapts raw responses for a consultation summary into a typed result. Both cache and live
 * responses are parsed with the loader's shared mapper into a LogConsultationSummary and passed to
 * onLoaded. A live error or a parse failure calls onError, and the error's response body is not
 * passed on.
 */
package app.consultation.loader;

import com.privonex.health.hppatient.modules.consultation.model.LogConsultationSummary;

import app.net.request.ApiRequester;

public class ConsultationSummaryCallback implements ApiRequester.ResponseListener {
    public final ConsultationLoader service;
    /**
     * Raw type, so the parsed summary reaches onLoaded without a type check.
     */
    public final ConsultationLoader.LoadCallback callback;

    public ConsultationSummaryCallback(ConsultationLoader service, ConsultationLoader.LoadCallback callback){
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void responseFromCache(String results) {
        parseSummary(results);
    }

    @Override
    public void responseFromLive(String results) {
        parseSummary(results);
    }

    @Override
    public void responseFromLiveError(String results) {
        this.callback.onError();
    }

    public final void parseSummary(String value){
        try {
            // Any exception, including malformed or null input, goes to the catch, so each
            // response produces either onLoaded or onError, never both.
            LogConsultationSummary record = service.mapper.readValue(value, LogConsultationSummary.class);

            callback.onLoaded(record);
        } catch (Exception ex){
            ex.printStackTrace();
            callback.onError();
        }
    }
}
