/*
 * Holds direct references to the child views of one doctor-post row, looked up once from the row's
 * root view so that binding code can set text, images and listeners without searching the
 * hierarchy again. Every field is filled in the constructor, and binding code reads the public
 * fields afterwards. The fields fall into two groups, and one layout need not contain every id, so
 * a field whose id is missing from the inflated view stays null and must be checked before use.
 */
package app.feed.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.textview.MediumTextView;

public class DoctorPostViewHolder {

    /**
     * Declared as MediumTextView, so the view with id textViewTypeBasedText must be that class or
     * a subclass; otherwise the cast in the constructor's assignment throws ClassCastException
     * when the holder is built.
     */
    public MediumTextView typeBasedText;
    public TextView shareButton;
    /**
     * Bound to the view with id textViewLike, while likeText comes from the separate id likeText,
     * so the two fields never point at the same view unless the layout merges those ids.
     */
    public  View likeButton;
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
    // The views the timeline adapter binds (AlreNoAdapter).
    public TextView authorNameText;
    public TextView descriptionText;
    public TextView actionText;
    public TextView commentCountText;
    public TextView repostCountText;
    public TextView likeCountText;
    public View repostButton;
    public View commentButton;
    public CachedImageView avatarImage;
    public TextView reportButton;
    public TextView timeText;
    public TextView actorNameText;
    public TextView mentionText;
    public ImageView actionIcon;
    public TextView actionTimeText;
    public CachedImageView postImage;

    /**
     * Each lookup runs once per root view: findViewById searches the root and its descendants and
     * returns null when the id is absent, so this one constructor can serve layouts that hold only
     * some of these views. Each assignment casts to the field's declared type, so an id reused for
     * a different widget class fails here, at construction, rather than later at bind time.
     */
    public DoctorPostViewHolder(View aOuterView){
        iconTop = aOuterView.findViewById(R.id.imageViewIconTop);

        likeText = aOuterView.findViewById(R.id.likeText);
        likeDateText = aOuterView.findViewById(R.id.textViewLikeDate);
        profileImage = aOuterView.findViewById(R.id.imageViewProfieImage);

        titleText = aOuterView.findViewById(R.id.textViewTitle);

        drOrClinicNameText = aOuterView.findViewById(R.id.textViewDrOrClinicName);
        dateText = aOuterView.findViewById(R.id.textViewDate);

        postSnippetText = aOuterView.findViewById(R.id.textViewPostSnippet);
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

        // The views the timeline adapter binds.
        authorNameText = aOuterView.findViewById(R.id.textViewAuthorName);
        descriptionText = aOuterView.findViewById(R.id.textViewDescription);
        actionText = aOuterView.findViewById(R.id.textViewAction);
        commentCountText = aOuterView.findViewById(R.id.textViewCommentCount);
        repostCountText = aOuterView.findViewById(R.id.textViewRepostCount);
        likeCountText = aOuterView.findViewById(R.id.textViewLikeCount);
        repostButton = aOuterView.findViewById(R.id.layoutRepostButton);
        commentButton = aOuterView.findViewById(R.id.layoutCommentButton);
        avatarImage = aOuterView.findViewById(R.id.imageViewAvatar);
        reportButton = aOuterView.findViewById(R.id.textViewReport);
        timeText = aOuterView.findViewById(R.id.textViewTime);
        actorNameText = aOuterView.findViewById(R.id.textViewActorName);
        mentionText = aOuterView.findViewById(R.id.textViewMention);
        actionIcon = aOuterView.findViewById(R.id.imageViewActionIcon);
        actionTimeText = aOuterView.findViewById(R.id.textViewActionTime);
        postImage = aOuterView.findViewById(R.id.imageViewPost);
    }
}
