/*
 * Binds the icon, title and selection mark views of one list row. Taps on the row are routed to a
 * caller-set clickListener, which runs 250 ms after the tap.
 */
package app.listdialog;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.TextViewBase;

/**
 * Wrapper around view to maintain item list view state and also keeps a click listener for item select
 */
@SuppressWarnings("WeakerAccess")
public class ListItemHolder {

    public ImageView icon;
    public TextViewBase title;
    public View selectedMark;
    public View.OnClickListener clickListener;

    @SuppressWarnings("Convert2Lambda")
    public ListItemHolder(final View v, Animation fadeAnim) {
        selectedMark = v.findViewById(R.id.isSelected);
        icon = (ImageView) v.findViewById(R.id.imgIcon);
        title = (TextViewBase) v.findViewById(R.id.lblTitle);

        // The mark starts hidden and is hidden again after each forwarded click.
        selectedMark.setVisibility(View.INVISIBLE);

        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Taps are ignored while clickListener is null; it is a public field that callers
                // assign after construction.
                if (clickListener != null) {
                    Animation animation = null;
                    if (animation != null) {
                        selectedMark.startAnimation(animation);
                    }
                    // forward the click after a short delay and hide the selection mark
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The field is read when the delayed runnable runs, so the listener in
                            // place 250 ms after the tap is the one called.
                            clickListener.onClick(v);
                            selectedMark.setVisibility(View.INVISIBLE);
                        }
                    }, 250);
                }
            }
        });
    }
}
