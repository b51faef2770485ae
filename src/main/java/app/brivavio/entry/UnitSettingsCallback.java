package app.brivavio.entry;

import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.modules.settings.models.UserUnitSettingsModel;

import org.json.JSONObject;

/**
 * The answer to saving the unit settings: kept as the user's settings and told to the screen, or,
 * when it failed, the unit goes back to the one last saved.
 */
public class UnitSettingsCallback implements ApiRequester.ResponseListener {
    public final TrackerEntryPresenter presenter;
    public final int selectedUnit;
    public final int previousUnit;

    public UnitSettingsCallback(TrackerEntryPresenter presenter, int selectedUnit) {
        this.presenter = presenter;
        this.selectedUnit = selectedUnit;
        this.previousUnit = savedUnit(presenter);
    }

    /** The tracker's unit in the settings saved last, or the one the screen opened with. */
    static int savedUnit(TrackerEntryPresenter presenter) {
        try {
            UserUnitSettingsModel saved = AppController.getObjectMapper().readValue(PreferenceStore.getUserUnitSettings(presenter.context), UserUnitSettingsModel.class);
            Integer unit = "51".equals(presenter.trackerId) ? saved.getBloodKetone() : "53".equals(presenter.trackerId) ? saved.getUrineGlucose() : null;
            return unit == null || unit == 0 ? presenter.initialUnitId : unit;
        } catch (Exception e) {
            return presenter.initialUnitId;
        }
    }

    @Override
    public void responseFromCache(String response) {
    }

    @Override
    public void responseFromLive(String response) {
        try {
            if (new JSONObject(response).optBoolean("status")) {
                PreferenceStore.setUserUnitSettings(AppController.getObjectMapper().writeValueAsString(presenter.unitSettings), presenter.context);
                presenter.view.onUnitSettingsSaved(selectedUnit);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        revert();
    }

    @Override
    public void responseFromLiveError(String errorMessage) {
        revert();
    }

    void revert() {
        presenter.selectUnit(previousUnit);
        presenter.view.selectUnitByValue(previousUnit);
    }
}
