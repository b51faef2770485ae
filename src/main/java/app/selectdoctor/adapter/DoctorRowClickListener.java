package app.selectdoctor.adapter;

import android.view.View;

import com.privonex.health.hppatient.customview.layout.RippleViewLayout3;

/**
 * Carries the adapter and the row position captured when the row was bound; a tap tells the
 * adapter's item listener, where there is one, which doctor was picked.
 */
public class DoctorRowClickListener implements RippleViewLayout3.OnRippleClickListener {
    public final DoctorListAdapter adapter;
    public final int position;

    public DoctorRowClickListener(DoctorListAdapter doctorListAdapter, int position) {
        this.adapter = doctorListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onDoctorSelected(position);
        }
    }
}
