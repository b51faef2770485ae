package app.brivavio.entry.w3;

import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.controller.AppController;

import org.json.JSONObject;

/**
 * The answer to saving the unit settings: kept as the user's settings and told to the screen, or,
 * when it failed, the unit goes back to the one the screen opened with.
 */
public class UnitSettingsCallback implements ApiRequester.ResponseListener {
    public final TrackerEntryPresenter presenter;
    public final int selectedUnit;
    public final int previousUnit;

    public UnitSettingsCallback(TrackerEntryPresenter presenter, int selectedUnit) {
        this.presenter = presenter;
        this.selectedUnit = selectedUnit;
        this.previousUnit = presenter.initialUnitId;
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
