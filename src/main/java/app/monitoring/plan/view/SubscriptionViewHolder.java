/*
 * Holds the title, two secondary title, image and view-details views of one subscription row. They
 * are looked up by id from the row's view once at construction, so callers can fill them without
 * repeated lookups.
 */
package app.monitoring.plan.view;

import android.view.View;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.textview.MediumTextView;

public class SubscriptionViewHolder {
    public TextView titleText;
    public TextView secondTitleText;
    public TextView thirdTitleText;
    public CachedImageView imageView;
    public MediumTextView viewDetailsText;

    public SubscriptionViewHolder(View itemView) {
        this.titleText = itemView.findViewById(R.id.textViewTitle);
        this.secondTitleText = itemView.findViewById(R.id.textViewTitle2);
        this.thirdTitleText = itemView.findViewById(R.id.textViewTitle3);
        this.imageView = itemView.findViewById(R.id.imageView);
        this.viewDetailsText = itemView.findViewById(R.id.textViewViewDetails);
    }
}
