package app.priralin.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;

import com.privonex.health.hppatient.customview.ViewAttrs;

/**
 * The video consultation list's filter: one row per appointment state, built in code. A tap
 * hands the state id to the listener and closes the dialog. "0" keeps every appointment and
 * "666" the past ones; the others are the server's state ids.
 */
public class StateFilterDialog extends Dialog {

    public static final String[] STATES = {"0", "1", "2", "3", "4", "5", "10", "666"};
    public static final int[] LABELS = {R.string.state_filter_all, R.string.state_filter_pending,
            R.string.state_filter_confirmed, R.string.state_filter_cancelled, R.string.state_filter_rescheduled,
            R.string.state_filter_rejected, R.string.state_filter_completed, R.string.state_filter_past};

    public StateFilterListener listener;
    public LinearLayout rowsView;

    public StateFilterDialog(Activity activity, StateFilterListener listener) {
        super(activity);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = ViewAttrs.dpToPx(getContext(), 16);
        rowsView = new LinearLayout(getContext());
        rowsView.setOrientation(LinearLayout.VERTICAL);
        rowsView.setPadding(0, pad / 2, 0, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(ViewAttrs.dpToPx(getContext(), 6));
        rowsView.setBackground(background);

        TextView title = new TextView(getContext());
        title.setText(R.string.state_filter_title);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(18);
        title.setTextColor(0xFF212121);
        title.setPadding(pad, pad / 2, pad, pad / 2);
        rowsView.addView(title);

        for (int i = 0; i < STATES.length; i++) {
            final String state = STATES[i];
            TextView row = new TextView(getContext());
            row.setText(LABELS[i]);
            row.setTextSize(16);
            row.setTextColor(0xFF424242);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStateFilterSelected(state);
                    }
                    dismiss();
                }
            });
            rowsView.addView(row);
        }
        setContentView(rowsView);
    }

    public interface StateFilterListener {
        void onStateFilterSelected(String state);
    }
}
