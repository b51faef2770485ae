package app.selectdoctor.adapter;

import com.privonex.health.hppatient.customview.layout.RippleViewLayout3;

/**
 * Carries the adapter and the row position captured when the row was bound.
 */
public class DoctorRowClickListener implements RippleViewLayout3.OnRippleClickListener {
    public final DoctorListAdapter adapter;
    public final int position;

    public DoctorRowClickListener(DoctorListAdapter doctorListAdapter, int position) {
        this.adapter = doctorListAdapter;
        this.position = position;
    }
}
