/*
 * Holds the Jackson mapper, taken from AppController when constructed, that the loaders parse
 * with, and declares their result callback.
 */
package app.hospitalization.fetch;

import com.fasterxml.jackson.databind.ObjectMapper;

import com.privonex.health.hppatient.controller.AppController;

public class HospitalizationRequest {
    public ObjectMapper mapper;

    public static HospitalizationRequest instance;

    public HospitalizationRequest() {
        mapper = AppController.getObjectMapper();
    }

    /**
     * The loaders hold this as a raw type, so onSuccess receives their response models unchecked.
     */
    public interface Callback<T> {
        void onSuccess(T response);
        void onFailure();
    }
}
