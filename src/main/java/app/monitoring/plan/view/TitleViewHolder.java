/*
 * Keeps the title text view of a row, looked up once by its id.
 */
package app.monitoring.plan.view;

import android.view.View;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;

public class TitleViewHolder {
    public TextView titleText;

    public TitleViewHolder(View itemView) {
        this.titleText = itemView.findViewById(R.id.textViewTitle);
    }
}
