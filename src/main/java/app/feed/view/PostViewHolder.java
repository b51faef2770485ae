/*
 * Caches the child views of one post row, found by id on the row's root view so that later binding
 * only touches fields. All the work happens in the constructor: each public field is filled once
 * from the given root, and binding code reads them afterwards. The fields fall into two groups and
 * a layout may carry only one of them, so any view whose id is not in the inflated hierarchy is
 * left null and callers must check before use.
 */
package app.feed.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;

public class PostViewHolder {

    public TextView typeBasedText;
    public  TextView shareText;
    public  TextView likeText;
    public TextView commentText;
    public  LinearLayout shareCountLayout;
    public  LinearLayout likeCountLayout;
    public  LinearLayout commentCountLayout;
    public TextView titleText;
    /**
     * secondaryTitleText and secondaryDateText read the ids ending in 2, a second name and date
     * slot kept apart from drOrClinicNameText and dateText; filling one pair leaves the other as
     * it is.
     */
    public  TextView secondaryTitleText;
    public  TextView secondaryDateText;
    public TextView postSnippetText;
    public TextView dateText;
    public TextView drOrClinicNameText;
    public CachedImageView detailImage;
    public CachedImageView profileImage;
    /**
     * Stored as a field here, whereas the doctor-post holder looks up the same baseText id only
     * into a local and the repost holder does not look it up, so only this holder gives binding
     * code access to that container.
     */
    public RelativeLayout baseTextLayout;
    public RelativeLayout baseRelLayout;
    public RelativeLayout titleBaseLayout;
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
    public View authorHeader;
    public TextView articleAuthorText;
    public TextView articleTimeText;
    /**
     * Points at layoutLikeButton, while likeText points at textViewLike, the id the doctor-post
     * holder uses for its own likeButton; code that handles both holder types cannot assume the
     * same id behind the same field name.
     */
    public View likeButton;
    public CachedImageView postImage;

    /**
     * Each findViewById result is cast to the field's declared type, so a layout that reuses one
     * of these ids for a different widget class throws ClassCastException when the holder is
     * built, while an id that is simply absent gives null.
     */
    public PostViewHolder(View aOuterView){
        titleBaseLayout = aOuterView.findViewById(R.id.titleTextBaseLayout);
        secondaryTitleText = aOuterView.findViewById(R.id.textViewDrOrClinicName2);
        secondaryDateText = aOuterView.findViewById(R.id.textViewDate2);
        profileImage = aOuterView.findViewById(R.id.imageViewProfieImage);

        titleText = aOuterView.findViewById(R.id.textViewTitle);

        drOrClinicNameText = aOuterView.findViewById(R.id.textViewDrOrClinicName);
        dateText = aOuterView.findViewById(R.id.textViewDate);

        postSnippetText = aOuterView.findViewById(R.id.textViewPostSnippet);
        RelativeLayout mainRelLayout = aOuterView.findViewById(R.id.mainRl);

        baseTextLayout = aOuterView.findViewById(R.id.baseText);


        detailImage = aOuterView.findViewById(R.id.imageViewDet);

        commentText = aOuterView.findViewById(R.id.textViewComment);
        commentCountLayout = aOuterView.findViewById(R.id.commentCountLl);

        likeText = aOuterView.findViewById(R.id.textViewLike);
        likeCountLayout = aOuterView.findViewById(R.id.likeCountLl);
        shareText = aOuterView.findViewById(R.id.textViewShare);
        shareCountLayout = aOuterView.findViewById(R.id.shareCountLl);
        baseRelLayout = aOuterView.findViewById(R.id.base_rel);
        typeBasedText = aOuterView.findViewById(R.id.textViewTypeBasedText);
        iconTop = aOuterView.findViewById(R.id.imageViewIconTop);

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
        authorHeader = aOuterView.findViewById(R.id.layoutAuthorHeader);
        articleAuthorText = aOuterView.findViewById(R.id.textViewArticleAuthor);
        articleTimeText = aOuterView.findViewById(R.id.textViewArticleTime);
        likeButton = aOuterView.findViewById(R.id.layoutLikeButton);
        postImage = aOuterView.findViewById(R.id.imageViewPost);
    }
}
