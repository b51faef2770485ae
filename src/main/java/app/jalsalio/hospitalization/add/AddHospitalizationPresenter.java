/*
 * Holds the state shared by the save listener and the response handler: the view, the wrapped host
 * activity, one reusable response callback, and a flag that blocks duplicate saves.
 */
package app.jalsalio.hospitalization.add;

import androidx.fragment.app.Fragment;

import app.net.request.ApiRequester;

import com.privonex.health.hppatient.controller.BaseActivity;

public class AddHospitalizationPresenter implements AddHospitalizationPresenterContract {

    public AddHospitalizationView view;
    public ActivityContext activityContext;
    public ApiRequester.ResponseListener responseCallback;
    /**
     * Set true by the save listener just before a request goes out and reset to false by the
     * handler on every response path.
     */
    public boolean isRequestInProgress;

    public AddHospitalizationPresenter(Fragment fragment) {
        this.view = (AddHospitalizationView) fragment;
        this.activityContext = new ActivityContextImpl((BaseActivity) fragment.getActivity());
        this.responseCallback = new HospitalizationResponseHandler(this);
    }


}
