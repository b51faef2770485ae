package app.hospitalization.fetch;

import c.d.a.c.r;

import com.privonex.health.hppatient.controller.AppController;

/**
 * Holds the mapper that both loaders use on responses; it is taken from AppController at
 * construction.
 */
public class HospitalizationRequest {
    public r mapper;

    public static HospitalizationRequest instance;

    public HospitalizationRequest() {
        mapper = AppController.getObjectMapper();
    }

    public interface Callback<T> {
        void onSuccess(T response);
        void onFailure();
    }
}
