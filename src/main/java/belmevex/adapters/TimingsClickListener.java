/*
 * Opens the timings screen for one practice location when its card is tapped. The location, the
 * doctor and the stored response are read from the parent PracticeLocationAdapter at click time.
 * The location model goes as the MODEL extra, along with its raw timing-slot JSON, name and branch
 * id. The adapter attaches this listener only after it shows at least one booking button for that
 * location.
 */
package belmevex.adapters;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.modules.hplist.ui.HpTimingsActivity;

public class TimingsClickListener implements View.OnClickListener {
    public final PracticeLocationAdapter parentAdapter;
    public final int position;

    public TimingsClickListener(PracticeLocationAdapter parentAdapter, int position) {
        this.parentAdapter = parentAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parentAdapter.baseActivity, HpTimingsActivity.class);
        intent.putExtra("slot", parentAdapter.locations.get(position).getTimingSlot());
        intent.putExtra("MODEL", parentAdapter.locations.get(position));
        intent.putExtra("response", parentAdapter.response);
        intent.putExtra("LOGOURL", parentAdapter.doctor.getLogoUrl());
        intent.putExtra("DOCTOR_UUID", parentAdapter.doctor.getUuid());
        intent.putExtra("practiceLocation", parentAdapter.locations.get(position).getVpname());
        intent.putExtra("locationID", parentAdapter.locations.get(position).getBranchId());
        parentAdapter.baseActivity.startActivity(intent);
    }
}
