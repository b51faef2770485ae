package app.feed.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.textview.MediumTextView;

/**
 * Caches the child views of a doctor post row, looked up once in the constructor.
 */
public class DoctorPostViewHolder {

    /**
     * The found view is cast to MediumTextView, so a layout with a plain TextView under this id
     * fails in the constructor.
     */
    public MediumTextView typeBasedText;
    public TextView shareButton;
    public  TextView likeButton;
    public TextView likeText;
    public TextView commentText;
    public  LinearLayout shareCountLayout;
    public  LinearLayout likeCountLayout;
    public  LinearLayout commentCountLayout;
    public TextView drNameText;
    public TextView titleText;
    public TextView likeDateText;
    public TextView postSnippetText;
    public TextView dateText;
    public TextView drOrClinicNameText;
    public CachedImageView detailImage;
    public CachedImageView profileImage;
    public RelativeLayout baseRelLayout;
    public ImageView iconTop;
    /**
     * Fields stay null for ids absent from aOuterView's hierarchy.
     */
    public DoctorPostViewHolder(View aOuterView){
        iconTop = aOuterView.findViewById(R.id.imageViewIconTop);

        // likeText reads the likeText id; the textViewLike view is stored as likeButton.
        likeText = aOuterView.findViewById(R.id.likeText);
        likeDateText = aOuterView.findViewById(R.id.textViewLikeDate);
        profileImage = aOuterView.findViewById(R.id.imageViewProfieImage);

        titleText = aOuterView.findViewById(R.id.textViewTitle);

        drOrClinicNameText = aOuterView.findViewById(R.id.textViewDrOrClinicName);
        dateText = aOuterView.findViewById(R.id.textViewDate);

        postSnippetText = aOuterView.findViewById(R.id.textViewPostSnippet);
        // Both layout lookups below are held only in locals and not kept on the holder.
        RelativeLayout mainRelLayout = aOuterView.findViewById(R.id.mainRl);

        RelativeLayout baseTextLayout = aOuterView.findViewById(R.id.baseText);


        detailImage = aOuterView.findViewById(R.id.imageViewDet);

        commentText = aOuterView.findViewById(R.id.textViewComment);
        commentCountLayout = aOuterView.findViewById(R.id.commentCountLl);

        likeButton = aOuterView.findViewById(R.id.textViewLike);
        likeCountLayout = aOuterView.findViewById(R.id.likeCountLl);
        shareButton = aOuterView.findViewById(R.id.textViewShare);
        shareCountLayout = aOuterView.findViewById(R.id.shareCountLl);
        baseRelLayout = aOuterView.findViewById(R.id.base_rel);

        drNameText = aOuterView.findViewById(R.id.drName);

        typeBasedText = aOuterView.findViewById(R.id.textViewTypeBasedText);
    }
}
