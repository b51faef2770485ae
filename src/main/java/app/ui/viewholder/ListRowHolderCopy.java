/*
 * Finds the same five views, by the same ids, into the same fields as ListRowHolder: profile
 * image, snippet text, doctor-name text, attachment layout and horizontal image list.
 */
package app.ui.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.listview.HorizontalListView;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.SmallTextView;

public class ListRowHolderCopy {
    public CachedImageView profileImage;
    public MediumTextViewSecondary postSnippet;
    public RelativeLayout attachImage;
    public SmallTextView doctorNameDetail;
    public HorizontalListView imageList;

    /**
     * The view passed in must contain these ids with these classes. A missing id leaves its field
     * null, and a view of a different class throws ClassCastException.
     */
    public ListRowHolderCopy(View view) {
        profileImage = (CachedImageView) view.findViewById(R.id.imageViewProfImage);
        postSnippet = (MediumTextViewSecondary) view.findViewById(R.id.textViewPostSnippet);
        doctorNameDetail = (SmallTextView) view.findViewById(R.id.textViewDrNameAndDetl);
        attachImage = (RelativeLayout) view.findViewById(R.id.attachImageOne);
        imageList = (HorizontalListView) view.findViewById(R.id.horizontalImageListView);
    }
}
