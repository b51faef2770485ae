/*
 * Holds a single shared loader whose JSON mapper, taken from the app controller, is used by the
 * list and summary response callbacks to parse results. Callers obtain it through getInstance,
 * which creates it on first use.
 */
package app.consultation.loader;

import com.fasterxml.jackson.databind.ObjectMapper;

import com.privonex.health.hppatient.controller.AppController;

import app.net.request.ApiRequester;

public class ConsultationLoader {

    public static ConsultationLoader instance;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ConsultationLoader getInstance() {
        if(null == instance){
            instance = new ConsultationLoader();
        }

        return instance;
    }

    public ObjectMapper mapper;
    public ApiRequester requester;

    public ConsultationLoader(){
        mapper = AppController.getObjectMapper();
    }

    /**
     * Gets exactly one call per parsed response: onLoaded with the typed result, or onError.
     */
    public interface LoadCallback<T> {
        void onLoaded(T results);
        void onError();
    }
}
