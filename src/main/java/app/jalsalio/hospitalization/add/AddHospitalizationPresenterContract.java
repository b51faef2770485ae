/*
 * Empty presenter type; callers cast it to AddHospitalizationPresenter to reach its state.
 */
package app.jalsalio.hospitalization.add;

public interface AddHospitalizationPresenterContract {


}
