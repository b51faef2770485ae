// Stand-in for the iHealth cloud account sync (OpenAPI at api.ihealthlabs.com): no iHealth account is linked here, so unbinding has nothing to do, sync is never on and no last sync time is stored.
package ihealth.sync;

import android.app.Activity;
import android.content.Context;

public class IHealthSyncManager {

    public Activity activity;
    public Context context;

    public IHealthSyncManager(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public void unbindAccount() {
    }

    public boolean isEnabled() {
        return false;
    }

    public String loadStoredData() {
        return "";
    }
}
