/*
 * Holds references to the child views of a repost row, looked up by id once in the constructor
 * from the row's root view. The row carries two sets of identity views side by side: a second
 * profile image and title, plus sharer name, handle, image and time, sit beside the primary
 * author, title and profile views, and binding code decides which data goes where. All fields are
 * public and set only at construction, and any id the inflated layout lacks leaves its field null.
 */
package app.feed.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;

public class RepostViewHolder {
    public TextView typeBasedText;
    public TextView shareButton;
    public View likeButton;
    public TextView likeText;
    public TextView commentText;
    public LinearLayout shareCountLayout;
    public LinearLayout likeCountLayout;
    public LinearLayout commentCountLayout;
    public TextView postSnippetText;
    public TextView dateText;
    public TextView authorText;
    public TextView titleText2;
    public TextView titleText;

    public  TextView createdText;

    public  TextView nameText;

    /**
     * profileImage2 and titleText2 come from the ids ending in 2 and are separate views from
     * profileImage and titleText, so setting one pair never changes the other.
     */
    public CachedImageView profileImage2;
    public  CachedImageView profileImage;
    public RelativeLayout baseRelLayout;
    public  ImageView iconTop;
    /**
     * Read from the id textViewrepostComment, spelled with a lower-case r; if the layout id is
     * renamed without this lookup being changed to match, the field stays null.
     */
    public TextView repostCommentText;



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
    public TextView actorNameText;
    public TextView mentionText;
    public ImageView actionIcon;
    /**
     * The four sharer fields form a group of their own, read from textViewSharedTime,
     * textViewSharerHandle, textViewSharerName and imageViewSharer, and appear only in this
     * holder.
     */
    public TextView sharedTimeText;
    public TextView sharerHandleText;
    public TextView sharerNameText;
    public CachedImageView sharerImage;

    /**
     * Unlike the other two holders, no mainRl or baseText lookup happens here, and likeButton is
     * read from textViewLike as in the doctor-post holder. Every assignment casts to the declared
     * field type, so a mismatched widget class throws ClassCastException at construction.
     */
    public RepostViewHolder(View rootView){
        iconTop = rootView.findViewById(R.id.imageViewIconTop);
        likeText = rootView.findViewById(R.id.likeText);
        profileImage = rootView.findViewById(R.id.imageViewProfieImage);
        profileImage2 = rootView.findViewById(R.id.imageViewProfieImage2);

        nameText = rootView.findViewById(R.id.textViewName);
        createdText = rootView.findViewById(R.id.textViewCreated);

        titleText = rootView.findViewById(R.id.textViewTitle);
        repostCommentText = rootView.findViewById(R.id.textViewrepostComment);
        titleText2 = rootView.findViewById(R.id.textViewTitle2);

        authorText = rootView.findViewById(R.id.textViewAuthor);

        dateText = rootView.findViewById(R.id.textViewDate);

        postSnippetText = rootView.findViewById(R.id.textViewPostSnippet);


        commentText = rootView.findViewById(R.id.textViewComment);
        commentCountLayout = rootView.findViewById(R.id.commentCountLl);

        likeButton = rootView.findViewById(R.id.textViewLike);
        likeCountLayout = rootView.findViewById(R.id.likeCountLl);
        shareButton = rootView.findViewById(R.id.textViewShare);
        shareCountLayout = rootView.findViewById(R.id.shareCountLl);
        baseRelLayout = rootView.findViewById(R.id.base_rel);
        typeBasedText = rootView.findViewById(R.id.textViewTypeBasedText);

        // The views the timeline adapter binds.
        authorNameText = rootView.findViewById(R.id.textViewAuthorName);
        descriptionText = rootView.findViewById(R.id.textViewDescription);
        actionText = rootView.findViewById(R.id.textViewAction);
        commentCountText = rootView.findViewById(R.id.textViewCommentCount);
        repostCountText = rootView.findViewById(R.id.textViewRepostCount);
        likeCountText = rootView.findViewById(R.id.textViewLikeCount);
        repostButton = rootView.findViewById(R.id.layoutRepostButton);
        commentButton = rootView.findViewById(R.id.layoutCommentButton);
        avatarImage = rootView.findViewById(R.id.imageViewAvatar);
        reportButton = rootView.findViewById(R.id.textViewReport);
        actorNameText = rootView.findViewById(R.id.textViewActorName);
        mentionText = rootView.findViewById(R.id.textViewMention);
        actionIcon = rootView.findViewById(R.id.imageViewActionIcon);
        sharedTimeText = rootView.findViewById(R.id.textViewSharedTime);
        sharerHandleText = rootView.findViewById(R.id.textViewSharerHandle);
        sharerNameText = rootView.findViewById(R.id.textViewSharerName);
        sharerImage = rootView.findViewById(R.id.imageViewSharer);
    }
}
