/*
 * Adapts raw responses for the consultation list into a typed result. Each cache or live response
 * is parsed separately with the loader's shared mapper and passed to the callback as a
 * LogConsultationsList. A live error or any parse failure calls onError instead.
 */
package app.consultation.loader;

import com.privonex.health.hppatient.modules.consultation.model.LogConsultationsList;

import app.net.request.ApiRequester;

public class ConsultationListCallback implements ApiRequester.ResponseListener {

    public final ConsultationLoader service;
    /**
     * Declared with the raw type, so onLoaded accepts the parsed list without type checking.
     */
    public final ConsultationLoader.LoadCallback callback;

    public ConsultationListCallback(ConsultationLoader service, ConsultationLoader.LoadCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void responseFromCache(String results) {
        parseList(results);
    }

    @Override
    public void responseFromLive(String results) {
        parseList(results);
    }

    @Override
    public void responseFromLiveError(String results) {
        callback.onError();
    }

    public final void parseList(String results){
        try {
            // Any exception, including malformed or null JSON, goes to the catch, so exactly one
            // of onLoaded or onError fires per response.
            LogConsultationsList list = service.mapper.readValue(results, LogConsultationsList.class);

            callback.onLoaded(list);
        } catch (Exception ex){
            ex.printStackTrace();
            callback.onError();
        }
    }
}
